/*
 * Runs the red-packet (hong bao) screen of a lesson, switching between a prepare view and a result
 * view according to the activity's current stage and whether this user may grab packets. After the
 * views are bound, the fragment asks the activity for access; the HongBaoAccessEvent answer sets
 * hasAccess, flags activity.finishOnExit and redraws. Only once that flag is set do stage changes
 * and HongBaoResultEvent update the screen. The result handler reads the room's users rather than
 * the event. Users without access also see scrolling danmaku, one per SendHongbaoEvent, but only
 * after showResultUi has lazily created the danmaku context. Countdown text is refreshed on every
 * stage tick.
 */
package com.jalrorix.wangxiao;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalrorix.wangxiao.anim.LessonHelper;
import com.jalrorix.wangxiao.bean.Room;
import com.jalrorix.wangxiao.bean.Schedule;
import com.jalrorix.wangxiao.danmaku.HongbaoBonusStuffer;
import com.jalrorix.wangxiao.event.HongBaoAccessEvent;
import com.jalrorix.wangxiao.event.HongBaoResultEvent;
import com.jalrorix.wangxiao.event.SendHongbaoEvent;
import com.jalrorix.wangxiao.event.StageChangeEvent;
import com.jalrorix.wangxiao.view.CenteredImageSpan;

