/*
 * Uploads the device log file to object storage, then reports the upload. uploadLog checks a busy
 * flag and a 30-second throttle, then requests a signed upload token. It points that token at the
 * log file and sends the upload events to the main thread. On a RESULT event it clears the flag,
 * tells the server where the log was saved and posts a text notice to a chat-robot webhook. The
 * static uploading and lastUploadTime fields are shared by every call.
 */
package support.namibox.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalrorix.wangxiao.R;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.reactivestreams.Publisher;

import sdk.callback.NBResultCallback;

import support.jalrorix.util.AppContextHolder;
import support.namibox.commonlib.common.ApiHandler;
import support.namibox.commonlib.event.OssEvent;
import support.jalrorix.commonlib.model.OssToken;
import support.namibox.tools.DeviceUtil;
import support.namibox.tools.OssUploader;

/**
 * 上传日志
 */

public class LogUploader {

    private static String logTag = "LogUploadUtil";
    /**
     * Guards against overlapping uploads. It is set before the request chain starts and cleared
     * when the upload ends.
     */
    private static boolean uploading;
    /**
     * Holds the wall-clock milliseconds of the last accepted start. It is set before the request,
     * so a failed attempt also blocks retries for 30 seconds.
     */
    private static long lastUploadTime;

    private static Flowable<OssToken> requestOssToken(Context context, String url) {
        HashMap<String, Object> params = new HashMap<>();
        // The timestamp is sent in seconds, not milliseconds.
        long time = System.currentTimeMillis() / 1000;
        params.put("timestamp", time);
        params.put("content_type", "log");
        String devid = DeviceUtil.getDeviceId(context);
        params.put("devid", devid);
        // The hashed string uses the timestamp plus ten, not the value sent. For example,
        // timestamp 1000 hashes devid + "btob1010".
        String token = Md5Util.md5(devid + "btob" + (time + 10));
        params.put("token", token);
        return ApiHandler.getBaseApi().commonFieldPost2(url, params)
                .flatMap(LogUploader::parseOssToken);
    }

    private static Publisher<OssToken> parseOssToken(JsonObject jsonObject) throws Exception {
        // If retcode is missing, get returns null and this line throws. Inside flatMap that
        // becomes an error routed to onOssError.
        String retcode = jsonObject.get("retcode").getAsString();
        if (TextUtils.equals(retcode, "success")) {
            OssToken ossToken = new Gson().fromJson(jsonObject.get("data"), OssToken.class);
            return Flowable.just(ossToken);
        } else {
            // The server's description becomes the error message that onOssError reports.
            String description = jsonObject.get("description").getAsString();
            return Flowable.error(new Throwable(description));
        }
    }

    private static void notifyLogSaved(Context context, OssEvent ossEvent) {
        String url = DisplayUtils.getBaseUrl(context) + "/vschool/save_log?image_dir=" + ossEvent.objectKey;
        // This request runs without waiting on the caller. Its result is only logged and does not
        // change the callback outcome.
        ApiHandler.getBaseApi().commonJsonElementGet(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(jsonElement -> LogUploader.logUploadSuccess(jsonElement),
                        LogUploader::logUploadError);
    }

    public static Disposable uploadLog(final Context context, final NBResultCallback resultCallback) {
        // While an upload is in flight, this returns null without a toast, so callers must accept
        // a null Disposable.
        if (LogUploader.uploading) {
            return null;
        }
        // The difference is in milliseconds. With a last start at 0, a call at 20000 is rejected,
        // and a call at exactly 30000 passes because the test is strict.
        if (System.currentTimeMillis() - lastUploadTime < 30 * 1000) {
            DisplayUtils.toast(context, context.getString(R.string.stu_send_error_tips));
            AppLogger.debugWithTag(logTag, "");
            return null;
        }
        lastUploadTime = System.currentTimeMillis();
        DisplayUtils.toast(context, context.getString(R.string.stu_sending_record));
        if (resultCallback != null) {
            // onBefore fires only after both guards pass.
            resultCallback.onBefore();
        }
        // The flag is set before the chain starts and cleared only by onOssEvent or onOssError.
        LogUploader.uploading = true;
        // The token request and the upload run on the io scheduler, and both handlers run on the
        // main thread.
        return LogUploader.requestOssToken(context, AppContextHolder.getBaseUrl() + "btob/oss_token")
                .flatMap(ossToken -> LogUploader.doUpload(context, ossToken))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ossEvent -> LogUploader.onOssEvent(context, resultCallback, ossEvent),
                        throwable -> LogUploader.onOssError(context, resultCallback, throwable));
    }

