/*
 * Writes info logs under one tag, but only while debug mode is on.
 */
package com.pridarel.swlx.android.util;

import android.util.Log;

/**
 * 日志，仅调试时输出
 */
public class LogUtils {
    private static final String TAG = "swlx";
    /**
     * Off by default, so nothing is logged until setDebug(true) is called.
     */
    private static boolean debug = false;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void i(String msg) {
        if (debug) {
            // String.valueOf turns a null message into "null".
            Log.i(TAG, String.valueOf(msg));
        }
    }
}
