/*
 * Collects helpers for the class screens: Chinese numerals, duration and clock formatting,
 * keyboard detection, file sharing, and the flow that loads a lesson and opens its screen.
 * loadLessonData sends two GET requests, turns either failure into a JsonObject carrying an
 * "exception" key, and zips the pair into a Map. handleLessonData checks both results,
 * findSchedule picks the matching schedule from the list, and startLesson reads the command from
 * the schedule args to open the live class or the review screen with a WangXiaoConfig and intent
 * extras. The NBResultCallback hears onBefore at subscribe, then onSuccess or onFail.
 */
package com.jalrorix.wangxiao.anim;

import app.base.BaseActivity3;
import app.core.storage.CacheDirs;
import app.core.storage.naming.UrlFileNamer;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalrorix.wangxiao.ReviewActivity;
import com.jalrorix.wangxiao.WangXiaoActivity;
import com.jalrorix.wangxiao.base.WangXiaoConfig;
import com.jalrorix.wangxiao.bean.VsCacheEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import sdk.callback.NBResultCallback;

import support.namibox.commonlib.common.ApiHandler;
import support.namibox.share.callback.ShareCallback;
import support.jalrorix.tools.DateDeserializer;
import support.namibox.tools.QueryParamUtils;
import support.jalrorix.util.AppContextHolder;
import support.namibox.util.AppLogger;
import support.namibox.util.DisplayUtils;

public class LessonHelper {
    public static boolean isDebug;
    /**
     * Indexed by a digit's distance from the right end: the last digit takes the empty unit, the
     * one before it 十, and so on up to 十亿 for a ten-digit int.
     */
    private static String[] digitUnits = {"", "十", "百", "千", "万", "十万", "百万", "千万", "亿", "十亿", "百亿", "千亿", "万亿"};
    private static char[] chineseDigits = {'零', '一', '二', '三', '四',
            '五', '六', '七', '八', '九'};

