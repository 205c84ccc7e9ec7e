/*
 * Runs the app's background uploads on one shared instance, using RxJava pipelines that do network
 * work on the io scheduler. A timer loop sends app log files to OSS one at a time and then reports
 * each uploaded object key to the platform. Answer posts are written to disk before they are sent
 * and deleted once the server answers. uploadPendingAnswers later replays whatever files remain,
 * one by one. CDN measurements, evaluation audio with its scores, and classroom screenshots are
 * sent by their own pipelines; the Disposable and Subscription fields hold running jobs so that a
 * new call can cancel the previous one.
 */
package com.jalrorix.wangxiao;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jalrorix.wangxiao.anim.RetryWithDelay2;
import com.jalrorix.wangxiao.anim.RetryWithDelay;
import com.jalrorix.wangxiao.api.WangxiaoApiFactory;
import com.jalrorix.wangxiao.bean.AudioDataBody;
import com.jalrorix.wangxiao.bean.SaveCaptureResult;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DefaultSubscriber;

import java.io.File;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import support.chivox.EvalResult;
import support.namibox.commonlib.common.ApiHandler;
import support.namibox.commonlib.event.OssEvent;
import support.jalrorix.commonlib.model.BaseNetResult;
import support.jalrorix.commonlib.model.CdnInfo;
import support.jalrorix.commonlib.model.OssToken;
import support.namibox.tools.DeviceInfoUtil;
import support.namibox.tools.OssTokenCache;
import support.namibox.tools.OssUploader;
import support.namibox.util.AnswerCache;
import support.namibox.util.AppLogger;
import support.namibox.util.DisplayUtils;
import support.namibox.util.FileUtils;
import support.namibox.util.Md5Util;

/**
 * 处理cdn上报、答题记录、评测音频上传、图片上传等.
 */

public class CdnReporter {
    /**
     * Volatile, so that the double-checked locking in getInstance never hands another thread a
     * reference before construction has finished.
     */
    private static volatile CdnReporter instance;

    /**
     * Subscription of the uploadLogs timer job, set in its subscriber's onSubscribe; cancelled
     * when uploadLogs is called again or when a tick finds no log file.
     */
    private Subscription logSubscription;
    /**
     * True from the start of uploadCapture until its pipeline completes or fails.
     */
    private boolean capturing;
    /**
     * Most recent reportCdnInfo job; a new report disposes it first.
     */
    private Disposable cdnDisposable;
    private Disposable cacheDisposable;
    /**
     * Batch started by uploadPendingAnswers; cancelBackgroundSubmit disposes it.
     */
    private Disposable submitDisposable;
    /**
     * One entry per submitAnswer request that is still running; each removes itself on onError or
     * onComplete, and cancelPendingSubmits disposes and clears them all.
     */
    private List<Disposable> submitDisposables = new ArrayList<>();
    private boolean paused;
    /**
     * Object keys already reported to save_log in this process, so a key that reaches the notify
     * step again is skipped. Held in memory only.
     */
    private List<String> notifiedKeys = new ArrayList<>();

    private CdnReporter() {
    }

    public boolean isCapturing() {
        return capturing;
    }

    /**
     * Does nothing when no cache job is held or it has already been disposed.
     */
    public void stopVideoCache() {
        if (cacheDisposable != null && !cacheDisposable.isDisposed()) {
            AppLogger.logError("停止视频缓存");
            cacheDisposable.dispose();
        }
    }

    /**
     * Double-checked locking: the unsynchronized null check keeps later calls lock-free, and the
     * second check inside the lock stops two threads from both creating an instance.
     */
    public static CdnReporter getInstance() {
        if (instance == null) {
            synchronized (CdnReporter.class) {
                if (instance == null) {
                    instance = new CdnReporter();
                }
            }
        }
        return instance;
    }

