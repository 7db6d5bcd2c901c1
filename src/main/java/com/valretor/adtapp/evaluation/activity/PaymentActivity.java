/*
 * Collects what an evaluation order needs: the authorised supplier, the evaluators, an optional
 * invoice, and standard or urgent service. It then posts this to createOrder and moves on to
 * payment. showActivity launches it for a priced product. showActivityByCoupon launches it in a
 * mode that locks the supplier and invoice and hides urgent service. The supplier, evaluator and
 * invoice pickers are started for a result, each with its own request code, and onActivityResult
 * stores their answers and refreshes the rows. tvSubmit runs isLegitimate before createOrder.
 * CreateOrderCallback unwraps the reply, routes to PayActivity or, for coupons, straight to
 * OrderDetailActivity, and then removes the loading overlay.
 */
package com.valretor.adtapp.evaluation.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.selrizo.autonet_api.abstracts.AbsAutoNetCallback;
import cn.selrizo.autonet_api.error.EmptyError;
import cn.selrizo.commonlibrary.util.RegexUtil;
import cn.selrizo.commonlibrary.util.SingletonToastUtil;
import cn.selrizo.commonlibrary.util.TextSizeColorUtil;
import cn.selrizo.commonlibrary.widget.basetitlebar.BaseTitleBar;
import cn.selrizo.commonlibrary.widget.defaultitemview.DefaultItemView;
import cn.selrizo.commonlibrary.widget.emptylayoutlibrary.EmptyLayout;

import com.valretor.adtapp.R;
import com.valretor.adtapp.base.BaseAdtAppActivity;
import com.valretor.adtapp.evaluation.response.AuthorizedBodiesEntity;
import com.valretor.adtapp.evaluation.response.CreateOrderEntity;
import com.valretor.adtapp.evaluation.response.CreateOrderResponse;
import com.valretor.adtapp.evaluation.response.EvaluatorEntity;
import com.valretor.adtapp.evaluation.response.OrderInvoiceEntity;
import com.valretor.adtapp.evaluation.widget.InvoiceItemView;
import com.valretor.adtapp.event.OrderStatusChangedEvent;
import com.valretor.adtapp.order.activity.OrderDetailActivity;
import com.valretor.adtapp.util.AutoNetUtil;
import com.valretor.adtapp.util.HandlerError;

import io.reactivex.FlowableEmitter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 支付界面
 */
public class PaymentActivity extends BaseAdtAppActivity {

    /**
     * Extra keys written by both launchers and read back only in initParams, so a renamed key must
     * change on both sides.
     */
    private static final String PARAM_PRODUCT_ID = "param_product_id";
    private static final String PARAM_PRODUCT_NAME = "param_product_name";
    private static final String PARAM_PAY_PRICE = "param_pay_price";// 实际支付价格
    private static final String PARAM_URGENT_PRICE = "param_urgent_price";// 加急支付价格
    private static final String PARAM_PRODUCT_SHOW_PRICE = "param_product_show_price";// 原始价格
    private static final String PARAM_PACKAGE_NUMBER = "param_package_number";// 套餐人数

    // 以下为优惠券用的参数
    private static final String PARAM_IS_USE_COUPON = "param_is_use_coupon";// 是否用优惠券
    private static final String PARAM_SERIAL_NUMBER = "param_serial_number";// 优惠券编号
    private static final String PARAM_COUPON_CODE = "param_coupon_code";// 优惠券代码
    private static final String PARAM_SUPPLIER_ID = "param_supplier_id";// 优惠券机构ID
    private static final String PARAM_SUPPLIER_NAME = "param_supplier_name";// 优惠券机构名字

    @BindView(R.id.titleBar)
    BaseTitleBar titleBar;

    @BindView(R.id.llContainer)
    LinearLayout llContainer;

    @BindView(R.id.llInvoiceContainer)
    LinearLayout llInvoiceContainer;

