/*
 * Loads one order's assessment report and fills a long scrolling page with it, section by section.
 * showActivity passes the order id in the intent, initParams reads it back, and bindData sends a
 * GET to "/api/order/analysis" with that id and type 1. AnalysisDetailCallback gets the
 * PresentationData and hands it to handlerAnalysisDetailData, which gives each part of the data to
 * its own handler for a group of ButterKnife-bound views. An EmptyLayout wraps the scroll view and
 * shows loading, content, empty or error; tapping the empty or error view runs the request again.
 * registerListener needs the EmptyLayout that initViews creates, so initViews must run before it.
 */
package com.valretor.adtapp.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.selrizo.autonet_api.abstracts.AbsAutoNetCallback;
import cn.selrizo.autonet_api.error.EmptyError;
import cn.selrizo.commonlibrary.util.FrescoUtil;
import cn.selrizo.commonlibrary.util.SingletonToastUtil;
import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;
import cn.selrizo.commonlibrary.widget.defaultitemview.DefaultItemView;
import cn.selrizo.commonlibrary.widget.emptylayoutlibrary.EmptyLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valretor.adtapp.R;
import com.valretor.adtapp.base.BaseAdtAppActivity;
import com.valretor.adtapp.constant.AdtAppConstant;
import com.valretor.adtapp.constant.ApiConstant;
import com.valretor.adtapp.order.response.EduMaximEntity;
import com.valretor.adtapp.order.response.ElfObjEntity;
import com.valretor.adtapp.order.response.MindsetEntity;
import com.valretor.adtapp.order.response.MoreAISortEntity;
import com.valretor.adtapp.order.response.PresentationData;
import com.valretor.adtapp.order.response.PresentationResponse;
import com.valretor.adtapp.order.response.PresentationUserInfo;
import com.valretor.adtapp.order.response.ReportRemarkObjEntity;
import com.valretor.adtapp.order.response.ReportSummaryEntity;
import com.valretor.adtapp.order.response.StudyEntity;
import com.valretor.adtapp.order.widget.DataDigestView;
import com.valretor.adtapp.order.widget.InclinationProgressView;
import com.valretor.adtapp.order.widget.MultiIntelligenceSortingView;
import com.valretor.adtapp.util.AutoNetUtil;
import com.valretor.adtapp.util.HandlerError;

import io.reactivex.FlowableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 演示报告
 */
public class PreviewPresentationActivity extends BaseAdtAppActivity {

    //region 变量
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    /**
     * Wrapped by mEmptyLayout, which swaps this whole content area with its loading, empty and
     * error views.
     */
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    //1-------------开始-------评估人员信息
    @BindView(R.id.viewEvaluationName)
    DefaultItemView viewEvaluationName;
    @BindView(R.id.ivEvaluationHeader)
    ImageView ivEvaluationHeader;
    @BindView(R.id.viewEvaluationSex)
    DefaultItemView viewEvaluationSex;
    @BindView(R.id.viewEvaluationPhone)
    DefaultItemView viewEvaluationPhone;
    @BindView(R.id.viewEvaluationIdentity)
    DefaultItemView viewEvaluationIdentity;
    @BindView(R.id.viewEvaluationSchool)
    DefaultItemView viewEvaluationSchool;
    @BindView(R.id.viewEvaluationClass)
    DefaultItemView viewEvaluationClass;
    @BindView(R.id.viewEvaluationCompany)
    DefaultItemView viewEvaluationCompany;
    @BindView(R.id.viewEvaluationOther)
    DefaultItemView viewEvaluationOther;
    //1-------------结束-------评估人员信息

    //2-------------开始-------数据摘要
    @BindView(R.id.viewDigest)
    DataDigestView viewDigest;
    //2-------------结束-------数据摘要

