/*
 * Lists authorized bodies as check box rows labelled by supplier name, and keeps a single
 * selection. A click on a row re-checks every row, leaving only those with the same supplier id
 * checked. Each row's entity comes from its view tag, which this class does not set, so bindData
 * keeps its super call.
 */
package com.valretor.adtapp.evaluation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.Nullable;

import cn.selrizo.commonlibrary.widget.BaseVerticalSimpleListView;

import com.valretor.adtapp.R;
import com.valretor.adtapp.evaluation.response.AuthorizedBodiesEntity;

public class MechanismView extends BaseVerticalSimpleListView<AuthorizedBodiesEntity> {
    public MechanismView(Context context) {
        super(context);
    }

    public MechanismView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MechanismView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View createItemView(AuthorizedBodiesEntity data, int position) {
        return View.inflate(mContext,R.layout.item_view_recommend_mechanism,null);
    }

    @Override
    protected void bindData(View contentView, AuthorizedBodiesEntity data, int position) {
        super.bindData(contentView, data, position);
        CheckBox checkBox=contentView.findViewById(R.id.checkbox);
        // Three spaces pad the supplier name away from the box; a null name shows as "   null".
        checkBox.setText("   "+data.getSupplierName());
    }

    @Override
    protected void itemClicked(View view, AuthorizedBodiesEntity data, int position) {
        super.itemClicked(view, data, position);
        // For example, with rows for suppliers A, B and C, clicking B leaves only B checked, and a
        // row sharing B's id would also stay checked.
        int childCount = getChildCount();
        for (int i = 0; i <childCount ; i++) {
            View itemVeiw = getChildAt(i);
            AuthorizedBodiesEntity tag = (AuthorizedBodiesEntity) itemVeiw.getTag();
            CheckBox checkBox=itemVeiw.findViewById(R.id.checkbox);
            // equals is called on each row's own supplierId, so a null id on any row throws
            // NullPointerException.
            checkBox.setChecked(tag.getSupplierId().equals(data.getSupplierId()));
        }
    }
}
