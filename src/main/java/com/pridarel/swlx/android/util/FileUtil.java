/*
 * Checks whether the device's data partition has at least 200 MiB (209,715,200 bytes) available to
 * the app.
 */
package com.pridarel.swlx.android.util;

import android.os.Environment;
import android.os.StatFs;

/**
 * 存储空间
 */
public class FileUtil {
    /**
     * 上课所需的最小可用空间
     */
    private static final long MIN_FREE_BYTES = 200L * 1024 * 1024;

    /**
     * 数据分区可用空间是否足够
     */
    public static boolean getEnoughMemory() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        return statFs.getAvailableBytes() >= MIN_FREE_BYTES;
    }
}
