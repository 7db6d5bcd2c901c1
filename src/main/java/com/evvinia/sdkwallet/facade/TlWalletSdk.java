/*
 * Exposes the wallet as a static facade that a host app drives in a fixed order. First it calls
 * initialize from its Application, then one entry method that records a target in ACTION_CODE and
 * the delegate, then verifyWallet once the delegate's onLogin fires. verifyWallet either reuses
 * the session cached in AppConfig or starts a server chain: optional getToken, checkUser,
 * handleCheckUserResult, getLoginInfo, then doQueryFree. Each reply comes back through
 * onActionCompleted or onActionFailed, keyed by the service name given to ResponseCallback, and
 * the chain ends in toActivity. All of this shares static fields, so a later entry call replaces
 * the pending target, delegate and order of an earlier one.
 */
package com.evvinia.sdkwallet.facade;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.evvinia.sdkwallet.R;
import com.evvinia.sdkwallet.activity.MerchantWebActivity;
import com.evvinia.sdkwallet.activity.PayPasswordActivity;
import com.evvinia.sdkwallet.activity.RechargeActivityNew;
import com.evvinia.sdkwallet.activity.SetPayPasswordActivity;
import com.evvinia.sdkwallet.activity.TlRegisterActivity;
import com.evvinia.sdkwallet.activity.newpay.logic.CombinationPayActivity;
import com.evvinia.sdkwallet.activity.paycodenew.PayCodeActivity;
import com.evvinia.sdkwallet.activity.trans.TransToAccountActivity;
import com.evvinia.sdkwallet.function.FunctionLauncher;
import com.evvinia.sdkwallet.config.AppConstants;
import com.evvinia.sdkwallet.config.Environment;
import com.evvinia.sdkwallet.net.request.RequestParams;
import com.evvinia.sdkwallet.net.api.ResponseCallback;
import com.evvinia.sdkwallet.net.api.ApiClient;
import com.evvinia.sdkwallet.net.api.SessionManager;
import com.evvinia.sdkwallet.net.listener.ActionListener;
import com.evvinia.sdkwallet.image.cache.disk.impl.LimitedDiskCache;
import com.evvinia.sdkwallet.image.cache.disk.naming.HashFileNameGenerator;
import com.evvinia.sdkwallet.image.cache.memory.impl.MemoryCache;
import com.evvinia.sdkwallet.image.core.WalletImageLoader;
import com.evvinia.sdkwallet.image.core.ImageLoaderConfig;
import com.evvinia.sdkwallet.image.core.download.NetworkDownloader;
import com.evvinia.sdkwallet.httpclient.HttpClientConfig;
import com.evvinia.sdkwallet.product.AppConfig;
import com.evvinia.sdkwallet.upload.ServerConfig;
import com.evvinia.sdkwallet.util.AccountFormatter;
import com.evvinia.sdkwallet.util.AppLog;
import com.evvinia.sdkwallet.util.CacheUtils;
import com.evvinia.sdkwallet.util.ContextHolder;
import com.evvinia.sdkwallet.util.PrefsUtils;
import com.evvinia.sdkwallet.util.StringUtils;
import com.evvinia.sdkwallet.util.ViewUtils;
import com.evvinia.sdkwallet.ok3utils.OkHttp3Utils;
import com.evvinia.sdkwallet.pay.StateActivity;
import com.evvinia.sdkwallet.ui.TitleBarHelper;

import java.io.File;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 钱包功能模块
 */
public class TlWalletSdk implements ActionListener {
    /**
     * Request code for CombinationPayActivity; handleCombinationPayResult only acts on results
     * that carry this value.
     */
    final static public int PAY_CODE_RESULT = 5;
    /**
     * The ACTION_CODE_* values are stored in ACTION_CODE by the entry methods and switched on in
     * toActivity to pick the destination; each value is distinct.
     */
    final static public int ACTION_CODE_WALLET = 0x201;
    final static public int ACTION_CODE_RECHARGE = 0x202;
    final static public int ACTION_CODE_PAYMENT_CODE = 0x203;
    final static public int ACTION_CODE_QR_MERCHANT = 0x204;
    final static public int ACTION_CODE_COMBINATION_PAY = 0x205;
    final static public int ACTION_CODE_QR_TRANSFER = 0x206;
    final static public int ACTION_CODE_GETORDERPARAMS = 0x207;
    final static public int ACTION_CODE_WALLET_B = 0x208;
    final static public int ACTION_CODE_WALLET_TLK = 0x209;
    final static public int ACTION_CODE_WALLET_C = 0x210;
    final static public int ACTION_CODE_WALLET_POINTS = 0x211;
    private static final String TAG = TlWalletSdk.class.getSimpleName();
    /**
     * Delegate from the most recent entry call or logoutUser; every server reply is reported to
     * it, so it is null until one of those has run.
     */
    public static WalletVerifyDelegate verifyDelegate;
    /**
     * These four codes are the first argument of onError/onSuccess: client codes mark local checks
     * and named flow steps, ERROR_CODE_SERVER marks any other failed request.
     */
    public static final int ERROR_CODE_CLIENT = 1;
    public static final int ERROR_CODE_SERVER = 2;
    public static final int SUCCESS_CODE_SERVER = 3;
    public static final int SUCCESS_CODE_CLIENT = 4;
    public static final int FUNCTION_CODE_PAY_SUCCESS = 0x103;
    /**
     * Success code under which handleData delivers the built order-parameter string to the
     * delegate.
     */
    public static final int FUNCTION_CODE_ORDER_PARAMS = 0x104;
    public static final int ERROR_TOKEN_INVAILED_CODE = 6;
    public static final String MSG_TOKEN_INVAILED = "token失效";
    /**
     * Order given to toCombinationPayActivity; read later by createOrderNoWithSign and by the
     * order-created reply, so it must stay set until that reply arrives.
     */
    private static OrderParams mOrderParams;
    private static String mPhoneNum;
    private static String mQrAddress;
    private static Context mContext;
    /**
     * Timestamp of the last getOrderReqParams call, set in handleData; createOrderNoWithSign sends
     * it as TJSJ, so it stays empty if no such call has run.
     */
    private static String outTimeStamp = "";
    private static OrderParams outOrderParams;
    private static Activity mActivity;
    private static String mMerchanUserId;
    private static String mFunctionCode;
    private static String mSubFunctionCode;
    /**
     * Pending destination, defaulting to the wallet; toQrCodeActivity leaves it unchanged and
     * relies on QrCodeVerification having set it.
     */
    public static int ACTION_CODE = ACTION_CODE_WALLET;
    /**
     * volatile so the double-checked locking in getInstance never publishes a half-built instance
     * to another thread.
     */
    private static volatile TlWalletSdk instance = null;

