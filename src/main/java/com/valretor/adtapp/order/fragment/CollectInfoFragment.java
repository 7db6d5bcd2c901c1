/*
 * Shows one collected user record passed in through the fragment arguments. initParams unpacks the
 * status and the CollectInfoEntity that getInstance stored, and bindData then fills the detail
 * rows and the order timeline from that entity, so bindTopCollectInfo depends on initParams having
 * set mCollectInfoEntity first. Empty text fields are shown as 未知. Rows that belong to a single
 * identity type stay hidden unless that type is selected. The timeline is built from the entity's
 * own getStatus, not from the status argument, and gains one node for each stage that status has
 * reached.
 */
package com.valretor.adtapp.order.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.selrizo.commonlibrary.widget.defaultitemview.DefaultItemView;

import com.valretor.adtapp.R;
import com.valretor.adtapp.base.BaseAdtAppFragment;
import com.valretor.adtapp.constant.AdtAppConstant;
import com.valretor.adtapp.order.response.CollectInfoEntity;
import com.valretor.adtapp.order.response.OrderNodeEntity;
import com.valretor.adtapp.order.widget.OrderNodeView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 采集信息
 */

public class CollectInfoFragment extends BaseAdtAppFragment {
    /**
     * Argument keys shared by getInstance, which writes them, and initParams, which reads them
     * back.
     */
    private static final String PARAM_STATUS = "param_status";
    private static final String PARAM_COLLECT_INFO = "param_collect_info";
    //状态值
    private Integer mStatus;
    //采集的用户信息
    private CollectInfoEntity mCollectInfoEntity;

    @BindView(R.id.viewName)
    DefaultItemView viewName;
    @BindView(R.id.viewBirthday)
    DefaultItemView viewBirthday;
    @BindView(R.id.viewIdentity)
    DefaultItemView viewIdentity;
    @BindView(R.id.viewClass)
    DefaultItemView viewClass;
    @BindView(R.id.viewSex)
    DefaultItemView viewSex;
    @BindView(R.id.viewPhone)
    DefaultItemView viewPhone;
    @BindView(R.id.viewSchool)
    DefaultItemView viewSchool;
    @BindView(R.id.viewCompany)
    DefaultItemView viewCompany;
    @BindView(R.id.viewOther)
    DefaultItemView viewOther;

    @BindView(R.id.viewOrderNode)
    OrderNodeView viewOrderNode;

    /**
     * The Bundle keeps both values across fragment recreation. The entity is written with
     * putSerializable and read back in initParams with getSerializable.
     */
    public static Fragment getInstance(Integer status, CollectInfoEntity collectInfoEntity) {
        Fragment collectInfoFragment = new CollectInfoFragment();
        Bundle args = new Bundle();
        args.putInt(PARAM_STATUS, status);
        args.putSerializable(PARAM_COLLECT_INFO, collectInfoEntity);
        collectInfoFragment.setArguments(args);
        return collectInfoFragment;
    }

    @Override
    protected void initParams() {
        super.initParams();
        Bundle bundle = getArguments();
        if (null == bundle) {
            return;
        }
        // When the key is absent, mStatus becomes 10.
        mStatus = bundle.getInt(PARAM_STATUS, 10);
        mCollectInfoEntity = (CollectInfoEntity) bundle.getSerializable(PARAM_COLLECT_INFO);
    }

    @Override
    protected void bindData() {
        super.bindData();
        bindTopCollectInfo();
    }

