package cn.selrizo.commonlibrary.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Pull to refresh around one content view, with ultra-ptr's classic header. Pulling the content
 * down past the header calls the PtrHandler's onRefreshBegin; refreshComplete ends it.
 */
public class RefreshLayout extends PtrClassicFrameLayout {

    public RefreshLayout(Context context) {
        super(context);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
