/*
 * Runs the red-packet grabbing overlay of a live lesson. Each stage change asks the activity for
 * access, inflates the overlay from a ViewStub once, and then shows either the access screen with
 * falling confetti or the round's result summary. This class is also the confetti generator.
 * Tapping a falling packet, when access is granted, moves an image onto the container, flips it,
 * slides the split pieces in, and shows the amount through handler message 1. EventBus events
 * delivered on the main thread supply the access flag, the packet amount and the room results.
 * destroy() undoes the constructor's registration, bitmaps and pending messages.
 */
package com.jalrorix.wangxiao;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.ChangeBounds;
import androidx.transition.ChangeImageTransform;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.jinatonic.confetti.ConfettiManager;
import com.github.jinatonic.confetti.ConfettiSource;
import com.github.jinatonic.confetti.ConfettoGenerator;
import com.github.jinatonic.confetti.confetto.BitmapConfetto;
import com.github.jinatonic.confetti.confetto.Confetto;
import com.jalrorix.wangxiao.anim.LessonHelper;
import com.jalrorix.wangxiao.bean.Room;
import com.jalrorix.wangxiao.bean.Schedule;
import com.jalrorix.wangxiao.event.HongBaoAccessEvent;
import com.jalrorix.wangxiao.event.HongBaoContentEvent;
import com.jalrorix.wangxiao.event.HongBaoResultEvent;
import com.jalrorix.wangxiao.view.CenteredImageSpan;
import com.jalrorix.wangxiao.view.FlipAnimation;

import java.math.BigDecimal;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import lib.common.text.SpanTextBuilder;
import lib.common.text.span.SpanStyle;
import support.github.jinatonic.confetti.confetto.ScaledBitmapConfetto;
import support.namibox.util.AppLogger;
import support.namibox.util.SpanBuilder;

/**
 * <pre>
 *     desc   : 抢红包准备状态，倒计时、权限、红包结果
 *
 * </pre>
 */
public class HongBaoPrepareView implements ConfettoGenerator, View.OnClickListener, Handler.Callback {
    /**
     * Supplies resources, sounds, room data, the current stage and config. Its finishOnExit flag
     * is set by the access event and later gates result handling.
     */
    private WangXiaoActivity activity;
    /**
     * Handles two message codes: 200 retries startCountDown until the countdown layout has a
     * width, and 1 reveals the packet amount after the slide animation ends.
     */
    protected Handler handler;

    /**
     * Decoded once in the constructor and shared by every confetto generateConfetto creates. They
     * are recycled in destroy, so no confetti may be generated after that.
     */
    private Bitmap rainBitmap;
    private Bitmap starBitmap;
    private Bitmap imgBitmap;

    /**
     * Rebuilt on each launchConfetti and terminated when the result stage shows or on destroy.
     */
    private ConfettiManager confettiEmitter;
    private ScaledBitmapConfetto.OnConfettoClickListener confettoClickListener;

    private View prepareView;
    private ImageView prepareImage;
    private TextView countTimeText;
    private ImageView frameBgImage;
    private ImageView fullscreenBgImage;
    private ImageView fishImage;
    private TextView stageText;
    private TextView totalText;
    private TextView allText;

    private ImageView headerImage;
    private TextView nameText;
    private TextView moneyText;
    private View totalLayout;

    private FrameLayout countDownLayout;
    /**
     * Set only by the access event. It decides whether a tapped packet opens or shows a dialog,
     * and which sounds and backgrounds appear.
     */
    private boolean hasAccess;
    /**
     * Stays 0 until the pre-draw listener in initViews records the measured width of the countdown
     * layout. startCountDown waits on it.
     */
    private int countDownWidth;
    /**
     * Keeps a second emitter from starting while one runs. It is cleared in the emitter's
     * onAnimationEnd callback.
     */
    private boolean confettiRunning;

    private TextView contentText;
    private TextView hongBaoMoneyText;
    private View flashView;
    private FrameLayout containerLayout;
    private ImageView hongBaoImage;
    private ImageView split1Image;
    private ImageView split2Image;
    private ImageView split3Image;
    private TextView continueText;

