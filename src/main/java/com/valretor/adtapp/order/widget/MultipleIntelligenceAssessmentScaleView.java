/*
 * Builds a vertical table from a list of title/value/sort entries, with one horizontal row per
 * entry. The constructor chain sets vertical orientation and inflates a layout into this view; its
 * llContainer child receives the rows, so setData only works after construction. Each call to
 * setData replaces all earlier rows. createItemView builds each row as three equal-width text
 * columns separated by two thin divider views, and the nested entity carries the three strings for
 * one row.
 */
package com.valretor.adtapp.order.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.selrizo.commonlibrary.util.ScreenUtil;

import com.valretor.adtapp.R;

import java.util.List;

/**
 * 多元智能评估的最下方对应量表
 */

public class MultipleIntelligenceAssessmentScaleView extends LinearLayout {

    /**
     * Context kept from construction; every later view, color lookup and dp conversion uses it.
     */
    private Context mContext;
    /**
     * Holds the generated rows. It is found once in initViews, so it is only non-null after the
     * constructor has run.
     */
    private LinearLayout llContainer;

    public MultipleIntelligenceAssessmentScaleView(Context context) {
        this(context, null);
    }

    public MultipleIntelligenceAssessmentScaleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultipleIntelligenceAssessmentScaleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Set before inflating, so the children of the inflated layout stack vertically inside
        // this view.
        setOrientation(VERTICAL);
        initViews();
    }

    private void initViews() {
        // This view is the root, so the layout is attached to it, and findViewById on the next
        // line can reach llContainer.
        inflate(mContext, R.layout.item_multipleintelligence_assessment_scale, this);
        llContainer = findViewById(R.id.llContainer);
    }

    public void setData(List<LearningPotentialAssessmentScaleEntity> datas) {
        // Rows are cleared before the empty check, so a null or empty list leaves the table blank
        // rather than showing the previous rows. Every call rebuilds all rows from scratch.
        llContainer.removeAllViews();
        if (datas == null || datas.isEmpty()) {
            return;
        }
        for (LearningPotentialAssessmentScaleEntity datum : datas) {
            View view = createItemView(datum);
            if (view == null) {
                continue;
            }
            llContainer.addView(view);
            bindItemData(view, datum);
        }
    }

    private void bindItemData(View itemView, LearningPotentialAssessmentScaleEntity data) {

    }

    private View createItemView(LearningPotentialAssessmentScaleEntity data) {
        LinearLayout parentLayout = new LinearLayout(mContext);
        parentLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Each row fills the container width and wraps its height, so the tallest column sets the
        // row height.
        LayoutParams parentParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        parentLayout.setGravity(Gravity.CENTER_VERTICAL);
        parentLayout.setLayoutParams(parentParams);

        TextView tvTitle = new TextView(mContext);
        // All three text columns use width 0 and weight 1, so they split the space left after the
        // two 1px dividers equally. For a 302px row, each column gets 100px.
        LayoutParams titleTextviewLayoutParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleTextviewLayoutParams.weight = 1;
        tvTitle.setLayoutParams(titleTextviewLayoutParams);
        // Only top padding is applied: 10dp above the text and none below.
        tvTitle.setPadding(0, ScreenUtil.dip2px(mContext, 10), 0, ScreenUtil.dip2px(mContext, 0));
        tvTitle.setText(data.getTitle());
        tvTitle.setTextSize(12);
        tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.qdvanced_report_default_title_fg));
        parentLayout.addView(tvTitle);

        View line2 = new View(mContext);
        // The divider is 1px wide and matches the row height, so it spans whatever height the
        // tallest column gives the row.
        LayoutParams layoutParams2 = new LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
        line2.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_d8));
        line2.setLayoutParams(layoutParams2);
        parentLayout.addView(line2);

        TextView tvContent = new TextView(mContext);
        LayoutParams contentTextviewLayoutParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentTextviewLayoutParams.weight = 1;
        tvContent.setLayoutParams(contentTextviewLayoutParams);
        tvContent.setPadding(0, ScreenUtil.dip2px(mContext, 10), 0, ScreenUtil.dip2px(mContext, 0));
        tvContent.setText(data.getValue());
        // The value and sort columns are centered, while the title column keeps the default start
        // alignment.
        tvContent.setGravity(Gravity.CENTER);
        tvContent.setTextSize(12);
        tvContent.setTextColor(ContextCompat.getColor(mContext, R.color.back));
        parentLayout.addView(tvContent);

        View line3 = new View(mContext);
        LayoutParams layoutParams3 = new LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
        line3.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_d8));
        line3.setLayoutParams(layoutParams3);
        parentLayout.addView(line3);

        TextView tvSort = new TextView(mContext);
        LayoutParams sortTextviewLayoutParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        sortTextviewLayoutParams.weight = 1;
        tvSort.setLayoutParams(sortTextviewLayoutParams);
        tvSort.setPadding(0, ScreenUtil.dip2px(mContext, 10), 0, ScreenUtil.dip2px(mContext, 0));
        tvSort.setText(data.getSort());
        tvSort.setGravity(Gravity.CENTER);
        tvSort.setTextSize(12);
        tvSort.setTextColor(ContextCompat.getColor(mContext, R.color.back));
        parentLayout.addView(tvSort);
        return parentLayout;
    }

    /**
     * One table row: title fills the left column, value the middle and sort the right. Each string
     * goes straight to TextView.setText, so a null shows as empty text.
     */
    public static class LearningPotentialAssessmentScaleEntity {
        private String title;
        private String value;
        private String sort;

        public LearningPotentialAssessmentScaleEntity(String title, String value, String sort) {
            this.title = title;
            this.value = value;
            this.sort = sort;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }
    }
}
