/*
 * Loads images into ImageViews through Glide and downloads question media files in the background.
 * Path helpers in StringUtils give each URL a path or a file. loadGifImage plays a GIF directly
 * when a file exists at that path. downloadFileData fetches missing files one by one on a single
 * worker thread, writes each through a temporary file and shares one lazily created OkHttp client.
 */
package com.pridarel.swlx.android.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pridarel.swlx.android.interfaces.OnDownLoadListener;
import com.pridarel.swlx.android.net.Api;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 图片加载与题目素材下载
 */
public class BindingUtils {
    /**
     * Created on the first download and reused by every later one; the synchronized getter guards
     * it.
     */
    private static OkHttpClient downloadClient;

    /**
     * 加载图片，model 为地址或资源id
     */
    public static void loadImage(Context context, ImageView imageView, Object model) {
        Glide.with(context).load(model).into(imageView);
    }

    public static void loadImage(Context context, ImageView imageView, Object model, int placeholder, int error) {
        Glide.with(context).load(model)
                .apply(new RequestOptions().placeholder(placeholder).error(error))
                .into(imageView);
    }

    /**
     * Same as the five-argument loadImage.
     */
    public static void loadImg(Context context, ImageView imageView, Object model, int placeholder, int error) {
        loadImage(context, imageView, model, placeholder, error);
    }

    public static void loadCenterCropImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(StringUtils.getLocalOrNetPath(context, url))
                .apply(new RequestOptions().centerCrop())
                .into(imageView);
    }

    /**
     * 优先加载已下载的本地文件
     */
    public static void loadLocalImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(StringUtils.getLocalOrNetPath(context, url)).into(imageView);
    }

    /**
     * 加载 gif：已下载时直接播放本地文件，否则交给 Glide
     */
    public static void loadGifImage(Context context, GifImageView imageView, String url) {
        String path = StringUtils.getLocalOrNetPath(context, url);
        // The GIF is decoded straight from disk when a file exists at the path; if GifDrawable
        // fails to read it, Glide gets the same path instead.
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            try {
                imageView.setImageDrawable(new GifDrawable(path));
                return;
            } catch (IOException ignored) {
            }
        }
        Glide.with(context).load(path).into(imageView);
    }

    /**
     * 在后台线程下载所有未下载的文件到 PathUtil 目录，全部结束后(含失败)在该线程回调 completed
     */
    public static void downloadFileData(Context context, List<String> urls, OnDownLoadListener listener) {
        // The worker keeps only the application context, not the one passed in.
        final Context appContext = context.getApplicationContext();
        // LinkedHashSet drops duplicate URLs but keeps them in first-seen order, and the copy
        // means later changes to the caller's list don't reach the thread.
        final List<String> list = new ArrayList<>(new LinkedHashSet<>(urls));
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (String url : list) {
                    // Empty entries and anything not starting with "http" are skipped.
                    if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
                        continue;
                    }
                    File file = StringUtils.getLocalFile(appContext, url);
                    // Files already on disk are not downloaded again, so running the method again
                    // only fetches what is missing.
                    if (!file.exists()) {
                        download(url, file);
                    }
                }
                if (listener != null) {
                    // Called once after every URL has been tried, whether or not each download
                    // succeeded, and on the worker thread rather than the main thread.
                    listener.completed();
                }
            }
        }, "download-file-data").start();
    }

    private static synchronized OkHttpClient getDownloadClient() {
        if (downloadClient == null) {
            downloadClient = Api.createClient(60);
        }
        return downloadClient;
    }

    private static void download(String url, File file) {
        // Data goes to a sibling .tmp file first, so an interrupted download never leaves a
        // partial file at the final path, where the existence check would treat it as done.
        File temp = new File(file.getPath() + ".tmp");
        Request request = new Request.Builder().url(url).build();
        try (Response response = getDownloadClient().newCall(request).execute()) {
            // A reply that is not successful, or has no body, only logs and returns;
            // try-with-resources still closes the response.
            if (!response.isSuccessful() || response.body() == null) {
                LogUtils.i("download failed: " + url + " " + response.code());
                return;
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            // If the rename fails, the temporary copy is removed and the final file stays missing.
            if (!temp.renameTo(file)) {
                temp.delete();
            }
        } catch (IOException e) {
            // On a network or disk error, the partial temporary file is deleted.
            LogUtils.i("download failed: " + url + " " + e);
            temp.delete();
        }
    }
}