    private TlWalletSdk() {
        AppLog.i(TAG, "Singleton has loaded");
    }

    /**
     * The single instance is the ActionListener passed to every ResponseCallback, which is how
     * server replies reach onActionCompleted.
     */
    public static TlWalletSdk getInstance() {
        /**
         * 使用DCL机制进行双重检测
         */
        if (instance == null) {
            synchronized (TlWalletSdk.class) {
                if (instance == null) {
                    instance = new TlWalletSdk();
                }
            }
        }
        return instance;
    }

    public static void setContactServiceOpen(boolean contactServiceOpen) {
        AppConstants.contactServiceOpen = contactServiceOpen;
    }


    /**
     * The flag is copied into ServerConfig as well, so both configuration holders agree.
     */
    public static void setDebugMode(boolean debugMode) {
        AppConstants.debugMode = debugMode;
        ServerConfig.debugMode = AppConstants.debugMode;

    }

    public static void setMapCityName(String mapCityName) {
        AppConstants.mapCityName = mapCityName;
    }

    public static void setOpenToken(boolean openToken) {
        AppConstants.openToken = openToken;
    }

    public static void setCppShow(boolean isShow) {
        AppConstants.cppShow = isShow;
    }

    /**
     * 传入环境
     */
    public static void setEnvironmentTest(boolean isEnvironmentTest) {
        if (isEnvironmentTest) {
            AppConstants.environment = Environment.TEST;
        }
        ServerConfig.setup(AppConstants.environment.serverFlag, AppConstants.environment.serverAddress, false);
    }


    /**
     * 传入支付渠道参数
     */
    public static void setPayTypeParams(PayTypeParams payTypeParams) {
        AppConstants.payTypeParams = payTypeParams;
    }

    /**
     * Stored parameters are read later by setCommonBtnBg.
     */
    public void setResourceParams(ResourceParams params) {
        AppConstants.resourceParams = params;
    }

    public void registerWxPay(TlWxPayParams tlWxPayParams) {
        AppConstants.wxPayParams = tlWxPayParams;
    }

    /**
     * Each to*Activity method below only records its target code and then asks the host to log in;
     * navigation happens later in toActivity once verification succeeds.
     */
    public static void toRechargeActivity(WalletVerifyDelegate delegate) {
        ACTION_CODE = ACTION_CODE_RECHARGE;
        initVerifyConfig(delegate);
    }

    public static void toMyWalletActivity(WalletVerifyDelegate delegate) {
        ACTION_CODE = ACTION_CODE_WALLET;
        initVerifyConfig(delegate);
    }

    public static void toMyWalletBActivity(WalletVerifyDelegate delegate) {
        ACTION_CODE = ACTION_CODE_WALLET_B;
        initVerifyConfig(delegate);
    }

    public static void toMyTlkWalletActivity(WalletVerifyDelegate delegate) {
        ACTION_CODE = ACTION_CODE_WALLET_TLK;
        initVerifyConfig(delegate);
    }

    public static void toMyPointsWalletActivity(WalletVerifyDelegate delegate) {
        ACTION_CODE = ACTION_CODE_WALLET_POINTS;
        initVerifyConfig(delegate);
    }

    public static void toPayMentCodeActivity(WalletVerifyDelegate delegate) {
        ACTION_CODE = ACTION_CODE_PAYMENT_CODE;
        initVerifyConfig(delegate);
    }

    /**
     * Does not set ACTION_CODE; call QrCodeVerification first so it holds the merchant or transfer
     * target and mQrAddress holds the code.
     */
    public static void toQrCodeActivity(WalletVerifyDelegate delegate) {
        initVerifyConfig(delegate);
    }

    /**
     * ACTION_CODE is changed before validation, so a rejected call still overwrites the pending
     * target. The amount must later parse as a long in minor units: "100" works, but "1.00" makes
     * Long.parseLong throw in createOrderNoWithSign. A sign is required only when openToken is
     * off.
     */
    public static void toCombinationPayActivity(OrderParams orderParams, WalletVerifyDelegate delegate) {
        ACTION_CODE = ACTION_CODE_COMBINATION_PAY;
        if (StringUtils.isEmpty(orderParams.getAmount())) {
            delegate.onError(ERROR_CODE_CLIENT, "付款金额不可为空");
            return;
        }
        if (!AppConstants.openToken && StringUtils.isEmpty(orderParams.getSign())) {
            delegate.onError(ERROR_CODE_CLIENT, "sign不可为空");
            return;
        }
        mOrderParams = orderParams;
        initVerifyConfig(delegate);
    }


