/*
 * Gathers the image loader's settings in a Builder and freezes them into package-visible final
 * fields; WalletImageLoader.init takes the result. The constructor copies every Builder field, so
 * later changes to the Builder do not reach a config already built. Only the thread priority is
 * checked. Sizes, counts and the cache and downloader objects are taken as given, and they are
 * zero or null when never set.
 */
package com.evvinia.sdkwallet.image.core;

import android.content.Context;

import com.evvinia.sdkwallet.image.cache.disk.impl.LimitedDiskCache;
import com.evvinia.sdkwallet.image.cache.disk.naming.HashFileNameGenerator;
import com.evvinia.sdkwallet.image.cache.memory.impl.MemoryCache;
import com.evvinia.sdkwallet.image.core.download.NetworkDownloader;

/**
 * Settings of the wallet's image loader: threads, memory and disk caches and the downloader.
 */
public class ImageLoaderConfig {
    final Context context;
    final int threadPoolSize;
    final int threadPriority;
    final int memoryCacheSize;
    final MemoryCache memoryCache;
    /**
     * True only after useDefaultOptions() is called; the Builder has no way to set it back to
     * false.
     */
    final boolean defaultOptions;
    final int diskCacheSize;
    final int diskCacheFileCount;
    final HashFileNameGenerator fileNameGenerator;
    final LimitedDiskCache diskCache;
    final NetworkDownloader downloader;

    private ImageLoaderConfig(Builder b) {
        context = b.context;
        threadPoolSize = b.threadPoolSize;
        threadPriority = b.threadPriority;
        memoryCacheSize = b.memoryCacheSize;
        memoryCache = b.memoryCache;
        defaultOptions = b.defaultOptions;
        diskCacheSize = b.diskCacheSize;
        diskCacheFileCount = b.diskCacheFileCount;
        fileNameGenerator = b.fileNameGenerator;
        diskCache = b.diskCache;
        downloader = b.downloader;
    }

    public static class Builder {
        private final Context context;
        /**
         * Defaults to three threads at priority 3, which is NORM_PRIORITY 5 minus 2.
         */
        private int threadPoolSize = 3;
        private int threadPriority = Thread.NORM_PRIORITY - 2;
        private int memoryCacheSize;
        private MemoryCache memoryCache;
        private boolean defaultOptions;
        private int diskCacheSize;
        private int diskCacheFileCount;
        private HashFileNameGenerator fileNameGenerator;
        private LimitedDiskCache diskCache;
        private NetworkDownloader downloader;

        public Builder(Context context) {
            // Keeps the application context rather than the one passed in, so a config held by a
            // singleton does not hold on to an Activity.
            this.context = context.getApplicationContext();
        }

        public Builder threadPoolSize(int size) {
            threadPoolSize = size;
            return this;
        }

        public Builder threadPriority(int priority) {
            // Clamps the value into Thread's range 1 to 10: 0 becomes 1, 15 becomes 10, and 7
            // stays 7.
            threadPriority = Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, priority));
            return this;
        }

        public Builder memoryCacheSize(int bytes) {
            memoryCacheSize = bytes;
            return this;
        }

        public Builder memoryCache(MemoryCache cache) {
            memoryCache = cache;
            return this;
        }

        public Builder useDefaultOptions() {
            defaultOptions = true;
            return this;
        }

        /**
         * Stored in bytes with no check, so 0 stays 0 and a negative value is kept as is.
         */
        public Builder diskCacheSize(int bytes) {
            diskCacheSize = bytes;
            return this;
        }

        public Builder diskCacheFileNameGenerator(HashFileNameGenerator generator) {
            fileNameGenerator = generator;
            return this;
        }

        public Builder diskCacheFileCount(int count) {
            diskCacheFileCount = count;
            return this;
        }

        public Builder diskCache(LimitedDiskCache cache) {
            diskCache = cache;
            return this;
        }

        public Builder downloader(NetworkDownloader networkDownloader) {
            downloader = networkDownloader;
            return this;
        }

        public ImageLoaderConfig build() {
            return new ImageLoaderConfig(this);
        }
    }
}
