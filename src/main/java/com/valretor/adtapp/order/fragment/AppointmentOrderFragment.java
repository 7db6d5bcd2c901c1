/*
 * Shows reservation orders for one status filter in a pull-to-refresh list with paging at the
 * bottom. getInstance stores the status in the arguments, initParams reads it back, and each
 * request sends it as queryStatus. refresh asks for the first page and replaces the adapter's
 * rows. loadMore sends the last row's timestamp as minTime and appends what comes back. Both
 * callbacks emit an EmptyError instead of a null or empty data list. The EmptyLayout placeholder
 * states replace the list only while the adapter holds no rows.
 */
package com.valretor.adtapp.order.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.selrizo.autonet_api.abstracts.AbsAutoNetCallback;
import cn.selrizo.autonet_api.error.EmptyError;
import cn.selrizo.commonlibrary.widget.emptylayoutlibrary.EmptyLayout;
import cn.selrizo.commonlibrary.widget.refresh.RefreshLayout;

import com.valretor.adtapp.R;
import com.valretor.adtapp.base.BaseAdtAppFragment;
import com.valretor.adtapp.constant.AdtAppConstant;
import com.valretor.adtapp.order.activity.OrderDetailActivity;
import com.valretor.adtapp.order.adapter.AppointmentOrderAdapter;
import com.valretor.adtapp.order.response.AppointmentOrderEntity;
import com.valretor.adtapp.order.response.AppointmentOrderResponse;
import com.valretor.adtapp.order.widget.ChangeReservationDialog;
import com.valretor.adtapp.util.AutoNetUtil;
import com.valretor.adtapp.util.DefaultHandler;
import com.valretor.adtapp.util.HandlerError;

import in.srain.cube.ultra.loadmore.recylerview.LoadMoreBaseAdapter;
import in.srain.cube.ultra.loadmore.recylerview.LoadMoreContainerRecyler;
import in.srain.cube.ultra.loadmore.recylerview.LoadMoreRecylerContainer;
import in.srain.cube.ultra.loadmore.recylerview.LoadMoreRecylerHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.FlowableEmitter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 预约订单Fragment
 */

public class AppointmentOrderFragment extends BaseAdtAppFragment {

    /**
     * Use this factory rather than the constructor so the status travels in the fragment
     * arguments, which Android keeps when it recreates the fragment.
     */
    public static Fragment getInstance(int queryStatus) {
        Fragment fragment = new AppointmentOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(PARAM_APPOINTMENT_STATUS, queryStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Status filter sent as queryStatus. It stays 0 when initParams finds no arguments.
     */
    private int mAppointmentStatue;

    private static final String PARAM_APPOINTMENT_STATUS = "param_appointment_status";

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadMoreLayout)
    LoadMoreRecylerContainer loadMoreLayout;

    private AppointmentOrderAdapter mAdapter;
    private EmptyLayout mEmptyLayout;
    private ChangeReservationDialog mChangeReservationDialog;

    @Override
    protected int onLayoutInflater() {
        return R.layout.fragment_appointment_order;
    }

    @Override
    protected void initParams() {
        super.initParams();
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        mAppointmentStatue = arguments.getInt(PARAM_APPOINTMENT_STATUS);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Lets loading, empty and error states be shown in place of refreshLayout's content.
        // registerListener uses this object and mAdapter, so it must run after initViews.
        mEmptyLayout = new EmptyLayout(getContext(), refreshLayout, 0);
        // Created once and shown again for every change tap.
        mChangeReservationDialog = new ChangeReservationDialog(getContext());

        mAdapter = new AppointmentOrderAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void registerListener() {
        super.registerListener();

        // Tapping either the empty or the error state retries with a full refresh.
        mEmptyLayout.setmEmptyListener(new EmptyLayout.onEmptyListener() {
            @Override
            public void onClickEmpty(View view) {
                refresh();
            }
        });


        mEmptyLayout.setmErrorListener(new EmptyLayout.onErrorListener() {
            @Override
            public void onClickError(View view) {
                refresh();
            }
        });

        refreshLayout.setPtrHandler(new DefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }
        });

        loadMoreLayout.setLoadMoreHandler(new LoadMoreRecylerHandler() {
            @Override
            public void onLoadMore(LoadMoreContainerRecyler container) {
                loadMore();
            }
        });

        // Code 1 opens the detail screen for the entity's order id, and code 2 shows the dialog
        // created in initViews. Any other code is ignored.
        mAdapter.setOnItemOptListener(new LoadMoreBaseAdapter.OnItemOptListener<AppointmentOrderEntity>() {
            @Override
            public void onOpt(View view, AppointmentOrderEntity entity, int optType, int index) {

                if (optType == 1) {
                    OrderDetailActivity.startActivity(getActivity(), entity.getOrderId());
                } else if (optType == 2) {
                    // change
                    mChangeReservationDialog.show();
                }

            }

        });
    }

