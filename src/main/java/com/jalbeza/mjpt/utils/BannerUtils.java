/*
 * Fills a Banner view with image addresses, turns on auto play and starts it. The list overload
 * also opens a web page for the tapped banner, while the array overload only shows images. A
 * private loader chooses between two GlideUtil methods by a flag fixed when the loader is built.
 */
package com.jalbeza.mjpt.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.jalbeza.mjpt.activity.MyWebViewActivity;
import com.jalbeza.mjpt.bean.BannerBean;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 轮播图：填充图片、自动播放、点击跳转
 */
public class BannerUtils {

    private final Context context;

    public BannerUtils(Context context) {
        this.context = context;
    }

    /**
     * 首页轮播图，点击打开该图对应的网页
     */
    public void setBannerData(Banner banner, List<BannerBean> banners) {
        List<String> covers = new ArrayList<>();
        // Covers are added in list order, so a banner position equals the index into banners that
        // the click handler uses.
        for (BannerBean bean : banners) {
            covers.add(bean.cover);
        }
        // The listener keeps a reference to banners, so changing that list later shifts which item
        // a tap opens.
        banner.setImages(covers)
                .setImageLoader(new GlideImageLoader(true))
                .isAutoPlay(true)
                .setOnBannerListener(position -> openBanner(banners.get(position)))
                .start();
    }

    /**
     * 图片地址轮播（商品相册），isNetwork 为 true 时是服务器上的图片，否则是本地图片
     */
    public void setBannerData(Banner banner, String[] imageUrls, boolean isNetwork) {
        banner.setImages(Arrays.asList(imageUrls))
                .setImageLoader(new GlideImageLoader(isNetwork))
                .isAutoPlay(true)
                .start();
    }

    private void openBanner(BannerBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("type", "banner");
        bundle.putString("url", bean.url);
        Intent intent = new Intent(context, MyWebViewActivity.class);
        intent.putExtras(bundle);
        // No new-task flag is added, so the context given to the constructor needs to be an
        // Activity for this start to succeed.
        context.startActivity(intent);
    }

    private static class GlideImageLoader extends ImageLoader {
        private final boolean isNetwork;

        GlideImageLoader(boolean isNetwork) {
            this.isNetwork = isNetwork;
        }

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // True sends the path to loadImage and false sends it to loadLocationImage. The path
            // object is passed on unchanged.
            if (isNetwork) {
                GlideUtil.loadImage(context, path, imageView);
            } else {
                GlideUtil.loadLocationImage(context, path, imageView);
            }
        }
    }
}
