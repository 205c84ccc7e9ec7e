/*
 * Lazily builds a single process-wide holder for the download directory. It prefers the app's
 * external files directory and falls back to internal storage when that is null, creating the
 * directory if it does not exist.
 */
package com.pridarel.swlx.android.util;

import android.content.Context;

import java.io.File;

/**
 * 下载文件的保存目录
 */
public class PathUtil {
    private static PathUtil instance;
    private final File filePath;

    private PathUtil(Context context) {
        File dir = context.getExternalFilesDir("download");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        filePath = dir;
    }

    public static synchronized PathUtil getInstance(Context context) {
        if (instance == null) {
            // The directory is resolved only on the first call; contexts passed in later calls are
            // ignored.
            instance = new PathUtil(context.getApplicationContext());
        }
        return instance;
    }

    public File getFilePath() {
        return filePath;
    }
}
