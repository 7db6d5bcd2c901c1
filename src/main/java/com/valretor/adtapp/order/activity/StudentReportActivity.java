/*
 * Shows one order's report. showActivity starts the screen with an order id in the intent,
 * initParams reads that id and closes the screen when it is missing, and bindData fetches the
 * report from the server through AutoNetUtil. An EmptyLayout wrapped around the scroll view shows
 * the loading, content, empty and error states, and clicks on its error or empty state run the
 * same fetch again. On success, handleAdvancedReportData splits the response into the cover texts,
 * four scale views and the settings sections. Each settings handler hides its container when its
 * part of the data is absent, and otherwise flattens nested server lists into the entity types the
 * custom views take.
 */
package com.valretor.adtapp.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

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
import com.valretor.adtapp.order.response.FenXiData;
import com.valretor.adtapp.order.response.FenXiEntity;
import com.valretor.adtapp.order.response.FingerMapEntity;
import com.valretor.adtapp.order.response.MultipleIntelligenceEntity;
import com.valretor.adtapp.order.response.QdzMapEntity;
import com.valretor.adtapp.order.response.QdzSortMapEntity;
import com.valretor.adtapp.order.response.RcMapEntity;
import com.valretor.adtapp.order.response.SdysEntity2;
import com.valretor.adtapp.order.response.SwLGEntity;
import com.valretor.adtapp.order.response.SwPIEntity;
import com.valretor.adtapp.order.widget.FenxiView;
import com.valretor.adtapp.order.widget.GridSdysView;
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

public class StudentReportActivity extends BaseAdtAppActivity{

    /**
     * Intent extra key shared by showActivity and initParams; both must use this constant or
     * initParams finds no id and closes the screen.
     */
    private static final String PARAM_ORDER_ID = "param_orider_id";

    /**
     * Entry point for other screens. The order id is the only extra, and it is what the report
     * request is keyed on.
     */
    public static void showActivity(Context context, String orderId) {
        Intent intent = new Intent(context, StudentReportActivity.class);
        intent.putExtra(PARAM_ORDER_ID, orderId);
        context.startActivity(intent);
    }

    /**
     * Read once in initParams and sent as the "orderId" query parameter on every fetch, including
     * retries from the empty and error views.
     */
    private String mOrderId;

