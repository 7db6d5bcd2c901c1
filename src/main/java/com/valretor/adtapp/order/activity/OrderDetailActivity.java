/*
 * Shows one order's details. The order id arrives in the launching Intent, and bindData sends a
 * GET to the order-info endpoint. OrderDetailCallback unwraps the response and either fills the
 * screen through handleOrderDetail or switches mEmptyLayout to its error or empty state.
 * handleOrderDetail writes each field into its bound view with a fallback for missing values, then
 * bindColletInfo builds one tab and one fragment per collect entry. Tapping the error or empty
 * state calls getOrderDetail again, so the whole request-and-fill cycle can repeat.
 */
package com.valretor.adtapp.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.selrizo.autonet_api.abstracts.AbsAutoNetCallback;
import cn.selrizo.autonet_api.error.EmptyError;
import cn.selrizo.commonlibrary.adapter.PagerAdpater;
import cn.selrizo.commonlibrary.util.DateUtil;
import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;
import cn.selrizo.commonlibrary.widget.defaultitemview.DefaultItemView;
import cn.selrizo.commonlibrary.widget.emptylayoutlibrary.EmptyLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.valretor.adtapp.R;
import com.valretor.adtapp.base.BaseAdtAppActivity;
import com.valretor.adtapp.order.fragment.CollectInfoFragment;
import com.valretor.adtapp.order.response.CollectInfoEntity;
import com.valretor.adtapp.order.response.OrderDetailEntity;
import com.valretor.adtapp.order.response.OrderDetailResponse;
import com.valretor.adtapp.util.AutoNetUtil;
import com.valretor.adtapp.util.HandlerError;
import com.valretor.adtapp.util.OrderStatusUtil;

