/*
 * Adds speech evaluation, microphone volume checks, QR scanning, video playback, orientation and
 * dialog helpers to activities built on BaseActivity2. An engine is created by initEvalEngine,
 * driven by startEvaluate and then stopEvaluate or stopEngine, and freed by releaseEvalEngine or
 * onDestroy. Its events arrive in engineListener, which passes them to the caller's EvalCallback
 * and keeps evaluateStopped and the recording timeout in step. Many differently named methods only
 * delegate to a few underlying ones, and the dialog variants all end in
 * DialogUtil.showButtonDialog, with null for the parts left out.
 */
package app.base;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import java.io.IOException;

import app.lib.eval.engine.EvalCallback;
import lib.common.app.base.scan.ScanCallback;
import okhttp3.OkHttpClient;

import support.chivox.EvalEngine;
import support.chivox.EvalResult;
import support.namibox.commonlib.dialog.DialogUtil;
import support.namibox.util.AppLogger;
import support.namibox.util.DisplayUtils;
import support.namibox.util.HttpUtil;
import support.uraroji.garage.android.lame.AudioUtil;

/**
 * Base of the live-class screens: speech evaluation through the engine, the microphone recorder,
 * dialogs and orientation helpers.
 */
public abstract class BaseActivity3 extends BaseActivity2 {

    /**
     * True while no evaluation is recording. Set when an evaluation starts and cleared when it is
     * stopped, cancelled or fails.
     */
    public boolean evaluateStopped = true;
    protected boolean evaluateMode = true;
    /**
     * Null before initEvalEngine and after releaseEvalEngine; startEvaluate does nothing while it
     * is null.
     */
    private EvalEngine evalEngine;
    /**
     * Null until initRecorder and after releaseRecorder; getRecordState reports 0 while it is
     * null.
     */
    private AudioUtil recorder;
    /**
     * Receives every engine event and is replaced by each createEngine; while it is null, events
     * are dropped.
     */
    private EvalCallback evalCallback;
    private String evalEngineType;
    private String coreType;
    /**
     * 0 means no time limit, so no timeout is posted.
     */
    private long maxRecordTime;
    /**
     * The handler uses the main looper, so recordTimeout and its stopEvaluate run on the UI
     * thread.
     */
    private final Handler evalHandler = new Handler(Looper.getMainLooper());
    /**
     * Request code that marks the scan result in onActivityResult.
     */
    private static final int REQUEST_SCAN = 0x5CA;
    /**
     * The callback of the one pending scan; it is cleared when its result arrives or when no
     * scanner app exists.
     */
    private ScanCallback scanCallback;

    /**
     * Stops a recording that runs past the engine's maximum recording time.
     */
    private final Runnable recordTimeout = new Runnable() {
        // It goes through stopEvaluate, so a timed-out recording is still evaluated rather than
        // discarded.
        @Override
        public void run() {
            stopEvaluate();
        }
    };

    /**
     * Forwards engine events to evalCallback. onRecordStop and onError also mark the recording as
     * over and remove the pending timeout, so the timer is gone once recording ends by itself.
     */
    private final EvalEngine.Callback engineListener = new EvalEngine.Callback() {
        @Override
        public void onInit(boolean success, int errorCode, String message) {
            if (evalCallback != null) {
                evalCallback.onEngineInit(success, errorCode, message);
            }
        }

        @Override
        public void onRecordStart() {
            if (evalCallback != null) {
                evalCallback.onRecordStart();
            }
        }

        @Override
        public void onVolume(int volume) {
            if (evalCallback != null) {
                evalCallback.onEngineVolume(volume);
            }
        }

        @Override
        public void onRecordStop() {
            evaluateStopped = true;
            evalHandler.removeCallbacks(recordTimeout);
            if (evalCallback != null) {
                evalCallback.onRecordStop();
            }
        }

        // The result is delivered before onRecordEnd, so the caller already has the score when it
        // hears that the evaluation is over.
        @Override
        public void onResult(EvalResult result) {
            if (evalCallback != null) {
                evalCallback.onEngineResult(result);
                evalCallback.onRecordEnd();
            }
        }

        @Override
        public void onError(int errorCode, String message) {
            evaluateStopped = true;
            evalHandler.removeCallbacks(recordTimeout);
            if (evalCallback != null) {
                evalCallback.onEvalError(errorCode, message);
            }
        }
    };

