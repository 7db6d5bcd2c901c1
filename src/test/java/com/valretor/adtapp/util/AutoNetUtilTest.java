/*
 * Sends requests through AutoNetUtil and AutoNet to the server that JobTestSupport resets, and
 * checks the order in which callbacks fire. The expected order is success, empty or failure, then
 * complete. setUp installs a body callback that parses each body as a BaseResponse and throws
 * CustomError with the server's msg when it is not a success. Requests flagged FLAG_DONT_HANDLER
 * skip that check. Every callback appends to the shared events list, and await runs the main
 * looper until the expected last event is there. Tests that use DataCallback or RawCallback must
 * therefore await before asserting.
 */
package com.valretor.adtapp.util;

import static com.valretor.adtapp.JobTestSupport.PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import androidx.collection.ArrayMap;

import cn.selrizo.annotation.AutoNetTypeAnontation;
import cn.selrizo.autonet_api.AutoNet;
import cn.selrizo.autonet_api.abstracts.AbsAutoNetCallback;
import cn.selrizo.autonet_api.config.AutoNetConfig;
import cn.selrizo.autonet_api.error.CustomError;
import cn.selrizo.autonet_api.error.EmptyError;
import cn.selrizo.autonet_api.interfaces.IAutoNetComplete;
import cn.selrizo.autonet_api.interfaces.IAutoNetDataCallBack;
import cn.selrizo.autonet_api.interfaces.IAutoNetFileCallBack;
import cn.selrizo.overallsituationlibrary.OverAllsituationConstants;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.valretor.adtapp.JobTestSupport;
import com.valretor.adtapp.base.response.BaseResponse;
import com.valretor.adtapp.constant.AdtAppConstant;
import com.valretor.adtapp.constant.CommonConstant;

import io.reactivex.FlowableEmitter;

import java.io.File;
import java.math.BigInteger;
import java.net.SocketTimeoutException;
import java.security.MessageDigest;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** AutoNet through AutoNetUtil against the stand-in backend (stubs/server). */
@RunWith(RobolectricTestRunner.class)
public class AutoNetUtilTest {

