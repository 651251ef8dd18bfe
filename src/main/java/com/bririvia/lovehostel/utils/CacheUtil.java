/*
 * Measures and empties the app's internal cache directory, and the external one when external
 * storage is mounted. Sizes are summed recursively and formatted as text. Clearing removes
 * everything inside each directory but keeps the directories themselves.
 */
package com.bririvia.lovehostel.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * 缓存大小与清除（内部缓存目录和外部缓存目录）
 */
public class CacheUtil {

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    /**
     * Size in bytes, computed recursively. A null or missing path counts 0, and a directory that
     * listFiles cannot read counts 0 for its contents.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Depth-first: a child's contents are removed before the child itself, because File.delete
     * fails on a non-empty directory. A failed delete is ignored and the loop goes on.
     */
    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteContents(child);
                child.delete();
            }
        }
    }

    /**
     * 格式化为 KB/MB/GB，保留一位小数
     */
    private static String getFormatSize(long size) {
        // Example: 1,572,864 bytes is 1536.0 KB, which is not below 1024, so the result is 1.5MB.
        // Locale.US keeps a dot as the decimal separator.
        double kb = size / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.US, "%.1fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.US, "%.1fMB", mb);
        }
        return String.format(Locale.US, "%.1fGB", mb / 1024);
    }
}
