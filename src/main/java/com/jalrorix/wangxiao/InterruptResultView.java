/*
 * Shows the end-of-round PK panel that compares the user's group with the other group. setActive
 * binds the views under the transitions container, loads the background, plays a sound, optionally
 * slides the panel in from the top, and passes the activity's PK results to showResults.
 * showResults puts the user's group on the left, picks win, draw or lose from the average scores,
 * fills in the score, rank and time texts, and then calls startResultAnimation. That method picks
 * the Lottie assets and head backgrounds for the result. The bottom Lottie's frame listener then
 * works as a timer that shrinks the layers and brings in the team cards, whose end listeners start
 * the beam and avatar effects. refresh cancels the stored animators, releases the ribbon GIF and
 * nulls several views, so setActive must run again before the panel is reused.
 */
package com.jalrorix.wangxiao;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;
import com.jalrorix.wangxiao.bean.PkResult;
import com.jalrorix.wangxiao.bean.Room;
import com.jalrorix.wangxiao.bean.Schedule;
import lib.common.text.SpanTextBuilder;
import lib.common.text.span.SpanStyle;
import support.namibox.tools.ImageLoader;
import support.namibox.util.AppLogger;
import support.namibox.util.LocaleUtil;
import support.jalrorix.util.StringUtil;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 中断测试结果公示
 */
public class InterruptResultView extends StagePanel {

    /**
     * Root of the panel, looked up again on each setActive; every other view field is found
     * beneath it.
     */
    private ViewGroup container3;
    private LottieAnimationView bottomLayerLottie, successLayerLottie;
    private View tipsView;
    private GifImageView ribbonGif;
    private ImageView team1Head, team2Head;
    private TextView team1Title, team2Title, team1Score, team2Score, rankText, timeView,
            scoreValueView, scoreLabel, team1Name, team2Name, team1Tip, team2Tip;
    private ImageView leftMeTag, rightMeTag;
    private boolean showTips;
    private Animation team1ScaleIn, team2ScaleIn;
    private String bottomJson = "", bottomImages = "";
    private ConstraintLayout team1Layout, team2Layout, successAvatarLayout;
    private ImageView rightHeadBg, leftHeadBg, beamView, team1Bg, team2Bg;
    private GifDrawable ribbonDrawable;
    private ObjectAnimator rotateAnimator;
    private ObjectAnimator avatarScaleAnimator;
    private ObjectAnimator bottomScaleAnimator, ribbonScaleAnimator, successScaleAnimator;
    private ObjectAnimator ribbonGrowAnimator, ribbonFadeAnimator;
    /**
     * Wall-clock time of the first bottom-Lottie frame; it is set back to 0 once the team cards
     * have been triggered.
     */
    private long startTime;
    /**
     * True once the bottom Lottie's frame listener has recorded startTime, so it records it only
     * once per run.
     */
    private AtomicBoolean started = new AtomicBoolean(false);
    // 1 = win, 2 = draw, 3 = lose
    private int resultState = 2;
    private ViewGroup transitionContainer;
    /**
     * Used only while timeText is null; showResults formats it as seconds with one decimal, so
     * 12345 becomes "12.3".
     */
    private float elapsedMillis;
    private String timeText;
    /**
     * Defaults for UI style 2; the constructor switches both texts for other styles.
     */
    private String scoreUnit = "学分";
    private String scoreLabelText = "学分";

    public InterruptResultView(WangXiaoActivity activity, ViewGroup container) {
        super(activity, container);
        // A null activity keeps the style-2 texts; any other style gets "分" as the unit and "得分"
        // as the label.
        if (activity != null && activity.getUiStyle() != 2) {
            scoreUnit = "分";
            scoreLabelText = "得分";
        }
    }

