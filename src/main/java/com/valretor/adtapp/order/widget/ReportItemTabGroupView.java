/*
 * Shows a vertical list of ReportItemTabView rows through BaseVerticalSimpleListView.
 * createItemView creates one ReportItemTabView per entry, and bindData runs the base binding and
 * then passes the entry to that view's setData. Unlike the Sdys group view, these constructors add
 * no data.
 */
package com.valretor.adtapp.order.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import cn.selrizo.commonlibrary.widget.BaseVerticalSimpleListView;

public class ReportItemTabGroupView extends BaseVerticalSimpleListView<ReportItemTabView.ReportItemEntity> {

    public ReportItemTabGroupView(Context context) {
        this(context, null);
    }

    public ReportItemTabGroupView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReportItemTabGroupView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View createItemView(ReportItemTabView.ReportItemEntity data, int position) {
        return new ReportItemTabView(mContext);
    }

    /**
     * The cast relies on createItemView always returning ReportItemTabView.
     */
    @Override
    protected void bindData(View v, ReportItemTabView.ReportItemEntity data, int position) {
        super.bindData(v, data, position);
        ((ReportItemTabView) v).setData(data);
    }
}