import io.reactivex.FlowableEmitter;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity extends BaseAdtAppActivity {

    /**
     * Extra key shared by startActivity, which writes the order id, and initParams, which reads it
     * back.
     */
    private static final String PARAM_ORDER_ID = "param_order_id";

    /**
     * Order id sent with every detail request; it stays null if the Activity was started without
     * an Intent or without this extra.
     */
    private String mOrderId;
    /**
     * Switches the coordinator between content, error and empty states. It is created in initViews
     * and used by registerListener and the callback, so both depend on initViews having run first.
     */
    private EmptyLayout mEmptyLayout;

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;

    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;

    @BindView(R.id.barLayout)
    AppBarLayout barLayout;

    @BindView(R.id.tvAllTime)
    TextView tvAllTime;

    @BindView(R.id.tvStatusOpt)
    TextView tvStatusOpt;

    @BindView(R.id.viewUserId)
    DefaultItemView viewUserId;

    @BindView(R.id.viewUserNickname)
    DefaultItemView viewUserNickname;

    @BindView(R.id.viewOrderId)
    DefaultItemView viewOrderId;

    @BindView(R.id.viewCreateTime)
    DefaultItemView viewCreateTime;

    @BindView(R.id.viewPayTime)
    DefaultItemView viewPayTime;

    @BindView(R.id.viewPayNo)
    DefaultItemView viewPayNo;

    @BindView(R.id.viewOperators)
    DefaultItemView viewOperators;

    @BindView(R.id.tvTraceabilityCode)
    TextView tvTraceabilityCode;

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.tvAlreadyInvalid)
    TextView tvAlreadyInvalid;

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initParams() {
        super.initParams();
        Intent intent = getIntent();
        // Without an Intent the method returns early, leaving mOrderId null; that null is later
        // sent as the orderId parameter.
        if (intent == null) {
            return;
        }
        mOrderId = intent.getStringExtra(PARAM_ORDER_ID);
    }

    @Override
    protected void initViews(Bundle bundle) {
        super.initViews(bundle);

        // Needs the bound coordinator view, so it cannot be built before the views are bound.
        mEmptyLayout = new EmptyLayout(this, coordinator, 0);
    }

    @Override
    protected void registerListener() {
        super.registerListener();

        titleBar.setOnTitleBarListener(new BaseTitleBar.onClickTitleBarListener() {
            @Override
            public void onClick(int id) {
                // Only the left title-bar area is handled, and it closes the screen; clicks with
                // any other id do nothing.
                switch (id) {
                    case R.id.left_layout:
                        finish();
                        break;
                }
            }
        });

        // The error tap and the empty tap both rerun the same request, so a failed or blank load
        // can be retried without leaving the screen.
        mEmptyLayout.setmErrorListener(new EmptyLayout.onErrorListener() {
            @Override
            public void onClickError(View view) {
                getOrderDetail();
            }
        });

        mEmptyLayout.setmEmptyListener(new EmptyLayout.onEmptyListener() {
            @Override
            public void onClickEmpty(View view) {
                getOrderDetail();
            }
        });
    }

    @Override
    protected void bindData() {
        super.bindData();

        // The first load starts here, after the listeners are attached, so a failure on this first
        // request can already be retried.
        getOrderDetail();
    }

    private void getOrderDetail() {
        // mOrderId is put in as it is, even when null.
        ArrayMap<String, String> params = new ArrayMap<>(3);
        params.put("orderId", mOrderId);
        AutoNetUtil.doGet("/api/userClient/getOrderInfo", params, new OrderDetailCallback());
    }

    /**
     * Runs only from the success callback with a non-null entity. Each missing string falls back
     * to the fixed placeholder text and each missing timestamp to zero, so every view gets a value
     * on every load.
     */
    private void handleOrderDetail(OrderDetailEntity orderDetailEntity) {
        String useTime = orderDetailEntity.getUseTime();
        if (TextUtils.isEmpty(useTime)) {
            // A null or empty usage time shows as a zero duration instead of blank text.
            useTime = "00:00:00";
        }
        tvAllTime.setText(useTime);

        Integer status = orderDetailEntity.getStatus();
        // How the status maps to text, including a null status, is left to OrderStatusUtil.
        String statusDesc = OrderStatusUtil.getDetailOrderStatusDesc(status);
        tvStatusOpt.setText(statusDesc);

        String payUserId = orderDetailEntity.getPayUserId();
        if (TextUtils.isEmpty(payUserId)) {
            payUserId = "未知";
        }
        viewUserId.setDefaultCenterText(payUserId);

        String payUserName = orderDetailEntity.getPayUserName();
        if (TextUtils.isEmpty(payUserName)) {
            payUserName = "未知";
        }
        viewUserNickname.setDefaultCenterText(payUserName);

        String orderId = orderDetailEntity.getOrderId();
        if (TextUtils.isEmpty(orderId)) {
            orderId = "未知";
        }
        viewOrderId.setDefaultCenterText(orderId);

        Long orderTimestamp = orderDetailEntity.getOrderTimestamp();
        // A null timestamp becomes 0L so dataFormat always receives a long; the pay timestamp
        // below is handled the same way.
        if (orderTimestamp == null) {
            orderTimestamp = 0L;
        }
        viewCreateTime.setDefaultCenterText(DateUtil.dataFormat(DateUtil.EN_MINUTES_FORMAT, orderTimestamp));

        Long payTimestamp = orderDetailEntity.getPayTimestamp();
        if (payTimestamp == null) {
            payTimestamp = 0L;
        }
        viewPayTime.setDefaultCenterText(DateUtil.dataFormat(DateUtil.EN_MINUTES_FORMAT, payTimestamp));

        String payUid = orderDetailEntity.getPayUid();
        if (TextUtils.isEmpty(payUid)) {
            payUid = "未知";
        }
        viewPayNo.setDefaultCenterText(payUid);

        String supplierName = orderDetailEntity.getSupplierName();
        if (TextUtils.isEmpty(supplierName)) {
            supplierName = "未知";
        }
        viewOperators.setDefaultCenterText(supplierName);

        String backtrackCode = orderDetailEntity.getBacktrackCode();
        if (TextUtils.isEmpty(backtrackCode)) {
            backtrackCode = "未知";
        }
        tvTraceabilityCode.setText(backtrackCode);

        // A null expiry status counts as 0. Only exactly 1 shows the invalid label, so 0 or 2, for
        // example, hides it with GONE, which also removes its layout space.
        Integer backtrackCodeExpiredStatus = orderDetailEntity.getBacktrackCodeExpiredStatus() == null ? 0 : orderDetailEntity.getBacktrackCodeExpiredStatus();

        final boolean invalid = backtrackCodeExpiredStatus == 1;
        tvAlreadyInvalid.setVisibility(invalid ? View.VISIBLE : View.GONE);

        // Tabs are built last, after every text field is filled.
        bindColletInfo(orderDetailEntity);
    }

    /**
     * Pairs titles and fragments by index: three collect entries give three tabs, with the first
     * title labeling the first fragment, and every fragment also gets the order's status. A null
     * or empty list returns before the pager is touched, so any adapter set by an earlier load
     * stays in place.
     */
    private void bindColletInfo(OrderDetailEntity orderDetailEntity) {
        List<CollectInfoEntity> collectList = orderDetailEntity.getCollectList();
        if (collectList == null || collectList.isEmpty()) {
            return;
        }

        int size = collectList.size();
        List<String> titles = new ArrayList<>(size);
        List<Fragment> fragments = new ArrayList<>(size);
        for (CollectInfoEntity collectInfoEntity : collectList) {
            String collectName = collectInfoEntity.getCollectName();
            if (TextUtils.isEmpty(collectName)) {
                collectName = "未知";
            }
            titles.add(collectName);

            fragments.add(CollectInfoFragment.getInstance(orderDetailEntity.getStatus(), collectInfoEntity));
        }

        // The tab layout takes its page count and titles from the pager, so the adapter is set
        // before setViewPager is called.
        PagerAdpater pagerAdpater = new PagerAdpater(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdpater);
        tabLayout.setViewPager(viewPager);
    }

    /**
     * Entry point for other screens: it puts the order id under PARAM_ORDER_ID, where initParams
     * reads it.
     */
    public static void startActivity(Activity candidate, String orderId) {
        Intent intent = new Intent(candidate, OrderDetailActivity.class);
        intent.putExtra(PARAM_ORDER_ID, orderId);
        candidate.startActivity(intent);
    }

    /**
     * An inner class, so its callbacks can reach the activity's views, mEmptyLayout and
     * handleOrderDetail directly.
     */
    private class OrderDetailCallback extends AbsAutoNetCallback<OrderDetailResponse, OrderDetailEntity> {

        @Override
        public boolean handlerBefore(OrderDetailResponse response, FlowableEmitter<OrderDetailEntity> emitter) {
            // A response without data is reported through onError with EmptyError instead of
            // passing null on; otherwise the entity is emitted through onNext. Both branches
            // return true.
            OrderDetailEntity orderDetailEntity = response.getData();
            if (orderDetailEntity == null) {
                emitter.onError(new EmptyError());
                return true;
            }

            emitter.onNext(orderDetailEntity);
            return true;
        }

        @Override
        public void onSuccess(OrderDetailEntity orderDetailEntity) {
            super.onSuccess(orderDetailEntity);

            // Fields are filled before the content state is shown, so the layout appears already
            // populated.
            handleOrderDetail(orderDetailEntity);
            mEmptyLayout.showContent();
        }

        @Override
        public void onFailed(Throwable e) {
            super.onFailed(e);

            // The error is reported first, then the error state is shown; tapping it retries the
            // request.
            HandlerError.handlerError(e);
            mEmptyLayout.showError();
        }

        @Override
        public void onEmpty() {
            super.onEmpty();

            // Shows the fixed failure message and then the empty state, whose tap also retries.
            HandlerError.handlerCustom("加载失败");
            mEmptyLayout.showEmpty();
        }
    }
}