    @Override
    protected void bindData() {
        super.bindData();

        // The first load starts here, so the loading state shows while the adapter is still empty.
        refresh();
    }

    private void refresh() {
        // The loading placeholder appears only when no rows are on screen. When rows are present,
        // the pull-to-refresh header is the only feedback.
        if (mAdapter.getDataSize() <= 0) {
            mEmptyLayout.showLoading();
        }

        Map<String, Object> mapParams = new HashMap<>(6);

        mapParams.put("queryStatus", mAppointmentStatue);
        mapParams.put("limit", AdtAppConstant.NUM_DEFAULT_PRE_ITEM);
        // Always 0, as for an empty list, so the first page is fetched; the answer replaces the
        // whole list.
        mapParams.put("maxTime", 0);
        AutoNetUtil.doGet("/api/userClient/getReservationOrders", mapParams, new RefreshCallback());
    }

    private void loadMore() {

        Map<String, Object> mapParams = new HashMap<>(6);

        mapParams.put("queryStatus", mAppointmentStatue);
        mapParams.put("limit", AdtAppConstant.NUM_DEFAULT_PRE_ITEM);
        // The cursor is the last adapter row's timestamp, or 0 when empty. For example, rows
        // stamped 300, 200, 100 send minTime 100.
        mapParams.put("minTime", mAdapter.getMinTime());

        AutoNetUtil.doGet("/api/userClient/getReservationOrders", mapParams, new LoadMoreCallback());
    }

    /**
     * Handles the answer to refresh. A non-empty list replaces all rows. A failure or an empty
     * answer changes the placeholder only when the adapter has no rows, so rows already shown stay
     * after a failed pull.
     */
    private class RefreshCallback extends AbsAutoNetCallback<AppointmentOrderResponse, List<AppointmentOrderEntity>> {

        @Override
        public boolean handlerBefore(AppointmentOrderResponse appointmentOrderResponse, FlowableEmitter<List<AppointmentOrderEntity>> emitter) {
            // A null or empty list becomes an EmptyError rather than being emitted as an empty
            // page.
            List<AppointmentOrderEntity> data = appointmentOrderResponse.getData();
            if (data != null && !data.isEmpty()) {
                emitter.onNext(data);
            } else {
                emitter.onError(new EmptyError());
            }
            return true;
        }


        @Override
        public void onSuccess(List<AppointmentOrderEntity> orderEntities) {
            super.onSuccess(orderEntities);
            mAdapter.replaceAll(orderEntities);
            mEmptyLayout.showContent();
            // The list starts again from the newest page, so load-more is open again.
            loadMoreLayout.loadMoreFinish(false, true);
        }

        @Override
        public void onFailed(Throwable t) {
            super.onFailed(t);
            HandlerError.handlerError(t);

            // When rows are already shown they stay, and the failure is reported only through
            // HandlerError.
            if (mAdapter.getDataSize() <= 0) {
                mEmptyLayout.showError();
            }
        }

        @Override
        public void onEmpty() {
            super.onEmpty();
            if (mAdapter.getDataSize() <= 0) {
                mEmptyLayout.showEmpty();
            }
        }

        @Override
        public void onComplete() {
            super.onComplete();
            // Closes the pull-to-refresh header opened by the gesture or by refreshComplete's
            // caller.
            refreshLayout.refreshComplete();
        }
    }

    /**
     * A new instance is made for each loadMore call, so hasMore starts true for every request.
     */
    private class LoadMoreCallback extends AbsAutoNetCallback<AppointmentOrderResponse, List<AppointmentOrderEntity>> {
        private boolean hasMore = true;

        @Override
        public boolean handlerBefore(AppointmentOrderResponse appointmentOrderResponse, FlowableEmitter<List<AppointmentOrderEntity>> emitter) {
            List<AppointmentOrderEntity> data = appointmentOrderResponse.getData();
            if (data != null && !data.isEmpty()) {
                emitter.onNext(data);
            } else {
                emitter.onError(new EmptyError());
            }
            return true;
        }


        @Override
        public void onSuccess(List<AppointmentOrderEntity> orderEntities) {
            super.onSuccess(orderEntities);
            mAdapter.addAll(orderEntities);
            // A full page means more may follow. With a limit of 10, a page of 10 keeps paging
            // open and a page of 7 ends it.
            hasMore = orderEntities.size() >= AdtAppConstant.NUM_DEFAULT_PRE_ITEM;
        }

        @Override
        public void onFailed(Throwable t) {
            super.onFailed(t);
            // A failure leaves hasMore at its starting value of true.
            HandlerError.handlerError(t);
        }

        @Override
        public void onEmpty() {
            super.onEmpty();
            HandlerError.handlerEmpty();
            // An empty page ends paging.
            hasMore = false;
        }

        @Override
        public void onComplete() {
            super.onComplete();
            // Tells the container that the load has finished. The second argument decides whether
            // it offers further loads.
            loadMoreLayout.loadMoreFinish(false, hasMore);
        }
    }
}
