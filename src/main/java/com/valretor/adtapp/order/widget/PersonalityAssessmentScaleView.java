/*
 * Shows a personality assessment scale as two stacked rows, each built from five fingers. The
 * caller passes in finger, qdz and qdz-sort maps, plus an optional rc map, and `setData` copies
 * their L1–L5 and R1–R5 values into two `PersonalityAssessmentScaleItemEntity` objects. One entity
 * goes to each child row. The two rows are created and added in the constructor, so `setData` may
 * be called at any time after construction and can be called again to replace both rows.
 */
package com.valretor.adtapp.order.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import cn.selrizo.commonlibrary.util.ScreenUtil;

import com.valretor.adtapp.R;
import com.valretor.adtapp.order.response.FingerMapEntity;
import com.valretor.adtapp.order.response.FingerMapEntity.FingerEntity;
import com.valretor.adtapp.order.response.QdzMapEntity;
import com.valretor.adtapp.order.response.QdzSortMapEntity;
import com.valretor.adtapp.order.response.RcMapEntity;
import com.valretor.adtapp.order.widget.PersonalityAssessmentScaleItemView.PersonalityAssessmentScaleItemEntity;

import java.util.ArrayList;
import java.util.List;

public class PersonalityAssessmentScaleView extends LinearLayout {
    
    private Context mContext;

    /**
     * Upper row; after `setData` it shows the R-side fingers under the title "左脑（理性脑）".
     */
    private PersonalityAssessmentScaleItemView mTopMind;
    /**
     * Lower row; after `setData` it shows the L-side fingers under the title "右脑（感性脑）".
     */
    private PersonalityAssessmentScaleItemView mBottomtMind;

    public PersonalityAssessmentScaleView(Context context) {
        this(context, null);
    }

    public PersonalityAssessmentScaleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalityAssessmentScaleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.drawable.shape_personality_assement_bg);
        initView();
    }

    /**
     * Both rows get 20dp of horizontal padding. Only the top row gets top padding and only the
     * bottom row gets bottom padding, so together they read as one padded block on this view's
     * background.
     */
    private void initView() {
        mTopMind = new PersonalityAssessmentScaleItemView(mContext);
        mTopMind.setPadding(ScreenUtil.dip2px(mContext, 20), ScreenUtil.dip2px(mContext, 10), ScreenUtil.dip2px(mContext, 20), 0);
        mBottomtMind = new PersonalityAssessmentScaleItemView(mContext);
        mBottomtMind.setPadding(ScreenUtil.dip2px(mContext, 20), 0, ScreenUtil.dip2px(mContext, 20), ScreenUtil.dip2px(mContext, 20));
        addView(mTopMind);
        addView(mBottomtMind);
    }

    /**
     * Same as the four-argument overload with no rc map, so neither row is given an rc list.
     */
    public void setData(FingerMapEntity fingerMapEntity, 
    QdzMapEntity qdzMapEntity, QdzSortMapEntity sortMapEntity) {
        setData(fingerMapEntity, qdzMapEntity, sortMapEntity, null);
    }

    /**
     * The finger, qdz and sort maps must be non-null, and every `FingerEntity` from L1–L5 and
     * R1–R5 must be non-null, because `getFname` is called on each one. Only the rc map may be
     * null. Every list built here is index-aligned: position i in the labels, names, rc, qdz and
     * sort lists all describe the same finger.
     */
    public void setData(FingerMapEntity fingerMapEntity,
    QdzMapEntity qdzMapEntity, QdzSortMapEntity sortMapEntity, RcMapEntity rcMapEntity) {
        // 右脑
        PersonalityAssessmentScaleItemEntity left = new PersonalityAssessmentScaleItemEntity();
        // This entity is filled from the L1–L5 keys and ends up in the bottom row. Its
        // `setHaveBottomLine(false)` matches its place as the last row.
        left.setBg(R.drawable.shape_personality_assement_right_bg);
        left.setHaveBottomLine(false);
        left.setLineColor(R.color.white);
        left.setTitle("右脑（感性脑）");
        FingerEntity l1 = fingerMapEntity.getL1();
        String l11 = qdzMapEntity.getL1();
        String l12 = sortMapEntity.getL1();
        FingerEntity l2 = fingerMapEntity.getL2();
        String l21 = qdzMapEntity.getL2();
        String l22 = sortMapEntity.getL2();
        FingerEntity l3 = fingerMapEntity.getL3();
        String l31 = qdzMapEntity.getL3();
        String l32 = sortMapEntity.getL3();
        FingerEntity l4 = fingerMapEntity.getL4();
        String l41 = qdzMapEntity.getL4();
        String l42 = sortMapEntity.getL4();
        FingerEntity l5 = fingerMapEntity.getL5();
        String l51 = qdzMapEntity.getL5();
        String l52 = sortMapEntity.getL5();
        // Fixed labels for the five L-side positions. Index 0 is "左1", paired with L1 values in
        // every other list.
        List<String> zw = new ArrayList<>(5);
        zw.add("左1");
        zw.add("左2");
        zw.add("左3");
        zw.add("左4");
        zw.add("左5");
        left.setZw(zw);
        List<String> xm = new ArrayList<>(5);
        xm.add(l1.getFname());
        xm.add(l2.getFname());
        xm.add(l3.getFname());
        xm.add(l4.getFname());
        xm.add(l5.getFname());
        left.setXm(xm);
        // When no rc map is given, `setRc` is never called, so this entity keeps whatever rc list
        // it had by default.
        if (rcMapEntity != null) {
            List<String> rc = new ArrayList<>(5);
            rc.add(rcMapEntity.getL1());
            rc.add(rcMapEntity.getL2());
            rc.add(rcMapEntity.getL3());
            rc.add(rcMapEntity.getL4());
            rc.add(rcMapEntity.getL5());
            left.setRc(rc);
        }
        List<String> qdz = new ArrayList<>(5);
        qdz.add(l11);
        qdz.add(l21);
        qdz.add(l31);
        qdz.add(l41);
        qdz.add(l51);
        left.setQdz(qdz);
        List<String> qdzSort = new ArrayList<>(5);
        qdzSort.add(l12);
        qdzSort.add(l22);
        qdzSort.add(l32);
        qdzSort.add(l42);
        qdzSort.add(l52);
        // The sort values become the entity's `px` list, kept in the same L1–L5 order as the qdz
        // values above.
        left.setPx(qdzSort);
        // 左脑
        PersonalityAssessmentScaleItemEntity right = new PersonalityAssessmentScaleItemEntity();
        // Mirror of the block above, filled from R1–R5. It is the only row drawn with a bottom
        // divider line, in gray, because it sits on top.
        right.setBg(R.drawable.shape_personality_assement_left_bg);
        right.setHaveBottomLine(true);
        right.setLineColor(R.color.gray_d8);
        right.setTitle("左脑（理性脑）");
        FingerEntity r1 = fingerMapEntity.getR1();
        String r11 = qdzMapEntity.getR1();
        String r12 = sortMapEntity.getR1();
        FingerEntity r2 = fingerMapEntity.getR2();
        String r21 = qdzMapEntity.getR2();
        String r22 = sortMapEntity.getR2();
        FingerEntity r3 = fingerMapEntity.getR3();
        String r31 = qdzMapEntity.getR3();
        String r32 = sortMapEntity.getR3();
        FingerEntity r4 = fingerMapEntity.getR4();
        String r41 = qdzMapEntity.getR4();
        String r42 = sortMapEntity.getR4();
        FingerEntity r5 = fingerMapEntity.getR5();
        String r51 = qdzMapEntity.getR5();
        String r52 = sortMapEntity.getR5();
        List<String> zw1 = new ArrayList<>(5);
        zw1.add("右1");
        zw1.add("右2");
        zw1.add("右3");
        zw1.add("右4");
        zw1.add("右5");
        right.setZw(zw1);
        List<String> xm1 = new ArrayList<>(5);
        xm1.add(r1.getFname());
        xm1.add(r2.getFname());
        xm1.add(r3.getFname());
        xm1.add(r4.getFname());
        xm1.add(r5.getFname());
        right.setXm(xm1);
        if (rcMapEntity != null) {
            List<String> rc1 = new ArrayList<>(5);
            rc1.add(rcMapEntity.getR1());
            rc1.add(rcMapEntity.getR2());
            rc1.add(rcMapEntity.getR3());
            rc1.add(rcMapEntity.getR4());
            rc1.add(rcMapEntity.getR5());
            right.setRc(rc1);
        }
        List<String> qdz1 = new ArrayList<>(5);
        qdz1.add(r11);
        qdz1.add(r21);
        qdz1.add(r31);
        qdz1.add(r41);
        qdz1.add(r51);
        right.setQdz(qdz1);
        List<String> qdzSort1 = new ArrayList<>(5);
        qdzSort1.add(r12);
        qdzSort1.add(r22);
        qdzSort1.add(r32);
        qdzSort1.add(r42);
        qdzSort1.add(r52);
        right.setPx(qdzSort1);

        // The R-side entity goes to the top row and the L-side entity to the bottom row,
        // regardless of the variable names.
        mTopMind.setData(right);
        mBottomtMind.setData(left);
    }
}
