/*
 * Manages one process-wide image cache directory named "img_cache" under the app cache root.
 * getInstance builds the instance from the first context passed. init then makes sure the
 * directory exists and can start a background wipe, and getCacheRootPath hands the path to
 * callers.
 */
package com.valretor.adtapp.util;

import android.content.Context;

import cn.selrizo.commonlibrary.util.FileUtils;

import com.valretor.adtapp.constant.AdtAppConstant;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class ImgCacheUtil {

    private static ImgCacheUtil sReportCacheUtil;
    private Context mContext;
    private String mCachePath;
    private static final String REPORT_CACHE_ROOT_PATH_NAME = "img_cache";

    private ImgCacheUtil() {

    }

    private ImgCacheUtil(Context context) {
        mContext = context;
        mCachePath = AdtAppConstant.getCacheRootFilePath(mContext) + File.separator + REPORT_CACHE_ROOT_PATH_NAME;
    }

    /**
     * Double-checked locking creates the instance once; contexts passed on later calls are
     * ignored, so the first caller fixes the path.
     */
    public static ImgCacheUtil getInstance(Context context) {
        if (null == sReportCacheUtil) {
            synchronized (ImgCacheUtil.class) {
                if (null == sReportCacheUtil) {
                    sReportCacheUtil = new ImgCacheUtil(context);
                }
            }
        }
        return sReportCacheUtil;
    }

    public void init(boolean clearCache) {
        File cacheFile = new File(mCachePath);
        if (!cacheFile.exists()) {
            cacheFile.mkdirs();
        }
        // Clearing starts after the directory is ensured, but it runs in the background, so init
        // returns before any files are removed.
        if (clearCache) {
            clearAllCache();
        }
    }

    public String getCacheRootPath() {
        return mCachePath;
    }

    public void clearAllCache() {
        // Deletion runs on the io scheduler and the emitted value is ignored, so the method
        // returns at once.
        Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> emitter) throws Exception {
                FileUtils.reMoveFile(mCachePath, true);
                emitter.onNext(true);
            }
        }, BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io())
                .subscribe();
    }
}
