/*
 * Builds the "mine" tab: a user header, menu rows that each open another screen, and count badges
 * on those rows loaded from the server. initViews registers with EventBus and wraps the scroll
 * view in an EmptyLayout. bindData fills the header from locally stored login info and starts the
 * stats request. MyStateCallback unwraps the response, and handleMyState writes each count. A
 * user-info change event patches the header directly, while order or evaluator change events
 * re-run the stats request. onDestroy unregisters from EventBus.
 */
package com.valretor.adtapp.mine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.selrizo.autonet_api.abstracts.AbsAutoNetCallback;
import cn.selrizo.autonet_api.error.EmptyError;
import cn.selrizo.commonlibrary.util.FrescoUtil;
import cn.selrizo.commonlibrary.widget.defaultitemview.DefaultItemView;
import cn.selrizo.commonlibrary.widget.emptylayoutlibrary.EmptyLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valretor.adtapp.R;
import com.valretor.adtapp.base.BaseAdtAppFragment;
import com.valretor.adtapp.constant.ApiConstant;
import com.valretor.adtapp.constant.CommonConstant;
import com.valretor.adtapp.event.EvaluatorChangedEvent;
import com.valretor.adtapp.event.OrderStatusChangedEvent;
import com.valretor.adtapp.event.UserInfoChangedEvent;
import com.valretor.adtapp.mine.activity.CouponActivity;
import com.valretor.adtapp.mine.activity.EvaluatorManagementActivity;
import com.valretor.adtapp.mine.activity.UserInfoActivity;
import com.valretor.adtapp.mine.response.MyStatEntity;
import com.valretor.adtapp.mine.response.MyStatResponse;
import com.valretor.adtapp.order.activity.AppointmentOrderActivity;
import com.valretor.adtapp.order.activity.CommentOrderActivity;
import com.valretor.adtapp.order.activity.MyPresentationActivity;
import com.valretor.adtapp.order.activity.OrderActivity;
import com.valretor.adtapp.order.activity.WaitPayActivity;
import com.valretor.adtapp.util.AutoNetUtil;
import com.valretor.adtapp.util.UserUtil;
import com.valretor.adtapp.widget.MineDefaultItemView;

