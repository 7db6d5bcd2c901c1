/*
 * Shows a status-filtered list of the user's orders with pull-to-refresh and load-more, and can
 * run a wallet payment for the selected order. The status comes from the fragment arguments and is
 * sent as queryStatus on every list request. A refresh replaces the adapter's rows and a load-more
 * appends to them, while one EmptyLayout switches between the loading, content, empty and error
 * states. Item actions pass through handleOrderItem, which also records the tapped order for the
 * payment steps. The payment chain starting at handlePay fetches a pay token, has the SDK build
 * order params, gets the server to sign the SDK's sign source, then opens the SDK pay screen; each
 * step is started from the previous step's callback.
 */
package com.valretor.adtapp.order.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.selrizo.autonet_api.abstracts.AbsAutoNetCallback;
import cn.selrizo.autonet_api.error.EmptyError;
import cn.selrizo.commonlibrary.util.SingletonToastUtil;
import cn.selrizo.commonlibrary.widget.emptylayoutlibrary.EmptyLayout;
import cn.selrizo.commonlibrary.widget.refresh.RefreshLayout;

import com.evvinia.sdkwallet.facade.OrderParams;
import com.evvinia.sdkwallet.facade.TlWalletSdk;
import com.evvinia.sdkwallet.facade.WalletVerifyDelegate;
import com.valretor.adtapp.R;
import com.valretor.adtapp.base.BaseAdtAppFragment;
import com.valretor.adtapp.constant.AdtAppConstant;
import com.valretor.adtapp.constant.CommonConstant;
import com.valretor.adtapp.evaluation.activity.PayActivity;
import com.valretor.adtapp.evaluation.response.GeneratesignEntity;
import com.valretor.adtapp.evaluation.response.GeneratesignResponse;
import com.valretor.adtapp.evaluation.response.PayTokenEntity;
import com.valretor.adtapp.evaluation.response.PayTokenResponse;
import com.valretor.adtapp.event.OrderStatusChangedEvent;
import com.valretor.adtapp.order.activity.CommentActivity;
import com.valretor.adtapp.order.activity.OrderDetailActivity;
import com.valretor.adtapp.order.adapter.OrderAdapter;
import com.valretor.adtapp.order.response.OrderEntity;
import com.valretor.adtapp.order.response.OrderResponse;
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderFragment extends BaseAdtAppFragment {

    /**
     * Pattern that payLogin passes to getTimeStampDemo for the order timestamp; it is public and
     * not final, so code elsewhere can change the format the payment uses.
     */
    public static String DATE_TIME_FORMAT_MODE_PC = "yyyyMMddHHmmss";

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.loadMoreLayout)
    LoadMoreRecylerContainer loadMoreLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Drives the loading, empty, error and content states for the list, and also serves as the
     * loading indicator for each payment step.
     */
    private EmptyLayout mEmptyLayout;
    private OrderAdapter mAdapter;
    /**
     * Order status filter sent as queryStatus on both refresh and load-more requests.
     */
    private int type;
    private ChangeReservationDialog mChangeReservationDialog;
    //当前选中项
    private OrderEntity mCurrentSelectedOrderEntity;

    private static final String PARAM_TYPE = "param_type";

    /**
     * Puts the status filter in the arguments Bundle, which initParams reads back, so the value
     * survives when the fragment is recreated.
     */
    public static Fragment getInstance(int type) {
        Fragment fragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(PARAM_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initParams() {
        super.initParams();
        // Set before the Bundle check, so a fragment created without arguments queries with -1.
        type = -1;
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // getInt returns 0 when a Bundle exists but has no PARAM_TYPE entry.
        type = bundle.getInt(PARAM_TYPE);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Matched by the unregister in onDestroy; EventBus throws if the same instance registers
        // twice, so this must run once per instance.
        EventBus.getDefault().register(this);
        mEmptyLayout = new EmptyLayout(getContext(), refreshLayout, 0);
        mChangeReservationDialog = new ChangeReservationDialog(getContext());
        mAdapter = new OrderAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        // The error view and the empty view both retry with a full refresh rather than a
        // load-more.
        mEmptyLayout.setmErrorListener(new EmptyLayout.onErrorListener() {
            @Override
            public void onClickError(View v) {
                refreshData();
            }
        });
        mEmptyLayout.setmEmptyListener(new EmptyLayout.onEmptyListener() {
            @Override
            public void onClickEmpty(View v) {
                refreshData();
            }
        });
        refreshLayout.setPtrHandler(new DefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });
        loadMoreLayout.setLoadMoreHandler(new LoadMoreRecylerHandler() {
            @Override
            public void onLoadMore(LoadMoreContainerRecyler frame) {
                loadMoreData();
            }
        });

        // The adapter reports an action code with the row's entity, and handleOrderItem dispatches
        // on that code.
        mAdapter.setOnItemOptListener(new LoadMoreBaseAdapter.OnItemOptListener<OrderEntity>() {
            @Override
            public void onOpt(View view, OrderEntity data, int opt, int position) {
                handleOrderItem(opt, data);
            }
        });
    }

    @Override
    protected void bindData() {
        super.bindData();
        // The first load uses the same path as pull-to-refresh, so it shows the full-screen
        // loading state because the adapter starts empty.
        refreshData();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.fragment_order;
    }

    /**
     * Stores the order before dispatching so that payLogin can read it later; codes not handled
     * here, such as 5, do nothing beyond that.
     */
    private void handleOrderItem(int opt, OrderEntity data) {
        mCurrentSelectedOrderEntity = data;
        //1.评论 2.详情 3.暂不支持 4.调整预约 6.支付
        if (opt == 1) {
            CommentActivity.showActivity(getActivity(), data.getOrderId());
        } else if (opt == 2) {
            OrderDetailActivity.startActivity(getActivity(), data.getOrderId());
        } else if (opt == 3) {
            SingletonToastUtil.showToast("暂不支持");
        } else if (opt == 4) {
            // The dialog is shown without a reference to the selected order.
            mChangeReservationDialog.show();
        } else if (opt == 6) {
            // Opt 6 pays through PayActivity, passing the order's id, backtrack code, notify URL,
            // name and price, and does not go through handlePay.
            PayActivity.showActivity(getActivity(), data.getOrderId(),
                    data.getBacktrackCode(),data.getServiceNotifyUrl(),data.getProductName(),data.getPayPrice(),data.getPayPrice());
        }
    }

    /**
     * Delivered on the main thread, so refreshData can update views; any posted status change
     * reloads from the newest page, whichever order changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderStatusChanged(OrderStatusChangedEvent event) {
        refreshData();
    }

    /**
     * First step of the in-fragment payment chain; on success PayTokenCallback continues with
     * handlePayToken, and its onComplete hides this loading state.
     */
    private void handlePay() {
        //从服务器获取支付token
        mEmptyLayout.showLoading();
        AutoNetUtil.doGet("/api/userClient/getPayToken", new PayTokenCallback());
    }

    private void handlePayToken(PayTokenEntity payTokenEntity) {
        payLogin(payTokenEntity.getPayToken());
    }

    /**
     * Builds the SDK order from mCurrentSelectedOrderEntity, which must already be set or this
     * throws NullPointerException. The PayLoginCallback passed to the SDK keeps the token and
     * params for the later verification and signing steps.
     */
    private void payLogin(String payToken) {
        OrderParams mParams = new OrderParams();
        /**商户登录手机号*/
        mParams.setPhoneNum(CommonConstant.phoneNumber);
        /**下单金额，单位是分*/
        String amount =String.valueOf(Math.round(mCurrentSelectedOrderEntity.getPayPrice().doubleValue()*10*10));
        // The amount is payPrice times 100 rounded to a whole number, so 19.99 gives "1999";
        // Math.round absorbs any floating-point drift in that product.
        mParams.setAmount(amount);
        /**商户号*/
        mParams.setMerchantId("YOUR_MERCHANT_ID");
        /**商户的支付订单号*/
        mParams.setOrderId(mCurrentSelectedOrderEntity.getOrderId());
        /**商品名称*/
        mParams.setProductName(mCurrentSelectedOrderEntity.getProductName());
        /**订单支付类型*/
        mParams.setOrderType("2");
        /**业务类型*/
        mParams.setBusinessType("04");
        /**子业务类型*/
        mParams.setSubBusinessType("0404");
        /**订单提交时间点，格式为yyyyMMddHHmmss*/
        mParams.setTimestamp(getTimeStampDemo(DATE_TIME_FORMAT_MODE_PC));

        // The server notify address is taken from the selected order.
        mParams.setSeverCallBackAddress(mCurrentSelectedOrderEntity.getServiceNotifyUrl());
        // The SDK answers through PayLoginCallback: onLogin or error code 6 leads to wallet
        // verification, and success code 260 passes the sign source on to handleSign.
        TlWalletSdk.getOrderReqParams(mParams, new PayLoginCallback(payToken, mParams));

    }

    /**
     * Sends the SDK's sign source to the server for signing. The params and delegate are carried
     * in GeneratesignCallback so that gotoPay gets them once the sign arrives.
     */
    private void handleSign(OrderParams params, String signSource, PayLoginCallback delegate) {
        mEmptyLayout.showLoading();
        ArrayMap<String, Object> data = new ArrayMap<>(3);
        data.put("source", signSource);
        AutoNetUtil.doPost("/api/userClient/generateSign", data, new GeneratesignCallback(params, delegate));
    }

    /**
     * The sign must be on the params object before it goes to toCombinationPayActivity; the same
     * delegate keeps receiving the SDK's results.
     */
    private void gotoPay(OrderParams params, String sign, PayLoginCallback delegate){
        params.setSign(sign);
        TlWalletSdk.toCombinationPayActivity(params, delegate);
    }

    private void refreshData() {
        // The full-screen loader appears only while the list is empty; if rows are already shown,
        // they stay and only the pull header shows progress.
        if (mAdapter.getDataSize() <= 0) {
            mEmptyLayout.showLoading();
        }
        ArrayMap<String, Object> data = new ArrayMap<>(5);
        data.put("queryStatus", type);
        data.put("limit", AdtAppConstant.NUM_DEFAULT_PRE_ITEM);
        // Refresh sends maxTime 0, so the newest page is fetched, and load-more sends the oldest
        // as minTime. The server pages by time rather than by offset, 10 orders per request.
        data.put("maxTime", 0);
        AutoNetUtil.doGet("/api/userClient/getOrders", data, new RefreshCallback());
    }

    private void loadMoreData() {
        ArrayMap<String, Object> data = new ArrayMap<>(5);
        data.put("queryStatus", type);
        data.put("limit", AdtAppConstant.NUM_DEFAULT_PRE_ITEM);
        // minTime is read from the adapter's current rows, so load-more depends on an earlier
        // refresh having filled the adapter.
        data.put("minTime", mAdapter.getMinTime());
        AutoNetUtil.doGet("/api/userClient/getOrders", data, new LoadMoreCallback());
    }

    /**
     * Formats the current time in GMT+8 whatever the device time zone; a device clock at 14:05:09
     * UTC becomes 220509 in the time part. An empty or null pattern returns "".
     */
    public static String getTimeStampDemo(String dateTimeFormatMode) {
        if (TextUtils.isEmpty(dateTimeFormatMode)) {
            return "";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateTimeFormatMode, Locale.getDefault());
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return simpleDateFormat.format(new Date());
    }

    /**
     * Converts the reply's list into the emitted value, and reports a null or empty list as
     * EmptyError instead of emitting an empty list.
     */
    private class RefreshCallback extends AbsAutoNetCallback<OrderResponse, List<OrderEntity>> {

        @Override
        public boolean handlerBefore(OrderResponse orderResponse, FlowableEmitter<List<OrderEntity>> emitter) {
            List<OrderEntity> orders = orderResponse.getData();
            if (orders == null || orders.isEmpty()) {
                emitter.onError(new EmptyError());
                return true;
            }
            emitter.onNext(orders);
            return true;
        }

        @Override
        public void onSuccess(List<OrderEntity> data) {
            super.onSuccess(data);
            // replaceAll discards earlier pages, which matches a request that starts from the
            // newest page.
            mAdapter.replaceAll(data);
            mEmptyLayout.showContent();
            // The list starts again from the newest page, so load-more is open again.
            loadMoreLayout.loadMoreFinish(false, true);
        }

        @Override
        public void onFailed(Throwable e) {
            super.onFailed(e);
            HandlerError.handlerError(e);
            // The error view appears only when no rows exist; otherwise the rows already shown
            // stay visible.
            if (mAdapter.getDataSize() <= 0) {
                mEmptyLayout.showError();
            }
        }

        @Override
        public void onEmpty() {
            super.onEmpty();
            // An empty first page shows the empty view only if the adapter has no rows; rows
            // already shown are kept.
            if (mAdapter.getDataSize() <= 0) {
                mEmptyLayout.showEmpty();
            }
        }

        @Override
        public void onComplete() {
            super.onComplete();
            // Stops the pull-to-refresh animation in the completion hook rather than in a single
            // outcome handler.
            refreshLayout.refreshComplete();
        }


    }

    /**
     * A new instance is created for each load-more, so hasMore applies to one request and
     * onComplete reports it to the container; if the request fails, hasMore stays true.
     */
    private class LoadMoreCallback extends AbsAutoNetCallback<OrderResponse, List<OrderEntity>> {
        private boolean hasMore = true;

        @Override
        public boolean handlerBefore(OrderResponse orderResponse, FlowableEmitter<List<OrderEntity>> emitter) {
            List<OrderEntity> orders = orderResponse.getData();
            if (orders == null || orders.isEmpty()) {
                emitter.onError(new EmptyError());
                return true;
            }
            emitter.onNext(orders);
            return true;
        }

        @Override
        public void onSuccess(List<OrderEntity> data) {
            super.onSuccess(data);
            mAdapter.addAll(data);
            // A full page keeps load-more open and a shorter page closes it; for example, fewer
            // rows than NUM_DEFAULT_PRE_ITEM sets hasMore to false.
            hasMore = data.size() >= AdtAppConstant.NUM_DEFAULT_PRE_ITEM;
        }

        @Override
        public void onFailed(Throwable e) {
            super.onFailed(e);
            HandlerError.handlerError(e);
        }

        @Override
        public void onEmpty() {
            super.onEmpty();
            HandlerError.handlerEmpty();
            // An empty page means no older orders are left, so load-more closes.
            hasMore = false;
        }

        @Override
        public void onComplete() {
            super.onComplete();
            loadMoreLayout.loadMoreFinish(false, hasMore);
        }


    }

    /**
     * Last server step of the payment chain: hands the sign, together with the params and delegate
     * captured at construction, to gotoPay. A null data field becomes EmptyError, and onComplete
     * clears the loading state set by handleSign.
     */
    private class GeneratesignCallback extends AbsAutoNetCallback<GeneratesignResponse, GeneratesignEntity> {

        private OrderParams mParams;
        private PayLoginCallback mPayLoginCallback;

        public GeneratesignCallback(OrderParams params, PayLoginCallback payLoginCallback) {
            mParams = params;
            mPayLoginCallback = payLoginCallback;
        }

        @Override
        public boolean handlerBefore(GeneratesignResponse response, FlowableEmitter<GeneratesignEntity> emitter) {
            GeneratesignEntity payTokenEntity = response.getData();
            if (payTokenEntity == null) {
                emitter.onError(new EmptyError());
                return true;
            }
            emitter.onNext(payTokenEntity);
            return true;
        }

        @Override
        public void onSuccess(GeneratesignEntity data) {
            super.onSuccess(data);
            gotoPay(mParams, data.getSign(), mPayLoginCallback);
        }

        @Override
        public void onFailed(Throwable e) {
            super.onFailed(e);
            HandlerError.handlerError(e);
        }

        @Override
        public void onEmpty() {
            super.onEmpty();
            HandlerError.handlerCustom("支付失败");
        }

        @Override
        public void onComplete() {
            super.onComplete();
            mEmptyLayout.showContent();
        }


    }

    /**
     * Passes the token to handlePayToken on success; a null data field becomes EmptyError, and
     * onComplete clears the loading state set by handlePay.
     */
    private class PayTokenCallback extends AbsAutoNetCallback<PayTokenResponse, PayTokenEntity> {

        @Override
        public boolean handlerBefore(PayTokenResponse payTokenResponse, FlowableEmitter<PayTokenEntity> emitter) {
            PayTokenEntity payTokenEntity = payTokenResponse.getData();
            if (payTokenEntity == null) {
                emitter.onError(new EmptyError());
                return true;
            }
            emitter.onNext(payTokenEntity);
            return true;
        }

        @Override
        public void onSuccess(PayTokenEntity data) {
            super.onSuccess(data);
            handlePayToken(data);
        }

        @Override
        public void onFailed(Throwable e) {
            super.onFailed(e);
            HandlerError.handlerError(e);
        }

        @Override
        public void onEmpty() {
            super.onEmpty();
            HandlerError.handlerCustom("支付失败");
        }

        @Override
        public void onComplete() {
            super.onComplete();
            mEmptyLayout.showContent();
        }


    }

    /**
     * The same instance is given to the SDK for building the order params and for the pay screen,
     * so it receives login, error, success and loading calls from both phases.
     */
    private class PayLoginCallback implements WalletVerifyDelegate {
        private String payToken;
        private OrderParams orderParams;

        public PayLoginCallback(String payToken, OrderParams orderParams) {
            this.payToken = payToken;
            this.orderParams = orderParams;
        }

        @Override
        public void onLogin() {
            // Verifies the wallet using the order's phone number, the stored user id and the pay
            // token issued by the server.
            TlWalletSdk.verifyWallet(getActivity(), orderParams.getPhoneNum(), CommonConstant.userId, payToken);
        }

        @Override
        public void onError(int i, String message) {
            // Error code 6 also triggers wallet verification, and the message is still shown as a
            // toast afterwards.
            if (i == 6) {
                TlWalletSdk.verifyWallet(getActivity(), orderParams.getPhoneNum(), CommonConstant.userId, payToken);
            }
            SingletonToastUtil.showToast(message);
            // Clears any loading state left by onStartLoading or by handleSign.
            mEmptyLayout.showContent();
        }

        @Override
        public void onSuccess(int i, String signSource) {
            // Only success code 260 continues to signing; any other success code is ignored.
            if (i == 260) {
                handleSign(orderParams, signSource, this);
            }
        }

        @Override
        public void onStartLoading() {
            mEmptyLayout.showLoading();
        }

        @Override
        public void onDismissLoading() {
            mEmptyLayout.showContent();
        }
    }

}
