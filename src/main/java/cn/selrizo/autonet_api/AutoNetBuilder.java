/*
 * Builds and runs one HTTP request through the shared AutoNet singleton. The setters only store
 * fields, and execute reads them when the request runs: it joins the domain and suffix, picks a
 * GET query, a multipart form or a JSON body, and calls OkHttp synchronously. start and
 * getFlowable wrap execute in a Flowable. start also finds the callback's generic type by
 * reflection to decide how the body is parsed, and maps EmptyError to onEmpty.
 */
package cn.selrizo.autonet_api;

import cn.selrizo.annotation.AutoNetTypeAnontation;
import cn.selrizo.autonet_api.abstracts.AbsAutoNetCallback;
import cn.selrizo.autonet_api.error.EmptyError;
import cn.selrizo.autonet_api.interfaces.IAutoNetBodyCallBack;
import cn.selrizo.autonet_api.interfaces.IAutoNetCallBack;
import cn.selrizo.autonet_api.interfaces.IAutoNetComplete;
import cn.selrizo.autonet_api.interfaces.IAutoNetDataCallBack;
import cn.selrizo.autonet_api.interfaces.IAutoNetFileCallBack;

import com.google.gson.Gson;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * One request, built by AutoNet.createNet() with setters in any order. Wire format: GET sends the
 * params as a query string (String.valueOf of each non-null value); POST sends them as a JSON
 * object; the STREAM type sends a multipart form with the file part set by setPushFileParams.
 * Every response body goes first to AutoNet's body callback, then is parsed and delivered on the
 * main thread.
 */
public class AutoNetBuilder {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Gson instances are thread-safe, so this one instance can be shared by requests parsing on
     * different io threads.
     */
    private static final Gson GSON = new Gson();

    /**
     * The client, domain and body callback are looked up on each run, so a later initAutoNet call
     * also affects builders created before it.
     */
    private final AutoNet mAutoNet;
    /**
     * Defaults to false, so a request is a GET unless doPost is called.
     */
    private boolean mPost;
    private String mSuffixUrl = "";
    private Map<?, ?> mParams = new HashMap<>();
    private Object mFlag;
    private String mFileKey;
    private String mFilePath;
    /**
     * Read only on the POST path; a GET never looks at the request type.
     */
    private AutoNetTypeAnontation.Type mReqType = AutoNetTypeAnontation.Type.JSON;

    AutoNetBuilder(AutoNet autoNet) {
        mAutoNet = autoNet;
    }

    public AutoNetBuilder doGet() {
        mPost = false;
        return this;
    }

    public AutoNetBuilder doPost() {
        mPost = true;
        return this;
    }

    public AutoNetBuilder setSuffixUrl(String suffixUrl) {
        mSuffixUrl = suffixUrl;
        return this;
    }

    public AutoNetBuilder setParams(Map params) {
        // The caller's map is kept by reference, not copied. A null becomes an empty map so the
        // loops in execute never meet null.
        mParams = params == null ? new HashMap<>() : params;
        return this;
    }

    public AutoNetBuilder setFlag(Object flag) {
        mFlag = flag;
        return this;
    }

    public AutoNetBuilder setPushFileParams(String key, String filePath) {
        mFileKey = key;
        mFilePath = filePath;
        return this;
    }

    public AutoNetBuilder setReqType(AutoNetTypeAnontation.Type reqType) {
        mReqType = reqType;
        return this;
    }

