package com.evvinia.sdkwallet.image.cache.disk.impl;

import java.io.File;

/**
 * Disk cache of the image loader in one directory.
 */
public class LimitedDiskCache {
    private final File cacheDir;

    public LimitedDiskCache(File cacheDir) {
        this.cacheDir = cacheDir;
    }
}
