/*
 * Shows one product's comments in a pull-to-refresh list that loads further pages as the user
 * scrolls. refresh asks for the newest page and replaces the adapter's rows. loadMore passes the
 * last row's timestamp as minTime and appends the result. Each request gets its own callback
 * object. The empty layout switches between loading, empty and error only while the list has no
 * rows. initViews must run before registerListener, which attaches listeners to the empty layout
 * and adapter that initViews creates, and bindData starts the first refresh.
 */
package com.valretor.adtapp.evaluation.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.selrizo.autonet_api.abstracts.AbsAutoNetCallback;
import cn.selrizo.autonet_api.error.EmptyError;
import cn.selrizo.commonlibrary.widget.emptylayoutlibrary.EmptyLayout;
import cn.selrizo.commonlibrary.widget.refresh.RefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.valretor.adtapp.R;
import com.valretor.adtapp.base.BaseAdtAppFragment;
import com.valretor.adtapp.constant.AdtAppConstant;
import com.valretor.adtapp.evaluation.adapter.CommentAdapter;
import com.valretor.adtapp.order.activity.CommentShowActivity;
import com.valretor.adtapp.order.response.CommonsEntity;
import com.valretor.adtapp.order.response.CommonsResponse;
import com.valretor.adtapp.util.AutoNetUtil;
import com.valretor.adtapp.util.DefaultHandler;
import com.valretor.adtapp.util.HandlerError;

import in.srain.cube.ultra.loadmore.recylerview.LoadMoreBaseAdapter;
import in.srain.cube.ultra.loadmore.recylerview.LoadMoreContainerRecyler;
import in.srain.cube.ultra.loadmore.recylerview.LoadMoreRecylerContainer;
import in.srain.cube.ultra.loadmore.recylerview.LoadMoreRecylerHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.FlowableEmitter;

import java.util.List;

public class CommentFragment extends BaseAdtAppFragment implements AppBarLayout.OnOffsetChangedListener {

    private static final String PARAM_PRODUCT_ID = "param_product_id";