    @BindView(R.id.viewMechanism)
    DefaultItemView viewMechanism;// 授权机构

    @BindView(R.id.viewEvaluator)
    DefaultItemView viewEvaluator;// 测评人员

    @BindView(R.id.viewInvoice)
    InvoiceItemView viewInvoice;// 发票

    @BindView(R.id.tvStandardServices)
    TextView tvStandardServices;// 标准服务

    @BindView(R.id.llUrgentServicesContainer)
    LinearLayout llUrgentServicesContainer;

    @BindView(R.id.tvUrgentServices)
    TextView tvUrgentServices;// 加急服务

    @BindView(R.id.tvSeeExplain)
    TextView tvSeeExplain;// 查看说明

    @BindView(R.id.tvSubmit)
    TextView tvSubmit;// 确认支付

    /**
     * Each request code is paired with the result code of the picker it starts, and
     * onActivityResult requires both to match.
     */
    private static final int CODE_REQUEST_AUTHORIZEDBODIES = 256;// 跳转授权机构的请求码
    private static final int CODE_REQUEST_EVALUATOR = 257;// 跳转测评人员的请求码
    private static final int CODE_REQUEST_INVOICE = 258;// 跳转到发票界面的请求码

    private String mProductId;// 产品Id
    private String mProductName;// 产品名字
    private Double mPayPrice;// 实际支付价格
    private Double mUrgentPrice;// 加急支付价格
    private Double mProductShowPrice;// 原始价格
    private Integer mPackageNumber;// 套餐人数
    /**
     * Loading overlay over llContainer, shown while the create-order request runs.
     */
    private EmptyLayout mEmptyLayout;
    /**
     * Read without a null check in initViews, isLegitimate, createOrder and handleCreateOrder, so
     * initParams must set it first; unboxing a null Boolean would throw.
     */
    private Boolean mIsUseCoupon;

    // 以下为优惠券用的参数
    private String mSerialNumber;
    private String mCouponCode;
    private String mSupplierId;
    private String msupplierName;

    private AuthorizedBodiesEntity mSelectedAuthorizedBodies;// 已选中的授权机构
    private List<EvaluatorEntity> mSelectedEvaluators;// 已选择的测评人员
    private OrderInvoiceEntity mInvoiceEntity;// 发票数据

