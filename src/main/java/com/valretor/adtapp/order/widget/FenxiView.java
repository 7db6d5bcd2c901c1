/*
 * Renders a vertical list of analysis entries on top of the BaseVerticalSimpleListView base. Each
 * entry has a title, a body, a tip label and tip text. createItemView supplies one inflated item
 * per entry and bindData fills its four text views. The constructor adds 20 dp horizontal padding.
 */
package com.valretor.adtapp.order.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.selrizo.commonlibrary.util.ScreenUtil;
import cn.selrizo.commonlibrary.widget.BaseVerticalSimpleListView;

import com.valretor.adtapp.R;

public class FenxiView extends BaseVerticalSimpleListView<FenxiView.FenXiEntity> {
    public FenxiView(Context context) {
        this(context, null);
    }

    public FenxiView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FenxiView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // mContext comes from the base class; the padding is applied once, at construction.
        int py = ScreenUtil.dip2px(mContext, 20);
        setPadding(py, 0, py, 0);
    }

    @Override
    protected View createItemView(FenXiEntity entity, int position) {
        // Inflating with a null parent leaves no layout params on the root, so the fallback below
        // normally supplies MATCH_PARENT width and wrapped height.
        View itemView = View.inflate(mContext, R.layout.item_fenxi_view, null);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) itemView.getLayoutParams();
        if (lp == null) {
            lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        // Only items after the first get a 20 dp top margin, which spaces the items apart without
        // adding a gap above the list.
        if (position != 0) {
            lp.topMargin = ScreenUtil.dip2px(mContext, 20);
        }
        itemView.setLayoutParams(lp);
        return itemView;
    }

    @Override
    protected void bindData(View itemView, FenXiEntity entity, int position) {
        super.bindData(itemView, entity, position);
        TextView tvFenXiTitle = itemView.findViewById(R.id.tvFenXiTitle);
        TextView tvFenXiContent = itemView.findViewById(R.id.tvFenXiContent);
        TextView tvFenXiTip = itemView.findViewById(R.id.tvFenXiTip);
        TextView tvFenXiTipContent = itemView.findViewById(R.id.tvFenXiTipContent);
        // Concatenating with "" turns a null field into the literal text null rather than failing.
        tvFenXiTitle.setText("" + entity.getTitle());
        tvFenXiContent.setText("" + entity.getContent());
        // The tip label falls back to 【温馨提示】 when tipTitle is null or empty. This is always the
        // case for entities built with the three-argument constructor.
        tvFenXiTip.setText(TextUtils.isEmpty(entity.getTipTitle()) ? "【温馨提示】" : entity.getTipTitle());
        tvFenXiTipContent.setText("" + entity.getTipContent());
    }

    public static class FenXiEntity {
        private String title;
        private String content;
        private String tipTitle;
        private String tipContent;

        public FenXiEntity(String title, String content, String tipTitle, String tipContent) {
            this.title = title;
            this.content = content;
            this.tipTitle = tipTitle;
            this.tipContent = tipContent;
        }

        /**
         * Leaves tipTitle null, so the default tip label is shown.
         */
        public FenXiEntity(String title, String content, String tipContent) {
            this.title = title;
            this.content = content;
            this.tipContent = tipContent;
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

        public String getTipTitle() {
            return tipTitle;
        }

        public void setTipTitle(String tipTitle) {
            this.tipTitle = tipTitle;
        }

        public String getTipContent() {
            return tipContent;
        }

        public void setTipContent(String tipContent) {
            this.tipContent = tipContent;
        }
    }
}
