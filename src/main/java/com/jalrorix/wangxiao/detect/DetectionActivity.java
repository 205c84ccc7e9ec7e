/*
 * Runs a stepwise device check: a start screen (step 0), a volume check that plays a sample sound
 * (1), a camera check (2), a microphone check that records and scores a spoken phrase (3), and
 * playback of that recording (4); going past step 4 marks the check done and finishes. The next
 * and pass buttons call nextStep and previousStep, which change the step field and call showStep
 * to rebuild the shared views for that step. onStart calls showStep again, so coming back from the
 * system settings page checks permissions again. Evaluation scores arrive through an EvalCallback
 * into onEvalResult, and that score with the retry count decides when step 3 may be left. Step,
 * score, recording path and flags survive recreation through the saved Bundle, and onDestroy posts
 * the outcome as a JSON MessageEvent on EventBus, while a sensor listener and setLayoutOrientation
 * keep the layout matched to how the device is held.
 */
package com.jalrorix.wangxiao.detect;

import app.lib.eval.engine.EvalCallback;
import app.media.audio.player.core.AudioPlayer;
import app.media.audio.player.core.PlayerManager;
import app.media.player.exo.listener.PlayerListener;

import app.base.BaseActivity3;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.gson.Gson;
import com.jalrorix.wangxiao.R;
import com.jalrorix.wangxiao.event.StageChangeEvent;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import support.chivox.EvalResult;
import support.namibox.commonlib.event.MessageEvent;
import support.namibox.tools.PermissionHelper;
import support.namibox.util.AppLogger;
import support.namibox.util.DisplayUtils;
import support.namibox.util.FileUtils;
import support.uraroji.garage.android.lame.AudioUtil;

/**
 * Handler.Callback lets the activity's own handler deliver the delayed layout message posted in
 * onResume.
 */
public class DetectionActivity extends BaseActivity3  implements Camera.PreviewCallback, Handler.Callback {
    private static final String TAG = "DetectionActivity";
    /**
     * Message.what value that handleMessage treats as a request to apply the layout again; sent
     * from onResume with a 500 ms delay.
     */
    private static final int MESSAGE_ORIENTATION_SET = 123;
    /**
     * Bundle key shared by onSaveInstanceState and restoreState for the cameraDetect flag.
     */
    private static final String KEY_CAMERA_DETECT = "camera_detect";
    /**
     * Bundle key shared by onSaveInstanceState and restoreState for the permissionDenied flag.
     */
    private static final String KEY_PERMISSION_DENIED = "permission_denied";

    LinearLayout detectLayout;
    LinearLayout guideLayout;
    ImageView guideImage;
    TextView titleText;
    ImageView cameraDetectingIcon;
    ImageView resultIcon;
    TextView resultText;
    TextView contentText;
    TextView nextButton;
    TextView passButton;
    FrameLayout recordFrame;
    RelativeLayout recordLayout;
    FrameLayout cameraResultFrame;
    AspectRatioFrameLayout surfaceLayout;
    TextView recordResultText;
    TextView hintText;
    TextView evalContent;
    TextView recordHint;
    TextView recordTips;
    ImageView recordButton;
    RelativeLayout landscapeStartLayout;
    RelativeLayout portraitStartLayout;
    /**
     * Starts as the requested orientation read in onCreate, then holds the last orientation the
     * sensor listener requested, so each angle range triggers setRequestedOrientation only once
     * until the device enters a different range.
     */
    private int originalOrientation;
    private OrientationEventListener orientationListener;
    private AudioPlayer audioPlayer;
    private Handler handler;
    private String recordPath;
    /**
     * -1 means no successful evaluation yet; onSaveInstanceState skips the value then, and
     * restoreState falls back to -1 when it is absent.
     */
    private int overallScore = -1;
    /**
     * Set true only by showStep once step goes past 4, and sent as et_status in onDestroy.
     */
    private boolean etStatus;
    /**
     * Counts successful evaluation results; at step 3 nextStep lets a zero score move on once this
     * reaches 2.
     */
    private int retryCount;
    /**
     * Screen index for showStep: 0 start, 1 volume, 2 camera, 3 microphone, 4 playback; 5 or above
     * finishes the activity.
     */
    private int step;
    /**
     * True while the saved recording plays at step 4, so the player callback knows to reset the
     * record button icon when playback stops.
     */
    private boolean playingRecord;
    /**
     * Set by the camera and microphone steps when their permission is missing; while true,
     * nextStep opens the app settings instead of advancing and the touch listener does not play a
     * recording at step 4.
     */
    private boolean permissionDenied;
    private boolean cameraDetect;
    /**
     * Set from onEngineInit; setMicResult starts the evaluation engine only while this is false,
     * and the touch listener refuses to record at step 3 until it is true.
     */
    private boolean engineReady;
    /**
     * Set in onCreate to width <= height, and setLayoutOrientation stores its isPortrait argument
     * here, so true selects the stacked portrait arrangement.
     */
    private boolean landscape;
    private boolean oldDevice;
    /**
     * Reported as cam_result and mic_result in onDestroy; cameraPass is set in setCameraDetectUI,
     * microPass in setMicResult.
     */
    private boolean cameraPass, microPass;