    /**
     * Creates the engine for the live class. Results and events go to callback. A recording stops
     * by itself after maxRecordTime milliseconds.
     */
    public void initEvalEngine(String coreType, String engineType, String userId, EvalCallback callback,
                               boolean vadEnable, boolean volumeEnable, int maxRecordTime, int vadSilenceTime) {
        // Passes the time limit on to createEngine. The device-check variant below passes 0
        // instead, so its recordings run until they are stopped.
        AppLogger.log("Shelter", "initEvalEngine " + engineType + " user " + userId);
        createEngine(coreType, engineType, callback, maxRecordTime);
    }

    /**
     * Creates the engine for the device check, with its resources at resourcePath.
     */
    public void initEvalEngine(String coreType, String engineType, String resourcePath, EvalCallback callback,
                               boolean vadEnable) {
        AppLogger.log("Shelter", "initEvalEngine " + engineType + " resources " + resourcePath);
        createEngine(coreType, engineType, callback, 0);
    }

    /**
     * Releasing any previous engine first also clears its pending timeout, so at most one engine
     * exists at a time. Then the settings are stored and the new engine starts; its init result
     * comes back through onInit.
     */
    private void createEngine(String coreType, String engineType, EvalCallback callback, long maxRecordTime) {
        releaseEvalEngine();
        this.evalCallback = callback;
        this.coreType = coreType;
        this.evalEngineType = engineType;
        this.maxRecordTime = maxRecordTime;
        evalEngine = new EvalEngine(engineListener);
        evalEngine.init();
    }

    /**
     * online_xs for Chinese reading, which needs the online service, offline_xs otherwise.
     */
    public void setEvalEngine(String engineType) {
        // Only stores the type; the running engine is not recreated.
        this.evalEngineType = engineType;
    }

    /**
     * Same as setEvalEngine, as is setEvalService.
     */
    public void setEvalServer(String engineType) {
        setEvalEngine(engineType);
    }

    public void setEvalService(String engineType) {
        setEvalEngine(engineType);
    }

    /**
     * phrases for English reading, phrases_cn for Chinese.
     */
    public void setCoreType(String coreType) {
        this.coreType = coreType;
    }

    public void setEvalCoreType(String coreType) {
        setCoreType(coreType);
    }

    public void setEvaluateMode(boolean evaluateMode) {
        this.evaluateMode = evaluateMode;
    }

    /**
     * Records a reading of refText into recordPath; stopEvaluate ends it and the result goes to
     * the engine's callback. Does nothing before the engine is created.
     */
    public void startEvaluate(String refText, int index, String recordPath) {
        if (evalEngine == null) {
            AppLogger.log("Shelter", "startEvaluate before initEvalEngine");
            return;
        }
        AppLogger.log("Shelter", "startEvaluate " + evalEngineType + "/" + coreType + ": " + refText);
        // The flag is cleared before start, so an onRecordStop or onError that the engine delivers
        // during start can set it back; the check below then posts no timeout.
        evaluateStopped = false;
        evalEngine.start(refText, recordPath);
        // Any earlier timeout is removed, so only one is pending. For example, with maxRecordTime
        // 30000 the recording is stopped and evaluated after 30 seconds unless stopEvaluate comes
        // first.
        evalHandler.removeCallbacks(recordTimeout);
        if (!evaluateStopped && maxRecordTime > 0) {
            evalHandler.postDelayed(recordTimeout, maxRecordTime);
        }
    }

    public void startEvaluation(String refText, int index, String recordPath) {
        startEvaluate(refText, index, recordPath);
    }

    public void startEval(String refText, int index, String recordPath) {
        startEvaluate(refText, index, recordPath);
    }

    /**
     * Ends the recording; the engine then evaluates it.
     */
    public void stopEvaluate() {
        // The timeout is removed first, so it cannot call stop a second time.
        evalHandler.removeCallbacks(recordTimeout);
        evaluateStopped = true;
        if (evalEngine != null) {
            evalEngine.stop();
        }
    }