    /**
     * Shared by all callbacks of a test and cleared between requests, so each assertion sees only
     * one request's events.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Each test starts from a reset server, and a later read of the last SMS code depends on
        // this.
        JobTestSupport.resetServer();
        OverAllsituationConstants.sAppContext = RuntimeEnvironment.getApplication();
        // The static login state is cleared, so no test sees another test's user or token.
        CommonConstant.userId = "";
        CommonConstant.token = "";
        AutoNetConfig config = new AutoNetConfig.Builder().isOpenStetho(false).setDefaultDomainName("http://app.example").build();
        // The same envelope check as AdtAppApplication's body callback.
        AutoNet.getInstance().initAutoNet(RuntimeEnvironment.getApplication(), config).setBodyCallback((flag, code, body) -> {
            // For this flag the body is passed on unparsed and unchecked, so even a failed
            // envelope reaches the caller as data.
            if (flag instanceof Integer && AdtAppConstant.FLAG_DONT_HANDLER == (Integer) flag) {
                return false;
            }
            BaseResponse response = new Gson().fromJson(body, BaseResponse.class);
            // A failed envelope becomes a CustomError carrying the server's msg, which then
            // reaches onFailed.
            if (!response.isSuccess()) {
                throw new CustomError(response.getMsg());
            }
            return false;
        });
    }

    @Test
    public void postThenGetReachOnSuccessThenOnComplete() throws Exception {
        // The SMS request uses RawCallback, so success receives the whole envelope text starting
        // with code 200, followed only by complete.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("phoneNumber", PHONE);
        AutoNetUtil.doPost("/api/sms/getAccountLoginSmsCode", params, new RawCallback());
        await("complete");
        assertEquals(2, events.size());
        assertTrue(events.get(0), events.get(0).startsWith("success:{\"code\":200"));

        events.clear();
        // Logs in with the code the server last sent; DataCallback emits only the data object,
        // which holds userId and token.
        login(JobTestSupport.lastSms(), new DataCallback());
        JsonElement user = JsonParser.parseString(events.get(0).substring("success:".length()));
        assertEquals("10001", user.getAsJsonObject().get("userId").getAsString());

        events.clear();
        // Stores the login so the next GET is sent as this user; it must return three collected
        // users before complete.
        CommonConstant.userId = "10001";
        CommonConstant.token = user.getAsJsonObject().get("token").getAsString();
        AutoNetUtil.doGet("/api/userClient/getCollectUsers", new DataCallback());
        await("complete");
        assertEquals("complete", events.get(1));
        assertEquals(3, JsonParser.parseString(events.get(0).substring("success:".length())).getAsJsonArray().size());
    }

    @Test
    public void emptyDataReachesOnEmptyThenOnComplete() {
        // With maxTime 0 this product gives no comments. handlerBefore turns the empty data into
        // EmptyError, which reaches onEmpty and not onFailed, then complete.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("productId", "P9");
        params.put("limit", 10);
        params.put("maxTime", 0L);
        AutoNetUtil.doGet("/api/userClient/getComments", params, new DataCallback());
        await("complete");
        assertEquals(List.of("empty", "complete"), events);
    }

    @Test
    public void customErrorFromBodyCallbackReachesOnFailedThenOnComplete() {
        // The code "000000" is rejected, so the body callback throws CustomError with the server's
        // msg, which is recorded by class name and message.
        login("000000", new DataCallback());
        assertEquals(List.of("failed:CustomError:验证码错误", "complete"), events);
        // HandlerError shows the server's msg of a CustomError, and a plain message for other errors.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // An error other than CustomError gets the fixed network-error toast in place of a server
        // message.
        HandlerError.handlerError(new SocketTimeoutException("timeout"));
        assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void filePushSendsMultipartPartAndReportsProgress() throws Exception {
        // A small temp file starting with the PNG header bytes.
        File file = File.createTempFile("avatar", ".png");
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        // A STREAM request that pushes the file under "update". DataCallback also receives
        // progress as an IAutoNetFileCallBack.
        AutoNet.getInstance().createNet()
                .setSuffixUrl("/api/img/upload")
                .doPost()
                .setPushFileParams("update", file.getPath())
                .setReqType(AutoNetTypeAnontation.Type.STREAM)
                .start(new DataCallback());
        await("complete");
        // The last three events are the final progress of 1.0, the success carrying the server's
        // digest, and complete.
        assertEquals("progress:1.0", events.get(events.size() - 3));
        // %032x pads the hex with zeros to 32 digits, because BigInteger drops leading zeros.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file.toPath()))));
        assertEquals("success:{\"file_md5\":\"" + md5 + "\"}", events.get(events.size() - 2));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void flowableEmitsParsedBodyAndFlag666SkipsEnvelopeCheck() {
        // An unknown token makes the stat call fail. Because of FLAG_DONT_HANDLER, the Flowable
        // still emits the parsed body, whose isTokenInvalid can be read.
        CommonConstant.token = "unknown";
        Map<String, Object> params = new ArrayMap<>();
        ListResponse stat = (ListResponse) AutoNetUtil.doGet(AdtAppConstant.FLAG_DONT_HANDLER, "/api/userClient/getMyStat", params, ListResponse.class).blockingFirst();
        assertTrue(stat.isTokenInvalid());
        // The same flag on a successful call emits the body with its data array of three products.
        ListResponse products = (ListResponse) AutoNetUtil.doGet(AdtAppConstant.FLAG_DONT_HANDLER, "/api/product/list", new ArrayMap<>(), ListResponse.class)
                .blockingFirst();
        assertEquals(3, products.data.getAsJsonArray().size());
    }

    /**
     * Posts a login and waits for complete, so callers can assert right after it returns.
     */
    private void login(String code, DataCallback callBack) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("phoneNumber", PHONE);
        params.put("smsCode", code);
        AutoNetUtil.doPost("/api/account/login", params, callBack);
        await("complete");
    }

    /** Runs the main looper until the callback has completed (callbacks are posted there). */
    private void await(String last) {
        JobTestSupport.await(() -> events.contains(last));
    }

    /**
     * Marks events delivered off the main looper, so a wrong thread makes the exact-string
     * assertions fail.
     */
    private void record(String event) {
        events.add(Looper.myLooper() == Looper.getMainLooper() ? event : "off-main:" + event);
    }

    /**
     * The BaseResponse envelope plus its data kept as raw JSON, so one type serves objects and
     * arrays alike.
     */
    static class ListResponse extends BaseResponse {
        JsonElement data;
    }

    /** The shape of the app's callbacks: a null or empty data becomes EmptyError. */
    private class DataCallback extends AbsAutoNetCallback<ListResponse, JsonElement> implements IAutoNetFileCallBack {

        @Override
        public boolean handlerBefore(ListResponse response, FlowableEmitter<JsonElement> emitter) {
            JsonElement data = response.data;
            if (data == null || data.isJsonArray() && data.getAsJsonArray().size() == 0) {
                emitter.onError(new EmptyError());
                return true;
            }
            emitter.onNext(data);
            return true;
        }

        @Override
        public void onSuccess(JsonElement data) {
            record("success:" + data);
        }

        @Override
        public void onFailed(Throwable e) {
            record("failed:" + e.getClass().getSimpleName() + ":" + e.getMessage());
            // Also shows the error toast, which the CustomError test reads back.
            HandlerError.handlerError(e);
        }

        @Override
        public void onEmpty() {
            record("empty");
        }

        @Override
        public void onComplete() {
            record("complete");
        }

        @Override
        public void onProgress(float progress) {
            record("progress:" + progress);
        }

        /**
         * The file-completion callback is recorded as "file", separate from the plain complete.
         */
        @Override
        public void onComplete(File file) {
            record("file");
        }
    }

    /** A raw data callback, as the app's SMS and logout callbacks are: it gets the body text. */
    private class RawCallback implements IAutoNetDataCallBack, IAutoNetComplete {

        @Override
        public void onSuccess(Object data) {
            record("success:" + data);
        }

        @Override
        public void onFailed(Throwable e) {
            // Records the whole throwable text rather than its class and message.
            record("failed:" + e);
        }

        @Override
        public void onEmpty() {
            record("empty");
        }

        @Override
        public void onComplete() {
            record("complete");
        }
    }
}
