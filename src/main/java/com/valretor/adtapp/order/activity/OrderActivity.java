/*
 * Shows the user's orders in four tabs: all, waiting for collection, waiting for analysis and
 * reported, with each tab's count in its title and the total in the title bar. The counts come
 * from GET /api/userClient/getOrderAllStat. While the request runs, EmptyLayout shows loading, and
 * afterwards it shows the content, an error or an empty state. The request runs on bindData, on a
 * tap on the empty or error view, and on every OrderStatusChangedEvent from EventBus; the activity
 * registers for events in initViews and unregisters in onDestroy. Each successful response
 * rebuilds the whole pager.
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
import com.valretor.adtapp.order.response.AllOrderStatueEntity;
import com.valretor.adtapp.order.response.AllOrderStatueResponse;
import com.valretor.adtapp.util.AutoNetUtil;
import com.valretor.adtapp.util.HandlerError;

import io.reactivex.FlowableEmitter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderActivity extends BaseAdtAppActivity {

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;

    @BindView(R.id.llContainer)
    LinearLayout llContainer;

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private EmptyLayout mEmptyLayout;

    private PagerAdpater mPagerAdapter;

    public static void showActivity(Activity activity) {
        Intent intent = new Intent(activity, OrderActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_order;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        EventBus.getDefault().register(this);
        // EmptyLayout wraps llContainer and switches it between the loading, content, error and
        // empty states.
        mEmptyLayout = new EmptyLayout(this, llContainer, 0);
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

        // The empty and error views both retry the same counts request.
        mEmptyLayout.setmEmptyListener(new EmptyLayout.onEmptyListener() {
            @Override
            public void onClickEmpty(View v) {
                getAllOrderStatus();
            }
        });

        mEmptyLayout.setmErrorListener(new EmptyLayout.onErrorListener() {
            @Override
            public void onClickError(View v) {
                getAllOrderStatus();
            }
        });
    }

    @Override
    protected void bindData() {
        super.bindData();
        getAllOrderStatus();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * MAIN thread mode is needed because the handler calls showLoading and later rebuilds views,
     * which must happen on the UI thread whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderStatusChanged(OrderStatusChangedEvent event) {
        getAllOrderStatus();
    }

    /**
     * showLoading comes before the request, so the previous tabs are covered until one of the
     * callback branches sets a new state.
     */
    private void getAllOrderStatus() {
        mEmptyLayout.showLoading();
        AutoNetUtil.doGet("/api/userClient/getOrderAllStat", new AllOrderStatusCallback());
    }

    /**
     * Turns each count into a bracketed suffix. A null, zero or negative count becomes "(0)"; for
     * example, allOrderCount 5 gives "(5)" and the title "全部订单(5)", and null gives "(0)".
     */
    private void bindAllOrderStatus(AllOrderStatueEntity entity) {
        Integer allOrderCount = entity.getAllOrderCount();
        Integer waitCollectionCount = entity.getWaitCollectionCount();
        Integer waitAnalysisCount = entity.getWaitAnalysisCount();
        Integer reportOrderCount = entity.getReportOrderCount();

        String allStr = "(0)";
        if (allOrderCount != null && allOrderCount > 0) {
            allStr = "(" + allOrderCount.toString() + ")";
        }

        String shStr = "(0)";
        if (waitAnalysisCount != null && waitAnalysisCount > 0) {
            shStr = "(" + waitAnalysisCount.toString() + ")";
        }

        String dcjStr = "(0)";
        if (waitCollectionCount != null && waitCollectionCount > 0) {
            dcjStr = "(" + waitCollectionCount.toString() + ")";
        }

        String cgStr = "(0)";
        if (reportOrderCount != null && reportOrderCount > 0) {
            cgStr = "(" + reportOrderCount.toString() + ")";
        }

        titleBar.setCenterTitle("全部订单" + allStr);

        List<Fragment> fragments = new ArrayList<>(4);
        fragments.add(OrderFragment.getInstance(AdtAppConstant.TYPE_REQUEST_ORDER_ALL));
        fragments.add(OrderFragment.getInstance(AdtAppConstant.TYPE_REQUEST_ORDER_WAIT_COLLECTION));
        fragments.add(OrderFragment.getInstance(AdtAppConstant.TYPE_REQUEST_ORDER_WAIT_ANALYSIS));
        fragments.add(OrderFragment.getInstance(AdtAppConstant.TYPE_REQUEST_ORDER_REPORTED));
        // The titles are kept in the same order as the fragments: the second tab (waiting for
        // collection) gets dcjStr and the third (waiting for analysis) gets shStr.
        List<CharSequence> titles = new ArrayList<>(4);
        titles.add("全部" + allStr);
        titles.add("待采集" + dcjStr);
        titles.add("待分析" + shStr);
        titles.add("已出报告" + cgStr);
        // Each refresh creates a new adapter with four new fragments, and setViewPager relinks the
        // tab strip so that it shows the new titles.
        mPagerAdapter = new PagerAdpater(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(mPagerAdapter);
        tabLayout.setViewPager(viewPager);
    }

    /**
     * handlerBefore unwraps the response: null data is signalled as an EmptyError and anything
     * else is emitted as the entity. It returns true in both cases.
     */
    private class AllOrderStatusCallback extends AbsAutoNetCallback<AllOrderStatueResponse, AllOrderStatueEntity> {

        @Override
        public boolean handlerBefore(AllOrderStatueResponse response, FlowableEmitter<AllOrderStatueEntity> emitter) {
            AllOrderStatueEntity data = response.getData();
            if (data == null) {
                emitter.onError(new EmptyError());
            } else {
                emitter.onNext(data);
            }
            return true;
        }

        @Override
        public void onSuccess(AllOrderStatueEntity validCodeResponse) {
            super.onSuccess(validCodeResponse);
            bindAllOrderStatus(validCodeResponse);
            mEmptyLayout.showContent();
        }

        @Override
        public void onFailed(Throwable throwable) {
            super.onFailed(throwable);
            // The error view offers a retry, and the throwable is passed to HandlerError for
            // reporting.
            mEmptyLayout.showError();
            HandlerError.handlerError(throwable);
        }

        @Override
        public void onEmpty() {
            super.onEmpty();
            // The empty view also offers a retry, and a load-failed message goes to
            // HandlerError.handlerCustom.
            mEmptyLayout.showEmpty();
            HandlerError.handlerCustom("加载失败");
        }
    }
}
