/*
 * Binds BaseBottomMenu2Dialog to String items and shows each item's string unchanged as its menu
 * text; both constructors pass straight to the parent.
 */
package cn.selrizo.commonlibrary.widget.bottommenudialog;

import android.content.Context;

import androidx.annotation.NonNull;

public class DefaultBottomMenu2Dialog extends BaseBottomMenu2Dialog<String> {

    public DefaultBottomMenu2Dialog(@NonNull Context context) {
        super(context);
    }

    public DefaultBottomMenu2Dialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected String transformationDefaultMenu(String o) {
        return o;
    }
}
