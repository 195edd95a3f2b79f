package com.jalbeza.mjpt.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.c.b.i;
import com.bumptech.glide.c.d.c.c;
import com.bumptech.glide.c_2;
import com.bumptech.glide.f.a.d;
import com.bumptech.glide.f.f;
import com.bumptech.glide.f.g;
import com.jalbeza.mjpt.R;

import java.util.concurrent.ExecutionException;

/**
 * glide 图片加载管理工具类
 */

public class GlideUtil {

    private static g mRequestOptions = new g()
            .e()
            .b(i.a)
            .a(R.mipmap.bg_default_banner)
            .b(R.mipmap.bg_default_banner);

    private static c mDrawableTransitionOptions = new c().a(800);

    public static String addHtIP(String url) {
        if (StringUtils.isEmpty(url)) {
            return "";
        }
        if (url.contains("http")) {
            return url;
        }
        return "http://htapi.service.example/" + url;
    }

    public static String addDefaultIP(String url) {
        if (StringUtils.isEmpty(url)) {
            return "";
        }
        if (url.contains("http")) {
            return url;
        }
        return "https://api.service.example/" + url;
    }

    public static void loadHtImage(Context context, String url, ImageView imageView) {
        c_2.b(context).a(addHtIP(url)).a(mRequestOptions).a(imageView);
    }

    public static void loadHtImage(Context context, String url, @DrawableRes int resId, ImageView imageView) {
        c_2.b(context).a(addHtIP(url)).a(new g()
                .e()
                .b(i.a)
                .a(resId)).a(imageView);
    }

    public static void loadImage(Context context, Object url, ImageView imageView) {
        c_2.b(context).a(addDefaultIP((String) url)).a(mRequestOptions).a(imageView);
    }

    public static void loadImage(Fragment fragment, Object url, ImageView imageView) {
        c_2.a(fragment).a(addDefaultIP((String) url)).a(mRequestOptions).a(imageView);
    }

    public static void loadImage(Context context, Object url, int resId, ImageView imageView) {
        c_2.b(context).a(addDefaultIP((String) url)).a(new g()
                .e()
                .b(i.a)
                .a(resId)).a(imageView);
    }

    public static void loadImage(Fragment fragment, Object url, int resId, ImageView imageView) {
        c_2.a(fragment).a(addDefaultIP((String) url)).a(new g()
                .e()
                .b(i.a)
                .a(resId)).a(imageView);
    }

    public static void loadImage(Context context, Object url, g mRequestOptions, ImageView imageView) {
        c_2.b(context).c().a(addDefaultIP((String) url)).a(mRequestOptions).a(imageView);
    }

    public static void loadLocationImage(Context context, Object url, ImageView imageView) {
        c_2.b(context).c().a(url).a(mRequestOptions).a(imageView);
    }

    public static void loadLocationImage(Context context, Object url, g mRequestOptions, ImageView imageView) {
        c_2.b(context).c().a(url).a(mRequestOptions).a(imageView);
    }

    public static void loadImage(Fragment fragment, Object url, g mRequestOptions, ImageView imageView) {
        c_2.a(fragment).a(addDefaultIP((String) url)).a(mRequestOptions).a(imageView);
    }

    public static void loadImage(Context context, Object url, d simpleTarget) {
        c_2.b(context).a(addDefaultIP((String) url)).a(mRequestOptions).a(simpleTarget);
    }

    public static void loadImage(Fragment fragment, Object url, d simpleTarget) {
        c_2.a(fragment).a(addDefaultIP((String) url)).a(mRequestOptions).a(simpleTarget);
    }

    public static void loadImage(Context context, Object url, f requestListener, ImageView imageView) {
        c_2.b(context).a(addDefaultIP((String) url)).a(mRequestOptions).a(requestListener).a(imageView);
    }

    public static void loadImage(Fragment fragment, Object url, f requestListener, ImageView imageView) {
        c_2.a(fragment).a(addDefaultIP((String) url)).a(mRequestOptions).a(requestListener).a(imageView);
    }

    /**
     * @param imagePath
     * @description 根据图片路径获取bitmap
     */
    @Nullable
    public static Bitmap pathToBitmap(Context mCon, String imagePath) {
        try {
            return c_2.b(mCon)
                    .c()
                    .a(imagePath)
                    .a(250, 250)
                    .get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }
}