import io.reactivex.FlowableEmitter;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseAdtAppFragment {

    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.simpleDraweeView)
    SimpleDraweeView simpleDraweeView;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.viewCoupon)
    MineDefaultItemView viewCoupon;
    @BindView(R.id.viewPresentation)
    MineDefaultItemView viewPresentation;
    @BindView(R.id.viewReservationNotice)
    MineDefaultItemView viewReservationNotice;
    @BindView(R.id.viewAllOrder)
    MineDefaultItemView viewAllOrder;
    @BindView(R.id.viewWaitPay)
    MineDefaultItemView viewWaitPay;
    @BindView(R.id.viewWaitCommentedOrder)
    MineDefaultItemView viewWaitCommentedOrder;
    @BindView(R.id.viewEvaluatorManagement)
    MineDefaultItemView viewEvaluatorManagement;
    @BindView(R.id.viewLeavingMessage)
    MineDefaultItemView viewLeavingMessage;
    @BindView(R.id.viewInterestTag)
    MineDefaultItemView viewInterestTag;
    @BindView(R.id.viewAccountSetting)
    MineDefaultItemView viewAccountSetting;
    /**
     * Created in initViews. getMyState and the callback use it, so they must not run before
     * initViews.
     */
    private EmptyLayout mEmptyLayout;

    /**
     * Returns a new fragment with no arguments each time.
     */
    public static Fragment getInstance() {
        return new MineFragment();
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Pairs with the unregister in onDestroy. Until this call the @Subscribe methods below
        // receive no events.
        EventBus.getDefault().register(this);
        // Wraps the scroll view so a loading state can be shown over it; getMyState and onComplete
        // switch between the two states.
        mEmptyLayout = new EmptyLayout(getContext(), scrollView, 0);
        mEmptyLayout.setIsLoadingTransparent(true);
    }

    @Override
    protected void registerListener() {
        super.registerListener();


        // Each row opens its screen from itemAllClicked, calling super first so the base
        // listener's handling still runs.
        viewCoupon.setClickItemListener(new DefaultItemView.onClickItemListener() {
            @Override
            protected void itemAllClicked(View view) {
                super.itemAllClicked(view);
                CouponActivity.showActivity(getActivity());
            }
        });

        viewPresentation.setClickItemListener(new DefaultItemView.onClickItemListener() {
            @Override
            protected void itemAllClicked(View view) {
                super.itemAllClicked(view);
                MyPresentationActivity.showActivity(getActivity());
            }
        });
        viewReservationNotice.setClickItemListener(new DefaultItemView.onClickItemListener() {
            @Override
            protected void itemAllClicked(View view) {
                super.itemAllClicked(view);
                AppointmentOrderActivity.showActivity(getActivity());
            }
        });
        viewAllOrder.setClickItemListener(new DefaultItemView.onClickItemListener() {
            @Override
            protected void itemAllClicked(View view) {
                super.itemAllClicked(view);
                OrderActivity.showActivity(getActivity());
            }
        });

        viewWaitPay.setClickItemListener(new DefaultItemView.onClickItemListener() {
            @Override
            protected void itemAllClicked(View view) {
                super.itemAllClicked(view);
                WaitPayActivity.showActivity(getActivity());
            }
        });

        viewWaitCommentedOrder.setClickItemListener(new DefaultItemView.onClickItemListener() {
            @Override
            protected void itemAllClicked(View view) {
                super.itemAllClicked(view);
                CommentOrderActivity.showActivity(getActivity());
            }
        });

        // Overriding itemClicked with an empty body replaces whatever the base listener does for
        // that callback; the same is done for the evaluator row.
        viewAccountSetting.setClickItemListener(new DefaultItemView.onClickItemListener() {
            @Override
            protected void itemAllClicked(View view) {
                super.itemAllClicked(view);
                UserInfoActivity.showActivity(getActivity());
            }

            @Override
            protected void itemClicked(View view) {
            }
        });

        viewEvaluatorManagement.setClickItemListener(new DefaultItemView.onClickItemListener() {
            @Override
            protected void itemAllClicked(View view) {
                super.itemAllClicked(view);
                EvaluatorManagementActivity.showActivity(getActivity());
            }

            @Override
            protected void itemClicked(View view) {
            }
        });
    }

    @Override
    protected void bindData() {
        super.bindData();
        // The header is filled from local state only. The counts come from the network request
        // started by getMyState.
        refreshUserInfo();
        getMyState();
    }

    private void getMyState() {
        // Loading is shown before every request, including those started by events; onComplete
        // switches back to the content.
        mEmptyLayout.showLoading();
        AutoNetUtil.doGet("/api/userClient/getMyStat", new MyStateCallback());
    }

    /**
     * 信息修改成功刷新
     *
     * @param userInfoChangedEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoChanged(UserInfoChangedEvent userInfoChangedEvent) {
        // Key 2 is read as the nickname and key 1 as the image. A missing or empty value leaves
        // that part of the header as it was.
        Map<Integer, String> userInfoMap = userInfoChangedEvent.getInfoIntegerStringMap();
        String nickName = userInfoMap.get(2);
        if (!TextUtils.isEmpty(nickName)) {
            tvName.setText(nickName);
        }

        String imgUrl = userInfoMap.get(1);
        if (!TextUtils.isEmpty(imgUrl)) {
            // Loads through FrescoUtil.loadFileImage, unlike refreshUserInfo, which builds a URI
            // with ApiConstant.getVisitImgUrl.
            FrescoUtil.loadFileImage(simpleDraweeView, imgUrl);
        }
    }

/**
 * 订单状态变更，刷新统计
 *
 * @param orderStatusChangedEvent
 */