    /**
     * Receives evaluation engine events; only engine init, results and errors are acted on.
     */
    private EvalCallback evalCallback = new EvalCallback() {



        @Override
        public void onEngineInit(boolean result, int err_no, String desc) {
            engineReady = result;
        }

        @Override
        public void onRecordEnd() {

        }

        @Override
        public void onEngineResult(Object result) {
            // Assumes the engine delivers an EvalResult here; any other type would throw
            // ClassCastException.
            onEvalResult((EvalResult) result);
        }

        @Override
        public void onRecordStart() {

        }

        @Override
        public void onEvalError(int errno, String msg) {
            // Any evaluation error shows the same permission-denied message as a failed recording.
            showRecordError();
        }

        @Override
        public void onEngineVolume(int vol) {

        }

        @Override
        public void onRecordStop() {

        }
    };

    @Override
    public boolean handleMessage(Message msg) {
        // Reapplies the layout with the current landscape flag; other message codes are left for
        // the handler's default handling.
        if (msg.what == MESSAGE_ORIENTATION_SET) {
            setLayoutOrientation(landscape);
            return true;
        }
        return false;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes true for portrait, which matches how setLayoutOrientation reads its argument.
        setLayoutOrientation(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hardware volume keys adjust the music stream, which the prompt player is expected to
        // use.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setContentView(R.layout.activity_detection);
        initViews();
        handler = new Handler(this);
        // Seeds originalOrientation so the listener can tell whether a new orientation request is
        // needed.
        originalOrientation = getRequestedOrientation();
        int[] wh = DisplayUtils.getScreenSize(this);
        // True when the screen is not wider than tall, i.e. portrait, because the flag is later
        // passed to setLayoutOrientation as isPortrait.
        landscape = wh[0] <= wh[1];
        // Maps sensor angles to a requested orientation; angles between the ranges (for example 45
        // or 135) change nothing, so the screen does not flip near a boundary.
        orientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_UI) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation == ORIENTATION_UNKNOWN) {
                    AppLogger.logWarning("orientation:" + orientation);
                    return;
                }
                // Example: a reading of 90 falls in 60..120 and requests reverse landscape, then
                // notifies onOrientationSet.
                if (orientation >= 60 && orientation <= 120) {
                    if (originalOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                        originalOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                        onOrientationSet(originalOrientation);
                    }
                } else if (orientation >= 240 && orientation <= 300) {
                    if (originalOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        originalOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                        onOrientationSet(originalOrientation);
                    }
                } else if (orientation >= 330 || orientation <= 30) {
                    if (originalOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        originalOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                        onOrientationSet(originalOrientation);
                    }
                } else if (orientation >= 150 && orientation <= 210) {
                    if (originalOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        originalOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                        onOrientationSet(originalOrientation);
                    }
                }
            }
        };
        // Runs after initViews so the restored step is set before onStart calls showStep.
        restoreState(savedInstanceState);
        // Lets a long result message scroll inside its TextView.
        recordResultText.setMovementMethod(new ScrollingMovementMethod());
        // The camera preview area stays hidden until the camera step shows it.
        surfaceLayout.setVisibility(View.GONE);
        // Creates the player and starts the introductory prompt; the step screens later reuse this
        // player.
        initPlayer();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {

    }

    @Override
    protected void onDestroy() {
        // The result is posted before teardown so listeners get it however the activity ends:
        // finish from a step, onPass, or the stage event.
        Map<String, Object> map = new HashMap<>();
        map.put("command", "message");
        map.put("message", "eq_test_result");
        map.put("et_status", etStatus);
        map.put("cam_result", cameraPass);
        map.put("mic_result", microPass);
        // Event payload is the JSON of command, message, et_status, cam_result and mic_result; the
        // first constructor argument is an empty string.
        EventBus.getDefault().post(new MessageEvent("", new Gson().toJson(map), "eq_test_result"));
        super.onDestroy();
        Log.i(TAG, "onDestroy: ");
        // Releases the shared player and clears its callback so no listener fires on a destroyed
        // activity.
        cleanup();
        if (audioPlayer != null) {
            audioPlayer.releasePlayer();
            audioPlayer.setPlayerCallBack(null);
            audioPlayer = null;
        }
    }

    /**
     * Leaves the start screen: hides both start layouts, shows the guide and detect panels, and
     * advances from step 0 to 1.
     */
    public void onDetect(View view) {
        portraitStartLayout.setVisibility(View.GONE);
        landscapeStartLayout.setVisibility(View.GONE);
        detectLayout.setVisibility(View.VISIBLE);
        guideLayout.setVisibility(View.VISIBLE);
        nextStep();
    }

    /**
     * Ends the check at once; etStatus keeps its current value, so this path reports et_status
     * false unless step already went past 4.
     */
    public void onPass(View view) {
        cleanup();
        finish();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Reads step before the superclass restores views, keeping it in line with the value
        // restoreState read in onCreate.
        step = savedInstanceState.getInt("step", 0);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applies the layout now and again after 500 ms via handleMessage, so a layout pass that
        // runs after resume does not leave the wrong arrangement.
        handler.sendEmptyMessageDelayed(MESSAGE_ORIENTATION_SET, 500);
        setLayoutOrientation(landscape);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Score and recording path are stored only when set, so restoreState gets -1 and null back
        // for the unset case.
        outState.putInt("step", step);
        if (overallScore != -1)
            outState.putInt("overall", overallScore);
        if (recordPath != null)
            outState.putString("wavPath", recordPath);
        outState.putBoolean(KEY_PERMISSION_DENIED, permissionDenied);
        outState.putBoolean(KEY_CAMERA_DETECT, cameraDetect);
        outState.putBoolean("cameraPass",cameraPass);
        outState.putBoolean("microPass",microPass);
        super.onSaveInstanceState(outState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStageChanged(StageChangeEvent event) {
        // Closes the check when a stage change event carries this exact stage name.
        if ("中断答题中".equals(event.stage.name)) {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Rebuilds the current step's screen on every start, which rechecks camera or microphone
        // permission after the user returns from the settings page.
        showStep(step);
        // The orientation listener runs only on system versions 5.1 and above; older versions keep
        // the orientation set so far.
        if (DisplayUtils.getSystemVersion(this) < 5.1) {
            orientationListener.disable();
        } else {
            orientationListener.enable();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Recorder and evaluation engine are released whenever the screen is no longer visible;
        // the step screens set them up again on start.
        releaseRecorder();
        releaseEvalEngine();
        orientationListener.disable();
    }

    /**
     * Advances one step, except where the current step blocks it: steps 2 and 3 open settings
     * while permission is denied, and step 3 also checks the score.
     */
    void nextStep() {
        // The old-device notice belongs only to the camera step, so it is hidden before any move.
        findViewById(R.id.tv_old_device_notice).setVisibility(View.GONE);
        // Stops the volume step's guide image from replaying the sample once the user moves on.
        guideImage.setClickable(false);
        if (step == 3) {
            if (permissionDenied) {
                openAppSettings();
                return;
            } else {
                // No successful evaluation yet (-1) ends the activity rather than advancing.
                if (overallScore == -1) {
                    finish();
                    return;
                } else if (retryCount >= 2 || overallScore != 0) {
                    recordTips.setVisibility(View.GONE);
                } else {
                    //重新检测,不进入下一步
                    return;
                }
            }
        } else if (step == 2) {
            if (permissionDenied) {
                openAppSettings();
                return;
            } else {
                // Before the microphone step the camera result panel is hidden, and in landscape
                // the record frame grows to the 170x222 dp used at steps 3 and 4.
                cameraResultFrame.setVisibility(View.GONE);
                if (!landscape) {
                    LinearLayout.LayoutParams frame = (LinearLayout.LayoutParams) recordFrame.getLayoutParams();
                    frame.height = DisplayUtils.dp2px(this, 170);
                    frame.width = DisplayUtils.dp2px(this, 222);
                    recordFrame.setLayoutParams(frame);
                }
            }
        }
        // Going from 4 to 5 makes showStep set etStatus and finish.
        ++step;
        showStep(step);
    }

    /**
     * Handles the pass button: from step 0 it exits, at step 3 with a denied permission it exits,
     * at step 4 it goes back to 3, and otherwise it moves forward.
     */
    void previousStep() {
        if (step == 0) {
            cleanup();
            finish();
            return;
        } else if (step == 3 && permissionDenied) {
            finish();
            return;
        }
        if (step == 4) {
            step--;
        } else {
            // From step 2 with camera permission denied this skips the camera check and goes on to
            // the microphone step.
            step++;
        }
        showStep(step);
    }

    private void showStep(int step) {
        // Builds the shared views for one step; steps 3 and 4 also call cleanup, and any step
        // beyond 4 records success and closes the activity.
        switch (step) {
            case 0:
                break;
            case 1:
                setVolumeDetectUI();
                break;
            case 2:
                Log.i(TAG, "setUI: ");
                setupStepUI();
                setCameraDetectUI();
                Log.i(TAG, "setUI: ");
                break;
            case 3:
                cleanup();
                setMicDetectUI();
                break;
            case 4:
                setRecordUI();
                cleanup();
                break;
            default:
                // Only way etStatus becomes true, so et_status in onDestroy is true only after all
                // steps were passed.
                etStatus = true;
                finish();
                break;
        }
    }

    private void setupStepUI(){
    }

    /**
     * Rewires the constraints between the guide and detect panels: portrait stacks the guide above
     * the detect panel, landscape puts the guide to its left; it also sizes the record frame and
     * picks the start layout at step 0.
     */
    private void setLayoutOrientation(boolean isPortrait) {
        // Stores the argument in the landscape field, so the field is true for portrait after this
        // call.
        landscape = isPortrait;
        ConstraintLayout.LayoutParams guideParams = (ConstraintLayout.LayoutParams) guideLayout.getLayoutParams();
        ConstraintLayout.LayoutParams detectParams = (ConstraintLayout.LayoutParams) detectLayout.getLayoutParams();
        LinearLayout.LayoutParams frame = (LinearLayout.LayoutParams) recordFrame.getLayoutParams();
        if (isPortrait) {
            guideParams.rightToLeft = ConstraintLayout.LayoutParams.UNSET;
            guideParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            guideParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            guideParams.bottomToTop = R.id.detect_layout;
            guideLayout.setLayoutParams(guideParams);
            detectParams.topToBottom = R.id.guide_layout;
            detectParams.topToTop = ConstraintLayout.LayoutParams.UNSET;
            detectParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            detectParams.leftToRight = ConstraintLayout.LayoutParams.UNSET;
            detectLayout.setLayoutParams(detectParams);
            frame.height = DisplayUtils.dp2px(this, 185);
            frame.width = DisplayUtils.dp2px(this, 241);
            recordFrame.setLayoutParams(frame);
            // Start layouts are switched only on the start screen; later steps keep them hidden.
            if (step == 0) {
                portraitStartLayout.setVisibility(View.VISIBLE);
                landscapeStartLayout.setVisibility(View.GONE);
            }
        } else {
            guideParams.rightToRight = ConstraintLayout.LayoutParams.UNSET;
            guideParams.rightToLeft = R.id.detect_layout;
            guideParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            guideParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
            guideLayout.setLayoutParams(guideParams);
            detectParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            detectParams.topToBottom = ConstraintLayout.LayoutParams.UNSET;
            detectParams.leftToRight = R.id.guide_layout;
            detectParams.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
            detectLayout.setLayoutParams(detectParams);
            // Landscape record frame is 170x222 dp for the microphone and playback steps and
            // 130x170 dp otherwise.
            if (step == 3 || step == 4) {
                frame.height = DisplayUtils.dp2px(this, 170);
                frame.width = DisplayUtils.dp2px(this, 222);
            } else {
                frame.height = DisplayUtils.dp2px(this, 130);
                frame.width = DisplayUtils.dp2px(this, 170);
            }
            recordFrame.setLayoutParams(frame);
            if (step == 0) {
                landscapeStartLayout.setVisibility(View.VISIBLE);
                portraitStartLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the camera step in one of three states: the static guide image with the old-device
     * notice, a live detection view with an animated icon, or a request to grant camera
     * permission.
     */
    private void setCameraDetectUI() {
        Log.i(TAG, "setCameraDetectUI: ");
        // playWhenReady is set false before the step's prompt asset is given to the player.
        audioPlayer.setPlayWhenReady(false);
        audioPlayer.play(Uri.parse("file:///android_asset/wx_sounds/摄像头检测.mp3"));
        titleText.setText(R.string.wx_check_carema);
        hintText.setText(R.string.wx_carema_tips);
        // Taken for an old device, or when camera permission is held and the oldDevice field is
        // false; it clears permissionDenied and keeps the preview hidden.
        if (DisplayUtils.isOldDevice() || (PermissionHelper.hasPermission(this, Manifest.permission.CAMERA) && !oldDevice)) {//有摄像头权限或者旧设备
            findViewById(R.id.tv_old_device_notice).setVisibility(View.VISIBLE);
            contentText.setText(R.string.wx_carema_tips1);
            permissionDenied = false;
            nextButton.setText(R.string.wx_next_step);
            passButton.setVisibility(View.GONE);
            guideImage.setVisibility(View.VISIBLE);
            surfaceLayout.setVisibility(View.GONE);
            Glide.with(this).load(R.drawable.wx_detect_camera).into(guideImage);
            return;
        }
        // Live detection state: preview visible and the detecting animation shown until
        // cameraDetect is true.
        if (PermissionHelper.hasPermission(this, Manifest.permission.CAMERA)) {//有摄像头权限
            guideImage.setVisibility(View.INVISIBLE);
            contentText.setText(R.string.wx_carema_tips2);
            passButton.setVisibility(View.GONE);
            nextButton.setText(R.string.wx_next_step);
            cameraDetectingIcon.setVisibility(View.VISIBLE);
            Glide.with(this).load(R.drawable.wx_detect_camera_anim).into(cameraDetectingIcon);
            resultText.setVisibility(View.INVISIBLE);
            // Once cameraDetect is set, the result text replaces the animation and the camera
            // counts as passed.
            if (cameraDetect) {
                cameraDetectingIcon.setVisibility(View.INVISIBLE);
                resultText.setVisibility(View.VISIBLE);
                cameraPass = true;
            }
            surfaceLayout.setVisibility(View.VISIBLE);
        } else {//没有摄像头权限,需要申请
            // Permission missing: next opens settings and the pass button lets the user skip ahead
            // through previousStep.
            contentText.setText(R.string.wx_carema_tips3);
            nextButton.setText(R.string.wx_setting);
            permissionDenied = true;
            passButton.setVisibility(View.VISIBLE);
            guideImage.setVisibility(View.VISIBLE);
            surfaceLayout.setVisibility(View.GONE);
            Glide.with(this).load(R.drawable.wx_detect_camera).into(guideImage);

        }
    }

    /**
     * Creates one player for all prompts and the step 4 playback and listens for state changes to
     * restore the record button icon.
     */
    private void initPlayer() {
        audioPlayer = PlayerManager.getInstance().createPlayer(getApplicationContext(), 0);
        audioPlayer.setPlayerCallBack(new PlayerListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // State changes before the playback step concern only prompts and are ignored.
                if (step < 4) {
                    return;
                }
                // Playback of the recording is over when it ends or is paused; only then is the
                // idle icon restored.
                if ((playbackState == Player.STATE_ENDED || !playWhenReady)
                        && playingRecord) {
                    recordButton.setImageResource(R.drawable.wx_detect_voice_3);
                    playingRecord = false;
                }
            }

            @Override
            public void onProgress(long timeElapsed, long timeRemaining, long timeBuffered) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                // Any playback error also resets the record button icon.
                recordButton.setImageResource(R.drawable.wx_detect_voice_3);
            }

            @Override
            public void onVideoSizeChanged(int width, int height) {

            }

            @Override
            public void onBufferingEnd() {

            }

            @Override
            public void onBufferingStart() {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPrepared() {

            }

            @Override
            public void onSpeedChanged(float play_speed) {

            }

            @Override
            public void onRepeat(int repeat, int remain) {

            }
        });
        // Plays the introductory prompt once the player exists.
        if (audioPlayer != null) {
            audioPlayer.play(Uri.parse("file:///android_asset/wx_sounds/设备检测.mp3"));
        }
    }

    private void initViews() {
        landscapeStartLayout = findViewById(R.id.rl_start_l);
        portraitStartLayout = findViewById(R.id.rl_start_p);
        hintText = findViewById(R.id.tv_detect_hint);
        titleText = findViewById(R.id.tv_detect_title);
        contentText = findViewById(R.id.tv_detect_content);
        guideImage = findViewById(R.id.iv_detect_guide);
        passButton = findViewById(R.id.tv_detect_pass);
        // The pass button moves through previousStep, which can go back, skip forward or exit
        // depending on step and permission.
        passButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previousStep();
            }
        });
        nextButton = findViewById(R.id.tv_detect_next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextStep();
            }
        });

        resultText = findViewById(R.id.tv_detect_result);
        evalContent = findViewById(R.id.tv_eval_content);
        recordButton = findViewById(R.id.iv_record);
        recordResultText = findViewById(R.id.tv_record_result);
        resultIcon = findViewById(R.id.iv_detect_result);
        recordLayout = findViewById(R.id.rl_record);
        cameraDetectingIcon = findViewById(R.id.iv_camera_detecting);
        surfaceLayout = findViewById(R.id.fl_surface);
        recordHint = findViewById(R.id.tv_record_hint);
        detectLayout = findViewById(R.id.detect_layout);
        guideLayout = findViewById(R.id.guide_layout);
        recordFrame = findViewById(R.id.recordFrame);
        cameraResultFrame = findViewById(R.id.flCameraResult);
        recordTips = findViewById(R.id.tvRecordTips);
    }

    /**
     * Sets up the microphone step, then probes the recorder and passes whether it works to
     * setMicResult.
     */
    private void setMicDetectUI() {
        audioPlayer.setPlayWhenReady(false);
        audioPlayer.play(Uri.parse("file:///android_asset/wx_sounds/麦克风检测.mp3"));
        titleText.setText(R.string.wx_check_mic);
        contentText.setText(R.string.wx_press_read);
        recordResultText.setVisibility(View.VISIBLE);
        guideImage.setVisibility(View.INVISIBLE);
        resultText.setVisibility(View.INVISIBLE);
        cameraDetectingIcon.setVisibility(View.INVISIBLE);
        resultText.setVisibility(View.INVISIBLE);
        try {
            // No volume callback is needed for the probe; a record state above zero counts as a
            // working microphone.
            initRecorder((AudioUtil.VolumeCallBack) null);
            int ret = getRecordState();
            setMicResult(ret > 0);
        } catch (Exception e) {
            setMicResult(false);
        }
    }

    /**
     * Shows either the record-and-score controls or the permission request, records the outcome in
     * microPass, and starts the evaluation engine when needed.
     */
    private void setMicResult(boolean successful) {
        hintText.setText(R.string.wx_check_mic_test);
        titleText.setText(R.string.wx_check_mic);
        passButton.setVisibility(View.GONE);
        microPass=successful;
        if (successful) {
            contentText.setText(R.string.wx_press_read);
            guideImage.setVisibility(View.GONE);
            recordButton.setImageResource(R.drawable.wx_detect_record_normal);
            recordLayout.setVisibility(View.VISIBLE);
            nextButton.setText(R.string.wx_next_step);
            recordButton.setOnTouchListener(touchListener);
            // After recreation a previous score is shown again using the same colours and
            // zero-score tip as onEvalResult.
            if (overallScore != -1) {
                String scoreTip = getString(R.string.wx_ping_score) + overallScore + getString(R.string.wx_score);
                recordResultText.setText(scoreTip);
                // Scores below 60 show in red, 60 and above in green; for example 59 is red and 60
                // is green.
                if (overallScore < 60) {
                    recordResultText.setTextColor(0xfffe555c);
                } else {
                    recordResultText.setTextColor(0xff1fdb15);
                }
                if (overallScore == 0) {
                    resultIcon.setVisibility(View.INVISIBLE);
                    recordTips.setVisibility(View.VISIBLE);
                } else {
                    resultIcon.setVisibility(View.VISIBLE);
                    recordTips.setVisibility(View.INVISIBLE);
                }
            }
            permissionDenied = false;
            // The engine is started only if it did not report ready; the touch listener blocks
            // recording at step 3 until it does.
            if (!engineReady) {
                initEvalEngine("phrases", "offline_xs", DisplayUtils.getEvalResourcePath(this), evalCallback, false);
            }
        } else {
            recordLayout.setVisibility(View.INVISIBLE);
            passButton.setVisibility(View.VISIBLE);
            contentText.setText(R.string.wx_mic_permission_tips);
            guideImage.setVisibility(View.VISIBLE);
            Glide.with(this).load(R.drawable.wx_detect_mirophone).into(guideImage);
            permissionDenied = true;
            nextButton.setText(R.string.wx_setting);
        }
    }

    /**
     * Press and release on the record button: at step 3 a press starts a scored recording and
     * release stops it; at step 4 a press plays the saved recording.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Stops any prompt so it is not heard while recording or mixed with playback.
                    audioPlayer.setPlayWhenReady(false);
                    // At step 3 recording needs a ready engine; until then the press only shows a
                    // toast.
                    if (!engineReady && step == 3) {
                        showToast(getString(R.string.wx_init_engine));
                        AppLogger.debugWithTag(TAG, "event: " + event.getAction());
                        break;
                    }
                    // With permission denied there is no recording to play at step 4, so the press
                    // is ignored.
                    if (permissionDenied) {
                        if (step == 4) {
                            break;
                        }
                    }
                    // At step 4 the saved recording plays only if its path is set and the file
                    // exists; playingRecord lets the player callback reset the icon.
                    if (step == 4) {//播放录音
                        if (!TextUtils.isEmpty(recordPath)) {
                            File file = new File(recordPath);
                            if (file.exists()) {
                                Glide.with(DetectionActivity.this).load(R.drawable.wx_detect_play_record).into(recordButton);
                                audioPlayer.play(Uri.fromFile(file));
                                playingRecord = true;
                            }
                        }
                        break;
                    }
                    // Every recording uses the same file name in the record directory, so a new
                    // attempt replaces the previous one.
                    recordPath = new File(FileUtils.getRecordDir(DetectionActivity.this), "detect_audio.wav").getAbsolutePath();
                    recordHint.setVisibility(View.VISIBLE);
                    setCoreType("phrases");
                    // Scores the spoken reference phrase in phrase mode; the result arrives in
                    // onEvalResult through evalCallback.
                    startEval("I am Happy!", 0, recordPath);
                    break;
                // Release or cancel always hides the hint and stops recording, at step 4 as well.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    recordHint.setVisibility(View.INVISIBLE);
                    stopRecord();
                    break;
            }
            // Returning false leaves the event to the view's own touch handling.
            return false;
        }
    };

    /**
     * Restores all saved progress; a null Bundle on first launch keeps the field defaults, with
     * overallScore at -1.
     */
    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            step = savedInstanceState.getInt("step");
            overallScore = savedInstanceState.getInt("overall", -1);
            recordPath = savedInstanceState.getString("wavPath");
            cameraDetect = savedInstanceState.getBoolean(KEY_CAMERA_DETECT);
            permissionDenied = savedInstanceState.getBoolean(KEY_PERMISSION_DENIED);
            cameraPass = savedInstanceState.getBoolean("cameraPass");
            microPass = savedInstanceState.getBoolean("microPass");
        }
    }

    /**
     * Shows the playback step: with permission denied only the error text and record icon appear;
     * otherwise the pass button becomes a back button returning to step 3.
     */
    private void setRecordUI() {
        recordLayout.setVisibility(View.VISIBLE);
        guideImage.setVisibility(View.INVISIBLE);
        resultIcon.setVisibility(View.INVISIBLE);
        nextButton.setText(R.string.wx_finish);
        contentText.setText(R.string.wx_voice_normal_play);
        passButton.setVisibility(View.GONE);
        recordButton.setOnTouchListener(touchListener);
        if (permissionDenied) {
            evalContent.setVisibility(View.VISIBLE);
            recordResultText.setVisibility(View.VISIBLE);
            recordButton.setImageResource(R.drawable.wx_detect_record_normal);
            recordResultText.setText(R.string.record_permission_denied);
            recordResultText.setTextColor(0xffff3232);
        } else {
            recordResultText.setVisibility(View.INVISIBLE);
            passButton.setText(R.string.wx_last_step);
            passButton.setTextColor(0xff333333);
            passButton.setVisibility(View.VISIBLE);
            recordButton.setImageResource(R.drawable.wx_detect_voice_3);
        }
    }

    /**
     * Volume step: the prompt plays, and tapping the guide image once swaps in the volume picture
     * and plays the sample sound.
     */
    private void setVolumeDetectUI() {
        Glide.with(this).load(R.drawable.wx_detect_voice).into(guideImage);
        audioPlayer.setPlayWhenReady(false);
        audioPlayer.play(Uri.parse("file:///android_asset/wx_sounds/音量检测.mp3"));
        // Made clickable here; the click handler and nextStep both turn it off again, so the
        // sample plays only once per visit.
        guideImage.setClickable(true);
        guideImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Glide.with(DetectionActivity.this).load(R.drawable.wx_detect_volume).into(guideImage);
                playVolumeAudio();
                guideImage.setClickable(false);
            }
        });
        hintText.setText(R.string.wx_voice_tips);
        titleText.setText(R.string.wx_volume_check);
        contentText.setText(R.string.wx_voice_tips1);
        passButton.setVisibility(View.GONE);
        nextButton.setText(R.string.wx_next_step);
    }

    /**
     * Opens this app's details page in system settings so the user can grant permissions; onStart
     * then rebuilds the step when the user comes back.
     */
    private void openAppSettings() {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    /**
     * Plays the volume sample from the app assets through the shared player.
     */
    private void playVolumeAudio() {
        String audio = "file:///android_asset/wx_detect_volume.mp3";
        AppLogger.logDebug("playAudioList: " + audio);
        audioPlayer.play(Uri.parse(audio));
    }

    /**
     * Shared failure display for evaluation errors and failed results; the result icon is hidden
     * and the error text shown in red.
     */
    private void showRecordError() {
        resultIcon.setVisibility(View.INVISIBLE);
        recordResultText.setText(R.string.record_permission_denied);
        recordResultText.setTextColor(0xffff3232);

    }

    /**
     * Handles one evaluation result: on success it shows the score, records it in overallScore,
     * and updates the retry count that gates leaving step 3; any other result type shows the
     * error.
     */
    protected void onEvalResult(EvalResult result) {
        if ("success".equals(result.result_type)) {
            // The fractional score is truncated, so 59.9 becomes 59 and shows red.
            int score = (int) result.score;
            overallScore = score;
            String scoreTip = getString(R.string.wx_ping_score) + score + getString(R.string.wx_score);
            recordResultText.setText(scoreTip);
            if (score < 60) {
                recordResultText.setTextColor(0xfffe555c);
            } else {
                recordResultText.setTextColor(0xff1fdb15);
            }
            // A zero score hides the result icon and shows the retry tip; the next button looks
            // greyed on the first such result (retryCount still 0) and normal afterwards.
            if (score == 0) {
                resultIcon.setVisibility(View.INVISIBLE);
                recordTips.setText(R.string.record_score_zero);
                recordTips.setVisibility(View.VISIBLE);
                if (retryCount == 0) {
                    nextButton.setTextColor(0xffe5e5e5);
                } else {
                    nextButton.setTextColor(0xff333333);
                }
            } else {
                recordTips.setVisibility(View.GONE);
                resultIcon.setVisibility(View.VISIBLE);
                nextButton.setTextColor(0xff333333);
            }
            // Counts only successful results; nextStep allows a zero score through at step 3 once
            // this reaches 2.
            retryCount++;
        } else {
            showRecordError();
        }
    }

    public void onOrientationSet(int orientation) {

    }

    private void cleanup() {

    }
}
