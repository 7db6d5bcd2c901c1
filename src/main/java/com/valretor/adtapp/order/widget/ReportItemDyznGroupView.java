/*
 * Lists `ReportItemDyznEntity` items vertically on top of `BaseVerticalSimpleListView`. Each entry
 * gets its own `ReportItemDyznView`, and that view is filled from its entity in `bindData`.
 */
package com.valretor.adtapp.order.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import cn.selrizo.commonlibrary.widget.BaseVerticalSimpleListView;

import com.valretor.adtapp.order.widget.ReportItemDyznView.ReportItemDyznEntity;

public class ReportItemDyznGroupView extends BaseVerticalSimpleListView<ReportItemDyznEntity> {
    
    private Context mContext;

    public ReportItemDyznGroupView(Context context) {
        this(context, null);
    }

    public ReportItemDyznGroupView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReportItemDyznGroupView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    /**
     * The view type is ignored, so every entry uses the same `ReportItemDyznView` class.
     */
    @Override
    protected View createItemView(ReportItemDyznEntity reportItemDyznEntity, int type) {
        return new ReportItemDyznView(mContext);
    }

    /**
     * The base binding runs first, then the entity is handed to the item view. The cast holds
     * because `createItemView` only ever creates `ReportItemDyznView`.
     */
    @Override
    protected void bindData(View itemView, ReportItemDyznEntity reportItemDyznEntity, int index) {
        super.bindData(itemView, reportItemDyznEntity, index);
        ((ReportItemDyznView) itemView).setData(reportItemDyznEntity);
    }
}