    /**
     * Both codes are stored before they are checked, so an invalid call still replaces the
     * previous ones. The "LIFE0017" function code also sets the union pay-code style and hides
     * cpp.
     */
    public static void toCustomActivity(String functionCode, String subFunctionCode, WalletVerifyDelegate delegate) {
        mFunctionCode = functionCode;
        mSubFunctionCode = subFunctionCode;
        if (StringUtils.isEmpty(mFunctionCode)) {
            delegate.onError(ERROR_CODE_CLIENT, "功能代码不可为空");
            return;
        }
        if (StringUtils.isEmpty(mSubFunctionCode)) {
            delegate.onError(ERROR_CODE_CLIENT, "子功能代码不可为空");
            return;
        }
        if (functionCode.equals("LIFE0017")) {
            AppConstants.payCodeUnionStyle = true;
            AppConstants.cppShow = false;
        }
        ACTION_CODE = ACTION_CODE_WALLET_C;
        initVerifyConfig(delegate);
    }

    /**
     * Uses verifyDelegate for the empty case, so an entry method must have run first. The first
     * group of prefixes is tested before the /cqr/ group, so a code matching both becomes a
     * merchant code. For example, baseUrl + "/cqr/abc" sets ACTION_CODE_QR_TRANSFER and stores the
     * code. Unrecognised codes return false and leave ACTION_CODE and mQrAddress unchanged.
     */
    public static boolean QrCodeVerification(String qrCode) {
        if (StringUtils.isEmpty(qrCode)) {
            verifyDelegate.onError(ERROR_CODE_CLIENT, "二维码不能为空！");
            return false;
        }
        boolean isEvviNiaQrCode = false;
        if (qrCode.startsWith("http://merchant-a.example") || qrCode.startsWith("https://merchant-a.example")
                || qrCode.startsWith("https://merchant-b.example") || qrCode.startsWith("http://merchant-b.example")
                || qrCode.startsWith("https://test.merchant-c.example") || qrCode.startsWith("http://test.merchant-c.example")) {
            ACTION_CODE = ACTION_CODE_QR_MERCHANT;
            isEvviNiaQrCode = true;
        } else if (qrCode.startsWith(AppConstants.baseUrl + "/cqr/")
                || qrCode.startsWith("http://test.transfer.example/cqr/")
                || qrCode.contains("wallet.transfer.example/cqr/")
                || qrCode.contains("cashier.transfer.example/cqr/")) {
            ACTION_CODE = ACTION_CODE_QR_TRANSFER;
            isEvviNiaQrCode = true;
        }
        if (isEvviNiaQrCode) {
            mQrAddress = qrCode;
        }
        return isEvviNiaQrCode;
    }

    /**
     * Loading is started on the passed delegate before it is stored. The result arrives later
     * through handleData as onSuccess(FUNCTION_CODE_ORDER_PARAMS, text).
     */
    public static void getOrderReqParams(OrderParams orderParams, WalletVerifyDelegate delegate) {
        delegate.onStartLoading();
        ACTION_CODE = ACTION_CODE_GETORDERPARAMS;
        outOrderParams = orderParams;
        initVerifyConfig(delegate);
    }


