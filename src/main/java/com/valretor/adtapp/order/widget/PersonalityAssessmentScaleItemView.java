/*
 * Renders one titled block of a personality scale table, built entirely in code. The block has a
 * bold title and a divider, then label rows for position, name, optional RC value, pattern
 * strength and order, with an optional closing divider. setData drives the build. Each row comes
 * from createLineCententView, which places a min-width label, a vertical divider and one
 * equal-width cell per string in the given list. The nested entity supplies the background
 * drawable, title, divider color, bottom-line flag and five string lists.
 */
package com.valretor.adtapp.order.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.selrizo.commonlibrary.util.ScreenUtil;

import com.valretor.adtapp.R;

import java.util.List;

/**
 * 人格测试量表测试
 */

public class PersonalityAssessmentScaleItemView extends LinearLayout {

    /**
     * Context kept from construction; every child view, color lookup and dp size uses it.
     */
    private Context mContext;

    public PersonalityAssessmentScaleItemView(Context context) {
        this(context, null);
    }

    public PersonalityAssessmentScaleItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalityAssessmentScaleItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Vertical, so the title, dividers and rows that setData adds stack from top to bottom.
        setOrientation(VERTICAL);
    }

    public void setData(PersonalityAssessmentScaleItemEntity data) {
        // A null entity leaves the view unchanged. setData appends without removing earlier
        // children, so calling it twice stacks a second full block below the first.
        if (data == null) {
            return;
        }

        // bg is a drawable resource id, so an entity whose bg was never set (0) removes the
        // background.
        setBackgroundResource(data.getBg());

        addView(createTitle(data.getTitle()));

        addView(createHorizontalLine(data.getLineColor()));

        // The zw, xm, qdz and px lists must be non-null, because createLineCententView iterates
        // them directly. An empty list gives a row with only the label and the divider.
        addView(createLineCententView("指位", data.getLineColor(), data.getZw()));

        addView(createLineCententView("名称", data.getLineColor(), data.getXm()));

        List<String> rc = data.getRc();
        // The RC row is the only optional one: a null or empty rc list skips it, leaving four
        // content rows instead of five.
        if (rc != null && !rc.isEmpty()) {
            addView(createLineCententView("RC值", data.getLineColor(), data.getRc()));
        }

        // The embedded line break splits this label over two lines within the label column.
        addView(createLineCententView("纹型\n强度值", data.getLineColor(), data.getQdz()));

        addView(createLineCententView("排序", data.getLineColor(), data.getPx()));

        // Without this flag, the block ends on its last content row with no divider below it.
        if (data.isHaveBottomLine()) {
            addView(createHorizontalLine(data.getLineColor()));
        }
    }

    private View createHorizontalLine(@ColorRes int lineColor) {
        View line = new View(mContext);
        // Full width and 1px tall, colored from the entity's line color resource.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        line.setBackgroundColor(ContextCompat.getColor(mContext, lineColor));
        line.setLayoutParams(layoutParams);
        return line;
    }

    private View createTitle(String title) {
        TextView textView = new TextView(mContext);
        textView.setText(title);
        textView.setTextSize(14);
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.qdvanced_report_default_title_fg));
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        // 10dp of padding above and below separates the title from the first divider.
        textView.setPadding(0, ScreenUtil.dip2px(mContext, 10), 0, ScreenUtil.dip2px(mContext, 10));
        return textView;
    }

    private View createLineCententView(String title, @ColorRes int lineRsId, List<String> datas) {
        LinearLayout parentLayout = new LinearLayout(mContext);
        parentLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams parentParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        parentLayout.setLayoutParams(parentParams);
        parentLayout.setGravity(Gravity.CENTER_VERTICAL);

        TextView tvZw = new TextView(mContext);
        // As long as no label is wider than 50dp, the vertical dividers of all rows line up.
        tvZw.setMinWidth(ScreenUtil.dip2px(mContext, 50));
        tvZw.setText(title);
        tvZw.setTextSize(12);
        tvZw.setTextColor(ContextCompat.getColor(mContext, R.color.qdvanced_report_default_title_fg));
        tvZw.setPadding(0, ScreenUtil.dip2px(mContext, 10), 0, ScreenUtil.dip2px(mContext, 10));
        parentLayout.addView(tvZw);

        View line1 = new View(mContext);
        line1.setBackgroundColor(ContextCompat.getColor(mContext, lineRsId));
        LayoutParams lineParams1 = new LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
        // Adds 5dp of space on each side of the 1px divider, between the label and the first value
        // cell.
        lineParams1.leftMargin = ScreenUtil.dip2px(mContext, 5);
        lineParams1.rightMargin = ScreenUtil.dip2px(mContext, 5);
        line1.setLayoutParams(lineParams1);
        parentLayout.addView(line1);

        // Every value cell has width 0 and weight 1, so the width left after the label and divider
        // is shared equally; with four values, each gets a quarter. Lists of different lengths
        // give different cell widths, so cells only line up across rows when the lists are the
        // same size.
        for (String data : datas) {
            TextView textView1 = new TextView(mContext);
            textView1.setGravity(Gravity.CENTER);
            textView1.setTextColor(ContextCompat.getColor(mContext, R.color.back));
            textView1.setTextSize(12);
            LayoutParams textView1Params = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView1Params.weight = 1;
            textView1.setText(data);
            textView1.setLayoutParams(textView1Params);
            parentLayout.addView(textView1);
        }

        return parentLayout;
    }


    /**
     * Data for one block. lineColor is a color resource used for every divider, bg is a drawable
     * resource for the block background, and each list holds one string per value cell of its row.
     */
    public static class PersonalityAssessmentScaleItemEntity {
        @DrawableRes
        private int bg;
        private String title;
        private boolean isHaveBottomLine;
        @ColorRes
        private int lineColor;
        // 指位
        private List<String> zw;

        // 名称
        private List<String> xm;

        // RC值
        private List<String> rc;

        // 纹型强度值
        private List<String> qdz;
        // 排序
        private List<String> px;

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

        public boolean isHaveBottomLine() {
            return isHaveBottomLine;
        }

        public void setHaveBottomLine(boolean haveBottomLine) {
            isHaveBottomLine = haveBottomLine;
        }

        public int getLineColor() {
            return lineColor;
        }

        public void setLineColor(int lineColor) {
            this.lineColor = lineColor;
        }

        public List<String> getZw() {
            return zw;
        }

        public void setZw(List<String> zw) {
            this.zw = zw;
        }

        public List<String> getXm() {
            return xm;
        }

        public void setXm(List<String> xm) {
            this.xm = xm;
        }

        public List<String> getQdz() {
            return qdz;
        }

        public void setQdz(List<String> qdz) {
            this.qdz = qdz;
        }

        public List<String> getPx() {
            return px;
        }

        public void setPx(List<String> px) {
            this.px = px;
        }

        public List<String> getRc() {
            return rc;
        }

        public void setRc(List<String> rc) {
            this.rc = rc;
        }
    }
}
