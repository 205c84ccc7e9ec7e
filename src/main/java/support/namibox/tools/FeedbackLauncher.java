/*
 * Gathers the attachment and, on request, the SDK log, then sends them one at a time: each file is
 * stored under a key built from a fresh OssTokenCache token, and its stored key is then posted to
 * save_log with the category. finish reports success only after every file is stored and posted;
 * an error at any step, or no file to send, reports failure. openFeedback supplies a screenshot as
 * the attachment.
 */
package support.namibox.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalrorix.wangxiao.R;

import org.reactivestreams.Publisher;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.feedback.log.upload.UploadCallback;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import support.jalrorix.commonlib.model.OssToken;
import support.namibox.commonlib.common.ApiHandler;
import support.namibox.commonlib.event.OssEvent;
import support.namibox.util.AppLogger;
import support.namibox.util.DisplayUtils;
import support.namibox.util.FileUtils;

/**
 * Sends feedback: the files go to the object storage under "vschool/feedback", then the server
 * is told where they are and under which category.
 */
public class FeedbackLauncher {

    /**
     * @param showResult  toast the outcome
     * @param withLog     send the SDK log file too
     * @param category    the kind of feedback, such as "其他"
     * @param attachment  a file to send, or null
     */
    public static void launch(final Context context, final boolean showResult, boolean withLog, final String category,
                              File attachment, final UploadCallback callback) {
        List<File> files = new ArrayList<>();
        if (attachment != null && attachment.exists()) {
            files.add(attachment);
        }
        File log = DisplayUtils.getLogFile(context);
        if (withLog && log.exists()) {
            files.add(log);
        }
        // With nothing to send, failure is reported at once, on the calling thread.
        if (files.isEmpty()) {
            finish(context, showResult, false, callback);
            return;
        }
        // One time prefix serves all files of this launch, so the attachment and the log get keys
        // that differ only by file name.
        final String prefix = DisplayUtils.getTimeString() + "_";
        // concatMap keeps list order and starts the next file's token fetch and upload only after
        // the previous one has completed.
        Flowable.fromIterable(files)
                .concatMap(new Function<File, Publisher<OssEvent>>() {
                    @Override
                    public Publisher<OssEvent> apply(final File file) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("objectKey", "vschool/feedback");
                        return OssTokenCache.getInstance().getOssToken(params).concatMap(new Function<OssToken, Publisher<OssEvent>>() {
                            @Override
                            public Publisher<OssEvent> apply(OssToken token) throws Exception {
                                // Fields are set on a clone, not on the token received from
                                // OssTokenCache. Example: objectKey "dir", prefix "T_" and file
                                // "log.txt" give "dir/T_log.txt".
                                OssToken copy = token.clone();
                                copy.objectKey = token.objectKey + "/" + prefix + file.getName();
                                copy.uploadFile = file;
                                return OssUploader.upload(context, copy);
                            }
                        });
                    }
                })
                .concatMap(new Function<OssEvent, Publisher<JsonElement>>() {
                    @Override
                    public Publisher<JsonElement> apply(OssEvent event) {
                        JsonObject body = new JsonObject();
                        body.addProperty("log_type", category);
                        // event.objectKey is the full key set on the clone, which OssUploader
                        // passes back in its event.
                        body.addProperty("image_dir", event.objectKey);
                        return ApiHandler.getBaseApi().commonJsonElementPost(DisplayUtils.getBaseUrl(context) + "/vschool/save_log", body);
                    }
                })
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(results -> finish(context, showResult, true, callback), throwable -> {
                    AppLogger.logException(throwable, "feedback");
                    finish(context, showResult, false, callback);
                });
    }

    /**
     * Sends the log and a picture of the current screen.
     */
    public static void openFeedback(Activity activity, boolean showResult, boolean withLog, String category) {
        // The screenshot is taken before any upload starts; a null capture leaves the log as the
        // only candidate file.
        launch(activity.getApplicationContext(), showResult, withLog, category, captureScreen(activity), null);
    }

    private static File captureScreen(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // A view not yet laid out has zero size, and createBitmap rejects a zero width or height,
        // so no screenshot is taken.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.RGB_565);
        root.draw(new android.graphics.Canvas(bitmap));
        File file = new File(FileUtils.getCacheDir(activity), "feedback_screen.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return file;
        } catch (Exception e) {
            AppLogger.logException(e, "feedback screen");
            return null;
        } finally {
            // The bitmap is recycled in every case, since only the JPEG file is kept.
            bitmap.recycle();
        }
    }

    private static void finish(Context context, boolean showResult, boolean success, UploadCallback callback) {
        if (showResult) {
            DisplayUtils.toast(context, context.getString(success ? R.string.stu_sending_success : R.string.stu_sending_failed));
        }
        if (callback != null) {
            if (success) {
                callback.onSuccess();
            } else {
                callback.onError();
            }
        }
    }
}
