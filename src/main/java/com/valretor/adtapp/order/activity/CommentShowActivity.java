/*
 * Displays one existing comment read-only: avatar, name, time, text, an overall star bar and five
 * category star bars. showActivity puts the CommonsEntity into the intent as an extra, and
 * initParams reads it back. initViews gives all six bars setEndable(false), then bindData copies
 * each entity field into its view, turning nulls into empty text or a grade of 0. bindData reads
 * mCommonsEntity without a null check, so the extra must be present.
 */
package com.valretor.adtapp.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import cn.selrizo.commonlibrary.util.DateUtil;
import cn.selrizo.commonlibrary.util.SingletonToastUtil;
import cn.selrizo.commonlibrary.widget.RatingBarView;
import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valretor.adtapp.R;
import com.valretor.adtapp.base.BaseAdtAppActivity;
import com.valretor.adtapp.order.response.CommonsEntity;

public class CommentShowActivity extends BaseAdtAppActivity {


    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;

    @BindView(R.id.simpleDraweeView)
    SimpleDraweeView simpleDraweeView;

    @BindView(R.id.viewStar)
    RatingBarView viewStar;

    @BindView(R.id.tvCommentName)
    TextView tvCommentName;

    @BindView(R.id.tvTime)
    TextView tvTime;

    @BindView(R.id.viewServiceAttitude)
    RatingBarView viewServiceAttitude;

    @BindView(R.id.viewProfessionalCompetence)
    RatingBarView viewProfessionalCompetence;

    @BindView(R.id.viewQuestionFeedback)
    RatingBarView viewQuestionFeedback;

    @BindView(R.id.viewConsultationQuality)
    RatingBarView viewConsultationQuality;

    @BindView(R.id.viewSatisfaction)
    RatingBarView viewSatisfaction;

    @BindView(R.id.tvComment)
    TextView tvComment;


    /**
     * Extra key shared by showActivity, which writes the entity, and initParams, which reads it.
     */
    private static final String PARAM_COMMENTS_ENTITY = "param_comments_entity";

    private CommonsEntity mCommonsEntity;


    public static void showActivity(Context context, final CommonsEntity commonsEntity) {
        Intent intent = new Intent(context, CommentShowActivity.class);
        intent.putExtra(PARAM_COMMENTS_ENTITY, commonsEntity);

        context.startActivity(intent);
    }

    @Override
    protected void initParams() {
        super.initParams();

        Intent intent = getIntent();
        // Without an intent the screen shows a toast and finishes. The return skips reading the
        // extra.
        if (intent == null) {
            SingletonToastUtil.showToast("数据错误");
            finish();

            return;
        }

        // getSerializableExtra returns null when the key is absent, and bindData dereferences this
        // field directly.
        mCommonsEntity = (CommonsEntity) intent.getSerializableExtra(PARAM_COMMENTS_ENTITY);

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // The same setEndable(false) call is applied to the overall bar and all five category bars
        // before bindData sets their grades.
        viewStar.setEndable(false);
        viewServiceAttitude.setEndable(false);
        viewProfessionalCompetence.setEndable(false);
        viewQuestionFeedback.setEndable(false);
        viewConsultationQuality.setEndable(false);
        viewSatisfaction.setEndable(false);
    }


    @Override
    protected void registerListener() {
        super.registerListener();
        titleBar.setOnTitleBarListener(new BaseTitleBar.onClickTitleBarListener() {
            @Override
            public void onClick(int viewId) {
                if (viewId == R.id.left_layout) {
                    finish();
                }

            }
        });


    }

    @Override
    protected void bindData() {
        super.bindData();


        String userAvatar = mCommonsEntity.getUserAvatar();
        // A null or empty avatar becomes "", so setImageURI always receives a string rather than
        // null.
        if (TextUtils.isEmpty(userAvatar)) {
            userAvatar = "";
        }
        simpleDraweeView.setImageURI(userAvatar);

        String userName = mCommonsEntity.getUserName();
        if(TextUtils.isEmpty(userName)) {
            userName = "";
        }
        tvCommentName.setText(userName);

        tvTime.setText(DateUtil.dataFormat(DateUtil.EN_MINUTES_FORMAT, mCommonsEntity.getCreatedTimestamp()));

        // Null content shows as an empty field; any other content is shown as its own text.
        tvComment.setText(mCommonsEntity.getContent() == null ? "" : mCommonsEntity.getContent() + "");

        Integer star = mCommonsEntity.getStar();
        if(star == null) {
            star = 0;
        }

        int gradeC = star / 5;
        int gradeY = star % 5;

        Double totalStarCount = mCommonsEntity.getTotalStarCount();

        if(totalStarCount == null) {
            totalStarCount = 0d;
        }

        // clamp the overall grade to 0..5
        int startGrade = totalStarCount.intValue();
        if(startGrade < 0) {
            startGrade = 0;
        }

        if(startGrade > 5) {
            startGrade = 5;
        }


        viewStar.setGrade(startGrade);




        // Each category grade follows the same pattern: null becomes 0, and any other value goes
        // to setGrade unchanged, without the 0..5 clamp used for the overall grade.
        Integer serviceStar = mCommonsEntity.getServiceStar();
        if (serviceStar == null) {
            serviceStar = 0;
        }
        viewServiceAttitude.setGrade(serviceStar);

        Integer professionalStar = mCommonsEntity.getProfessionalStar();
        if (professionalStar == null) {
            professionalStar = 0;
        }
        viewProfessionalCompetence.setGrade(professionalStar);

        Integer problemStar = mCommonsEntity.getProblemStar();
        if (problemStar == null) {
            problemStar = 0;
        }

        viewQuestionFeedback.setGrade(problemStar);


        Integer consultStar = mCommonsEntity.getConsultStar();
        if (consultStar == null) {
            consultStar = 0;
        }
        viewConsultationQuality.setGrade(consultStar);

        Integer satisfactionStar = mCommonsEntity.getSatisfactionStar();
        if (satisfactionStar == null) {
            satisfactionStar = 0;
        }

        viewSatisfaction.setGrade(satisfactionStar);

    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.acitivity_comment_show;
    }


}
