/*
 * String helpers for phone validation and masking, for wrapping an HTML fragment into a
 * phone-width page, and for mapping a download URL to its saved copy under PathUtil's directory
 * when that copy exists.
 */
package com.pridarel.swlx.android.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtils {
    /**
     * Eleven digits: a leading 1, a second digit from 3 to 9, then nine more; the anchors reject
     * partial matches.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 11位手机号(可含空格)
     */
    public static boolean isPhone(String phone) {
        if (phone == null) {
            return false;
        }
        // Only ASCII spaces are removed before matching, so "138 1234 5678" passes but hyphens or
        // a +86 prefix do not.
        return PHONE.matcher(phone.replaceAll(" ", "")).matches();
    }

    /**
     * 隐藏中间四位：13812345678 → 138****5678
     */
    public static String replaceMobile(String mobile) {
        if (mobile == null || mobile.length() < 11) {
            return mobile;
        }
        // Keeps the first three characters and everything from index 7 on. A longer string keeps
        // all its trailing characters, and one shorter than 11 comes back unmasked.
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /**
     * 把题目的 html 片段包成适配手机宽度的完整页面
     */
    public static String getWebUrl(String content) {
        // A null fragment becomes an empty body.
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,maximum-scale=1.0,user-scalable=no\">"
                + "<style>body{margin:0;padding:0;font-size:16px;color:#333333;word-wrap:break-word;}"
                + "img{max-width:100%;height:auto;}</style></head><body>"
                + (content == null ? "" : content)
                + "</body></html>";
    }

    /**
     * 已下载到本地的文件返回本地路径，否则返回原地址
     */
    public static String getLocalOrNetPath(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        File file = getLocalFile(context, url);
        // The local path is used only when the file already exists; otherwise the URL comes back
        // unchanged.
        return file.exists() ? file.getPath() : url;
    }

    /**
     * 下载地址对应的本地文件：保存目录 + 地址最后一段
     */
    static File getLocalFile(Context context, String url) {
        // The suffix keeps its leading slash; for example, a URL ending in /a/b.mp3 maps to the
        // download directory plus /b.mp3.
        return new File(PathUtil.getInstance(context).getFilePath().getPath() + url.substring(url.lastIndexOf("/")));
    }
}