    /**
     * Activity, phone and user id are stored before validation because the asynchronous replies
     * read them from the static fields. The token may be empty only when openToken is set, since a
     * token is then fetched from the server.
     */
    public static void verifyWallet(Activity activity, String phoneNum, String merchanUserId, String token) {
        mActivity = activity;
        mPhoneNum = phoneNum;
        mMerchanUserId = merchanUserId;
        if (StringUtils.isEmpty(phoneNum)) {
            verifyDelegate.onError(ERROR_CODE_CLIENT, "电话不可为空");
            return;
        }
        if (StringUtils.isEmpty(merchanUserId)) {
            verifyDelegate.onError(ERROR_CODE_CLIENT, "userId不可为空");
            return;
        }
        if (!AppConstants.openToken && StringUtils.isEmpty(token)) {
            verifyDelegate.onError(ERROR_CODE_CLIENT, "token不可为空");
            return;
        }
        // A failed load is only printed, and the cached values are then used as they stand.
        try {
            AppConfig.load();
            SessionManager.getInstance().setToken(AppConfig.sessionToken);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The cached session is reused only for the same phone with a non-empty session token.
        // Anything else clears AppConfig and starts the server chain: with openToken, a token is
        // fetched using SHHYID and SHBH and the doGetToken reply calls checkUser; otherwise
        // checkUser uses the host's token directly.
        if (!AppConfig.loginPhone.equals(phoneNum) || StringUtils.isEmpty(AppConfig.sessionToken)) {
            AppConfig.clear();
            verifyDelegate.onStartLoading();
            if (AppConstants.openToken) {
                RequestParams params = new RequestParams();
                params.put("SHHYID", merchanUserId);
                params.put("SHBH", AppConstants.appId);
                ApiClient.getToken(mActivity, params, new ResponseCallback(TlWalletSdk.getInstance(), "doGetToken"));
            } else {
                checkUser(activity, token, phoneNum, merchanUserId);
            }
        } else {
            // On the cached path, skipSetPassword lets a user without a pay password go straight
            // to the destination instead of SetPayPasswordActivity.
            if (AppConfig.hasPayPassword || AppConstants.skipSetPassword) {
                toActivity(ACTION_CODE);
            } else {
                mActivity.startActivity(new Intent(mActivity, SetPayPasswordActivity.class));
            }
        }
    }

    /**
     * Runs after handleCheckUserResult has set AppConfig.userId; its reply, "doGetLoginInfo",
     * saves the login and then calls doQueryFree.
     */
    private static void getLoginInfo() {
        RequestParams params = new RequestParams();
        params.put("userId", AppConfig.userId);
        ApiClient.getLoginInfo(mActivity, params, new ResponseCallback(TlWalletSdk.getInstance(), "doGetLoginInfo"));
    }

    /**
     * The phone and id are checked again here because the doGetToken path re-enters with the
     * values stored in the static fields.
     */
    private static void checkUser(Activity activity, final String token, String phone, String merchanUserId) {
        if (StringUtils.isEmpty(phone) || StringUtils.isEmpty(merchanUserId)) {
            verifyDelegate.onError(ERROR_CODE_CLIENT, "用户身份验证失败，请重试");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("SJHM", phone);
        params.put("TOKE", token);
        params.put("SHHYID", merchanUserId);
        ApiClient.checkUserAuth(activity, params, new ResponseCallback(TlWalletSdk.getInstance(), "doCheckUser"));
    }

    /**
     * Final server step; its "doQueryFree" reply saves account data and then either opens
     * SetPayPasswordActivity or calls toActivity.
     */
    private static void doQueryFree() {
        RequestParams params = new RequestParams();
        params.put("YHBH", AppConfig.userId);
        params.put("SFSC", AppConfig.isSubscribed);
        ApiClient.queryFreeAccount(mActivity, params, new ResponseCallback(TlWalletSdk.getInstance(), "doQueryFree"));
    }

    /**
     * Replaces any earlier delegate; onLogin is the host's signal to call verifyWallet.
     */
    private static void initVerifyConfig(WalletVerifyDelegate delegate) {
        verifyDelegate = delegate;
        verifyDelegate.onLogin();
    }

    /**
     * The parameter shadows the static field, and callers pass ACTION_CODE. Loading is dismissed
     * first because this is the end of every successful verification path.
     */
    public static void toActivity(int ACTION_CODE) {
        if (verifyDelegate != null) {
            verifyDelegate.onDismissLoading();
        }
        if (ACTION_CODE == ACTION_CODE_WALLET) {
            mActivity.startActivity(new Intent(mActivity, MyWalletActivity.class));
        } else if (ACTION_CODE == ACTION_CODE_WALLET_B) {
            mActivity.startActivity(new Intent(mActivity, MyWalletBActivity.class));
        } else if (ACTION_CODE == ACTION_CODE_WALLET_TLK) {
            mActivity.startActivity(new Intent(mActivity, MyTlkWalletActivity.class));
        } else if (ACTION_CODE == ACTION_CODE_WALLET_POINTS) {
            mActivity.startActivity(new Intent(mActivity, MyPointsWalletActivity.class));
        } else if (ACTION_CODE == ACTION_CODE_RECHARGE) {
            mActivity.startActivity(new Intent(mActivity, RechargeActivityNew.class));
        } else if (ACTION_CODE == ACTION_CODE_PAYMENT_CODE) {
            // The union style flag is reset in both prefs and AppConstants, undoing what
            // toCustomActivity may have set for "LIFE0017".
            PrefsUtils.put("PAYCODE_CHOOSE_UNIONPAY_STYLE", false);
            AppConstants.payCodeUnionStyle = false;
            // A missing flag counts as true, so first use opens PayPasswordActivity. Free accounts
            // share one global flag, while other accounts use a key suffixed with the login phone,
            // giving each phone its own first-use state.
            if (AppConfig.freeAccount && PrefsUtils.get("paycodeFirstAndFree", true)
                    || !AppConfig.freeAccount && PrefsUtils.get("paycodeFirstAndNofree" + AppConfig.loginPhone, true)) {
                PayPasswordActivity.start(mActivity);
            } else {
                PayCodeActivity.start(mActivity);
            }
        } else if (ACTION_CODE == ACTION_CODE_QR_MERCHANT) {
            MerchantWebActivity.start(mActivity, AppConstants.merchantWebUrl, mQrAddress, "");
        } else if (ACTION_CODE == ACTION_CODE_COMBINATION_PAY) {
            // No screen opens here; the order is created on the server and the
            // "onCreateOrderNoWithSign" reply opens CombinationPayActivity.
            createOrderNoWithSign();

        } else if (ACTION_CODE == ACTION_CODE_QR_TRANSFER) {
            // Takes the text after the first "/cqr/" (+5 is that marker's length). For example,
            // ".../cqr/abc123" gives the uuid "abc123".
            String uuid = mQrAddress.substring(mQrAddress.indexOf("/cqr/") + 5);
            Bundle bundle = new Bundle();
            bundle.putString("uuid", uuid);
            Intent intent = new Intent(mActivity, TransToAccountActivity.class);
            intent.putExtras(bundle);
            mActivity.startActivity(intent);
        } else if (ACTION_CODE == ACTION_CODE_GETORDERPARAMS) {
            // Delivers a built string instead of opening a screen; outOrderParams comes from
            // getOrderReqParams.
            handleData(outOrderParams);
        } else if (ACTION_CODE == ACTION_CODE_WALLET_C) {
            // Hands the stored function codes and the delegate to FunctionLauncher; the created
            // object is not kept.
            new FunctionLauncher(mActivity, verifyDelegate, mFunctionCode, mSubFunctionCode);
        }
    }


    /**
     * Registers the SDK's title bar layout and view ids globally through TitleBarHelper, with a
     * height of 50 dp converted to pixels for this device.
     */
    public void configTitlebarView(Context context) {
        TitleBarHelper.Builder builder = new TitleBarHelper.Builder();
        builder.setLayoutId(R.layout.activity_title_bar);
        builder.setContainerId(R.id.ll_titlebar);
        builder.setLeftBtnId(R.id.btn_left);
        builder.setRightBtnId(R.id.btn_right);
        builder.setTitleId(R.id.tv_name);
        builder.setHeight(AccountFormatter.dpToPx(context, 50.0f));
        TitleBarHelper.apply(builder);
    }

    /**
     * Configures the shared image loader with 3 worker threads at priority NORM_PRIORITY - 2 (3)
     * and a 5,000,000-byte memory cache. The disk cache holds 52428800 bytes (50 × 1024 × 1024)
     * and at most 100 files named by hash. NetworkDownloader gets the timeouts 5000 and 30000.
     */
    protected void initImageLoader(Context context) {
        File cacheDir = CacheUtils.getDiskCacheDir(context, AppConstants.appId + "wallet/imageCache");
        ImageLoaderConfig config = new ImageLoaderConfig.Builder(context)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .memoryCacheSize(5000000)
                .memoryCache(new MemoryCache())
                .useDefaultOptions()
                .diskCacheSize(52428800)
                .diskCacheFileNameGenerator(new HashFileNameGenerator())
                .diskCacheFileCount(100)
                .diskCache(new LimitedDiskCache(cacheDir))
                .downloader(new NetworkDownloader(context, 5000, 30000))
                .build();
        WalletImageLoader.getInstance().init(config);
    }

    /**
     * 在Application中调用的初始化方法
     */
    public void initialize(Application application) {
        mContext = application.getApplicationContext();
        ServerConfig.setup(AppConstants.environment.serverFlag, AppConstants.environment.serverAddress, false);

        initNetWork(mContext);
        ContextHolder.init(mContext);
        configTitlebarView(mContext);
        initImageLoader(mContext);
        initParams();
    }

    /**
     * Builds the shared OkHttp configuration with 10-second connect, write and read timeouts (10 *
     * 1000 ms each) and TLS backed by the platform's default trust store.
     */
    private void initNetWork(Context context) {

        X509TrustManager trustManager = getDefaultTrustManager();
        SSLSocketFactory sslSocketFactory = getSslSocketFactory(trustManager);
        HttpClientConfig configs = new HttpClientConfig.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(10 * 1000, TimeUnit.MILLISECONDS)
                .sslSocketFactory(sslSocketFactory, trustManager)//添加SSL相关参数
                .build();

        OkHttp3Utils.initClient(configs);
    }

    /**
     * Initialising the factory with a null KeyStore makes JSSE use the system's default trusted
     * certificates. The first X509TrustManager found is returned, and any failure becomes an
     * IllegalStateException so initialisation stops.
     */
    private static X509TrustManager getDefaultTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
            throw new IllegalStateException("No X509TrustManager available");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Null key managers mean no client certificate is offered, and a null SecureRandom lets the
     * provider choose its default source.
     */
    private static SSLSocketFactory getSslSocketFactory(X509TrustManager trustManager) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            return sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Reads the app id, app key and a third meta-data value from the manifest; the third is passed
     * through ViewUtils.decodeValue before storage. Any exception is only logged, leaving earlier
     * values in place.
     */
    private void initParams() {
        try {
            AppConstants.appId = ViewUtils.getMetaData("TLWALLET_APPID", mContext);  // 获取配置参数
            AppConstants.appKey = ViewUtils.getMetaData("TLWALLET_APPKEY", mContext);
            String metaData1 = ViewUtils.getMetaData("TLWALLET_SECERTKEY", mContext);
            AppConstants.secretKey = ViewUtils.decodeValue(metaData1);
        } catch (Exception e) {
            AppLog.e(TAG, e.toString());
        }
    }

    @Deprecated
    public void onActionCancel(String serviceName) {
    }

    /**
     * Dispatches on the service name given to each ResponseCallback. The login chain runs
     * doGetToken (optional), doCheckUser, doGetLoginInfo, then doQueryFree. The order chain ends
     * at onCreateOrderNoWithSign.
     */
    @Override
    public void onActionCompleted(RequestParams params, String serviceName) {
        if ("onCreateOrderNoWithSign".equals(serviceName)) {
            verifyDelegate.onDismissLoading();
            verifyDelegate.onSuccess(SUCCESS_CODE_CLIENT, "createOrderNo success");
            // Extras combine the server reply (DDBH, DDMC, SPBH) with the stored order. The amount
            // is parsed as a long again, and outSysid is the merchant id saved by handleData.
            Intent intent = new Intent(mActivity, CombinationPayActivity.class);
            Bundle bundle = new Bundle();
            String orderNo = params.getString("DDBH");
            bundle.putString("bundleKeyPayType", mOrderParams.getOrderType());
            bundle.putString("orderNo", orderNo);
            bundle.putString("orderName", params.getString("DDMC"));
            bundle.putString("tradeType", mOrderParams.getBusinessType());
            bundle.putString("subTrageType", mOrderParams.getSubBusinessType());
            bundle.putLong("payAmount", Long.parseLong(mOrderParams.getAmount()));
            bundle.putString("outSysid", AppConstants.merchantId);
            bundle.putString("goodsNo", params.getString("SPBH"));
            bundle.putInt("reqType", 0);
            bundle.putBoolean("reqCode", true);
            intent.putExtras(bundle);
            // The host activity must pass its onActivityResult data to handleCombinationPayResult
            // to learn the payment outcome.
            mActivity.startActivityForResult(intent, PAY_CODE_RESULT);
        } else if ("doQueryFree".equals(serviceName)) {
            verifyDelegate.onSuccess(SUCCESS_CODE_CLIENT, "getAccountInfo success");
            // Records loginPhone so the next verifyWallet with the same phone and a stored token
            // can take the cached path.
            AppConfig.saveAccountInfo(true, params);
            AppConfig.loginPhone = mPhoneNum;
            AccountFormatter.putString(mActivity, "username", mPhoneNum);
            if (!AppConfig.hasPayPassword) {
                mActivity.startActivity(new Intent(mActivity, SetPayPasswordActivity.class));
            } else {
                toActivity(ACTION_CODE);
            }
        } else if ("logout".equals(serviceName)) {
            verifyDelegate.onSuccess(SUCCESS_CODE_CLIENT, "logout success");
        } else if ("doGetLoginInfo".equals(serviceName)) {
            // Clears first so no data from a previous user survives, then stores the reply
            // together with the current session id.
            AppConfig.clear();
            params.put("sessionId", SessionManager.getInstance().getToken());
            AppConfig.saveLoginInfo(true, params);
            doQueryFree();
        } else if ("doCheckUser".equals(serviceName)) {
            handleCheckUserResult(mActivity, params, mPhoneNum, mMerchanUserId);
        } else if ("doGetToken".equals(serviceName)) {
            // The token returned under TOKE feeds checkUser with the phone and id saved by
            // verifyWallet.
            if (AppConstants.environment.serverFlag) {
                checkUser(mActivity, params.getString("TOKE"), mPhoneNum, mMerchanUserId);
            } else {
                checkUser(mActivity, params.getString("TOKE"), mPhoneNum, mMerchanUserId);
            }
        }
    }

    /**
     * The reply format depends on environment.serverFlag. A ZFMM of "0" or "1" sets the
     * pay-password flag, an empty ZFMM counts as having one, and any other value leaves the
     * previous setting. SFYZ "1"/"0" sets verified, and an empty value leaves it unchanged.
     * Unregistered users go to registration. Branches that only return make no delegate call.
     * Reaching the end continues with getLoginInfo.
     */
    private static void handleCheckUserResult(Activity activity, RequestParams params, String phone, String merchanUserId) {
        if (AppConstants.environment.serverFlag) {
            if ("1".equals(params.getString("YZDXM"))) {//未注册
                AppConfig.registered = false;
                String zfmm = params.getString("ZFMM");
                if (!StringUtils.isEmpty(zfmm)) {
                    if (zfmm.equals("0")) {
                        AppConfig.hasPayPassword = false;
                    } else if (zfmm.equals("1")) {
                        AppConfig.hasPayPassword = true;
                    }
                } else {
                    AppConfig.hasPayPassword = true;
                }
                String sfyz = params.getString("SFYZ");
                if (!StringUtils.isEmpty(sfyz)) {
                    if ("1".equals(sfyz)) {
                        AppConfig.verified = true;
                    } else if ("0".equals(sfyz)) {
                        AppConfig.verified = false;
                    }
                }
                verifyDelegate.onDismissLoading();
                TlRegisterActivity.start(activity, phone, merchanUserId);
                return;
            } else if ("0".equals(params.getString("YZDXM"))) {//已注册
                AppConfig.registered = true;
                if (!StringUtils.isEmpty(params.getString("YHBH"))) {
                    AppConfig.userId = params.getString("YHBH");
                    params.put("sessionId", SessionManager.getInstance().getToken());
                    AppConfig.saveLoginInfo(true, params);
                }
                String zfmm = params.getString("ZFMM");
                if (!StringUtils.isEmpty(zfmm)) {
                    if (zfmm.equals("0")) {
                        AppConfig.hasPayPassword = false;
                    } else if (zfmm.equals("1")) {
                        AppConfig.hasPayPassword = true;
                    }
                } else {
                    AppConfig.hasPayPassword = true;
                }
                String sfyz = params.getString("SFYZ");
                if (!StringUtils.isEmpty(sfyz)) {
                    if ("1".equals(sfyz)) {
                        AppConfig.verified = true;
                    } else if ("0".equals(sfyz)) {
                        AppConfig.verified = false;
                    }
                }
                if (AppConfig.hasPayPassword) {
                    if (!AppConfig.verified) {
                    }
                }
                AppConfig.userId = params.getString("YHBH");
            } else {
                return;
            }
        } else {
            // JYJG decides the flow here: "cp5006" shows a toast and stops, "5406" checks YZDXM as
            // above, "0000" treats the user as registered, and any other code stops with no
            // callback.
            if ("cp5006".equals(params.getString("JYJG"))) {
                Toast.makeText(mContext, "账号绑定关系异常，请联系客服", Toast.LENGTH_SHORT).show();
                return;
            } else if ("5406".equals(params.getString("JYJG"))) {
                if ("1".equals(params.getString("YZDXM"))) {//未注册
                    AppConfig.registered = false;
                    String zfmm = params.getString("ZFMM");
                    if (!StringUtils.isEmpty(zfmm)) {
                        if (zfmm.equals("0")) {
                            AppConfig.hasPayPassword = false;
                        } else if (zfmm.equals("1")) {
                            AppConfig.hasPayPassword = true;
                        }
                    } else {
                        AppConfig.hasPayPassword = true;
                    }
                    String sfyz = params.getString("SFYZ");
                    if (!StringUtils.isEmpty(sfyz)) {
                        if ("1".equals(sfyz)) {
                            AppConfig.verified = true;
                        } else if ("0".equals(sfyz)) {
                            AppConfig.verified = false;
                        }
                    }
                    verifyDelegate.onDismissLoading();
                    TlRegisterActivity.start(activity, phone, merchanUserId);
                    return;
                } else if ("0".equals(params.getString("YZDXM"))) {//已注册
                    AppConfig.registered = true;
                    if (!StringUtils.isEmpty(params.getString("YHBH"))) {
                        AppConfig.userId = params.getString("YHBH");
                        params.put("sessionId", SessionManager.getInstance().getToken());
                        AppConfig.saveLoginInfo(true, params);
                    }
                    String zfmm = params.getString("ZFMM");
                    if (!StringUtils.isEmpty(zfmm)) {
                        if (zfmm.equals("0")) {
                            AppConfig.hasPayPassword = false;
                        } else if (zfmm.equals("1")) {
                            AppConfig.hasPayPassword = true;
                        }
                    } else {
                        AppConfig.hasPayPassword = true;
                    }
                    String sfyz = params.getString("SFYZ");
                    if (!StringUtils.isEmpty(sfyz)) {
                        if ("1".equals(sfyz)) {
                            AppConfig.verified = true;
                        } else if ("0".equals(sfyz)) {
                            AppConfig.verified = false;
                        }
                    }
                    // On this path a registered user continues only with a pay password set and
                    // verified false; any other combination reports an error.
                    if (!AppConfig.hasPayPassword || AppConfig.verified) {
                        verifyDelegate.onDismissLoading();
                        verifyDelegate.onError(ERROR_CODE_CLIENT, "用户身份验证失败，请重试");
                        return;
                    }
                    AppConfig.userId = params.getString("YHBH");
                } else {
                    return;
                }
            } else if ("0000".equals(params.getString("JYJG"))) {
                AppConfig.userId = params.getString("YHBH");//userID
                AppConfig.registered = true;
                String zfmm = params.getString("ZFMM");
                if (!StringUtils.isEmpty(zfmm)) {
                    if (zfmm.equals("0")) {
                        AppConfig.hasPayPassword = false;
                    } else if (zfmm.equals("1")) {
                        AppConfig.hasPayPassword = true;
                    }
                } else {
                    AppConfig.hasPayPassword = true;
                }
                // A "0000" reply always resets verified to false, and a user without a pay
                // password is sent to set one instead of continuing to getLoginInfo.
                AppConfig.verified = false;
                if (!AppConfig.hasPayPassword) {
                    verifyDelegate.onDismissLoading();
                    activity.startActivity(new Intent(activity, SetPayPasswordActivity.class));
                    return;
                }
            } else {
                return;
            }
        }
        getLoginInfo();
    }

    /**
     * Saves the timestamp and merchant id that createOrderNoWithSign later sends. The string is
     * appId, then an optional "SHDD=..." with no leading '&', then the '&'-joined fields, ending
     * with the timestamp appended again. Example: appId "A", no order id, phone "P", merchant "M",
     * amount "00100", timestamp "T" gives "A&SJHM=P&SHBH=M&DDJE=100&TJSJ=T&DDLX=...&YWZL=...T".
     */
    private static void handleData(OrderParams orderParams) {
        outTimeStamp = orderParams.getTimestamp();
        StringBuilder builder = new StringBuilder();
        builder.append(AppConstants.appId);
        String merchantId = orderParams.getMerchantId();
        AppConstants.merchantId = merchantId;
        if (!StringUtils.isEmpty(orderParams.getOrderId())) {
            builder.append("SHDD=" + orderParams.getOrderId());
        }
        builder.append("&SJHM=" + AppConfig.phoneNum + "&SHBH=" + merchantId + "&DDJE=" + Long.parseLong(orderParams.getAmount()) + "&TJSJ=" + outTimeStamp);
        if (!StringUtils.isEmpty(orderParams.getRemarks())) {
            builder.append("&JYBZ=" + orderParams.getRemarks());
        }
        builder.append("&DDLX=" + orderParams.getOrderType() + "&YWLX=" + orderParams.getBusinessType() + "&YWZL=" + orderParams.getSubBusinessType());
        if (!StringUtils.isEmpty(orderParams.getProductName())) {
            builder.append("&CPMS=" + orderParams.getProductName());
        }
        if (!StringUtils.isEmpty(orderParams.getClientCallBackAddress())) {
            builder.append("&QTDZ=" + orderParams.getClientCallBackAddress());
        }
        if (!StringUtils.isEmpty(orderParams.getSeverCallBackAddress())) {
            builder.append("&HTDZ=" + orderParams.getSeverCallBackAddress());
        }
        builder.append(outTimeStamp);
        verifyDelegate.onSuccess(FUNCTION_CODE_ORDER_PARAMS, builder.toString());

    }

    /**
     * The two named steps report client errors with fixed messages; every other failure reports
     * ERROR_CODE_SERVER with the reply's text form. In all cases the loading indicator is
     * dismissed first.
     */
    @Override
    public void onActionFailed(RequestParams params, String serviceName) {
        if ("onCreateOrderNoWithSign".equals(serviceName)) {
            verifyDelegate.onDismissLoading();
            verifyDelegate.onError(ERROR_CODE_CLIENT, "生成订单失败");
        } else if ("doQueryFree".equals(serviceName)) {
            verifyDelegate.onDismissLoading();
            verifyDelegate.onError(ERROR_CODE_CLIENT, "获取用户信息失败");
        } else {
            verifyDelegate.onDismissLoading();
            verifyDelegate.onError(ERROR_CODE_SERVER, params + "");
        }
    }

    @Deprecated
    @Override
    public void onStartReq() {

    }

    @Deprecated
    @Override
    public void onFinishReq() {

    }


    /**
     * Clears the cached login, the session token and all stored prefs, including the pay-code
     * first-use flags, before telling the server. It uses mContext, so initialize must have run.
     */
    public static final void logoutUser(WalletVerifyDelegate delegate) {
        verifyDelegate = delegate;
        AppConfig.clear();
        SessionManager.getInstance().setToken("");
        PrefsUtils.clear();
        ApiClient.logout(mContext, new ResponseCallback(TlWalletSdk.getInstance(), "logout"));
    }

    /**
     * resultCode -1 equals Activity.RESULT_OK. Any other result, or missing data, reports
     * "数据不可为空", so a cancelled payment arrives as that error. OK results with another request code
     * are ignored. Code "0000" opens StateActivity with the paid amount (payAmount, default 0) as
     * text.
     */
    public static void handleCombinationPayResult(int requestCode, int resultCode, Intent data, WalletVerifyDelegate verifyDelegate) {
        String code;
        if (resultCode == -1 && data != null) {
            if (requestCode == PAY_CODE_RESULT) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "10007");
                bundle.putString("amount", data.getLongExtra("payAmount", 0) + "");
                code = data.getStringExtra("code");
                if ("0000".equals(code)) {
                    bundle.putString("state", "1");
                    Intent intent = new Intent(mActivity, StateActivity.class);
                    intent.putExtras(bundle);
                    mActivity.startActivity(intent);
                } else {
                    verifyDelegate.onError(ERROR_CODE_CLIENT, "支付失败");
                }
            }
        } else {
            verifyDelegate.onError(ERROR_CODE_CLIENT, "数据不可为空");
        }

    }

