/*
 * Builds each cell of the base grid as a centred 12sp TextView whose colours, background and width
 * come from a UserReportItemEntity, and fills its text in bindData. Callers can later replace a
 * single cell's text by row and column. Width is chosen per cell: an explicit wPx wins; otherwise
 * column 0 gets a fixed width and the other columns share the remaining row space by weight.
 */
package com.valretor.adtapp.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import cn.selrizo.commonlibrary.util.ScreenUtil;
import cn.selrizo.commonlibrary.widget.BaseCustomGridView;

public class UserReportGridView extends BaseCustomGridView<UserReportGridView.UserReportItemEntity> {


    public UserReportGridView(Context context) {
        super(context);
    }

    public UserReportGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserReportGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * fg must be a colour resource and bg a drawable resource, since both are resolved here. The
     * entity is kept as the view's tag.
     */
    @Override
    protected View createItemView(int row, int column, UserReportItemEntity t) {

        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(ContextCompat.getColor(mContext,t.fg));
        textView.setBackgroundResource(t.bg);
        textView.setTextSize(12);
        textView.setPadding(0,ScreenUtil.dip2px(mContext,5), 0, ScreenUtil.dip2px(mContext,5));
        // Example: with wPx at -1 (the five-argument constructor's default), column 0 gets
        // ScreenUtil.dip2px(80) wide and wrap-content (-2) high. A later column with weight 2
        // beside one with weight 1 takes two thirds of the space left after column 0. A wPx of 60
        // instead goes through dip2px just as the 80 does.
        if (t.wPx <= 0) {
            if (column == 0) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dip2px(mContext,80), -2);
                textView.setLayoutParams(layoutParams);
            } else {
                // A weight of zero or less is treated as 1, so the zero-width cell still receives
                // a share of the row.
                int weight = t.weight > 0 ? t.weight : 1;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -2);
                layoutParams.weight = weight;
                textView.setLayoutParams(layoutParams);
            }
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dip2px(mContext,t.wPx), -2);
            textView.setLayoutParams(layoutParams);
        }
        textView.setTag(t);
        return textView;
    }
    /**
     * Sets the cell text from the entity's msg; root is the TextView returned by createItemView.
     */
    @Override
    protected void bindData(int row, int column, View root, UserReportItemEntity t) {
        super.bindData(row, column, root, t);
        TextView textView = (TextView) root;
        textView.setText(t.msg);
    }

    /**
     * Changes only the displayed text of one cell, treating direct children of this view as rows
     * and each row's children as TextView cells. Indexes outside either range are ignored, and a
     * null or empty msg clears the cell. The entity held as the tag keeps its old msg.
     */
    public void changeData(int row,int cloumn,String msg) {
        int cnt = getChildCount();
        if(row >=0 && row < cnt) {
            ViewGroup rowView = (ViewGroup) getChildAt(row);
            int rh = rowView.getChildCount();
            if(cloumn >= 0 && cloumn < rh) {
                TextView textView = (TextView) rowView.getChildAt(cloumn);
                textView.setText(TextUtils.isEmpty(msg) ? "" : msg);
            }
        }
    }

    /**
     * Display data for one cell: text, drawable background, text colour resource, layout weight
     * and an optional width. A wPx of zero or below means no explicit width.
     */
    public static class UserReportItemEntity {

        private int sign;

        private int weight;

        private String msg;
        @DrawableRes
        private int bg;
        @ColorRes
        private int fg;

        private int wPx;

        public UserReportItemEntity() {

        }

        /**
         * Delegates with wPx -1, so cells built this way follow the column and weight width rules.
         */
        public UserReportItemEntity(int sign,int weight,String msg,@DrawableRes int bg,@ColorRes int fg) {
            this(sign,weight,msg,bg,fg,-1);

        }

        public UserReportItemEntity(int sign,int weight,String msg,@DrawableRes int bg,@ColorRes int fg,int wPx) {
            this.sign = sign;
            this.weight = weight;
            this.msg = msg;
            this.bg = bg;
            this.fg = fg;
            this.wPx = wPx;
        }

        public int getwPx() {
            return wPx;
        }

        public void setwPx(int wPx) {
            this.wPx = wPx;
        }

        public int getSign() {
            return sign;
        }

        public void setSign(int sign) {
            this.sign = sign;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getBg() {
            return bg;
        }

        public void setBg(@DrawableRes int bg) {
            this.bg = bg;
        }

        public int getFg() {
            return fg;
        }

        public void setFg(int fg) {
            this.fg = fg;
        }
    }
}
