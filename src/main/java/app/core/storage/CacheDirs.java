package app.core.storage;

import android.content.Context;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

import app.cache.ProxyCache;

/**
 * The media cache folder and the one proxy cache that plays through it.
 */
public class CacheDirs {

    private static final String DIR_NAME = "video-cache";
    /** Complete files beyond this total are deleted, least recently used first. */
    private static final long MAX_CACHE_BYTES = 512L * 1024 * 1024;

    private static ProxyCache proxyCache;

    /**
     * Creates the folder and trims it to MAX_CACHE_BYTES. Unfinished downloads are kept so they
     * can resume.
     */
    public static void init(Context context) {
        File dir = getCacheDir(context);
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        long total = 0;
        for (File file : files) {
            if (file.getName().endsWith(ProxyCache.TEMP_SUFFIX)) {
                continue;
            }
            total += file.length();
            if (total > MAX_CACHE_BYTES) {
                file.delete();
            }
        }
    }

    /**
     * Drops the current proxy, so the next getProxy starts a new one with fresh connections.
     */
    public static void init() {
        shutdown();
    }

    public static File getCacheDir(Context context) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, DIR_NAME);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static synchronized ProxyCache getProxy(Context context) {
        if (proxyCache == null) {
            proxyCache = new ProxyCache(getCacheDir(context));
        }
        return proxyCache;
    }

    /**
     * Stops the proxy's server and downloads. Files already written stay in the folder.
     */
    public static synchronized void shutdown() {
        if (proxyCache != null) {
            proxyCache.shutdown();
            proxyCache = null;
        }
    }
}
