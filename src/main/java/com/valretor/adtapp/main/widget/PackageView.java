/*
 * Vertical list of product packages. Each entry is a PackageEntity that pairs a drawable resource
 * id with a ProductEntity. createItemView inflates item_view_package_2 and hides the divider line
 * on the last position, using isEnd from the base list view. bindData reads only the wrapped
 * product and fills in the cover image, title, description, education subsidy, positive-review
 * count, original price and pay price. Null fields are replaced by empty text or zero before
 * formatting.
 */
package com.valretor.adtapp.main.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import cn.selrizo.commonlibrary.widget.BaseVerticalSimpleListView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valretor.adtapp.R;
import com.valretor.adtapp.constant.ApiConstant;
import com.valretor.adtapp.evaluation.response.ProductEntity;

public class PackageView extends BaseVerticalSimpleListView<PackageView.PackageEntity<ProductEntity>> {

    public static class PackageEntity<T> {
        /**
         * Drawable resource id stored with the entry; bindData here does not read it.
         */
        @DrawableRes
        private int bg;
        private T data;

        public PackageEntity(int bg, T data) {
            this.bg = bg;
            this.data = data;
        }

        public int getBg() {
            return bg;
        }

        public void setBg(int bg) {
            this.bg = bg;
        }

        public T getData() {
            return data;
        }

        public void setData(T data) {
            this.data = data;
        }
    }

    public PackageView(Context context) {
        super(context);
    }

    public PackageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PackageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View createItemView(PackageEntity<ProductEntity> itemData, int position) {
        View itemView = View.inflate(mContext, R.layout.item_view_package_2, null);
        boolean isEnd = isEnd(position);
        // The last item gets no divider line.
        itemView.findViewById(R.id.line).setVisibility(isEnd ? View.GONE : View.VISIBLE);

        return itemView;
    }

    @Override
    protected void bindData(View itemView, PackageEntity<ProductEntity> itemData, int position) {
        super.bindData(itemView, itemData, position);
        SimpleDraweeView simpleDraweeView = itemView.findViewById(R.id.simpleDraweeView);
        TextView titleTV = itemView.findViewById(R.id.tvTitle);
        TextView desTV = itemView.findViewById(R.id.tvDesc);
        TextView eduSubsidyTV = itemView.findViewById(R.id.tvEduSubsidy);
        TextView commentTV = itemView.findViewById(R.id.tvComment);
        TextView priceTV = itemView.findViewById(R.id.tvProductShowPrice);
        TextView priceDisCountTV = itemView.findViewById(R.id.tvProductPayPrice);
        // The wrapped product must be non-null, because its getters are called without a check.
        ProductEntity productEntity = itemData.getData();
        // The cover value is turned into a full image URL by ApiConstant before being loaded.
        String url = ApiConstant.getVisitImgUrl(productEntity.getCover());
        simpleDraweeView.setImageURI(url);
        String title = productEntity.getProductName();
        titleTV.setText(TextUtils.isEmpty(title) ? "" : title);
        desTV.setText(productEntity.getBriefIntroduction());
        String eduSubsidy = productEntity.getEduSubsidyPrice();
        eduSubsidy = eduSubsidy == null ? "" : eduSubsidy;
        // INVISIBLE rather than GONE keeps the row layout steady. A subsidy of "12" shows
        // "教育补贴￥12", while a missing one hides the label but still sets the text to "教育补贴￥".
        eduSubsidyTV.setVisibility(TextUtils.isEmpty(eduSubsidy) ? View.INVISIBLE : View.VISIBLE);
        eduSubsidyTV.setText("教育补贴￥" + eduSubsidy);
        Integer commentCount = productEntity.getCommentTotal();
        commentCount = commentCount == null ? 0 : commentCount;
        // A null comment total shows as "已有0人好评".
        commentTV.setText("已有" + commentCount + "人好评");
        String price = productEntity.getProductShowPrice();
        // A null show price prints as "原价￥0", and a null pay price prints as "￥0".
        price = price == null ? "0" : price;
        priceTV.setText("原价￥" + price);
        String discount = productEntity.getProductPayPrice();
        discount = discount == null ? "0" : discount;
        priceDisCountTV.setText("￥" + discount);
    }

}
