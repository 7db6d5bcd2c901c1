/*
 * Shows a vertical list of coupon usage records, one inflated row per CouponRecordEntity. The base
 * list view calls createItemView to build each row and then bindData to fill it. This subclass
 * supplies the row layout and copies the serial number and use time into its two text views.
 */
package com.valretor.adtapp.mine.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.selrizo.commonlibrary.widget.BaseVerticalSimpleListView;

import com.valretor.adtapp.R;
import com.valretor.adtapp.mine.response.CouponRecordEntity;

public class CouponUsageRecordView extends BaseVerticalSimpleListView<CouponRecordEntity> {

    public CouponUsageRecordView(Context context) {
        super(context);
    }

    public CouponUsageRecordView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CouponUsageRecordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflates a new row on every call and ignores the entity and the index. mContext comes from
     * the base class.
     */
    @Override
    protected View createItemView(CouponRecordEntity couponRecordEntity, int i) {
        return View.inflate(mContext, R.layout.item_coupon_usage_record, null);
    }

    @Override
    protected void bindData(View view, CouponRecordEntity couponRecordEntity, int i) {
        super.bindData(view, couponRecordEntity, i);

        String serialNumber = couponRecordEntity.getSerialNumber();

        // A null or empty value becomes an empty string, so the text view is cleared rather than
        // handed null.
        if (TextUtils.isEmpty(serialNumber)) {
            serialNumber = "";
        }

        String time = couponRecordEntity.getUseTime();

        if (TextUtils.isEmpty(time)) {
            time = "";
        }


        // The views are looked up on every bind. Both ids must exist in item_coupon_usage_record,
        // or the setText calls below throw NullPointerException.
        TextView mTvSerialNumber = view.findViewById(R.id.tvSerialNumber);
        TextView mTvTime = view.findViewById(R.id.tvTime);

        mTvSerialNumber.setText(serialNumber);
        mTvTime.setText(time);

    }
}
