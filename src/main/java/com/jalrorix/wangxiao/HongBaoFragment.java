/*
 * Runs a red-packet grab stage. Once access is known and the activity is in the "抢红包中" stage,
 * confetti rains over countDownLayout: star and rain bitmaps are decoration, and the third bitmap
 * is a tappable packet. When an allowed user taps a packet, hongbaoImage moves onto it, animates
 * into the container, flips, and gives way to the split images, and the amount from
 * HongBaoContentEvent is then shown until the continue button resets the view. Users without
 * access get a dialog on tap, and if the config enables it they see scrolling messages about other
 * users' winnings from SendHongbaoEvent.
 */
package com.jalrorix.wangxiao;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.ChangeBounds;
import androidx.transition.ChangeImageTransform;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.github.jinatonic.confetti.ConfettiManager;
import com.github.jinatonic.confetti.ConfettiSource;
import com.github.jinatonic.confetti.ConfettoGenerator;
import com.github.jinatonic.confetti.confetto.BitmapConfetto;
import com.github.jinatonic.confetti.confetto.Confetto;
import com.jalrorix.wangxiao.bean.Room;
import com.jalrorix.wangxiao.bean.Schedule;
import com.jalrorix.wangxiao.danmaku.HongbaoBonusStuffer;
import com.jalrorix.wangxiao.anim.LessonHelper;
import com.jalrorix.wangxiao.event.HongBaoAccessEvent;
import com.jalrorix.wangxiao.event.HongBaoContentEvent;
import com.jalrorix.wangxiao.event.SendHongbaoEvent;
import com.jalrorix.wangxiao.event.StageChangeEvent;
import com.jalrorix.wangxiao.view.CenteredImageSpan;
import com.jalrorix.wangxiao.view.FlipAnimation;

import lib.common.text.SpanTextBuilder;
import lib.common.text.span.SpanStyle;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Random;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.ui.widget.DanmakuView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import support.github.jinatonic.confetti.confetto.ScaledBitmapConfetto;
import support.namibox.danmu.JsonDanmakuParser;
import support.namibox.danmu.VerticalCenterImageSpan;
import support.namibox.tools.LogUtil;
import support.namibox.util.AppLogger;
import support.namibox.util.SpanBuilder;

public class HongBaoFragment extends BaseFragment2 implements ConfettoGenerator, View.OnClickListener {

    private WangXiaoActivity activity;

    /**
     * Starts true until access is known. False turns taps into a no-access dialog and is the only
     * case in which danmaku is set up and sent.
     */
    private boolean allowed = true;
    /**
     * Amount from the latest HongBaoContentEvent. For 人民币 it is passed to formatMoney, which
     * divides it by 100; other types show it as a whole count. Zero means an empty packet, and
     * setClaimed(false) sets it back to zero.
     */
    private long redBagAmount;
    /**
     * 红包类型：人民币 or 积分
     */
    private String contentType;
    /**
     * Set while a packet is open. It blocks further taps until the continue button clears it, and
     * it decides whether flashView shows.
     */
    private boolean claimed;
    private ViewGroup rootLayout;
    private TextView countTimeText;
    private FrameLayout countDownLayout;
    /**
     * Width of countDownLayout from the first pre-draw pass that reports a nonzero width.
     * tryShowRedBag keeps retrying while it is still 0.
     */
    private int measuredWidth;
    private JsonDanmakuParser danmakuSource;
    private DanmakuView danmakuView;
    private DanmakuContext danmakuContext;
    private TextView contentText;
    private TextView moneyText;
    private TextView continueButton;
    private View flashView;
    /**
     * Passed to activity.openHongBao and incremented on each claim, starting from 1.
     */
    private int sequence = 1;
    /**
     * These three bitmaps are decoded in startConfetti, read by generateConfetto, and recycled
     * when the confetti animation ends.
     */
    private Bitmap starBitmap;
    private Bitmap rainBitmap;
    private Bitmap imgBitmap;
    private ScaledBitmapConfetto.OnConfettoClickListener confettoClickListener;
    private FrameLayout hongbaoContainer;
    private ImageView hongbaoImage;
    private ImageView split1Image;
    private ImageView split2Image;
    private ImageView split3Image;
    /**
     * 红包是否正在展示
     */
    private boolean shown;

