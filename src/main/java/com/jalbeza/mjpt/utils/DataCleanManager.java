/*
 * Recursively deletes everything inside the app's internal and external cache directories while
 * keeping the two directories themselves.
 */
package com.jalbeza.mjpt.utils;

import android.content.Context;

import java.io.File;

/**
 * 清除缓存
 */
public class DataCleanManager {

    /**
     * 删除内部和外部缓存目录里的所有文件
     */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    private static void deleteDir(File dir) {
        // A null external cache directory, or a plain file, gives null here and ends that branch.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Children are deleted first, so each subdirectory is already empty when its own
            // delete runs.
            deleteDir(file);
            file.delete();
        }
    }
}
