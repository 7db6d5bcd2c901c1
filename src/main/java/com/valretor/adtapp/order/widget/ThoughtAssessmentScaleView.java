/*
 * Inflates a fixed layout into this LinearLayout, caches its text views, then fills them from two
 * scale entities. setData sets a left and a right heading, each a fixed prefix followed by the
 * given text, and places fields f1 through f5 of SwPIEntity and SwLGEntity side by side, the Pi
 * value in one view and the Lg value in its partner.
 */
package com.valretor.adtapp.order.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valretor.adtapp.R;
import com.valretor.adtapp.order.response.SwLGEntity;
import com.valretor.adtapp.order.response.SwPIEntity;

/**
 * 思维评估量表视图
 */
public class ThoughtAssessmentScaleView extends LinearLayout {
    private Context mContext;
    private TextView tvToRenPi;
    private TextView tvToShiPi;
    private TextView tvToRenLg;
    private TextView tvToShiLg;
    private TextView tvZhiTiPi;
    private TextView tvShengYinPi;
    private TextView tvShiXiangPi;
    private TextView tvZhiTiLg;
    private TextView tvShengYinLg;
    private TextView tvShiXiangLg;
    private TextView tvLeftHort;
    private TextView tvRightHort;

    public ThoughtAssessmentScaleView(Context context) {
        this(context, null);
    }

    public ThoughtAssessmentScaleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThoughtAssessmentScaleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // Passing this as the root attaches the inflated views as children, so the findViewById
        // calls below find them; the layout must contain every id looked up here.
        View.inflate(mContext, R.layout.view_thought_assessment_scale, this);
        tvLeftHort = findViewById(R.id.tvLeftHort);
        tvRightHort = findViewById(R.id.tvRightHort);

        tvToRenPi = findViewById(R.id.tvToRenPi);
        tvToShiPi = findViewById(R.id.tvToShiPi);

        tvToRenLg = findViewById(R.id.tvToRenLg);
        tvToShiLg = findViewById(R.id.tvToShiLg);

        tvZhiTiPi = findViewById(R.id.tvZhiTiPi);
        tvShengYinPi = findViewById(R.id.tvShengYinPi);
        tvShiXiangPi = findViewById(R.id.tvShiXiangPi);

        tvZhiTiLg = findViewById(R.id.tvZhiTiLg);
        tvShengYinLg = findViewById(R.id.tvShengYinLg);
        tvShiXiangLg = findViewById(R.id.tvShiXiangLg);
    }


    /**
     * Both entities must be non-null, since their getters are called directly; a null string from
     * either one leaves the matching text view empty.
     */
    public void setData(String leftContent, String rightContent, SwPIEntity swPiEntity, SwLGEntity swLgEntity) {
        tvLeftHort.setText("左脑" + leftContent);
        tvRightHort.setText("右脑" + rightContent);

        // Each pair puts field n of the Pi entity and field n of the Lg entity into the two views
        // of the same row.
        tvToRenPi.setText(swPiEntity.getF1());
        tvToRenLg.setText(swLgEntity.getF1());

        tvToShiPi.setText(swPiEntity.getF2());
        tvToShiLg.setText(swLgEntity.getF2());

        tvZhiTiPi.setText(swPiEntity.getF3());
        tvZhiTiLg.setText(swLgEntity.getF3());

        tvShengYinPi.setText(swPiEntity.getF4());
        tvShengYinLg.setText(swLgEntity.getF4());

        tvShiXiangPi.setText(swPiEntity.getF5());
        tvShiXiangLg.setText(swLgEntity.getF5());

    }
}
