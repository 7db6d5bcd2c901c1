/*
 * Shows one evaluation product package. The caller passes a package number, product id and name as
 * Intent extras. The activity fetches the product detail for that id and fills a header image,
 * name, description, prices, purchase count and a two-page tab pager. initParams reads the extras,
 * initViews creates the empty-state layout that registerListener and every request rely on, and
 * bindData starts the first request. The detail callback stores parsed prices and the package
 * number in fields that the order button later hands to PaymentActivity, so these stay null until
 * a detail has loaded.
 */
package com.valretor.adtapp.evaluation.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.selrizo.autonet_api.abstracts.AbsAutoNetCallback;
import cn.selrizo.commonlibrary.adapter.PagerAdpater;
import cn.selrizo.commonlibrary.util.FrescoUtil;
import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;
import cn.selrizo.commonlibrary.widget.emptylayoutlibrary.EmptyLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.valretor.adtapp.R;
import com.valretor.adtapp.base.BaseAdtAppActivity;
import com.valretor.adtapp.constant.ApiConstant;
import com.valretor.adtapp.evaluation.fragment.CommentFragment;
import com.valretor.adtapp.evaluation.fragment.EvaluationPackageDetailFragment;
import com.valretor.adtapp.evaluation.response.ProdectDetailResponse;
import com.valretor.adtapp.evaluation.response.ProductEntity;
import com.valretor.adtapp.util.AutoNetUtil;
import com.valretor.adtapp.util.HandlerError;

import io.reactivex.FlowableEmitter;

import java.util.ArrayList;
import java.util.List;

public class EvaluationPackageActivity extends BaseAdtAppActivity {