import java.math.BigDecimal;
import java.util.HashMap;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.ui.widget.DanmakuView;
import lib.common.text.SpanTextBuilder;
import lib.common.text.span.SpanStyle;
import support.namibox.danmu.JsonDanmakuParser;
import support.namibox.danmu.VerticalCenterImageSpan;
import support.namibox.tools.LogUtil;
import support.namibox.util.AppLogger;
import support.namibox.util.SpanBuilder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HongBaoPrepareFragment extends BaseFragment2 {

    /**
     * Host activity cached in onCreate; the cast fails with ClassCastException if the fragment is
     * attached to any other activity type.
     */
    private WangXiaoActivity activity;
    /**
     * False until a HongBaoAccessEvent arrives with exactly "YES"; it picks the prepare images and
     * the result layout, and danmaku are shown only while it is false.
     */
    private boolean hasAccess; //是否有权限抢红包
    /**
     * Keeps the prepare hint sound to one play per fragment instance, because showPrepareUi runs
     * again on every refresh.
     */
    private boolean hintPlayed;
    /**
     * Same one-shot guard for the no-access result sound in showResultUi.
     */
    private boolean resultSoundPlayed;

    /**
     * Holds the hongbao_root child, not the inflated view itself; it stays null until bindViews,
     * and notifyActivityReady and onStageChanged do nothing while it is null.
     */
    @Nullable
    private View rootView;
    @Nullable
    private ImageView prepareImage;
    @Nullable
    private ImageView fullscreenBgImage;
    @Nullable
    private TextView countTimeText;
    @Nullable
    private ImageView frameBgImage;
    @Nullable
    private ImageView fishImage;
    @Nullable
    private TextView stageText;
    @Nullable
    private TextView totalText;
    @Nullable
    private TextView allText;
    @Nullable
    private ImageView headerImage;
    @Nullable
    private TextView nameText;
    @Nullable
    private TextView moneyText;
    @Nullable
    private View totalLayout;
    @Nullable
    private DanmakuView danmakuView;
    /**
     * Null until initDanmaku runs; showDanmu drops every message while it is still null.
     */
    @Nullable
    private DanmakuContext danmakuContext;
    @Nullable
    private JsonDanmakuParser danmakuParser;

    /**
     * Needs both the cached activity and bound views, so it only has an effect when called after
     * bindViews.
     */
    private void notifyActivityReady() {
        if (activity == null || rootView == null) {
            return;
        }
        activity.requestHongBaoAccess();
    }

    /**
     * Builds the danmaku context: at most 8 scrolling lines, overlap settings for scroll and
     * fixed-top types, text scale 1.2 on tablets and 0.8 on phones, and HongbaoBonusStuffer for
     * drawing.
     */
    private void initDanmaku() {
        danmakuView.setVisibility(View.VISIBLE);
        // 设置最大行数
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>();
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 8);// 滚动弹幕最大显示8行
        // 设置是否禁止重叠
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);

        // No-op proxy, passed together with the stuffer to setCacheStuffer.
        BaseCacheStuffer.Proxy mCacheStufferAdapter = new BaseCacheStuffer.Proxy() {
            @Override
            public void prepareDrawing(BaseDanmaku baseDanmaku, boolean b) {
            }

            @Override
            public void releaseResource(BaseDanmaku baseDanmaku) {

            }
        };
        float scal = LessonHelper.isTablet(activity) ? 1.2f : 0.8f;
        danmakuContext = DanmakuContext.create();
        // Duplicate merging is off, so identical messages from repeated events each get their own
        // line.
        danmakuContext.setDanmakuStyle(0, 10).setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.2f).setScaleTextSize(scal)
                .setCacheStuffer(new HongbaoBonusStuffer(activity), mCacheStufferAdapter)
                .setMaximumLines(maxLinesPair).preventOverlapping(overlappingEnablePair);
        danmakuParser = new JsonDanmakuParser();
        if (danmakuView != null) {
            // Drawing starts only from prepared(), so danmaku added before preparation finishes
            // wait until start() is called.
            danmakuView.setCallback(new DrawHandler.Callback() {
                @Override
                public void updateTimer(DanmakuTimer timer) {
                }

                @Override
                public void drawingFinished() {
                }

                @Override
                public void danmakuShown(BaseDanmaku danmaku) {
                    Log.d("弹幕文本", "danmakuShown text=" + danmaku.text);
                }

                @Override
                public void prepared() {
                    danmakuView.start();
                }
            });
            danmakuView.prepare(danmakuParser, danmakuContext);
            danmakuView.enableDanmakuDrawingCache(true);
        }
    }

    public static HongBaoPrepareFragment newInstance() {
        return new HongBaoPrepareFragment();
    }

    /**
     * Hides every result widget and shows the prepare image. When red packets are disabled in
     * config, both access cases use the same wx_hongbao_prepare image and only the fullscreen
     * background differs.
     */
    private void showPrepareUi() {
        stageText.setVisibility(View.INVISIBLE);
        totalText.setVisibility(View.INVISIBLE);
        allText.setVisibility(View.INVISIBLE);
        totalLayout.setVisibility(View.INVISIBLE);
        prepareImage.setVisibility(View.VISIBLE);
        frameBgImage.setVisibility(View.INVISIBLE);
        fishImage.setVisibility(View.INVISIBLE);
        // The hint is picked by the access value at the first call; because hintPlayed is shared,
        // a later change of access does not play the other hint.
        if (hasAccess) {
            if (!hintPlayed) {
                hintPlayed = true;
                activity.playSoundOnce("05抢红包-有权限抢红包提示.mp3");
            }
            fullscreenBgImage.setImageResource(R.drawable.wx_hongbao_access_bg);
            if (activity.config.isHongBaoEnabled()) {
                prepareImage.setImageResource(R.drawable.wx_hongbao_prepare_access_bg);
            } else {
                prepareImage.setImageResource(R.drawable.wx_hongbao_prepare);
            }
        } else {
            if (!hintPlayed) {
                hintPlayed = true;
                activity.playSoundOnce("05抢红包-无权限抢红包提示.mp3");
            }
            fullscreenBgImage.setImageResource(R.drawable.wx_hongbao_no_access_bg);
            if (activity.config.isHongBaoEnabled()) {
                prepareImage.setImageResource(R.drawable.wx_hongbao_prepare_no_access_bg);
            } else {
                prepareImage.setImageResource(R.drawable.wx_hongbao_prepare);
            }
        }

        // The countdown is hidden while the grab stage 抢红包中 is running and shown in every other
        // stage.
        if (activity.isStageNamed("抢红包中")) {
            countTimeText.setVisibility(View.INVISIBLE);
        } else {
            countTimeText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With access, only the colour and background are set here; the title, frame, fish and totals
     * are filled in later by onGetHongBaoResult. Without access, it plays the result sound once,
     * starts danmaku and shows the fixed finish text.
     */
    private void showResultUi() {
        stageText.setVisibility(View.VISIBLE);
        prepareImage.setVisibility(View.GONE);
        countTimeText.setVisibility(View.VISIBLE);
        totalText.setVisibility(View.VISIBLE);
        allText.setVisibility(View.VISIBLE);
        frameBgImage.setVisibility(View.VISIBLE);
        fishImage.setVisibility(View.VISIBLE);
        if (hasAccess) {
            stageText.setTextColor(0xffe34b03);
            fullscreenBgImage.setImageResource(R.drawable.wx_hongbao_access_bg);
        } else {
            if (!resultSoundPlayed) {
                resultSoundPlayed = true;
                activity.playSoundOnce("05抢红包-无权限抢红包的结果.mp3");
            }
            // Lazy creation here is the only place danmaku are set up, so SendHongbaoEvent
            // messages appear only after a no-access user reaches the result view.
            if (danmakuContext == null) {
                initDanmaku();
            }
            frameBgImage.setBackgroundResource(R.drawable.wx_hongbao_result_no_access_bg);
            fullscreenBgImage.setImageResource(R.drawable.wx_hongbao_no_access_bg);
            // Only phones shrink the stage text to 14; tablets keep the size from the layout.
            if (!LessonHelper.isTablet(activity)) {
                stageText.setTextSize(14);
            }
            stageText.setText(getResources().getString(R.string.hongbao_stage_finish));
            fishImage.setImageResource(R.drawable.wx_hongbao_fish_no_access);
        }
    }

    /**
     * With red packets enabled, the prepare view is shown in the 抢红包准备 and 抢红包中 stages and the
     * result view in 抢红包结果; any other stage leaves the content unchanged and only makes the root
     * visible. With red packets disabled, the prepare view is shown whatever the stage.
     */
    private void refreshUi() {
        rootView.setVisibility(View.VISIBLE);
        // The stage object is used only in the log lines below.
        Schedule.Stage stage = activity.getStage();
        if (activity.config.isHongBaoEnabled() && !activity.isStageNamed("抢红包准备") && !activity.isStageNamed("抢红包中")) {
            if (activity.isStageNamed("抢红包结果")) {
                showResultUi();
                LogUtil.logInfo(stage + ": setHongBaoResultUI");
            }
        } else {
            showPrepareUi();
            LogUtil.logInfo(stage + ": setHongBaoPrepareUI");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (WangXiaoActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.fragment_wx_hong_bao_prepare, container, false);
    }

    @Override
    public void onDestroy() {
        // The danmaku view is released in onDestroy, so its drawing work stops once the fragment
        // is gone.
        if (danmakuView != null) {
            danmakuView.release();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetDanmuEvent(SendHongbaoEvent event) {
        if (!hasAccess) {
            showDanmu(event.user_id, event.count, event.content_type);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHongBaoAccess(HongBaoAccessEvent event) {
        if (activity != null) {
            activity.finishOnExit = true;
            Room room = activity.getRoom();
            Room.User user = room.getUser(activity.welcome.id);
            hasAccess = "YES".equals(event.access);
            if (user != null) {
                user.allowed_to_hong_bao = hasAccess;
            }
            AppLogger.debugWithTag("红包权限", "服务器权限 = " + event.access);
            refreshUi();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHongBaoResult(HongBaoResultEvent event) {
        if (activity.finishOnExit && activity.config.isHongBaoEnabled()) {
            try {
                Room room = activity.getRoom();
                Room.User hongbaoTop = null;
                Room.User me = null;
                int totalPerson = 0;
                if (room != null && room.users != null) {
                    // Strict comparison keeps the first user on ties, and since hi starts at 0 a
                    // user with a count of 0 never becomes top. For counts 3, 5, 5 the second user
                    // is top; if all counts are 0, hongbaoTop stays null.
                    int hi = 0;
                    for (Room.User user : room.users) {
                        int hiSize = user.hong_bao_count;
                        if (hi < hiSize) {
                            hi = hiSize;
                            hongbaoTop = user;
                        }
                        if (activity.welcome.id == user.id) {
                            me = user;
                        }
                        // Counts users allowed to grab, not users who actually received something.
                        if (user.allowed_to_hong_bao) {
                            totalPerson++;
                        }
                    }
                }
                if (me != null) {
                    Number count;
                    Number total;
                    String money;
                    // Currency amounts are stored in cents and converted by formatMoney, so 250
                    // becomes 2.5; points stay as whole counts.
                    if (activity.hongBaoContentType.equals("人民币")) {
                        count = formatMoney(me.hong_bao_count);
                        total = formatMoney(me.total_hong_bao_count);
                        money = getString(R.string.wx_yuan);
                    } else {
                        count = me.hong_bao_count;
                        total = me.total_hong_bao_count;
                        money = getString(R.string.wx_school_score);
                    }
                    if (hasAccess) {
                        // Text sizes are 12 and 18 on phones, and 22 and 33 on tablets.
                        int prefixS = 12, countS = 18;
                        if (LessonHelper.isTablet(activity)) {
                            prefixS = 22;
                            countS = 33;
                            if (stageText != null) {
                                stageText.setTextSize(40);
                            }
                        } else {
                            if (stageText != null) {
                                stageText.setTextSize(18);
                            }
                        }
                        if (stageText != null) {
                            stageText.setText(me.hong_bao_title);
                        }
                        // Being top outranks the threshold test. The 0.5 test means half a yuan
                        // (50 cents) for currency, while for points any count of 1 or more passes.
                        if (me == hongbaoTop) {
                            activity.playSoundOnce("05抢红包-运气很好.mp3");
                            frameBgImage.setBackgroundResource(R.drawable.wx_hongbao_result_best_bg);
                            fishImage.setImageResource(R.drawable.wx_hongbao_fish_sugar);
                        } else if (count.floatValue() >= 0.5) {
                            activity.playSoundOnce("05抢红包-手气平平.mp3");
                            frameBgImage.setBackgroundResource(R.drawable.wx_hongbao_result_strong_bg);
                            fishImage.setImageResource(R.drawable.wx_hongbao_fish_favor);
                        } else {
                            activity.playSoundOnce("05抢红包-运气不好.mp3");
                            frameBgImage.setBackgroundResource(R.drawable.wx_hongbao_result_weak_bg);
                            fishImage.setImageResource(R.drawable.wx_hongbao_fish_no_access);
                        }

                        // Prefix, highlighted amount and unit are appended in that order into
                        // totalText.
                        SpanTextBuilder stb = new SpanTextBuilder(activity, totalText);
                        stb.append(new SpanStyle(getString(R.string.wx_now_red_bag)).setSize((float) prefixS)
                                .setStyle(2).setBold().setColor(0xff333333));
                        // Concatenating the boxed Number prints floats with a decimal point, so
                        // 200 cents shows as "2.0".
                        stb.append(new SpanStyle(count + "").setColor(0xffe94900).setSize((float) countS).setBold());
                        stb.append(new SpanStyle(money).setSize((float) prefixS)
                                .setStyle(2).setBold().setColor(0xff333333));
                        totalText.setText(stb.build());
                    }
                    // This block runs for any user found in the room, with or without access;
                    // Glide shows default_error both while loading and on failure.
                    totalLayout.setVisibility(View.VISIBLE);
                    RequestOptions options = new RequestOptions()
                            .error(R.drawable.default_error)
                            .placeholder(R.drawable.default_error);
                    Glide.with(activity).load(me.head_img).apply(options).into(headerImage);
                    nameText.setText(me.name);
                    moneyText.setText(getString(R.string.wx_total_red_bag) + total + money);
                }
                // Summary sizes are 12 and 16 on phones, 20 and 24 on tablets; this line is built
                // even when the current user is not in the room.
                int allS = 12, allCountS = 16;
                if (LessonHelper.isTablet(activity)) {
                    allS = 20;
                    allCountS = 24;
                }
                SpanTextBuilder stb = new SpanTextBuilder(activity, allText);
                stb.append(new SpanStyle(getString(R.string.wx_this_time_total)).setSize((float) allS).setColor(0xff333333));
                stb.append(new SpanStyle(totalPerson + "").setColor(0xffe94900).setSize((float) allCountS));
                stb.append(new SpanStyle(getString(R.string.wx_sb_get_red_bag)).setSize((float) allS).setColor(0xff333333));
                allText.setText(stb.build());

                AppLogger.debugWithTag("HongBaoPrepareFragment", "HongBaoPrepareFragment: 收到红包结果");
            } catch (Exception e) {
                AppLogger.logException(e, "HongBaoPrepareFragment");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStageChanged(StageChangeEvent event) {
        // Stage changes before the views exist are ignored, and the UI is refreshed only after
        // access has been answered.
        if (activity == null || rootView == null) {
            return;
        }
        if (activity.finishOnExit) {
            refreshUi();
        }
        if (countTimeText == null) {
            return;
        }
        if (activity.isStageNamed("抢红包中")) {
            countTimeText.setVisibility(View.INVISIBLE);
        } else {
            countTimeText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStageTimeTick(Schedule.Stage stage, int i) {
        if (activity == null) {
            return;
        }
        if (activity.config.isHongBaoEnabled()) {
            if ((stage.name.equals("抢红包准备") || stage.name.equals("抢红包结果")) && countTimeText != null) {
                countTimeText.setVisibility(View.VISIBLE);
                // Builds the countdown text from the centred countdown icon and the seconds from
                // LessonHelper.formatSeconds, styled bold.
                SpanBuilder builder = new SpanBuilder("ICON", new CenteredImageSpan(activity, R.drawable.wx_countdown_icon))
                        .setSpanIf(LessonHelper.formatSeconds(i), new StyleSpan(Typeface.BOLD));
                countTimeText.setText(builder);
            }
        } else if ((stage.name.equals("抢红包准备") || stage.name.equals("抢红包中") || stage.name.equals("抢红包结果")) && countTimeText != null) {
            countTimeText.setVisibility(View.VISIBLE);
            SpanBuilder builder = new SpanBuilder("ICON", new CenteredImageSpan(activity, R.drawable.wx_countdown_icon))
                    .setSpanIf(LessonHelper.formatSeconds(i), new StyleSpan(Typeface.BOLD));
            countTimeText.setText(builder);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Views must be bound first; otherwise notifyActivityReady sees a null rootView and never
        // requests access.
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        notifyActivityReady();
    }

    /**
     * The parameter shadows the field: lookups run on the inflated view, while the field receives
     * its hongbao_root child. A tap anywhere on the inflated view ends the lesson through the
     * activity.
     */
    private void bindViews(View rootView) {
        this.rootView = rootView.findViewById(R.id.hongbao_root);
        prepareImage = rootView.findViewById(R.id.wx_hongbao_prepare_img);
        fullscreenBgImage = rootView.findViewById(R.id.wx_hongbao_fullscreen_bg);
        countTimeText = rootView.findViewById(R.id.tv_count_time);
        frameBgImage = rootView.findViewById(R.id.wx_hongbao_frame_bg);
        fishImage = rootView.findViewById(R.id.iv_fish_sugar);
        stageText = rootView.findViewById(R.id.wx_hongbao_tv_stage);
        totalText = rootView.findViewById(R.id.tv_hongbao_total);
        allText = rootView.findViewById(R.id.tv_hongbao_all);
        headerImage = rootView.findViewById(R.id.iv_header);
        nameText = rootView.findViewById(R.id.tv_name);
        moneyText = rootView.findViewById(R.id.tv_money);
        totalLayout = rootView.findViewById(R.id.wx_hongbao_ll_total);
        danmakuView = rootView.findViewById(R.id.wx_hongbao_danmakuView);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onLessonEnd();
            }
        });
    }

    /**
     * Converts cents to yuan with as few decimals as needed: 300 gives 3.0, 250 gives 2.5 and 257
     * gives 2.57, rounding half up. The first branch uses integer division, which is exact because
     * the value is a multiple of 100.
     */
    private float formatMoney(long orig) {
        AppLogger.debugWithTag("红包", "红包金额：" + orig);
        if (orig % 100 == 0) {
            return orig / 100;
        } else if (orig % 10 == 0) {
            return new BigDecimal(orig / 100f).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        }
        return new BigDecimal(orig / 100f).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * Drops the message when the student is not in the room, when the amount is 0, or when danmaku
     * have not been initialised.
     */
    private void showDanmu(long student_id, long count, String content_type) {
        Room room = activity.getRoom();
        Room.User user = room.getUser(student_id);
        if (user == null) {
            return;
        } else if (count == 0) {
            return;
        }
        if (danmakuContext == null) {
            return;
        }
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        Drawable drawable = getResources().getDrawable(R.drawable.wx_hongbao_danmu_img);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        String amountText;
        if (content_type.equals("人民币")) {
            float money = formatMoney(count);
            amountText = money + getString(R.string.wx_yuan);
        } else {
            amountText = count + getString(R.string.wx_school_score);
        }

        danmaku.text = buildDanmuText(drawable, user.name, amountText);
        danmaku.priority = 1;  // 一定会显示, 一般用于本机发送的弹幕
        danmaku.isLive = false;
        // Scheduled 1200 ms after the view's current time, so the new item is queued ahead of the
        // playhead instead of behind it.
        danmaku.setTime(danmakuView.getCurrentTime() + 1200);
        // The size grows with screen density; at density 3.0 it is 25 × 2.4 = 60.
        danmaku.textSize = (25 * (danmakuParser.getDisplayer().getDensity() - 0.6f));
        danmaku.textColor = Color.RED;
        danmaku.textShadowColor = Color.TRANSPARENT;
        danmaku.underlineColor = Color.TRANSPARENT;
        danmakuView.addDanmaku(danmaku);

    }

    /*
     * 图片+恭喜+用户名+获得+金额+红包
     * 设置恭喜为黑色
     * 设置用户名为红色
     * 设置获得为黑色
     * 设置金额为红色
     * 设置红包为黑色
     * */
    private SpannableStringBuilder buildDanmuText(Drawable drawable, String name, String money) {
        // The six-character "bitmap" placeholder is covered by the image span over 0..6. Each
        // later segment is coloured from a running sum of the lengths before it. For example, with
        // a 2-character congratulation string and a 3-character name, the name span covers 8..11.
        SpannableStringBuilder span = new SpannableStringBuilder("bitmap");
        span.setSpan(new VerticalCenterImageSpan(drawable), 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        span.append(getString(R.string.wx_congratulations));
        span.setSpan(new ForegroundColorSpan(Color.BLACK), 6, 6 + getString(R.string.wx_congratulations).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        span.append(name);
        span.setSpan(new ForegroundColorSpan(Color.RED), 6 + getString(R.string.wx_congratulations).length(),
                6 + getString(R.string.wx_congratulations).length() + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.append(getString(R.string.wx_get));
        span.setSpan(new ForegroundColorSpan(Color.BLACK), 6 + getString(R.string.wx_congratulations).length() + name.length(),
                6 + getString(R.string.wx_congratulations).length() + name.length() + getString(R.string.wx_get).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        span.append(money);
        span.setSpan(new ForegroundColorSpan(Color.RED), 6 + getString(R.string.wx_congratulations).length()
                        + name.length() + getString(R.string.wx_get).length(),
                6 + getString(R.string.wx_congratulations).length() + name.length()
                        + getString(R.string.wx_get).length() + money.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.append(getString(R.string.wx_red_bag));
        span.setSpan(new ForegroundColorSpan(Color.BLACK), 6 + getString(R.string.wx_congratulations).length() + name.length()
                + getString(R.string.wx_get).length() + money.length(), 6 + getString(R.string.wx_congratulations).length()
                + name.length() + getString(R.string.wx_get).length() + money.length() + getString(R.string.wx_red_bag).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
