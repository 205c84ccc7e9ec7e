/*
 * Shows a medal the user can claim, either a single medal from the intent extras or a queue passed
 * as a list in "medal_msg". The first tap on the main button requests the medal's URL; on success
 * it animates the medal from its unclaimed to its claimed look, fills in name, class and comment,
 * spins the background and posts the medal on the EventBus. A second tap captures the screen,
 * shares it and moves on. The close button advances through the queue and finishes after the last
 * medal. medalIndex, medalGot and claiming carry this state between the click handlers, the
 * network callback and showNextMedal.
 */
package com.jalrorix.wangxiao;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.bumptech.glide.Glide;
import com.jalrorix.wangxiao.api.WangxiaoApiFactory;
import com.jalrorix.wangxiao.bean.MedalInfo;
import com.jalrorix.wangxiao.bean.MedalQueryInfo;
import com.transitionseverywhere.extra.Scale;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

import support.namibox.commonlib.event.MedalEvent;
import support.namibox.commonlib.view.CircleImageView;
import support.namibox.share.callback.ShareCallback;
import support.namibox.tools.ImageLoader;
import support.jalrorix.tools.EventLogger;
import support.namibox.util.AppLogger;
import support.namibox.util.DisplayUtils;
import support.namibox.util.FileUtils;
import support.namibox.util.ImageSaver;

import app.annotation.DisableHuaweiTransition;
import lib.common.text.SpanTextBuilder;
import lib.common.text.span.SpanStyle;
import lib.capture.screen.ScreenCapture;
import lib.capture.screen.callback.CaptureCallback;
import com.jalrorix.wangxiao.anim.LessonHelper;
import com.jalrorix.wangxiao.anim.ScreenshotUtils;

/**
 * medalGot decides what the main button does, and a MedalEvent is posted whenever the user leaves
 * a claimed medal by close, share or back.
 */
@DisableHuaweiTransition
public class GetMedalActivity extends WangXiaoBaseActivity {

    CircleImageView headerImage;
    TextView nameText, medalTitleText, classText, scoreText;
    TextView getMedalButton;
    ImageView closeButton;
    ImageView medalGotImage, medalUnGotImage;
    FrameLayout medalGotLayout, medalUnGotLayout;
    ImageView medalBgImage;
    /**
     * Created on an IO thread in loadSounds, so it is null until that runs; released in onDestroy.
     */
    private SoundPool soundPool2;

    private String medalUrl, medalImage, userName, userHeadImage;

    private Disposable disposable;
    private MedalQueryInfo.MedalMsg currentMedal;
    private boolean hideShare;
    /**
     * Index of the next medal to take from medalList, incremented after each one is shown; with a
     * non-empty list it is 1 after loadIntentData.
     */
    private int medalIndex;
    private List<MedalQueryInfo.MedalMsg> medalList;

    /**
     * A concurrent map because loadSounds writes it on an IO thread while playSoundOnce reads it
     * on the main thread.
     */
    private Map<String, Integer> soundIds2 = new ConcurrentHashMap<>();
    private ObjectAnimator rotateAnimator;
    private boolean medalGot;
    /**
     * Blocks repeat taps while a claim request is pending; it is cleared in both onNext and
     * onError.
     */
    private boolean claiming;

