/*
 * Stand-in for com.youth.banner.loader.ImageLoader (the Banner library, 1.x), which no registry
 * here serves. Own code written from its callers: the Banner asks it for each page's view and then
 * has it show that page's item in the view.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /**
     * Shows the banner item {@code path} (whatever the caller put in the banner's list) in the
     * view that {@link #createImageView(Context)} made.
     */
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /**
     * Makes the view for one banner page; a plain ImageView unless overridden.
     */
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