    /**
     * A zero background id or text size in the resource parameters means not configured, so the
     * button keeps that attribute.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setCommonBtnBg(Button btn, Context context) {
        if (AppConstants.resourceParams != null) {
            if (AppConstants.resourceParams.getCommonBtnBgId() != 0) {
                btn.setBackground(context.getResources().getDrawable(AppConstants.resourceParams.getCommonBtnBgId()));
            }
            if (AppConstants.resourceParams.getCommonBtnTextSize() != 0) {
                btn.setTextSize(AppConstants.resourceParams.getCommonBtnTextUnit(), AppConstants.resourceParams.getCommonBtnTextSize());
            }
        }
    }

    /**
     * Sends the stored order plus the phone, the merchant id and the timestamp saved by an earlier
     * getOrderReqParams. QDLB is sent as "08" whenever a server push version is present; that
     * version itself is not sent. The reply is routed under "onCreateOrderNoWithSign".
     */
    public static void createOrderNoWithSign() {
        verifyDelegate.onStartLoading();
        RequestParams params = new RequestParams();
        if (!StringUtils.isEmpty(mOrderParams.getOrderId())) {
            params.put("SHDD", mOrderParams.getOrderId());
        }
        params.put("SJHM", AppConfig.phoneNum);
        params.put("SHBH", AppConstants.merchantId);
        params.putLong("DDJE", Long.parseLong(mOrderParams.getAmount()));
        params.put("TJSJ", outTimeStamp);
        if (!StringUtils.isEmpty(mOrderParams.getServerPushVersion())) {
            params.put("QDLB", "08");
        }
        if (!StringUtils.isEmpty(mOrderParams.getRemarks())) {
            params.put("JYBZ", mOrderParams.getRemarks());
        }
        params.put("DDLX", mOrderParams.getOrderType());
        params.put("YWLX", mOrderParams.getBusinessType());
        params.put("YWZL", mOrderParams.getSubBusinessType());
        if (!StringUtils.isEmpty(mOrderParams.getProductName())) {
            params.put("CPMS", mOrderParams.getProductName());
        }
        if (!StringUtils.isEmpty(mOrderParams.getClientCallBackAddress())) {
            params.put("QTDZ", mOrderParams.getClientCallBackAddress());
        }
        if (!StringUtils.isEmpty(mOrderParams.getSeverCallBackAddress())) {
            params.put("HTDZ", mOrderParams.getSeverCallBackAddress());
        }
        params.put("SIGN", mOrderParams.getSign());
        ApiClient.createOrder(mActivity, params, new ResponseCallback(TlWalletSdk.getInstance(), "onCreateOrderNoWithSign"));
    }

}