@Subscribe(threadMode = ThreadMode.MAIN)
public void orderStatueChanged(OrderStatusChangedEvent orderStatusChangedEvent) {
    // Re-runs the whole stats request rather than patching single counts, so every badge is
    // refreshed together.
    getMyState();
}

    /**
     * 我的评估对象状态变更，统一刷新
     *
     * @param evaluatorChangedEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void evaluatorChanged(EvaluatorChangedEvent evaluatorChangedEvent) {
        // An evaluator change reloads all counts the same way, including the evaluator count on
        // viewEvaluatorManagement.
        getMyState();
    }

    @Override
    public void onDestroy() {
        // Balances the registration in initViews, so the bus stops delivering events to this
        // fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Writes eight counts as text on their rows. A null count shows as "0", e.g. a null
     * getReportTotal gives "0" on viewPresentation. viewCoupon and viewAccountSetting get no
     * count.
     */
    private void handleMyState(MyStatEntity orderStatResultEntity) {
        //1、我的报告数
        Integer presentationCount = orderStatResultEntity.getReportTotal();
        if (null == presentationCount) presentationCount = 0;
        viewPresentation.setDefaultRightText(presentationCount + "");

        //2、我的预约
        Integer visitCount = orderStatResultEntity.getReservationTotal();
        if (null == visitCount) visitCount = 0;
        viewReservationNotice.setDefaultRightText(visitCount + "");

        //3、全部订单
        Integer allOrderCount = orderStatResultEntity.getAllOrderTotal();
        if (null == allOrderCount) allOrderCount = 0;
        viewAllOrder.setDefaultRightText(allOrderCount + "");
        //4、待付款订单
        Integer waitPayOrderCount = orderStatResultEntity.getWaitPayOrderTotal();
        if (null == waitPayOrderCount) waitPayOrderCount = 0;
        viewWaitPay.setDefaultRightText(waitPayOrderCount + "");
        //5、待评价订单
        Integer noCommentOrderCount = orderStatResultEntity.getWaitCommentOrderTotal();
        if (null == noCommentOrderCount) noCommentOrderCount = 0;
        viewWaitCommentedOrder.setDefaultRightText(noCommentOrderCount + "");
        //6、评估对象数量
        Integer collectUserCount = orderStatResultEntity.getCollectUserTotal();
        if (null == collectUserCount) collectUserCount = 0;
        viewEvaluatorManagement.setDefaultRightText(collectUserCount + "");
        //7、留言数量
        Integer collectPersonalityCount = orderStatResultEntity.getCommentTotal();
        if (null == collectPersonalityCount) collectPersonalityCount = 0;
        viewLeavingMessage.setDefaultRightText(collectPersonalityCount + "");
        //8、兴趣标签数量
        Integer collectHobbyCount = orderStatResultEntity.getTagTotal();
        if (null == collectHobbyCount) collectHobbyCount = 0;
        viewInterestTag.setDefaultRightText(collectHobbyCount + "");
    }

    private void refreshUserInfo() {
        // Sets the logged-out defaults first. They are overwritten only when UserUtil.isLogin() is
        // true, so a logged-out user always sees the placeholder name and default avatar.
        tvName.setText("登录账号");
        tvUnit.setText("");
        // 先设置默认头像
        FrescoUtil.loadResImage(simpleDraweeView, R.mipmap.icon_default_header);
        if (UserUtil.isLogin()) {
            tvName.setText(CommonConstant.userName);
            tvUnit.setText("");
            // The stored avatar value is passed through ApiConstant.getVisitImgUrl to build the
            // image URI.
            simpleDraweeView.setImageURI(ApiConstant.getVisitImgUrl(CommonConstant.avatar));
        }
    }

    /**
     * handlerBefore unwraps the response data and emits it, or emits EmptyError when the data is
     * null. A response without data therefore takes the error path instead of reaching
     * handleMyState.
     */
    private class MyStateCallback extends AbsAutoNetCallback<MyStatResponse, MyStatEntity> {

        @Override
        public boolean handlerBefore(MyStatResponse response, FlowableEmitter<MyStatEntity> e) {
            MyStatEntity orderStatResultEntity = response.getData();
            if (orderStatResultEntity == null) {
                e.onError(new EmptyError());
                return true;
            }
            e.onNext(orderStatResultEntity);
            return true;
        }

        @Override
        public void onSuccess(MyStatEntity data) {
            super.onSuccess(data);
            // Counts reach the rows only here, on success.
            handleMyState(data);
        }

        @Override
        public void onComplete() {
            super.onComplete();
            // Leaves the loading state that getMyState showed.
            mEmptyLayout.showContent();
        }
    }


}