    private static void logUploadSuccess(JsonElement jsonElement) throws Exception {
        AppLogger.logDebug("uploadSucceed: " + jsonElement.toString());
    }

    private static void logUploadError(Throwable throwable) throws Exception {
        AppLogger.logException(throwable, "uploadSucceed");
    }

    private static Publisher<OssEvent> doUpload(Context context, OssToken ossToken) throws Exception {
        AppLogger.logDebug("上报日志>>>>>>>\n" + DeviceUtil.getDeviceInfo(context));
        // The token's objectKey is changed in place by appending the file name. For example, "a/b"
        // becomes "a/b/log.txt".
        ossToken.objectKey = ossToken.objectKey + "/" + "log.txt";
        ossToken.uploadFile = DisplayUtils.getLogFile(context);
        return OssUploader.upload(context, ossToken);
    }

    private static void onOssEvent(Context context, NBResultCallback resultCallback, OssEvent ossEvent) throws Exception {
        // Any event type other than RESULT is reported to the callback as a failure, using the
        // event's text.
        if (ossEvent.type == OssEvent.OssEventType.RESULT) {
            LogUploader.uploading = false;
            AppLogger.logDebug("发送日志成功");
            DisplayUtils.toast(context, context.getString(R.string.stu_sending_success));
            // Both follow-up requests start after the success toast. Their errors are only logged.
            LogUploader.notifyLogSaved(context, ossEvent);
            LogUploader.sendDingTalkNotice(context, ossEvent);
            if (resultCallback != null) {
                resultCallback.onSuccess();
            }
        } else {
            LogUploader.uploading = false;
            AppLogger.errorWithTag(LogUploader.logTag, "发送纳米盒日志失败：" + ossEvent.toString());
            if (resultCallback != null) {
                resultCallback.onFail(new Throwable("发送纳米盒日志失败：" + ossEvent.toString()));
            }
        }
    }

    private static void onOssError(Context context, NBResultCallback resultCallback, Throwable e) throws Exception {
        // Token, parse and upload errors all land here. Clearing the flag lets a later call start
        // once the throttle allows it.
        LogUploader.uploading = false;
        AppLogger.logException(e, "发送日志失败");
        DisplayUtils.toast(context, context.getString(R.string.stu_sending_failed));
        if (resultCallback != null) {
            resultCallback.onFail(new Throwable("发送纳米盒日志失败：" + e));
        }
    }

    private static void sendDingTalkNotice(Context context, OssEvent ossEvent) {
        // The notice link is the upload base URL joined directly with the event's object key.
        String url = AppContextHolder.getUploadUrl() + ossEvent.objectKey;
        // create emits one message and completes, and the post runs on io. There is no observeOn,
        // so the log handlers also run on an io thread.
        Observable.<JsonObject>create(emitter -> buildDingTalkMessage(context, url, emitter))
                .flatMap(LogUploader::postDingTalk)
                .subscribeOn(Schedulers.io())
                .subscribe(jsonElement -> LogUploader.logDingTalkSuccess(jsonElement),
                        LogUploader::logDingTalkError);
    }

    private static void buildDingTalkMessage(Context context, String url, ObservableEmitter emitter) throws Exception {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("msgtype", "text");
        JsonObject textObject = new JsonObject();
        // The phone number defaults to "0" when none is cached.
        String phone = AnswerCache.getString(context, "phonenum", "0");
        textObject.addProperty("content", "用户Id: " + AnswerCache.getUserId(context) + "\n" +
                "手机号：" + phone + "\n" +
                "应用名称: " + DisplayUtils.getAppName(context) + "\n" +
                "机构ID: 网校SDK" + "\n" +
                "上报日志成功" + "\n" +
                url);
        jsonObject.add("text", textObject);
        emitter.onNext(jsonObject);
        emitter.onComplete();
    }

    private static ObservableSource<JsonElement> postDingTalk(JsonObject jsonObject) throws Exception {
        return ApiHandler.getBaseApi().commonJsonPost("https://oapi.dingtalk.com/robot/send?access_token=YOUR_ACCESS_TOKEN ", jsonObject);
    }

    private static void logDingTalkSuccess(JsonElement jsonElement) throws Exception {
        AppLogger.debugWithTag("发送钉消息", jsonElement.toString());
    }

    private static void logDingTalkError(Throwable throwable) throws Exception {
        AppLogger.logException(throwable, "发送钉消息");
    }
}
