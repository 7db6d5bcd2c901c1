/*
 * Builds one titled report block: a bold title chip above a themed panel holding a row of
 * equal-width tabs, a divider, and three text areas that show the selected tab's optional top
 * message, optional rate line and body text. setData rebuilds every child from a ReportItemEntity,
 * and createContentView builds the panel and wires each tab's click to selected. selected updates
 * the text areas and records the chosen index in mSelectedPosition. The body text's click listener
 * reads that same index to open the detail screen for the current tab, and the default selection
 * at build time ensures an index is set before any body click.
 */
package com.valretor.adtapp.order.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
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
import com.valretor.adtapp.order.activity.ReportTabItemDetailActivity;

import java.util.List;

/**
 * 报告条目Tab
 */
public class ReportItemTabView extends LinearLayout {

    /**
     * Theme codes compared against ReportItemEntity.itemTheme; they pick the drawables and colours
     * for title, panel, dividers and text. Any other value leaves those properties at their
     * defaults.
     */
    public static final int THEME_ONE = 1;
    public static final int THEME_TWO = 2;

    private Context mContext;
    /**
     * Index into the tab list of the selected tab, not the child index, which also counts
     * dividers; written by selected and read by the body text's click handler.
     */
    private int mSelectedPosition = 0;

    public ReportItemTabView(Context context) {
        this(context, null);
    }

