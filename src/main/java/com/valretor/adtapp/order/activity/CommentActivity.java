/*
 * Collects five star ratings and a text comment for one order and posts them to the server. The
 * order id arrives as an intent extra set by showActivity and read in initParams. The submit
 * button runs saveComment, which rejects an empty comment, shows the loading overlay and sends a
 * POST whose result CommentCallback handles. On success the activity posts
 * OrderStatusChangedEvent, so subscribers such as AppointmentOrderActivity reload, and then it
 * closes.
 */
package com.valretor.adtapp.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import butterknife.BindView;

import cn.selrizo.autonet_api.interfaces.IAutoNetComplete;
import cn.selrizo.autonet_api.interfaces.IAutoNetDataCallBack;
import cn.selrizo.commonlibrary.util.SingletonToastUtil;
import cn.selrizo.commonlibrary.widget.RatingBarView;
import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;
import cn.selrizo.commonlibrary.widget.emptylayoutlibrary.EmptyLayout;

import com.valretor.adtapp.R;
import com.valretor.adtapp.base.BaseAdtAppActivity;
import com.valretor.adtapp.event.OrderStatusChangedEvent;
import com.valretor.adtapp.util.AutoNetUtil;
import com.valretor.adtapp.util.HandlerError;

import org.greenrobot.eventbus.EventBus;

public class CommentActivity extends BaseAdtAppActivity {
    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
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
    @BindView(R.id.etComment)
    EditText etComment;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    /**
     * Covers llContainer with a loading state while the save request runs; it is created in
     * initViews.
     */
    private EmptyLayout mEmptyLayout;
    private static final String PARAM_ORDER_ID = "param_order_id";
    private String mOrderId;

    public static void showActivity(Activity activity, String orderId) {
        Intent intent = new Intent(activity, CommentActivity.class);
        intent.putExtra(PARAM_ORDER_ID, orderId);
        activity.startActivity(intent);
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_comment;
    }

    @Override
    protected void initParams() {
        super.initParams();
        Intent intent = getIntent();
        // A missing intent or extra leaves mOrderId null, and saveComment still sends it
        // unchanged.
        if (intent == null) {
            return;
        }
        mOrderId = intent.getStringExtra(PARAM_ORDER_ID);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mEmptyLayout = new EmptyLayout(this, llContainer, 0);
        mEmptyLayout.setIsLoadingTransparent(true);
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        titleBar.setOnTitleBarListener(new BaseTitleBar.onClickTitleBarListener() {
            @Override
            public void onClick(int viewID) {
                if (viewID == R.id.left_layout) {
                    finish();
                }
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveComment();
            }
        });
    }

    private void saveComment() {
        String comment = etComment.getText().toString();
        // Only the text is checked. An empty comment stops here with a toast before any loading is
        // shown, while the ratings are sent whatever their values.
        if (TextUtils.isEmpty(comment)) {
            SingletonToastUtil.showToast("评论内容不能为空");
            return;
        }
        mEmptyLayout.showLoading();
        // A capacity of 10 holds the seven entries put below without growing.
        ArrayMap<String, Object> map = new ArrayMap<>(10);
        map.put("orderId", mOrderId);
        map.put("content", comment);
        // Each rating comes from its RatingBarView's getSelectedStart() and is sent under its own
        // server key.
        map.put("serviceStar", viewServiceAttitude.getSelectedStart());
        map.put("professionalStar", viewProfessionalCompetence.getSelectedStart());
        map.put("problemStar", viewQuestionFeedback.getSelectedStart());
        map.put("consultStar", viewConsultationQuality.getSelectedStart());
        map.put("satisfactionStar", viewSatisfaction.getSelectedStart());
        AutoNetUtil.doPost("/api/userClient/saveComment", map, new CommentCallback());
    }

    /**
     * The success, failure and empty handlers leave the loading overlay in place; onComplete is
     * the only handler that returns the screen to its content.
     */
    private class CommentCallback implements IAutoNetDataCallBack, IAutoNetComplete {
        @Override
        public void onSuccess(Object o) {
            SingletonToastUtil.showToast("评论成功");
            // Posted before finish() so that subscribed screens can reload their order counts.
            EventBus.getDefault().post(new OrderStatusChangedEvent());
            finish();
        }

        @Override
        public void onFailed(Throwable throwable) {
            HandlerError.handlerError(throwable);
        }

        @Override
        public void onEmpty() {
            // An empty response is treated as a failed submission, and the screen stays open for
            // another try.
            HandlerError.handlerCustom("提交失败");
        }

        @Override
        public void onComplete() {
            mEmptyLayout.showContent();
        }
    }
}