    public void stopEvaluation() {
        stopEvaluate();
    }

    public void stopEval() {
        stopEvaluate();
    }

    public void stopRecord() {
        stopEvaluate();
    }

    /**
     * Ends the recording without a result.
     */
    public void stopEngine() {
        // Unlike stopEvaluate this calls cancel, so no onResult is expected.
        evalHandler.removeCallbacks(recordTimeout);
        evaluateStopped = true;
        if (evalEngine != null) {
            evalEngine.cancel();
        }
    }

    /**
     * A second call only clears the flag and the timeout, because the engine is already null.
     */
    public void releaseEvalEngine() {
        evalHandler.removeCallbacks(recordTimeout);
        evaluateStopped = true;
        if (evalEngine != null) {
            evalEngine.release();
            evalEngine = null;
        }
    }

    /**
     * False without an engine; otherwise it is the engine's own state, which is tracked apart from
     * evaluateStopped.
     */
    public boolean isRecording() {
        return evalEngine != null && evalEngine.isRecording();
    }

    /**
     * Marks the start of a recording with a short vibration.
     */
    public void startRecord(long milliseconds) {
        // This only vibrates; no recording starts here.
        vibrate(milliseconds);
    }

    /**
     * Opens the microphone; the volume goes to callback while it measures.
     */
    public void initRecorder(AudioUtil.VolumeCallBack callback) {
        // The previous recorder is released first, so at most one of them holds the microphone.
        releaseRecorder();
        recorder = new AudioUtil(callback);
        recorder.init();
    }

    /**
     * 0 when the microphone cannot be used.
     */
    public int getRecordState() {
        return recorder == null ? 0 : recorder.getRecordState();
    }

    public void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    /**
     * Measures the microphone's volume without recording. Throws IllegalStateException when the
     * microphone cannot be used.
     */
    public void startVolumeDetect(AudioUtil.VolumeCallBack callback) {
        // initRecorder replaces any earlier recorder. start is given null, and its IOException is
        // rethrown unchecked with the same message.
        initRecorder(callback);
        try {
            recorder.start(null);
        } catch (IOException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /**
     * The media volume, 0 when muted.
     */
    public int getSystemVolume() {
        // A missing audio service gives 0, the same as muted.
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        return audioManager == null ? 0 : audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public OkHttpClient getOkHttpClient() {
        // The client comes from HttpUtil's provider; getHttpClient returns the same one.
        return HttpUtil.HttpClientProvider.getClient();
    }

    public OkHttpClient getHttpClient() {
        return getOkHttpClient();
    }

    /**
     * Opens the video in a player of the device.
     */
    public void playVideo(String url, String title) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "video/*");
        intent.putExtra(Intent.EXTRA_TITLE, title);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToast("无法播放视频");
        }
    }

    /**
     * Reads a QR code with the device's scanner app; the text goes to callback.
     */
    public void startScan(ScanCallback callback) {
        // The callback is stored before starting, so the result can find it, and it is dropped
        // again when no app handles the scan intent.
        Intent intent = new Intent("com.google.zxing.client.android.SCAN");
        intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
        scanCallback = callback;
        try {
            startActivityForResult(intent, REQUEST_SCAN);
        } catch (ActivityNotFoundException e) {
            scanCallback = null;
            showToast("没有可用的扫码应用");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The callback is taken and cleared before use, so it runs at most once. A cancelled scan
        // or a missing intent drops it without a call.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SCAN) {
            ScanCallback callback = scanCallback;
            scanCallback = null;
            if (callback != null && resultCode == RESULT_OK && data != null) {
                callback.onScanResult(data.getStringExtra("SCAN_RESULT"), data.getStringExtra("SCAN_RESULT_FORMAT"));
            }
        }
    }

    /**
     * Delegates to setOrientation of the base activity.
     */
    protected void setScreenOrientation(int screenOrientation) {
        setOrientation(screenOrientation);
    }