    /**
     * A cold Flowable of the body parsed into cls. It runs on the subscriber's scheduler.
     */
    public Flowable getFlowable(final Class cls) {
        // Nothing is cached, so each subscription sends the request again. If the body callback
        // consumed the response, the stream just completes with no item.
        return Flowable.create(emitter -> {
            String body = execute(null);
            if (body != null) {
                emitter.onNext(GSON.fromJson(body, cls));
            }
            emitter.onComplete();
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Runs the request off the main thread. On the main thread the callback then gets onSuccess,
     * onEmpty (EmptyError) or onFailed (any other error), and onComplete after each of them.
     */
    @SuppressWarnings("unchecked")
    public void start(final IAutoNetCallBack callBack) {
        final IAutoNetFileCallBack fileCallBack = callBack instanceof IAutoNetFileCallBack ? (IAutoNetFileCallBack) callBack : null;
        Flowable<Object> flowable = Flowable.create(emitter -> {
            String body = execute(fileCallBack);
            if (body == null) {
                // The body callback consumed the response, so no result method is called, but the
                // completion action still calls onComplete.
                emitter.onComplete();
                return;
            }
            if (callBack instanceof AbsAutoNetCallback) {
                AbsAutoNetCallback absCallBack = (AbsAutoNetCallback) callBack;
                // For example, a subclass of AbsAutoNetCallback<Resp, List<Item>> has the body
                // parsed into Resp; the type is read from the callback's runtime class.
                Object response = GSON.fromJson(body, typeArgument(callBack.getClass(), AbsAutoNetCallback.class));
                // If handlerBefore returns true it emits on its own. If it has already ended the
                // stream, RxJava's create emitter ignores the onComplete below.
                if (!absCallBack.handlerBefore(response, (FlowableEmitter) emitter)) {
                    // Gson gives null for an empty body, and that case goes to onEmpty.
                    if (response == null) {
                        emitter.onError(new EmptyError());
                        return;
                    }
                    emitter.onNext(response);
                }
            } else {
                Type type = typeArgument(callBack.getClass(), IAutoNetDataCallBack.class);
                // IAutoNetDataCallBack<String>, or a raw one, receives the text unchanged;
                // IAutoNetDataCallBack<User> receives the body parsed into User.
                Object data = type == Object.class || type == String.class ? body : GSON.fromJson(body, type);
                // The empty-string test only matters on the text path, for example a 200 reply
                // with an empty body.
                if (data == null || "".equals(data)) {
                    emitter.onError(new EmptyError());
                    return;
                }
                emitter.onNext(data);
            }
            emitter.onComplete();
        }, BackpressureStrategy.BUFFER);

        // A callback that is not an IAutoNetDataCallBack runs the request but receives no result.
        final IAutoNetDataCallBack dataCallBack = callBack instanceof IAutoNetDataCallBack ? (IAutoNetDataCallBack) callBack : null;
        final Action complete = () -> {
            if (callBack instanceof IAutoNetComplete) {
                ((IAutoNetComplete) callBack).onComplete();
            }
        };
        // The network call and parsing run on the io scheduler; all callbacks are delivered on the
        // main thread.
        flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (dataCallBack != null) {
                        dataCallBack.onSuccess(data);
                    }
                }, (Consumer<Throwable>) e -> {
                    if (dataCallBack != null) {
                        if (e instanceof EmptyError) {
                            dataCallBack.onEmpty();
                        } else {
                            dataCallBack.onFailed(e);
                        }
                    }
                    // An error ends the stream without calling the completion action, so it is run
                    // here to keep onComplete last on failures too.
                    complete.run();
                }, complete);
    }

    /**
     * Sends the request and passes the body to the body callback. Returns the body, or null when
     * the body callback consumed it. A failed HTTP status fails after the body callback has seen it.
     */
    private String execute(IAutoNetFileCallBack fileCallBack) throws Exception {
        String url = mAutoNet.getConfig().getDefaultDomainName() + mSuffixUrl;
        Request.Builder request = new Request.Builder();
        if (!mPost) {
            // HttpUrl.get throws IllegalArgumentException for a malformed URL, such as an empty
            // domain. Flowable.create passes that to onFailed.
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<?, ?> entry : mParams.entrySet()) {
                // Null values are dropped: {page=1, q=null} gives "?page=1".
                if (entry.getValue() != null) {
                    urlBuilder.addQueryParameter(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                }
            }
            request.url(urlBuilder.build()).get();
        } else if (mReqType == AutoNetTypeAnontation.Type.STREAM) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<?, ?> entry : mParams.entrySet()) {
                if (entry.getValue() != null) {
                    multipart.addFormDataPart(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                }
            }
            // The file part is added only when both the key and the path are set. A missing file
            // fails when its bytes are read.
            if (mFileKey != null && mFilePath != null) {
                File file = new File(mFilePath);
                // fileCallBack may be null, and then no progress is reported.
                multipart.addFormDataPart(mFileKey, file.getName(), new FileBody(file, fileCallBack));
            }
            request.url(url).post(multipart.build());
        } else {
            // The whole map is serialized as one JSON object; any file set by setPushFileParams is
            // not sent on this path.
            request.url(url).post(RequestBody.create(JSON, GSON.toJson(mParams)));
        }

        // try-with-resources closes the response even when the body callback throws.
        try (Response response = mAutoNet.getClient().newCall(request.build()).execute()) {
            // The body is read fully into memory; a missing body counts as "".
            String body = response.body() == null ? "" : response.body().string();
            IAutoNetBodyCallBack bodyCallBack = mAutoNet.getBodyCallBack();
            // Runs before the status check, so the body callback also sees error replies and can
            // consume them.
            if (bodyCallBack != null && bodyCallBack.body(mFlag, response.code(), body)) {
                return null;
            }
            // isSuccessful means a 2xx status; other codes reach onFailed as an IOException.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + response.message());
            }
            return body;
        }
    }

    /**
     * The type argument that cls (or a superclass) gives to the generic type owner, or Object when
     * it is used raw.
     */
    private static Type typeArgument(Class<?> cls, Class<?> owner) {
        // Climbs the superclass chain so a type argument given by a parent class is still found.
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            // For an interface owner it checks the interfaces each class declares directly; for a
            // class owner it checks the generic superclass.
            Type[] supers = owner.isInterface() ? c.getGenericInterfaces() : new Type[]{c.getGenericSuperclass()};
            for (Type type : supers) {
                if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == owner) {
                    // Takes the first argument; for AbsAutoNetCallback<Resp, Data> that is Resp.
                    return ((ParameterizedType) type).getActualTypeArguments()[0];
                }
            }
        }
        return Object.class;
    }

    /**
     * A file part that reports the share written so far to the file callback, on the main thread.
     */
    private static class FileBody extends RequestBody {

        private final File mFile;
        private final IAutoNetFileCallBack mCallBack;

        FileBody(File file, IAutoNetFileCallBack callBack) {
            mFile = file;
            mCallBack = callBack;
        }

        @Override
        public MediaType contentType() {
            return MediaType.parse("application/octet-stream");
        }

        @Override
        public long contentLength() {
            // File.length is 0 for a missing file, which also turns off progress below.
            return mFile.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = contentLength();
            long written = 0;
            try (Source source = Okio.source(mFile)) {
                long read;
                // Reads up to 8192 bytes at a time into the sink's buffer; -1 marks the end of the
                // file.
                while ((read = source.read(sink.buffer(), 8192)) != -1) {
                    // Flushing each chunk makes progress follow the bytes passed on to the
                    // connection, not bytes piling up in the buffer.
                    sink.flush();
                    written += read;
                    // The total > 0 check avoids dividing by zero for an empty file.
                    if (mCallBack != null && total > 0) {
                        // With full reads of a 20000-byte file, progress is 0.41, 0.82, then 1.0.
                        final float progress = (float) written / total;
                        // writeTo runs on the request's io thread, so each value is posted to the
                        // main thread.
                        AndroidSchedulers.mainThread().scheduleDirect(() -> mCallBack.onProgress(progress));
                    }
                }
            }
        }
    }
}