    private void bindTopCollectInfo() {
        String name = mCollectInfoEntity.getCollectName();
        name = TextUtils.isEmpty(name) ? "未知" : name;
        viewName.setDefaultCenterText(name);
        Integer sex = mCollectInfoEntity.getCollectGender();
        // A null gender falls back to SEX_NONE, which matches neither branch below, so the row
        // keeps 未知.
        sex = null == sex ? AdtAppConstant.SEX_NONE : sex;
        String strSex = "未知";
        if (sex == AdtAppConstant.SEX_MAN) {
            strSex = "男";
        } else if (AdtAppConstant.SEX_WOMAN == sex) {
            strSex = "女";
        }
        viewSex.setDefaultCenterText(strSex);
        Date birth = mCollectInfoEntity.getCollectBirthday();
        String strBirthday = "未知";
        if (null != birth) {
            // Calendar.MONTH counts from zero, hence the +1. The format does not zero-pad, so 5
            // March 2008 prints as "2008-3-5". The fields are read in the device's default time
            // zone.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(birth);
            strBirthday = String.format(Locale.CHINA, "%s-%s-%s"
                    , calendar.get(Calendar.YEAR)
                    , calendar.get(Calendar.MONTH) + 1
                    , calendar.get(Calendar.DATE));
        }
        viewBirthday.setDefaultCenterText(strBirthday);
        String phone = mCollectInfoEntity.getCollectPhone();
        phone = TextUtils.isEmpty(phone) ? "未知" : phone;
        viewPhone.setDefaultCenterText(phone);

        Integer userType = mCollectInfoEntity.getCollectUserType();
        // Every identity-specific row is hidden and the identity reset to 未知 before branching.
        // This way only the branch taken makes rows visible, and a null or unrecognised user type
        // leaves them all hidden.
        viewSchool.setVisibility(View.GONE);
        viewCompany.setVisibility(View.GONE);
        viewOther.setVisibility(View.GONE);
        viewClass.setVisibility(View.GONE);
        viewIdentity.setDefaultCenterText("未知");
        if (null != userType) {
            //学生
            if (userType == AdtAppConstant.TYPE_IDENTITY_STUDENT) {
                viewSchool.setVisibility(View.VISIBLE);
                viewClass.setVisibility(View.VISIBLE);
                viewIdentity.setDefaultCenterText("学生");
                String school = mCollectInfoEntity.getCollectUserSchool();
                String clazz = mCollectInfoEntity.getCollectUserClass();
                viewSchool.setDefaultCenterText(TextUtils.isEmpty(school) ? "未知" : school);
                viewClass.setDefaultCenterText(TextUtils.isEmpty(clazz) ? "未知" : clazz);
            } else if (userType == AdtAppConstant.TYPE_IDENTITY_OFFICE) {
                viewCompany.setVisibility(View.VISIBLE);
                viewIdentity.setDefaultCenterText("单位机构");
                String company = mCollectInfoEntity.getCollectCompany();
                company = TextUtils.isEmpty(company) ? "未知" : company;
                viewCompany.setDefaultCenterText(company);
            } else if (userType == AdtAppConstant.TYPE_IDENTITY_OTHER) {
                Integer occupation = mCollectInfoEntity.getCollectOccupation();
                // The occupation is used as an index into COLLECT_OCCUPATION_NAME, so it is
                // bounds-checked first. A null or out-of-range value leaves the other row hidden
                // and the identity at 未知.
                if (null != occupation && occupation >= 0
                        && occupation < AdtAppConstant.COLLECT_OCCUPATION_NAME.length) {
                    viewOther.setVisibility(View.VISIBLE);
                    viewIdentity.setDefaultCenterText("其他");
                    viewOther.setDefaultCenterText(AdtAppConstant.COLLECT_OCCUPATION_NAME[occupation]);
                }
            }
        }

        // Nodes are appended in ascending stage order, so the list reads chronologically. The
        // thresholds for 10 and 30 are strict while the rest are inclusive. For example, status 30
        // yields nodes 10, 13 and 22, and status 31 adds node 30.
        Integer status = mCollectInfoEntity.getStatus();
        List<OrderNodeView.OrderNodeItemEntity> entities = new ArrayList<>();
        if (status > 10) {
            OrderNodeEntity collectionReservation = mCollectInfoEntity.getCollectionReservation();
            entities.add(new OrderNodeView.OrderNodeItemEntity(10, R.color.order_node_appointment_collection_left_flag_bg
                    , "采集预约", collectionReservation));
        }
        if (status >= 13) {
            OrderNodeEntity finishCollection = mCollectInfoEntity.getFinishCollection();
            entities.add(new OrderNodeView.OrderNodeItemEntity(13, R.color.order_node_complete_collection_left_flag_bg
                    , "完成采集", finishCollection));
        }
        if (status >= 22) {
            OrderNodeEntity finishInterpreta = mCollectInfoEntity.getFinishInterpreta();
            entities.add(new OrderNodeView.OrderNodeItemEntity(22, R.color.order_node_complete_interpretation_left_flag_bg
                    , "完成判读", finishInterpreta));
        }
        if (status > 30) {
            OrderNodeEntity analysisReservation = mCollectInfoEntity.getAnalysisReservation();
            entities.add(new OrderNodeView.OrderNodeItemEntity(30, R.color.order_node_appointment_analysis_left_flag_bg
                    , "分析预约", analysisReservation));
        }
        if (status >= 32) {
            OrderNodeEntity finishAnalysis = mCollectInfoEntity.getFinishAnalysis();
            entities.add(new OrderNodeView.OrderNodeItemEntity(32, R.color.order_node_complete_analysis_left_flag_bg
                    , "完成分析", finishAnalysis));
        }
        if (status >= 33) {
            OrderNodeEntity analysisReportComment = mCollectInfoEntity.getAnalysisReportComment();
            entities.add(new OrderNodeView.OrderNodeItemEntity(33, R.color.order_node_complete_postscript_analysis_left_flag_bg
                    , "测评附言", analysisReportComment));
        }
        if (status >= 40) {
            OrderNodeEntity orderComment = mCollectInfoEntity.getOrderComment();
            entities.add(new OrderNodeView.OrderNodeItemEntity(40, R.color.order_node_complete_comment_left_flag_bg
                    , "用户评价", orderComment));
        }
        // The list is empty when the status is 10 or lower.
        viewOrderNode.setData(entities);
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.fragment_collect_info;
    }
}
