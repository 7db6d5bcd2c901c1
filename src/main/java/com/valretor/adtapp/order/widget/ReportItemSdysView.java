/*
 * Renders one report entry: a header of five TextViews and a list of content rows in llContainer.
 * setData copies the entity's header strings, clears llContainer, and appends one row per content
 * element from createItemCententView, passing the element's index so only rows after the first get
 * a top gap. Each row builds styled label text with the TextSizeColorUtil helper plus a bold span,
 * and hides its rate and content lines unless the data passes the checks below. The nested classes
 * hold the header data and the row data.
 */
package com.valretor.adtapp.order.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.selrizo.commonlibrary.util.ScreenUtil;
import cn.selrizo.commonlibrary.util.TextSizeColorUtil;

import com.valretor.adtapp.R;

import java.util.List;

public class ReportItemSdysView extends LinearLayout {

    private Context mContext;

    private TextView tvTitle;
    private TextView tvDesc;
    private TextView tvZw;
    private TextView tvSort;
    private TextView tvValue;

    private LinearLayout llContainer;

    public ReportItemSdysView(Context context) {
        this(context, null);
    }

    public ReportItemSdysView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflated with this as parent, so the findViewById calls below find the layout's children.
     */
    public ReportItemSdysView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;

        setOrientation(LinearLayout.VERTICAL);

        inflate(mContext, R.layout.item_report_sdys_view, this);

        tvTitle = findViewById(R.id.tvTitle);
        tvDesc = findViewById(R.id.tvDesc);
        tvZw = findViewById(R.id.tvZw);
        tvSort = findViewById(R.id.tvSort);
        tvValue = findViewById(R.id.tvValue);

        llContainer = findViewById(R.id.llContainer);
    }

    /**
     * The entity must not be null. Null header strings leave the TextViews empty, because
     * TextView.setText treats null as empty text.
     */
    public void setData(ReportItemSdysEntity data) {

        String title = data.getTitle();
        tvTitle.setText(title);

        String desc = data.getDescription();
        // A null or empty description becomes "" so the replace below never runs on null. Every
        // space then becomes a line break, so "alpha beta" shows on two lines.
        if(TextUtils.isEmpty(desc)) desc = "";
        desc = desc.replace(" ", "\n");
        tvDesc.setText(desc);

        String wx = data.getWx();
        tvZw.setText(wx);

        String sort = data.getSort();
        tvSort.setText(sort);

        String value = data.getValue();
        tvValue.setText(value);

        List<ReportItemSdysContentEntity> centents = data.getContents();

        // Rows are cleared before the null check, so a null or empty list also removes rows left
        // from an earlier call.
        llContainer.removeAllViews();
        if(centents != null && !centents.isEmpty()) {
            int size = centents.size();
            for (int i = 0; i < size; i++) {
                ReportItemSdysContentEntity centent = centents.get(i);
                llContainer.addView(createItemCententView(i, centent));
            }
        }

    }

    /**
     * Builds one content row from a freshly inflated layout; index only decides the top margin.
     */
    private View createItemCententView(int index, ReportItemSdysContentEntity centent) {
        View rootView = inflate(mContext, R.layout.item_report_sdys_centent_view, null);

        // A layout inflated with a null parent has no layout params, so the fallback creates
        // match-parent width and wrap-content height params.
        LinearLayout.LayoutParams rootLp = (LinearLayout.LayoutParams) rootView.getLayoutParams();
        if(rootLp == null) {
            rootLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        // The first row gets 0 and every later row gets 15 dp, giving gaps between rows but none
        // above the first.
        rootLp.topMargin = ScreenUtil.dip2px(mContext, index == 0 ? 0 : 15);
        rootView.setLayoutParams(rootLp);

        TextView tvTitle = rootView.findViewById(R.id.tvTitle);
        TextView tvDy = rootView.findViewById(R.id.tvDy);
        TextView tvZxl = rootView.findViewById(R.id.tvZxl);
        TextView tvContent = rootView.findViewById(R.id.tvContent);

        // The title is wrapped in corner brackets, and a null title shows as the text null inside
        // them.
        tvTitle.setText("【" + centent.title + "】");

        // Tabs and line breaks are removed everywhere in the text, not only at the ends, so "a\nb"
        // becomes "ab"; trim then drops outer spaces. A null definition yields the word null after
        // the label.
        String dy = "定义: " + centent.getDingyi();
        dy = dy.replace("\t", "").replace("\n", "").trim();
        // Range 0 to 3 covers the three-character label and its colon but not the space after it.
        // The bold span is set over the same range on the Spannable that changeColor returns.
        Spannable dySpannable = TextSizeColorUtil.changeColor(dy, 0, 3, ContextCompat.getColor(mContext, R.color.white), ContextCompat.getColor(mContext, R.color.white));
        dySpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDy.setText(dySpannable);

        tvZxl.setVisibility(View.GONE);
        // The rate line starts hidden and is shown only if the rate parses as an int; the parsed
        // value is discarded. "50" shows as the label, 50 and a percent sign. "12.5", "" or an
        // out-of-range number throws, the exception is swallowed, and the line stays hidden.
        if(centent.rate != null) {
            try {
                Integer.parseInt(centent.rate);
                tvZxl.setVisibility(View.VISIBLE);
                // Range 0 to 4 covers the four-character label with its colon.
                Spannable zxlSpannable = TextSizeColorUtil.changeColor("展现率: " + centent.rate + "%", 0, 4, ContextCompat.getColor(mContext, R.color.white), ContextCompat.getColor(mContext, R.color.white));
                zxlSpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvZxl.setText(zxlSpannable);
            } catch (Exception ignore) {

            }

        }

        // The content line is shown only for non-empty text.
        tvContent.setVisibility(View.GONE);
        if(!TextUtils.isEmpty(centent.centent)) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(centent.centent);
        }

        return rootView;
    }

    /**
     * Header data read by setData. contents supplies the rows in list order.
     */
    public static class ReportItemSdysEntity {

        private String title;
        private String wx;
        private String sort;
        private String value;
        private String description;

        private List<ReportItemSdysContentEntity> contents;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getWx() {
            return wx;
        }

        public void setWx(String wx) {
            this.wx = wx;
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

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public List<ReportItemSdysContentEntity> getContents() {
            return contents;
        }

        public void setContents(List<ReportItemSdysContentEntity> contents) {
            this.contents = contents;
        }
    }

    /**
     * One content row: title, definition text, rate string and body text, read by
     * createItemCententView through direct field access and getters.
     */
    public static class ReportItemSdysContentEntity {

        private String title;
        private String dingyi;
        private String rate;
        private String centent;

        public ReportItemSdysContentEntity(String title, String dingyi, String rate, String centent) {
            this.title = title;
            this.dingyi = dingyi;
            this.rate = rate;
            this.centent = centent;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDingyi() {
            return dingyi;
        }

        public void setDingyi(String dingyi) {
            this.dingyi = dingyi;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getCentent() {
            return centent;
        }

        public void setCentent(String centent) {
            this.centent = centent;
        }
    }
}
