/*
 * Stand-in for com.luck.picture.lib.PictureSelectionModel of PictureSelector 2.x: the picker's
 * options and forResult. Instead of showing a picker screen it takes the newest image files of the
 * public pictures folder (Environment.getExternalStoragePublicDirectory(DIRECTORY_PICTURES)) and
 * delivers them to the activity's onActivityResult with the request code given, RESULT_OK, or
 * RESULT_CANCELED when the folder holds no image (as if the user backed out).
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

public class PictureSelectionModel {
    private static final String TAG = "PictureSelector";

    private final Activity activity;
    private final boolean camera;
    private boolean compress;
    private int maxSelectNum = 9;
    private int selectionMode = PictureConfig.MULTIPLE;

    PictureSelectionModel(Activity activity, boolean camera) {
        this.activity = activity;
        this.camera = camera;
    }

    /** Whether each picked image gets a compressed copy in compressPath. */
    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /** Columns of the picker grid; there is no grid here. */
    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    /** Picks and delivers the result to onActivityResult(requestCode, ...) on the main thread. */
    public void forResult(int requestCode) {
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .listFiles(f -> f.isFile() && f.getName().toLowerCase().matches(".*\\.(jpe?g|png|webp|bmp|gif)"));
        if (files == null) {
            files = new File[0];
        }
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        int count = camera || selectionMode == PictureConfig.SINGLE ? 1 : maxSelectNum;
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < files.length && i < count; i++) {
            LocalMedia media = new LocalMedia(files[i].getPath());
            if (compress) {
                media.compressPath = compress(files[i]);
            }
            picked.add(media);
        }
        Intent data = new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked);
        int resultCode = picked.isEmpty() ? Activity.RESULT_CANCELED : Activity.RESULT_OK;
        new Handler(Looper.getMainLooper()).post(() -> deliver(requestCode, resultCode, data));
    }

    /** Re-encodes the image as JPEG in the cache folder; the original path if it cannot be decoded. */
    private String compress(File file) {
        File out = new File(activity.getCacheDir(), "compress_" + file.getName() + ".jpg");
        try (FileInputStream in = new FileInputStream(file); FileOutputStream os = new FileOutputStream(out)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null || !bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os)) {
                return file.getPath();
            }
            return out.getPath();
        } catch (IOException e) {
            Log.w(TAG, "compress " + file, e);
            return file.getPath();
        }
    }

    /** onActivityResult is protected, so the result is handed in through reflection. */
    private void deliver(int requestCode, int resultCode, Intent data) {
        try {
            Method method = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            method.setAccessible(true);
            method.invoke(activity, requestCode, resultCode, data);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
