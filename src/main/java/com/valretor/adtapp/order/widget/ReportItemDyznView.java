/*
 * Renders one report entry in a vertical LinearLayout: a fixed header of text fields filled from a
 * ReportItemDyznEntity, then up to two optional list sections built into llContainer. setData is
 * the single entry point. It clears llContainer, copies the entity's strings into the cached
 * TextViews, asks createZxView and createJyView for section views, and appends whichever are
 * non-null, the first above the second. Both builders inflate a shared section layout and fill
 * that layout's own llContainer with one inflated row per list element. The three nested classes
 * hold the header data and the two row types.
 */
package com.valretor.adtapp.order.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import cn.selrizo.commonlibrary.util.ScreenUtil;

import com.valretor.adtapp.R;

import java.util.List;

public class ReportItemDyznView extends LinearLayout {

    /**
     * Kept for the later inflate calls and for the dip-to-pixel conversion in createJyView.
     */
    private Context mContext;

    private LinearLayout llContainer;
    private TextView tvTitle;
    private TextView tvSort;
    private TextView tvValue;
    private TextView tvDy;
    private TextView tvSkms;
    private TextView tvShyd;
    private TextView tvDyzy;

    public ReportItemDyznView(Context context){
        this(context, null);
    }

    public ReportItemDyznView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here. The layout is inflated with this as parent, so its children
     * become children of this view, and only after that can findViewById resolve the cached
     * TextViews and llContainer.
     */
    public ReportItemDyznView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;

        setOrientation(LinearLayout.VERTICAL);

        inflate(mContext, R.layout.item_report_item_dyzn, this);

