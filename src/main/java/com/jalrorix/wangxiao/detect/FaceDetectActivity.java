/*
 * Plays an intro sequence and then asks for camera permission, and closes itself when a countdown
 * runs out. The frame and the two side views fade in over 1.5 s, and the side views take the fish
 * image's width after the first layout. At 3.5 s both side views slide onto the fish image. One
 * second later they are replaced by the tips group and the camera permission request, and a denial
 * closes the screen. Separately, a CountDownHelper closes the activity after the "sec" extra;
 * onDestroy cancels it.
 */
package com.jalrorix.wangxiao.detect;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.jalrorix.wangxiao.R;
import com.jalrorix.wangxiao.anim.CountDownHelper;

import app.base.BaseActivity3;
import support.namibox.tools.PermissionHelper;
import support.namibox.tools.StatsReporter;
import support.namibox.util.DisplayUtils;

public class FaceDetectActivity extends BaseActivity3 {

    private ImageView fishImage;
    private TextView tipsText;
    private View fishSideView;
    private View tipsSideView;
    private Group tipsGroup;
    private View frameView;
    /**
     * Countdown that closes the screen; created in onCreate and cancelled in onDestroy.
     */
    private CountDownHelper detector;
    /**
     * Set to true by a runnable posted 8000 ms after onCreate.
     */
    private boolean timedOut;

    @Override
    public void finish() {
        // The transition override must follow finish(), so every close, including skip, countdown
        // and permission denial, leaves with the stay and scale-out animations.
        super.finish();
        overridePendingTransition(R.anim.activity_stay, R.anim.wx_scale_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_detect);
        StatsReporter.reportEventName(this, "guide_preparation_recognition");

        fishImage = findViewById(R.id.iv_fish);
        tipsText = findViewById(R.id.tv_tips);
        fishSideView = findViewById(R.id.iv_fish_side);
        tipsSideView = findViewById(R.id.tv_tips_side);
        tipsGroup = findViewById(R.id.group_1);
        frameView = findViewById(R.id.frame);
        // No target object, so the update listener copies the animated 0..1 float onto the alpha
        // of three views; the cast holds because ofFloat yields Float values.
        ValueAnimator animator = ObjectAnimator.ofFloat(0f, 1f);
        animator.setDuration(1500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                frameView.setAlpha((Float) animation.getAnimatedValue());
                fishSideView.setAlpha((Float) animation.getAnimatedValue());
                tipsSideView.setAlpha((Float) animation.getAnimatedValue());
            }
        });
        animator.start();

        // getWidth() is zero before layout, so the width is copied on the first global layout; the
        // listener then removes itself so later layouts don't resize again.
        fishImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                fishSideView.getLayoutParams().width = fishImage.getWidth();
                fishSideView.requestLayout();
                tipsSideView.getLayoutParams().width = fishImage.getWidth();
                tipsSideView.requestLayout();
                fishImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        tipsText.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Delayed runnables can fire after the screen was closed by skip or countdown;
                // this guard stops animations and the permission prompt on a finishing activity.
                if (isFinishing()) return;
                int[] fishLoc = new int[2];
                int[] tipsLoc = new int[2];
                fishImage.getLocationInWindow(fishLoc);
                // Both offsets are measured from fishSideView; e.g. fish at (300, 500) and side
                // view at (40, 900) give x = 260, y = -400, which moves both side views by the
                // same amount.
                fishSideView.getLocationInWindow(tipsLoc);
                int y = fishLoc[1] - tipsLoc[1];
                int x = fishLoc[0] - tipsLoc[0];
                ObjectAnimator animatorY = ObjectAnimator.ofFloat(tipsSideView, "translationY", y);
                ObjectAnimator animatorX = ObjectAnimator.ofFloat(tipsSideView, "translationX", x);
                ObjectAnimator animatorY1 = ObjectAnimator.ofFloat(fishSideView, "translationY", y);
                ObjectAnimator animatorX1 = ObjectAnimator.ofFloat(fishSideView, "translationX", x);
                AnimatorSet set = new AnimatorSet();
                set.playTogether(animatorX, animatorX1, animatorY, animatorY1);
                set.setDuration(1000);
                set.start();
                // The 1000 ms delay equals the slide duration, so the swap to the tips group
                // happens once the slide has ended.
                tipsSideView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) return;
                        tipsGroup.setVisibility(View.VISIBLE);
                        tipsText.setText(R.string.wx_tvtips);
                        fishSideView.setVisibility(View.GONE);
                        tipsSideView.setVisibility(View.GONE);
                        // Granted permission continues to startDetection; denial closes the
                        // screen.
                        PermissionHelper.requestPermissions(FaceDetectActivity.this, new PermissionHelper.PermissionAction() {
                            @Override
                            public void action() {
                                startDetection();
                            }
                        }, new PermissionHelper.PermissionDeniedAction() {
                            @Override
                            public void action() {
                                finish();
                            }
                        }, Manifest.permission.CAMERA);
                    }
                }, 1000);
            }
        }, 3500);
        fishImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                timedOut = true;
            }
        }, 8000);
        AspectRatioFrameLayout videoFrame = findViewById(R.id.camera_frame);
        // Missing extra defaults to 20 s, so the screen closes after 20000 ms unless skipped
        // earlier.
        int sec = getIntent().getIntExtra("sec", 20);
        String classId = getIntent().getStringExtra("classId");
        detector = new CountDownHelper();
        detector.runAfterDelay(sec * 1000, new CountDownHelper.TickListener() {
            @Override
            public void onFinish() {
                // Skips a second finish when the user already left.
                if (isFinishing()) return;
                finish();
            }

            @Override
            public void onTick(Long time) {

            }
        });


    }

    @Override
    protected void onDestroy() {
        // Cancelled before super so the countdown callback does not run for a destroyed activity.
        detector.cancel();
        super.onDestroy();
    }

    public void onJump(View view) {
        // Records the skip before closing; closing goes through the overridden finish and its exit
        // animation.
        StatsReporter.reportEventName(this, "guide_preparation_recognition_jump");
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        int screenHeight = DisplayUtils.getScreenSize(this)[1];
        int screenWidth = DisplayUtils.getScreenSize(this)[0];
    }

    private void startDetection() {
    }
}