    /**
     * Raw count from the content event. For the RMB type it is in hundredths, which formatAmount
     * divides back out. Resetting continued to false sets it back to 0.
     */
    private long amount;
    /**
     * Compared against the RMB literal to choose between money formatting and plain integer
     * counts.
     */
    private String contentType = "学分";

    /**
     * Passed to openHongBao and then post-incremented, so the first opened packet sends 1, the
     * next 2, and so on.
     */
    private int nextEventIndex = 1;
    /**
     * True from the moment a packet is tapped until the continue button is pressed. While true,
     * further packet taps are ignored.
     */
    private boolean continued;

    /**
     * Each sound flag lets its prompt play once per instance, even though stages may be
     * re-rendered many times.
     */
    private boolean accessSoundPlayed;
    private boolean resultSoundPlayed;

    /**
     * Registers with EventBus right away; destroy() unregisters. The three confetti bitmaps are
     * decoded here from drawables.
     */
    public HongBaoPrepareView(WangXiaoActivity activity) {
        this.activity = activity;
        handler = new Handler(this);
        EventBus.getDefault().register(this);
        starBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.wx_hongbao_star);
        rainBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.wx_hongbao_rain);
        imgBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.wx_hongbao_img);
    }

    /**
     * Starts the falling-packet stream only once the layout has a non-zero width, because
     * launchConfetti derives its velocities from that width.
     */
    private void startCountDown() {
        if (countDownLayout == null) {
            return;
        }
        //加载动画，需要获取countDownWidth宽度，不为0,停止回调
        if (countDownWidth == 0) {
            // Polls every 100 ms through message 200. For example, if measurement lands after
            // about 300 ms, roughly three retries run before the launch.
            handler.sendEmptyMessageDelayed(200, 100);
            return;
        }

        // Returns early when the stage is re-rendered during a running stream, so emitters never
        // stack.
        if (confettiRunning) {
            return;
        }
        // Drops any retry still queued so the launch happens only once.
        handler.removeMessages(200);
        confettiRunning = true;
        countDownLayout.setVisibility(View.VISIBLE);
        // A clickable view consumes touches, so taps on the overlay stop here instead of reaching
        // the views beneath.
        prepareView.setClickable(true);
        prepareView.setFocusable(true);

        this.launchConfetti();
    }

    /**
     * Builds an emitter whose confetti drift left and down at a 60-degree angle, sized to the
     * countdown layout, with tap handling on the packet confetti.
     */
    private void launchConfetti() {
        int width = activity.getResources().getDimensionPixelSize(R.dimen.wx_hongbao_confetti_size);
        // The source is a horizontal line one confetto size above the top edge. It spans x from 0
        // to 1.5 times the larger screen side, so packets also enter from beyond the right edge as
        // they drift left.
        ConfettiSource confettiSource = new ConfettiSource(0, -width, (int) (Math.max(activity.screenWidth, activity.screenHeight) * 1.5f), -width);

        int fillWidth = countDownLayout.getWidth();

        AppLogger.debugWithTag("测量 viewCountDownLayout", "width = " + fillWidth + ", height = " + countDownLayout.getHeight());

        //tangent60
        float velocityX = -fillWidth / (LessonHelper.isTablet(activity) ? 7f : 6f);
        // The vertical speed is the horizontal speed times tan 60°. For example, a phone layout
        // 600 px wide gives vx = -100 and vy = 173.2, so items fall leftward at 60° below
        // horizontal. A tablet divides by 7 instead of 6.
        float velocityY = -velocityX * 1.732f;

        // Receives taps on packet confetti. With access and no packet currently open, the tapped
        // packet becomes the animated image and is opened. Without access, every tap plays the
        // sound and shows the no-access dialog.
        confettoClickListener = new ScaledBitmapConfetto.OnConfettoClickListener() {
            @Override
            public void onConfettoClick(ScaledBitmapConfetto confetto, int index, float x, float y) {
                if (hasAccess) {
                    if (!continued) {
                        activity.playSound("05抢红包-点击红包.mp3");
                        float left = confetto.getX();
                        float top = confetto.getY();
                        float right = left + confetto.getWidth();
                        float bottom = top + confetto.getHeight();
                        // Places the image exactly over the tapped confetto, so the bounds
                        // transition starts from where the user touched.
                        hongBaoImage.layout((int) left, (int) top, (int) right, (int) bottom);
                        hongBaoImage.setVisibility(View.VISIBLE);
                        AppLogger.debugWithTag("点击", "currentX = " + left + ", currentY = " + top + ", x = " + x + ", y = " + y);
                        // beginDelayedTransition must run before the layout params change below.
                        // It records the current bounds and then animates over 600 ms to the
                        // bounds of the next layout. When the transition ends, the flip animation
                        // starts.
                        TransitionManager.beginDelayedTransition((ViewGroup) prepareView,
                                new TransitionSet()
                                        .addTransition(new ChangeBounds())
                                        .addTransition(new ChangeImageTransform())
                                        .setDuration(600)
                                        .addListener(new Transition.TransitionListener() {
                                            @Override public void onTransitionStart(Transition transition) {
                                            }

                                            @Override public void onTransitionEnd(Transition transition) {
                                                playDropAnimation();
                                            }

                                            @Override public void onTransitionCancel(Transition transition) {
                                            }

                                            @Override public void onTransitionPause(Transition transition) {
                                            }

                                            @Override public void onTransitionResume(Transition transition) {
                                            }
                                        })
                        );
                        // The new target is as wide as the first split piece and pinned to the
                        // container's left, right and bottom. The top constraint is cleared with
                        // -1, the value ConstraintLayout treats as unset.
                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) hongBaoImage.getLayoutParams();
                        params.width = split1Image.getWidth();
                        params.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                        params.leftToLeft = R.id.hongBaoContainer;
                        params.rightToRight = R.id.hongBaoContainer;
                        params.bottomToBottom = R.id.hongBaoContainer;
                        params.topToTop = -1;
                        hongBaoImage.setLayoutParams(params);
                        hongBaoImage.setScaleType(ImageView.ScaleType.FIT_XY);
                        // Releasing removes the tapped packet from the stream. setContinued(true)
                        // then asks the activity to open it and blocks further taps.
                        confetto.release();
                        setContinued(true);
                    }
                } else {
                    activity.playSound("05抢红包-点击红包.mp3");
                    //弹窗提示没有权限该次抢红包
                    activity.showAlertDialog("", activity.getResources().getString(R.string.hongbao_access_no_hint),
                            "我知道了", null);
                }
            }
        };
        // Emits 30 confetti per second for 40 000 ms into the countdown layout. Touch is enabled
        // so the packet listeners receive taps. Tablets get slightly stronger downward
        // acceleration.
        confettiEmitter = new ConfettiManager(activity, this, confettiSource, countDownLayout)
                .setVelocityX(velocityX, 0)
                .setVelocityY(velocityY, 0)
                .setEmissionRate(30)
                .setTouchEnabled(true)
                .setRotationalVelocity(8)
                .setEmissionDuration(40000)
                .setAccelerationY(LessonHelper.isTablet(activity) ? 8 : 6)
                .setConfettiAnimationListener(new ConfettiManager.ConfettiAnimationListener() {
                    @Override
                    public void onAnimationStart(ConfettiManager confettiManager) {
                        AppLogger.logDebug("onAnimationStart");
                    }

                    @Override
                    public void onAnimationEnd(ConfettiManager confettiManager) {
                        AppLogger.logDebug("onAnimationEnd");
                        // Cleared here so a later entry into the grabbing stage can launch a fresh
                        // stream.
                        confettiRunning = false;
                    }

                    @Override
                    public void onConfettoEnter(Confetto confetto) {

                    }

                    @Override
                    public void onConfettoExit(Confetto confetto) {

                    }
                }).animate();
    }

    /**
     * Draws 0–9 from random: 0–1 (20%) gives a star, 2–3 (20%) gives rain, and 4–9 (60%) gives a
     * packet. Only packets are ScaledBitmapConfetto carrying the click listener, so only they
     * react to taps.
     */
    @Override
    public Confetto generateConfetto(Random random) {
        Bitmap baseBitmap;
        int value = random.nextInt(10);
        AppLogger.debugWithTag("红包", "创建Bitmap");
        if (value < 2) {
            baseBitmap = starBitmap;
            return new BitmapConfetto(baseBitmap);
        } else if (value < 4) {
            baseBitmap = rainBitmap;
            return new BitmapConfetto(baseBitmap);
        } else {
            baseBitmap = imgBitmap;
        }
        return new ScaledBitmapConfetto(baseBitmap, 1, confettoClickListener);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false for other codes lets the Handler fall through to its own handleMessage.
        switch (msg.what) {
            case 200:
                startCountDown();
                break;
            case 1:
                showResultMoney();
                // The continue button appears only after the amount has been shown, so a new round
                // cannot start mid-animation.
                continueText.setVisibility(View.VISIBLE);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Continue resets the opened-packet views so another falling packet can be tapped.
        if (id == R.id.tv_continue_hongbao) {
            setContinued(false);
        }
    }

    /**
     * Marks the activity so later result events are processed, stores the access flag on the
     * current user in the room, and re-renders the current stage with it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHongBaoAccess(HongBaoAccessEvent e) {
        if (activity != null) {
            activity.finishOnExit = true;
            Room.User user = activity.getRoom().getUser(activity.welcome.id);
            // Only the exact string "YES" grants access. Null or any other value denies it.
            hasAccess = "YES".equals(e.access);
            if (user != null) {
                // Stored on the user so the result handler can count how many users were allowed.
                user.allowed_to_hong_bao = hasAccess;
            }
            AppLogger.debugWithTag("红包权限", "服务器权限 = " + e.access);
            updateStage(activity.getStage());
        }

    }

    /**
     * Stores the amount and type for showResultMoney and showSplitAnimation to read. It renders
     * nothing itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHongBaoContent(HongBaoContentEvent e) {
        amount = e.count;
        contentType = e.content_type;
        AppLogger.debugWithTag("红包金额", "红包金额 = " + amount);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHongBaoResult(HongBaoResultEvent e) {
        // Results are ignored until an access event has set finishOnExit.
        if (activity.finishOnExit) {
            try {
                Room room = activity.getRoom();
                Room.User best = null;
                Room.User user = null;
                int count = 0;
                int mostHBCount = 0;
                // A single pass finds the best user, the current user and the allowed count. best
                // is the first user with a strictly higher hong_bao_count, so ties keep the
                // earlier user and all-zero counts leave best null.
                if (room != null && room.users != null) {
                    for (Room.User u : room.users) {
                        if (mostHBCount < u.hong_bao_count) {
                            mostHBCount = u.hong_bao_count;
                            best = u;
                        }
                        if (activity.welcome.id == u.id) {
                            user = u;
                        }
                        if (u.allowed_to_hong_bao) {
                            count++;
                        }
                    }
                }

                if (user != null) {
                    Number amount;
                    String contentStr;
                    Number totalAmount;
                    // RMB counts are in hundredths and go through formatAmount, so 150 becomes
                    // 1.5. Other types are shown as raw integers.
                    if (contentType.equals("人民币")) {
                        amount = formatAmount(user.hong_bao_count);
                        contentStr = activity.getString(R.string.wx_yuan);
                        totalAmount = formatAmount(user.total_hong_bao_count);
                    } else {
                        amount = user.hong_bao_count;
                        contentStr = activity.getString(R.string.wx_school_score);
                        totalAmount = user.total_hong_bao_count;
                    }
                    // Per-round title and amount text appear only with access. Without access,
                    // showResultState supplies the finish text instead.
                    if (hasAccess) {
                        int stageTextSize,titleTextSize,amountTextSize;
                        if (LessonHelper.isTablet(activity)) {
                            stageTextSize = 40;
                            titleTextSize = 22;
                            amountTextSize = 33;
                        }else {
                            stageTextSize = 18;
                            titleTextSize = 12;
                            amountTextSize = 18;
                        }
                        stageText.setTextSize(stageTextSize);
                        stageText.setText(user.hong_bao_title);
                        // Compared by reference. When every count is zero, best is null and this
                        // branch cannot match.
                        if (user == best) {
                            activity.playSound("05抢红包-运气很好.mp3");
                            frameBgImage.setBackgroundResource(R.drawable.wx_hongbao_result_best_bg);
                            fishImage.setImageResource(R.drawable.wx_hongbao_fish_sugar);
                        } else {
                            // The threshold is 0.5 of the displayed value. For RMB that means a
                            // raw count of 50 or more. For other types any count of 1 or more
                            // passes.
                            if (amount.floatValue() >= 0.5) {
                                activity.playSound("05抢红包-手气平平.mp3");
                                frameBgImage.setBackgroundResource(R.drawable.wx_hongbao_result_strong_bg);
                                fishImage.setImageResource(R.drawable.wx_hongbao_fish_favor);
                            } else {
                                activity.playSound("05抢红包-运气不好.mp3");
                                frameBgImage.setBackgroundResource(R.drawable.wx_hongbao_result_weak_bg);
                                fishImage.setImageResource(R.drawable.wx_hongbao_fish_no_access);
                            }
                        }
                        SpanTextBuilder spanBuilder1 = new SpanTextBuilder(activity, totalText)
                                .append(new SpanStyle("本次红包：").setTextSize(titleTextSize).setGravity(SpanStyle.GRAVITY_CENTER).setTextBold().setTextColor(0xFF333333))
                                .append(new SpanStyle(amount + "").setTextColor(0xFFE94900).setTextSize(amountTextSize).setTextBold())
                                .append(new SpanStyle(contentStr).setTextSize(titleTextSize).setGravity(SpanStyle.GRAVITY_CENTER).setTextBold().setTextColor(0xFF333333));
                        totalText.setText(spanBuilder1.build());
                    }
                    // The header, name and running total show whether or not the user had access.
                    totalLayout.setVisibility(View.VISIBLE);
                    // The error drawable doubles as the placeholder while the avatar loads.
                    RequestOptions options = new RequestOptions()
                            .error(R.drawable.default_error)
                            .placeholder(R.drawable.default_error);
                    Glide.with(activity)
                            .load(user.head_img)
                            .apply(options)
                            .into(headerImage);
                    nameText.setText(user.name);
                    moneyText.setText("累计红包：" + totalAmount + contentStr);

                }


                // The round summary is built even when the current user is not in the room list.
                int titleTextSize, amountTextSize;
                if (LessonHelper.isTablet(activity)) {
                    titleTextSize = 20;
                    amountTextSize = 24;
                }else {
                    titleTextSize = 12;
                    amountTextSize = 16;
                }
                SpanTextBuilder spanBuilder2 = new SpanTextBuilder(activity, allText)
                        .append(new SpanStyle("本轮共").setTextSize(titleTextSize).setTextColor(0xFF333333))
                        .append(new SpanStyle(count + "").setTextColor(0xFFE94900).setTextSize(amountTextSize))
                        .append(new SpanStyle("位小伙伴抢到了红包").setTextSize(titleTextSize).setTextColor(0xFF333333));
                allText.setText(spanBuilder2.build());
                AppLogger.debugWithTag("HongBaoPrepareFragment", "HongBaoPrepareFragment: 收到红包结果");
            } catch (Exception e1) {
                e1.printStackTrace();
                AppLogger.debugWithTag("HongBaoPrepareFragment", "HongBaoPrepareFragment: 异常 = " + e1.getMessage());
            }

        }


    }

    /**
     * Fills the amount texts after the split animation. Zero shows the empty-packet message, RMB
     * shows formatted yuan, and other types show the truncated integer count.
     */
    private void showResultMoney() {
        if (amount == 0) {
            contentText.setText("很遗憾抢红包环节抢到");
            SpanTextBuilder spanBuilder = new SpanTextBuilder(activity, hongBaoMoneyText)
                    .append(new SpanStyle("空红包").setTextSize(40).setTextBold());
            hongBaoMoneyText.setText(spanBuilder.build());
        } else {
            contentText.setText("恭喜抢红包环节抢到");
            SpanTextBuilder spanBuilder = new SpanTextBuilder(activity, hongBaoMoneyText);
            if (contentType.equals("人民币")) {
                // For example, a raw 250 is shown as 2.5 followed by the yuan unit.
                float amount = formatAmount(this.amount);
                String unit = activity.getString(R.string.wx_yuan);
                spanBuilder.append(new SpanStyle(amount + "").setTextSize(40).setTextColor(0xFFE94900).setTextBold())
                        .append(new SpanStyle(unit).setTextSize(20).setTextColor(0xFFE94900).setTextBold());
            } else {
                int amount = (int) (this.amount);
                String unit = activity.getString(R.string.wx_school_score);
                spanBuilder.append(new SpanStyle(amount + "").setTextSize(40).setTextColor(0xFFE94900).setTextBold())
                        .append(new SpanStyle(unit).setTextSize(20).setTextColor(0xFFE94900).setTextBold());
            }
            hongBaoMoneyText.setText(spanBuilder.build());
        }
        // The flash shows only while a packet is still open. If continue was pressed first, it
        // stays hidden.
        flashView.setVisibility(continued ? View.VISIBLE : View.GONE);
    }

    /**
     * A ViewStub can inflate only once, so the null check on prepareView makes this safe to call
     * on every stage change.
     */
    private void initViews() {
        if (prepareView == null) {
            prepareView = ((ViewStub) activity.findViewById(R.id.hong_bao_vs)).inflate();
            prepareImage = prepareView.findViewById(R.id.wx_hongbao_prepare_img);
            countTimeText = prepareView.findViewById(R.id.tv_count_time);
            frameBgImage = prepareView.findViewById(R.id.wx_hongbao_frame_bg);
            fullscreenBgImage = prepareView.findViewById(R.id.wx_hongbao_fullscreen_bg);
            fishImage = prepareView.findViewById(R.id.iv_fish_sugar);
            stageText = prepareView.findViewById(R.id.wx_hongbao_tv_stage);
            totalText = prepareView.findViewById(R.id.tv_hongbao_total);
            allText = prepareView.findViewById(R.id.tv_hongbao_all);
            headerImage = prepareView.findViewById(R.id.iv_header);
            nameText = prepareView.findViewById(R.id.tv_name);
            moneyText = prepareView.findViewById(R.id.tv_money);
            totalLayout = prepareView.findViewById(R.id.wx_hongbao_ll_total);
            countDownLayout = prepareView.findViewById(R.id.wx_hongbao_fl_count_down);
            contentText = prepareView.findViewById(R.id.hongbao_content);
            continueText = prepareView.findViewById(R.id.tv_continue_hongbao);
            flashView = prepareView.findViewById(R.id.hongbao_flash);
            hongBaoMoneyText = prepareView.findViewById(R.id.hongbao_money);
            containerLayout = prepareView.findViewById(R.id.hongBaoContainer);
            hongBaoImage = prepareView.findViewById(R.id.hongbao);
            split1Image = prepareView.findViewById(R.id.wx_hongbao_split1);
            split2Image = prepareView.findViewById(R.id.wx_hongbao_split2);
            split3Image = prepareView.findViewById(R.id.wx_hongbao_split3);
            continueText.setOnClickListener(this);
            // The listener stores the measured width before each draw and removes itself once the
            // width is non-zero. Returning true lets every draw proceed.
            countDownLayout.getViewTreeObserver()
                    .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            countDownWidth = countDownLayout.getMeasuredWidth();
                            //测量到宽度后移除监听
                            if (countDownWidth != 0) {
                                countDownLayout.getViewTreeObserver()
                                        .removeOnPreDrawListener(this);
                            }
                            return true;
                        }
                    });
        }
    }

    /**
     * Runs when the flip ends. It plays the empty or full sound, picks the split artwork by
     * amount, and hides the flipped image behind the split pieces.
     */
    private void showSplitAnimation() {
        if (amount == 0) {
            activity.playSound("05抢红包-抢到空红包.mp3");
        } else {
            activity.playSound("05抢红包-抢到有钱的红包.mp3");
        }
        contentText.setVisibility(View.VISIBLE);
        split3Image.setImageResource(amount == 0 ? R.drawable.wx_hongbao_split3 : R.drawable.wx_hongbao_split4);
        hongBaoImage.setVisibility(View.INVISIBLE);
        split1Image.setVisibility(View.VISIBLE);
        split2Image.setVisibility(View.VISIBLE);
        // The first two pieces become visible before the transition starts, so they appear at
        // once. Only the third piece's visibility change below is animated, sliding up from the
        // bottom over 500 ms. When the slide ends, message 1 is posted to reveal the amount.
        TransitionManager.beginDelayedTransition(containerLayout, new Slide(Gravity.BOTTOM)
                .setDuration(500)
                .addListener(new Transition.TransitionListener() {
                    @Override public void onTransitionStart(Transition transition) {

                    }

                    @Override public void onTransitionEnd(Transition transition) {
                        handler.sendEmptyMessage(1);
                    }

                    @Override public void onTransitionCancel(Transition transition) {

                    }

                    @Override public void onTransitionPause(Transition transition) {

                    }

                    @Override public void onTransitionResume(Transition transition) {

                    }
                }));
        split3Image.setVisibility(View.VISIBLE);
    }

    /**
     * Each field is nulled after recycling, so a repeated call skips bitmaps already recycled.
     */
    private void recycleBitmaps() {
        if (rainBitmap != null) {
            rainBitmap.recycle();
            rainBitmap = null;
        }
        if (starBitmap != null) {
            starBitmap.recycle();
            starBitmap = null;
        }
        if (imgBitmap != null) {
            imgBitmap.recycle();
            imgBitmap = null;
        }
    }

    /**
     * Hides every result view and shows the prepare artwork and countdown. The backgrounds follow
     * hasAccess.
     */
    private void showAccessState() {
        stageText.setVisibility(View.INVISIBLE);
        totalText.setVisibility(View.INVISIBLE);
        allText.setVisibility(View.INVISIBLE);
        totalLayout.setVisibility(View.INVISIBLE);
        prepareImage.setVisibility(View.VISIBLE);
        frameBgImage.setVisibility(View.INVISIBLE);
        fishImage.setVisibility(View.INVISIBLE);
        if (hasAccess) {
            // Whichever access prompt plays first sets the shared flag, so only one access prompt
            // plays per instance.
            if (!accessSoundPlayed) {
                accessSoundPlayed = true;
                activity.playSound("05抢红包-有权限抢红包提示.mp3");
            }
            fullscreenBgImage.setImageResource(R.drawable.wx_hongbao_access_bg);
            // A config flag chooses between access-specific prepare artwork and the shared default
            // image.
            if (activity.config.isHongBaoBgEnabled()){
                prepareImage.setImageResource(R.drawable.wx_hongbao_prepare_access_bg);
            }else {
                prepareImage.setImageResource(R.drawable.wx_hongbao_prepare);
            }
        } else {
            if (!accessSoundPlayed) {
                accessSoundPlayed = true;
                activity.playSound("05抢红包-无权限抢红包提示.mp3");
            }
            fullscreenBgImage.setImageResource(R.drawable.wx_hongbao_no_access_bg);
            if (activity.config.isHongBaoBgEnabled()){
                prepareImage.setImageResource(R.drawable.wx_hongbao_prepare_no_access_bg);
            }else {
                prepareImage.setImageResource(R.drawable.wx_hongbao_prepare);
            }
        }
        countTimeText.setVisibility(View.VISIBLE);
    }

    /**
     * Stops the confetti and hides the countdown area, then shows the result views. Without
     * access, the stage text and artwork are filled here, because the result event leaves them
     * untouched in that case.
     */
    private void showResultState() {
        countDownLayout.setVisibility(View.INVISIBLE);
        //取消动画
        if (confettiEmitter != null) {
            confettiEmitter.terminate();
        }

        stageText.setVisibility(View.VISIBLE);
        prepareImage.setVisibility(View.GONE);
        countTimeText.setVisibility(View.VISIBLE);
        totalText.setVisibility(View.VISIBLE);
        allText.setVisibility(View.VISIBLE);
        frameBgImage.setVisibility(View.VISIBLE);
        fishImage.setVisibility(View.VISIBLE);
        if (hasAccess) {
            stageText.setTextColor(0xFFE34B03);
            fullscreenBgImage.setImageResource(R.drawable.wx_hongbao_access_bg);
        } else {
            if (!resultSoundPlayed) {
                resultSoundPlayed = true;
                activity.playSound("05抢红包-无权限抢红包的结果.mp3");
            }
            frameBgImage.setBackgroundResource(R.drawable.wx_hongbao_result_no_access_bg);
            fullscreenBgImage.setImageResource(R.drawable.wx_hongbao_no_access_bg);
            if (!LessonHelper.isTablet(activity)){
                stageText.setTextSize(14);
            }
            stageText.setText(activity.getString(R.string.hongbao_stage_finish));
            fishImage.setImageResource(R.drawable.wx_hongbao_fish_no_access);
        }
    }

    //隐藏准备页面
    public void hidePrepareView() {
        // Requires initViews to have run, since prepareView is only set there.
        prepareView.setVisibility(View.GONE);
    }

    /**
     * Unregisters first so no event arrives mid-teardown. It then clears both handler message
     * codes, stops the emitter and recycles the shared bitmaps.
     */
    public void destroy() {
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        if (confettiEmitter != null) {
            confettiEmitter.terminate();
        }
        recycleBitmaps();
    }

    private void notifyActivity() {
        if (activity == null) {
            return;
        }
        activity.requestHongBaoAccess();
    }


    /**
     * The first stage name hides the overlay, the second shows the access screen and starts the
     * countdown, and the third shows results. Any other name leaves the overlay unchanged.
     */
    private void updateStage(Schedule.Stage currentStage) {
        if ("抢红包准备".equals(currentStage.name)) {
            prepareView.setVisibility(View.INVISIBLE);
        } else if ("抢红包中".equals(currentStage.name)) {
            prepareView.setVisibility(View.VISIBLE);
            showAccessState();
            startCountDown();
        } else if ("抢红包结果".equals(currentStage.name)) {
            prepareView.setVisibility(View.VISIBLE);
            showResultState();
        }
    }

    /**
     * Requests access before rendering, so this render uses the previous hasAccess. The access
     * event then calls updateStage again with the new flag.
     */
    public void onStageChanged(Schedule.Stage currentStage) {
        notifyActivity();
        initViews();
        updateStage(currentStage);
    }

    /**
     * Converts hundredths to a value with as few decimals as needed. For example, 300 → 3.0, 250 →
     * 2.5 (one decimal, because it divides by 10), and 257 → 2.57 with half-up rounding.
     */
    private float formatAmount(long amount) {
        AppLogger.debugWithTag("红包", "红包金额：" + amount);
        if (amount % 100 == 0) {
            // Exact integer division, because the remainder was just checked to be zero.
            return amount / 100;
        } else {
            if (amount % 10 == 0) {
                return new BigDecimal((float) (amount) / 100).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            } else {
                return new BigDecimal((float) (amount) / 100).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            }
        }
    }

    /**
     * Does nothing until the views are inflated. The stage argument is not read. The placeholder
     * text is replaced by a centered countdown icon, followed by the bold formatted time.
     */
    public void setCountDownText(Schedule.Stage stage, int timeLeft) {
        if (countTimeText != null) {
            SpanBuilder countDownText = new SpanBuilder("ICON", new CenteredImageSpan(activity, R.drawable.wx_countdown_icon))
                    .append(LessonHelper.formatSeconds(timeLeft), new StyleSpan(Typeface.BOLD));
            countTimeText.setText(countDownText);

        }
    }

    /**
     * Plays the flip once on the moved packet image. Its end hands off to the split animation.
     */
    private void playDropAnimation() {
        Animation flipAnimation = new FlipAnimation();
        flipAnimation.setRepeatCount(0);
        flipAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                showSplitAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        hongBaoImage.startAnimation(flipAnimation);

    }

    /**
     * True marks a packet as open, shows the amount texts and asks the activity to open the next
     * event index. False resets every split, flash and text view and zeroes amount for the next
     * tap.
     */
    private void setContinued(boolean continued) {
        this.continued = continued;
        if (continued) {
            contentText.setVisibility(View.VISIBLE);
            hongBaoMoneyText.setVisibility(View.VISIBLE);
            activity.openHongBao((long) nextEventIndex++);
        } else {
            contentText.setVisibility(View.GONE);
            continueText.setVisibility(View.GONE);
            hongBaoMoneyText.setVisibility(View.GONE);
            flashView.setVisibility(View.GONE);
            split1Image.setVisibility(View.INVISIBLE);
            split2Image.setVisibility(View.INVISIBLE);
            split3Image.setVisibility(View.INVISIBLE);
            amount = 0;
            hongBaoMoneyText.setText("");
            contentText.setText("");
        }
    }
}
