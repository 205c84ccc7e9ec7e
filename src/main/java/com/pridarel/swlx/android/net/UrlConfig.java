package com.pridarel.swlx.android.net;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 全局配置
 */
public class UrlConfig {
    /**
     * true: 公版（机构由登录选择）；false: 定制版（固定机构 sOrg）
     */
    public static boolean versionPublic = true;
    /**
     * 定制版的机构id
     */
    public static String sOrg = "1";
    /**
     * 调试模式，来自系统属性 swlx.debug；调试模式下网校SDK沿用已保存的服务器地址
     */
    public static boolean IsDebug = Boolean.getBoolean("swlx.debug");
    public static String buglyAppId = "YOUR_BUGLY_APP_ID";
    /**
     * 屏幕宽度(px)，启动页写入
     */
    public static int width;
    /**
     * 当前日志类型：0 默认，4 答题，5 回放
     */
    public static int logType = 0;
    /**
     * 选项网页是否需要重新加载
     */
    public static boolean isWebRefresh = true;
    public static boolean logout = false;
    public static boolean isLogin = false;

    /**
     * 接口服务器地址（scheme://host[:port]），来自系统属性 swlx.api.base；
     * 未设置时按接口中写的地址访问
     */
    public static final String API_BASE_PROPERTY = "swlx.api.base";

    /**
     * 接口中用到的服务器域名：本应用的，及微信授权的
     */
    public static final Set<String> APP_HOSTS = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "backend.example", "mobile.example", "storage.example", "api.weixin.qq.com")));

    public static String getApiBase() {
        String base = System.getProperty(API_BASE_PROPERTY);
        return TextUtils.isEmpty(base) ? null : base;
    }
}
