/*
 * Holds one preconfigured Gson instance for the whole app.
 */
package com.pridarel.swlx.android.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Gson 实例
 */
public class GsonUtil {
    /**
     * serializeNulls writes null fields as null instead of omitting them, and disableHtmlEscaping
     * leaves <, > and & unescaped.
     */
    private static final Gson GSON = new GsonBuilder()
            .serializeNulls()
            .disableHtmlEscaping()
            .create();

    public static Gson buildGson() {
        return GSON;
    }
}
