/*
 * Shows a vertical list of ReportItemSdysView rows on top of BaseVerticalSimpleListView:
 * createItemView makes one ReportItemSdysView per entry, and bindData hands that entry to it. The
 * constructor itself builds a one-entry list with four identical content rows and passes it to
 * setData, so the view has rows to show right after construction.
 */
package com.valretor.adtapp.order.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import cn.selrizo.commonlibrary.widget.BaseVerticalSimpleListView;

import java.util.ArrayList;
import java.util.List;

public class ReportItemSdysGroupView extends BaseVerticalSimpleListView<ReportItemSdysView.ReportItemSdysEntity> {

    public ReportItemSdysGroupView(Context context) {
        this(context, null);
    }

    public ReportItemSdysGroupView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReportItemSdysGroupView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Sample entry. Its rate "50" parses as an integer, so each of its four rows shows the
        // rate line in ReportItemSdysView.
        ReportItemSdysView.ReportItemSdysEntity sdysEntity = new ReportItemSdysView.ReportItemSdysEntity();
        sdysEntity.setWx("R1");
        sdysEntity.setSort("1");
        sdysEntity.setTitle("语文");
        sdysEntity.setValue("10");

        List<ReportItemSdysView.ReportItemSdysContentEntity> contentEntities = new ArrayList<>();
        contentEntities.add(new ReportItemSdysView.ReportItemSdysContentEntity("测试", "测试", "50", "测试"));
        contentEntities.add(new ReportItemSdysView.ReportItemSdysContentEntity("测试", "测试", "50", "测试"));
        contentEntities.add(new ReportItemSdysView.ReportItemSdysContentEntity("测试", "测试", "50", "测试"));
        contentEntities.add(new ReportItemSdysView.ReportItemSdysContentEntity("测试", "测试", "50", "测试"));

        sdysEntity.setContents(contentEntities);

        List<ReportItemSdysView.ReportItemSdysEntity> testData = new ArrayList<>();
        testData.add(sdysEntity);

        setData(testData);

    }

    @Override
    protected View createItemView(ReportItemSdysView.ReportItemSdysEntity data, int position) {
        // mContext comes from the base class. A new row view is created on each call and gets no
        // data here; bindData fills it.
        return new ReportItemSdysView(mContext);
    }

    @Override
    protected void bindData(View v, ReportItemSdysView.ReportItemSdysEntity data, int position) {
        super.bindData(v, data, position);

        ((ReportItemSdysView) v).setData(data);

    }
}
