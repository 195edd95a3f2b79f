/*
 * Stand-in for com.youth.banner.listener.OnBannerListener of the youth banner library 1.4.x.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    /** A click on the page showing item {@code position} of the images. */
    void OnBannerClick(int position);
}
