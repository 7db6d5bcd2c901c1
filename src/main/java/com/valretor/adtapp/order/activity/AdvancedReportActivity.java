/*
 * Shows one order's advanced report: it reads an order id from the launching Intent, fetches the
 * report with a GET request, and fills a fixed set of report views from the response. bindData
 * starts the request and puts the EmptyLayout that wraps the scroll view into its loading state.
 * AdvacedReportCallback then either renders the data through handleAdvancedReportData and shows
 * the content, or switches the layout to its error or empty state. Tapping the error or empty view
 * repeats the same request. The optional sections under the report settings each hide their own
 * container when their list is missing, so only sections with data are shown.
 */
package com.valretor.adtapp.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.collection.ArrayMap;

import butterknife.BindView;

import cn.selrizo.autonet_api.abstracts.AbsAutoNetCallback;
import cn.selrizo.autonet_api.error.EmptyError;
import cn.selrizo.commonlibrary.util.FrescoUtil;
import cn.selrizo.commonlibrary.util.SingletonToastUtil;
import cn.selrizo.commonlibrary.widget.emptylayoutlibrary.EmptyLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valretor.adtapp.R;
import com.valretor.adtapp.base.BaseAdtAppActivity;
import com.valretor.adtapp.constant.AdtAppConstant;
import com.valretor.adtapp.order.fragment.AdvancedReportSdgyEntityDataData;
import com.valretor.adtapp.order.response.AdvancedReportData;
import com.valretor.adtapp.order.response.AdvancedReportMsgEntity;
import com.valretor.adtapp.order.response.AdvancedReportResponse;
import com.valretor.adtapp.order.response.AdvancedReportSdgyEntity;
import com.valretor.adtapp.order.response.AdvancedReportSdgyEntityData;
import com.valretor.adtapp.order.response.AdvancedReportSdgyEntityLabel;
import com.valretor.adtapp.order.response.AdvancedReportSdysEntity;
import com.valretor.adtapp.order.response.AdvancedReportSdysEntityData;
import com.valretor.adtapp.order.response.AdvancedReportSettings;
import com.valretor.adtapp.order.response.AdvancedReportSyznEntity;
import com.valretor.adtapp.order.response.AdvancedReportSyznEntityData;
import com.valretor.adtapp.order.response.AdvancedReportUserInfo;
import com.valretor.adtapp.order.response.AdvancedReportXgtzEntity;
import com.valretor.adtapp.order.response.AdvancedReportXgtzEntityData;
import com.valretor.adtapp.order.response.AdvancedReportXtxwdjData;
import com.valretor.adtapp.order.response.AdvancedReportXtxwdjDataData;
import com.valretor.adtapp.order.response.AdvancedReportXtxwdjEntity;
import com.valretor.adtapp.order.response.FingerMapEntity;
import com.valretor.adtapp.order.response.MultipleIntelligenceEntity;
import com.valretor.adtapp.order.response.QdzMapEntity;
import com.valretor.adtapp.order.response.QdzSortMapEntity;
import com.valretor.adtapp.order.response.SwLGEntity;
import com.valretor.adtapp.order.response.SwPIEntity;
import com.valretor.adtapp.order.widget.LearningPotentialAssessmentScaleView;
import com.valretor.adtapp.order.widget.MultipleIntelligenceAssessmentScaleView;
import com.valretor.adtapp.order.widget.PersonalityAssessmentScaleView;
import com.valretor.adtapp.order.widget.ReportCoverView;
import com.valretor.adtapp.order.widget.ReportItemDyznGroupView;
import com.valretor.adtapp.order.widget.ReportItemDyznView;
import com.valretor.adtapp.order.widget.ReportItemSdysGroupView;
import com.valretor.adtapp.order.widget.ReportItemSdysView;
import com.valretor.adtapp.order.widget.ReportItemTabGroupView;
import com.valretor.adtapp.order.widget.ReportItemTabView;
import com.valretor.adtapp.order.widget.ReportRateView;
import com.valretor.adtapp.order.widget.ThoughtAssessmentScaleView;
import com.valretor.adtapp.util.AutoNetUtil;
import com.valretor.adtapp.util.HandlerError;