    /**
     * The continue button is the only view whose clicks are routed to onClick.
     */
    private void initView(View view) {
        countDownLayout = view.findViewById(R.id.wx_hongbao_fl_count_down);
        contentText = view.findViewById(R.id.hongbao_content);
        continueButton = view.findViewById(R.id.tv_continue_hongbao);
        flashView = view.findViewById(R.id.hongbao_flash);
        countTimeText = view.findViewById(R.id.tv_count_time);
        danmakuView = view.findViewById(R.id.wx_hongbao_danmakuView);
        moneyText = view.findViewById(R.id.hongbao_money);
        rootLayout = view.findViewById(R.id.clRoot);
        hongbaoContainer = view.findViewById(R.id.hongBaoContainer);
        hongbaoImage = view.findViewById(R.id.hongbao);
        split1Image = view.findViewById(R.id.wx_hongbao_split1);
        split2Image = view.findViewById(R.id.wx_hongbao_split2);
        split3Image = view.findViewById(R.id.wx_hongbao_split3);
        continueButton.setOnClickListener(this);
    }

    /**
     * Pieces start from a horizontal line at y = -size, just above the top edge. The line spans
     * 1.5 times the longer screen side.
     */
    private void startConfetti() {
        starBitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.wx_hongbao_star);
        rainBitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.wx_hongbao_rain);
        imgBitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.wx_hongbao_img);

        int confittiSize = getActivity().getResources().getDimensionPixelSize(R.dimen.wx_hongbao_confetti_size);
        int length = Math.max(activity.screenWidth, activity.screenHeight);
        ConfettiSource confettiSource = new ConfettiSource(0, -confittiSize, (int) (length * 1.5f), -confittiSize);

        int width = countDownLayout.getWidth();
        int height = countDownLayout.getHeight();
        AppLogger.debugWithTag("测量 viewCountDownLayout", "width=" + width + " height=" + height
                + " screenWidth=" + activity.screenWidth + " screenHeight=" + activity.screenHeight);

        // Velocity comes from the layout width. For example, a width of 1000 on a phone gives a
        // speed of -200, so x is -200 and y is 346.4. The factor 1.732 (about √3) tilts the fall
        // 60° below horizontal, drifting left.
        float speed = -width / (LessonHelper.isTablet(activity) ? 7f : 5f);
        float targetX = speed;
        float targetY = -speed * 1.732f;

        // This listener is given only to ScaledBitmapConfetto pieces, so only the packet images
        // react to taps.
        confettoClickListener = new ScaledBitmapConfetto.OnConfettoClickListener() {
            @Override
            public void onConfettoClick(ScaledBitmapConfetto confetto, int index, float x, float y) {
                if (allowed) {
                    if (!claimed) {
                        activity.playSoundOnce("05抢红包-点击红包.mp3");
                        final float currentX = confetto.getX();
                        final float currentY = confetto.getY();
                        float rightX = currentX + confetto.getWidth();
                        float bottomY = currentY + confetto.getHeight();

                        // Places hongbaoImage exactly over the tapped piece before the transition,
                        // so that ChangeBounds animates from that spot.
                        hongbaoImage.layout((int) currentX, (int) currentY, (int) rightX, (int) bottomY);
                        hongbaoImage.setVisibility(View.VISIBLE);

                        AppLogger.debugWithTag("点击", "currentX = " + currentX + ", currentY = " + currentY + ", x = " + x + ", y = " + y);
                        TransitionSet transitionSet = new TransitionSet()
                                .addTransition(new ChangeBounds())
                                .addTransition(new ChangeImageTransform())
                                .setDuration(600);
                        transitionSet.addListener(new Transition.TransitionListener() {
                            @Override
                            public void onTransitionStart(@NonNull Transition transition) {
                            }

                            @Override
                            public void onTransitionEnd(@NonNull Transition transition) {
                                startHongbaoAnimation();
                            }

                            @Override
                            public void onTransitionCancel(@NonNull Transition transition) {

                            }

                            @Override
                            public void onTransitionPause(@NonNull Transition transition) {

                            }

                            @Override
                            public void onTransitionResume(@NonNull Transition transition) {

                            }
                        });

                        // Must be called before the layout params below change. The transition
                        // records the move from the confetto bounds to the bottom of
                        // hongBaoContainer at split1Image's width, and its end starts the flip.
                        TransitionManager.beginDelayedTransition(rootLayout, transitionSet);

                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) hongbaoImage.getLayoutParams();
                        layoutParams.width = split1Image.getWidth();
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        layoutParams.leftToLeft = R.id.hongBaoContainer;
                        layoutParams.rightToRight = R.id.hongBaoContainer;
                        layoutParams.bottomToBottom = R.id.hongBaoContainer;
                        layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET;
                        hongbaoImage.setLayoutParams(layoutParams);
                        hongbaoImage.setScaleType(ImageView.ScaleType.FIT_XY);
                        // Removes the tapped piece from the rain. setClaimed(true) then ignores
                        // further taps and notifies the activity.
                        confetto.release();

                        setClaimed(true);
                    }
                } else {
                    // Without access, every tap shows the dialog, whether or not a packet is
                    // claimed.
                    activity.playSoundOnce("05抢红包-点击红包.mp3");
                    activity.showDialog("", getResources().getString(R.string.hongbao_access_no_hint),
                            getString(R.string.wx_i_know), null);
                }
            }
        };
        // Emits 30 pieces per second for 50 seconds. Touch has to be enabled for the packet click
        // listener to fire, and tablets get a stronger downward acceleration.
        new ConfettiManager(getActivity(), this, confettiSource, countDownLayout)
                .setVelocityX(targetX, 0f)
                .setVelocityY(targetY, 0f)
                .setEmissionRate(30)
                .setTouchEnabled(true)
                .setRotationalVelocity(8)
                .setEmissionDuration(50000L)
                .setAccelerationY(LessonHelper.isTablet(activity) ? 8f : 6f)
                .setConfettiAnimationListener(new ConfettiManager.ConfettiAnimationListener() {
                    @Override
                    public void onAnimationStart(ConfettiManager manager) {
                        AppLogger.logDebug("onAnimationStart");
                    }

                    @Override
                    public void onAnimationEnd(ConfettiManager manager) {
                        AppLogger.logDebug("onAnimationEnd");
                        // Bitmaps are freed only once the whole animation has ended, when no new
                        // pieces will be generated from them.
                        recycleBitmaps();
                    }

                    @Override
                    public void onConfettoEnter(Confetto confetto) {
                    }

                    @Override
                    public void onConfettoExit(Confetto confetto) {
                    }
                })
                .animate();
    }

    @Override
    public Confetto generateConfetto(Random random) {
        // One draw from 0–9 picks the piece: 0–1 give a star (20%), 2–3 give rain (20%), and 4–9
        // give the tappable packet (60%).
        int type = random.nextInt(10);

        AppLogger.debugWithTag("红包", "创建Bitmap");
        if (type < 2) {
            return new BitmapConfetto(starBitmap);
        } else if (type < 4) {
            return new BitmapConfetto(rainBitmap);
        } else {
            return new ScaledBitmapConfetto(imgBitmap, 1, confettoClickListener);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message 1 is sent when the split slide ends and reveals the amount and the continue
        // button. Message 200 is the polling retry posted by tryShowRedBag.
        switch (msg.what) {
            case 1:
                updateMoneyViews();
                continueButton.setVisibility(View.VISIBLE);
                return true;
            case 200:
                tryShowRedBag();
                return true;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_continue_hongbao) {
            // Clears the opened packet so that the next tap can claim a new one.
            setClaimed(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (WangXiaoActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wx_hong_bao, container, false);
    }

    @Override
    public void onDestroy() {
        if (danmakuView != null) {
            danmakuView.release();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetDanmuEvent(SendHongbaoEvent event) {
        // Only users without access receive these messages, and only after initDanmaku has created
        // the context.
        if (!allowed && danmakuContext != null) {
            sendDanmaku(event.user_id, event.count, event.content_type);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHongBaoAccess(HongBaoAccessEvent event) {
        if (activity != null) {
            // refreshAccess reads finishOnExit to mean that access was already fetched, so it
            // skips a new request.
            activity.finishOnExit = true;
            Room.User user = activity.getRoom().getUser(activity.welcome.id);
            // Any value other than exactly "YES", including null, denies access.
            allowed = "YES".equals(event.access);
            if (user != null) {
                // Stored on the room user so that refreshAccess can restore it later without
                // asking again.
                user.allowed_to_hong_bao = allowed;
            }
            AppLogger.logDebug("红包权限，user = " + user + ", " + allowed);
            onAccessReady();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHongBaoContent(HongBaoContentEvent event) {
        // Only stores the values. showSplitAnimation and updateMoneyViews read them later, so the
        // amount shown is whatever arrived before those run.
        redBagAmount = event.count;
        contentType = event.content_type;
        AppLogger.debugWithTag("红包金额", "红包金额 = " + redBagAmount);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStageChanged(StageChangeEvent stage) {
        // Each stage change re-checks access, which may start the rain if the grab stage has
        // begun.
        refreshAccess();
    }

    @Override
    public void onStageTimeTick(Schedule.Stage stage, int seconds) {
        if (stage.name.equals("抢红包中") && countTimeText != null) {
            countTimeText.setVisibility(View.VISIBLE);
            // The "ICON" placeholder text is drawn as the centered countdown icon, followed by the
            // bold remaining time.
            SpanBuilder sb = new SpanBuilder("ICON", new CenteredImageSpan(activity, R.drawable.wx_countdown_icon))
                    .append(LessonHelper.formatSeconds(seconds), new StyleSpan(Typeface.BOLD));
            countTimeText.setText(sb);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // Runs after initView because onAccessReady may start the confetti, which uses the bound
        // views.
        refreshAccess();

        ViewTreeObserver vto = countDownLayout.getViewTreeObserver();
        // Records the first nonzero measured width and then unregisters itself. Returning true
        // lets every draw go ahead.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                measuredWidth = countDownLayout.getMeasuredWidth();
                if (measuredWidth != 0) {
                    countDownLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                }
                return true;
            }
        });
    }

    /**
     * Second step of opening a packet, run when the move transition ends. It flips the packet once
     * and then hands over to showSplitAnimation.
     */
    private void startHongbaoAnimation() {

        Animation animation = new FlipAnimation();
        animation.setRepeatCount(0);
        animation.setAnimationListener(new Animation.AnimationListener() {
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
        hongbaoImage.startAnimation(animation);
    }

    /**
     * If access was already fetched, this reuses the stored flag and keeps the current one when
     * the user is missing. Otherwise it asks the activity, and the answer arrives as
     * HongBaoAccessEvent.
     */
    private void refreshAccess() {
        if (activity != null) {
            if (activity.finishOnExit) {
                Room.User user = activity.getRoom().getUser(activity.welcome.id);
                if (user != null) {
                    allowed = user.allowed_to_hong_bao;
                }
                LogUtil.logInfo("红包权限：has get hongbaoAccess, " + allowed + ", user = " + user);
                onAccessReady();
            } else {
                activity.requestHongBaoAccess();
            }
        }
    }

    /**
     * Zero shows the empty-packet texts. Otherwise 人民币 shows formatMoney's value, for example 1250
     * becomes 12.5 with the yuan unit, and other types show the amount cast to int with the
     * school-score unit.
     */
    private void updateMoneyViews() {
        if (redBagAmount == 0) {
            contentText.setText(R.string.wx_time_for_redbag);

            SpanTextBuilder builder = new SpanTextBuilder(activity, moneyText);
            String emptyTip = getString(R.string.wx_empty_red_bag);
            builder.append(new SpanStyle(emptyTip).setTextSize(40f).bold());
            moneyText.setText(builder.build());
        } else {
            contentText.setText(R.string.wx_red_bag_time);

            SpanTextBuilder builder = new SpanTextBuilder(activity, moneyText);
            Number money;
            String unit;
            if (contentType.equals("人民币")) {
                money = formatMoney(redBagAmount);
                unit = getString(R.string.wx_yuan);
            } else {
                money = (int) redBagAmount;
                unit = getString(R.string.wx_school_score);
            }
            builder.append(new SpanStyle("" + money).setTextSize(40f).setTextColor(0xffe94900).bold())
                    .append(new SpanStyle(unit).setTextSize(20f).setTextColor(0xffe94900).bold());
            moneyText.setText(builder.build());
        }
        // The flash shows only while a packet is claimed.
        flashView.setVisibility(claimed ? View.VISIBLE : View.GONE);
    }

    private void initDanmaku() {
        // Returns early once a context exists, so repeated access events do not build a second
        // one.
        if (danmakuContext != null) {
            return;
        }
        danmakuView.setVisibility(View.VISIBLE);

        // 设置弹幕样式
        danmakuContext = DanmakuContext.create();
        // 设置最大显示行数
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>();
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 12); // 滚动弹幕最大显示12行
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true); // 防止顶部弹幕重叠

        // The proxy hooks do nothing, leaving drawing to HongbaoBonusStuffer.
        BaseCacheStuffer.Proxy cacheStufferAdapter = new BaseCacheStuffer.Proxy() {
            @Override
            public void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread) {
            }

            @Override
            public void releaseResource(BaseDanmaku danmaku) {
            }
        };

        // Scroll speed and text scale are both reduced to 0.8, and identical items are not merged.
        danmakuContext.setDanmakuStyle(0, 10f)
                .setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(0.8f)
                .setScaleTextSize(0.8f)
                .setCacheStuffer(new HongbaoBonusStuffer(activity), cacheStufferAdapter)
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair);

        danmakuSource = new JsonDanmakuParser();
        if (danmakuView != null) {
            // The view starts as soon as it is prepared. sendDanmaku schedules items relative to
            // the view's current time, so they play right away.
            danmakuView.setCallback(new DrawHandler.Callback() {
                @Override
                public void prepared() {
                    danmakuView.start();
                }

                @Override
                public void updateTimer(DanmakuTimer timer) {

                }

                @Override
                public void danmakuShown(BaseDanmaku danmaku) {}

                @Override
                public void drawingFinished() {

                }
            });
            danmakuView.prepare(danmakuSource, danmakuContext);
            danmakuView.enableDanmakuDrawingCache(true);
        }
    }

    public static HongBaoFragment newInstance() {
        return new HongBaoFragment();
    }

    /**
     * Picks the sound and the split3 art by whether the amount is zero, then swaps the whole
     * packet for its halves. At the end of the slide, message 1 reveals the amount.
     */
    private void showSplitAnimation() {
        if (redBagAmount == 0) {
            activity.playSoundOnce("05抢红包-抢到空红包.mp3");
        } else {
            activity.playSoundOnce("05抢红包-抢到有钱的红包.mp3");
        }
        contentText.setVisibility(View.VISIBLE);
        split3Image.setImageResource(redBagAmount == 0 ? R.drawable.wx_hongbao_split3 : R.drawable.wx_hongbao_split4);

        hongbaoImage.setVisibility(View.INVISIBLE);
        split1Image.setVisibility(View.VISIBLE);
        split2Image.setVisibility(View.VISIBLE);

        Transition slide = new Slide(Gravity.BOTTOM).setDuration(500);
        slide.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(@NonNull Transition transition) {
            }

            @Override
            public void onTransitionEnd(@NonNull Transition transition) {
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onTransitionCancel(@NonNull Transition transition) {

            }

            @Override
            public void onTransitionPause(@NonNull Transition transition) {

            }

            @Override
            public void onTransitionResume(@NonNull Transition transition) {

            }
        });

        TransitionManager.beginDelayedTransition(hongbaoContainer, slide);
        // This visibility change, made after beginDelayedTransition, is what the Slide animates up
        // from the bottom.
        split3Image.setVisibility(View.VISIBLE);
    }

    private void onAccessReady() {
        // Danmaku is set up only for users without access, and only when the config enables it.
        if (activity.config.isDanmuEnabled() && !allowed) {
            initDanmaku();
        }
        tryShowRedBag();
    }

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
     * Checks in order: the stage, the views, the measured width, and whether the rain is already
     * shown. While the width is 0 it posts message 200 every 100 ms, which calls back here until
     * the width is measured or the stage has ended.
     */
    private void tryShowRedBag() {
        if (!activity.isInStage("抢红包中")) {
            return;
        }
        if (countDownLayout == null) {
            return;
        }
        if (measuredWidth == 0) {
            handler.sendEmptyMessageDelayed(200, 100);
            return;
        }
        if (shown) {
            return;
        }
        // Drops any pending retry so that the rain cannot start twice.
        handler.removeMessages(200);
        shown = true;
        countDownLayout.setVisibility(View.VISIBLE);
        // From here on the root view consumes touches.
        rootLayout.setClickable(true);
        rootLayout.setFocusable(true);

        startConfetti();
    }

    /**
     * Converts hundredths into a unit value with only the decimals it needs, rounding half-up. For
     * example, 300 gives 3.0, 1250 gives 12.5 and 1234 gives 12.34. The result is a float, so a
     * whole value prints as 3.0.
     */
    private float formatMoney(long origin) {
        AppLogger.debugWithTag("红包", "红包金额：" + origin);
        if (origin % 100 == 0) {
            return origin / 100;
        } else if (origin % 10 == 0) {
            return new BigDecimal(origin / 100f).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        } else {
            return new BigDecimal(origin / 100f).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        }
    }

    private void sendDanmaku(long userId, long count, String contentType) {
        // Skips unknown users and zero amounts.
        Room.User user = activity.getRoom().getUser(userId);
        if (user == null || count == 0) {
            return;
        }
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);

        Drawable drawable = getResources().getDrawable(R.drawable.wx_hongbao_danmu_img);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        String money;
        if (contentType.equals("人民币")) {
            money = formatMoney(count) + getString(R.string.wx_yuan);
        } else {
            money = ((int) count) + getString(R.string.wx_school_score);
        }
        SpannableStringBuilder stringBuilder = buildDanmakuText(drawable, user.name, money);
        danmaku.text = stringBuilder;
        danmaku.priority = 0;  // 可能会被各种过滤器过滤并隐藏显示
        danmaku.isLive = false;
        // Scheduled 1200 ms after the view's current time. The text size grows with display
        // density: a density of 3 gives 25 × 2.4 = 60.
        danmaku.setTime(danmakuView.getCurrentTime() + 1200);
        danmaku.textSize = 25 * (danmakuSource.getDisplayer().getDensity() - 0.6f);
        danmaku.textColor = Color.RED;
        danmaku.textShadowColor = 0;
        danmaku.underlineColor = 0;
        danmakuView.addDanmaku(danmaku);
    }

    /**
     * Builds the text as icon, congratulation, name, get, money and red_bag, keeping a plain copy
     * alongside to find each span's range. The six-character "bitmap" prefix carries the image
     * span. The black spans cover fixed counts: characters 6–8, the last three characters up to
     * the get string, and the last two characters of red_bag.
     */
    private SpannableStringBuilder buildDanmakuText(Drawable drawable, String name, String money) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder("bitmap");
        VerticalCenterImageSpan imageSpan = new VerticalCenterImageSpan(drawable);
        stringBuilder.setSpan(imageSpan, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        stringBuilder.append(getString(R.string.wx_congratulations));
        String text = "bitmap" + getString(R.string.wx_congratulations);
        stringBuilder.setSpan(new ForegroundColorSpan(Color.BLACK), 6, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        stringBuilder.append(name);
        text += name;
        stringBuilder.setSpan(new ForegroundColorSpan(Color.RED), text.length() - name.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        stringBuilder.append(getString(R.string.wx_get));
        text += getString(R.string.wx_get);
        stringBuilder.setSpan(new ForegroundColorSpan(Color.BLACK), text.length() - 3, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        stringBuilder.append(money);
        text += money;
        stringBuilder.setSpan(new ForegroundColorSpan(Color.RED), text.length() - money.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        stringBuilder.append(getString(R.string.wx_red_bag));
        text += getString(R.string.wx_red_bag);
        stringBuilder.setSpan(new ForegroundColorSpan(Color.BLACK), text.length() - 2, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return stringBuilder;

    }

    /**
     * True marks the packet open, shows the texts and tells the activity the next sequence number.
     * False hides all result views and splits, and clears the amount and texts so the next packet
     * starts empty.
     */
    private void setClaimed(boolean claimed) {
        this.claimed = claimed;
        if (claimed) {
            contentText.setVisibility(View.VISIBLE);
            moneyText.setVisibility(View.VISIBLE);
            activity.openHongBao(sequence++);
        } else {
            contentText.setVisibility(View.GONE);
            continueButton.setVisibility(View.GONE);
            moneyText.setVisibility(View.GONE);
            flashView.setVisibility(View.GONE);

            split2Image.setVisibility(View.INVISIBLE);
            split3Image.setVisibility(View.INVISIBLE);
            split1Image.setVisibility(View.INVISIBLE);
            redBagAmount = 0;
            moneyText.setText("");
            contentText.setText("");
        }
    }
}