        llContainer = findViewById(R.id.llContainer);
        tvTitle = findViewById(R.id.tvTitle);
        tvSort = findViewById(R.id.tvSort);
        tvValue = findViewById(R.id.tvValue);
        tvDy = findViewById(R.id.tvDy);
        tvSkms = findViewById(R.id.tvSkms);
        tvShyd = findViewById(R.id.tvShyd);
        tvDyzy = findViewById(R.id.tvDyzy);

    }

    /**
     * Clearing llContainer first stops repeated calls from stacking old sections under new ones,
     * while the header TextViews are simply overwritten. The entity must not be null. Appending ""
     * turns a null field into the text "null", so an unset sort shows as null rather than blank.
     */
    public void setData(ReportItemDyznEntity entity) {
        llContainer.removeAllViews();

        // titleBg is 0 when never set, and setBackgroundResource(0) removes any background.
        tvTitle.setBackgroundResource(entity.titleBg);
        tvTitle.setText(entity.title + "");
        tvSort.setText(entity.getSort() + "");
        tvValue.setText(entity.value + "");
        tvDy.setText(entity.getDy() + "");
        tvSkms.setText(entity.getSkms() + "");
        tvShyd.setText(entity.getShhd() + "");
        tvDyzy.setText(entity.getDyzy() + "");

        // Each builder returns null for a null or empty list, so a missing section leaves no gap.
        View zxView = createZxView(entity.getZxs());
        View jyView = createJyView(entity.getJys());

        if(zxView != null) {
            llContainer.addView(zxView);
        }

        if(jyView != null) {
            llContainer.addView(jyView);
        }
    }

    /**
     * Returns null when data is null or empty. Otherwise it returns a section whose heading is set
     * to the fixed text below and whose inner llContainer holds one row per element, in list
     * order.
     */
    private View createZxView(List<ReportItemDyznItemZxEntity> data) {
        View rootView = null;
        if(data != null && !data.isEmpty()) {

            // Inflated with a null parent, so the view carries no layout params of its own, and
            // LinearLayout.addView supplies defaults when it is added.
            rootView = inflate(mContext, R.layout.item_report_item_dyzn_zx_jy, null);
            ((TextView)rootView.findViewById(R.id.tvTitle)).setText("展现");
            LinearLayout llContainerView = rootView.findViewById(R.id.llContainer);

            for (ReportItemDyznItemZxEntity zxEntity : data) {
                // Each row shows the content and the rate with a percent sign appended: a rate of
                // "35" displays as 35%, and a null rate displays as null%.
                View itemView = inflate(mContext, R.layout.item_dyzn_zx, null);
                ((TextView)itemView.findViewById(R.id.tvContent)).setText(zxEntity.content);
                ((TextView)itemView.findViewById(R.id.tvRate)).setText(zxEntity.rate + "%");
                llContainerView.addView(itemView);
            }
        }

        return rootView;
    }

    /**
     * Same shape as createZxView, but the rows come from the second list and the section gets a 20
     * dp top margin, which separates it from the first section when both are present.
     */
    private View createJyView(List<ReportItemDyznItemJyEntity> data) {
        View rootView = null;
        if(data != null && !data.isEmpty()) {

            rootView = inflate(mContext, R.layout.item_report_item_dyzn_zx_jy, null);
            // With a null inflate parent getLayoutParams returns null, so the fallback
            // match-parent width and wrap-content height params are what actually carry the
            // margin.
            LinearLayout.LayoutParams rootLp = (LinearLayout.LayoutParams) rootView.getLayoutParams();
            if(rootLp == null) {
                rootLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
            // dip2px converts 20 dp to pixels for the current screen density.
            rootLp.topMargin = ScreenUtil.dip2px(mContext, 20);
            rootView.setLayoutParams(rootLp);

            ((TextView)rootView.findViewById(R.id.tvTitle)).setText("建议");
            LinearLayout llContainerView = rootView.findViewById(R.id.llContainer);

            for (ReportItemDyznItemJyEntity jyEntity : data) {
                View itemView = inflate(mContext, R.layout.item_dyzn_jy, null);
                // A non-empty title gets a trailing colon, so "Cost" becomes "Cost:". A null or
                // empty title sets an empty string, so the row shows only its content.
                if(!TextUtils.isEmpty(jyEntity.title)) {
                    ((TextView)itemView.findViewById(R.id.tvTitle)).setText(jyEntity.title + ":");
                } else {
                    ((TextView)itemView.findViewById(R.id.tvTitle)).setText("");
                }

                ((TextView)itemView.findViewById(R.id.tvContent)).setText(jyEntity.content);

                llContainerView.addView(itemView);
            }
        }

        return rootView;
    }

    /**
     * Header data for setData, read both by direct field access from the outer class and through
     * getters; zxs and jys feed the two optional sections.
     */
    public static class ReportItemDyznEntity {

        private String title;
        @DrawableRes
        private int titleBg;

        private String sort;
        private String value;
        private String dy;
        private String skms;
        private String shhd;
        private String dyzy;

        private List<ReportItemDyznItemZxEntity> zxs;
        private List<ReportItemDyznItemJyEntity> jys;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getTitleBg() {
            return titleBg;
        }

        public void setTitleBg(int titleBg) {
            this.titleBg = titleBg;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getDy() {
            return dy;
        }

        public void setDy(String dy) {
            this.dy = dy;
        }

        public String getSkms() {
            return skms;
        }

        public void setSkms(String skms) {
            this.skms = skms;
        }

        public String getShhd() {
            return shhd;
        }

        public void setShhd(String shhd) {
            this.shhd = shhd;
        }

        public String getDyzy() {
            return dyzy;
        }

        public void setDyzy(String dyzy) {
            this.dyzy = dyzy;
        }

        public List<ReportItemDyznItemZxEntity> getZxs() {
            return zxs;
        }

        public void setZxs(List<ReportItemDyznItemZxEntity> zxs) {
            this.zxs = zxs;
        }

        public List<ReportItemDyznItemJyEntity> getJys() {
            return jys;
        }

        public void setJys(List<ReportItemDyznItemJyEntity> jys) {
            this.jys = jys;
        }
    }

    /**
     * One row of the first section: content text and a rate string shown with a percent sign.
     */
    public static class ReportItemDyznItemZxEntity {
        private String content;
        private String rate;

        public ReportItemDyznItemZxEntity(String content, String rate) {
            this.content = content;
            this.rate = rate;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }
    }

    /**
     * One row of the second section: an optional title and its content text.
     */
    public static class ReportItemDyznItemJyEntity {
        private String title;
        private String content;

        public ReportItemDyznItemJyEntity(String title, String content) {
            this.title = title;
            this.content = content;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
