/*
 * Shows a one-time check-in overlay to a student who has not checked in yet. The overlay has a
 * pulsing button and a countdown, and a tap sends a score request whose reply plays a treasure-box
 * animation. showCheckIn chooses between doing nothing, only inflating the views, or showing the
 * overlay. A tap runs claimScore, which calls submitScore; the countdown's end, the reply and a
 * final failure each end in hideCheckIn. Views come lazily from a ViewStub through initViews,
 * which every showing path calls first, and pushUser feeds a subject that listenForUsers paces
 * against a timer.
 */
package com.jalrorix.wangxiao;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalrorix.wangxiao.anim.CountDownHelper;
import com.jalrorix.wangxiao.anim.LessonHelper;
import com.jalrorix.wangxiao.bean.Room;
import com.jalrorix.wangxiao.bean.Schedule;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import support.namibox.commonlib.common.ApiHandler;
import support.namibox.tools.ImageLoader;
import support.namibox.util.AppLogger;
import support.namibox.util.DisplayUtils;
import support.namibox.util.SpanBuilder;

public class CheckInHelper {

    WangXiaoActivity activity;
    ViewStub checkInStub;
    View checkInView;
    ImageView userHead;
    TextView userName;
    View checkInButton;
    TextView timerView;
    TextView scoreView;
    ObjectAnimator scaleAnimator;
    CountDownHelper countdown;
    /**
     * Set once the overlay has been shown, so later showCheckIn calls on the same helper return
     * early even after the overlay was hidden.
     */
    boolean shown;
    LottieAnimationView lottieCheckIn;
    LottieAnimationView boxAnimation;

    /**
     * Only the ViewStub is looked up here, so it must exist in the activity's layout when the
     * helper is built; nothing is inflated until initViews.
     */
    public CheckInHelper(WangXiaoActivity activity) {
        this.activity = activity;
        checkInStub = activity.findViewById(R.id.check_in_vs);
    }

    /**
     * Inflates the stub once and caches the child views; a second call does nothing because
     * checkInView is then non-null. Every method that touches these view fields relies on this
     * having run.
     */
    public void initViews() {
        if (checkInView == null) {
            checkInView = checkInStub.inflate();
            lottieCheckIn = checkInView.findViewById(R.id.lottie_check_in);
            boxAnimation = checkInView.findViewById(R.id.lottie_box);
            userHead = checkInView.findViewById(R.id.check_in_user_head);
            userName = checkInView.findViewById(R.id.check_in_user_name);
            checkInButton = checkInView.findViewById(R.id.check_in_btn);
            timerView = checkInView.findViewById(R.id.check_in_timer);
            scoreView = checkInView.findViewById(R.id.check_in_score);
        }
    }