    /**
     * Created in initViews around scrollView. registerListener and getAdvancedReportData both
     * dereference it, so it must exist before either of them runs.
     */
    private EmptyLayout mEmptyLayout;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.viewCover)
    ReportCoverView viewCover;

    @BindView(R.id.tvLastMsg)
    TextView tvLastMsg;

    @BindView(R.id.viewPersonalityAssessment)
    PersonalityAssessmentScaleView viewPersonalityAssessment;

    @BindView(R.id.viewThoughtAssessment)
    ThoughtAssessmentScaleView viewThoughtAssessment;

    @BindView(R.id.viewLearningPotentialAssessment)
    LearningPotentialAssessmentScaleView viewLearningPotentialAssessment;

    @BindView(R.id.viewMultipleIntelligenceAssessment)
    MultipleIntelligenceAssessmentScaleView viewMultipleIntelligenceAssessment;

    @BindView(R.id.simpleDraweeView)
    SimpleDraweeView simpleDraweeView;

    @BindView(R.id.tvBaipishu)
    TextView tvBaipishu;

    @BindView(R.id.viewFenXi)
    FenxiView viewFenXi;

    @BindView(R.id.tvDongjiValue)
    TextView tvDongjiValue;

    @BindView(R.id.tvGousiValue)
    TextView tvGousiValue;

    @BindView(R.id.viewCongenitalBehavior)
    ReportItemTabGroupView viewCongenitalBehavior;

    /**
     * The ll...Container layouts wrap whole report sections and are hidden as a unit when a
     * section has no data, while the inner views such as viewSdys are only filled.
     */
    @BindView(R.id.llSdysContainer)
    LinearLayout llSdysContainer;

    @BindView(R.id.viewSdys)
    ReportItemSdysGroupView viewSdys;

    @BindView(R.id.viewSdys2)
    GridSdysView viewSdys2;

    @BindView(R.id.llSdgyContainer)
    LinearLayout llSdgyContainer;

    @BindView(R.id.viewReportRate)
    ReportRateView viewReportRate;

    @BindView(R.id.viewSdgy)
    ReportItemTabGroupView viewSdgy;

    @BindView(R.id.llCharacterTraitsContainer)
    LinearLayout llCharacterTraitsContainer;

    @BindView(R.id.viewCharacterTraits)
    ReportItemTabGroupView viewCharacterTraits;

    @BindView(R.id.llDyznContainer)
    LinearLayout llDyznContainer;

    @BindView(R.id.viewDyzn)
    ReportItemDyznGroupView viewDyzn;

    @BindView(R.id.llCongenitalBehaviorContainer)
    LinearLayout llCongenitalBehaviorContainer;

    @BindView(R.id.tvTebieTiXing)
    TextView tvTebieTiXing;

    /**
     * Relative path of the report request; AutoNetUtil.doGet receives it together with the orderId
     * parameter.
     */
    private static final String METHOD_ADVACED_REPORT = "/api/order/seniorReport";

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_student_report;
    }

    @Override
    protected void initParams() {
        super.initParams();
        Intent intent = getIntent();
        // A missing intent or an empty order id shows the same toast and leaves the screen,
        // because the request cannot be built without the id.
        if (intent == null) {
            SingletonToastUtil.showToast("数据出错, 请稍后再试");
            onBackPressed();
            return;
        }

        mOrderId = intent.getStringExtra(PARAM_ORDER_ID);
        if (TextUtils.isEmpty(mOrderId)) {
            SingletonToastUtil.showToast("数据出错, 请稍后再试");
            onBackPressed();
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Wrapping scrollView keeps the report hidden behind the loading, empty or error view
        // until a fetch succeeds and showContent is called.
        mEmptyLayout = new EmptyLayout(this, scrollView, 0);
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        // Both the error and the empty state retry by calling the same fetch, so one tap puts the
        // layout back into loading and repeats the request with the same order id.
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
        // First fetch; it reads mOrderId and mEmptyLayout, so it depends on initParams and
        // initViews having set both.
        getAdvancedReportData();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Switches the layout to loading, then sends a GET with the order id as the only parameter.
     * AdvacedReportCallback replaces the loading view with content, error or empty, depending on
     * the outcome.
     */
    private void getAdvancedReportData() {
        mEmptyLayout.showLoading();
        Map<String, String> params = new ArrayMap<>(1);
        params.put("orderId", mOrderId);
        AutoNetUtil.doGet(METHOD_ADVACED_REPORT, params, new AdvacedReportCallback());
    }

    /**
     * Adapts the network layer to this screen. handlerBefore unwraps the response, and the three
     * outcome methods each update the EmptyLayout.
     */
    private class AdvacedReportCallback extends AbsAutoNetCallback<AdvancedReportResponse, AdvancedReportData> {

        @Override
        public boolean handlerBefore(AdvancedReportResponse advancedReportResponse, FlowableEmitter emitter) {
            // A response whose data is null is sent as an EmptyError instead of being passed on,
            // so onSuccess only handles a non-null report.
            AdvancedReportData data = advancedReportResponse.getData();
            if (data == null) {
                emitter.onError(new EmptyError());
            } else {
                emitter.onNext(data);
            }
            return true;
        }

        @Override
        public void onSuccess(AdvancedReportData advancedReportData) {
            super.onSuccess(advancedReportData);
            // All sections are filled before showContent, so the scroll view becomes visible
            // already populated.
            handleAdvancedReportData(advancedReportData);
            mEmptyLayout.showContent();
        }

        @Override
        public void onFailed(Throwable throwable) {
            super.onFailed(throwable);
            // Shared error handling runs first; the error state then offers a retry through the
            // listener set in registerListener.
            HandlerError.handlerError(throwable);
            mEmptyLayout.showError();
        }

        @Override
        public void onEmpty() {
            super.onEmpty();
            // Shared empty handling, then the empty view, whose click listener fetches again.
            HandlerError.handlerEmpty();
            mEmptyLayout.showEmpty();
        }
    }

    /**
     * Fills the sections in a fixed order. getUserInfo and getSettings are dereferenced without
     * checks inside the handlers, so the response must carry both. The dongji and gousi
     * percentages are read twice: once for the learning scale and once for the text fields in the
     * congenital-behaviour section.
     */
    private void handleAdvancedReportData(AdvancedReportData advancedReportData) {
        //封面
        handleCover(advancedReportData.getUserInfo());
        //个性评估表
        handlePersonalityAssessment(advancedReportData.getFingerMap(),
                advancedReportData.getQdzMap(),
                advancedReportData.getQdzSortMap(),
                advancedReportData.getRcMap());
        //思维评估量表
        handleThoughtAssessment(advancedReportData.getLeftHeadBFB(),
                advancedReportData.getRightHeadBFB(),
                advancedReportData.getSwPI(),
                advancedReportData.getSwLG());
        //学习潜能测试量表
        handleLearningPotentialAssessment(advancedReportData.getShijueBFB(),
                advancedReportData.getTingjueBFB(),
                advancedReportData.getTijueBFB(),
                advancedReportData.getGousiBFB(),
                advancedReportData.getDongjiBFB(),
                advancedReportData.getTFRC(),
                advancedReportData.getAFRC(),
                advancedReportData.getLeftHron(),
                advancedReportData.getRightHron());
        //多元智能测试量表
        handleMultipleIntelligenceAssessment(advancedReportData.getZhiNengRenJi(),
                advancedReportData.getZhiNengNeiSheng(),
                advancedReportData.getZhiNengYinYue(),
                advancedReportData.getZhiNengYuYan(),
                advancedReportData.getZhiNengLuoJi(),
                advancedReportData.getZhiNengShiJue(),
                advancedReportData.getZhiNengZhiTi(),
                advancedReportData.getZhiNengZiRan());
        //智库设置
        handleSetting(advancedReportData.getDongjiBFB(), advancedReportData.getGousiBFB(), advancedReportData.getSettings());
    }

    /**
     * 封面
     *
     * @param userInfo
     */
    private void handleCover(AdvancedReportUserInfo userInfo) {
        // The cover receives name, birthday, raw gender and an empty fourth argument; the gender
        // passed here is the value before the null default below.
        viewCover.setData(userInfo.getCollectName(),
                userInfo.getCollectBirthday(),
                userInfo.getCollectGender(),
                "");

        Integer collectGender = userInfo.getCollectGender();
        // A null gender counts as male: null becomes SEX_MAN, which loads icon_man and uses 他. A
        // value matching neither constant loads no avatar, yet the pronoun becomes 她, because the
        // pronoun test only checks for SEX_MAN.
        collectGender = collectGender == null ? AdtAppConstant.SEX_MAN : collectGender;
        if (collectGender == AdtAppConstant.SEX_MAN) {
            FrescoUtil.loadResImage(simpleDraweeView, R.mipmap.icon_man);
        } else if (collectGender == AdtAppConstant.SEX_WOMAN) {
            FrescoUtil.loadResImage(simpleDraweeView, R.mipmap.icon_woman);
        }

        // Template text where #风云# stands for the collected name and #TA# for the pronoun. The
        // same replacement pair is applied to each of the three texts in this method.
        String lastMsg = "如果这份“人生优势白皮书“在#风云#仔细阅读后感觉良好。那么，接下来的信息，请#TA#要特别关注，因为这很可能会让#TA#更加的触动，对#风云#的帮助更快更好。\n" +
                "\n" +
                "此刻，相信#风云#已经从这份报表中，发现到#TA#的先天优势与特质，并且通过高准确率的展现，验证教育大数据的魅力。\n" +
                "\n" +
                "当#TA#接受我们所说的这些观念。那么，真诚建议把报告升级成高级版：这是包含由国家考核认证通过的优势教育咨询师，采用一对一专业讲解与建议，快速指点#风云#运用本身优势，成为一位卓越的学生，正所谓读万卷书不如名师指路。\n" +
                "\n" +
                "本次测评报告最独特也是最有价值的地方，正是通过这些咨询师专业的引导与建议，不仅可以让#风云#全面的认识自己先天优势与最佳学习渠道，同时，更可以拿到升级版的全方位报告，更清晰的了解如何善用这些优势，快速提升学习素养与能力，实现高效学习，快乐成就。\n";
        lastMsg = lastMsg.replace("#风云#", "" + userInfo.getCollectName());
        // replaceAll reads "#TA#" as a regular expression, but # has no special meaning there, so
        // it matches literally, just like replace.
        lastMsg = lastMsg.replaceAll("#TA#", collectGender == AdtAppConstant.SEX_MAN ? "他" : "她");
        tvLastMsg.setText(lastMsg);


        String baipishu = "首先，在此恭喜#风云#拥有这份“个人优势白皮书”，当拿到这份令人期待的白皮书时，建议#TA#依照下列步骤逐步自行查看，可更清楚的了解自我，进而依照自己的意愿精准成长，快速提升自我。\n" +
                "请确认个人信息：当拿到报告时，请立即确认是否为#风云#的报告。\n" +
                "#风云#可以逐个板块阅读：本报告每个板块都有详细的说明，深入浅出很容易理解，如果还遇到不清楚或是不理解的地方，可以直接找他的专属服务人员，我们会竭诚为#风云#服务，尽可能消除#TA#的困惑。";
        baipishu = baipishu.replace("#风云#", "" + userInfo.getCollectName());
        baipishu = baipishu.replaceAll("#TA#", collectGender == AdtAppConstant.SEX_MAN ? "他" : "她");
        tvBaipishu.setText(baipishu);


        // This text only contains #风云#, so the #TA# replacement below leaves it unchanged.
        String tebieTiXing = "(1)每个人的天赋都不一样，没有好坏，只要因材施教、扬长避短，人人都能成功。\n" +
                "\n" +
                "(2)一份报告关键要看各项特质是否相辅相成，如有冲突，建议找国家认证的优势教育咨询师咨询，清晰了解后可以有效规避。\n" +
                "\n" +
                "(3)天赋决定每个人所能达到的最佳状态，而后天的调整与努力才是决定我们最终展现的真实成果。\n" +
                "\n" +
                "(4)要判断当下的展现，需要结合先天优势与后天环境才能综合准确判断。\n" +
                "\n" +
                "(5)综合上述，想要了解报告后面更多的延伸变化，请与#风云#的专属服务人员咨询。";
        tebieTiXing = tebieTiXing.replace("#风云#", "" + userInfo.getCollectName());
        tebieTiXing = tebieTiXing.replaceAll("#TA#", collectGender == AdtAppConstant.SEX_MAN ? "他" : "她");
        tvTebieTiXing.setText(tebieTiXing);
    }


    /**
     * 个性评估表
     *
     * @param fingerMap   手指图形
     * @param qdzMap      潜智力的社交取向图形
     * @param qdzSortMap  潜智力智能能量占比
     * @param rcMap       认知风格图形
     */
    private void handlePersonalityAssessment(FingerMapEntity fingerMap,
                                             QdzMapEntity qdzMap,
                                             QdzSortMapEntity qdzSortMap,
                                             RcMapEntity rcMap) {
        // Pass-through; the four maps go to the personality scale view unchanged and unchecked.
        viewPersonalityAssessment.setData(fingerMap,
                qdzMap,
                qdzSortMap,
                rcMap);
    }

    /**
     * 思维评估量表
     *
     * @param leftHeadBFB
     * @param rightHeadBFB
     * @param swPIEntity
     * @param swLGEntity
     */
    private void handleThoughtAssessment(String leftHeadBFB,
                                         String rightHeadBFB,
                                         SwPIEntity swPIEntity,
                                         SwLGEntity swLGEntity) {
        // Pass-through of the two hemisphere percentages and the two thinking entities.
        viewThoughtAssessment.setData(leftHeadBFB,
                rightHeadBFB,
                swPIEntity,
                swLGEntity);
    }

    /**
     * 学习潜能测试量表
     *
     * @param shijueBFB
     * @param tingjueBFB
     * @param tijueBFB
     * @param gousiBFB
     * @param dongjiBFB
     * @param homeLearningTfrc
     * @param schoolLearningPossibilityTfrc
     * @param homeLearningPossibilityHron
     * @param schoolLearningPossibilityHron
     */
    private void handleLearningPotentialAssessment(String shijueBFB,
                                                   String tingjueBFB,
                                                   String tijueBFB,
                                                   String gousiBFB,
                                                   String dongjiBFB,
                                                   String homeLearningTfrc,
                                                   String schoolLearningPossibilityTfrc,
                                                   String homeLearningPossibilityHron,
                                                   String schoolLearningPossibilityHron) {

        // setData receives the two Hron values before the two Tfrc values, which is the reverse of
        // this method's parameter order. Keep this mapping when either signature changes.
        viewLearningPotentialAssessment.setData(shijueBFB,
                tingjueBFB,
                tijueBFB,
                gousiBFB,
                dongjiBFB,
                homeLearningPossibilityHron,
                schoolLearningPossibilityHron,
                homeLearningTfrc,
                schoolLearningPossibilityTfrc);
    }

    /**
     * 多元智能测试量表
     *
     * @param zhiNengRenJi
     * @param zhiNengNeiSheng
     * @param zhiNengYinYue
     * @param zhiNengYuYan
     * @param zhiNengLuoJi
     * @param zhiNengShiJue
     * @param zhiNengZhiTi
     * @param zhiNengZiRan
     */
    private void handleMultipleIntelligenceAssessment(MultipleIntelligenceEntity zhiNengRenJi,
                                                      MultipleIntelligenceEntity zhiNengNeiSheng,
                                                      MultipleIntelligenceEntity zhiNengYinYue,
                                                      MultipleIntelligenceEntity zhiNengYuYan,
                                                      MultipleIntelligenceEntity zhiNengLuoJi,
                                                      MultipleIntelligenceEntity zhiNengShiJue,
                                                      MultipleIntelligenceEntity zhiNengZhiTi,
                                                      MultipleIntelligenceEntity zhiNengZiRan) {
        // Builds exactly eight rows in a fixed display order, each with a label, number and sort.
        // Every entity is dereferenced directly, so a null intelligence entry in the response
        // fails here.
        List<MultipleIntelligenceAssessmentScaleView.LearningPotentialAssessmentScaleEntity> scaleEntities = new ArrayList<>(8);
        scaleEntities.add(new MultipleIntelligenceAssessmentScaleView.LearningPotentialAssessmentScaleEntity("人际智能", zhiNengRenJi.getNumber(), zhiNengRenJi.getSort()));
        scaleEntities.add(new MultipleIntelligenceAssessmentScaleView.LearningPotentialAssessmentScaleEntity("内省智能", zhiNengNeiSheng.getNumber(), zhiNengNeiSheng.getSort()));
        scaleEntities.add(new MultipleIntelligenceAssessmentScaleView.LearningPotentialAssessmentScaleEntity("音乐智能", zhiNengYinYue.getNumber(), zhiNengYinYue.getSort()));
        scaleEntities.add(new MultipleIntelligenceAssessmentScaleView.LearningPotentialAssessmentScaleEntity("语言智能", zhiNengYuYan.getNumber(), zhiNengYuYan.getSort()));
        scaleEntities.add(new MultipleIntelligenceAssessmentScaleView.LearningPotentialAssessmentScaleEntity("逻辑数理", zhiNengLuoJi.getNumber(), zhiNengLuoJi.getSort()));
        scaleEntities.add(new MultipleIntelligenceAssessmentScaleView.LearningPotentialAssessmentScaleEntity("视觉空间", zhiNengShiJue.getNumber(), zhiNengShiJue.getSort()));
        scaleEntities.add(new MultipleIntelligenceAssessmentScaleView.LearningPotentialAssessmentScaleEntity("肢体运动", zhiNengZhiTi.getNumber(), zhiNengZhiTi.getSort()));
        scaleEntities.add(new MultipleIntelligenceAssessmentScaleView.LearningPotentialAssessmentScaleEntity("自然观察", zhiNengZiRan.getNumber(), zhiNengZiRan.getSort()));
        viewMultipleIntelligenceAssessment.setData(scaleEntities);
    }

    /**
     * settings must be non-null. The section handlers do not depend on each other, and each
     * decides on its own whether its section is shown.
     */
    private void handleSetting(String dongjiBFB, String gousiBFB, AdvancedReportSettings settings) {
        //分析
        handleFenXi(settings.getFenxi());
        //性格特征
        handleXgtz(settings.getXgtz());
        handleSdys(settings.getSdys());
        //神段优势
        handleSdys2(settings.getSdys2());
        //神段趋向
        handleSdgy(settings.getSdgy());
        //先天行为的调节
        handleCongenitalBehavior(dongjiBFB, gousiBFB, settings.getXtxwdj());
        //多元智能运用策略
        handleDyzn(settings.getDyzn());
    }

    /**
     * A null analysis block hides the whole view.
     */
    private void handleFenXi(FenXiData data) {
        if (data == null) {
            viewFenXi.setVisibility(View.GONE);
            return;
        }
        viewFenXi.setVisibility(View.VISIBLE);

        // Up to seven analyses are added in a fixed order, each only when present, so an absent
        // one shifts later ones up. If all seven are null, the view stays visible with an empty
        // list.
        List<FenxiView.FenXiEntity> fenXiEntityList = new ArrayList<>();

        FenXiEntity xueXiYiYuan = data.getXuexiyiyuan();
        if (xueXiYiYuan != null) {
            fenXiEntityList.add(new FenxiView.FenXiEntity("【意愿度分析】",
                    xueXiYiYuan.getData(),
                    xueXiYiYuan.getJy()));
        }

        FenXiEntity yueDuNengLi = data.getYuedunengli();
        if (yueDuNengLi != null) {
            fenXiEntityList.add(new FenxiView.FenXiEntity("【阅读能力分析】",
                    yueDuNengLi.getData(),
                    yueDuNengLi.getJy()));
        }

        FenXiEntity tingKeNengli = data.getTingkenengli();
        if (tingKeNengli != null) {
            fenXiEntityList.add(new FenxiView.FenXiEntity("【听课能力分析】",
                    tingKeNengli.getData(),
                    tingKeNengli.getJy()));
        }

        FenXiEntity xiangChuMoShi = data.getXiangchumoshi();
        if (xiangChuMoShi != null) {
            fenXiEntityList.add(new FenxiView.FenXiEntity("【相处模式分析】",
                    xiangChuMoShi.getData(),
                    xiangChuMoShi.getJy()));
        }

        FenXiEntity xueXiMoShi = data.getXueximoshi();
        if (xueXiMoShi != null) {
            fenXiEntityList.add(new FenxiView.FenXiEntity("【学习模式分析】",
                    xueXiMoShi.getData(),
                    xueXiMoShi.getJy()));
        }

        FenXiEntity xueXiFengGe = data.getXuexifengge();
        if (xueXiFengGe != null) {
            fenXiEntityList.add(new FenxiView.FenXiEntity("【学习风格分析】",
                    xueXiFengGe.getData(),
                    xueXiFengGe.getJy()));
        }

        FenXiEntity xueXiJingLi = data.getXuexijingli();
        if (xueXiJingLi != null) {
            fenXiEntityList.add(new FenxiView.FenXiEntity("【学习精力分析】",
                    xueXiJingLi.getData(),
                    xueXiJingLi.getJy()));
        }

        viewFenXi.setData(fenXiEntityList);
    }

    /**
     * 先天行为的调节
     */
    private void handleCongenitalBehavior(String dongjiBFB, String gousiBFB, AdvancedReportXtxwdjEntity xtxwdjEntity) {
        // The two percentages are set before the null checks, so they show even when the tab group
        // below is hidden. Concatenating with "" makes each value a String for setText.
        tvDongjiValue.setText(dongjiBFB + "");
        tvGousiValue.setText(gousiBFB + "");

        if (xtxwdjEntity == null) {
            viewCongenitalBehavior.setVisibility(View.GONE);
            return;
        }

        // The tab group is hidden when the entity is null or its list is null or empty.
        List<AdvancedReportXtxwdjData> xtxwdjDataList = xtxwdjEntity.getData();
        if (xtxwdjDataList == null || xtxwdjDataList.isEmpty()) {
            viewCongenitalBehavior.setVisibility(View.GONE);
            return;
        }

        viewCongenitalBehavior.setVisibility(View.VISIBLE);
        List<ReportItemTabView.ReportItemEntity> itemInfos = new ArrayList<>();
        // position counts every outer entry, and the theme passed on alternates 1, 2, 1, …; for
        // example, the third entry has position 2, and 2 % 2 == 0 gives theme 1.
        int position = 0;
        for (AdvancedReportXtxwdjData xtxwdjData : xtxwdjDataList) {
            String itemTitle = xtxwdjData.getTitle();

            List<AdvancedReportXtxwdjDataData> itemDatas = xtxwdjData.getData();
            List<ReportItemTabView.TabItemEntity> tabInfos = new ArrayList<>();
            if (itemDatas != null && !xtxwdjDataList.isEmpty()) {
                for (AdvancedReportXtxwdjDataData itemData : itemDatas) {
                    String tabTitle = itemData.getLabel();

                    List<AdvancedReportMsgEntity> msgEntities = itemData.getData();
                    // Each message's content is followed by "\n", so the messages "a" and "b" give
                    // "a\nb\n". An entry with no messages gets an empty tab text.
                    String tabContent = "";
                    if (msgEntities != null && !msgEntities.isEmpty()) {
                        for (AdvancedReportMsgEntity msgEntity : msgEntities) {
                            tabContent += (msgEntity.getContent() + "\n");
                        }
                    }
                    tabInfos.add(new ReportItemTabView.TabItemEntity(tabTitle, tabContent));
                }
            }

            // The item is added even when tabInfos stayed empty, so every outer entry keeps its
            // place and its alternating theme.
            itemInfos.add(structureTabViewEntity(itemTitle, position % 2 == 0 ? 1 : 2, position, tabInfos));
            position++;
        }

        viewCongenitalBehavior.setData(itemInfos);
    }

    /**
     * Maps each server entry to a view entity carrying finger, order, score, title, description
     * and a list of content blocks.
     */
    private void handleSdys(List<AdvancedReportSdysEntity> sdysList) {
        if (sdysList == null || sdysList.isEmpty()) {
            llSdysContainer.setVisibility(View.GONE);
            return;
        }
        llSdysContainer.setVisibility(View.VISIBLE);
        List<ReportItemSdysView.ReportItemSdysEntity> reportItemSdysEntities = new ArrayList<>();
        for (AdvancedReportSdysEntity sdysEntity : sdysList) {
            ReportItemSdysView.ReportItemSdysEntity itemSdysEntity = new ReportItemSdysView.ReportItemSdysEntity();
            itemSdysEntity.setWx(sdysEntity.getFinger());
            itemSdysEntity.setSort(sdysEntity.getOrder());
            itemSdysEntity.setValue(sdysEntity.getScore());
            itemSdysEntity.setTitle(sdysEntity.getTitle());
            itemSdysEntity.setDescription(sdysEntity.getDescription());
            List<AdvancedReportSdysEntityData> sdysDatas = sdysEntity.getData();
            // An entry with no data is skipped entirely: the continue comes before the add, so the
            // view can receive fewer entries than sdysList holds.
            if (sdysDatas == null || sdysDatas.isEmpty()) {
                continue;
            }

            List<ReportItemSdysView.ReportItemSdysContentEntity> contentEntities = new ArrayList<>();
            for (AdvancedReportSdysEntityData sdysData : sdysDatas) {
                List<AdvancedReportMsgEntity> sdysMsgList = sdysData.getData();
                // Each message is stripped of newlines and tabs and then trimmed, and messages are
                // joined with a blank line only between them. For example, ["a\n", " b "] gives
                // "a" + "\n\n" + "b" = "a\n\nb". Empty or null text counts as "".
                String contentText = "";
                if (sdysMsgList != null) {
                    int size = sdysMsgList.size();
                    int position = 0;
                    for (AdvancedReportMsgEntity sdysMsgEntity : sdysMsgList) {
                        String text = sdysMsgEntity.getContent();
                        if (TextUtils.isEmpty(text)) {
                            text = "";
                        }
                        text = text.replace("\n", "").replace("\t", "");
                        text = text.trim();
                        contentText += text;
                        if (position < size - 1) {
                            contentText += "\n\n";
                        }
                        position++;
                    }
                }
                ReportItemSdysView.ReportItemSdysContentEntity contentEntity =
                        new ReportItemSdysView.ReportItemSdysContentEntity(sdysData.getTitle(),
                                sdysData.getDy(),
                                sdysData.getRate(),
                                contentText);
                contentEntities.add(contentEntity);
            }
            itemSdysEntity.setContents(contentEntities);

            reportItemSdysEntities.add(itemSdysEntity);
        }

        viewSdys.setData(reportItemSdysEntities);
    }

    /**
     * The list goes to the grid view unchanged; only null or empty hides it.
     */
    private void handleSdys2(List<SdysEntity2> sdysEntity2List) {
        if (sdysEntity2List == null || sdysEntity2List.isEmpty()) {
            viewSdys2.setVisibility(View.GONE);
            return;
        }
        viewSdys2.setVisibility(View.VISIBLE);
        viewSdys2.setData(sdysEntity2List);
    }

    private void handleSdgy(AdvancedReportSdgyEntity sdgy) {

        if (sdgy == null) {
            llSdgyContainer.setVisibility(View.GONE);
            return;
        }

        List<AdvancedReportSdgyEntityData> sdgyDataList = sdgy.getData();
        // Labels feed the rate bar and data feeds the tab group; each half is filled on its own.
        List<AdvancedReportSdgyEntityLabel> labels = sdgy.getLabel();
        boolean labelEmpty = labels == null || labels.isEmpty();
        boolean sdgyEmpty = sdgyDataList == null || sdgyDataList.isEmpty();

        if (sdgyEmpty && labelEmpty) {//两个都为空，隐藏视图；否则，能显示一个就显示一个
            llSdgyContainer.setVisibility(View.GONE);
            return;
        }

        llSdgyContainer.setVisibility(View.VISIBLE);
        List<ReportRateView.RateEntity> rateEntities = new ArrayList<>();
        if (!labelEmpty) {
            int rateIndex = 0;
            for (AdvancedReportSdgyEntityLabel label : labels) {
                int rateColor = 0;
                int rateColorBg = 0;
                // Colours cycle every three labels: indexes 0, 3, 6 get white on the first
                // background, 1 and 4 get back on the second, and 2 and 5 get white on the third.
                switch (rateIndex % 3) {
                    case 0:
                        rateColor = R.color.white;
                        rateColorBg = R.color.report_rate_first_bg;
                        break;
                    case 1:
                        rateColor = R.color.back;
                        rateColorBg = R.color.report_rate_second_bg;
                        break;
                    case 2:
                        rateColor = R.color.white;
                        rateColorBg = R.color.report_rate_three_bg;
                        break;
                }
                // getNumber is unboxed through doubleValue, so every label needs a number.
                rateEntities.add(new ReportRateView.RateEntity(label.getNumber().doubleValue(),
                        label.getTitle(),
                        rateColor,
                        rateColorBg));
                rateIndex++;
            }
        }

        // Called even when labels are empty, so the rate view then gets an empty list while the
        // tabs below may still be filled.
        viewReportRate.setData(rateEntities);

        if (sdgyEmpty) {
            return;
        }

        // Only the first data element is read; any further elements in sdgyDataList are not shown.
        AdvancedReportSdgyEntityData sdgyEntityData0 = sdgyDataList.get(0);

        List<AdvancedReportSdgyEntityDataData> sdgyEntityDataDatas = sdgyEntityData0.getData();
        if (sdgyEntityDataDatas == null) {
            return;
        }
        List<ReportItemTabView.ReportItemEntity> itemInfos = new ArrayList<>();
        int position = 0;
        for (AdvancedReportSdgyEntityDataData sdgyEntityDataData : sdgyEntityDataDatas) {
            String itemTitle = sdgyEntityDataData.getTitle();

            List<ReportItemTabView.TabItemEntity> tabInfos = new ArrayList<>();
            List<AdvancedReportMsgEntity> sdgyMsgEntities = sdgyEntityDataData.getData();
            // Items without messages are skipped before position advances, so the alternating
            // themes stay in step among the items actually shown.
            if (sdgyMsgEntities == null || sdgyMsgEntities.isEmpty()) {
                continue;
            }
            for (AdvancedReportMsgEntity sdgyMsgEntity : sdgyMsgEntities) {
                String tabTitle = sdgyMsgEntity.getTitle();
                String tabContent = sdgyMsgEntity.getContent();
                Integer tabRate = sdgyMsgEntity.getRate();
                // The #概率# placeholder becomes the rate with a percent sign, or nothing. For
                // example, a rate of 35 gives "35%", and a null or 0 rate gives "". tabContent is
                // dereferenced, so every message needs content.
                tabContent = tabContent.replace("#概率#", (tabRate == null || tabRate <= 0) ? "" : (tabRate + "%"));
                tabInfos.add(new ReportItemTabView.TabItemEntity(tabTitle, tabContent));
            }
            itemInfos.add(structureTabViewEntity(itemTitle, position % 2 == 0 ? 1 : 2, position, tabInfos));
            position++;
        }

        viewSdgy.setData(itemInfos);
    }

    /**
     * Builds one tab item per character-trait entry. A null or empty list hides the whole
     * container.
     */
    private void handleXgtz(List<AdvancedReportXgtzEntity> xgtzEntities) {
        if (xgtzEntities == null || xgtzEntities.isEmpty()) {
            llCharacterTraitsContainer.setVisibility(View.GONE);
            return;
        }

        llCharacterTraitsContainer.setVisibility(View.VISIBLE);

        List<ReportItemTabView.ReportItemEntity> itemInfos = new ArrayList<>();
        int position = 0;
        for (AdvancedReportXgtzEntity xgtzEntity : xgtzEntities) {
            String elfName = xgtzEntity.getElf_name();
            // The item title is a fixed prefix followed by the entry's name.
            String itemTitle = "内在主性格-" + elfName;

            List<ReportItemTabView.TabItemEntity> tabInfos = new ArrayList<>();

            List<AdvancedReportXgtzEntityData> entityDatas = xgtzEntity.getData();
            if (entityDatas != null && !entityDatas.isEmpty()) {
                for (AdvancedReportXgtzEntityData entityData : entityDatas) {
                    String tabTitle = entityData.getTitle();

                    String tabContent = "";
                    List<AdvancedReportMsgEntity> msgEntities = entityData.getData();
                    if (msgEntities != null && !msgEntities.isEmpty()) {
                        for (AdvancedReportMsgEntity msgEntity : msgEntities) {
                            // Messages are joined in the same way as in handleCongenitalBehavior:
                            // each content line ends with "\n".
                            tabContent += (msgEntity.getContent() + "\n");
                        }
                    }

                    // The data's rate becomes the percentage that the tab shows next to the fixed
                    // label text passed below.
                    int percentValue = entityData.getRate();

                    // Unlike the other sections, these tabs use the longer constructor: a true
                    // flag, the percentage, a label prefix and a fixed explanatory line.
                    tabInfos.add(new ReportItemTabView.TabItemEntity(tabTitle,
                            tabContent,
                            true,
                            percentValue,
                            "精确分析: 展现率: ",
                            "内在主性格: 主要是反映我们对自己的认知、 决策能力和家庭观念。"));
                }
            }

            itemInfos.add(structureTabViewEntity(itemTitle, position % 2 == 0 ? 1 : 2, position, tabInfos));
            ++position;
        }

        viewCharacterTraits.setData(itemInfos);
    }

    /**
     * Maps each strategy entry to a view entity. A null or empty list hides the container.
     */
    private void handleDyzn(List<AdvancedReportSyznEntity> syznEntities) {
        if (syznEntities == null || syznEntities.isEmpty()) {
            llDyznContainer.setVisibility(View.GONE);
            return;
        }

        llDyznContainer.setVisibility(View.VISIBLE);
        List<ReportItemDyznView.ReportItemDyznEntity> itemInfos = new ArrayList<>();
        for (AdvancedReportSyznEntity entity : syznEntities) {
            ReportItemDyznView.ReportItemDyznEntity itemSyznEntity = new ReportItemDyznView.ReportItemDyznEntity();
            String sort = entity.getSort();
            String value = entity.getNumber();
            String dy = entity.getDingyi();
            String title = entity.getTitle();
            String skMu = entity.getSkms();
            String dSkMu = entity.getShhd();
            String dySt = entity.getDyzy();

            // Every entry gets the same title background.
            itemSyznEntity.setTitleBg(R.drawable.shape_report_item_dyzn_title_one_bg);
            itemSyznEntity.setDy(dy);
            itemSyznEntity.setSort(sort);
            itemSyznEntity.setValue(value);
            itemSyznEntity.setTitle(title);
            itemSyznEntity.setSkms(skMu);
            itemSyznEntity.setShhd(dSkMu);
            itemSyznEntity.setDyzy(dySt);

            List<AdvancedReportSyznEntityData> syznEntityDatas = entity.getData();
            if (syznEntityDatas != null) {

                int dataCount = syznEntityDatas.size();

                // The first data element becomes the zx list and the second becomes the jy list;
                // further elements are ignored. With only one element, only setZxs is called, and
                // a null element leaves its list unset.
                if (dataCount >= 1) {
                    AdvancedReportSyznEntityData zxEntity = syznEntityDatas.get(0);
                    if (zxEntity != null) {
                        List<AdvancedReportMsgEntity> zxMsgList = zxEntity.getData();
                        List<ReportItemDyznView.ReportItemDyznItemZxEntity> zxEntityList = new ArrayList<>();
                        if (zxMsgList != null) {
                            for (AdvancedReportMsgEntity zxMsg : zxMsgList) {
                                // Each zx row pairs the content with the rate turned into a String
                                // by concatenation.
                                zxEntityList.add(new ReportItemDyznView.ReportItemDyznItemZxEntity(zxMsg.getContent(), zxMsg.getRate() + ""));
                            }
                        }
                        itemSyznEntity.setZxs(zxEntityList);
                    }
                }

                if (dataCount >= 2) {
                    AdvancedReportSyznEntityData jyEntity = syznEntityDatas.get(1);
                    if (jyEntity != null) {
                        List<AdvancedReportMsgEntity> jyMsgList = jyEntity.getData();
                        List<ReportItemDyznView.ReportItemDyznItemJyEntity> jyEntityList = new ArrayList<>();
                        if (jyMsgList != null) {
                            for (AdvancedReportMsgEntity zxMsg : jyMsgList) {
                                // jy rows get an empty title and carry only the message content.
                                jyEntityList.add(new ReportItemDyznView.ReportItemDyznItemJyEntity("", zxMsg.getContent()));
                            }
                        }
                        itemSyznEntity.setJys(jyEntityList);
                    }
                }
            }

            itemInfos.add(itemSyznEntity);
        }

        viewDyzn.setData(itemInfos);
    }

    /**
     * Shared builder for the tab-group sections. Callers pass theme 1 for even positions and 2 for
     * odd ones, together with the item's running position.
     */
    private ReportItemTabView.ReportItemEntity structureTabViewEntity(String itemTitle, int color, int position, List<ReportItemTabView.TabItemEntity> tabInfos) {
        ReportItemTabView.ReportItemEntity itemEntity = new ReportItemTabView.ReportItemEntity();
        itemEntity.setTitle(itemTitle);
        itemEntity.setItemTheme(color);
        itemEntity.setPosition(position);
        itemEntity.setTabInfos(tabInfos);
        return itemEntity;
    }
}
