/*
 * Lists the user's reports in a paged RecyclerView with pull-to-refresh and load-more. refresh
 * requests the newest page (maxTime 0) and replaces the adapter's rows. loadMore requests from the
 * adapter's getMinTime value (minTime) and appends. Both callbacks emit an EmptyError in place of
 * a null or empty list. mEmptyLayout switches to its empty or error page only while the adapter
 * has no rows, so rows already shown survive a failed refresh. initViews must create mEmptyLayout
 * and mAdapter before registerListener and bindData use them.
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
import cn.selrizo.commonlibrary.util.SingletonToastUtil;
import cn.selrizo.commonlibrary.widget.emptylayoutlibrary.EmptyLayout;
import cn.selrizo.commonlibrary.widget.refresh.RefreshLayout;

import com.valretor.adtapp.R;
import com.valretor.adtapp.base.BaseAdtAppFragment;
import com.valretor.adtapp.constant.AdtAppConstant;
import com.valretor.adtapp.order.activity.AdvancedReportActivity;
import com.valretor.adtapp.order.activity.OrderDetailActivity;
import com.valretor.adtapp.order.activity.PreviewPresentationActivity;
import com.valretor.adtapp.order.activity.StudentReportActivity;
import com.valretor.adtapp.order.adapter.MyPresentationAdapter;
import com.valretor.adtapp.order.response.OrderEntity;
import com.valretor.adtapp.order.response.OrderResponse;
import com.valretor.adtapp.order.util.ReportStatusUtil;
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
 * 我的报告
 */