    public ReportItemTabView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReportItemTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        setOrientation(VERTICAL);
    }

    public void setData(ReportItemEntity entity) {
        // Clears the previous block first, so calling setData again replaces rather than appends;
        // a null entity leaves the view empty.
        removeAllViews();
        if (entity == null) {
            return;
        }
        // Reuses the layout params the parent assigned when present, so only the top margin
        // changes; otherwise creates full-width, wrap-height params.
        LayoutParams layoutParams = (LayoutParams) getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
            );
        }
        // Only the block at position 0 sits flush; any other position gets a 30dp gap, e.g.
        // position 2 gets 30dp. Entities built with the constructor that takes no position keep 0
        // and get no gap.
        layoutParams.topMargin = ScreenUtil.dip2px(mContext, ((entity.position == 0) ? 0 : 30));
        setLayoutParams(layoutParams);

        //Title
        TextView tvTabTitle = new TextView(mContext);
        tvTabTitle.setGravity(Gravity.CENTER);
        tvTabTitle.setTextSize(18);
        tvTabTitle.setTypeface(Typeface.DEFAULT_BOLD);
        LayoutParams tvTabTitleLayoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        tvTabTitleLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        // A negative bottom margin pulls the panel up by one pixel, so the title chip's background
        // overlaps the panel's top edge.
        tvTabTitleLayoutParams.bottomMargin = -1;
        tvTabTitle.setLayoutParams(tvTabTitleLayoutParams);
        tvTabTitle.setPadding(
                ScreenUtil.dip2px(mContext, 20),
                ScreenUtil.dip2px(mContext, 10),
                ScreenUtil.dip2px(mContext, 20),
                ScreenUtil.dip2px(mContext, 10)
        );
        tvTabTitle.setText(
                entity.title
        );
        if (entity.itemTheme == THEME_ONE) {
            tvTabTitle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tvTabTitle.setBackgroundResource(R.drawable.shape_report_one_theme_tab_bg);
        } else if (entity.itemTheme == THEME_TWO) {
            tvTabTitle.setTextColor(ContextCompat.getColor(mContext, R.color.back));
            tvTabTitle.setBackgroundResource(R.drawable.shape_report_two_theme_tab_bg);
        }
        addView(tvTabTitle);
        // The panel is added after the title, so in this vertical layout it sits below it.
        View contentView = createContentView(entity.itemTheme, entity.tabInfos);
        addView(contentView);
    }

    /**
     * Returns the themed panel; with a null or empty tab list it returns only the padded
     * background, with no tabs, text areas or listeners.
     */
    private View createContentView(int theme, List<TabItemEntity> tabInfos) {
        LinearLayout ll = new LinearLayout(mContext);
        ll.setOrientation(VERTICAL);
        ll.setPadding(
                ScreenUtil.dip2px(mContext, 20),
                ScreenUtil.dip2px(mContext, 20),
                ScreenUtil.dip2px(mContext, 20),
                ScreenUtil.dip2px(mContext, 20)
        );
        if (theme == THEME_ONE) {
            ll.setBackgroundResource(R.drawable.shape_report_tab_centent_one_theme_bg);
        } else if (theme == THEME_TWO) {
            ll.setBackgroundResource(R.drawable.shape_report_tab_centent_two_theme_bg);
        }
        if (tabInfos == null
                || tabInfos.isEmpty()) {
            return ll;
        }

        // Tab Container
        LinearLayout tabLayout = new LinearLayout(mContext);
        tabLayout.setPadding(
                ScreenUtil.dip2px(mContext, 10),
                ScreenUtil.dip2px(mContext, 10),
                ScreenUtil.dip2px(mContext, 10),
                ScreenUtil.dip2px(mContext, 10)
        );
        tabLayout.setOrientation(HORIZONTAL);
        tabLayout.setGravity(Gravity.CENTER_VERTICAL);
        tabLayout.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        ));
        final int size = tabInfos.size();
        for (int i = 0; i < size; i++) {
            // A one-pixel divider goes before every tab except the first, so tabs land at even
            // child indexes: three tabs give tab, divider, tab, divider, tab, with tab k at index
            // 2k.
            if (i > 0) {
                View split = new View(mContext);
                LayoutParams params = new LayoutParams(1, LayoutParams.MATCH_PARENT);
                params.topMargin = ScreenUtil.dip2px(mContext, 4);
                params.bottomMargin = ScreenUtil.dip2px(mContext, 4);
                split.setLayoutParams(params);
                if (theme == THEME_ONE) {
                    split.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_e7));
                } else if (theme == THEME_TWO) {
                    split.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                }
                tabLayout.addView(split);
            }
            final TabItemEntity data = tabInfos.get(i);
            final TextView tvTab = new TextView(mContext);
            tvTab.setGravity(Gravity.CENTER);
            tvTab.setTextSize(14);
            // Zero width with weight 1 splits the row's width equally among the tabs, while each
            // divider keeps its fixed one pixel.
            LayoutParams params = new LayoutParams(
                    0,
                    LayoutParams.WRAP_CONTENT
            );
            params.weight = 1;
            tvTab.setLayoutParams(params);
            tvTab.setText(data.getTabTitle());
            if (theme == THEME_ONE) {
                // Colour state lists make the tab text colour follow the selected state that
                // selected toggles.
                tvTab.setTextColor(ContextCompat.getColorStateList(mContext, R.color.sel_report_tab_one_theme_fg));
            } else if (theme == THEME_TWO) {
                tvTab.setTextColor(ContextCompat.getColorStateList(mContext, R.color.sel_report_tab_two_theme_fg));
            }
            // The entity is stored on the tab view so selected can read it back without indexing
            // the list.
            tvTab.setTag(data);
            tabLayout.addView(tvTab);
        }
        ll.addView(tabLayout);

        // line
        View line = new View(mContext);
        line.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT,
                1
        ));
        if (theme == THEME_ONE) {
            line.setBackgroundResource(R.color.gray_e7);
        } else if (theme == THEME_TWO) {
            line.setBackgroundResource(R.color.white);
        }
        ll.addView(line);

        // top msg
        final TextView tvTopMsg = new TextView(mContext);
        tvTopMsg.setTextColor(ContextCompat.getColor(mContext, R.color.gdvanced_report_tab_rate_fg));
        tvTopMsg.setTextSize(16);
        tvTopMsg.setPadding(
                ScreenUtil.dip2px(mContext, 20),
                ScreenUtil.dip2px(mContext, 10),
                ScreenUtil.dip2px(mContext, 20),
                0
        );
        ll.addView(tvTopMsg);
        // Hidden until selected finds a non-empty top message for the chosen tab.
        tvTopMsg.setVisibility(GONE);

        // rate
        final TextView tvRate = new TextView(mContext);
        tvRate.setTextColor(ContextCompat.getColor(mContext, R.color.gdvanced_report_tab_rate_fg));
        tvRate.setTextSize(16);
        tvRate.setPadding(
                ScreenUtil.dip2px(mContext, 20),
                ScreenUtil.dip2px(mContext, 10),
                ScreenUtil.dip2px(mContext, 20),
                0
        );
        ll.addView(tvRate);
        // Hidden until selected finds a tab whose isHaveRate is true.
        tvRate.setVisibility(GONE);

        // content
        final TextView tvContent = new TextView(mContext);
        tvContent.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        ));
        // Height is fixed at seven lines whatever the text length; longer text is cut with an
        // ellipsis, and the full text is reached by tapping, which opens the detail screen.
        tvContent.setLines(7);
        tvContent.setMinLines(7);
        tvContent.setTextSize(16);
        tvContent.setPadding(
                ScreenUtil.dip2px(mContext, 20),
                ScreenUtil.dip2px(mContext, 20),
                ScreenUtil.dip2px(mContext, 20),
                ScreenUtil.dip2px(mContext, 20)
        );
        tvContent.setEllipsize(TextUtils.TruncateAt.END);
        if (theme == THEME_ONE) {
            tvContent.setTextColor(Color.BLACK);
        } else if (theme == THEME_TWO) {
            tvContent.setTextColor(Color.WHITE);
        }
        ll.addView(tvContent);
        tvContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the list index recorded by the last selected call, so the detail screen
                // shows the tab that is currently highlighted.
                TabItemEntity item = tabInfos.get(mSelectedPosition);
                ReportTabItemDetailActivity.showActivity(mContext, item.tabTitle,item.tabCentent);
            }
        });

        //event
        final int childCount = tabLayout.getChildCount();
        // Counts tabs only, skipping dividers, so each listener gets both the child index (matched
        // in selected) and the list index (stored in mSelectedPosition). With three tabs, children
        // 0, 2 and 4 map to list positions 0, 1 and 2.
        int tagPosition = 0;
        for (int i = 0; i < childCount; i++) {
            final View tempView = tabLayout.getChildAt(i);
            if (!(tempView instanceof TextView)) {
                continue;
            }
            final int tempChildPosition = i;
            final int tempCurrentTagPosition = tagPosition;
            tempView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected(tabLayout, tvTopMsg, tvRate, tvContent, tempChildPosition, tempCurrentTagPosition);
                }
            });
            tagPosition++;
        }

        // default 0
        selected(tabLayout, tvTopMsg, tvRate, tvContent, 0, 0);

        return ll;
    }

    /**
     * 选中item
     */
    private void selected(ViewGroup vg, TextView tvTopMsg, TextView tvRate, TextView tvContent, int childPosition, int currentTagPosition) {
        // Clears the selected state on every tab and sets it only on the one at childPosition, so
        // one tab is highlighted at a time; dividers are skipped because they are plain Views.
        int childCount = vg.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View tempChild = vg.getChildAt(i);
            if (!(tempChild instanceof TextView)) {
                continue;
            }
            tempChild.setSelected(false);
            if (i == childPosition) {
                mSelectedPosition = currentTagPosition;
                tempChild.setSelected(true);
                TabItemEntity item = (TabItemEntity) tempChild.getTag();
                tvContent.setText(item.tabCentent);

                // Each optional text area is hidden before the check, so a tab without a rate or
                // top message does not keep the previous tab's value on screen.
                tvRate.setVisibility(GONE);
                if (item.isHaveRate) {
                    tvRate.setVisibility(VISIBLE);
                    // Without a custom left title the built-in label is used: rate 35 with an
                    // empty rateLeftTitle gives that label followed by 35%.
                    tvRate.setText(
                            (TextUtils.isEmpty(item.rateLeftTitle) ? "概率: " : item.rateLeftTitle) + item.rate + "%"
                    );
                }

                tvTopMsg.setVisibility(GONE);
                String topMsg = item.getTabTopMsg();
                if (!TextUtils.isEmpty(topMsg)) {
                    tvTopMsg.setVisibility(VISIBLE);
                    tvTopMsg.setText(topMsg);
                }
            }
        }
    }

    /**
     * 实体
     */
    public static class ReportItemEntity {
        private int position;
        private String title;
        private int itemTheme;
        private List<TabItemEntity> tabInfos;

        public ReportItemEntity() {
        }

        public ReportItemEntity(int position, String title, int itemTheme, List<TabItemEntity> tabInfos) {
            this.position = position;
            this.title = title;
            this.itemTheme = itemTheme;
            this.tabInfos = tabInfos;
        }

        public ReportItemEntity(String title, int itemTheme, List<TabItemEntity> tabInfos) {
            this.title = title;
            this.itemTheme = itemTheme;
            this.tabInfos = tabInfos;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getItemTheme() {
            return itemTheme;
        }

        public void setItemTheme(int itemTheme) {
            this.itemTheme = itemTheme;
        }

        public List<TabItemEntity> getTabInfos() {
            return tabInfos;
        }

        public void setTabInfos(List<TabItemEntity> tabInfos) {
            this.tabInfos = tabInfos;
        }
    }

    /**
     * Content of one tab. tabCentent is both the body text and the text passed to the detail
     * screen; rate is shown only when isHaveRate is true, and tabTopMsg only when non-empty.
     */
    public static class TabItemEntity {

        /**
         * 是否有概率
         */
        private boolean isHaveRate;
        /**
         * 概率
         */
        private int rate;
        /**
         * Tab标题
         */
        private String tabTitle;
        /**
         * Tab Centent
         */
        private String tabCentent;

        /**
         * Tab Top Msg
         */
        private String tabTopMsg;
        /**
         * Tab概率 Left Title；默认:概率,
         */
        private String rateLeftTitle;

        /**
         * Constructors without rate arguments leave isHaveRate false, so no rate line appears for
         * such a tab.
         */
        public TabItemEntity(String tabTitle, String tabCentent) {
            this.tabTitle = tabTitle;
            this.tabCentent = tabCentent;
        }

        public TabItemEntity(String tabTitle, String tabCentent, boolean isHaveRate, int rate) {
            this.tabTitle = tabTitle;
            this.tabCentent = tabCentent;
            this.isHaveRate = isHaveRate;
            this.rate = rate;
        }

        public TabItemEntity(String tabTitle, String tabCentent, boolean isHaveRate, int rate, String tabTopMsg) {
            this.tabTitle = tabTitle;
            this.tabCentent = tabCentent;
            this.isHaveRate = isHaveRate;
            this.rate = rate;
            this.tabTopMsg = tabTopMsg;
        }

        public TabItemEntity(String tabTitle, String tabCentent, boolean isHaveRate, int rate, String rateLeftTitle, String tabTopMsg) {
            this.tabTitle = tabTitle;
            this.tabCentent = tabCentent;
            this.isHaveRate = isHaveRate;
            this.rate = rate;
            this.rateLeftTitle = rateLeftTitle;
            this.tabTopMsg = tabTopMsg;
        }

        public boolean isHaveRate() {
            return isHaveRate;
        }

        public void setHaveRate(boolean haveRate) {
            isHaveRate = haveRate;
        }

        public int getRate() {
            return rate;
        }

        public void setRate(int rate) {
            this.rate = rate;
        }

        public String getTabTitle() {
            return tabTitle;
        }

        public void setTabTitle(String tabTitle) {
            this.tabTitle = tabTitle;
        }

        public String getTabCentent() {
            return tabCentent;
        }

        public void setTabCentent(String tabCentent) {
            this.tabCentent = tabCentent;
        }

        public String getTabTopMsg() {
            return tabTopMsg;
        }

        public void setTabTopMsg(String tabTopMsg) {
            this.tabTopMsg = tabTopMsg;
        }

        public String getRateLeftTitle() {
            return rateLeftTitle;
        }

        public void setRateLeftTitle(String rateLeftTitle) {
            this.rateLeftTitle = rateLeftTitle;
        }
    }
}