    /**
     * Resets the bottom layer to full size and shrinks it to 0.8 over 500 ms. On a win the ribbon
     * and success layer shrink with it. The set's end listener clears the hardware layers of all
     * three views.
     */
    private void startBottomScaleIn() {
        bottomLayerLottie.setScaleX(1f);
        bottomLayerLottie.setScaleY(1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new LayerResetListener(bottomLayerLottie, ribbonGif, successLayerLottie));
        bottomScaleAnimator = android.animation.ObjectAnimator.ofPropertyValuesHolder(bottomLayerLottie,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0.8f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.8f));
        if (resultState == 1) {
            ribbonGif.setScaleX(1f);
            ribbonGif.setScaleY(1f);
            successLayerLottie.setScaleX(1f);
            successLayerLottie.setScaleY(1f);
            ribbonScaleAnimator = ObjectAnimator.ofPropertyValuesHolder(ribbonGif,
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 0.8f),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.8f));
            successScaleAnimator = ObjectAnimator.ofPropertyValuesHolder(successLayerLottie,
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 0.8f),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.8f));
            animatorSet.playTogether(bottomScaleAnimator, ribbonScaleAnimator, successScaleAnimator);
        } else {
            animatorSet.play(bottomScaleAnimator);
        }
        animatorSet.setDuration(500);
        animatorSet.start();
    }


    /**
     * Counterpart of LayerResetListener for view Animations: at the end it drops the hardware
     * layer that was set before the team card scaled in.
     */
    private class ResetListener implements Animation.AnimationListener {
        private View view;

        public ResetListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (view.isHardwareAccelerated()) {
                view.setLayerType(View.LAYER_TYPE_NONE, null);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    /**
     * Drops the ribbon to 0.3 scale, then starts a 500 ms grow back to 1.0 and a 500 ms
     * decelerating fade from transparent to opaque, each on its own animator.
     */
    private void playRibbonIntro() {
        ribbonGif.setScaleX(0.3f);
        ribbonGif.setScaleY(0.3f);
        AnimatorSet animatorSet = new AnimatorSet();
        ribbonGrowAnimator = ObjectAnimator.ofPropertyValuesHolder(ribbonGif,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f));
        ribbonGrowAnimator.setDuration(500);
        ribbonGrowAnimator.start();
        ribbonFadeAnimator = ObjectAnimator.ofFloat(ribbonGif, "alpha", 0, 1);
        ribbonFadeAnimator.setDuration(500);
        ribbonFadeAnimator.setInterpolator(new DecelerateInterpolator());
        ribbonFadeAnimator.start();
        animatorSet.addListener(new LayerResetListener(ribbonGif));
        animatorSet.playTogether(ribbonGrowAnimator, ribbonFadeAnimator);
        animatorSet.setStartDelay(200);
    }

    /**
     * Grows the avatar from 1.0 to 1.2 over 300 ms, delayed by 500 ms when the result is not a
     * win. The animator is kept in avatarScaleAnimator so refresh can cancel it.
     */
    private void playAvatarPulse() {
        successAvatarLayout.setScaleX(1f);
        successAvatarLayout.setScaleY(1f);
        ObjectAnimator avatarScale = ObjectAnimator.ofPropertyValuesHolder(successAvatarLayout,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1.2f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.2f));
        avatarScale.addListener(new LayerResetListener(successAvatarLayout));
        avatarScale.setDuration(300);
        if (resultState != 1) {
            avatarScale.setStartDelay(500);
        }
        avatarScale.start();
        avatarScaleAnimator = avatarScale;
    }

    /**
     * Runs at the end of showResults, after resultState is set, since every branch below depends
     * on it.
     */
    private void startResultAnimation() {
        WangXiaoActivity activity = this.activity;
        if (activity == null) {
            return;
        }
        // These are fresh instances local to this run. The frame listener copies them into the
        // fields only when it attaches them, and refresh cancels whatever the fields then hold.
        Animation team1ScaleIn = AnimationUtils.loadAnimation(activity,R.anim.team_left_scale_in);
        final Animation team2ScaleIn = AnimationUtils.loadAnimation(activity,R.anim.team_right_scale_in);
        // Team 2 only clears its layer when it ends; team 1 gets a listener per result, which also
        // starts the follow-up effects.
        team2ScaleIn.setAnimationListener(new ResetListener(team2Layout));
        switch (resultState) {
            // Win: the beam is shown, and once team 1 has scaled in the beam spins and the avatar
            // pulses.
            case 1:
                beamView.setVisibility(View.VISIBLE);
                rightHeadBg.setImageResource(R.drawable.bg_success_head);
                leftHeadBg.setImageResource(R.drawable.bg_fail_head);
                team1ScaleIn.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        team1Layout.setLayerType(View.LAYER_TYPE_NONE, null);
                        spinBeam();
                        playAvatarPulse();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                // Building the GIF may throw; ribbonDrawable then stays null and the ribbon is
                // never shown, because the frame listener plays it only when it is non-null.
                try {
                    ribbonDrawable = new GifDrawable(activity.getResources(), R.drawable.ribbon);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                bottomJson = activity.getString(R.string.bottom_layer_json);
                bottomImages = activity.getString(R.string.bottom_layer_images);
                successLayerLottie.setAnimation(activity.getString(R.string.success_layer_json));
                successLayerLottie.setRenderMode(RenderMode.HARDWARE);
                successLayerLottie.enableMergePathsForKitKatAndAbove(true);
                successLayerLottie.setImageAssetsFolder(activity.getString(R.string.success_layer_images));
                if (ribbonDrawable != null) {
                    ribbonGif.setImageDrawable(ribbonDrawable);
                    // Loops the ribbon 10 times at double speed.
                    ribbonDrawable.setLoopCount(10);
                    ribbonDrawable.start();
                    ribbonDrawable.setSpeed(2);
                }
                // Clears the flag so the first bottom frame of this run records a new startTime.
                started.set(false);
                break;
            // Draw: no team 1 listener is set, so neither the beam nor any avatar effect follows
            // the card entry.
            case 2:
                rightHeadBg.setImageResource(R.drawable.bg_draw_head);
                leftHeadBg.setImageResource(R.drawable.bg_draw_head);
                bottomJson = activity.getString(R.string.draw_data_json);
                bottomImages = activity.getString(R.string.draw_images);
                break;
            // Lose: the heads are swapped compared with a win, and team 1's end triggers a short
            // avatar bounce.
            case 3:
                rightHeadBg.setImageResource(R.drawable.bg_fail_head);
                leftHeadBg.setImageResource(R.drawable.bg_success_head);
                bottomJson = activity.getString(R.string.fail_data_json);
                bottomImages = activity.getString(R.string.fail_images);
                team1ScaleIn.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        team1Layout.setLayerType(View.LAYER_TYPE_NONE, null);
                        playAvatarBounce();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                break;
        }
        // Assets are applied only when both the JSON and the images folder are non-empty;
        // otherwise the bottom Lottie keeps any animation it already had.
        if (!TextUtils.isEmpty(bottomJson) && !TextUtils.isEmpty(bottomImages)) {
            bottomLayerLottie.setAnimation(bottomJson);
            bottomLayerLottie.setRenderMode(RenderMode.HARDWARE);
            bottomLayerLottie.enableMergePathsForKitKatAndAbove(true);
            bottomLayerLottie.setImageAssetsFolder(bottomImages);
        }
        // Runs on every frame of the bottom Lottie and works as a timer for the card entry.
        bottomLayerLottie.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The first frame records the start time and, when the ribbon GIF loaded, starts
                // the ribbon intro and shows it.
                if (!started.get()) {
                    startTime = System.currentTimeMillis();
                    started.set(true);
                    if (ribbonDrawable != null) {
                        playRibbonIntro();
                        ribbonGif.setVisibility(View.VISIBLE);
                    }
                }
                // Waits 800 ms on a win and 1500 ms otherwise. For example, a win frame 850 ms
                // after the first frame passes. hasStarted stops the entry from being triggered
                // again once the card animation is running.
                if (System.currentTimeMillis() - startTime < (resultState == 1 ? 800 : 1500) || team1ScaleIn.hasStarted()) {
                    return;
                }
                InterruptResultView.this.team1ScaleIn = team1ScaleIn;
                InterruptResultView.this.team2ScaleIn = team2ScaleIn;
                // With startTime at 0 the elapsed check always passes from here on, so only
                // hasStarted keeps later frames out.
                startTime = 0;
                startBottomScaleIn();
                // Hardware layers are used while the cards scale in. ResetListener and the team 1
                // listeners remove them at the end.
                team1Layout.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                team2Layout.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                // setAnimation only attaches the animation; it runs when the view is next drawn,
                // which is why the layouts are made visible right after.
                team1Layout.setAnimation(team1ScaleIn);
                team2Layout.setAnimation(team2ScaleIn);
                team1Layout.setVisibility(View.VISIBLE);
                team2Layout.setVisibility(View.VISIBLE);
            }
        });
        // Starting the bottom Lottie drives the timer above. The success layer plays only on a
        // win, the only case where it was made visible.
        bottomLayerLottie.playAnimation();
        if (resultState == 1) {
            successLayerLottie.playAnimation();
        }
    }

    /**
     * For property Animators: on end it clears the hardware layer of each given view that is
     * hardware accelerated. Cancel alone does nothing here, but a cancelled Animator still reports
     * its end afterwards.
     */
    private class LayerResetListener implements Animator.AnimatorListener {

        private View[] views;

        public LayerResetListener(View... views) {
            this.views = views;
        }

        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (views != null) {
                for (View view : views) {
                    if (view.isHardwareAccelerated()) {
                        view.setLayerType(View.LAYER_TYPE_NONE, null);
                    }
                }
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

    /**
     * Bounces the avatar from 1.0 to 1.2 and back to 1.0, 100 ms each way with linear timing, 200
     * ms in all.
     */
    private void playAvatarBounce() {
        AnimatorSet animatorSet = new AnimatorSet();
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.2f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.2f);
        ObjectAnimator anim1 = ObjectAnimator.ofPropertyValuesHolder(successAvatarLayout, pvhX, pvhY);
        anim1.setDuration(100);
        anim1.setInterpolator(new LinearInterpolator());
        PropertyValuesHolder pvhX1 = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.2f, 1f);
        PropertyValuesHolder pvhY1 = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.2f, 1f);
        ObjectAnimator anim2 = ObjectAnimator.ofPropertyValuesHolder(successAvatarLayout, pvhX1, pvhY1);
        anim2.setDuration(100);
        anim2.setInterpolator(new LinearInterpolator());
        animatorSet.addListener(new LayerResetListener(successAvatarLayout));
        animatorSet.playSequentially(anim1, anim2);
        animatorSet.start();
    }

    /**
     * Turns the beam one full circle every 1500 ms at constant speed and repeats forever. Because
     * it never ends by itself, its layer reset runs only after refresh cancels rotateAnimator.
     */
    private void spinBeam() {
        beamView.setRotation(0);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(beamView,
                PropertyValuesHolder.ofFloat(View.ROTATION, 360f));
        objectAnimator.addListener(new LayerResetListener(beamView));
        objectAnimator.setRepeatMode(ObjectAnimator.RESTART);
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setDuration(1500);
        objectAnimator.start();
        rotateAnimator = objectAnimator;
    }

    @Override
    public void setActive(boolean active) {
        // The active flag only decides whether the tips view is shown in showResults.
        showTips = active;
        container3 = container.findViewById(R.id.transitions_container);
        // The background bitmap arrives asynchronously through the callback, so the panel can
        // appear before its background does.
        ImageLoader.loadBitmapWithResIds(activity, R.drawable.wx_interrupt_result_bg, 0, 0, false, 1, new ImageLoader.BitmapCallback() {
            @Override
            public void onResourceReady(Bitmap bitmap) {
                container3.setBackground(new BitmapDrawable(activity.getResources(), bitmap));
            }
        });
        // All views are looked up again on each call, which is needed because refresh nulls the
        // ribbon and both Lottie fields.
        bottomLayerLottie = container3.findViewById(R.id.lottie_bottom_layer);
        successLayerLottie = container3.findViewById(R.id.lottie_success_layer);
        tipsView = container3.findViewById(R.id.interupt_result_tips);
        ribbonGif = container3.findViewById(R.id.gif_ribbon);
        team1Head = container3.findViewById(R.id.group_head1);
        team1Title = container3.findViewById(R.id.group_title1);
        team1Score = container3.findViewById(R.id.group_score1);
        team2Head = container3.findViewById(R.id.group_head2);
        team2Title = container3.findViewById(R.id.group_title2);
        team2Score = container3.findViewById(R.id.group_score2);
        scoreLabel = container3.findViewById(R.id.score);
        scoreValueView = container3.findViewById(R.id.scoreValue);
        rankText = container3.findViewById(R.id.rankValue);
        timeView = container3.findViewById(R.id.timeValue);
        leftMeTag = container3.findViewById(R.id.iv_left_me_tag);
        rightMeTag = container3.findViewById(R.id.iv_right_me_tag);
        team1Name = container3.findViewById(R.id.group_info1_name);
        team2Name = container3.findViewById(R.id.group_info2_name);
        team1Tip = container3.findViewById(R.id.group_info1_tip);
        team2Tip = container3.findViewById(R.id.group_info2_tip);
        team2Layout = container3.findViewById(R.id.cl_team2_bg);
        team1Layout = container3.findViewById(R.id.cl_team1_bg);
        successAvatarLayout = container3.findViewById(R.id.cl_success_avatar);
        rightHeadBg = container3.findViewById(R.id.iv_right_head_bg);
        leftHeadBg = container3.findViewById(R.id.iv_left_head_bg);
        beamView = container3.findViewById(R.id.iv_beam);
        team1Bg = container3.findViewById(R.id.group_bg1);
        team2Bg = container3.findViewById(R.id.group_bg2);
        // A null activity or UI style 2 uses the newer team backgrounds; other styles use the
        // older ones.
        if (activity == null || activity.getUiStyle() == 2) {
            team1Bg.setImageResource(R.drawable.bg_team1);
            team2Bg.setImageResource(R.drawable.bg_team2);
        } else {
            team1Bg.setImageResource(R.drawable.bg_team1_old);
            team2Bg.setImageResource(R.drawable.bg_team2_old);
        }
        team1ScaleIn = AnimationUtils.loadAnimation(activity, R.anim.team_left_scale_in);
        team2ScaleIn = AnimationUtils.loadAnimation(activity, R.anim.team_right_scale_in);
        // Shows "我的学分" for style 2 and "我的得分" otherwise.
        scoreLabel.setText(StringUtil.format("我的%s", new Object[]{scoreLabelText}));
        container3.setVisibility(View.VISIBLE);
        activity.playSoundOnce("03热身PK-答题完毕.mp3");
        // The panel slides in from the top over 300 ms, but only if setTransitionContainer was
        // called before this.
        if (transitionContainer != null) {
            TransitionSet transitionSet = new TransitionSet();
            transitionSet.addTransition(new Slide(Gravity.TOP).addTarget(container3));
            transitionSet.setDuration(300);
            TransitionManager.beginDelayedTransition(transitionContainer, transitionSet);
        }
        // Filling the texts and starting the animations depend on every view lookup above.
        showResults(activity.getPkResults());
    }

    /**
     * Must be set before setActive for the slide-in to run.
     */
    public void setTransitionContainer(ViewGroup transitionContainer) {
        this.transitionContainer = transitionContainer;
    }

    /**
     * Seconds shown in the time row come from this value only when no time text has been set.
     */
    public void setElapsedMillis(float elapsedMillis) {
        this.elapsedMillis = elapsedMillis;
    }

    /**
     * Cancels the stored animators and the Lottie playback and releases the ribbon GIF.
     * removeAllUpdateListeners drops the timer listener added by startResultAnimation. The ribbon
     * and both Lottie fields are nulled, so setActive must rebind them before showResults runs
     * again.
     */
    @Override
    public void refresh() {
        // Stops the GIF before recycle frees its bitmap memory; the field is then nulled so it is
        // never used again.
        if (ribbonDrawable != null) {
            ribbonDrawable.stop();
            ribbonDrawable.recycle();
            ribbonDrawable = null;
        }
        if (ribbonGif != null) {
            ribbonGif.destroyDrawingCache();
            ribbonGif.clearAnimation();
            ribbonGif.setVisibility(View.GONE);
            ribbonGif = null;
        }
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
        if (avatarScaleAnimator != null) {
            avatarScaleAnimator.cancel();
            avatarScaleAnimator = null;
        }
        if (bottomScaleAnimator != null) {
            bottomScaleAnimator.cancel();
            bottomScaleAnimator = null;
        }
        if (ribbonScaleAnimator != null) {
            ribbonScaleAnimator.cancel();
            ribbonScaleAnimator = null;
        }
        if (successScaleAnimator != null) {
            successScaleAnimator.cancel();
            successScaleAnimator = null;
        }
        if (ribbonGrowAnimator != null) {
            ribbonGrowAnimator.cancel();
            ribbonGrowAnimator = null;
        }
        if (ribbonFadeAnimator != null) {
            ribbonFadeAnimator.cancel();
            ribbonFadeAnimator = null;
        }
        // Lets the next run's first bottom frame record a new start time.
        if (started != null) {
            started.set(false);
        }
        if (team1ScaleIn != null) {
            team1ScaleIn.cancel();
            team1ScaleIn = null;
        }
        if (team2ScaleIn != null) {
            team2ScaleIn.cancel();
            team2ScaleIn = null;
        }
        if (bottomLayerLottie != null) {
            bottomLayerLottie.cancelAnimation();
            bottomLayerLottie.removeAllUpdateListeners();
            bottomLayerLottie.clearAnimation();
            bottomLayerLottie = null;
        }
        if (successLayerLottie != null) {
            successLayerLottie.cancelAnimation();
            successLayerLottie.removeAllUpdateListeners();
            successLayerLottie.clearAnimation();
            successLayerLottie = null;
        }
    }

    /**
     * Expects at least two entries and reads indexes 0 and 1 as the two groups.
     */
    private void showResults(List<PkResult> groups_results) {
        if (activity == null) {
            return;
        }
        if (groups_results == null) {
            AppLogger.logError("groups_results 为空");
            return;
        }
        tipsView.setVisibility(showTips ? View.VISIBLE : View.GONE);
        Room.User user = activity.getRoom().getUser(activity.welcome.id);
        PkResult result1, result2;
        // The user's group becomes result1 and goes on the left. For example, with [A, B] and the
        // user in B, result1 is B. If the user isn't found or is in A, the list order is kept.
        if (user != null && user.group == groups_results.get(1).group_id) {
            result1 = groups_results.get(1);
            result2 = groups_results.get(0);
        } else {
            result1 = groups_results.get(0);
            result2 = groups_results.get(1);
        }
        // Every optional layer and tag is hidden first; each branch below shows only the ones its
        // result needs.
        bottomLayerLottie.setVisibility(View.GONE);
        successLayerLottie.setVisibility(View.GONE);
        ribbonGif.setVisibility(View.GONE);
        leftMeTag.setVisibility(View.GONE);
        rightMeTag.setVisibility(View.GONE);
        // Compares the group averages. For example, 85 against 80 is a win: resultState becomes 1
        // and the success layer is shown as well.
        if (result1.average_score > result2.average_score) {
            resultState = 1;
            bottomLayerLottie.setVisibility(View.VISIBLE);
            successLayerLottie.setVisibility(View.VISIBLE);
            // The left "me" tag is shown in all three branches, because the left side holds the
            // user's group when the user is found.
            leftMeTag.setVisibility(View.VISIBLE);
            activity.playSoundOnce("interupt_success.mp3");
        } else if (result1.average_score < result2.average_score) {
            bottomLayerLottie.setVisibility(View.VISIBLE);
            leftMeTag.setVisibility(View.VISIBLE);
            resultState = 3;
            activity.playSoundOnce("interupt_fail.mp3");
        } else {
            bottomLayerLottie.setVisibility(View.VISIBLE);
            leftMeTag.setVisibility(View.VISIBLE);
            resultState = 2;
            activity.playSoundOnce("interupt_draw.mp3");
        }
        // A null rank list is treated as empty, which leaves the rank, score and time texts as
        // they were.
        for (PkResult.Rank rank : result1.rank == null ? Collections.<PkResult.Rank>emptyList() : result1.rank) {
            if (rank.user_id == activity.welcome.id) {
                // Shows the rank as a 1-based position in the list, so the third entry shows 3.
                rankText.setText(String.valueOf(result1.rank.indexOf(rank) + 1));
                SpanTextBuilder sb = new SpanTextBuilder(activity, scoreValueView);
                sb.appendText(String.valueOf(rank.score)).appendSpan(new SpanStyle(scoreUnit, 0xffffd304, 16).toSpan());
                scoreValueView.setText(sb.build());
                SpanTextBuilder timeBuilder = new SpanTextBuilder(activity, timeView);
                // A time set through setTimeText wins; otherwise elapsedMillis is formatted once
                // and cached in timeText for later calls.
                if (timeText == null) {
                    timeText = (new DecimalFormat("0.0")).format(elapsedMillis / 1000.0f);
                }
                timeBuilder.appendText(timeText).appendSpan(new SpanStyle("s", 0xffffd304, 16).toSpan());
                timeView.setText(timeBuilder.build());
            }
        }
        ImageLoader.loadIntoWithResIds(activity, result1.img, R.drawable.wx_default_icon, R.drawable.wx_default_icon, false, 1, team1Head);
        team1Title.setText(LocaleUtil.toEnglishName(result1.name));
        team1Score.setText(String.valueOf(result1.average_score));
        // The top member's name is shown only if the rank list is non-empty, the average is above
        // 0 and the first entry finished the exercise. The room's user name is preferred, with the
        // rank entry's own name as the fallback.
        if (result1.rank != null && !result1.rank.isEmpty() && result1.average_score > 0 && result1.rank.get(0).finished_exercise) {
            Room.User topuser = activity.getRoom().getUser(result1.rank.get(0).user_id);
            team1Name.setText(topuser == null ? result1.rank.get(0).name : topuser.name);
            team1Tip.setVisibility(View.VISIBLE);
        }

        ImageLoader.loadIntoWithResIds(activity, result2.img, R.drawable.wx_default_icon, R.drawable.wx_default_icon, false, 1, team2Head);
        team2Title.setText(LocaleUtil.toEnglishName(result2.name));
        team2Score.setText(String.valueOf(result2.average_score));
        // Same rule as for team 1, applied to the right-hand group.
        if (result2.rank != null && !result2.rank.isEmpty() && result2.average_score > 0 && result2.rank.get(0).finished_exercise) {
            Room.User topuser = activity.getRoom().getUser(result2.rank.get(0).user_id);
            team2Name.setText(topuser == null ? result2.rank.get(0).name : topuser.name);
            team2Tip.setVisibility(View.VISIBLE);
        }
        // Runs last because it reads the resultState chosen above.
        startResultAnimation();
    }


    /**
     * Acts only when the given stage is the activity's current stage and that stage has this
     * panel's name. It starts the lesson if the state is still 0 and always hides the status bar.
     */
    @Override
    public void update(Schedule.Stage stage, int progress) {
        WangXiaoBaseActivity activity = this.activity;
        if (activity == null) {
            return;
        }
        if (stage.equals(activity.getStage()) && activity.isStageNamed("中断答题结果公示")) {
            if (activity.getState() == 0) {
                activity.onLessonStart();
            }
            activity.setStatusBarVisible(false);
        }
    }

    /**
     * Stores the text so a later showResults uses it instead of elapsedMillis, and redraws the
     * time row at once if it is bound. The unit here comes from a string resource, not the fixed
     * "s".
     */
    public void setTimeText(String timeText) {
        this.timeText = timeText;
        if (timeView != null) {
            SpanTextBuilder timeBuilder = new SpanTextBuilder(activity, timeView);
            timeBuilder.appendText(timeText).appendSpan(new SpanStyle(activity.getString(R.string.wx_unit_second), 0xffffd304, 16).toSpan());
            timeView.setText(timeBuilder.build());
        }
    }

}
