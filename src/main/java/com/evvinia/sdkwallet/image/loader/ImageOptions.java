/*
 * Holds per-call loading options as package-visible final fields, set once from
 * ImageOptionsBuilder. ImageLoader2 reads cacheInMemory, cacheOnDisk, scaleType and bitmapConfig.
 * Unset booleans are false, scaleType is null, and bitmapConfig defaults to ARGB_8888.
 */
package com.evvinia.sdkwallet.image.loader;

import android.graphics.Bitmap;

/**
 * How ImageLoader2 loads one image: caches, fitting and bitmap format.
 */
public class ImageOptions {
    final boolean cacheInMemory;
    final boolean cacheOnDisk;
    final ImageConfig.ScaleType scaleType;
    final Bitmap.Config bitmapConfig;
    final boolean considerExif;

    private ImageOptions(ImageOptionsBuilder b) {
        cacheInMemory = b.cacheInMemory;
        cacheOnDisk = b.cacheOnDisk;
        scaleType = b.scaleType;
        bitmapConfig = b.bitmapConfig;
        considerExif = b.considerExif;
    }

    public static class ImageOptionsBuilder {
        private boolean cacheInMemory;
        private boolean cacheOnDisk;
        private ImageConfig.ScaleType scaleType;
        private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
        private boolean considerExif;

        public ImageOptionsBuilder cacheInMemory(boolean cache) {
            cacheInMemory = cache;
            return this;
        }

        public ImageOptionsBuilder cacheOnDisk(boolean cache) {
            cacheOnDisk = cache;
            return this;
        }

        /**
         * Left null, the view's own scale type stays unchanged. ImageLoader2 acts only on
         * EXACTLY_STRETCHED, which sets FIT_XY.
         */
        public ImageOptionsBuilder scaleType(ImageConfig.ScaleType type) {
            scaleType = type;
            return this;
        }

        /**
         * Passed to BitmapFactory as the preferred decode format, for both disk and network
         * decoding.
         */
        public ImageOptionsBuilder bitmapConfig(Bitmap.Config config) {
            bitmapConfig = config;
            return this;
        }

        public ImageOptionsBuilder considerExif(boolean consider) {
            considerExif = consider;
            return this;
        }

        public ImageOptions build() {
            return new ImageOptions(this);
        }
    }
}
