/*
 * Shows a home screen that loads three independent lists in one request: banner images, product
 * packages and user comments. getHomeData zips the three network calls into one result, throws an
 * EmptyError only when all three lists are empty, and on the main thread hands each list to its
 * own handler before switching the EmptyLayout between loading, content, empty and error states.
 * Pull-to-refresh, taps on the empty or error views, the first bind and every
 * OrderStatusChangedEvent all go through getHomeData. Item taps open the package, comment or
 * all-comments screens.
 */
package com.valretor.adtapp.evaluation.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.selrizo.autonet_api.abstracts.AbsAutoNetCallback;
import cn.selrizo.autonet_api.error.EmptyError;
import cn.selrizo.commonlibrary.widget.BaseVerticalSimpleListView;
import cn.selrizo.commonlibrary.widget.emptylayoutlibrary.EmptyLayout;
import cn.selrizo.commonlibrary.widget.refresh.RefreshLayout;

import com.valretor.adtapp.R;
import com.valretor.adtapp.base.BaseAdtAppFragment;
import com.valretor.adtapp.constant.AdtAppConstant;
import com.valretor.adtapp.evaluation.activity.EvaluationPackageActivity;
import com.valretor.adtapp.evaluation.entity.HomeZipEntity;
import com.valretor.adtapp.evaluation.imageloader.BannerImgLoader;
import com.valretor.adtapp.evaluation.response.BannerEntity;
import com.valretor.adtapp.evaluation.response.BannerResponse;
import com.valretor.adtapp.evaluation.response.ProductEntity;
import com.valretor.adtapp.evaluation.response.ProductResponse;
import com.valretor.adtapp.event.OrderStatusChangedEvent;
import com.valretor.adtapp.main.widget.CommentListView;
import com.valretor.adtapp.main.widget.PackageView;
import com.valretor.adtapp.order.activity.AllCommentActivity;
import com.valretor.adtapp.order.activity.CommentShowActivity;
import com.valretor.adtapp.order.response.CommonsEntity;
import com.valretor.adtapp.order.response.CommonsResponse;
import com.valretor.adtapp.util.AutoNetUtil;
import com.valretor.adtapp.util.DefaultHandler;
import com.valretor.adtapp.util.HandlerError;
import com.valretor.adtapp.widget.EvaluationBanner;

import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableSubscriber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.reactivestreams.Subscription;