    /**
     * Starts a repeating job in which each tick uploads at most one log file, deletes it on
     * success, and then reports the object key. Calling this again cancels the previous job, so
     * only one loop runs at a time.
     */
    public void uploadLogs(final Context context) {
        if (logSubscription != null) {
            logSubscription.cancel();
        }

        // Initial delay 90 s, then a tick every 60 s: tick 0 fires at 90 s, tick 1 at 150 s, tick
        // 2 at 210 s.
        Flowable.interval(90, 1 * 60, TimeUnit.SECONDS)
                .flatMap(new Function<Long, Publisher<OssEvent>>() {
                    @Override
                    public Publisher<OssEvent> apply(@io.reactivex.annotations.NonNull Long aLong) throws Exception {
                        // Device info is logged once per job, on the first tick only.
                        if (aLong == 0) {
                            String deviceInfo = DeviceInfoUtil.getDeviceInfo(context, false);
                            AppLogger.logInfo("设备信息>>>>>>>\n" + deviceInfo);
                        }
                        // Log files are laid out as <external cache>/log/<cache dir
                        // name>/<studentId>/<files>.
                        String date = DisplayUtils.getCacheDirName(context);
                        File filesDir = new File(context.getExternalCacheDir(), "log/" + date);
                        if (filesDir.exists()) {
                            File[] filesDirs = filesDir.listFiles();
                            for (File dir : filesDirs) {
                                if (dir.isDirectory()) {
                                    File[] files = dir.listFiles();
                                    // The method returns from inside the loop, so a tick handles
                                    // only the first student folder that has files. A second
                                    // folder is reached only once the first one has been emptied
                                    // by successful uploads.
                                    if (files != null && files.length > 0) {
                                        final String studentId = dir.getName();
                                        List<File> fileList = Arrays.asList(files);
                                        // Arrays.asList is backed by the files array, so this sort
                                        // also reorders files; files[0] and fileList.get(0) are
                                        // the same entry. Folders sort before files, and items of
                                        // the same kind sort by name.
                                        Collections.sort(fileList, new Comparator<File>() {
                                            @Override
                                            public int compare(File file, File t1) {
                                                if (file.isDirectory() && t1.isFile())
                                                    return -1;
                                                else if (file.isFile() && t1.isDirectory())
                                                    return 1;
                                                else
                                                    return file.getName().compareTo(t1.getName());

                                            }
                                        });
                                        AppLogger.logDebug("发现log文件：" + fileList.get(0));
                                        return uploadAppLog(context, files[0], studentId);
                                    }
                                }
                            }
                        }

                        // No file was found: the whole timer is cancelled, so log uploading stays
                        // stopped until uploadLogs is called again.
                        AppLogger.logDebug("未发现log文件");
                        if (logSubscription != null) {
                            logSubscription.cancel();
                        }
                        return Flowable.empty();
                    }
                })
                .map(new Function<OssEvent, OssEvent>() {
                    @Override
                    public OssEvent apply(@io.reactivex.annotations.NonNull final OssEvent ossEvent) throws Exception {
                        // On success the resume position is saved under the object key and the
                        // local file is deleted, which lets the next tick move on to the next
                        // file.
                        if (ossEvent.type == OssEvent.OssEventType.RESULT) {
                            AppLogger.logDebug(ossEvent.toString());
                            saveOssPosition(context, ossEvent.objectKey, ossEvent.position);
                            AppLogger.logDebug("oss上传成功，position=" + ossEvent.position + ", objectKey=" + ossEvent.objectKey);
                            if (ossEvent.file.exists()) {
                                //删除log文件
                                AppLogger.logDebug("上传成功，删除log文件：" + ossEvent.file.delete());
                            }
                        } else if (ossEvent.type == OssEvent.OssEventType.ERROR) {
                            // A 409 reply clears the random id, so the next tick's object key,
                            // built from it in uploadAppLog, gets a fresh UUID and differs from
                            // the one that clashed.
                            if (ossEvent.error != null && ossEvent.error.contains("[StatusCode]: 409")) {
                                AppLogger.logDebug("上传失败409，重置randomID");
                                resetOssRandomId(context);
                            }
                            AppLogger.logDebug("上传失败，error=" + ossEvent.error);
                        }
                        return ossEvent;
                    }
                })
                .flatMap(new Function<OssEvent, Publisher<JsonElement>>() {
                    @Override
                    public Publisher<JsonElement> apply(@io.reactivex.annotations.NonNull final OssEvent ossEvent) throws Exception {
                        // Progress and error events stop here; only a finished upload is reported
                        // to the platform.
                        if (ossEvent.type != OssEvent.OssEventType.RESULT) {
                            return Flowable.empty();
                        }
                        if (notifiedKeys.contains(ossEvent.objectKey)) {
                            AppLogger.logDebug("已通知过平台: " + ossEvent.objectKey);
                            return Flowable.empty();
                        }
                        JsonObject body = new JsonObject();
                        body.addProperty("log_type", "网校自动上传");
                        body.addProperty("image_dir", ossEvent.objectKey);
                        String url = DisplayUtils.getBaseUrl(context) + "/vschool/save_log";
                        AppLogger.logDebug("通知平台: " + body);
                        // The key is marked as notified only after the post emits. A failed post
                        // is logged and replaced by an empty object, so a network error never ends
                        // the timer stream.
                        return ApiHandler.getBaseApi().commonJsonElementPost(url, body).doOnNext(new Consumer<JsonElement>() {
                            @Override
                            public void accept(JsonElement apiResultObj) throws Exception {
                                AppLogger.logDebug("通知平台结果: " + apiResultObj);
                                notifiedKeys.add(ossEvent.objectKey);
                            }
                        }).onErrorReturn(new Function<Throwable, JsonElement>() {
                            @Override
                            public JsonElement apply(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                                AppLogger.logException(throwable, "通知平台失败");
                                return new JsonObject();
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonElement>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        logSubscription = s;
                        // interval fails with a missing-backpressure error when it has no demand;
                        // this large one-time request keeps ticks flowing for the life of the job.
                        logSubscription.request(Integer.MAX_VALUE);
                    }

                    @Override
                    public void onNext(JsonElement o) {
                    }

                    @Override
                    public void onError(Throwable t) {
                        // An error ends the timer job; a fresh uploadLogs call is needed to
                        // restart it.
                        AppLogger.logException(t, "startUploadLog onError");
                    }

                    @Override
                    public void onComplete() {
                        AppLogger.logDebug("startUploadLog onComplete");
                    }
                });
    }

    public void onLogEvent(String event) {

    }

    /**
     * Blocking DNS lookup that returns the first address as text, or an empty string when
     * resolution throws. It is only called inside reportCdnInfo's source, which runs on the io
     * scheduler.
     */
    private static String resolveHost(String host) {
        String dns;
        try {
            dns = InetAddress.getByName(host).getHostAddress();
        } catch (Exception e) {
            e.printStackTrace();
            dns = "";
        }
        return dns;
    }

    /**
     * One stored answer: the endpoint read from info.txt, the saved JSON params, and the file to
     * delete once the post succeeds.
     */
    private static class PendingAnswer {
        String json;
        File file;
        String url;

        public PendingAnswer(String url, String json, File file) {
            this.url = url;
            this.json = json;
            this.file = file;
        }
    }

    /**
     * First stops the in-class submits and any earlier batch, so that files are not posted by two
     * jobs at once. It then replays every stored answer file in sequence.
     */
    public void uploadPendingAnswers(Context context) {
        cancelPendingSubmits();
        cancelBackgroundSubmit();
        final File answerRootDir = getAnswerRootDir(context);
        Observable.create(new ObservableOnSubscribe<PendingAnswer>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<PendingAnswer> e) throws Exception {
                // Each subfolder holds one endpoint: info.txt has its URL, and every other file
                // holds one answer's params as JSON, named by index.
                if (answerRootDir.exists()) {
                    File[] dirs = answerRootDir.listFiles();
                    if (dirs != null) {
                        for (File dir : dirs) {
                            File infoFile = new File(dir, "info.txt");
                            if (infoFile.exists()) {
                                String url = FileUtils.readString(infoFile, "utf-8");
                                for (File answerFile : dir.listFiles()) {
                                    if (answerFile.getName().equals("info.txt")) {
                                        continue;
                                    }
                                    String data = FileUtils.readString(answerFile, "utf-8");
                                    AppLogger.logDebug("本地记录答题数据: " + answerFile.getAbsolutePath());
                                    e.onNext(new PendingAnswer(url, data, answerFile));
                                }
                            }
                        }
                    }
                }
                e.onComplete();
            }
        }).concatMap(new Function<PendingAnswer, ObservableSource<JsonObject>>() {
            @Override
            public ObservableSource<JsonObject> apply(@io.reactivex.annotations.NonNull final PendingAnswer pendingAnswer) throws Exception {
                // Params were saved from a HashMap<String, Object>; they are read back as a string
                // map, so each value is posted as its text.
                HashMap params = new Gson().fromJson(pendingAnswer.json, new TypeToken<HashMap<String, String>>() {
                }.getType());
                AppLogger.logDebug("post本地记录答题数据: " + pendingAnswer.json);
                return ApiHandler.getBaseApi().commonFieldPost(pendingAnswer.url, params)
                        .retryWhen(new RetryWithDelay2())
                        .doOnNext(new Consumer<JsonObject>() {
                            @Override
                            public void accept(JsonObject commonResult) throws Exception {
                                // A file is deleted only after its post succeeds. If
                                // RetryWithDelay2 gives up, onError ends the batch and the
                                // remaining files stay on disk for the next call.
                                AppLogger.logDebug("清除本地答题记录: " + pendingAnswer.file.delete());
                            }
                        }).delay(5, TimeUnit.SECONDS);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonElement>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        // Kept so that cancelBackgroundSubmit, or the next call of this method,
                        // can stop the batch partway through.
                        submitDisposable = d;
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull JsonElement o) {
                        AppLogger.logDebug("提交本地记录答题数据: " + o);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        AppLogger.logException(e, "提交本地记录答题数据");
                    }

                    @Override
                    public void onComplete() {
                        AppLogger.logDebug("提交本地记录答题数据 onComplete");
                    }
                });
    }

    /**
     * Only the folder named by the current getCacheDirName value is used, both for writing answers
     * and for replaying them.
     */
    private static File getAnswerRootDir(Context context) {
        String date = DisplayUtils.getCacheDirName(context);
        return new File(context.getExternalCacheDir(), "exercises/" + date);
    }

    /**
     * Disposing stops the requests and their retries. Answer files already written stay on disk
     * for uploadPendingAnswers.
     */
    public void cancelPendingSubmits() {
        for (Disposable disposable : submitDisposables) {
            if (disposable != null && !disposable.isDisposed()) {
                AppLogger.logDebug("取消上课中重试提交任务");
                disposable.dispose();
            }
        }
        submitDisposables.clear();
    }

    /**
     * The MD5 of the URL gives each endpoint a fixed-length folder name. The same URL always maps
     * to the same folder, so saving the same index again overwrites that answer.
     */
    private static File getAnswerDir(Context context, String url) {
        File filesDir = getAnswerRootDir(context);
        return new File(filesDir, Md5Util.md5(url));
    }

    /**
     * With the stored id cleared, the next getOssRandomId call creates and stores a new UUID.
     */
    private void resetOssRandomId(Context context) {
        AnswerCache.putString(context, "oss_random_id", null);
    }

    /**
     * Pausing also stops the video cache job; un-pausing only records the flag.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
        if (paused) {
            stopVideoCache();
        }
    }

    /**
     * The answer file is written when the request is subscribed, before it is sent, so it survives
     * a failed post. retryWhen sits above doOnSubscribe, so its resubscriptions repeat only the
     * post, and the file is written once. On success the file is deleted.
     */
    public void submitAnswer(final Context context, final String answerKey, HashMap<String, Object> params, final int index) {
        ApiHandler.getBaseApi().commonFieldPost(answerKey, params)
                .retryWhen(new RetryWithDelay())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable d) throws Exception {
                        // A failed write is only logged; the post still goes ahead.
                        try {
                            writeAnswerFile(context, answerKey, params, index);
                        } catch (Exception e) {
                            AppLogger.logException(e, "保存答题数据");
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonElement>() {
                    // Own Disposable, kept so that the terminal callbacks can remove exactly this
                    // request from submitDisposables.
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        submitDisposables.add(d);
                    }

                    @Override
                    public void onNext(JsonElement commonResult) {
                        AppLogger.logDebug("提交答题数据成功: " + commonResult);

                        // Rebuilds the path the same way writeAnswerFile does. info.txt is left in
                        // place, and uploadPendingAnswers skips it.
                        File answerDir = getAnswerDir(context, answerKey);
                        File answerFile = new File(answerDir, index + ".txt");
                        if (answerFile.exists()) {
                            AppLogger.logDebug("清除本地答题记录: " + answerFile.delete());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLogger.logException(e, "提交答题数据");
                        submitDisposables.remove(disposable);
                    }

                    @Override
                    public void onComplete() {
                        submitDisposables.remove(disposable);
                    }
                });
    }

    /**
     * Replaces any earlier report. The payload is built inside the source so that the DNS lookup
     * runs on the io scheduler. The source emits once and never completes, so the job stays
     * undisposed until the next call disposes it.
     */
    public void reportCdnInfo(final Context context, final CdnInfo info) {
        if (cdnDisposable != null && !cdnDisposable.isDisposed()) {
            cdnDisposable.dispose();
        }
        cdnDisposable = Flowable.create(new FlowableOnSubscribe<JsonObject>() {
            @Override
            public void subscribe(FlowableEmitter<JsonObject> emitter) throws Exception {
                String dns = resolveHost(info.host);
                // Province and city come from the cache and default to empty strings.
                String province = AnswerCache.getString(context, "user_province", "");
                String city = AnswerCache.getString(context, "user_city", "");

                JsonObject object = new JsonObject();
                object.addProperty("host", info.host);
                object.addProperty("dns", dns);
                object.addProperty("city", city);
                object.addProperty("province", province);
                object.addProperty("speed", info.speed);
                object.addProperty("videotype", info.videoType);
                object.addProperty("content_length", info.contentLength);
                object.addProperty("content_type", info.contentType);
                object.addProperty("e_tag", info.eTag);
                object.addProperty("origin_url", info.originUrl);
                object.addProperty("response_url", info.responseUrl);
                object.addProperty("duration", info.duration);
                // A delay of -1 means it was not measured. In that case neither delay nor
                // net_signal is sent, even when a signal is set.
                if (info.delay != -1) {
                    object.addProperty("delay", info.delay);
                    if (info.signal != null) {
                        object.addProperty("net_signal", info.signal);
                    }
                }
                AppLogger.logDebug("上报cdn信息，" + object.toString());
                emitter.onNext(object);
            }
        }, BackpressureStrategy.BUFFER).flatMap(new Function<JsonObject, Publisher<BaseNetResult>>() {
            @Override
            public Publisher<BaseNetResult> apply(JsonObject jsonObject) throws Exception {
                return ApiHandler.getBaseApi().uploadCdnInfo(jsonObject);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseNetResult>() {
                    @Override
                    public void accept(BaseNetResult dnsBackList) throws Exception {
                        AppLogger.logDebug("上报cdn信息成功： " + dnsBackList.retcode);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        AppLogger.logException(throwable, "上报cdn信息失败");
                    }
                });
    }

    /**
     * Creates a UUID on first use and stores it. The same id, and so the same log object key, is
     * reused across ticks until resetOssRandomId clears it.
     */
    private String getOssRandomId(Context context) {
        String randomId = AnswerCache.getString(context, "oss_random_id", (String) null);
        if (TextUtils.isEmpty(randomId)) {
            randomId = UUID.randomUUID().toString();
            AnswerCache.putString(context, "oss_random_id", randomId);
        }
        return randomId;
    }

    private void saveOssPosition(Context context, String objectKey, long position) {
        // Hashing the object key gives a fixed-length preference name whatever the length of the
        // key.
        String key = "oss_position_" + Md5Util.md5(objectKey);
        AnswerCache.putLong(context, key, position);
    }

    private long getOssPosition(Context context, String objectKey) {
        String key = "oss_position_" + Md5Util.md5(objectKey);
        // Returns 0 for a key that has never been saved.
        return AnswerCache.getLong(context, key, 0L);
    }

    /**
     * Called with the uploaded OSS object key once the audio upload succeeds.
     */
    public interface UploadListener {
        void onUploaded(String saveFileUrl);
    }

    public void uploadEvalAudio(final WangXiaoBaseActivity activity, final EvalResult result, final int exerciseId, UploadListener listener) {
        if (result == null) {
            return;
        }
        if (TextUtils.isEmpty(result.localpath)) {
            return;
        }
        Uri uri = Uri.parse(result.localpath);
        String path = uri.getPath();
        if (path == null) {
            return;
        }
        final File file = new File(path);
        if (!file.exists()) {
            return;
        }

        HashMap<String, String> body = new HashMap<>();
        body.put("objectKey", "vschool/evaluation_audio_path");
        final HashMap<String, String> finalBody = body;
        // No observeOn is applied, so neither the score save nor the listener is moved to the main
        // thread here.
        OssTokenCache.getInstance().getOssToken(body)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<OssToken, Flowable<OssEvent>>() {
                    @Override
                    public Flowable<OssEvent> apply(OssToken ossToken) throws Exception {
                        ossToken = ossToken.clone();
                        String date = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
                        // The key becomes <base>/<exerciseId>_<yyyyMMdd_HHmmss>.wav; for example,
                        // exercise 12 gives <base>/12_<timestamp>.wav.
                        ossToken.objectKey += "/" + exerciseId + "_" + date + ".wav";
                        ossToken.uploadFile = file;
                        return OssUploader.upload(activity, ossToken);
                    }
                })
                .subscribe(new Consumer<OssEvent>() {
                    @Override
                    public void accept(OssEvent ossEvent) throws Exception {
                        if (ossEvent.type == OssEvent.OssEventType.RESULT) {
                            saveEvalResult(activity, ossEvent, result, exerciseId);
                            if (listener != null) {
                                listener.onUploaded(ossEvent.objectKey);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On any failure the cached token for this body is evicted, so the next
                        // upload fetches a new one, and the scores are still saved with an empty
                        // OSS path.
                        OssTokenCache.getInstance().evict(finalBody);
                        saveEvalResult(activity, null, result, exerciseId);
                    }
                });
    }

    /**
     * Posts the scores for one exercise together with the class and lesson ids of the activity. It
     * is called after both a successful and a failed audio upload.
     */
    private void saveEvalResult(WangXiaoBaseActivity activity, OssEvent ossEvent, EvalResult result, int exercise_id) {
        AudioDataBody audioDataBody = new AudioDataBody();
        AudioDataBody.AudioDataItem audioDataItem = new AudioDataBody.AudioDataItem();
        audioDataItem.exercise_id = exercise_id;
        audioDataItem.vs_class_id = activity.getClassId();
        audioDataItem.milesson_item_id = activity.getLessonId();
        audioDataItem.text = result.content;

        // The casts drop any fractional part; a fluency of 87.9 would be sent as 87.
        audioDataItem.integrity = (int) result.integrity;
        audioDataItem.fluency = (int) result.fluency;
        audioDataItem.overall = (int) result.score;
        audioDataItem.pronunciation = (int) result.pron;

        // A null event marks the failed-upload path, so osspath is sent as an empty string.
        if (ossEvent == null) {
            audioDataItem.osspath = "";
        } else {
            audioDataItem.osspath = ossEvent.objectKey;
        }
        audioDataItem.mp3path = "";
        audioDataBody.save_value = audioDataItem;

        WangxiaoApiFactory.create().uploadEvaluationResults(audioDataBody)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<BaseNetResult>() {
                    @Override
                    public void accept(BaseNetResult result) throws Exception {
                        AppLogger.logDebug("中断答题音频上传数据成功: " + result.retcode + ", " + result.description);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        AppLogger.logDebug("中断答题音频上传数据失败：" + throwable.getMessage());
                    }
                });
    }

    /**
     * Uploads one screenshot to OSS and then records its key with saveCapture. The local file is
     * deleted only after the whole pipeline completes; on failure it is kept, the cached token is
     * evicted and a message is shown.
     */
    public void uploadCapture(final WangXiaoBaseActivity activity, final File file, final long classId, final long lessonId, final long index) {
        capturing = true;
        HashMap<String, String> body = new HashMap<>();
        body.put("objectKey", "vschool/capture");
        final HashMap<String, String> finalBody = body;
        OssTokenCache.getInstance().getOssToken(body)
                .subscribeOn(Schedulers.io())
                .map(new Function<OssToken, OssToken>() {
                    @Override
                    public OssToken apply(@io.reactivex.annotations.NonNull OssToken ossToken) throws Exception {
                        // A nonzero errcode becomes a stream error, which ends in onError below.
                        if (ossToken.errcode != 0) {
                            throw new IllegalStateException("getOssUtoken fail: " + ossToken.errcode);
                        }
                        // For example, class 3, lesson 7 and index 2 give
                        // <base>/class_3/lesson_7/2_<time>.jpg.
                        ossToken.objectKey += "/class_" + classId + "/lesson_" + lessonId + "/" + index + "_" + DisplayUtils.getTimeString() + ".jpg";
                        ossToken.uploadFile = file;
                        return ossToken;
                    }
                })
                .flatMap(new Function<OssToken, Flowable<OssEvent>>() {
                    @Override
                    public Flowable<OssEvent> apply(@io.reactivex.annotations.NonNull OssToken ossToken) throws Exception {
                        return OssUploader.upload(activity, ossToken);
                    }
                })
                .flatMap(new Function<OssEvent, Flowable<SaveCaptureResult>>() {
                    @Override
                    public Flowable<SaveCaptureResult> apply(OssEvent ossEvent) throws Exception {
                        if (ossEvent.type == OssEvent.OssEventType.RESULT) {
                            // The saved path is the object key with a leading slash.
                            return WangxiaoApiFactory.create().saveCapture(classId, lessonId, "/" + ossEvent.objectKey);
                        } else {
                            return Flowable.empty();
                        }
                    }
                })
                .delay(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<SaveCaptureResult>() {
                    @Override
                    public void onError(Throwable t) {
                        capturing = false;
                        AppLogger.logException(t, "上传截图失败");
                        activity.showMessage("上传截图失败");
                        OssTokenCache.getInstance().evict(finalBody);
                    }

                    @Override
                    public void onNext(SaveCaptureResult saveCaptureResult) {
                    }

                    @Override
                    public void onComplete() {
                        capturing = false;
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                });
    }


    /**
     * Writes the answer file on the io scheduler without posting it; uploadPendingAnswers sends it
     * later. Write errors are only logged.
     */
    public void saveAnswerLocally(final Context context, final String url, final HashMap<String, Object> params, final int index) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<Boolean> e) throws Exception {
                writeAnswerFile(context, url, params, index);
                e.onNext(true);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Boolean ok) {

                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        AppLogger.logException(e, "保存答题数据");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Creates the endpoint folder if needed. info.txt is written only once per folder, so the
     * first URL stored stays in place. The index file is overwritten with the current params as
     * JSON.
     */
    private static void writeAnswerFile(Context context, String url, HashMap<String, Object> params, int index) throws Exception {
        File answerDir = getAnswerDir(context, url);
        answerDir.mkdirs();
        File infoFile = new File(answerDir, "info.txt");
        if (!infoFile.exists()) {
            FileUtils.writeBytes(url.getBytes(), infoFile);
        }
        File answerFile = new File(answerDir, index + ".txt");
        byte[] data = new Gson().toJson(params).getBytes();
        FileUtils.writeBytes(data, answerFile);
        AppLogger.logDebug("保存答题数据: " + answerFile.getAbsolutePath());
    }

    /**
     * Stops the uploadPendingAnswers batch; files that have not been posted yet stay on disk.
     */
    public void cancelBackgroundSubmit() {
        if (submitDisposable != null && !submitDisposable.isDisposed()) {
            AppLogger.logDebug("取消后台重试提交任务");
            submitDisposable.dispose();
        }
    }

    /**
     * Returns a stream of upload events for one log file. The object key is <base>/<studentId><md5
     * of random id>_v<versionName>.txt; for example, student 1001 on version 2.3 gives
     * <base>/1001<md5>_v2.3.txt.
     */
    public Flowable<OssEvent> uploadAppLog(final Context context, final File file, final String studentId) {
        final HashMap<String, String> body = new HashMap<>();
        body.put("objectKey", "vschool/applog");
        return OssTokenCache.getInstance().getOssToken(body)
                .subscribeOn(Schedulers.io())
                .map(new Function<OssToken, OssToken>() {
                    @Override
                    public OssToken apply(@io.reactivex.annotations.NonNull OssToken ossToken) throws Exception {
                        // An empty base key becomes a stream error; in uploadLogs that error
                        // reaches the subscriber and ends the timer job.
                        if (TextUtils.isEmpty(ossToken.objectKey)) {
                            throw new IllegalArgumentException("获取token失败");
                        }
                        String tag = "/" + studentId + Md5Util.md5(getOssRandomId(context)) + "_v" + DisplayUtils.getVersionName(context) + ".txt";
                        ossToken.objectKey += tag;
                        ossToken.uploadFile = file;
                        return ossToken;
                    }
                })
                .flatMap(new Function<OssToken, Publisher<OssEvent>>() {
                    @Override
                    public Publisher<OssEvent> apply(OssToken ossToken) throws Exception {
                        AppLogger.logDebug("oss上传，position=" + getOssPosition(context, ossToken.objectKey) + ", objectKey=" + ossToken.objectKey);
                        // Upload failures are turned into an event built from the error message
                        // instead of a stream error, so that uploadLogs can log them and keep
                        // ticking.
                        return OssUploader.upload(context, ossToken).onErrorReturn(new Function<Throwable, OssEvent>() {
                            @Override
                            public OssEvent apply(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                                return new OssEvent(throwable.getMessage());
                            }
                        });
                    }
                });
    }
}