    public void showCheckIn() {
        // A check_in_score of 0 in the welcome data means the student has not checked in yet; a
        // null welcome or any other score skips the overlay entirely.
        if (activity.welcome != null && activity.welcome.check_in_score == 0) {
            // 已经显示过，不再显示
            if (shown) {
                AppLogger.logDebug("已显示过签到，不再显示");
                return;
            }

            Schedule.Stage stage = activity.getCheckInStage();
            // Example: with a check-in stage at index 4 and the current stage at index 2, the
            // views are only prepared and the overlay waits for a later call. With no check-in
            // stage or no current stage, this test is skipped.
            if (stage != null && activity.stage != null && activity.stage.index < stage.index) {
                // 未签到过，有签到场景且未到签到场景，仅初始化
                AppLogger.logDebug("未签到过，有签到场景且未到签到场景，仅初始化");
                initViews();
                return;
            }

            // Outside an active video stage the views are only prepared, and shown stays false, so
            // a later call can still show the overlay.
            if (!activity.isVideoStageActive()) {
                AppLogger.logDebug("未签到过，非视频场景，仅初始化");
                initViews();
                return;
            }
            // 未签到过，显示签到
            shown = true;
            AppLogger.logDebug("显示签到");
            initViews();

            // A new serialized subject is made for each showing, so pushUser and the timer thread
            // can emit into it at the same time. Before this point userSubject is null and
            // pushUser drops users.
            userSubject = PublishSubject.<Room.User>create().toSerialized();

            if (activity.config.isCheckInUserListEnabled()) {
                listenForUsers();
            }

            checkInView.setVisibility(View.VISIBLE);
            lottieCheckIn.setAnimation("check_in_data.json");
            lottieCheckIn.setImageAssetsFolder("check_in_images");
            lottieCheckIn.setRepeatCount(0);
            // The button appears and starts pulsing from the Lottie start callback, so it shows up
            // together with the animation.
            lottieCheckIn.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    checkInButton.setVisibility(View.VISIBLE);
                    startScaleAnimation(checkInButton);
                }
            });
            lottieCheckIn.playAnimation();

            ImageLoader.into2(activity, activity.welcome.head_img, userHead);
            userName.setText(new SpanBuilder("欢迎")
                    .appendSpan(activity.welcome.name, new ForegroundColorSpan(0xff00b9ff)).append("同学"));

            // The countdown runs from the check-in stage's duration, or from 8000 when there is no
            // check-in stage; when it finishes, the overlay hides unclaimed.
            startCountdown(stage !=null ? stage.duration : 8000);

            checkInButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    claimScore();
                }
            });

            activity.playSoundOnce("热气球掉落.mp3");
        } else {
            AppLogger.logDebug("已签到过，不再显示");
        }
    }

    /**
     * Created in showCheckIn, then fed by pushUser and by the timer in listenForUsers.
     */
    private Subject<Room.User> userSubject;
    /**
     * Holds the zip subscription from listenForUsers, so reset or a new subscription can end it.
     */
    private Disposable disposable;

    private void disposeSubscription() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Drops any earlier subscription, then zips the user subject with a 500 ms interval. Each tick
     * also pushes a placeholder user with id -1 into the subject. zip pairs the n-th user with the
     * n-th tick, so users reach the main thread at most one per tick, and queued users wait their
     * turn.
     */
    private void listenForUsers() {
        disposeSubscription();
        Observable timer = Observable.interval(500, TimeUnit.MILLISECONDS)
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        userSubject.onNext(new Room.User(-1, null));
                    }
                })
                .subscribeOn(Schedulers.newThread());
        Observable.zip(userSubject.subscribeOn(Schedulers.io()), timer, new BiFunction<Room.User, Long, Room.User>() {
            @Override
            public Room.User apply(Room.User user, Long aLong) throws Exception {
                return user;
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Room.User>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Room.User user) {
                        if (user.id != -1) {
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Stops the button pulse and ends the user stream; the views, the countdown and the shown flag
     * are left as they are.
     */
    public void reset() {
        if (scaleAnimator != null) {
            scaleAnimator.cancel();
        }
        disposeSubscription();
    }

    /**
     * Ignored until showCheckIn has created the subject.
     */
    public void pushUser(Room.User user) {
        if (userSubject != null) {
            userSubject.onNext(user);
        }
    }

    private void claimScore() {
        // Swaps the greeting, button and timer for the box and score views. It cancels the
        // countdown so that its finish cannot close the overlay while the reward is shown.
        lottieCheckIn.setVisibility(View.GONE);
        lottieCheckIn.cancelAnimation();
        userHead.setVisibility(View.GONE);
        userName.setVisibility(View.GONE);
        checkInButton.setVisibility(View.GONE);
        timerView.setVisibility(View.GONE);
        boxAnimation.setVisibility(View.VISIBLE);
        scoreView.setVisibility(View.VISIBLE);
        if (countdown != null) {
            countdown.cancel();
        }
        // nextInt(5) yields 0 to 4, so the submitted score is 6 to 10. The score shown afterwards
        // comes from the server reply, not from this number.
        int score = new Random().nextInt(5) + 6;
        submitScore(score);
    }

    /**
     * Cancels any running pulse first, so only one animator drives the button. The scale moves to
     * 1.2 over 1000 ms and reverses back, repeating until it is cancelled.
     */
    private void startScaleAnimation(View checkInButton) {
        if (scaleAnimator != null) {
            scaleAnimator.cancel();
        }
        scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(checkInButton,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1.2f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.2f));
        scaleAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleAnimator.setRepeatMode(ValueAnimator.REVERSE);
        scaleAnimator.setInterpolator(new LinearInterpolator());
        scaleAnimator.setDuration(1000);
        scaleAnimator.start();
    }

    private void startCountdown(long duration) {
        // A negative duration starts no countdown, so the overlay stays until the button is
        // tapped.
        if (duration < 0) {
            return;
        }

        countdown = new CountDownHelper();
        countdown.startCountDown(duration, new CountDownHelper.TickListener() {
            @Override
            public void onTick(Long seconds) {
                timerView.setText(DisplayUtils.format("%ds", seconds));
                userName.setText(userName.getText());
            }

            @Override
            public void onFinish() {
                hideCheckIn();
            }
        });
    }

    private void submitScore(final int score) {
        // Without a check_in link in the room there is nowhere to post, so the overlay closes and
        // no score is sent.
        if (activity.room == null || activity.room.links == null || !activity.room.links.containsKey("check_in")) {
            hideCheckIn();
            return;
        }
        // Example: a score of 7 gives the body {"score":7}.
        String body = "{\"score\":" + score + "}";
        // retry(3) resubscribes up to three times, so there are up to four attempts; a final
        // failure is logged and the overlay is hidden.
        ApiHandler.getBaseApi().commonJsonPost(activity.room.links.get("check_in"), new JsonParser().parse(body))
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonElement>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonElement jo) {
                        AppLogger.logDebug("check_in: " + jo);
                        // The reply is read as a JSON object; if it has no check_in_score field,
                        // the stored and displayed score stays 0.
                        if (jo != null) {
                            int check_in_score = 0;
                            JsonObject obj = (JsonObject) jo;
                            if (obj.has("check_in_score")) {
                                check_in_score = obj.get("check_in_score").getAsInt();
                            }
                            if (scoreView != null) {
                                activity.updateCheckinScore(check_in_score);
                                // Shows the server's check_in_score; for example, 8 reads 恭喜获得8学分.
                                scoreView.setText(LessonHelper.format("恭喜获得%d学分", check_in_score));
                                boxAnimation.setAnimation("box_data.json");
                                boxAnimation.setImageAssetsFolder("box_images");
                                boxAnimation.setRepeatCount(0);
                                boxAnimation.playAnimation();
                                // The box animation gets 2000 ms before the overlay closes.
                                checkInView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideCheckIn();
                                    }
                                }, 2000);
                                activity.playSoundOnce("宝箱弹出.mp3");
                            } else {
                                AppLogger.errorWithTag("CheckInHelper", "scoreView == null，无法显示动画");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLogger.logException(e, "check_in");
                        hideCheckIn();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Relies on initViews having run; every caller is reached only after showCheckIn has inflated
     * the views.
     */
    private void hideCheckIn() {
        checkInView.setVisibility(View.GONE);
    }
}
