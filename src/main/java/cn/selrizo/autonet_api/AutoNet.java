package cn.selrizo.autonet_api;

import android.content.Context;

import cn.selrizo.autonet_api.config.AutoNetConfig;
import cn.selrizo.autonet_api.interfaces.IAutoNetBodyCallBack;

import okhttp3.OkHttpClient;

/**
 * Holds the configuration shared by every request: the default domain, the body callback that
 * sees each response first, and one OkHttp client (which follows the JVM's proxy settings).
 */
public class AutoNet {

    private static final AutoNet INSTANCE = new AutoNet();

    private final OkHttpClient mClient = new OkHttpClient();
    private AutoNetConfig mConfig = new AutoNetConfig.Builder().build();
    private IAutoNetBodyCallBack mBodyCallBack;

    private AutoNet() {
    }

    public static AutoNet getInstance() {
        return INSTANCE;
    }

    public AutoNet initAutoNet(Context context, AutoNetConfig config) {
        mConfig = config;
        return this;
    }

    public AutoNet setBodyCallback(IAutoNetBodyCallBack bodyCallBack) {
        mBodyCallBack = bodyCallBack;
        return this;
    }

    public AutoNetBuilder createNet() {
        return new AutoNetBuilder(this);
    }

    OkHttpClient getClient() {
        return mClient;
    }

    AutoNetConfig getConfig() {
        return mConfig;
    }

    IAutoNetBodyCallBack getBodyCallBack() {
        return mBodyCallBack;
    }
}