public class EvaluationFragment extends BaseAdtAppFragment {
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.viewPackage)
    PackageView viewPackage;
    @BindView(R.id.banner)
    EvaluationBanner banner;
    @BindView(R.id.viewComment)
    CommentListView viewComment;
    @BindView(R.id.tvCommentMore)
    TextView tvCommentMore;
    @BindView(R.id.rlEmptyContainer)
    RelativeLayout rlEmptyContainer;

    /**
     * Built in initViews over rlEmptyContainer, so registerListener and getHomeData rely on
     * initViews having run first or they would hit a null field.
     */
    private EmptyLayout mEmptyLayout;

    /**
     * Returns a fresh instance with no arguments, since this screen needs no parameters.
     */
    public static Fragment getInstance() {
        return new EvaluationFragment();
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.fragment_evaluation_2;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // Paired with the unregister in onDestroy; EventBus rejects registering the same
        // subscriber twice, so a second initViews without a destroy in between would fail here.
        EventBus.getDefault().register(this);

        mEmptyLayout = new EmptyLayout(getContext(), rlEmptyContainer, 0);

        banner.setIndicatorGravity(6);
        banner.setWhProportion(1.8f);
        banner.setImageLoader(new BannerImgLoader());
    }

    @Override
    protected void registerListener() {
        super.registerListener();

        // Both the empty view and the error view retry the same combined load, so a user can
        // recover from either state with one tap.
        mEmptyLayout.setmEmptyListener(new EmptyLayout.onEmptyListener() {
            @Override
            public void onClickEmpty(View v) {
                getHomeData();
            }
        });

        mEmptyLayout.setmErrorListener(new EmptyLayout.onErrorListener() {
            @Override
            public void onClickError(View v) {
                getHomeData();
            }
        });

        refreshLayout.setPtrHandler(new DefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getHomeData();
            }
        });

        // Each row wraps a ProductEntity together with a background drawable, so the real product
        // is unwrapped with getData before the package number, id and name are passed on.
        viewPackage.setListener(new BaseVerticalSimpleListView.OptListener<PackageView.PackageEntity<ProductEntity>>() {
            @Override
            public void opt(View v, PackageView.PackageEntity<ProductEntity> data, int position) {
                ProductEntity packageEntity = data.getData();
                EvaluationPackageActivity.showActivity(getActivity(), packageEntity.getPackageNumber(), packageEntity.getProductId(), packageEntity.getProductName());
            }
        });

        viewComment.setListener(new BaseVerticalSimpleListView.OptListener<CommonsEntity>() {
            @Override
            public void opt(View v, CommonsEntity data, int position) {
                CommentShowActivity.showActivity(getContext(), data);
            }
        });

        tvCommentMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllCommentActivity.showActivity(getContext());
            }
        });
    }

    @Override
    protected void bindData() {
        super.bindData();

        getHomeData();
    }

    /**
     * Delivered on the main thread, so the reload can touch mEmptyLayout directly; any change in
     * order status refetches all three lists, not only the comments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderStatusChanged(OrderStatusChangedEvent event) {
        getHomeData();
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so no event can reach this fragment while it is
        // being torn down.
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    /**
     * Shows the loading state, then waits for all three requests; zip emits only once every source
     * has produced a response, and any single failure ends the whole chain in onError.
     */
    private void getHomeData() {
        mEmptyLayout.showLoading();
        Flowable.zip(getBannerFlowable(), getProductsFlowable(), getCommonsFlowable(), new Function3<BannerResponse, ProductResponse, CommonsResponse, HomeZipEntity>() {
            @Override
            public HomeZipEntity apply(BannerResponse bannerResponse, ProductResponse productResponse, CommonsResponse commonsResponse) throws Exception {
                List<BannerEntity> bannerEntities = bannerResponse.getData();
                List<ProductEntity> productEntities = productResponse.getData();
                List<CommonsEntity> commonsEntities = commonsResponse.getData();
                // A list counts as empty when it is null or has no items. The screen fails as
                // empty only when all three are empty, so a partial result still renders: with no
                // banners, two products and null comments, apply returns normally, the banner gets
                // an empty list and the comments handler skips its null list.
                boolean emptyBanner = bannerEntities == null || bannerEntities.isEmpty();
                boolean emptyProduct = productEntities == null || productEntities.isEmpty();
                boolean emptyCommonsEntity = commonsEntities == null || commonsEntities.isEmpty();
                if (emptyBanner && emptyProduct && emptyCommonsEntity) {
                    throw new EmptyError();
                }
                HomeZipEntity homeZipEntity = new HomeZipEntity();
                homeZipEntity.setBannerEntities(bannerEntities);
                homeZipEntity.setProductEntities(productEntities);
                homeZipEntity.setCommonsEntities(commonsEntities);
                return homeZipEntity;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new FlowableSubscriber<HomeZipEntity>() {
            @Override
            public void onSubscribe(Subscription s) {
                // Requests without a practical limit so backpressure never holds back the combined
                // item.
                s.request(Integer.MAX_VALUE);
            }

            @Override
            public void onNext(HomeZipEntity homeZipEntity) {
                handleHomeData(homeZipEntity);
                // Set on each success before showing content; its visual effect lives inside
                // EmptyLayout.
                mEmptyLayout.setIsLoadingTransparent(true);
                mEmptyLayout.showContent();
            }

            @Override
            public void onError(Throwable t) {
                // The refresh indicator must be stopped here as well, because onComplete does not
                // follow an error.
                refreshLayout.refreshComplete();
                // EmptyError from the zip function gets a fixed message and the empty view; any
                // other failure, such as a network error or a failed cast in apply, gets the
                // general handler and the error view.
                if (t instanceof EmptyError) {
                    HandlerError.handlerCustom("暂无数据");
                    mEmptyLayout.showEmpty();
                } else {
                    HandlerError.handlerError(t);
                    mEmptyLayout.showError();
                }
            }

            @Override
            public void onComplete() {
                // Ends pull-to-refresh only after the successful onNext has filled the views.
                refreshLayout.refreshComplete();
            }
        });
    }

    /**
     * Loads only the product list through ProductCallback, which handles its own empty, error and
     * success states rather than using the zipped path.
     */
    private void getEvaluationData() {
        mEmptyLayout.showLoading();
        AutoNetUtil.doGet("/api/product/list", new ProductCallback());
    }

    private void handleHomeData(HomeZipEntity homeData) {
        handleBannerData(homeData.getBannerEntities());
        handleProductData(homeData.getProductEntities());
        handleCommonsData(homeData.getCommonsEntities());
    }

    /**
     * A null list leaves the banner untouched; an empty but non-null list is still passed to
     * update and start.
     */
    private void handleBannerData(List<BannerEntity> datas) {
        if (datas == null) {
            return;
        }

        banner.update(datas);
        banner.start();
    }

    private void handleProductData(List<ProductEntity> datas) {
        if (datas == null) {
            return;
        }

        int dataSize = datas.size();
        List<PackageView.PackageEntity<ProductEntity>> productEntityList = new ArrayList<>(dataSize);
        int type;
        int imgRes;
        // Backgrounds cycle every three rows by index: with five products, the rows get one, two,
        // three, one, two.
        for (int index = 0; index < dataSize; index++) {
            type = index % 3;
            if (type == 0) {
                imgRes = R.drawable.shape_package_one_bg;
            } else if (type == 1) {
                imgRes = R.drawable.shape_package_two_bg;
            } else {
                imgRes = R.drawable.shape_package_three_bg;
            }
            productEntityList.add(new PackageView.PackageEntity<>(imgRes, datas.get(index)));
        }
        viewPackage.setData(productEntityList);
    }

    private void handleCommonsData(List<CommonsEntity> datas) {
        if (datas == null) {
            return;
        }

        viewComment.setData(datas);
    }

    /**
     * The three sources return raw Flowable, so the Function3 in getHomeData casts each emitted
     * item to its response type unchecked; all three pass the same flag to AutoNetUtil.
     */
    private Flowable getProductsFlowable() {
        return AutoNetUtil.doGet(AdtAppConstant.FLAG_DONT_HANDLER, "/api/product/list", new ArrayMap<String, Object>(2), ProductResponse.class);
    }

    private Flowable getCommonsFlowable() {
        // Holds three entries, and the map's capacity of 5 leaves room to spare.
        ArrayMap<String, Object> params = new ArrayMap<>(5);
        params.put("limit", 5);
        params.put("maxTime", 0);
        params.put("productId", 0);
        return AutoNetUtil.doGet(AdtAppConstant.FLAG_DONT_HANDLER, "/api/userClient/getComments", params, CommonsResponse.class);
    }

    private Flowable getBannerFlowable() {
        return AutoNetUtil.doGet(AdtAppConstant.FLAG_DONT_HANDLER, "/api/cms/carousel", new ArrayMap<String, Object>(2), BannerResponse.class);
    }


    /**
     * Turns a product response into either its list or an EmptyError by pushing to the emitter
     * itself, then returns true after emitting.
     */
    private class ProductCallback extends AbsAutoNetCallback<ProductResponse, List<ProductEntity>> {
        @Override
        public boolean handlerBefore(ProductResponse originData, FlowableEmitter<List<ProductEntity>> subscribe) {
            List<ProductEntity> datas = originData.getData();
            if (datas == null || datas.isEmpty()) {
                subscribe.onError(new EmptyError());
            } else {
                subscribe.onNext(datas);
            }

            return true;
        }

        @Override
        public void onSuccess(List<ProductEntity> data) {
            super.onSuccess(data);
            handleProductData(data);
            // Unlike the zipped path, this success path does not touch the refresh layout.
            mEmptyLayout.showContent();
        }

        @Override
        public void onFailed(Throwable error) {
            super.onFailed(error);
            HandlerError.handlerError(error);
            mEmptyLayout.showError();
        }

        @Override
        public void onEmpty() {
            super.onEmpty();
            HandlerError.handlerEmpty();
            mEmptyLayout.showEmpty();
        }
    }

    /**
     * Returns true without emitting anything to the emitter.
     */
    private class CommonsCallback extends AbsAutoNetCallback<CommonsResponse, List<CommonsEntity>> {
        @Override
        public boolean handlerBefore(CommonsResponse originData, FlowableEmitter<List<CommonsEntity>> subscribe) {
            return true;
        }
    }
}
