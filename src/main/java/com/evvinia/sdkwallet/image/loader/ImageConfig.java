package com.evvinia.sdkwallet.image.loader;

/**
 * How a loaded image is fitted into its view.
 */
public class ImageConfig {

    public enum ScaleType {
        /**
         * Stretched to fill the view exactly.
         */
        EXACTLY_STRETCHED
    }
}