    /**
     * Keeps the product id in the fragment's arguments, which the framework restores when it
     * recreates the fragment, so initParams can read it back.
     */
    public static Fragment getInstance(String productId) {
        Fragment fragment = new CommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_PRODUCT_ID, productId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.flEmptyLayoutCenter)
    FrameLayout flEmptyLayoutCenter;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.loadMoreLayout)
    LoadMoreRecylerContainer loadMoreLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private String mProductId;

    private CommentAdapter mAdapter;

    private EmptyLayout mEmptyLayout;

    @Override
    protected void initParams() {
        super.initParams();
        Bundle arguments = getArguments();
        // With no arguments, mProductId stays null and every request sends a null productId.
        if (arguments == null) {
            return;
        }
        mProductId = arguments.getString(PARAM_PRODUCT_ID);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mEmptyLayout = new EmptyLayout(getActivity(), flEmptyLayoutCenter, 1);
        mEmptyLayout.changeEmptyShowMsg("暂无用户评价");

        mAdapter = new CommentAdapter(getContext());

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void registerListener() {
        super.registerListener();

        // Tapping the empty or error placeholder retries the same first-page load as a pull does.
        mEmptyLayout.setmEmptyListener(new EmptyLayout.onEmptyListener() {
            @Override
            public void onClickEmpty(View v) {
                CommentFragment.this.refresh();
            }
        });

        mEmptyLayout.setmErrorListener(new EmptyLayout.onErrorListener() {
            @Override
            public void onClickError(View v) {
                CommentFragment.this.refresh();
            }
        });

        // Kept in a field so onOffsetChanged can reach it; pulling down calls refresh.
        defaultHandler = new DefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                CommentFragment.this.refresh();
            }
        };

        refreshLayout.setPtrHandler(defaultHandler);

        loadMoreLayout.setLoadMoreHandler(new LoadMoreRecylerHandler() {
            @Override
            public void onLoadMore(LoadMoreContainerRecyler container) {
                CommentFragment.this.loadMore();
            }
        });

        // Any row tap opens CommentShowActivity for that comment; both positions are ignored.
        mAdapter.setOnItemOptListener(new LoadMoreBaseAdapter.OnItemOptListener<CommonsEntity>() {
            @Override
            public void onOpt(View view, CommonsEntity commonsEntity, int selectPosition, int realPosition) {
                CommentShowActivity.showActivity(getContext(), commonsEntity);
            }
        });
    }

    @Override
    protected void bindData() {
        super.bindData();
        refresh();
    }

    private DefaultHandler defaultHandler;  // Ptr 触发刷新的条件

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 only when the app bar is fully expanded, so the handler is given
        // true then and false otherwise. The null check covers offsets reported before
        // registerListener creates the handler.
        if (null != defaultHandler) {
            defaultHandler.setIshandleFuck(verticalOffset == 0);
        }
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.fragment_comment;
    }

    /**
     * The loading view shows only when the list is empty, so a pull-to-refresh keeps existing rows
     * visible. maxTime is 0, so the newest page is always fetched. The result replaces the
     * whole list.
     */
    private void refresh() {
        if (mAdapter.getDataSize() <= 0) {
            mEmptyLayout.showLoading();
        }
        ArrayMap<String, Object> paramsMap = new ArrayMap<>(5);
        paramsMap.put("limit", AdtAppConstant.NUM_DEFAULT_PRE_ITEM);
        paramsMap.put("maxTime", 0);
        paramsMap.put("productId", mProductId);

        AutoNetUtil.doGet("/api/userClient/getComments", paramsMap, new RefreshCallback());
    }

    private void loadMore() {
        ArrayMap<String, Object> paramsMap = new ArrayMap<>(5);
        paramsMap.put("limit", AdtAppConstant.NUM_DEFAULT_PRE_ITEM);
        // getMinTime gives the last row's timestamp, so each page follows the rows already shown;
        // with no rows it sends 0.
        paramsMap.put("minTime", mAdapter.getMinTime());
        paramsMap.put("productId", mProductId);

        AutoNetUtil.doGet("/api/userClient/getComments", paramsMap, new LoadMoreCallback());
    }

    private class RefreshCallback extends AbsAutoNetCallback<CommonsResponse, List<CommonsEntity>> {
        @Override
        public boolean handlerBefore(CommonsResponse response, FlowableEmitter<List<CommonsEntity>> e) {
            // A null or empty page is reported as an EmptyError instead of being passed on as an
            // empty list; a non-empty page is emitted unchanged.
            List<CommonsEntity> data = response.getData();
            if (data == null || data.isEmpty()) {
                e.onError(new EmptyError());
                return true;
            }
            e.onNext(data);
            return true;
        }

        @Override
        public void onSuccess(List<CommonsEntity> response) {
            super.onSuccess(response);
            mAdapter.replaceAll(response);
            mEmptyLayout.showContent();
            // The list starts again from the newest page, so load-more is open again.
            loadMoreLayout.loadMoreFinish(false, true);
        }

        @Override
        public void onFailed(Throwable e) {
            super.onFailed(e);
            // The error view replaces the list only when no rows are shown, so a failed
            // pull-to-refresh keeps the old comments on screen while HandlerError reports the
            // failure.
            if (mAdapter.getDataSize() <= 0) {
                mEmptyLayout.showError();
            }
            HandlerError.handlerError(e);
        }

        @Override
        public void onEmpty() {
            super.onEmpty();
            // Old rows stay in place when a refresh comes back empty; only an empty list switches
            // to the empty placeholder.
            if (mAdapter.getDataSize() <= 0) {
                mEmptyLayout.showEmpty();
            }
        }

        @Override
        public void onComplete() {
            super.onComplete();
            // Stops the pull-to-refresh indicator once the request finishes.
            refreshLayout.refreshComplete();
        }
    }

    private class LoadMoreCallback extends AbsAutoNetCallback<CommonsResponse, List<CommonsEntity>> {
        /**
         * Starts as true for each loadMore, because every request makes a new callback; onSuccess
         * and onEmpty set it before onComplete reports it.
         */
        private boolean hasMore = true;

        @Override
        public boolean handlerBefore(CommonsResponse response, FlowableEmitter<List<CommonsEntity>> e) {
            List<CommonsEntity> data = response.getData();
            if (data == null || data.isEmpty()) {
                e.onError(new EmptyError());
                return true;
            }
            e.onNext(data);
            return true;
        }

        @Override
        public void onSuccess(List<CommonsEntity> response) {
            super.onSuccess(response);
            mAdapter.addAll(response);
            // A full page suggests more rows may follow: if NUM_DEFAULT_PRE_ITEM were 10, 10 rows
            // give true and 7 give false.
            hasMore = response.size() >= AdtAppConstant.NUM_DEFAULT_PRE_ITEM;
        }

        @Override
        public void onFailed(Throwable e) {
            super.onFailed(e);
            HandlerError.handlerError(e);
        }

        @Override
        public void onEmpty() {
            super.onEmpty();
            // An empty page ends paging: hasMore turns false and HandlerError.handlerEmpty is
            // called.
            HandlerError.handlerEmpty();
            hasMore = false;
        }

        @Override
        public void onComplete() {
            super.onComplete();
            // Closes the load-more state with this request's hasMore, so false stops further
            // paging until a refresh opens it again.
            loadMoreLayout.loadMoreFinish(false, hasMore);
        }
    }
}
