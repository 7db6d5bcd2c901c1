/*
 * Shows evaluators as a vertical list of ViewEvaluator rows, each with a check box labelled by the
 * evaluator's name. The base list calls createItemView, bindData and registerListener for each
 * entry. getChickedData later walks the child views and collects the entities whose boxes are
 * checked. It reads each row's entity from the child's tag, which this class never sets itself, so
 * bindData keeps its super call.
 */
package com.valretor.adtapp.evaluation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import cn.selrizo.commonlibrary.widget.BaseVerticalSimpleListView;
import cn.selrizo.commonlibrary.widget.defaultitemview.DefaultItemView;

import com.valretor.adtapp.R;
import com.valretor.adtapp.evaluation.response.EvaluatorEntity;

import java.util.ArrayList;
import java.util.List;

public class EvaluatorListView extends BaseVerticalSimpleListView<EvaluatorEntity> {
    public EvaluatorListView(Context context) {
        super(context);
    }

    public EvaluatorListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EvaluatorListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View createItemView(EvaluatorEntity data, int position) {
        // Inflates with a null parent, so the layout params of the XML root are not applied at
        // this point.
        return View.inflate(mContext, R.layout.view_evaluator,null);
    }

    @Override
    protected void bindData(View contentView, EvaluatorEntity data, int position) {
        super.bindData(contentView, data, position);
        ViewEvaluator viewEvaluator = contentView.findViewById(R.id.viewEvaluator);
        // Three leading spaces separate the name from the check box, so "Ann" shows as "   Ann",
        // and a null name shows as "   null".
        viewEvaluator.setText("   "+data.getCollectName());
    }

    /**
     * Returns the checked entities in child order, and an empty list when nothing is checked.
     * Every direct child must contain R.id.viewEvaluator and hold its EvaluatorEntity as the tag;
     * otherwise findViewById returns null and the call throws.
     */
    public List<EvaluatorEntity> getChickedData(){
        List<EvaluatorEntity> list=new ArrayList<>();
        int childCount = getChildCount();
        for (int i = 0; i <childCount; i++) {
            View childAt = getChildAt(i);
            ViewEvaluator viewEvaluator = childAt.findViewById(R.id.viewEvaluator);
            if(viewEvaluator.isChicked()){
                EvaluatorEntity evaluatorEntity= (EvaluatorEntity) childAt.getTag();
                list.add(evaluatorEntity);
            }
        }
        return list;
    }

    @Override
    protected void registerListener(View contentView, final EvaluatorEntity data, final int position) {
        ViewEvaluator viewEvaluator = contentView.findViewById(R.id.viewEvaluator);
        // All four click areas forward to the same mListener.opt with the bound data and position,
        // so a listener tells them apart only by the view passed in.
        viewEvaluator.setClickItemListener(new DefaultItemView.onClickItemListener(){
            @Override
            protected void itemCenterViewClicked(View view) {
                super.itemCenterViewClicked(view);
                if (mListener != null) {
                    mListener.opt(view, data, position);
                }
            }

            @Override
            protected void itemRightViewClicked(View view) {
                super.itemRightViewClicked(view);
                if (mListener != null) {
                    mListener.opt(view, data, position);
                }
            }

            @Override
            protected void itemRightArrowClicked(View view) {
                super.itemRightArrowClicked(view);
                if (mListener != null) {
                    mListener.opt(view, data, position);
                }
            }

            @Override
            protected void itemClicked(View view) {
                // Unlike the three handlers above, this one does not call the super method before
                // notifying.
                if (mListener != null) {
                    mListener.opt(view, data, position);
                }
            }
        });
    }
}