    /**
     * 用户信息、勋章信息从intent中获取
     */
    private void loadIntentData() {
        Intent intent = getIntent();
        // The list extra wins; without it the single "medal_img" and "url" extras are used and
        // medalList stays null, so closing the screen finishes it at once.
        Serializable medalList = intent.getSerializableExtra("medal_msg");
        userName = intent.getStringExtra("user_name");
        userHeadImage = intent.getStringExtra("user_headimg");
        hideShare = intent.getBooleanExtra("hide_share",false);
        if (medalList!=null){
            // The cast is unchecked; an extra of another Serializable type makes this line throw a
            // ClassCastException.
            this.medalList = (List<MedalQueryInfo.MedalMsg>) medalList;
            // Example: a list of 3 shows medal 0 and leaves medalIndex at 1. An empty list selects
            // nothing, so medalImage and medalUrl stay null.
            if (medalIndex<this.medalList.size()){
                currentMedal = this.medalList.get(medalIndex);
                medalImage = currentMedal.medal_img;
                medalUrl = currentMedal.url;
                medalIndex++;
            }
        } else {
            medalImage =intent.getStringExtra("medal_img");
            medalUrl = intent.getStringExtra("url");
        }

        // The user name gets its own colour span, and the congratulation text is appended after
        // it.
        SpanTextBuilder builder = new SpanTextBuilder(this, nameText);
        builder.append(new SpanStyle(userName, 0xff00d1a4))
                .append(getString(R.string.wx_con_get_new_award));
        nameText.setText(builder.build());
        Glide.with(this).load(userHeadImage).into(headerImage);
        Glide.with(this).load(medalImage).into(medalUnGotImage);

        // Logs the click with the page and button labels plus the caller's "path" extra, using the
        // same shape as the claim and share events.
        Map<String,String> customObject = new HashMap<>();
        customObject.put("page", "勋章页面");
        customObject.put("button", "去领取");
        customObject.put("method", getIntent().getStringExtra("path"));
        EventLogger.logEvent("nb_app_click", customObject);
    }