import io.reactivex.FlowableEmitter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 高级报告界面
 */
public class AdvancedReportActivity extends BaseAdtAppActivity {

    /**
     * Shows a gender icon chosen in handleCover from the report's user info.
     */
    @BindView(R.id.simpleDraweeView)
    SimpleDraweeView simpleDraweeView;
    /**
     * The root that mEmptyLayout wraps, so loading, error and empty states replace the whole
     * report.
     */
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.viewCover)
    ReportCoverView viewCover;
    @BindView(R.id.viewPersonalityAssessment)
    PersonalityAssessmentScaleView viewPersonalityAssessment;
    @BindView(R.id.viewThoughtAssessment)
    ThoughtAssessmentScaleView viewThoughtAssessment;
    @BindView(R.id.viewLearningPotentialAssessment)
    LearningPotentialAssessmentScaleView viewLearningPotentialAssessment;
    @BindView(R.id.viewMultipleIntelligenceAssessment)
    MultipleIntelligenceAssessmentScaleView viewMultipleIntelligenceAssessment;
    /**
     * Each optional section pairs an outer container, hidden when the section has no data, with
     * the view that draws it; the handle methods toggle the container and fill the view.
     */
    @BindView(R.id.llCharacterTraitsContainer)
    LinearLayout llCharacterTraitsContainer;
    @BindView(R.id.viewCharacterTraits)
    ReportItemTabGroupView viewCharacterTraits;
    /**
     * Draws the rate bars built from the label list inside handleSdgy; it sits beside viewSdgy and
     * shares the llSdgyContainer visibility.
     */
    @BindView(R.id.viewReportRate)
    ReportRateView viewReportRate;
    @BindView(R.id.llSdgyContainer)
    LinearLayout llSdgyContainer;
    @BindView(R.id.viewSdgy)
    ReportItemTabGroupView viewSdgy;
    @BindView(R.id.llCongenitalBehaviorContainer)
    LinearLayout llCongenitalBehaviorContainer;
    @BindView(R.id.viewCongenitalBehavior)
    ReportItemTabGroupView viewCongenitalBehavior;
    @BindView(R.id.llSdysContainer)
    LinearLayout llSdysContainer;
    @BindView(R.id.viewSdys)
    ReportItemSdysGroupView viewSdys;
    @BindView(R.id.llDyznContainer)
    LinearLayout llDyznContainer;
    @BindView(R.id.viewDyzn)
    ReportItemDyznGroupView viewDyzn;

    /**
     * Created in initViews and used by registerListener, getAdvancedReportData and the callback,
     * so initViews must have run before any of them.
     */
    private EmptyLayout mEmptyLayout;

    /**
     * Starts this screen for the given order; the id travels as an Intent extra under
     * PARAM_ORDER_ID, which initParams reads back.
     */
    public static void showActivity(Context context, String orderId) {
        Intent intent = new Intent(context, AdvancedReportActivity.class);
        intent.putExtra(PARAM_ORDER_ID, orderId);
        context.startActivity(intent);
    }

    /**
     * The key must match in showActivity and initParams; changing it in only one place makes every
     * launch show the error toast and close.
     */
    private static final String PARAM_ORDER_ID = "param_orider_id";
    /**
     * Set once in initParams and sent as the orderId query parameter on every request, including
     * retries.
     */
    private String mOrderId;

    @Override
    protected void initParams() {
        super.initParams();
        Intent intent = getIntent();
        // Without an Intent there is no order id, so the screen shows a toast and closes; the
        // return skips the getStringExtra call.
        if (intent == null) {
            SingletonToastUtil.showToast("数据出错, 请稍后再试");
            finish();
            return;
        }
        mOrderId = intent.getStringExtra(PARAM_ORDER_ID);
        // A null or empty id closes the screen, because the request cannot be built without it.
        if (TextUtils.isEmpty(mOrderId)) {
            SingletonToastUtil.showToast("数据出错, 请稍后再试");
            finish();
        }
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_advanced_report;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The last argument is passed straight to the EmptyLayout constructor.
        mEmptyLayout = new EmptyLayout(this, scrollView, 0);
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        // The error and empty listeners both call getAdvancedReportData, so tapping either view
        // repeats the whole request with the same order id.
        mEmptyLayout.setmErrorListener(new EmptyLayout.onErrorListener() {
            @Override
            public void onClickError(View v) {
                getAdvancedReportData();
            }
        });
        mEmptyLayout.setmEmptyListener(new EmptyLayout.onEmptyListener() {
            @Override
            public void onClickEmpty(View v) {
                getAdvancedReportData();
            }
        });
    }

    @Override
    protected void bindData() {
        super.bindData();
        // The first load starts here; the views and mEmptyLayout must already exist because the
        // loading state is shown at once.
        getAdvancedReportData();
    }

    /**
     * Shows the loading state, then sends a GET to the senior report endpoint with a one-entry
     * parameter map holding the order id; the result arrives on AdvacedReportCallback.
     */
    private void getAdvancedReportData() {
        mEmptyLayout.showLoading();
        Map<String, String> param = new ArrayMap<>(1);
        param.put("orderId", mOrderId);
        AutoNetUtil.doGet("/api/order/seniorReport", param, new AdvacedReportCallback());
    }

    /**
     * Fills the four fixed assessment views, the cover, and the optional settings sections in that
     * order; every getter result used here without a null check (user info, the eight intelligence
     * entries, settings) must be non-null or a NullPointerException is thrown.
     */
    private void handleAdvancedReportData(AdvancedReportData data) {
        handleCover(data.getUserInfo());
        handlePersonalityAssessment(data.getFingerMap(), data.getQdzMap(), data.getQdzSortMap());
        handleThoughtAssessment(data.getLeftHeadBFB(), data.getRightHeadBFB(), data.getSwPI(), data.getSwLG());
        handleLearningPotentialAssessment(data.getShijueBFB(), data.getTingjueBFB(), data.getTijueBFB(), data.getGousiBFB(),
                data.getDongjiBFB(), data.getTFRC(), data.getAFRC(), data.getLeftHron(), data.getRightHron());
        handleMultipleIntelligenceAssessment(data.getZhiNengRenJi(), data.getZhiNengNeiSheng(), data.getZhiNengYinYue(), data.getZhiNengYuYan(),
                data.getZhiNengLuoJi(), data.getZhiNengShiJue(), data.getZhiNengZhiTi(), data.getZhiNengZiRan());
        handleSetting(data.getSettings());

    }

    private void handleCover(AdvancedReportUserInfo userInfo) {
        // The third and fourth arguments are fixed at null and an empty string; only the name and
        // birthday come from the response.
        viewCover.setData(userInfo.getCollectName(), userInfo.getCollectBirthday(), null, "");
        Integer collectGender = userInfo.getCollectGender();
        // A missing gender falls back to SEX_MAN, so the man icon is shown; a value matching
        // neither constant leaves the drawee unchanged.
        if (collectGender == null) {
            collectGender = AdtAppConstant.SEX_MAN;
        }
        if (collectGender == AdtAppConstant.SEX_MAN) {
            FrescoUtil.loadResImage(simpleDraweeView, R.mipmap.icon_man);
        } else if (collectGender == AdtAppConstant.SEX_WOMAN) {
            FrescoUtil.loadResImage(simpleDraweeView, R.mipmap.icon_woman);
        }
    }

    private void handlePersonalityAssessment(FingerMapEntity fingerMap, QdzMapEntity qdzMap, QdzSortMapEntity qdzSortMap) {
        viewPersonalityAssessment.setData(fingerMap, qdzMap, qdzSortMap);
    }

    private void handleThoughtAssessment(String leftHeadBFB, String rightHeadBFB, SwPIEntity swPI, SwLGEntity swLG) {
        viewThoughtAssessment.setData(leftHeadBFB, rightHeadBFB, swPI, swLG);
    }

    /**
     * Forwards seven of the nine values to the view, in the order shown in the setData call.
     */
    private void handleLearningPotentialAssessment(String shijueBFB, String tingjueBFB,
                                                   String tijueBFB, String gousiBFB,
                                                   String dongjiBFB, String tFRC, String aFRC,
                                                   String leftHron, String rightHron) {
        viewLearningPotentialAssessment.setData(shijueBFB, tingjueBFB, tijueBFB, gousiBFB, dongjiBFB, leftHron, rightHron);
    }

    /**
     * Turns the eight intelligence entries into display rows with fixed Chinese labels; the list
     * order fixes the order the view receives, and each entry supplies its number and sort value.
     */
    private void handleMultipleIntelligenceAssessment(MultipleIntelligenceEntity renJi, MultipleIntelligenceEntity neiSheng,
                                                      MultipleIntelligenceEntity yinYue, MultipleIntelligenceEntity yuYan,
                                                      MultipleIntelligenceEntity luoJi, MultipleIntelligenceEntity shiJue,
                                                      MultipleIntelligenceEntity zhiTi, MultipleIntelligenceEntity ziRan) {
        List<MultipleIntelligenceAssessmentScaleView.LearningPotentialAssessmentScaleEntity> list = new ArrayList<>(8);
        list.add(new MultipleIntelligenceAssessmentScaleView.LearningPotentialAssessmentScaleEntity("人际智能", renJi.getNumber(), renJi.getSort()));
        list.add(new MultipleIntelligenceAssessmentScaleView.LearningPotentialAssessmentScaleEntity("内省智能", neiSheng.getNumber(), neiSheng.getSort()));
        list.add(new MultipleIntelligenceAssessmentScaleView.LearningPotentialAssessmentScaleEntity("音乐智能", yinYue.getNumber(), yinYue.getSort()));
        list.add(new MultipleIntelligenceAssessmentScaleView.LearningPotentialAssessmentScaleEntity("语言智能", yuYan.getNumber(), yuYan.getSort()));
        list.add(new MultipleIntelligenceAssessmentScaleView.LearningPotentialAssessmentScaleEntity("逻辑数理", luoJi.getNumber(), luoJi.getSort()));
        list.add(new MultipleIntelligenceAssessmentScaleView.LearningPotentialAssessmentScaleEntity("视觉空间", shiJue.getNumber(), shiJue.getSort()));
        list.add(new MultipleIntelligenceAssessmentScaleView.LearningPotentialAssessmentScaleEntity("肢体运动", zhiTi.getNumber(), zhiTi.getSort()));
        list.add(new MultipleIntelligenceAssessmentScaleView.LearningPotentialAssessmentScaleEntity("自然观察", ziRan.getNumber(), ziRan.getSort()));
        viewMultipleIntelligenceAssessment.setData(list);
    }

    /**
     * Each settings section is handled on its own and hides its container when its data is
     * missing; settings itself must be non-null.
     */
    private void handleSetting(AdvancedReportSettings settings) {
        handleXgtz(settings.getXgtz());
        handleSdys(settings.getSdys());
        handleSdgy(settings.getSdgy());
        handleCongenitalBehavior(settings.getXtxwdj());
        handleDyzn(settings.getDyzn());
    }

    /**
     * Builds one tab group per top-level entry: each inner item becomes a tab whose text is its
     * messages' content joined by newlines.
     */
    private void handleCongenitalBehavior(AdvancedReportXtxwdjEntity advancedReportXtxwdjEntity) {
        if (advancedReportXtxwdjEntity == null) {
            llCongenitalBehaviorContainer.setVisibility(View.GONE);
            return;
        }
        List<AdvancedReportXtxwdjData> data = advancedReportXtxwdjEntity.getData();
        if (data == null || data.isEmpty()) {
            llCongenitalBehaviorContainer.setVisibility(View.GONE);
            return;
        }
        llCongenitalBehaviorContainer.setVisibility(View.VISIBLE);
        // Theme alternates by position: index 0 gets theme 1, index 1 gets theme 2, index 2 gets
        // theme 1 again, and so on; index counts every top-level entry, including ones with no
        // tabs.
        List<ReportItemTabView.ReportItemEntity> list = new ArrayList<>();
        int index = 0;
        for (AdvancedReportXtxwdjData temp : data) {
            String title = temp.getTitle();
            List<ReportItemTabView.TabItemEntity> infos = new ArrayList<>();
            List<AdvancedReportXtxwdjDataData> dataList = temp.getData();
            if (dataList != null && !data.isEmpty()) {
                String tabTitle;
                String tabInfo;
                for (AdvancedReportXtxwdjDataData tempInfo : dataList) {
                    tabTitle = tempInfo.getLabel();
                    tabInfo = "";
                    List<AdvancedReportMsgEntity> msgEntityList = tempInfo.getData();
                    String tempContent;
                    if (msgEntityList != null && !msgEntityList.isEmpty()) {
                        for (AdvancedReportMsgEntity tempMsg : msgEntityList) {
                            tempContent = tempMsg.getContent();
                            // Every message, the last included, ends with a newline; two messages
                            // "A" and "B" give "A\nB\n".
                            tempContent += "\n";
                            tabInfo += tempContent;
                        }
                    }
                    // A tab is added even when its message list is empty, with an empty text.
                    infos.add(new ReportItemTabView.TabItemEntity(tabTitle, tabInfo));
                }
            }
            ReportItemTabView.ReportItemEntity reportItemEntity = structureTabViewEntity(title, index % 2 == 0 ? 1 : 2, index, infos);
            list.add(reportItemEntity);
            index++;
        }
        viewCongenitalBehavior.setData(list);
    }

    /**
     * Converts each entry into a row with a title, description, score and sort value, plus one
     * content block per sub-entry.
     */
    private void handleSdys(List<AdvancedReportSdysEntity> data) {
        if (data == null || data.isEmpty()) {
            llSdysContainer.setVisibility(View.GONE);
            return;
        }
        llSdysContainer.setVisibility(View.VISIBLE);
        List<ReportItemSdysView.ReportItemSdysEntity> list = new ArrayList<>();
        for (AdvancedReportSdysEntity temp : data) {
            ReportItemSdysView.ReportItemSdysEntity entity = new ReportItemSdysView.ReportItemSdysEntity();
            entity.setWx(temp.getFinger());
            entity.setSort(temp.getOrder());
            entity.setValue(temp.getScore());
            entity.setTitle(temp.getTitle());
            entity.setDescription(temp.getDescription());
            List<AdvancedReportSdysEntityData> entityDataList = temp.getData();
            // Entries with no sub-entries are dropped entirely, even though their fields were
            // already set; if all are dropped the container stays visible with an empty list.
            if (entityDataList == null || entityDataList.isEmpty()) {
                continue;
            }
            List<ReportItemSdysView.ReportItemSdysContentEntity> contents = new ArrayList<>();
            for (AdvancedReportSdysEntityData tempData : entityDataList) {
                String content = "";
                List<AdvancedReportMsgEntity> contentList = tempData.getData();
                if (contentList == null) {
                    contentList = new ArrayList<>();
                }
                int tempSize = contentList.size();
                int tempIndex = 0;
                String contentTemp = "";
                // Each message is stripped of newlines and tabs and trimmed, then messages are
                // joined with a blank line between them but not after the last; " a\n" and "b\t"
                // give "a\n\nb".
                for (AdvancedReportMsgEntity contentInfo : contentList) {
                    contentTemp = contentInfo.getContent();
                    // Null content becomes an empty string so the replace calls below cannot fail.
                    if (TextUtils.isEmpty(contentTemp)) {
                        contentTemp = "";
                    }
                    contentTemp = contentTemp.replace("\n", "").replace("\t", "").trim();
                    content += contentTemp;
                    if (tempIndex < (tempSize - 1)) {
                        content += "\n\n";
                    }
                    tempIndex++;
                }
                // The content block also carries the sub-entry's title and its two extra values as
                // given by the response.
                ReportItemSdysView.ReportItemSdysContentEntity contentEntity = new ReportItemSdysView.ReportItemSdysContentEntity(tempData.getTitle(), tempData.getDy(), tempData.getRate(), content);
                contents.add(contentEntity);
            }
            entity.setContents(contents);
            list.add(entity);
        }
        viewSdys.setData(list);
    }

    /**
     * Draws two parts from one entity: rate bars from the label list and tab groups from the first
     * data entry; the section is hidden only when both lists are null or empty.
     */
    private void handleSdgy(AdvancedReportSdgyEntity advancedReportSdgyEntity) {
        if (advancedReportSdgyEntity == null) {
            llSdgyContainer.setVisibility(View.GONE);
            return;
        }
        List<AdvancedReportSdgyEntityData> data = advancedReportSdgyEntity.getData();
        List<AdvancedReportSdgyEntityLabel> label = advancedReportSdgyEntity.getLabel();
        boolean labelNull = false;
        boolean dataNull = false;
        if (label == null || label.isEmpty()) {
            labelNull = true;
        }
        if (data == null || data.isEmpty()) {
            dataNull = true;
        }
        if (dataNull && labelNull) {
            llSdgyContainer.setVisibility(View.GONE);
            return;
        }
        llSdgyContainer.setVisibility(View.VISIBLE);
        List<ReportRateView.RateEntity> rateEntityList = new ArrayList<>();
        if (!labelNull) {
            int temp = 0;
            int temp1 = 0;
            // Colors cycle every three labels by position: 0 gives white text on the first
            // background, 1 gives the back color on the second, 2 gives white on the third, 3
            // starts again at the first.
            for (AdvancedReportSdgyEntityLabel tempLabel : label) {
                temp1 = temp % 3;
                int rateColor = R.color.white;
                int rateBg = R.color.report_rate_first_bg;
                if (temp1 == 0) {
                    rateColor = R.color.white;
                    rateBg = R.color.report_rate_first_bg;
                } else if (temp1 == 1) {
                    rateColor = R.color.back;
                    rateBg = R.color.report_rate_second_bg;
                } else {
                    rateColor = R.color.white;
                    rateBg = R.color.report_rate_three_bg;
                }
                // Each label's number must be non-null, since it is converted with doubleValue.
                ReportRateView.RateEntity rateTemp = new ReportRateView.RateEntity(tempLabel.getNumber().doubleValue(), tempLabel.getTitle(), rateColor, rateBg);
                rateEntityList.add(rateTemp);
                temp++;
            }
        }
        // Called even when there are no labels, so the rate view receives an empty list in that
        // case.
        viewReportRate.setData(rateEntityList);
        if (!dataNull) {
            // Only the first data entry is used; any further entries are ignored.
            AdvancedReportSdgyEntityData dataTemp = data.get(0);
            List<ReportItemTabView.ReportItemEntity> listTemp = new ArrayList<>();
            List<AdvancedReportSdgyEntityDataData> dataList = dataTemp.getData();
            if (dataList == null) {
                dataList = new ArrayList<>();
            }
            int index = 0;
            // index advances only when a tab group is added, so the 1 and 2 themes alternate
            // across the groups that are actually shown.
            for (AdvancedReportSdgyEntityDataData temp : dataList) {
                String title = temp.getTitle();
                List<ReportItemTabView.TabItemEntity> temp1 = new ArrayList<>();
                List<AdvancedReportMsgEntity> temp2 = temp.getData();
                // only groups with messages become tabs
                if (temp2 != null && !temp2.isEmpty()) {
                    for (AdvancedReportMsgEntity tempMsg : temp2) {
                        String tempTitle = tempMsg.getTitle();
                        String content = tempMsg.getContent();
                        Integer rate = tempMsg.getRate();
                        // The "#概率#" placeholder becomes the rate with a percent sign when the
                        // rate is positive, such as "35%" for 35, and is removed when the rate is
                        // null or not above zero.
                        if (rate == null || rate <= 0) {
                            content = content.replace("#概率#", "");
                        } else {
                            content = content.replace("#概率#", rate + "%");
                        }
                        temp1.add(new ReportItemTabView.TabItemEntity(tempTitle, content));
                    }
                    ReportItemTabView.ReportItemEntity reportEntity = structureTabViewEntity(title, index % 2 == 0 ? 1 : 2, index, temp1);
                    listTemp.add(reportEntity);
                    index++;
                }
            }
            viewSdgy.setData(listTemp);
        }
    }

    /**
     * Builds one tab group per character trait entry, titled as the entry's name followed by its
     * pattern in parentheses, for example "X(Y)".
     */
    private void handleXgtz(List<AdvancedReportXgtzEntity> data) {
        if (data == null || data.isEmpty()) {
            llCharacterTraitsContainer.setVisibility(View.GONE);
            return;
        }
        llCharacterTraitsContainer.setVisibility(View.VISIBLE);
        List<ReportItemTabView.ReportItemEntity> list = new ArrayList<>();
        int index = 0;
        for (AdvancedReportXgtzEntity temp : data) {
            String title = temp.getElf_name() + "(" + temp.getRidge_pattern() + ")";
            List<ReportItemTabView.TabItemEntity> infos = new ArrayList<>();
            List<AdvancedReportXgtzEntityData> tabs = temp.getData();
            if (tabs != null && !tabs.isEmpty()) {
                String infoTabInfo = "";
                List<AdvancedReportMsgEntity> infoMsgInfo = null;
                for (AdvancedReportXgtzEntityData tempInfo : tabs) {
                    String tabTitle = tempInfo.getTitle();
                    infoTabInfo = "";
                    infoMsgInfo = tempInfo.getData();
                    if (infoMsgInfo != null && !infoMsgInfo.isEmpty()) {
                        for (AdvancedReportMsgEntity tempMsg : infoMsgInfo) {
                            // Each message is followed by a newline, including the last, as in
                            // handleCongenitalBehavior.
                            infoTabInfo += tempMsg.getContent() + "\n";
                        }
                    }
                    // The extra flag and rate show each tab with its rate; the rate must be
                    // non-null, since intValue is called on it.
                    ReportItemTabView.TabItemEntity item = new ReportItemTabView.TabItemEntity(tabTitle, infoTabInfo, true, tempInfo.getRate().intValue());
                    infos.add(item);
                }
            }
            // Themes alternate 1 and 2 by the entry's position, counting entries that have no
            // tabs.
            ReportItemTabView.ReportItemEntity reportItemEntity = structureTabViewEntity(title, index % 2 == 0 ? 1 : 2, index, infos);
            list.add(reportItemEntity);
            index++;
        }
        viewCharacterTraits.setData(list);
    }

    /**
     * Builds one row per entry with the fixed first title background and the entry's text fields
     * copied as given; the first data item supplies the Zx list and the second the Jy list.
     */
    private void handleDyzn(List<AdvancedReportSyznEntity> data) {
        if (data == null || data.isEmpty()) {
            llDyznContainer.setVisibility(View.GONE);
            return;
        }
        llDyznContainer.setVisibility(View.VISIBLE);
        List<ReportItemDyznView.ReportItemDyznEntity> list = new ArrayList<>();
        for (AdvancedReportSyznEntity temp : data) {
            ReportItemDyznView.ReportItemDyznEntity entity = new ReportItemDyznView.ReportItemDyznEntity();
            String sort = temp.getSort();
            String number = temp.getNumber();
            String dingyi = temp.getDingyi();
            String title = temp.getTitle();
            String skms = temp.getSkms();
            String shhd = temp.getShhd();
            String dyzy = temp.getDyzy();
            entity.setTitleBg(R.drawable.shape_report_item_dyzn_title_one_bg);
            entity.setDy(dingyi);
            entity.setSort(sort);
            entity.setValue(number);
            entity.setTitle(title);
            entity.setSkms(skms);
            entity.setShhd(shhd);
            entity.setDyzy(dyzy);
            List<AdvancedReportSyznEntityData> dataList = temp.getData();
            if (dataList != null) {
                // Only the first two data items are read; more items are ignored, and with none
                // the row is still added without either list.
                int size = dataList.size();
                if (size >= 1) {
                    AdvancedReportSyznEntityData itemDataFirst = dataList.get(0);
                    if (itemDataFirst != null) {
                        List<AdvancedReportMsgEntity> msgListFirst = itemDataFirst.getData();
                        List<ReportItemDyznView.ReportItemDyznItemZxEntity> listTemp = new ArrayList<>();
                        if (msgListFirst != null) {
                            for (AdvancedReportMsgEntity msg : msgListFirst) {
                                // The rate is turned into text by string concatenation, so 20
                                // becomes "20".
                                ReportItemDyznView.ReportItemDyznItemZxEntity msgTemp = new ReportItemDyznView.ReportItemDyznItemZxEntity(msg.getContent(), msg.getRate() + "");
                                listTemp.add(msgTemp);
                            }
                        }
                        entity.setZxs(listTemp);
                    }
                }
                if (size >= 2) {
                    AdvancedReportSyznEntityData itemDataSecond = dataList.get(1);
                    if (itemDataSecond != null) {
                        List<AdvancedReportMsgEntity> msgListSecond = itemDataSecond.getData();
                        List<ReportItemDyznView.ReportItemDyznItemJyEntity> listTemp = new ArrayList<>();
                        if (msgListSecond != null) {
                            for (AdvancedReportMsgEntity msg : msgListSecond) {
                                // Jy entries take an empty first value and the message content as
                                // the second.
                                ReportItemDyznView.ReportItemDyznItemJyEntity msgTemp = new ReportItemDyznView.ReportItemDyznItemJyEntity("", msg.getContent());
                                listTemp.add(msgTemp);
                            }
                        }
                        entity.setJys(listTemp);
                    }
                }
            }
            list.add(entity);
        }
        viewDyzn.setData(list);
    }

    /**
     * Packs a title, theme, position and tab list into the entity type used by every
     * ReportItemTabGroupView in this screen.
     */
    private ReportItemTabView.ReportItemEntity structureTabViewEntity(String title, int itemTheme, int index, List<ReportItemTabView.TabItemEntity> infos) {
        ReportItemTabView.ReportItemEntity reportItemEntity = new ReportItemTabView.ReportItemEntity();
        reportItemEntity.setTitle(title);
        reportItemEntity.setItemTheme(itemTheme);
        reportItemEntity.setPosition(index);
        reportItemEntity.setTabInfos(infos);
        return reportItemEntity;
    }

    /**
     * Bridges the network layer and the screen: handlerBefore unwraps the response payload, and
     * the three outcome methods update mEmptyLayout so the user sees content, an error, or the
     * empty state.
     */
    private class AdvacedReportCallback extends AbsAutoNetCallback<AdvancedReportResponse, AdvancedReportData> {

        @Override
        public boolean handlerBefore(AdvancedReportResponse response, FlowableEmitter<AdvancedReportData> emitter) {
            AdvancedReportData data = response.getData();
            // A response without a data payload is sent down as an EmptyError instead of being
            // handed to onSuccess, so the render code never receives null.
            if (data == null) {
                emitter.onError(new EmptyError());
                return true;
            }
            emitter.onNext(data);
            return true;
        }

        @Override
        public void onSuccess(AdvancedReportData response) {
            super.onSuccess(response);
            // The data is rendered before showContent is called, so the scroll view is revealed
            // only after it is filled.
            handleAdvancedReportData(response);
            mEmptyLayout.showContent();
        }

        @Override
        public void onFailed(Throwable e) {
            super.onFailed(e);
            HandlerError.handlerError(e);
            // The error view's click listener, set in registerListener, repeats the request.
            mEmptyLayout.showError();
        }

        @Override
        public void onEmpty() {
            super.onEmpty();
            HandlerError.handlerEmpty();
            // The empty view's click listener also repeats the request.
            mEmptyLayout.showEmpty();
        }
    }
}
