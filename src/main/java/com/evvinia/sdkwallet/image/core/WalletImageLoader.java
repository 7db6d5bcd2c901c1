/*
 * Keeps one process-wide loader, created lazily with double-checked locking, and holds the
 * configuration handed to init. The volatile instance field makes the fully built object visible
 * to threads that skip the lock.
 */
package com.evvinia.sdkwallet.image.core;

/**
 * The wallet's image loader; TlWalletSdk.initialize hands it its configuration.
 */
public class WalletImageLoader {
    private static volatile WalletImageLoader instance;
    private ImageLoaderConfig config;

    private WalletImageLoader() {
    }

    public static WalletImageLoader getInstance() {
        if (instance == null) {
            synchronized (WalletImageLoader.class) {
                if (instance == null) {
                    instance = new WalletImageLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Later calls replace the configuration.
     */
    public synchronized void init(ImageLoaderConfig config) {
        // A null config is refused with IllegalArgumentException and leaves any earlier config in
        // place.
        if (config == null) {
            throw new IllegalArgumentException("ImageLoader configuration can not be null");
        }
        this.config = config;
    }
}
