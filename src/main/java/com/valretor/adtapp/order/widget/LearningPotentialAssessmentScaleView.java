/*
 * Shows an assessment-scale panel inflated from a layout. It holds five score texts, left and
 * right values formatted as 左…度 and 右…度, and an optional row for tfrc and afrc. The constructor
 * inflates the layout into this view and caches every text view, so either setData overload can be
 * called afterwards.
 */
package com.valretor.adtapp.order.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valretor.adtapp.R;

/**
 * @desc: 学习潜力答卷——评估量表
 */
public class LearningPotentialAssessmentScaleView extends LinearLayout {
    private Context mContext;

    //视觉
    private TextView tvShijue;
    //听觉
    private TextView tvTingjue;
    private TextView tvTijue;
    private TextView tvGousi;
    private TextView tvDongji;
    //左侧
    private TextView tvLeftAdt;
    //右侧
    private TextView tvRightAdt;
    //仅在有 tfrc、afrc 数据时显示
    private View viewTAfrcLine;
    private LinearLayout llTAfrcContainer;
    private TextView tvTfrc;
    private TextView tvAfrc;


    public LearningPotentialAssessmentScaleView(Context context) {
        this(context, null);
    }

    public LearningPotentialAssessmentScaleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LearningPotentialAssessmentScaleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        setOrientation(VERTICAL);
        initViews();
    }

    private void initViews() {
        // Inflating with this as the parent attaches the layout directly, so findViewById below
        // searches it.
        View.inflate(mContext, R.layout.item_learning_potential_assessment_scale, this);
        tvShijue = findViewById(R.id.tvShijue);
        tvTingjue = findViewById(R.id.tvTingjue);
        tvTijue = findViewById(R.id.tvTijue);
        tvGousi = findViewById(R.id.tvGousi);
        tvDongji = findViewById(R.id.tvDongji);
        tvLeftAdt = findViewById(R.id.tvLeftAdt);
        tvRightAdt = findViewById(R.id.tvRightAdt);
        viewTAfrcLine = findViewById(R.id.viewTAfrcLine);
        llTAfrcContainer = findViewById(R.id.llTAfrcContainer);
        tvTfrc = findViewById(R.id.tvTfrc);
        tvAfrc = findViewById(R.id.tvAfrc);
    }

    /**
     * This overload leaves the visibility of the tfrc/afrc row untouched. The row keeps whatever
     * the layout or an earlier nine-argument call set.
     */
    public void setData(String shijue, String tingjue, String tijue, String gousi, String dongji, String leftAdt, String rightAdt) {
        // Each value is concatenated with "", so a null argument appears as the text null.
        tvShijue.setText("" + shijue);
        tvTingjue.setText("" + tingjue);
        tvTijue.setText("" + tijue);
        tvGousi.setText("" + gousi);
        tvDongji.setText("" + dongji);
        // For leftAdt "15" this shows 左15度; the right side uses 右 the same way.
        tvLeftAdt.setText("左" + leftAdt + "度");
        tvRightAdt.setText("右" + rightAdt + "度");
    }

    public void setData(String shijue, String tingjue, String tijue, String gousi, String dongji, String leftAdt, String rightAdt, String tfrc, String afrc) {
        tvShijue.setText("" + shijue);
        tvTingjue.setText("" + tingjue);
        tvTijue.setText("" + tijue);
        tvGousi.setText("" + gousi);
        tvDongji.setText("" + dongji);
        tvLeftAdt.setText("左" + leftAdt + "度");
        tvRightAdt.setText("右" + rightAdt + "度");
        // Both parts are hidden first, so the row shows only when tfrc and afrc are both
        // non-empty. For tfrc "12" with afrc "", it stays hidden.
        viewTAfrcLine.setVisibility(GONE);
        llTAfrcContainer.setVisibility(GONE);
        if (!TextUtils.isEmpty(tfrc) && !TextUtils.isEmpty(afrc)) {
            viewTAfrcLine.setVisibility(VISIBLE);
            llTAfrcContainer.setVisibility(VISIBLE);
            tvTfrc.setText("" + tfrc);
            tvAfrc.setText("" + afrc);
        }
    }

}
