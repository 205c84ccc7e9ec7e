/*
 * Stores and reads a uid, a basic-URLs JSON string and a usable-IP JSON string through one lazily
 * created instance. The instance wraps a SharedPreferencesManager opened with the application
 * context and SHAREPRE_PASSWORD, and every key is kept under the SHARE_PRE_NAME store. Each read
 * falls back to "" when nothing is stored.
 */
package com.core.sp;

import android.content.Context;

public class PreferencesManager {
    /**
     * Created on the first getInstance call; later calls return it and ignore their context
     * argument.
     */
    private static PreferencesManager sPManager = null;
    private SharedPreferencesManager sPreferencesManager = null;

    private static final String TAG = "SharedPreferencesUtilsManager";
    private static final String SHARE_PRE_NAME = "singsound_sdk";
    private static final String SHARE_AUTH = "singsound_auth";

    private static final String SHAREPRE_PASSWORD = "singsound_sdk_ps";
    private PreferencesManager(Context context) {
        if (this.sPreferencesManager == null) {
            // The wrapper gets the application context, so it does not hold on to the caller's
            // context.
            this.sPreferencesManager = SharedPreferencesManager.getInstance(context.getApplicationContext(), SHAREPRE_PASSWORD);
        }
    }

    public static PreferencesManager getInstance(Context context) {
        if (sPManager == null) sPManager = new PreferencesManager(context);
        return sPManager;
    }

    public void clearUsableIpJson() {
        // Writes "" instead of removing the key, so readUsableIpJson afterwards returns "", the
        // same as if nothing had been written.
        sPreferencesManager.setParam(SHARE_PRE_NAME, "usable_ip", "");
    }

    public void writeUid(String uid) {
        sPreferencesManager.setParam(SHARE_PRE_NAME, "uid", uid);
    }

    public String readUid() {
        return (String) sPreferencesManager.getParam(SHARE_PRE_NAME, "uid", "");
    }

    public void writeBasicUrlsJson(String json) {
        sPreferencesManager.setParam(SHARE_PRE_NAME, "basic_urls", json);
    }

    public String readBasicUrlsJson() {
        return (String) sPreferencesManager.getParam(SHARE_PRE_NAME, "basic_urls", "");
    }

    public void writeUsableIpJson(String json) {
        sPreferencesManager.setParam(SHARE_PRE_NAME, "usable_ip", json);
    }

    public String readUsableIpJson() {
        return (String) sPreferencesManager.getParam(SHARE_PRE_NAME, "usable_ip", "");
    }
}
