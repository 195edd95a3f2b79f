/*
 * Stand-in for com.youth.banner.loader.ImageLoader of the youth banner library 1.4.x: the app's
 * subclass loads one banner item into the ImageView of its page.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /** Shows the item {@code path} (as given to Banner.setImages) in {@code imageView}. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /** Makes the view of one page. */
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