    public void enterLandscape() {
        // Sensor landscape allows either landscape side, following the device's rotation.
        setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    public void enterPortrait() {
        setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * This reads the current configuration, not the last orientation that was requested.
     */
    public boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public boolean isTablet() {
        return DisplayUtils.isTablet(this);
    }

    /**
     * Hides the status bar while on.
     */
    public void setFullscreenMode(boolean fullscreen) {
        if (fullscreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * One button.
     */
    public void showDialog(String title, CharSequence content, String okText, View.OnClickListener okOnClickListener) {
        // A null cancel listener gives the one-button form.
        DialogUtil.showButtonDialog(this, title, content, okText, okOnClickListener, null);
    }

    /**
     * The button and a cancel button.
     */
    public void showDialog(String title, CharSequence content, String okText, View.OnClickListener okOnClickListener,
                           View.OnClickListener cancelOnClickListener) {
        DialogUtil.showButtonDialog(this, title, content, okText, okOnClickListener, cancelOnClickListener);
    }

    public void showDialog(String title, CharSequence content, String okText, View.OnClickListener okOnClickListener,
                           String cancelText, View.OnClickListener cancelOnClickListener) {
        // The overloads below fill the missing extra button and the neutral listener with null and
        // end in the full showButtonDialog.
        showDialog(title, content, okText, okOnClickListener, cancelText, cancelOnClickListener, null);
    }

    /**
     * neutralOnClickListener runs when the dialog is cancelled by back or an outside touch.
     */
    public void showDialog(String title, CharSequence content, String okText, View.OnClickListener okOnClickListener,
                           String cancelText, View.OnClickListener cancelOnClickListener,
                           View.OnClickListener neutralOnClickListener) {
        showDialog(title, content, okText, okOnClickListener, cancelText, cancelOnClickListener, null, null,
                neutralOnClickListener);
    }

    public void showDialog(String title, CharSequence content, String okText, View.OnClickListener okOnClickListener,
                           String cancelText, View.OnClickListener cancelOnClickListener,
                           String extra, View.OnClickListener extraOnClickListener,
                           View.OnClickListener neutralOnClickListener) {
        DialogUtil.showButtonDialog(this, title, content, okText, okOnClickListener, cancelText, cancelOnClickListener,
                extra, extraOnClickListener, neutralOnClickListener);
    }

    /**
     * The confirm, alert, message and notice variants below show the same dialog as the matching
     * showDialog.
     */
    public void showConfirmDialog(String title, CharSequence content, String okText, View.OnClickListener okOnClickListener) {
        showDialog(title, content, okText, okOnClickListener);
    }

    public void showConfirmDialog(String title, CharSequence content, String okText, View.OnClickListener okOnClickListener,
                                  String cancelText, View.OnClickListener cancelOnClickListener) {
        showDialog(title, content, okText, okOnClickListener, cancelText, cancelOnClickListener);
    }

    public void showAlertDialog(String title, CharSequence content, String okText, View.OnClickListener okOnClickListener) {
        showDialog(title, content, okText, okOnClickListener);
    }

    public void showAlert(String title, CharSequence content, String okText, View.OnClickListener okOnClickListener) {
        showDialog(title, content, okText, okOnClickListener);
    }

    public void showMessageDialog(String title, CharSequence content, String okText, View.OnClickListener okOnClickListener) {
        showDialog(title, content, okText, okOnClickListener);
    }

    public void showNoticeDialog(String title, CharSequence content, String okText, View.OnClickListener okOnClickListener) {
        showDialog(title, content, okText, okOnClickListener);
    }

    /**
     * showTipDialog, showToast, showLoading and dismissLoading come from the base activity.
     */
    public void showNotice(String msg, View.OnClickListener listener) {
        showTipDialog(msg, listener);
    }

    public void showMessage(String msg) {
        showToast(msg);
    }

    public void showProgress(String text) {
        showLoading(text);
    }

    public void hideProgress() {
        dismissLoading();
    }

    public void hideLoading() {
        dismissLoading();
    }

    /**
     * Frees the engine, its timeout and the microphone when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseEvalEngine();
        releaseRecorder();
    }
}