    //3-------------开始-------评估数据解读
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvGradeDesc)
    TextView tvGradeDesc;
    @BindView(R.id.tvSeeMoreAllData)
    TextView tvSeeMoreAllData;
    @BindView(R.id.tvPostscript)
    TextView tvPostscript;
    @BindView(R.id.tvReadMorePostscript)
    TextView tvReadMorePostscript;
    @BindView(R.id.tvPersonalityTraitsDataInterpretation)
    TextView tvPersonalityTraitsDataInterpretation;
    @BindView(R.id.tvThinkingTendencyDataInterpretation)
    TextView tvThinkingTendencyDataInterpretation;
    @BindView(R.id.tvLearningPowerDataInterpretation)
    TextView tvLearningPowerDataInterpretation;
    @BindView(R.id.tvMultipleIntelligenceDataInterpretation)
    TextView tvMultipleIntelligenceDataInterpretation;
    //3-------------结束-------评估数据解读

    //4-------------开始-------基因灵魂
    @BindView(R.id.tvSpiritDetail)
    TextView tvSpiritDetail;
    @BindView(R.id.sdvSpirit)
    SimpleDraweeView sdvSpirit;
    @BindView(R.id.tvSpiritDesc)
    TextView tvSpiritDesc;
    //4-------------结束-------基因灵魂

    //5-------------开始-------思维倾向分析
    @BindView(R.id.viewToPersonam)
    InclinationProgressView viewToPersonam;
    @BindView(R.id.viewToSomeThing)
    InclinationProgressView viewToSomeThing;
    //5-------------结束-------思维倾向分析

    //6-------------开始-------学习力分析
    @BindView(R.id.tvLearning)
    TextView tvLearning;
    @BindView(R.id.tvLearningTitle)
    TextView tvLearningTitle;
    @BindView(R.id.tvArt)
    TextView tvArt;
    @BindView(R.id.tvArtTitle)
    TextView tvArtTitle;
    @BindView(R.id.viewLimbs)
    InclinationProgressView viewLimbs;
    @BindView(R.id.viewVoice)
    InclinationProgressView viewVoice;
    @BindView(R.id.viewAV)
    InclinationProgressView viewAV;
    //6-------------结束-------学习力分析

    //7-------------开始-------多元智力排序
    @BindView(R.id.viewMultiIntelligenceSorting)
    MultiIntelligenceSortingView viewMultiIntelligenceSorting;
    //7-------------结束-------多元智力排序

    //8-------------开始-------学习潜能分析
    @BindView(R.id.tvPotentialValue)
    TextView tvPotentialValue;
    @BindView(R.id.tvPotentialValueTitle)
    TextView tvPotentialValueTitle;
    @BindView(R.id.tvThereforeValue)
    TextView tvThereforeValue;
    @BindView(R.id.tvThereforeValueTitle)
    TextView tvThereforeValueTitle;
    //8-------------结束-------学习潜能分析

    //9-------------开始-------教育故事
    @BindView(R.id.tvWellKnownSaying)
    TextView tvWellKnownSaying;
    @BindView(R.id.tvWellKnownSayingAuthor)
    TextView tvWellKnownSayingAuthor;
    //9-------------结束-------教育故事

    //拓展变量
    private EmptyLayout mEmptyLayout;
    /**
     * Read from the launch intent in initParams. It is sent as the request's orderId and passed on
     * to the quantitative report screen. It stays null if the extra is missing.
     */
    private String mOrderId;
    /**
     * Intent extra key that showActivity writes and initParams reads, so the two must use this
     * same constant.
     */
    private static final String PARAM_ORDER_ID = "param_order_id";
    /**
     * Set on each successful load before the section handlers run. The spirit detail click reads
     * it to tell whether any data has arrived yet.
     */
    private PresentationUserInfo mUserInfo;
    //endregion 变量

    //region 公共方法

    /**
     * 作用：启动入口
     */
    public static void showActivity(Activity activity, String orderId) {

        // The order id is the only input this screen needs. Everything else is fetched from the
        // server in bindData.
        Intent intent = new Intent(activity, PreviewPresentationActivity.class);
        intent.putExtra(PARAM_ORDER_ID, orderId);
        activity.startActivity(intent);
    }
    //endregion 公共方法

    //region 生命周期

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_preview_presentation;
    }

    @Override
    protected void initParams() {
        super.initParams();
        //接收界面传递值
        Intent intent = getIntent();
        // Without an intent the screen can't know which order to show, so it shows a toast and
        // finishes. The early return leaves mOrderId null.
        if (intent == null) {
            SingletonToastUtil.showToast("重要数据缺失");
            finish();
            return;
        }
        // getStringExtra returns null when the extra was never put, and that null is then sent as
        // the orderId parameter.
        mOrderId = intent.getStringExtra(PARAM_ORDER_ID);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        //空布局初始化，加载loading化
        mEmptyLayout = new EmptyLayout(this, scrollView, 0);
        // The layout is built around scrollView with a non-transparent loading view, so the
        // half-filled content stays hidden until showContent is called. It must exist before
        // registerListener sets its retry listeners.
        mEmptyLayout.setIsLoadingTransparent(false);

        //倾向进度控件标题初始化
        viewToPersonam.setTitle("对人");
        // Titles are set only once here. Later loads change only the left progress of these bars,
        // through setProgress.
        viewToSomeThing.setTitle("对事");
        viewLimbs.setTitle("肢体");
        viewVoice.setTitle("声音");
        viewAV.setTitle("视像");
    }

    @Override
    protected void registerListener() {
        super.registerListener();

        //标题栏返回
        titleBar.setOnTitleBarListener(new BaseTitleBar.onClickTitleBarListener() {
            @Override
            public void onClick(int i) {
                // Only the left (back) area of the title bar does anything. Clicks on any other
                // part are ignored.
                if (i == R.id.left_layout) {
                    //返回
                    finish();
                }
            }
        });

        // Both the empty state and the error state retry by running the whole request again, and
        // that request first switches back to loading.
        mEmptyLayout.setmEmptyListener(new EmptyLayout.onEmptyListener() {
            @Override
            public void onClickEmpty(View view) {
                getAnalysisDetail();
            }
        });

        mEmptyLayout.setmErrorListener(new EmptyLayout.onErrorListener() {
            @Override
            public void onClickError(View view) {
                getAnalysisDetail();
            }
        });

        //查看全部数据
        tvSeeMoreAllData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full quantitative report for the same order id that this page loaded.
                MyQuantitativeReportActivity.showActivity(PreviewPresentationActivity.this, mOrderId);
            }
        });

        //总结阅读全文
        tvReadMorePostscript.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's selected flag records whether the remark is expanded. For example,
                // the first click finds it not selected, so it sets the collapse label, removes
                // the line limit and marks it selected. The next click restores 9 lines.
                boolean selected = tvReadMorePostscript.isSelected();
                if (selected) {
                    tvReadMorePostscript.setText("阅读全文");
                    tvPostscript.setMaxLines(9);
                } else {
                    tvReadMorePostscript.setText("折叠全文");
                    tvPostscript.setMaxLines(Integer.MAX_VALUE);
                }
                tvReadMorePostscript.setSelected(!selected);
            }
        });

        //性格特征数据解读
        tvPersonalityTraitsDataInterpretation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All four interpretation buttons pass the same report title. Only the type code
                // (1 to 4) tells the H5 page which section to show.
                dataInterpretation(getString(R.string.order_preview_presentation_title), 1);
            }
        });

        //基因灵魂点击详情
        tvSpiritDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUserInfo == null) {
                    SingletonToastUtil.showToast("数据异常， 请稍后再试...");
                }
            }
        });

        //思维发展数据解读
        tvThinkingTendencyDataInterpretation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataInterpretation(getString(R.string.order_preview_presentation_title), 2);
            }
        });

        //学习力数据解读
        tvLearningPowerDataInterpretation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataInterpretation(getString(R.string.order_preview_presentation_title), 3);
            }
        });

        //多元智力数据解读
        tvMultipleIntelligenceDataInterpretation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataInterpretation(getString(R.string.order_preview_presentation_title), 4);
            }
        });

    }

    @Override
    protected void bindData() {
        // Runs the first load. Later loads happen only when the user taps the empty or error view.
        super.bindData();

        //获取报告详细信息
        getAnalysisDetail();
    }
    //endregion 生命周期

    //region 自定义方法

    /**
     * 评估数据解读
     *
     * @param reportName 报告标题名称
     * @param type       解读类型
     */
    public void dataInterpretation(String reportName, int type) {

        //跳转H5界面显示数据解读内容
        MyReportH5Activity.showActivity(
                PreviewPresentationActivity.this,
                reportName, type, "");
    }

    /**
     * 获取报告，数据指标分析，详情列表
     */
    private void getAnalysisDetail() {
        // Loading is shown before every request. The callback replaces it with content, empty or
        // error once the request finishes.
        mEmptyLayout.showLoading();

        // Capacity 4 is room for the two parameters. type is always 1 here.
        Map<String, Object> httpParams = new HashMap<>(4);
        httpParams.put("orderId", mOrderId);
        httpParams.put("type", 1);
        // Runs asynchronously. The result goes to AnalysisDetailCallback, which updates the views
        // and mEmptyLayout.
        AutoNetUtil.doGet(
                "/api/order/analysis",
                httpParams,
                new PreviewPresentationActivity.AnalysisDetailCallback());
    }

    /**
     * 处理获取到的显示数据，显示到各界面控件上
     */
    private void handlerAnalysisDetailData(PresentationData data) {
        //1、个人分析相关界面数据解析处理，并显示到评估人员信息模块
        PresentationUserInfo userInfo = data.getUserInfo();
        // Stored before the handlers run, so the spirit detail check sees the data even if a later
        // handler fails.
        mUserInfo = userInfo;
        // The handlers run in this fixed order, and each one reads its part of the data directly.
        // Each part is expected to be non-null, except where a handler checks list sizes itself.
        handlerUserInfo(userInfo);

        //2、处理教育故事模块界面数据
        handlerEduMaxim(data.getEduMaxim());

        //3、处理评估数据模块界面数据
        handlerReportRemarkObj(data.getReportRemarkObj());

        //4、处理数据摘要模块界面数据
        handlerReportSummary(data.getReportSummary());

        //5、处理基因灵魂模块界面数据
        handlerElfObj(data.getElfObj());

        //6、处理学习力分析模块界面数据
        handlerMindSet(data.getMindset());

        //7、处理学习潜能分析模块界面数据
        handlerStudy(data.getStudy());

        //8、处理多元智力排序模块界面数据
        handlerMoreAISort(data.getMoreAISort());
    }

    /**
     * 处理评估人员信息模块界面数据
     */
    private void handlerUserInfo(PresentationUserInfo info) {

        String name = info.getCollectName();
        viewEvaluationName.setDefaultCenterText(name);

        Integer gender = info.getCollectGender();
        // A null gender is treated as SEX_NONE. The default header is set first, so any value
        // other than man or woman keeps that icon and leaves the sex text unchanged.
        gender = gender == null ? AdtAppConstant.SEX_NONE : gender;
        ivEvaluationHeader.setImageResource(R.mipmap.icon_default_header);
        if (gender == AdtAppConstant.SEX_MAN) {
            ivEvaluationHeader.setImageResource(R.mipmap.icon_man);
            viewEvaluationSex.setDefaultCenterText("男");
        } else if (gender == AdtAppConstant.SEX_WOMAN) {
            ivEvaluationHeader.setImageResource(R.mipmap.icon_woman);
            viewEvaluationSex.setDefaultCenterText("女");
        }

        String phone = info.getCollectPhone();
        viewEvaluationPhone.setDefaultCenterText(phone);

        Integer userType = info.getCollectUserType();
        // A null type becomes 0, and all four identity-specific rows are hidden. Only the branch
        // that matches the type shows its own rows again, so rows from an earlier load never stay
        // visible.
        userType = userType == null ? 0 : userType;
        viewEvaluationSchool.setVisibility(View.GONE);
        viewEvaluationClass.setVisibility(View.GONE);
        viewEvaluationCompany.setVisibility(View.GONE);
        viewEvaluationOther.setVisibility(View.GONE);
        String[] arrUserType = AdtAppConstant.COLLECT_USER_TYPE_NAME;
        // Clamps the type into the name array's range. For example, with 4 names a type of 7
        // becomes 3 and -2 becomes 0, so indexing can't go out of bounds.
        userType = Math.max(0, Math.min(userType, arrUserType.length - 1));
        viewEvaluationIdentity.setDefaultCenterText(arrUserType[userType]);
        if (userType == AdtAppConstant.TYPE_IDENTITY_STUDENT) {
            viewEvaluationSchool.setVisibility(View.VISIBLE);
            viewEvaluationClass.setVisibility(View.VISIBLE);
            String userSchool = info.getCollectUserSchool();
            viewEvaluationSchool.setDefaultCenterText(TextUtils.isEmpty(userSchool) ? "未知" : userSchool);
            String userClass = info.getCollectUserClass();
            viewEvaluationClass.setDefaultCenterText(TextUtils.isEmpty(userClass) ? "未知" : userClass);
        } else if (userType == AdtAppConstant.TYPE_IDENTITY_OFFICE) {
            viewEvaluationCompany.setVisibility(View.VISIBLE);
            String company = info.getCollectCompany();
            viewEvaluationCompany.setDefaultCenterText(TextUtils.isEmpty(company) ? "未知" : company);
        } else if (userType == AdtAppConstant.TYPE_IDENTITY_OTHER) {
            viewEvaluationOther.setVisibility(View.VISIBLE);
            Integer occupation = info.getCollectOccupation();
            // A null occupation becomes -1, and the clamp then moves it to 0. Missing data
            // therefore shows the first occupation name.
            occupation = occupation == null ? -1 : occupation;
            String[] arrCollectOccupation = AdtAppConstant.COLLECT_OCCUPATION_NAME;
            occupation = Math.max(0, Math.min(arrCollectOccupation.length - 1, occupation));
            viewEvaluationOther.setDefaultCenterText(arrCollectOccupation[occupation]);
        }
    }

    /**
     * 处理多元智力排序模块界面数据
     */
    private void handlerMoreAISort(List<MoreAISortEntity> moreAISortEntities) {

        // Expects a non-null list. Ranks start at 1 and follow list order. Each rank picks a
        // drawable by name, for example the second entry looks up
        // shape_multivariate_ordering_sort_2. getIdentifier returns 0 when no drawable has that
        // name.
        List<MultiIntelligenceSortingView.MultiIntelligenceSortingEntity> entities = new ArrayList<>();
        int sort = 0;
        for (MoreAISortEntity sortEntity : moreAISortEntities) {
            sort++;
            int drawableRes = getResources().getIdentifier("shape_multivariate_ordering_sort_" + sort, "drawable", getPackageName());
            entities.add(new MultiIntelligenceSortingView.MultiIntelligenceSortingEntity(
                    sort,
                    drawableRes,
                    sortEntity.getTitle(),
                    sortEntity.getValue()));
        }
        viewMultiIntelligenceSorting.setData(entities);
    }

    /**
     * 处理学习力数据模块界面数据
     */
    private void handlerMindSet(MindsetEntity entity) {

        // Expects a non-null entity. The two values are cleared first, so a short list leaves them
        // blank, and only the first two entries are used. Concatenating with "" turns each value
        // into text, so a null shows as "null".
        List<MindsetEntity.One> arrOne = entity.getOne();
        tvLearning.setText("");
        tvArt.setText("");
        if (arrOne != null && arrOne.size() >= 2) {
            MindsetEntity.One one = arrOne.get(0);
            MindsetEntity.One two = arrOne.get(1);
            tvLearning.setText(one.getValue() + "");
            tvLearningTitle.setText(one.getTitle() + "");
            tvArt.setText(two.getValue() + "");
            tvArtTitle.setText(two.getTitle() + "");
        }
        List<String> arrTwo = entity.getTwo();
        // The ratio strings are read by position: to-person, to-thing, limbs, voice, visual. With
        // fewer than five, all five bars keep their earlier progress.
        if (arrTwo != null && arrTwo.size() >= 5) {
            setProgress(viewToPersonam, arrTwo.get(0));
            setProgress(viewToSomeThing, arrTwo.get(1));
            setProgress(viewLimbs, arrTwo.get(2));
            setProgress(viewVoice, arrTwo.get(3));
            setProgress(viewAV, arrTwo.get(4));
        }
    }

    /**
     * 处理学习潜能分析模块界面数据
     */
    private void handlerStudy(List<StudyEntity> studyEntities) {

        tvPotentialValue.setText("");
        // Exactly two entries are needed: potential first, then the second value. With any other
        // count, only the potential value is cleared and the titles and second value stay
        // unchanged.
        if (studyEntities != null && studyEntities.size() == 2) {
            StudyEntity studyPotential = studyEntities.get(0);
            tvPotentialValue.setText(studyPotential.getValue());
            tvPotentialValueTitle.setText(studyPotential.getTitle());
            StudyEntity studyThereforePower = studyEntities.get(1);
            tvThereforeValue.setText(studyThereforePower.getValue());
            tvThereforeValueTitle.setText(studyThereforePower.getTitle());
        }
    }

    /**
     * 处理基因灵魂模块界面数据
     */
    private void handlerElfObj(ElfObjEntity entity) {

        // Expects a non-null entity. The cover path is turned into a full URL through
        // ApiConstant.getVisitImgUrl when the image is loaded.
        final String cover = entity.getCover();
        String description = entity.getDescription();
        if (TextUtils.isEmpty(description)) {
            description = "";
        }
        final String spiritDesc = description;
        // Posted so it runs after layout, when getMeasuredWidth returns the real width. The
        // proportional image load is sized from that width.
        sdvSpirit.post(new Runnable() {
            @Override
            public void run() {
                FrescoUtil.loadProportionNetImage(
                        PreviewPresentationActivity.this,
                        sdvSpirit,
                        ApiConstant.getVisitImgUrl(cover),
                        sdvSpirit.getMeasuredWidth(),
                        0, 0);
            }
        });
        tvSpiritDesc.setText(spiritDesc);
    }

    /**
     * 处理数据摘要模块界面数据
     */
    private void handlerReportSummary(List<ReportSummaryEntity> reportSummaryEntities) {

        // Expects a non-null list. Indexes start at 0 and follow list order, so the first summary
        // item gets index 0.
        List<DataDigestView.DataDigestData> reportSummaryInfos = new ArrayList<>();
        int index = 0;
        for (ReportSummaryEntity entity : reportSummaryEntities) {
            DataDigestView.DataDigestData info = new DataDigestView.DataDigestData(
                    index,
                    entity.getTitle(),
                    entity.getValue());
            reportSummaryInfos.add(info);
            index++;
        }

        viewDigest.setData(reportSummaryInfos);
    }

    /**
     * 处理评估数据模块界面数据
     */
    private void handlerReportRemarkObj(ReportRemarkObjEntity reportRemarkObj) {

        // Expects a non-null object. An empty name or occupation is shown as "未知", while the
        // remark is set exactly as received.
        String personnelName = reportRemarkObj.getPersonnel_name();
        String occupationType = reportRemarkObj.getOccupation_type();
        String avatar = reportRemarkObj.getAvatar();
        String remark = reportRemarkObj.getRemark();
        personnelName = TextUtils.isEmpty(personnelName) ? "未知" : personnelName;
        tvName.setText(personnelName);
        occupationType = TextUtils.isEmpty(occupationType) ? "未知" : occupationType;
        tvGradeDesc.setText(occupationType);
        TextUtils.isEmpty(avatar);
        tvPostscript.setText(remark);
    }

    /**
     * 处理教育故事模块界面数据
     */
    private void handlerEduMaxim(EduMaximEntity entity) {

        // Both fields are cleared, and then null or empty values are replaced with "", so a
        // missing quote shows blank rather than old text.
        tvWellKnownSaying.setText("");
        tvWellKnownSayingAuthor.setText("");
        String content = entity.getContent();
        String author = entity.getAuthor();
        content = TextUtils.isEmpty(content) ? "" : content;
        author = TextUtils.isEmpty(author) ? "" : author;
        tvWellKnownSaying.setText(content);
        tvWellKnownSayingAuthor.setText(author);
    }

    /**
     * 设置进度
     *
     * @param view  控件
     * @param value 左侧占比，如：70/30
     */
    private void setProgress(InclinationProgressView view, String value) {
        // Reset to 0 first, so any early return below leaves the bar at 0 rather than at an old
        // value.
        view.setLeftProgress(0f);
        if (TextUtils.isEmpty(value)) {
            return;
        }

        // Only the part before the first slash is used. "70/30" gives 70, "70" has no slash and
        // stays 0, and "abc/30" fails to parse and stays 0.
        String[] arr = value.split("/");
        if (arr.length < 2) {
            return;
        }

        float left = 0f;
        try {
            left = Float.parseFloat(arr[0]);
        } catch (Exception e) {
        }
        // Float.parseFloat accepts "NaN", so "NaN/40" would parse. This check turns that into 0.
        if (Float.isNaN(left)) {
            left = 0f;
        }
        view.setLeftProgress(left);
    }

    //endregion 自定义方法

    //region 请求接口回调

    /**
     * 获取报告，数据指标分析，详情列表
     */
    private class AnalysisDetailCallback extends AbsAutoNetCallback<PresentationResponse, PresentationData> {

        /**
         * A response with no data is turned into EmptyError on the emitter, so onSuccess is never
         * called with null data. Otherwise the data is passed on unchanged.
         */
        @Override
        public boolean handlerBefore(PresentationResponse result, FlowableEmitter<PresentationData> e) {
            PresentationData data = result.getData();
            if (data == null) {
                e.onError(new EmptyError());
                return true;
            }

            e.onNext(data);
            return true;
        }

        @Override
        public void onSuccess(PresentationData data) {
            // The views are filled before showContent, so the content appears only after every
            // section has been set.
            super.onSuccess(data);

            handlerAnalysisDetailData(data);
            mEmptyLayout.showContent();
        }

        @Override
        public void onEmpty() {
            super.onEmpty();
            // Shows a load-failed message and the empty view, and tapping that view runs
            // getAnalysisDetail again.
            HandlerError.handlerCustom("加载失败");
            mEmptyLayout.showEmpty();
        }

        @Override
        public void onFailed(Throwable t) {
            super.onFailed(t);
            // HandlerError reports the throwable to the user, and the error view offers the same
            // retry as the empty view.
            HandlerError.handlerError(t);
            mEmptyLayout.showError();
        }
    }
    //endregion 请求接口回调
}
