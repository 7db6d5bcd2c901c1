/*
 * Specializes the bottom menu dialog for String items and shows each string unchanged as the
 * default item text; the one-argument constructor applies the library's currency_dialog theme.
 */
package cn.selrizo.commonlibrary.widget.bottommenudialog;

import android.content.Context;

import androidx.annotation.NonNull;

import cn.selrizo.commonlibrary.R;

public class DefaultBottomMenuDialog extends BaseBottomMenuDialog<String> {

    public DefaultBottomMenuDialog(@NonNull Context context) {
        this(context, R.style.currency_dialog);
    }

    public DefaultBottomMenuDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected String transformationDefaultMenu(String data, int currentIndexPosition, boolean isLast) {
        return data;
    }
}
