/*
 * Shows an image from its address in an ImageView. The memory cache is tried first on the calling
 * thread; otherwise a three-thread pool reads the disk file or downloads it, and the bitmap is
 * posted to the main thread. A view tag records the address each view last asked for. The posted
 * bitmap is set only if that tag still matches, so a view given another address meanwhile keeps
 * the newer image.
 */
package com.evvinia.sdkwallet.image.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.evvinia.sdkwallet.R;
import com.evvinia.sdkwallet.util.AppLog;
import com.evvinia.sdkwallet.util.CacheUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from their address into views on a small thread pool, with a memory cache and a
 * disk cache as the options ask. A view that has meanwhile been given another address is left
 * alone.
 */
public class ImageLoader2 {
    private static final String TAG = "ImageLoader2";
    private static volatile ImageLoader2 instance;
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Sized in bytes, not entries, because sizeOf returns each bitmap's byte count. A 1000x1000
     * ARGB_8888 bitmap takes 4,000,000 of the 4,194,304 bytes, nearly filling the cache alone.
     */
    private final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public static ImageLoader2 getInstance() {
        if (instance == null) {
            synchronized (ImageLoader2.class) {
                if (instance == null) {
                    instance = new ImageLoader2();
                }
            }
        }
        return instance;
    }

    public void displayImage(final String url, final ImageView view, final ImageOptions options) {
        if (options.scaleType == ImageConfig.ScaleType.EXACTLY_STRETCHED) {
            view.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        // The tag is set before the cache check, so even a memory hit overrides an earlier pending
        // load for this view.
        view.setTag(R.id.wallet_image_url, url);
        // The lookup ignores options.cacheInMemory, so a bitmap stored by another call that did
        // cache is still used.
        Bitmap cached = memoryCache.get(url);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        // With cacheOnDisk off, diskFile is null and load neither reads nor writes disk. Otherwise
        // the file sits in the wallet/images cache directory, named by the hex of url.hashCode().
        final File diskFile = options.cacheOnDisk
                ? new File(CacheUtils.getDiskCacheDir(view.getContext(), "wallet/images"), Integer.toHexString(url.hashCode()))
                : null;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = load(url, diskFile, options);
                // A failed download or undecodable data ends here quietly, and the view keeps
                // whatever it showed.
                if (bitmap == null) {
                    return;
                }
                if (options.cacheInMemory) {
                    memoryCache.put(url, bitmap);
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (url.equals(view.getTag(R.id.wallet_image_url))) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private Bitmap load(String url, File diskFile, ImageOptions options) {
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inPreferredConfig = options.bitmapConfig;
        try {
            // An existing file is decoded with no network call; the delete below keeps only fully
            // copied downloads on disk.
            if (diskFile != null && diskFile.exists()) {
                return BitmapFactory.decodeFile(diskFile.getPath(), decode);
            }
            URLConnection connection = new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(30000);
            InputStream in = connection.getInputStream();
            try {
                if (diskFile == null) {
                    return BitmapFactory.decodeStream(in, null, decode);
                }
                diskFile.getParentFile().mkdirs();
                FileOutputStream out = new FileOutputStream(diskFile);
                boolean complete = false;
                try {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                    complete = true;
                } finally {
                    out.close();
                    // If a read or write throws, the partial file is removed after closing. The
                    // next call then downloads again instead of decoding a cut-off file.
                    if (!complete) {
                        diskFile.delete();
                    }
                }
                return BitmapFactory.decodeFile(diskFile.getPath(), decode);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            AppLog.e(TAG, url + ": " + e);
            return null;
        }
    }
}
