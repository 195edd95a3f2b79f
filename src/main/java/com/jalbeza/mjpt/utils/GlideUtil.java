/*
 * Wraps Glide so that views can load remote and local images with one call. loadHtImage runs the
 * path through addHtIP, and every loadImage overload runs it through addDefaultIP. Those two
 * prefix a base URL onto relative paths and pass full URLs through unchanged; loadLocationImage
 * and pathToBitmap hand the model to Glide as is. Most calls share one static RequestOptions with
 * centre crop, full disk caching and the banner image as placeholder and error. Overloads taking a
 * resId or caller options replace that set. pathToBitmap loads synchronously and returns the
 * Bitmap instead of filling a view.
 */
package com.jalbeza.mjpt.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.jalbeza.mjpt.R;

import java.util.concurrent.ExecutionException;

/**
 * glide 图片加载管理工具类
 */

public class GlideUtil {

    /**
     * The error drawable is the same banner image as the placeholder, so a failed load looks like
     * one still pending.
     */
    private static RequestOptions mRequestOptions = new RequestOptions()
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.mipmap.bg_default_banner)
            .error(R.mipmap.bg_default_banner);

    private static DrawableTransitionOptions mDrawableTransitionOptions = new DrawableTransitionOptions().crossFade(800);

    /**
     * Empty input gives "". Any URL containing "http" anywhere, https included, is returned as is;
     * anything else gets this base prefixed.
     */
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
        Glide.with(context).load(addHtIP(url)).apply(mRequestOptions).into(imageView);
    }

    public static void loadHtImage(Context context, String url, @DrawableRes int resId, ImageView imageView) {
        // These options replace the shared set, so the view shows resId while loading and has no
        // error drawable.
        Glide.with(context).load(addHtIP(url)).apply(new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(resId)).into(imageView);
    }

    public static void loadImage(Context context, Object url, ImageView imageView) {
        // The model is cast to String, so passing any other type throws ClassCastException.
        Glide.with(context).load(addDefaultIP((String) url)).apply(mRequestOptions).into(imageView);
    }

    public static void loadImage(Fragment fragment, Object url, ImageView imageView) {
        Glide.with(fragment).load(addDefaultIP((String) url)).apply(mRequestOptions).into(imageView);
    }

    public static void loadImage(Context context, Object url, int resId, ImageView imageView) {
        Glide.with(context).load(addDefaultIP((String) url)).apply(new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(resId)).into(imageView);
    }

    public static void loadImage(Fragment fragment, Object url, int resId, ImageView imageView) {
        Glide.with(fragment).load(addDefaultIP((String) url)).apply(new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(resId)).into(imageView);
    }

    public static void loadImage(Context context, Object url, RequestOptions mRequestOptions, ImageView imageView) {
        // Decodes as a Bitmap and uses only the caller's options, none of the shared defaults.
        Glide.with(context).asBitmap().load(addDefaultIP((String) url)).apply(mRequestOptions).into(imageView);
    }

    public static void loadLocationImage(Context context, Object url, ImageView imageView) {
        // No prefix is added, so the model can be a File, Uri, resource id or full path, as Glide
        // accepts.
        Glide.with(context).asBitmap().load(url).apply(mRequestOptions).into(imageView);
    }

    public static void loadLocationImage(Context context, Object url, RequestOptions mRequestOptions, ImageView imageView) {
        Glide.with(context).asBitmap().load(url).apply(mRequestOptions).into(imageView);
    }

    public static void loadImage(Fragment fragment, Object url, RequestOptions mRequestOptions, ImageView imageView) {
        Glide.with(fragment).load(addDefaultIP((String) url)).apply(mRequestOptions).into(imageView);
    }

    public static void loadImage(Context context, Object url, SimpleTarget simpleTarget) {
        // The SimpleTarget receives the loaded resource instead of a view.
        Glide.with(context).load(addDefaultIP((String) url)).apply(mRequestOptions).into(simpleTarget);
    }

    public static void loadImage(Fragment fragment, Object url, SimpleTarget simpleTarget) {
        Glide.with(fragment).load(addDefaultIP((String) url)).apply(mRequestOptions).into(simpleTarget);
    }

    public static void loadImage(Context context, Object url, RequestListener requestListener, ImageView imageView) {
        // The listener is told of load success or failure, as well as the image reaching the view.
        Glide.with(context).load(addDefaultIP((String) url)).apply(mRequestOptions).listener(requestListener).into(imageView);
    }

    public static void loadImage(Fragment fragment, Object url, RequestListener requestListener, ImageView imageView) {
        Glide.with(fragment).load(addDefaultIP((String) url)).apply(mRequestOptions).listener(requestListener).into(imageView);
    }

    /**
     * @param imagePath
     * @description 根据图片路径获取bitmap
     */
    @Nullable
    public static Bitmap pathToBitmap(Context mCon, String imagePath) {
        try {
            // submit(...).get() blocks until a 250x250 bitmap is decoded. Glide rejects this
            // blocking get on the main thread.
            return Glide.with(mCon)
                    .asBitmap()
                    .load(imagePath)
                    .submit(250, 250)
                    .get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        // Reached after an interruption or a failed load.
        return null;
    }
}
