/*
 * Shows two tabs of reservation orders, each labelled with a count fetched from the server.
 * Loading starts in bindData, on a retry tap in the empty or error view, and whenever an
 * OrderStatusChangedEvent arrives. Each load shows the loading overlay and issues a GET; on
 * success, OrderReservationStatueCallback rebuilds the pager and tabs from the response. The
 * activity stays registered on the default EventBus from initViews until onDestroy.
 */
package com.valretor.adtapp.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.selrizo.autonet_api.abstracts.AbsAutoNetCallback;
import cn.selrizo.autonet_api.error.EmptyError;
import cn.selrizo.commonlibrary.adapter.PagerAdpater;
import cn.selrizo.commonlibrary.util.ScreenUtil;
import cn.selrizo.commonlibrary.widget.emptylayoutlibrary.EmptyLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.valretor.adtapp.R;
import com.valretor.adtapp.base.BaseAdtAppActivity;
import com.valretor.adtapp.constant.AdtAppConstant;
import com.valretor.adtapp.event.OrderStatusChangedEvent;
import com.valretor.adtapp.order.fragment.AppointmentOrderFragment;
import com.valretor.adtapp.order.response.OrderReservationStatueEntity;
import com.valretor.adtapp.order.response.OrderReservationStatueReponse;
import com.valretor.adtapp.util.AutoNetUtil;
import com.valretor.adtapp.util.HandlerError;

import io.reactivex.FlowableEmitter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppointmentOrderActivity extends BaseAdtAppActivity {
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    @BindView(R.id.flContainer)
    FrameLayout flContainer;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    /**
     * Wraps llContainer to switch among loading, content, empty and error states. It is created in
     * initViews and must exist before registerListener attaches its retry listeners.
     */
    private EmptyLayout mEmptyLayout;

    public static void showActivity(Activity activity) {
        activity.startActivity(new Intent(activity, AppointmentOrderActivity.class));
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_appointment_order;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Registered here and unregistered in onDestroy; without the unregister, the bus would
        // keep a reference to the finished activity.
        EventBus.getDefault().register(this);
        // Top padding is the status-bar height, so the content clears the status bar; the other
        // sides get 10 dp.
        flContainer.setPadding(ScreenUtil.dip2px(this, 10), ScreenUtil.getStatusHeight(this), ScreenUtil.dip2px(this, 10), ScreenUtil.dip2px(this, 10));
        mEmptyLayout = new EmptyLayout(this, llContainer, 0);
        mEmptyLayout.setIsLoadingTransparent(true);
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppointmentOrderActivity.this.finish();
            }
        });
        // The empty and error views both retry the same request.
        mEmptyLayout.setmEmptyListener(new EmptyLayout.onEmptyListener() {
            @Override
            public void onClickEmpty(View view) {
                getOrderReservationStatue();
            }
        });
        mEmptyLayout.setmErrorListener(new EmptyLayout.onErrorListener() {
            @Override
            public void onClickError(View view) {
                getOrderReservationStatue();
            }
        });
    }

    @Override
    protected void bindData() {
        super.bindData();
        getOrderReservationStatue();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so the reload may touch views directly. CommentActivity posts
     * this event after a comment is saved.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderStatusChanged(OrderStatusChangedEvent event) {
        getOrderReservationStatue();
    }

    private void getOrderReservationStatue() {
        // Loading shows before the request, so a retry tap or an incoming event gives immediate
        // feedback; the callback then replaces it with the content, error or empty state.
        mEmptyLayout.showLoading();
        AutoNetUtil.doGet("/api/userClient/getOrderReservationStat", new OrderReservationStatueCallback());
    }

    /**
     * A null or non-positive count is labelled "(0)", otherwise the number is shown in brackets. A
     * collection count of 3 gives the first tab the title 采集预约(3), and a null analysis count gives
     * the second tab 分析预约(0).
     */
    private void handleOrderReservationStatue(OrderReservationStatueEntity entity) {
        Integer finishCollectionReservationCount = entity.getFinishCollectionReservationCount();
        Integer finishAnalysisReservationCount = entity.getFinishAnalysisReservationCount();
        String collectionHint = finishCollectionReservationCount != null && finishCollectionReservationCount > 0 ? ("(" + finishCollectionReservationCount + ")") :"(0)";
        String analysisHint = finishAnalysisReservationCount != null && finishAnalysisReservationCount > 0 ? ("(" + finishAnalysisReservationCount + ")") :"(0)";
        // Each load builds new fragments and a new adapter rather than updating the old titles, so
        // a reload after an event replaces both pages.
        List<Fragment> fragments = new ArrayList<>(2);
        fragments.add(AppointmentOrderFragment.getInstance(AdtAppConstant.TYPE_STATE_WAIT_APPOINTMENT_COLLECTION));
        fragments.add(AppointmentOrderFragment.getInstance(AdtAppConstant.TYPE_STATE_WAIT_APPOINTMENT_ANALYSIS));
        List<String> titles = new ArrayList<>(2);
        titles.add("采集预约" + collectionHint);
        titles.add("分析预约" + analysisHint);
        viewPager.setAdapter(new PagerAdpater(getSupportFragmentManager(), fragments, titles));
        // The tab layout takes its tabs and titles from the pager's adapter, so it is attached
        // only after setAdapter.
        tabLayout.setViewPager(viewPager);
    }

    private class OrderReservationStatueCallback extends AbsAutoNetCallback<OrderReservationStatueReponse, OrderReservationStatueEntity> {
        @Override
        public boolean handlerBefore(OrderReservationStatueReponse source, FlowableEmitter<OrderReservationStatueEntity> emitter) {
            OrderReservationStatueEntity data = source.getData();
            // A response without data is turned into an EmptyError on the stream rather than
            // passing null to onSuccess.
            if (data == null) {
                emitter.onError(new EmptyError());
                return true;
            }
            emitter.onNext(data);
            return true;
        }

        @Override
        public void onSuccess(OrderReservationStatueEntity orderReservationStatueEntity) {
            super.onSuccess(orderReservationStatueEntity);
            handleOrderReservationStatue(orderReservationStatueEntity);
            mEmptyLayout.showContent();
        }

        @Override
        public void onFailed(Throwable throwable) {
            super.onFailed(throwable);
            mEmptyLayout.showError();
            HandlerError.handlerError(throwable);
        }

        @Override
        public void onEmpty() {
            super.onEmpty();
            mEmptyLayout.showEmpty();
            // An empty result shows the empty view, which offers a retry, together with a
            // load-failed message.
            HandlerError.handlerCustom("加载失败");
        }
    }
}