    /**
     * Intent extra keys shared by showActivity and initParams; both sides must use the same
     * constants.
     */
    private final static String PARAM_PACKAGE_NUM = "param_package_num";
    private final static String PARAM_PRODUCT_ID = "param_product_id";
    private final static String PARAM_PRODUCT_NAME = "param_product_name";

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    @BindView(R.id.simpleDraweeView)
    SimpleDraweeView simpleDraweeView;
    @BindView(R.id.tvPackageName)
    TextView tvPackageName;
    @BindView(R.id.tvPackageDesc)
    TextView tvPackageDesc;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvOriginalPrice)
    TextView tvOriginalPrice;
    @BindView(R.id.tvPurchased)
    TextView tvPurchased;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tvImmediatelyOrder)
    TextView tvImmediatelyOrder;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    @BindView(R.id.barLayout)
    AppBarLayout barLayout;

    private int mPackageNum;
    /**
     * mProductId keys both the detail request and the comment page. mProductName starts as the
     * intent value and is replaced by the entity's name once the detail loads.
     */
    private String mProductId;
    private String mProductName;
    private EmptyLayout mEmptyLayout;

    /**
     * 展示套餐页
     *
     * @param activity    需要展示的 activity 对象
     * @param packageNum  当前套餐编号
     * @param productId   产品编号
     * @param productName 产品名
     */
    public static void showActivity(Activity activity, int packageNum, String productId, String productName) {
        // The values travel only as extras; the new activity reads them back in initParams.
        Intent intent = new Intent(activity, EvaluationPackageActivity.class);
        intent.putExtra(PARAM_PACKAGE_NUM, packageNum);
        intent.putExtra(PARAM_PRODUCT_ID, productId);
        intent.putExtra(PARAM_PRODUCT_NAME, productName);
        activity.startActivity(intent);
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_evaluation_package;
    }

    @Override
    protected void initParams() {
        super.initParams();
        Intent intent = this.getIntent();
        // Without an intent the fields keep their defaults: a null id and name and a package
        // number of 0.
        if (intent == null) {
            return;
        }
        // A missing package number becomes 0; missing string extras stay null.
        mPackageNum = intent.getIntExtra(PARAM_PACKAGE_NUM, 0);
        mProductId = intent.getStringExtra(PARAM_PRODUCT_ID);
        mProductName = intent.getStringExtra(PARAM_PRODUCT_NAME);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Falls back to a fixed title when no name was passed, for example a null or empty extra.
        String productName = TextUtils.isEmpty(mProductName) ? "测评套餐" : mProductName;
        titleBar.setCenterTitle(productName);
        // mEmptyLayout wraps llContainer to switch between loading, content, error and empty
        // states; it must exist before registerListener and getProdectData use it.
        mEmptyLayout = new EmptyLayout(this, llContainer, 0);
        // OR-ing keeps the paint flags already set and only adds the strike-through.
        tvOriginalPrice.setPaintFlags(tvOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 中划线

    }

    @Override
    protected void registerListener() {
        super.registerListener();

        // 标题栏
        titleBar.setOnTitleBarListener(new BaseTitleBar.onClickTitleBarListener() {
            @Override
            public void onClick(int resId) {
                switch (resId) {
                    case R.id.left_layout:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });

        // 加载失败，点击重试
        mEmptyLayout.setmErrorListener(new EmptyLayout.onErrorListener() {
            @Override
            public void onClickError(View v) {
                getProdectData();
            }
        });

        // 数据为空
        mEmptyLayout.setmEmptyListener(new EmptyLayout.onEmptyListener() {
            @Override
            public void onClickEmpty(View v) {
                getProdectData();
            }
        });

        // 立即购买
        tvImmediatelyOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prices and the package number come from the last successful detail load; a tap
                // before any load succeeds passes them as null.
                PaymentActivity.showActivity(EvaluationPackageActivity.this, mProductId, mProductName,
                        mPayPrice, mUrgentPrice, mPackageNumber, mProductShowPrice);
            }
        });
    }

    @Override
    protected void bindData() {
        super.bindData();
        getProdectData();
    }

    /**
     * 获取产品详情
     */
    private void getProdectData() {
        // Loading shows first; the callback then switches to content, error or empty.
        mEmptyLayout.showLoading();
        ArrayMap<String, Object> params = new ArrayMap<>(3);
        params.put("productId", mProductId);
        AutoNetUtil.doGet("/api/product/detail", params, new ProdectDetailCallback());
    }

    /**
     * 产品详情回调
     */
    private class ProdectDetailCallback extends AbsAutoNetCallback<ProdectDetailResponse, ProductEntity> {

        @Override
        public boolean handlerBefore(ProdectDetailResponse inputData, FlowableEmitter<ProductEntity> flowableEmitter) {
            // Forwards only the response's data payload, so onSuccess receives a ProductEntity
            // rather than the wrapper.
            flowableEmitter.onNext(inputData.getData());
            return true;
        }

        @Override
        public void onSuccess(ProductEntity inputData) {
            super.onSuccess(inputData);
            // Views are filled before the content state is shown, so the content appears already
            // populated.
            handleProdectData(inputData);
            mEmptyLayout.showContent();
        }

        @Override
        public void onFailed(Throwable throwable) {
            super.onFailed(throwable);
            // Error reporting goes to HandlerError, and the error state then offers a retry
            // through the listener set in registerListener.
            HandlerError.handlerError(throwable);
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
     * 付款价格，立即下单时传入价格
     */
    private Double mPayPrice;
    /**
     * Urgent price parsed from the detail; passed to the payment screen next to the pay price.
     */
    private Double mUrgentPrice;
    /**
     * 展示原价
     */
    private Double mProductShowPrice;
    /**
     * 第几套套餐，立即下单时传入值
     */
    private Integer mPackageNumber;

    /**
     * 处理产品详情数据
     *
     * @param productEntity 产品数据项
     */
    private void handleProdectData(final ProductEntity productEntity) {
        // Posted so the load runs after layout, when getMeasuredWidth gives the view's real width
        // instead of 0; that width is passed to the image loader.
        simpleDraweeView.post(new Runnable() {
            @Override
            public void run() {
                FrescoUtil.loadProportionNetImage(EvaluationPackageActivity.this,
                        simpleDraweeView,
                        ApiConstant.getVisitImgUrl(productEntity.getCover()),
                        simpleDraweeView.getMeasuredWidth(),
                        R.mipmap.icon_evaluation_package_top_bg,
                        R.mipmap.icon_evaluation_package_top_bg);
            }
        });

        mProductName = productEntity.getProductName();
        String price = productEntity.getProductPayPrice();
        String productUrgentPrice = productEntity.getUrgentPrice();
        String productPrice = productEntity.getProductShowPrice();
        // Each price is parsed on its own, and any failure becomes 0.0 so one bad field does not
        // stop the rest. Null, empty or non-numeric text such as "abc" all end up as 0.0, while
        // "99.9" gives 99.9.
        try {
            mPayPrice = Double.parseDouble(price);
        } catch (Exception e) {
            mPayPrice = 0D;
        }

        try {
            mUrgentPrice = Double.parseDouble(productUrgentPrice);
        } catch (Exception e) {
            mUrgentPrice = 0D;
        }

        try {
            mProductShowPrice = Double.parseDouble(productPrice);
        } catch (Exception e) {
            mProductShowPrice = 0D;
        }
        // 第几套套餐直接取单个产品详情
        mPackageNumber = productEntity.getPackageNumber();

        // A null or empty pay total shows as 0 in the purchase count.
        String buyCount = productEntity.getPayTotal();
        if (TextUtils.isEmpty(buyCount)) {
            buyCount = "0";
        }
        tvPackageName.setText(productEntity.getProductName());
        tvPackageDesc.setText(productEntity.getBriefIntroduction());
        // The labels show the raw strings from the entity, not the parsed doubles, so a price that
        // failed to parse still appears as sent.
        tvPrice.setText("￥" + productEntity.getProductPayPrice());
        tvOriginalPrice.setText("￥" + productEntity.getProductShowPrice());
        tvPurchased.setText(buyCount + "人已购");

        // Titles and fragments are matched by index: the first page holds details, the second
        // holds comments.
        List<String> titles = new ArrayList<>(2);
        titles.add("详情");
        titles.add("评价");

        List<Fragment> viewPagerFragments = new ArrayList<>(2);
        viewPagerFragments.add(EvaluationPackageDetailFragment.getInstance(productEntity.getDetailIntroduction()));
        viewPagerFragments.add(CommentFragment.getInstance(mProductId));

        // The comment fragment at index 1 is cast to an offset listener so it is told when the app
        // bar moves; CommentFragment must implement that interface or this cast throws.
        barLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) viewPagerFragments.get(1));

        viewPager.setAdapter(new PagerAdpater(getSupportFragmentManager(), viewPagerFragments, titles));
        // setViewPager reads the pager's adapter, so the adapter has to be set first.
        tabLayout.setViewPager(viewPager);
    }
}