    /**
     * Expects a non-negative int; a minus sign makes Integer.valueOf throw. A 1 in any position
     * but the last prints only its unit, so 12 gives 十二, 12345 gives 万二千三百四十五, and 0 alone gives
     * 零.
     */
    public static String toChineseNumber(int num) {
        String numStr = String.valueOf(num);
        char[] tempChar = numStr.toCharArray();
        int tempInt;
        String unit;
        // True means the digit just handled was non-zero; a lone 0 keeps the initial true and so
        // prints 零.
        boolean preZero = true;
        int length = tempChar.length;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            tempInt = Integer.valueOf("" + tempChar[i]);
            if (tempInt != 0) {
                unit = digitUnits[length - 1 - i];
                preZero = true;
            } else {
                if (length > 1){//多位数中的零
                    preZero = false;
                    unit = "零";
                }else{//一位数的零，无单位
                    unit = "";
                }
            }
            if (preZero) {
                if(i<length-1){
                    // Applies to every leading position, not only the tens: 105 starts with 百, not
                    // 一百.
                    if (tempInt == 1 && i != length - 1 && i <= 100) {//十百千(多位)中的"一"忽略
                        builder.append(unit);
                        continue;
                    }
                }

                builder.append(chineseDigits[tempInt]);
                builder.append(unit);
            } else {//多位数字，上一位不为0且数值大于100时添加零
                // A run of zeros prints a single 零 only when the digit before it is non-zero, the
                // number exceeds 100 and a non-zero digit follows: 105 gives 百零五, 1001 gives 千零一,
                // 100 gives 百, and 20 gives 二十.
                if ('0' != tempChar[i - 1] && num>100 && !numStr.substring(i).matches("0+")) {
                    builder.append(chineseDigits[tempInt]);
                }
            }
        }
        return builder.toString();
    }

    public static boolean isTablet(Context context){
        return DisplayUtils.isTablet(context);
    }

    /**
     * Turns seconds into 分/秒 text, adding 时 from one hour up: 125 gives 02分05秒, 3725 gives
     * 1时02分05秒.
     */
    public static String formatDurationCn(int duration) {
        if (duration < 3600) {
            int minutes = duration / 60;
            int seconds = duration % 60;
            return format("%1$02d分%2$02d秒", minutes, seconds);
        } else {
            int hours = duration / 3600;
            int minutes = (duration / 60) % 60;
            int seconds = duration % 60;
            return format("%1$d时%2$02d分%3$02d秒", hours, minutes, seconds);
        }
    }

    /**
     * Rounds seconds to whole minutes, up when the remainder exceeds 30 and down otherwise, and
     * always shows 00 seconds: 90 gives 01:00, 91 gives 02:00.
     */
    public static String formatMinutesRounded(int duration) {
        int h = duration % 60;
        // Rounding runs before the hour check, so 3599 becomes 3600 and prints 1:00:00.
        if (h > 30) {
            duration = duration - h + 60;
        }
        if (duration < 3600) {
            int minutes = duration / 60;
            int seconds = 0;
            return format("%02d:%02d", minutes, seconds);
        } else {
            int hours = duration / 3600;
            int minutes = (duration / 60) % 60;
            int seconds = 0;
            return format("%1$d:%2$02d:%3$02d", hours, minutes, seconds);
        }
    }

    /**
     * Unlike formatSeconds, pads the hours to two digits: 3725 gives 01:02:05 here and 1:02:05
     * there.
     */
    public static String formatDuration(int duration) {
        if (duration < 3600) {
            int minutes = duration / 60;
            int seconds = duration % 60;
            return format("%02d:%02d", minutes, seconds);
        } else {
            int hours = duration / 3600;
            int minutes = (duration / 60) % 60;
            int seconds = duration % 60;
            return format("%1$02d:%2$02d:%3$02d", hours, minutes, seconds);
        }
    }

    public static String formatSeconds(int duration) {//格式化时长（秒），不足1小时返回‘分:秒’，否则返回‘时:分:秒’，小时不补零
        if (duration < 3600) {
            int minutes = duration / 60;
            int seconds = duration % 60;
            return format("%02d:%02d", minutes, seconds);
        } else {
            int hours = duration / 3600;
            int minutes = (duration / 60) % 60;
            int seconds = duration % 60;
            return format("%1$d:%2$02d:%3$02d", hours, minutes, seconds);
        }
    }

    /**
     * Replaces a failed query_schedule_args request with a JsonObject holding only an "exception"
     * entry, so zip still emits and handleLessonData can detect the failure by that key.
     */
    private static JsonObject wrapScheduleError(Throwable throwable) throws Exception {
        JsonObject error = new JsonObject();
        error.addProperty("exception", throwable.toString());
        AppLogger.logExceptionWithTag("requestSchedule", throwable, "获取指定课程数据失败");
        return error;
    }

    public static String format(String format, Object... args) {
        return DisplayUtils.format(format, args);
    }

    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.US);

    /**
     * Turns epoch milliseconds into 24-hour HH:mm text in the default time zone.
     */
    public static String formatClockTime(long timestamp) {
        return timeFormat.format(new Date(timestamp));
    }

    public static void init(Context context) {
        CacheDirs.init(context);
    }

    public static boolean isKeyboardShown(Activity activity) {
        Rect rect = new Rect();
        //获取当前页面窗口的显示范围
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        DisplayMetrics displayMetrics = activity.getWindow().getDecorView().getResources().getDisplayMetrics();
        //窗口底部被遮挡的高度大于100dp，则说明键盘弹出
        return activity.getWindow().getDecorView().getBottom()-rect.bottom > 100* displayMetrics.density;
    }

    /**
     * Both requests run on the io scheduler and the result is handled on the main thread; the
     * returned Disposable lets the caller abandon the load.
     */
    public Disposable loadLessonData(final Context context, String uid, long scheduleId, String date, final int logo, final NBResultCallback callback) {
        String startTime = QueryParamUtils.encode(date);
        int maxCount = 30;
        // Asks for 30 days of schedules starting at the URL-encoded date; scheduleId goes into the
        // second URL unencoded.
        String url = DisplayUtils.format(AppContextHolder.getBaseUrl() + "btob/vschool_class/student_class_schedule?user_id=%s&start_at=%s&days=%d", uid, startTime, maxCount);
        // onErrorReturn on each request keeps one failure from ending the pair: zip receives a
        // marked JsonObject instead of an error.
        Observable<JsonObject> list = ApiHandler.getBaseApi().commonJsonGet(url).onErrorReturn(LessonHelper::wrapLessonListError);

        String url2 = AppContextHolder.getBaseUrl() + "btob/vschool_class/query_schedule_args?schedule_id=" + scheduleId;
        Observable<JsonObject> schedule = ApiHandler.getBaseApi().commonJsonGet(url2).onErrorReturn(LessonHelper::wrapScheduleError);
        // zip emits once, pairing the first result of each request into the Map that
        // handleLessonData reads.
        return Observable.zip(list, schedule, this::mergeScheduleData)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((d) -> LessonHelper.notifyLoading(callback, d))
                .subscribe((map) -> {
                    handleLessonData(scheduleId, context, logo, callback, map);
                }, (throwable) -> {
                    // Also receives anything thrown inside handleLessonData, such as a response
                    // without retcode or data, because the subscriber routes onNext failures to
                    // this handler.
                    notifyScheduleError(callback, throwable);
                });
    }

    private static JsonObject wrapLessonListError(Throwable throwable) throws Exception {
        JsonObject error = new JsonObject();
        error.addProperty("exception", throwable.toString());
        AppLogger.logExceptionWithTag("requestSchedule", throwable, "获取上课列表失败");
        return error;
    }

    /**
     * These keys must match the ones handleLessonData reads back.
     */
    private Map mergeScheduleData(JsonObject schedule_list, JsonObject schedule_info) throws Exception {
        Map map = new HashMap();
        map.put("schedule_list", schedule_list);
        map.put("schedule_info", schedule_info);
        return map;
    }

    private static void notifyLoading(NBResultCallback callback, Disposable disposable) throws Exception {
        if (callback != null) {
            callback.onBefore();
        }
    }

    /**
     * A failed or absent list gives 课程列表信息为空; a failed info request or no matching schedule gives
     * 指定课程信息为空; a retcode other than SUCC gives the server's description; otherwise the lesson
     * starts.
     */
    private void handleLessonData(long scheduleId, Context context, int logo, NBResultCallback callback, Map data) throws Exception {
        JsonObject schedule_list = (JsonObject) data.get("schedule_list");
        JsonObject schedule_info = (JsonObject) data.get("schedule_info");
        if (schedule_list != null && !schedule_list.has("exception")) {
            VsCacheEntity entity = findSchedule(schedule_list, scheduleId);
            if (schedule_info != null && !schedule_info.has("exception") && entity != null) {
                if (TextUtils.equals(schedule_info.get("retcode").getAsString(), "SUCC") && entity != null) {
                    // onSuccess follows even when startLesson returns early, for example on an
                    // empty video_url or an unknown command, since startLesson only logs those
                    // cases.
                    startLesson(context, entity, logo, schedule_info);
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    String description = schedule_info.get("description").getAsString();
                    AppLogger.errorWithTag("getLessonData", "获取指定课程信息失败：" + description);
                    if (callback != null) {
                        callback.onFail(new Throwable("指定课程信息为空：" + description));
                    }
                }
            } else {
                if (callback != null) {
                    callback.onFail(new Throwable("指定课程信息为空"));
                }
            }
        } else {
            if (callback != null) {
                callback.onFail(new Throwable("课程列表信息为空"));
            }
        }
    }

    private static void notifyScheduleError(NBResultCallback callback, Throwable throwable) throws Exception {
        AppLogger.logExceptionWithTag("requestSchedule", throwable, "获取课程列表报错");
        if (callback != null) {
            callback.onFail(throwable);
        }
    }

    /**
     * Returns null when retcode is not SUCC or no schedule carries scheduleId. break leaves only
     * the inner loop, so later days are still parsed and the last day holding that id wins.
     */
    private VsCacheEntity findSchedule(JsonObject schedule_list, long scheduleId) {
        VsCacheEntity entity = null;
        boolean succ = TextUtils.equals(schedule_list.get("retcode").getAsString(), "SUCC");
        if (succ) {
            Gson gson = new GsonBuilder().registerTypeAdapter(Timestamp.class, new DateDeserializer("yyyy-MM-dd HH:mm:ss")).create();
            JsonArray dateArray = schedule_list.get("data").getAsJsonObject().get("list").getAsJsonArray();
            for (JsonElement dateElement : dateArray) {
                String date = dateElement.getAsJsonObject().get("date").getAsString();
                JsonArray scheduleArray = dateElement.getAsJsonObject().get("schedules").getAsJsonArray();
                //遍历到指定课程scheduleId == schedule_id，获取上课信息
                for (JsonElement scheduleElement : scheduleArray) {
                    // Every schedule before the match is fully deserialized just to compare its
                    // id.
                    VsCacheEntity tempSchedule = gson.fromJson(scheduleElement, VsCacheEntity.class);
                    // The day's date lives on the enclosing list entry, not on each schedule, so
                    // it is copied onto the entity.
                    tempSchedule.date = date;
                    if (tempSchedule.schedule_id == scheduleId) {
                        AppLogger.debugWithTag("requestSchedule", "获取指定课程成功：" + scheduleElement);
                        entity = tempSchedule;
                        break;
                    }
                }
            }
            if (entity == null) {
                AppLogger.errorWithTag("requestSchedule", "没有找到指定的课程：" + scheduleId);
            }
        } else {
            String description = schedule_list.get("description").getAsString();
            AppLogger.errorWithTag("requestSchedule", "获取课程列表报错：" + description);
        }
        return entity;
    }

    /**
     * A null context or an empty video_url returns before any screen opens; enter_class_room opens
     * WangXiaoActivity, review_video opens ReviewActivity, and any other command is only logged.
     */
    public void startLesson(Context context, VsCacheEntity entity, int logo, JsonObject detail) {
        if (context == null) {
            AppLogger.errorWithTag("startLesson", "context is null");
            return;
        }
        AppLogger.logDebug("上课数据：" + detail.toString());
        JsonObject data = detail.get("data").getAsJsonObject();
        JsonObject dataArgs = data.get("args").getAsJsonObject();

        String command = dataArgs.get("command").getAsString();
        if (TextUtils.isEmpty(entity.video_url)) {
            AppLogger.errorWithTag("startLesson", "网校上课video_url 为空");
            return;
        }
        String videoUrl = toHttps(entity.video_url);
        // The HD variant is used only for review, and only when no cached file exists; the live
        // class always gets videoUrl.
        String video = videoUrl + "&vga=HD";
        String interactive = videoUrl;

        // Looks in the app cache directory under the name UrlFileNamer derives from the https URL.
        String filename = new UrlFileNamer().getFileName(videoUrl);
        File file = new File(CacheDirs.getCacheDir(AppContextHolder.getApplication()), filename);
        if (file.exists()) {
            //有缓存
            video = interactive;
        }
        if (TextUtils.equals("enter_class_room", command)) {
            // start_at, ws_url and http_urls are required; a missing key makes get return null and
            // the call throw, which reaches notifyScheduleError when called from loadLessonData.
            String start_at = dataArgs.get("start_at").getAsString();
            String ws_url = dataArgs.get("ws_url").getAsString();
            JsonObject http_urls = dataArgs.get("http_urls").getAsJsonObject();
            WangXiaoConfig wangXiaoConfig = new WangXiaoConfig();
            wangXiaoConfig.addFlag(1);
            wangXiaoConfig.removeFlag(2);
            wangXiaoConfig.removeFlag(4);
            wangXiaoConfig.removeFlag(8);
            // Schedule type 1 removes two more flags here and one more action from the more menu
            // below.
            if (entity.schedule_type == 1) {
                wangXiaoConfig.removeFlag(32);
                wangXiaoConfig.removeFlag(512);
            }
            wangXiaoConfig.removeFlag(4194304);
            wangXiaoConfig.removeFlag(67108864);
            wangXiaoConfig.removeFlag(134217728);
            wangXiaoConfig.removeFlag(268435456);
            wangXiaoConfig.removeFlag(16384);
            wangXiaoConfig.removeFlag(262144);
            wangXiaoConfig.removeScreenMode(2);
            wangXiaoConfig.removeScreenMode(4);
            wangXiaoConfig.addFlag(536870912);
            if (isTablet(context)) {
                wangXiaoConfig.setExerciseTextMode(1);
            } else {
                wangXiaoConfig.setExerciseTextMode(0);
            }
            if (DisplayUtils.isHighEndDevice()) {
                wangXiaoConfig.setDeviceLevel(1);
                wangXiaoConfig.setInterruptResultStyle(0);
            } else {
                wangXiaoConfig.setDeviceLevel(2);
                // Lower-end devices get interrupt result style 0 or 1 at random on each launch.
                wangXiaoConfig.setInterruptResultStyle(new Random().nextInt(2));
            }

            wangXiaoConfig.removeMoreAction(1);
            wangXiaoConfig.removeMoreAction(2);
            wangXiaoConfig.removeMoreAction(8);
            wangXiaoConfig.removeMoreAction(16);
            wangXiaoConfig.removeMoreAction(32);
            if (entity.schedule_type == 1) {
                wangXiaoConfig.removeMoreAction(4);
            }
            wangXiaoConfig.removeKehouButton(4);

            Intent intent = new Intent(context, WangXiaoActivity.class);
            intent.putExtra("start_at", start_at);
            intent.putExtra("hide_share", true);//不显示分享按钮
            intent.putExtra("ws_url", ws_url);
            // race_url is optional and passed only when present.
            if (dataArgs.has("race_url")) {
                intent.putExtra("race_url", dataArgs.get("race_url").getAsString());
            }
            intent.putExtra("video_url", videoUrl);
            intent.putExtra("logoResId", logo);
            intent.putExtra("http_urls", http_urls.toString());
            intent.putExtra("wangXiaoConfig", wangXiaoConfig);
            // NEW_TASK lets the launch work from a non-Activity context such as the application.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (TextUtils.equals("review_video", command)) {
            WangXiaoConfig wangXiaoConfig = new WangXiaoConfig();
            wangXiaoConfig.removeFlag(8);
            wangXiaoConfig.addFlag(536870912);
            wangXiaoConfig.removeFlag(134217728);
            Intent intent = new Intent(context, ReviewActivity.class);
            intent.putExtra("video_url", video);
            // The review screen gets the whole args object as JSON text.
            intent.putExtra("data", dataArgs.toString());
            intent.putExtra("logoResId", logo);
            intent.putExtra("wangXiaoConfig", wangXiaoConfig);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            // The server message is added to the log only when present and non-empty.
            if (dataArgs.has("message")) {
                String msg = dataArgs.get("message").getAsString();
                if (!TextUtils.isEmpty(msg)) {
                    AppLogger.errorWithTag("startLesson", "未知的上课类型：" + command + ">>>" + msg);
                } else {
                    AppLogger.errorWithTag("startLesson", "未知的上课类型：" + command);
                }
            } else {
                AppLogger.errorWithTag("startLesson", "未知的上课类型：" + command);
            }
        }
    }

    private String toHttps(String url){
        if(!url.contains("https")){
            url=url.replace("http","https");
        }
        return url;
    }

    /**
     * 进度不小于1返回0，不大于0返回1，其余返回2
     */
    public static int classifyProgress(float progress) {
        // NaN fails both comparisons and yields 2.
        int type = 0;
        if (progress >= 1) {
            type = 0;
        } else if (progress <= 0) {
            type = 1;
        } else {
            type = 2;
        }
        return type;
    }

    /**
     * Shares the picture through the system share sheet. The callback, when given, hears whether
     * the sheet opened.
     */
    public static void shareFile(BaseActivity3 activity, File file , ShareCallback shareCallback){
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // The authority is the package name plus .fileprovider and must match a FileProvider the
        // app declares; getUriForFile throws IllegalArgumentException for a file outside its
        // configured paths.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file));
        // Lets the receiving app read the content URI through the granted permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(Intent.createChooser(intent, null));
        } catch (ActivityNotFoundException e) {
            if (shareCallback != null) {
                shareCallback.onResult(false, e.getMessage());
            }
            // Returns so a failed launch is not also reported as success.
            return;
        }
        if (shareCallback != null) {
            shareCallback.onResult(true, null);
        }
    }
}
