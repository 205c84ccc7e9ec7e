/*
 * Decides whether to show a correct card or a fail card once playback has run past the first 课间休息
 * stage, and plays that card's animation. addScheduleDuration supplies totalDuration; until it
 * runs, totalDuration stays 0. Each checkCardTrigger call turns the video position into a stamp
 * counted from baseTime. In two stamp windows it compares the time since lastCheckMillis with how
 * far playback has moved since firstPosition, then picks a card. Both play methods share
 * cardShowing, so a new card never starts while one is still on screen.
 */
package com.jalrorix.wangxiao;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.jalrorix.wangxiao.bean.Schedule;

public class LiftCardController {

    /**
     * The activity supplies the two views, the video fragment's position and lastSyncTime.
     */
    WangXiaoActivity activity;
    private ImageView liftTipsImage;
    private LottieAnimationView lottieLayer;

    /**
     * True from the moment a card starts until its fade-out reaches 0, about 5.8 s later.
     */
    private boolean cardShowing;

    // 视频授课与课间休息的总时长
    private long totalDuration;
    // 相对开始动画的基准时间戳
    private long baseTime;
    // 第一次上报的时间戳
    private long firstPosition;
    // 上次检查时间
    private long lastCheckMillis;


    public LiftCardController(WangXiaoActivity activity) {
        this.activity = activity;
        // These lookups run on the activity's content view, so its layout must already be set when
        // the controller is built.
        liftTipsImage = activity.findViewById(R.id.iv_lift_card_tips);
        lottieLayer = activity.findViewById(R.id.lottie_layer_name);
    }