public class MyPresentationFragment extends BaseAdtAppFragment {

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.loadMoreLayout)
    LoadMoreRecylerContainer loadMoreLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Wraps refreshLayout to show its loading, content, empty or error state. Taps on its empty
     * and error pages call refresh.
     */
    private EmptyLayout mEmptyLayout;
    private MyPresentationAdapter mAdapter;

    public static Fragment getInstance() {
        return new MyPresentationFragment();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mEmptyLayout = new EmptyLayout(getContext(), refreshLayout, 0);
        mAdapter = new MyPresentationAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        mEmptyLayout.setmEmptyListener(new EmptyLayout.onEmptyListener() {
            @Override
            public void onClickEmpty(View v) {
                refresh();
            }
        });
        mEmptyLayout.setmErrorListener(new EmptyLayout.onErrorListener() {
            @Override
            public void onClickError(View v) {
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
            public void onLoadMore(LoadMoreContainerRecyler frame) {
                loadMore();
            }
        });
        mAdapter.setOnItemOptListener(new LoadMoreBaseAdapter.OnItemOptListener<OrderEntity>() {
            @Override
            public void onOpt(View convertView, OrderEntity t, int opt, int position) {
                // opt 1 is a tap on the row itself and opt 2 the open-report action.
                if (opt == 1) {
                    //点击订单条目
                    OrderDetailActivity.startActivity(getActivity(), t.getOrderId());
                } else if (opt == 2) {
                    //点击打开报告
                    Integer reportType = t.getReportType();
                    Integer settingsStatus = t.getSettingsStatus();

                    // A report opens only when both reportType and settingsStatus are positive.
                    // The type checks run simple, complex, then student, so the first match wins.
                    // A type matching none of them gets the same toast as a non-positive value.
                    if (reportType > 0 && settingsStatus > 0) {
                        if (ReportStatusUtil.isSimpleReport(reportType)) {
                            //简单报告
                            PreviewPresentationActivity.showActivity(getActivity(), t.getOrderId());
                        } else if (ReportStatusUtil.isComplexReport(reportType)) {
                            //复杂报告
                            AdvancedReportActivity.showActivity(getContext(), t.getOrderId());
                        } else if (ReportStatusUtil.isStudentReport(reportType)) {
                            //学生报告
                            StudentReportActivity.showActivity(getContext(), t.getOrderId());
                        } else {
                            //未检测到配置信息
                            SingletonToastUtil.showToast("未检测到配置信息");
                        }
                    } else {
                        //未检测到配置信息
                        SingletonToastUtil.showToast("未检测到配置信息");
                    }
                }
            }
        });
    }

    @Override
    protected void bindData() {
        super.bindData();
        refresh();
    }

    /**
     * 刷新
     */
    private void refresh() {
        // The full-page spinner appears only when the list is empty, so a pull-to-refresh over
        // existing rows leaves them visible.
        if (mAdapter.getDataSize() <= 0) {
            mEmptyLayout.showLoading();
        }
        Map<String, Object> jsonMap = new HashMap<>(6);
        //分页抓取多少条
        jsonMap.put("limit", AdtAppConstant.NUM_DEFAULT_PRE_ITEM);
        //0: 抓取最新一页
        jsonMap.put("maxTime", 0);
        AutoNetUtil.doGet("/api/userClient/getReports", jsonMap, new RefreshCallback());
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        Map<String, Object> jsonMap = new HashMap<>(6);
        //分页抓取多少条
        jsonMap.put("limit", AdtAppConstant.NUM_DEFAULT_PRE_ITEM);
        //分页开始时间戳
        jsonMap.put("minTime", mAdapter.getMinTime());
        AutoNetUtil.doGet("/api/userClient/getReports", jsonMap, new LoadMoreCallback());
    }

    /**
     * 刷新回调
     */
    private class RefreshCallback extends AbsAutoNetCallback<OrderResponse, List<OrderEntity>> {
        /**
         * Returns true on both paths. An empty or null list is pushed as EmptyError, and a
         * non-empty one is passed on to onSuccess.
         */
        @Override
        public boolean handlerBefore(OrderResponse data, FlowableEmitter<List<OrderEntity>> subscriber) {
            List<OrderEntity> list = data.getData();
            if (null == list || list.isEmpty()) {
                subscriber.onError(new EmptyError());
                return true;
            } else {
                subscriber.onNext(list);
                return true;
            }
        }

        @Override
        public void onSuccess(List<OrderEntity> entities) {
            super.onSuccess(entities);
            // replaceAll drops rows from earlier load-more pages, restarting paging from the
            // newest page.
            mAdapter.replaceAll(entities);
            mEmptyLayout.showContent();
            // The list starts again from the newest page, so load-more is open again.
            loadMoreLayout.loadMoreFinish(false, true);
        }

        @Override
        public void onFailed(Throwable e) {
            super.onFailed(e);
            HandlerError.handlerError(e);
            // Existing rows stay on screen after a failed refresh. Only an empty adapter switches
            // to the error page.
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
            refreshLayout.refreshComplete();
        }
    }

    /**
     * 加载更多回调
     */
    private class LoadMoreCallback extends AbsAutoNetCallback<OrderResponse, List<OrderEntity>> {
        /**
         * Each loadMore creates a new callback, so this flag starts true for every request.
         * onSuccess and onEmpty update it, and onComplete reports it to loadMoreLayout.
         */
        private boolean hasMore = true;
        @Override
        public boolean handlerBefore(OrderResponse data, FlowableEmitter<List<OrderEntity>> subscriber) {
            List<OrderEntity> list = data.getData();
            if (null == list || list.isEmpty()) {
                subscriber.onError(new EmptyError());
                return true;
            } else {
                subscriber.onNext(list);
                return true;
            }
        }

        @Override
        public void onSuccess(List<OrderEntity> entities) {
            super.onSuccess(entities);
            mAdapter.addAll(entities);
            // A page shorter than the limit is taken as the last one. With a limit of 10, a page
            // of 7 rows sets this to false.
            hasMore = entities.size() >= AdtAppConstant.NUM_DEFAULT_PRE_ITEM;
        }

        @Override
        public void onFailed(Throwable e) {
            // A failure leaves hasMore true, so load-more stays open for another attempt.
            super.onFailed(e);
            HandlerError.handlerError(e);
        }

        @Override
        public void onEmpty() {
            super.onEmpty();
            HandlerError.handlerEmpty();
            hasMore = false;
        }

        @Override
        public void onComplete() {
            super.onComplete();
            // Ends the load-more state. hasMore decides whether loadMoreLayout will ask for
            // another page.
            loadMoreLayout.loadMoreFinish(false, hasMore);
        }
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.fragment_my_presentation;
    }
}