    /**
     * Normal launch: prices and package size come from the caller, and coupon mode is switched
     * off.
     */
    public static void showActivity(Activity activity, String productId,
                                    String productName, Double payPrice, Double urgentPrice,
                                    Integer packageNumber, Double productShowPrice) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra(PARAM_PRODUCT_ID, productId);
        intent.putExtra(PARAM_PRODUCT_NAME, productName);
        intent.putExtra(PARAM_PAY_PRICE, payPrice);
        intent.putExtra(PARAM_URGENT_PRICE, urgentPrice);
        intent.putExtra(PARAM_PRODUCT_SHOW_PRICE, productShowPrice);
        intent.putExtra(PARAM_PACKAGE_NUMBER, packageNumber);
        intent.putExtra(PARAM_IS_USE_COUPON, false);
        activity.startActivity(intent);
    }

    /**
     * Coupon launch: no prices or package size are sent. initParams therefore falls back to 0.00
     * for each price and 1 for the package size, and the supplier is fixed by the coupon.
     */
    public static void showActivityByCoupon(Activity activity, String productId,
                                            String supplierId, String suppilerName,
                                            String serialNumber, String code) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra(PARAM_PRODUCT_ID, productId);
        intent.putExtra(PARAM_SUPPLIER_ID, supplierId);
        intent.putExtra(PARAM_SUPPLIER_NAME, suppilerName);
        intent.putExtra(PARAM_SERIAL_NUMBER, serialNumber);
        intent.putExtra(PARAM_COUPON_CODE, code);
        intent.putExtra(PARAM_IS_USE_COUPON, true);
        activity.startActivity(intent);
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.activity_payment;
    }

    @Override
    protected void initParams() {
        super.initParams();

        Intent intent = getIntent();
        if (null == intent) {
            return;
        }

        mProductId = intent.getStringExtra(PARAM_PRODUCT_ID);
        mProductName = intent.getStringExtra(PARAM_PRODUCT_NAME);
        mPayPrice = intent.getDoubleExtra(PARAM_PAY_PRICE, 0.00);
        mUrgentPrice = intent.getDoubleExtra(PARAM_URGENT_PRICE, 0.00);
        mProductShowPrice = intent.getDoubleExtra(PARAM_PRODUCT_SHOW_PRICE, 0.00);
        // Falls back to 1 when the extra is absent; this value is what the evaluator picker is
        // opened with.
        mPackageNumber = intent.getIntExtra(PARAM_PACKAGE_NUMBER, 1);
        mIsUseCoupon = intent.getBooleanExtra(PARAM_IS_USE_COUPON, false);
        mSerialNumber = intent.getStringExtra(PARAM_SERIAL_NUMBER);
        mCouponCode = intent.getStringExtra(PARAM_COUPON_CODE);
        mSupplierId = intent.getStringExtra(PARAM_SUPPLIER_ID);
        msupplierName = intent.getStringExtra(PARAM_SUPPLIER_NAME);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // Created here rather than in initParams because it needs the bound llContainer.
        mEmptyLayout = new EmptyLayout(this, llContainer, 0);
        mEmptyLayout.setIsLoadingTransparent(true);

        // 增加配置
        viewMechanism.setEnabled(true);
        viewInvoice.setEnabled(true);
        llInvoiceContainer.setEnabled(true);
        if (mIsUseCoupon) {
            viewMechanism.setEnabled(false);
            // The coupon fixes the supplier, so the selection is built from the passed id and name
            // instead of the picker, and a lock icon replaces the row arrow.
            mSelectedAuthorizedBodies = new AuthorizedBodiesEntity();
            mSelectedAuthorizedBodies.setSupplierId(mSupplierId);
            mSelectedAuthorizedBodies.setSupplierName(msupplierName);
            refreshSelectedAuthorizedBodies();
            viewMechanism.setRightArrow(R.mipmap.icon_small_red_lock);
            llInvoiceContainer.setEnabled(false);
            viewInvoice.setEnabled(false);
            // Marks the invoice as needed for display only: coupon orders send isOpenInvoice
            // false, and isLegitimate skips the invoice check for them.
            viewInvoice.setNeedInvoice(true);
            viewInvoice.setRightArrow(R.mipmap.icon_small_red_lock);
        }
        // Urgent service is offered only without a coupon. Once its row is gone, the standard
        // option selected next stays the choice.
        llUrgentServicesContainer.setVisibility(mIsUseCoupon ? View.GONE : View.VISIBLE);
        choiseStandardServices();// 默认选择标准服务
    }

    @Override
    protected void registerListener() {
        super.registerListener();

        titleBar.setOnTitleBarListener(new BaseTitleBar.onClickTitleBarListener() {
            @Override
            public void onClick(int i) {
                switch (i) {
                    case R.id.left_layout:// 返回
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });

        // 机构授权
        viewMechanism.setClickItemListener(new DefaultItemView.onClickItemListener() {
            @Override
            protected void itemAllClicked(View v) {
                super.itemAllClicked(v);

                // A row disabled in coupon mode must not open the picker, so the enabled flag set
                // in initViews is checked here.
                if (!viewMechanism.isEnabled()) {
                    return;
                }

                AddAuthorizedBodiesActivity.showActivityForResult(PaymentActivity.this, CODE_REQUEST_AUTHORIZEDBODIES);
            }
        });

        // 测评人员
        viewEvaluator.setClickItemListener(new DefaultItemView.onClickItemListener() {
            @Override
            protected void itemAllClicked(View v) {
                super.itemAllClicked(v);
                // The package size goes to the picker together with the request code.
                EvaluatorActivity.showActivityForResult(PaymentActivity.this, mPackageNumber, CODE_REQUEST_EVALUATOR);
            }
        });

        // 发票
        viewInvoice.setClickItemListener(new DefaultItemView.onClickItemListener() {
            @Override
            protected void itemClicked(View v) {
                super.itemClicked(v);

                // Each of the invoice row's four click targets opens the same picker and repeats
                // the enabled check, so the locked coupon invoice cannot be changed from any of
                // them.
                if (!viewInvoice.isEnabled()) {
                    return;
                }

                InvoiceActivity.showActivityForResult(PaymentActivity.this, CODE_REQUEST_INVOICE);
            }

            @Override
            protected void itemRightArrowClicked(View v) {
                super.itemRightArrowClicked(v);

                if (!viewInvoice.isEnabled()) {
                    return;
                }

                InvoiceActivity.showActivityForResult(PaymentActivity.this, CODE_REQUEST_INVOICE);
            }

            @Override
            protected void itemCenterViewClicked(View v) {
                super.itemCenterViewClicked(v);

                if (!viewInvoice.isEnabled()) {
                    return;
                }

                InvoiceActivity.showActivityForResult(PaymentActivity.this, CODE_REQUEST_INVOICE);
            }

            @Override
            protected void itemRightViewClicked(View v) {
                super.itemRightViewClicked(v);

                if (!viewInvoice.isEnabled()) {
                    return;
                }

                InvoiceActivity.showActivityForResult(PaymentActivity.this, CODE_REQUEST_INVOICE);
            }
        });

        // 确认支付
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs first, so createOrder can count on a supplier and at least one
                // evaluator being present.
                if (!isLegitimate()) {
                    return;
                }
                createOrder();
            }
        });

        // 标准服务
        tvStandardServices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choiseStandardServices();
            }
        });

        // 加急服务
        tvUrgentServices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choiseUrgentServices();
            }
        });

        // 查看说明
        tvSeeExplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewDescriptionActivity.showActivity(PaymentActivity.this);
            }
        });
    }

    @Override
    protected void bindData() {
        super.bindData();

        // Paints the rows from the current state: the placeholder or the coupon supplier, and a
        // count of 0 evaluators on a fresh screen.
        refreshSelectedAuthorizedBodies();
        refreshEvaluator();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result is taken only when both codes match; any other result leaves the current
        // selection unchanged.
        if (requestCode == CODE_REQUEST_AUTHORIZEDBODIES && resultCode == AddAuthorizedBodiesActivity.CODE_RESPONSE_AUTHORIZEDBODIES) {// 选择授权机构
            if (null == data) {
                return;
            }

            // These extra names must match what the supplier picker puts in its result. An empty
            // id or name is ignored and the previous choice is kept.
            String supplierId = data.getStringExtra("key_response_authorizedbodies_id");
            String supplierName = data.getStringExtra("key_response_authorizedbodies_name");
            if (!TextUtils.isEmpty(supplierId) && !TextUtils.isEmpty(supplierName)) {
                mSelectedAuthorizedBodies = new AuthorizedBodiesEntity();
                mSelectedAuthorizedBodies.setSupplierId(supplierId);
                mSelectedAuthorizedBodies.setSupplierName(supplierName);
                refreshSelectedAuthorizedBodies();
            }
        } else if (requestCode == CODE_REQUEST_EVALUATOR && resultCode == EvaluatorActivity.CODE_RESPONSE_SELECTED_EVALUATOR) {// 选择测评人员
            if (null == data) {
                return;
            }

            // Replaces the whole evaluator list with the picker's answer, then redraws the count.
            mSelectedEvaluators = (List<EvaluatorEntity>) data.getSerializableExtra("key_selected_evaluator");
            refreshEvaluator();
        } else if (requestCode == CODE_REQUEST_INVOICE && resultCode == InvoiceActivity.CODE_RESPONSE_INVOICE) {// 增加发票信息
            if (null == data) {
                return;
            }

            // Stored without refreshing any row; isLegitimate and createOrder read it at submit
            // time.
            mInvoiceEntity = (OrderInvoiceEntity) data.getSerializableExtra("key_response_invoice");
        }
    }

    /**
     * 创建订单
     */
    private void createOrder() {
        // The overlay goes up before the arguments are built; CreateOrderCallback.onComplete
        // switches it back to content.
        mEmptyLayout.showLoading();

        ArrayMap<String, Object> args = new ArrayMap<>(10);
        args.put("productId", mProductId);
        args.put("supplierId", mSelectedAuthorizedBodies.getSupplierId());

        // Joins the collect ids with commas, then drops the trailing comma: ids 11 and 12 give
        // "11,12," and then "11,12". isLegitimate has already required a non-empty list, so there
        // is always a comma to drop.
        String collectIds = "";
        for (EvaluatorEntity evaluatorEntity : mSelectedEvaluators) {
            collectIds += evaluatorEntity.getCollectId() + ",";
        }
        collectIds = collectIds.substring(0, collectIds.length() - 1);
        args.put("collectIds", collectIds);

        // Coupon orders send payType 4 with the coupon's serial number and code and no invoice.
        // Other orders send the invoice flag and, when it is set, the invoice object itself.
        if (mIsUseCoupon) {
            args.put("payType", 4);
            args.put("isOpenInvoice", false);
            args.put("serialNumber", mSerialNumber);
            args.put("code", mCouponCode);
        } else {
            args.put("isOpenInvoice", viewInvoice.isNeedInvoice());
            if (viewInvoice.isNeedInvoice()) {
                if (null == mInvoiceEntity) {
                    SingletonToastUtil.showToast("未检测到发票数据");
                    return;
                }
                args.put("invoiceInfo", mInvoiceEntity);
            }
        }

        // 紧急
        args.put("isUrgent", isUrgentServices() ? 1 : 0);

        // Replies reach CreateOrderCallback, which navigates on success and reports failure or
        // empty data.
        AutoNetUtil.doPost("/api/userClient/createOrder", args, new CreateOrderCallback());
    }

    /**
     * 选择标准服务
     */
    private void choiseStandardServices() {
        // The selected state of the two text views is the only record of standard versus urgent;
        // setting one and clearing the other keeps them exclusive, and isUrgentServices reads it
        // back.
        tvStandardServices.setSelected(true);
        tvUrgentServices.setSelected(false);
    }

    /**
     * 选择加急服务
     */
    private void choiseUrgentServices() {
        tvStandardServices.setSelected(false);
        tvUrgentServices.setSelected(true);
    }

    /**
     * 选择加急服务
     *
     * @return true 选择 false 没有选择
     */
    private boolean isUrgentServices() {
        return tvUrgentServices.isSelected();
    }

    /**
     * 处理创建订单的数据
     *
     * @param entity CreateOrderEntity
     */
    private void handleCreateOrder(CreateOrderEntity entity) {
        // Coupon orders skip payment, open the order detail and close this screen. Other orders
        // open PayActivity with the price matching the current service choice. For example, with
        // urgent selected, an urgent price of 50.0 and a pay price of 30.0, it sends 50.0.
        if (mIsUseCoupon) {
            OrderDetailActivity.startActivity(this, entity.getOrderId());
            finish();// 不需要走支付界面
        } else {
            PayActivity.showActivity(this,
                    entity.getOrderId(),
                    entity.getBacktrackCode(),
                    entity.getServiceNotifyUrl(),
                    mProductName,
                    isUrgentServices() ? mUrgentPrice : mPayPrice,
                    mProductShowPrice);
        }

        // Posted in both branches so that any subscriber learns an order was created.
        EventBus.getDefault().post(new OrderStatusChangedEvent());
    }

    /**
     * 检查数据的合法性
     */
    private boolean isLegitimate() {
        // Checks run in order: supplier, then evaluators, then invoice. The first miss shows its
        // toast and returns false.
        if (null == mSelectedAuthorizedBodies
                || TextUtils.isEmpty(mSelectedAuthorizedBodies.getSupplierId())) {
            SingletonToastUtil.showToast("请选择授权机构");
            return false;
        }

        if (null == mSelectedEvaluators
                || mSelectedEvaluators.isEmpty()) {
            SingletonToastUtil.showToast("请选择测评人");
            return false;
        }

        // Invoice data is demanded only outside coupon mode, and only when the invoice row says
        // one is needed.
        if (!mIsUseCoupon) {
            if (viewInvoice.isNeedInvoice() && null == mInvoiceEntity) {
                SingletonToastUtil.showToast("请添加发票信息");
                return false;
            }
        }

        return true;
    }

    /**
     * 刷新已选中的授权机构
     */
    private void refreshSelectedAuthorizedBodies() {
        // Null means nothing has been chosen yet, so the placeholder text is shown.
        if (null == mSelectedAuthorizedBodies) {
            viewMechanism.setDefaultLeftText("请选择添加");
        } else {
            String authorizedBodies = mSelectedAuthorizedBodies.getSupplierName();
            viewMechanism.setDefaultLeftText(authorizedBodies);
        }
    }

    /**
     * 刷新已经选中的测评人员
     */
    private void refreshEvaluator() {
        // Builds the added-count text and colours the count. RegexUtil.getNumbers supplies the
        // digits, indexOf finds where they start, and changeColor paints that span red and the
        // rest grey. For example, with 3 evaluators and getNumbers returning "3", the digit sits
        // after four characters and a space, so the span runs from 5 to 6.
        int evaluatorNumber = 0;
        if (null != mSelectedEvaluators && !mSelectedEvaluators.isEmpty()) {
            evaluatorNumber = mSelectedEvaluators.size();
        }
        String text = "已经添加 " + evaluatorNumber + " 人";
        String reg = RegexUtil.getNumbers(text);
        int startIndex = text.indexOf(reg);
        int endIndex = startIndex + reg.length();
        CharSequence charSequence = TextSizeColorUtil.changeColor(text,
                startIndex, endIndex,
                ContextCompat.getColor(this, R.color.red_f44),
                ContextCompat.getColor(this, R.color.gray_9));
        // The cast depends on changeColor returning a Spannable.
        viewEvaluator.setDefaultLeftText((android.text.Spannable) charSequence);
    }

    /**
     * 创建订单返回
     */
    private class CreateOrderCallback extends AbsAutoNetCallback<CreateOrderResponse, CreateOrderEntity> {
        private CreateOrderCallback() {
        }

        /**
         * Unwraps the response body. Missing data becomes an EmptyError on the emitter; otherwise
         * the entity is emitted on to onSuccess. It returns true on both paths.
         */
        @Override
        public boolean handlerBefore(CreateOrderResponse response, FlowableEmitter<CreateOrderEntity> e) {
            CreateOrderEntity entity = response.getData();
            if (null == entity) {
                e.onError(new EmptyError());
                return true;
            }
            e.onNext(entity);
            return true;
        }

        @Override
        public void onSuccess(CreateOrderEntity entity) {
            super.onSuccess(entity);

            // Navigation and the status event happen only once the order entity has arrived.
            handleCreateOrder(entity);
        }

        @Override
        public void onFailed(Throwable t) {
            super.onFailed(t);
            // Failures go through the shared HandlerError, while onEmpty shows a fixed
            // create-order-failed message instead.
            HandlerError.handlerError(t);
        }

        @Override
        public void onEmpty() {
            super.onEmpty();
            HandlerError.handlerCustom("创建订单失败");
        }

        @Override
        public void onComplete() {
            super.onComplete();

            // Removes the loading overlay that createOrder put up.
            mEmptyLayout.showContent();
        }
    }
}
