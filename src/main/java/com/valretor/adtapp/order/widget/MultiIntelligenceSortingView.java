/*
 * Builds one item per MultiIntelligenceSortingEntity on the BaseCostomViewEnter base.
 * createEnterView inflates the item layout and paints its first child with the entity's drawable.
 * bindData then writes the extra value and the title into the item. The entity carries the
 * drawable id, the title and an untyped extra.
 */
package com.valretor.adtapp.order.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.selrizo.commonlibrary.widget.viewenter.BaseCostomViewEnter;

import com.valretor.adtapp.R;

/**
 * @desc: 多元智能排序
 */
public class MultiIntelligenceSortingView extends BaseCostomViewEnter<MultiIntelligenceSortingView.MultiIntelligenceSortingEntity> {
    public MultiIntelligenceSortingView(@NonNull Context context) {
        super(context);
    }

    public MultiIntelligenceSortingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiIntelligenceSortingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View createEnterView(MultiIntelligenceSortingEntity entity) {
        // The inflated root is cast to ViewGroup and must have at least one child; that first
        // child gets the background, not the root.
        View view = View.inflate(mContext, R.layout.item_view_multi_intelligence_sorting, null);
        ((ViewGroup)view).getChildAt(0).setBackgroundResource(entity.getBg());
        return view;
    }

    @Override
    protected void bindData(View v, MultiIntelligenceSortingEntity data) {
        super.bindData(v, data);
        TextView tvValue = v.findViewById(R.id.tvValue);
        TextView tvTitle = v.findViewById(R.id.tvTitle);
        // extra is converted with toString, so it must be set before binding, either through the
        // four-argument constructor or setExtra. An Integer 3 shows as 3.
        tvValue.setText(data.extra.toString());
        tvTitle.setText(data.getTitle());
    }

    public static class MultiIntelligenceSortingEntity {
        /**
         * sign is stored but not read by this view.
         */
        private Integer sign;
        /**
         * Must be a drawable resource id, because createEnterView passes it straight to
         * setBackgroundResource.
         */
        @DrawableRes
        private int bg;
        private String title;
        //额外数据
        public Object extra;

        public MultiIntelligenceSortingEntity(Integer sign, int bg, String title) {
            this.sign = sign;
            this.bg = bg;
            this.title = title;
        }

        public MultiIntelligenceSortingEntity(Integer sign, int bg, String title,Object extra) {
            this.sign = sign;
            this.bg = bg;
            this.title = title;
            this.extra = extra;
        }

        public Integer getSign() {
            return sign;
        }

        public void setSign(Integer sign) {
            this.sign = sign;
        }

        public int getBg() {
            return bg;
        }

        public void setBg(int bg) {
            this.bg = bg;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Object getExtra() {
            return extra;
        }

        public void setExtra(Object extra) {
            this.extra = extra;
        }
    }
}
