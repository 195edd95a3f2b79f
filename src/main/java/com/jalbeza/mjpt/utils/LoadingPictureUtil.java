/*
 * Prepares photos for display. ImageCompress shrinks a bitmap to fit a fixed pixel box,
 * getImageFile names a file in the app's private files directory from a view's id, and setupPhoto
 * writes a bitmap there as JPEG before showing it in the view.
 */
package com.jalbeza.mjpt.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class LoadingPictureUtil {
    //图片压缩
    public static Bitmap ImageCompress(Bitmap bitmap) {
        Matrix matrix = new Matrix();

        // Side limit of about 252.98 pixels, the square root of 64000.
        double max = Math.sqrt(64000.0);
        if (bitmap.getWidth() > max || bitmap.getHeight() > max) {
            // The smaller ratio keeps both sides within the limit at the original aspect: 1000x500
            // scales by about 0.253 to about 253x126.
            float scaleWidth = (float) Math.min(max / bitmap.getWidth(),
                    max / bitmap.getHeight());
            matrix.postScale(scaleWidth, scaleWidth);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
        } else {
            // A bitmap already within the limit is returned as the same object, not a copy.
            return bitmap;
        }
    }

    //获取图片对应的本地文件
    public static File getImageFile(ImageView imageView, Context context) {
        int i = imageView.getId();
        // One file per view id, so saving again for the same view overwrites the earlier image.
        return new File(context.getFilesDir(), String.format("%d.jpg", i));
    }

    //配置相片
    public static void setupPhoto(Bitmap bitmap, ImageView imageView, File file) {
        // 保存到本地文件
        FileOutputStream fos = null;
        try {
            try {
                fos = new FileOutputStream(file);
                // Full-quality JPEG. Only a failure to open the file is caught; the finally block
                // closes the stream either way.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {

            }
        }

        // The bitmap is shown even when it could not be written.
        imageView.setImageBitmap(bitmap);
    }
}