    private void initViews() {
        headerImage = findViewById(R.id.header);
        nameText = findViewById(R.id.tvName);
        medalBgImage = findViewById(R.id.ivMedalBg);
        medalTitleText = findViewById(R.id.tvMedalTitle);
        classText = findViewById(R.id.tvClass);
        scoreText = findViewById(R.id.tvScore);
        getMedalButton = findViewById(R.id.tvGetMedal);
        getMedalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGetMedalClicked();
            }
        });
        closeButton = findViewById(R.id.ivClose);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close does not simply finish: it moves to the next queued medal and finishes
                // only when none are left.
                showNextMedal();
            }
        });
        medalUnGotImage = findViewById(R.id.ivMedalUnGot);
        medalGotImage = findViewById(R.id.ivMedalGot);
        medalGotLayout = findViewById(R.id.flMedalGot);
        medalUnGotLayout = findViewById(R.id.flMedalUnGot);
        headerImage = findViewById(R.id.header);
    }

    private void showNextMedal(){
        // Stops the endless background rotation before the screen is reset or closed.
        if (rotateAnimator!=null){
            rotateAnimator.end();
        }
        // Tells listeners a claimed medal is being left; unclaimed medals post nothing.
        if (medalGot){
            EventBus.getDefault().post(new MedalEvent());
        }
        if (medalList!=null){
            // Trace with 2 medals: medalIndex 1 shows medal 1 and becomes 2; the next close finds
            // 2 ≥ 2 and finishes.
            if (medalIndex<medalList.size()){
                currentMedal = medalList.get(medalIndex);
                medalImage = currentMedal.medal_img;
                medalUrl = currentMedal.url;
                resetForNextMedal();
                medalIndex++;
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Restores the unclaimed look for medalImage. It is also used after a failed claim, so the
     * user can retry with the same medalUrl.
     */
    private void resetForNextMedal(){
        medalGot = false;
        getMedalButton.setText(R.string.wx_get_award);
        getMedalButton.setVisibility(View.VISIBLE);
        Glide.with(this).load(medalImage).into(medalUnGotImage);
        medalUnGotLayout.setVisibility(View.VISIBLE);
        medalGotLayout.setVisibility(View.INVISIBLE);
        medalTitleText.setText("");
        classText.setVisibility(View.GONE);
        scoreText.setVisibility(View.GONE);
    }

    /**
     * 加载勋章页面音效
     */
    @Override
    protected void loadSounds() {
        // The asset sounds load off the main thread. Until they finish, playSoundOnce finds no id
        // and plays nothing.
        Observable.fromCallable(new Callable<String[]>() {
            @Override
            public String[] call() throws Exception {
                // This pool allows up to 50 streams on the music stream, which matches
                // setVolumeControlStream in onCreate.
                soundPool2 = new SoundPool(50, AudioManager.STREAM_MUSIC, 0);
                String[] cards = new String[]{"06领取勋章-点击领取.mp3", "06领取勋章-勋章点亮.mp3"};
                for (String sound : cards) {
                    AssetFileDescriptor fileDescriptor = getAssets().openFd("wx_sounds/" + sound);
                    int id = soundPool2.load(fileDescriptor, 1);
                    fileDescriptor.close();
                    // Ids are keyed by the asset file name, which is the same string passed to
                    // playSoundOnce.
                    soundIds2.put(sound, id);
                }
                return cards;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    void onGetMedalClicked() {
        // The first tap on an unclaimed medal claims it; once claimed, a tap shares instead.
        if (!medalGot){
            if (claiming) {
                return;
            }
            claiming = true;
            //获取勋章音频播放
            Map<String,String> customObject = new HashMap<>();
            customObject.put("page", "勋章页面");
            customObject.put("button", "领取勋章");
            customObject.put("method", getIntent().getStringExtra("path"));
            EventLogger.logEvent("nb_app_click", customObject);
            playSoundOnce("06领取勋章-点击领取.mp3");
            getMedalButton.setText("正在领取中");
            // Each claim overwrites disposable, so onDestroy cancels only the latest request.
            WangxiaoApiFactory.create().getMedalInfo(medalUrl)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<MedalInfo>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable = d;
                        }

                        @Override
                        public void onNext(MedalInfo medalInfo) {
                            claiming = false;
                            // error_code 0 is success; any other code shows the failure toast and
                            // resets, just like a network error.
                            if (medalInfo.error_code == 0) {
                                // The reveal waits for the claimed image to load. The unclaimed
                                // layout scales and fades out over 500 ms; when that ends, the
                                // claimed layout scales and fades in over another 500 ms and the
                                // lighting sound plays.
                                ImageLoader.loadDrawable(GetMedalActivity.this, medalInfo.medal_msg.medal_img, null, null, false, 1, new ImageLoader.DrawableCallback() {
                                    @Override
                                    public void onResourceReady(Drawable resource) {
                                        TransitionSet hideTransition = new TransitionSet()
                                                .addTransition(new Scale(0))
                                                .addTransition(new Fade())
                                                .setDuration(500)
                                                .addListener(new Transition.TransitionListener() {
                                                    @Override
                                                    public void onTransitionStart(Transition transition) {

                                                    }

                                                    @Override
                                                    public void onTransitionEnd(Transition transition) {
                                                        TransitionSet showTransition = new TransitionSet()
                                                                .addTransition(new Scale(0))
                                                                .addTransition(new Fade())
                                                                .setDuration(500)
                                                                .setInterpolator(new FastOutLinearInInterpolator());
                                                        TransitionManager.beginDelayedTransition(medalGotLayout, showTransition);
                                                        medalGotLayout.setVisibility(View.VISIBLE);
                                                        //勋章点亮后播放音频
                                                        playSoundOnce("06领取勋章-勋章点亮.mp3");
                                                    }

                                                    @Override
                                                    public void onTransitionCancel(Transition transition) {

                                                    }

                                                    @Override
                                                    public void onTransitionPause(Transition transition) {

                                                    }

                                                    @Override
                                                    public void onTransitionResume(Transition transition) {

                                                    }
                                                })
                                                .setInterpolator(new FastOutLinearInInterpolator());
                                        TransitionManager.beginDelayedTransition(medalUnGotLayout, hideTransition);
                                        medalUnGotLayout.setVisibility(View.INVISIBLE);
                                        // The drawable is set while the claimed layout is still
                                        // invisible, so it is already in place when the fade-in
                                        // starts.
                                        medalGotImage.setImageDrawable(resource);
                                    }
                                });
                                medalTitleText.setText(medalInfo.medal_msg.medal_name);
                                classText.setText("在《"+medalInfo.medal_msg.course_name+"》班级中");
                                scoreText.setText(medalInfo.medal_msg.task_comment);
                                // With hide_share the button disappears, which leaves close or
                                // back as the only way forward.
                                if (hideShare){
                                    getMedalButton.setVisibility(View.GONE);
                                } else {
                                    getMedalButton.setText(R.string.wx_show_off);
                                }
                                classText.setVisibility(View.VISIBLE);
                                scoreText.setVisibility(View.VISIBLE);
                                // From here on the main button shares, and leaving the medal posts
                                // a MedalEvent.
                                medalGot = true;
                                // currentMedal is set only in list mode, so a medal from single
                                // extras posts no MedalMsg event.
                                if (currentMedal!=null){
                                    EventBus.getDefault().post(currentMedal);
                                }

                                // The animator is built once and reused for later medals: one full
                                // turn every 20 s at constant speed, repeating until ended or
                                // cancelled.
                                if (rotateAnimator == null) {
                                    rotateAnimator = ObjectAnimator.ofFloat(medalBgImage, "rotation", 0, 360);//角度变换
                                    rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
                                    rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                                    rotateAnimator.setInterpolator(new LinearInterpolator());
                                    rotateAnimator.setDuration(20000);
                                }
                                rotateAnimator.start();
                            } else {
                                showToast(getString(R.string.wx_get_award_failed));
                                resetForNextMedal();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            claiming = false;
                            showToast(getString(R.string.wx_get_award_failed));
                            resetForNextMedal();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            Map<String,String> customObject = new HashMap<>();
            customObject.put("page", "勋章页面");
            customObject.put("button", "炫耀一下");
            customObject.put("method", getIntent().getStringExtra("path"));
            EventLogger.logEvent("nb_app_click", customObject);
            ScreenCapture.capture(this, new CaptureCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onCaptured(Bitmap bitmap) {
                    // The file name is fixed and the old file is deleted first, so each share
                    // writes a fresh image.
                    File output = new File(FileUtils.getCacheDir(GetMedalActivity.this), "bdc_share_bmp");
                    output.delete();
                    if (bitmap != null) {
                        try {
                            ImageSaver.saveJpeg(bitmap, 100, output);
                            // The bitmap is recycled right after it is saved and must not be used
                            // again.
                            bitmap.recycle();
                            LessonHelper.shareFile(GetMedalActivity.this, ScreenshotUtils.fromFile(GetMedalActivity.this, output), new ShareCallback() {
                                @Override
                                public void onResult(boolean result, String msg) {
                                    // The success toast appears only when sharing worked and the
                                    // activity is still alive; showNextMedal runs whatever the
                                    // result.
                                    if (result && DisplayUtils.isActivityAlive(GetMedalActivity.this))
                                        showToast(getString(R.string.wx_share_success));
                                    showNextMedal();
                                }
                            });
                        } catch (Exception e) {
                            // A save or share failure is only logged, and the screen stays on the
                            // current medal.
                            e.printStackTrace();
                            AppLogger.debugWithTag("领取勋章",e.getMessage());
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                }
            }, getMedalButton, closeButton);
        }
    }

    @Override
    public void playSoundOnce(String name) {
        if (soundIds2.containsKey(name)) {
            // The arguments give full left and right volume, priority 0, loop 0 (play once) and
            // normal rate. Unknown or not yet loaded names are ignored.
            soundPool2.play(soundIds2.get(name), 1f, 1f, 0, 0, 1);
        }
    }

    @Override
    public void onBackPressed() {
        // Back posts MedalEvent for a claimed medal, then closes without visiting the rest of the
        // queue.
        if (medalGot){
            EventBus.getDefault().post(new MedalEvent());
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // API 19 and 20 get a translucent status bar. API 21 and later lay the content out behind
        // a transparent status bar instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);//只要状态栏透明
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_get_medal);
        // The views must be bound before loadIntentData, which writes into nameText, headerImage
        // and medalUnGotImage.
        initViews();
        loadSounds();
        // The selected state lets a marquee ellipsize scroll, if the layout sets one.
        classText.setSelected(true);
        loadIntentData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending claim so its callback cannot touch views after destruction.
        if (disposable!=null&&!disposable.isDisposed()){
            disposable.dispose();
        }
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        if (soundPool2 != null) {
            soundPool2.release();
        }
        // Stops playback of the player supplied by the base class when the screen goes away.
        if (getPlayer()!=null){
            getPlayer().setPlayWhenReady(false);
        }
    }
}
