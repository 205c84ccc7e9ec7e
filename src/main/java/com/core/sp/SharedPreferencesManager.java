/*
 * Keeps one manager per name in a static map, guarded by the class lock, and each manager holds
 * the application context. Values are written with toString and read back with getString, so
 * getParam returns a String (or null) whatever type was stored; setParam(f, "n", 5) reads back as
 * "5".
 */
package com.core.sp;

import android.content.Context;

import java.util.HashMap;

/**
 * Values kept as strings in named SharedPreferences files.
 */
public class SharedPreferencesManager {
    private static final HashMap<String, SharedPreferencesManager> instances = new HashMap<>();

    private final Context context;

    private SharedPreferencesManager(Context context) {
        this.context = context;
    }

    /**
     * One manager per name.
     */
    public static synchronized SharedPreferencesManager getInstance(Context context, String name) {
        SharedPreferencesManager manager = instances.get(name);
        if (manager == null) {
            // The application context is stored so that no Activity passed in is held by the
            // static map.
            manager = new SharedPreferencesManager(context.getApplicationContext());
            instances.put(name, manager);
        }
        return manager;
    }

    public void setParam(String fileName, String key, Object value) {
        // apply writes asynchronously, and a null value makes putString remove the key.
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit()
                .putString(key, value == null ? null : value.toString()).apply();
    }

    public Object getParam(String fileName, String key, Object defaultValue) {
        // Values stored with putString read back as String; the default is turned into a String
        // too, so a default of 0 comes back as "0".
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
                .getString(key, defaultValue == null ? null : defaultValue.toString());
    }
}