    /**
     * Timeline: slide-in at 0 ms, Lottie playback at 1000 ms, tips fade-in from 1600 to 2400 ms,
     * fade-out of both from 5000 to 5800 ms.
     */
    private void playCorrectCard() {
        if (cardShowing) {
            return;
        }

        // Set before anything is scheduled, so any call made during the 5.8 s sequence returns at
        // the guard.
        cardShowing = true;
        liftTipsImage.setVisibility(View.VISIBLE);
        // The tips image starts transparent and fades in later, while the Lottie layer is shown at
        // full alpha at once.
        liftTipsImage.setAlpha(0);
        lottieLayer.setVisibility(View.VISIBLE);
        lottieLayer.setAlpha(1F);
        liftTipsImage.setImageResource(R.drawable.wx_lift_ok_card_tips);
        liftTipsImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (liftTipsImage != null) {
                    ValueAnimator va = ObjectAnimator.ofFloat(1, 0);
                    va.setDuration(800);
                    va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float value = (Float) animation.getAnimatedValue();
                            liftTipsImage.setAlpha(value);
                            lottieLayer.setAlpha(value);
                            // The last frame of a 1-to-0 animator reports exactly 0, so both views
                            // are hidden and the guard is released only when the fade has
                            // finished.
                            if (value == 0) {
                                liftTipsImage.setVisibility(View.GONE);
                                lottieLayer.setVisibility(View.GONE);
                                cardShowing = false;
                            }
                        }
                    });
                    va.start();
                }
            }
        }, 5000);

        // Any running Lottie playback is stopped before the composition is swapped. A repeat count
        // of 0 plays the file once.
        lottieLayer.cancelAnimation();
        lottieLayer.setAnimation("correct_card.json");
        lottieLayer.setImageAssetsFolder("images/correct_card");
        lottieLayer.setRepeatCount(0);
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.push_left_in);
        // Clearing first stops any slide-in still running from an earlier card, so the new one
        // starts from its first frame.
        lottieLayer.clearAnimation();
        lottieLayer.startAnimation(animation);
        // Lottie playback waits 1000 ms for the slide-in. The tips image fades in 600 ms after
        // that and is fully shown at 2400 ms, before the fade-out at 5000 ms.
        lottieLayer.postDelayed(new Runnable() {
            @Override
            public void run() {
                lottieLayer.playAnimation();
                liftTipsImage.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ValueAnimator va = ObjectAnimator.ofFloat(0, 1);
                        va.setDuration(800);
                        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                float value = (Float) animation.getAnimatedValue();
                                liftTipsImage.setAlpha(value);
                            }
                        });
                        va.start();
                    }
                }, 600);

            }
        }, 1000);
    }

    /**
     * Same sequence and timings as playCorrectCard, but with the fail image and the fail_card
     * assets. The fade-out is scheduled last, yet it uses the same 5000 ms delay counted from this
     * call.
     */
    private void playFailCard() {
        if (cardShowing) {
            return;
        }

        cardShowing = true;
        liftTipsImage.setVisibility(View.VISIBLE);
        liftTipsImage.setAlpha(0);
        lottieLayer.setVisibility(View.VISIBLE);
        lottieLayer.setAlpha(1f);
        liftTipsImage.setImageResource(R.drawable.wx_lift_fail_card_tips);

        lottieLayer.cancelAnimation();
        lottieLayer.setAnimation("fail_card.json");
        lottieLayer.setImageAssetsFolder("images/fail_card");
        lottieLayer.setRepeatCount(0);
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.push_left_in);
        lottieLayer.clearAnimation();
        lottieLayer.startAnimation(animation);
        lottieLayer.postDelayed(new Runnable() {
            @Override
            public void run() {
                lottieLayer.playAnimation();
                liftTipsImage.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ValueAnimator va = ObjectAnimator.ofFloat(0, 1);
                        va.setDuration(800);
                        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                float value = (Float) animation.getAnimatedValue();
                                liftTipsImage.setAlpha(value);
                            }
                        });
                        va.start();
                    }
                }, 600);

            }
        }, 1000);

        liftTipsImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (liftTipsImage != null) {
                    ValueAnimator va = ObjectAnimator.ofFloat(1, 0);
                    va.setDuration(800);
                    va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float value = (Float) animation.getAnimatedValue();
                            liftTipsImage.setAlpha(value);
                            lottieLayer.setAlpha(value);
                            if (value == 0) {
                                liftTipsImage.setVisibility(View.GONE);
                                lottieLayer.setVisibility(View.GONE);
                                cardShowing = false;
                            }
                        }
                    });
                    va.start();
                }
            }
        }, 5000);
    }

    /**
     * Adds max_duration of each 视频授课 stage up to and including the first 课间休息, then stops; later
     * stages are skipped. It is in the same unit as the player position.
     */
    public void addScheduleDuration(Schedule schedule) {
        if (schedule.stages == null || schedule.stages.size() <= 0) {
            return;
        }
        // The total is reset only after the empty check, so a schedule with no stages keeps the
        // earlier total. Example: 视频授课 600000, 课间休息 300000, 视频授课 600000 gives 600000 + 300000 =
        // 900000, and the third stage is never read.
        totalDuration = 0;
        for (Schedule.Stage stage : schedule.stages) {
            if (TextUtils.equals(stage.name, "视频授课")) {
                totalDuration += stage.max_duration;
            } else if (TextUtils.equals(stage.name, "课间休息")) {
                totalDuration += stage.max_duration;
                break;
            }
        }
    }

    // 检测课间播放情况
    public void checkCardTrigger() {

        long position = activity.getVideoFragment().getPosition();
        // The position is captured on the first call that sees firstPosition at 0. A position of 0
        // is captured again on the next call.
        if (firstPosition == 0) {
            firstPosition = position;
        }
        // baseTime is fixed once, the first time the position passes totalDuration. Example: a
        // total of 900000 gives a base of 908000. Until then baseTime is 0, so stamps are simply
        // the position divided by 1000.
        if (position > totalDuration && baseTime == 0) {
            baseTime = totalDuration + 8000;
        }

        // The cast applies to the difference, not the quotient, and integer division truncates
        // toward zero. Example: (968500 - 908000) / 1000 = 60.
        int latestPositionStamp = (int) (position - baseTime) / 1000;
        // This value can be negative. Example: a first position of 900000 with a base of 908000
        // gives -8000 / 1000 = -8, so a current stamp of 60 counts as 68 stamps of playback.
        int firstPositionStamp = (int) (firstPosition - baseTime) / 1000;

        long lastSyncTime = activity.lastSyncTime;
        // Stamps below 20 only seed lastCheckMillis, and only when it is unset.
        if (latestPositionStamp < 20) {
            // 初始化lastCheckMillis
            if (lastCheckMillis == 0) {
                lastCheckMillis = lastSyncTime;
            }
        } else if (latestPositionStamp > 62 || latestPositionStamp < 60) {
            // Stamps 20–59 and 63–159 also only seed lastCheckMillis when it is unset.
            if (latestPositionStamp < 160) {
                if (lastCheckMillis == 0) {
                    lastCheckMillis = lastSyncTime;
                }
            } else if (latestPositionStamp > 362 || latestPositionStamp < 360) {

            } else {
                // Second window: more than 199000 since lastCheckMillis gives the correct card,
                // otherwise the fail card. Either card needs at least 199 stamps of playback since
                // firstPosition.
                if (lastSyncTime - lastCheckMillis > 199 * 1000) {
                    if (latestPositionStamp - firstPositionStamp >= 199) {
                        playCorrectCard();
                    }
                } else {
                    if (latestPositionStamp - firstPositionStamp >= 199) {
                        playFailCard();
                    }
                }
                // After this reset nothing seeds lastCheckMillis again, because only stamps below
                // 160 do that.
                lastCheckMillis = 0;
            }
        } else {
            // 与上次检测时间
            if (lastSyncTime - lastCheckMillis > 39 * 1000) {
                if (latestPositionStamp - firstPositionStamp >= 39) {
                    playCorrectCard();
                }
            } else {
                if (latestPositionStamp - firstPositionStamp >= 39) {
                    playFailCard();
                }
            }
            lastCheckMillis = lastSyncTime;
        }
    }
}
