/*
 * Shows the user's orders in two tabs, one for orders waiting for a comment and one for orders
 * already commented, with each tab's count fetched from the server. bindData, the retry taps and
 * every OrderStatusChangedEvent all call getCommentStatus, which shows the loading state and
 * issues a GET. The nested callback turns the response into an entity or an EmptyError, and on
 * success handleCommentStatus rebuilds the title, the two OrderFragments and the tabs. The
 * EmptyLayout created in initViews wraps llContainer and is shared by all these paths, so
 * initViews must run before registerListener and bindData use it.
 */
package com.valretor.adtapp.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.selrizo.autonet_api.abstracts.AbsAutoNetCallback;
import cn.selrizo.autonet_api.error.EmptyError;
import cn.selrizo.commonlibrary.adapter.PagerAdpater;
import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;
import cn.selrizo.commonlibrary.widget.emptylayoutlibrary.EmptyLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.valretor.adtapp.R;
import com.valretor.adtapp.base.BaseAdtAppActivity;
import com.valretor.adtapp.constant.AdtAppConstant;
import com.valretor.adtapp.event.OrderStatusChangedEvent;
import com.valretor.adtapp.order.fragment.OrderFragment;
import com.valretor.adtapp.order.response.OrderCommentStatueEntity;
import com.valretor.adtapp.order.response.OrderCommentStatueResponse;
import com.valretor.adtapp.util.AutoNetUtil;
import com.valretor.adtapp.util.HandlerError;

import io.reactivex.FlowableEmitter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentOrderActivity extends BaseAdtAppActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;

    @BindView(R.id.llContainer)
    LinearLayout llContainer;

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;


    /**
     * Loading, error, empty and content states around llContainer. It is created in initViews and
     * then used by the listeners, the callback and getCommentStatus.
     */
    private EmptyLayout mEmptyLayout;


    /**
     * Starts this screen without extras, since everything it shows is loaded from the network.
     */
    public static void showActivity(Activity activity) {

        Intent intent = new Intent(activity, CommentOrderActivity.class);

        activity.startActivity(intent);

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // Registered here and removed in onDestroy; without the unregister the bus would keep
        // delivering events to, and holding, a finished activity.
        EventBus.getDefault().register(this);

        mEmptyLayout = new EmptyLayout(CommentOrderActivity.this, llContainer, 0);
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

        // The error view and the empty view both retry the same request, so tapping either one
        // reloads the counts.
        mEmptyLayout.setmErrorListener(new EmptyLayout.onErrorListener() {
            @Override
            public void onClickError(View view) {
                getCommentStatus();
            }
        });

        mEmptyLayout.setmEmptyListener(new EmptyLayout.onEmptyListener() {
            @Override
            public void onClickEmpty(View view) {
                getCommentStatus();
            }
        });

    }

    @Override
    protected void bindData() {
        super.bindData();

        getCommentStatus();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Delivered on the main thread because getCommentStatus and the callback touch views. Each
     * event reloads the counts and rebuilds the tabs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderStatusChanged(final OrderStatusChangedEvent event) {
        getCommentStatus();
    }

    /**
     * Connects the network result to the screen: handlerBefore decides what is emitted, and the
     * on* methods switch mEmptyLayout between its states.
     */
    private class OrderCommentStatusCallback extends AbsAutoNetCallback<OrderCommentStatueResponse, OrderCommentStatueEntity> {


        @Override
        public boolean handlerBefore(OrderCommentStatueResponse response, FlowableEmitter<OrderCommentStatueEntity> emitter) {
            OrderCommentStatueEntity data = response.getData();

            // A response without a data object is reported as EmptyError instead of being passed
            // on, so onSuccess never receives null.
            if (data == null) {
                emitter.onError(new EmptyError());

                return true;
            }

            emitter.onNext(data);

            return true;
        }

        @Override
        public void onSuccess(OrderCommentStatueEntity data) {
            super.onSuccess(data);


            // The tabs are rebuilt before showContent, so they are already in place when the
            // content becomes visible.
            handleCommentStatus(data);

            mEmptyLayout.showContent();
        }

        @Override
        public void onFailed(Throwable e) {
            super.onFailed(e);

            mEmptyLayout.showError();

            HandlerError.handlerError(e);
        }

        @Override
        public void onEmpty() {
            super.onEmpty();

            mEmptyLayout.showEmpty();

            HandlerError.handlerCustom("加载失败");
        }
    }


    private void getCommentStatus() {
        mEmptyLayout.showLoading();
        // Each call creates a new callback and nothing cancels an earlier request. If an event
        // arrives during a retry, whichever successful response arrives last sets the tabs.
        AutoNetUtil.doGet("/api/userClient/getOrderCommentStat", new OrderCommentStatusCallback());
    }

    private void handleCommentStatus(final OrderCommentStatueEntity statusEntity) {
        // Either count may be null or not positive, and both cases fall back to "(0)". For
        // example, wait 3 and finish null give the title "待评价订单(3)" and the tabs "待评价(3)" and
        // "已评价(0)".
        Integer waitCommentOrderCount = statusEntity.getWaitCommentOrderCount();
        Integer finishCommentOrderCount = statusEntity.getFinishCommentOrderCount();
        String waitCount = "(0)";
        String finishCount = "(0)";
        if(waitCommentOrderCount != null && waitCommentOrderCount > 0) {
            waitCount = "(" + waitCommentOrderCount + ")";
        }
        if(finishCommentOrderCount != null && finishCommentOrderCount > 0) {
            finishCount = "(" + finishCommentOrderCount + ")";
        }
        titleBar.setCenterTitle("待评价订单" + waitCount);

        // The fragments and tabTitle lists are filled in the same order, so position 0 is the
        // wait-comment page and position 1 the already-commented page.
        List<Fragment> fragments = new ArrayList<>(2);
        // 5: waiting for comment, 6: already commented
        fragments.add(OrderFragment.getInstance(AdtAppConstant.TYPE_REQUEST_ORDER_WAIT_COMMENT));
        fragments.add(OrderFragment.getInstance(AdtAppConstant.TYPE_REQUEST_ORDER_ALEADY_COMMENT));
        List<String> tabTitle = new ArrayList<>(2);
        tabTitle.add("待评价" + waitCount);
        tabTitle.add("已评价" + finishCount);
        // Every successful load sets a new adapter with fresh fragment instances, replacing the
        // previous pages.
        viewPager.setAdapter(new PagerAdpater(getSupportFragmentManager(), fragments, tabTitle));
        // Called after setAdapter so that the tab layout reads the new adapter's titles.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_comment_order;
    }


}
