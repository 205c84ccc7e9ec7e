/*
 * Shows a race sign-up screen built from the RaceApply object held by the host RaceActivity,
 * filling the views in initData according to the apply state (0 not signed up, 1 signed up,
 * anything else only a title). onCreate reads the shared data and prepares the click sound, then
 * onViewCreated binds the views, runs initData and only afterwards handleArguments, which depends
 * on the visibility initData has just set. Tapping sign-up calls apply(), which fetches the
 * sign-up result on an io thread and hands it to parseApplyResult; that copies the result into the
 * shared object and redraws. Actions that need login store a pending index in the activity, and
 * initData acts on it once and then clears it. Ticker events refresh the countdown, the invite
 * text and the chances on every tick.
 */
package com.valletix.wangxiao_plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalrorix.wangxiao.R;
import com.jalrorix.wangxiao.RaceActivity;
import com.jalrorix.wangxiao.BaseFragment2;
import com.jalrorix.wangxiao.bean.RaceApply;
import com.jalrorix.wangxiao.event.RaceTickerEvent;
import com.jalrorix.wangxiao.anim.LessonHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import support.namibox.commonlib.common.ApiHandler;
import support.namibox.commonlib.event.MessageEvent;
import support.jalrorix.tools.EventLogger;
import support.namibox.tools.LoginHelper;
import support.namibox.util.AppLogger;
import support.namibox.util.DisplayUtils;

public class RaceApplyFragment extends BaseFragment2 implements View.OnClickListener {
    /**
     * Blocks overlapping sign-up requests: it is set to true before the request and cleared only
     * in onError or onComplete.
     */
    boolean mIsApplying;
    private ImageView mIvClock;
    private TextView mTvApply;
    private TextView mTvApplyDesc;
    private TextView mTvChances;
    private TextView mTvCountDown;
    private TextView mTvInvite;
    private TextView mTvInviteDesc;
    private TextView mTvLevel;
    private TextView mTvMyRecord;
    private TextView mTvRaceFinish;
    private TextView mTvReminder;
    private TextView mTvRuleTitle;
    private TextView mTvSubtitle;
    private TextView mTvTimeDesc;
    private TextView mTvTimerTitle;
    private TextView mTvTitle;
    private View mViewApplySide;
    private View mViewSubtitleSide;
    private RaceActivity mRaceActivity;
    private RaceApply mRaceApply;
    private View viewContent;
    private InfoAdapter mRuleAdapter;
    private RecyclerView mRvRule;
    private SoundPool mSoundPool;
    private int mSoundId;
    /**
     * Set when the user is sent to the settings screen, so that onResume runs initData once more
     * to show whether notifications are now on.
     */
    private boolean mIsGotoSettings;
    /**
     * The layout's original percent height for the title, captured the first time it is needed, so
     * that each resize scales from the base value. With a base of 0.05, a three-line title gets
     * 0.15, and a later two-line title gets 0.10 rather than 0.30.
     */
    private Float mTitlePercentHeight;

    /**
     * First tries the app notification settings screen, passing the package name and uid under
     * several extra keys. If starting that intent throws, for example because no activity handles
     * it, it falls back to the app details settings screen. A second failure is only printed.
     */
    public static void goToSet(Context context) {
        try {
            Intent localIntent = new Intent();
            localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            localIntent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
            localIntent.putExtra("android.intent.extra.CHANNEL_ID", context.getApplicationInfo().uid);
            localIntent.putExtra("app_package", context.getPackageName());
            localIntent.putExtra("app_uid", context.getApplicationInfo().uid);
            context.startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Simulates a sign-up tap when the fragment arguments hold "auto_sign" = "true", which must be
     * stored as a String. The click goes through whichever listener mViewApplySide has at that
     * moment, so in state 1 with notifications off it opens the permission dialog. The apply side
     * must already be visible, which is why this runs after initData.
     */
    private void handleArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String autoSign = (String) bundle.get("auto_sign");
            if (mViewApplySide.getVisibility() == View.VISIBLE && "true".equals(autoSign)) {
                mViewApplySide.callOnClick();
            }
        }
    }

    private void initData(RaceApply.Apply apply) {
        // The countdown shows the activity's remaining tick seconds plus its prepare seconds.
        // onRaceTimeTick later uses the same sum.
        setText(mTvCountDown, LessonHelper.formatDuration(mRaceActivity.getTickSeconds() + mRaceActivity.getPrepareSeconds()));
        setText(mTvLevel, mRaceApply.level);
        setText(mTvTimerTitle, apply.race_title);
        setText(mTvRuleTitle, mRaceApply.rule.title);
        setText(mTvChances, LessonHelper.format("×%d", mRaceApply.me.chances));
        // today_invite == 1 means an invite already succeeded today, so the success text replaces
        // the invite prompt.
        mTvInviteDesc.setText(mRaceApply.apply.today_invite == 1 ? mRaceApply.apply.invite_success : mRaceApply.apply.invite_desc);
        if (apply.state == 0) { //未报名
            mViewSubtitleSide.setVisibility(View.VISIBLE);
            mViewApplySide.setVisibility(View.VISIBLE);
            setText(mTvTitle, apply.title);
            setText(mTvTimeDesc, apply.time_desc);
            setText(mTvSubtitle, apply.subtitle);
            setText(mTvApplyDesc, apply.apply_total_desc);
            setText(mTvApply, "报名");
        } else if (apply.state == 1) {//已报名
            mViewSubtitleSide.setVisibility(View.VISIBLE);
            setText(mTvTitle, apply.title);
            setText(mTvTimeDesc, apply.time_desc);
            setText(mTvSubtitle, apply.subtitle);
            // When notifications are on, the reminder text replaces the whole sign-up panel. When
            // they are off, the panel stays and its tap asks for the permission.
            if (mRaceActivity.areNotificationsEnabled2()) {
                setText(mTvReminder, apply.reminder);
                mViewApplySide.setVisibility(View.GONE);
                mTvApply.setVisibility(View.GONE);
                mTvApplyDesc.setVisibility(View.GONE);
            } else {
                mViewApplySide.setVisibility(View.VISIBLE);
                setText(mTvApplyDesc, apply.apply_total_desc);
                setText(mTvApply, "已报名，设置开赛提醒");
                // Replaces the fragment's own listener set in initView, so from now on a tap on
                // this panel opens the permission dialog instead of calling apply().
                mViewApplySide.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.showConfirmDialog("提示", "知趣园会在开赛前5分钟给您发送通知提醒，请您去设置中打开知趣园通知权限，以防错过比赛。",
                                "暂不设置", null, "去打开权限", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        goToSet(activity);
                                        mIsGotoSettings = true;
                                    }
                                });
                    }
                });
            }
        } else {
            String title = apply.title;
            // split returns at least one element for any non-null title, so the block below always
            // runs and the title height grows with its line count.
            String[] s = title.split("\n");
            if (s.length > 0) {
                ViewGroup.LayoutParams layoutParams = mTvTitle.getLayoutParams();
                // The cast needs tv_title to sit directly inside a ConstraintLayout.
                // matchConstraintPercentHeight is a fraction of the parent height.
                ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) layoutParams;
                if (mTitlePercentHeight == null) {
                    mTitlePercentHeight = layoutParams1.matchConstraintPercentHeight;
                }
                layoutParams1.matchConstraintPercentHeight = mTitlePercentHeight * s.length;
                mTvTitle.requestLayout();
                setText(mTvTitle, apply.title);
            }
        }
        // Compares only the text before the first space of server_time and start_time. When they
        // differ, the countdown, clock and timer title are hidden and the finish label is shown.
        if (!TextUtils.equals(mRaceApply.server_time.split(" ")[0], mRaceApply.start_time.split(" ")[0])) {
            mTvTimerTitle.setVisibility(View.GONE);
            mIvClock.setVisibility(View.GONE);
            mTvCountDown.setVisibility(View.GONE);
            mTvRaceFinish.setVisibility(View.VISIBLE);
        }
        // Acts on the index stored by onClick before a login redirect: 3 signs up if not yet
        // signed up, 2 opens the record page, 1 calls resetState. Resetting it to 0 afterwards
        // makes each action happen only once.
        if (mRaceActivity.getPlayingIndex() == 3) { //从外面进入报名页，直接跳转报名
            if (mRaceApply.apply.state == 0) {
                apply();
            }
        } else if (mRaceActivity.getPlayingIndex() == 2) { //从外面进入我的成绩页，直接跳转
            mRaceActivity.showRecordFragment();
        } else if (mRaceActivity.getPlayingIndex() == 1) {
            mRaceActivity.resetState();
        }
        mRaceActivity.setPlayingIndex(0);
    }

    /**
     * Binds the views and the click targets. The rule list adapter is created only after the first
     * layout, because the item text size is derived from viewContent's height, which is zero
     * before layout.
     */
    private void initView(View view) {
        mTvRaceFinish = view.findViewById(R.id.tv_race_finish);

        mTvLevel = view.findViewById(R.id.tv_level);

        mIvClock = view.findViewById(R.id.iv_clock);
        mTvTimerTitle = view.findViewById(R.id.tv_timer_title);
        mTvCountDown = view.findViewById(R.id.tv_count_down);

        mTvChances = view.findViewById(R.id.tv_chances_number);
        mTvInviteDesc = view.findViewById(R.id.tv_invite_desc);
        mTvInvite = view.findViewById(R.id.tv_invite);
        view.findViewById(R.id.iv_share_btn_bg).setOnClickListener(this);

        mTvTitle = view.findViewById(R.id.tv_title);
        mTvTimeDesc = view.findViewById(R.id.tv_time_desc);
        mTvSubtitle = view.findViewById(R.id.tv_subtitle);
        mTvApply = view.findViewById(R.id.tv_apply);
        mTvApplyDesc = view.findViewById(R.id.tv_apply_desc);
        mTvMyRecord = view.findViewById(R.id.tv_apply);
        mTvRuleTitle = view.findViewById(R.id.tv_rule_title);

        mViewApplySide = view.findViewById(R.id.view_apply_side);
        mViewSubtitleSide = view.findViewById(R.id.view_subtitle_side);
        mTvReminder = view.findViewById(R.id.reminder);

        view.findViewById(R.id.iv_knockout_revival_help).setOnClickListener(this);
        view.findViewById(R.id.view_my_record_side).setOnClickListener(this);
        view.findViewById(R.id.view_apply_side).setOnClickListener(this);

        mRvRule = view.findViewById(R.id.rv_rule);
        mRvRule.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));

        viewContent = view.findViewById(R.id.view_content);
        viewContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself on the first call, so the sizing and the adapter setup run
                // exactly once.
                viewContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Targets a glyph height of 3.8% of the content height. For example, a height of
                // 1000 px gives a 38 px target.
                setTextSize(mTvReminder, viewContent.getHeight() * 0.038f);
                mRuleAdapter = new InfoAdapter(Arrays.asList(mRaceApply.rule.items));
                mRvRule.setAdapter(mRuleAdapter);
            }
        });
    }

    /**
     * Searches upward from 9 px to 100 dp in pixels for the first text size whose line height
     * (fontMetrics bottom minus top) is greater than h, and applies that size in pixels. If no
     * size exceeds h before the limit, the view keeps its current size. The method does nothing
     * once the fragment has no activity.
     */
    private void setTextSize(TextView textView, float h) {
        if (activity == null) {
            return;
        }
        float maxSize = (float) DisplayUtils.dp2px(activity, 100.0f);
        Paint paint = new Paint();
        Rect rect = new Rect();
        for (int i = 9; i < maxSize; i++) {
            paint.setTextSize(i);
            paint.getTextBounds("测", 0, 1, rect);
            Paint.FontMetrics fm = paint.getFontMetrics();
            int textHeight = (int) (fm.bottom - fm.top);
            if (textHeight > h) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, i);
                break;
            }
        }
    }

    private void signSuccess() {
        Map map = new HashMap<>(2);
        map.put("command", "message");
        map.put("message", "broadcast_live_competion_refresh");
        // Broadcasts the JSON {"command":"message","message":...} through the default EventBus, so
        // other subscribers can refresh after a successful sign-up.
        EventBus.getDefault().post(new MessageEvent(null, new Gson().toJson(map), "broadcast_live_competion_refresh"));
    }

    /**
     * The sound and the click log happen on every tap, even while a request is in flight. Only the
     * network call is skipped by the guard.
     */
    public void apply() {
        mSoundPool.play(mSoundId, 1, 1, 0, 0, 1);
        EventLogger.logClick("全民竞答页面", "报名");
        if (mIsApplying) {
            return;
        }
        mIsApplying = true;
        // Requests apply_url with the platform parameters added, and resubscribes up to 3 times
        // after an error before giving up.
        ApiHandler.getBaseApi().commonJsonGet(mRaceActivity.appendPlatformParams(mRaceApply.apply.apply_url))
                .retry(3)
                .map(new Function<JsonObject, RaceApply.Apply>() {
                    @Override
                    public RaceApply.Apply apply(JsonObject json) throws Exception {
                        AppLogger.logDebug("竞答报名: " + json);
                        JsonObject jsonApply = null;
                        // If the response has no "apply" object, Gson returns null here, RxJava 2
                        // rejects the null from map, and the chain ends in onError, which clears
                        // the flag.
                        if (json.has("apply")) {
                            jsonApply = json.get("apply").getAsJsonObject();
                        }
                        Gson gson = new Gson();
                        return gson.fromJson(jsonApply, RaceApply.Apply.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RaceApply.Apply>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(RaceApply.Apply apply) {
                        parseApplyResult(apply);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        AppLogger.logError("race_url error: " + e);
                        // Clearing the flag here lets the user tap again after a failure.
                        mIsApplying = false;
                    }

                    @Override
                    public void onComplete() {
                        mIsApplying = false;
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // For record, sign-up and share, a logged-out user gets a pending index (2, 3 or 1) stored
        // in the activity before the login starts, and initData reads it on its next run.
        if (v.getId() == R.id.iv_knockout_revival_help) {
            mRaceActivity.showTipDialog();
        } else if (v.getId() == R.id.view_my_record_side) {
            if (!DisplayUtils.isLogin(getContext())) {
                mRaceActivity.setPlayingIndex(2);
                LoginHelper.startLogin();
            } else {
                ((RaceActivity) activity).showRecordFragment();
            }
        } else if (v.getId() == R.id.view_apply_side) {
            if (!DisplayUtils.isLogin(getContext())) {
                mRaceActivity.setPlayingIndex(3);
                LoginHelper.startLogin();
            } else {
                apply();
            }
        } else if (v.getId() == R.id.iv_share_btn_bg) {
            if (!DisplayUtils.isLogin(getContext())) {
                mRaceActivity.setPlayingIndex(1);
                LoginHelper.startLogin();
            } else {
                mRaceActivity.resetState();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment and the activity share the same RaceApply, so changes made by
        // parseApplyResult are seen everywhere it is read.
        mRaceActivity = (RaceActivity) activity;
        mRaceApply = mRaceActivity.getRaceApply();
        // One stream at a time on the system stream. load works asynchronously, so a play() made
        // before loading finishes may produce no sound.
        mSoundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 1);
        mSoundId = mSoundPool.load(mRaceActivity, R.raw.race_apply_click, 1);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_race_apply, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSoundPool != null) {
            mSoundPool.release();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRaceTimeTick(RaceTickerEvent event) {
        if (mTvCountDown == null) {
            return;
        }
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mIvClock.getLayoutParams();
        if (event.second > 3600) {
            layoutParams.horizontalBias = 0.25f;
        } else {
            layoutParams.horizontalBias = 0.32f;
        }
        mIvClock.setLayoutParams(layoutParams);
        // The invite text and the chances are read again on every tick, so changes to the shared
        // RaceApply show up without a full initData.
        mTvInviteDesc.setText(mRaceApply.apply.today_invite == 1 ? mRaceApply.apply.invite_success : mRaceApply.apply.invite_desc);
        mTvCountDown.setText(LessonHelper.formatDuration(event.second + mRaceActivity.getPrepareSeconds()));
        setText(mTvChances, LessonHelper.format("×%d", mRaceApply.me.chances));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs initData only after a return from the settings screen opened by goToSet, then
        // clears the flag.
        if (mIsGotoSettings) {
            initData(mRaceApply.apply);
            mIsGotoSettings = false;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run before initData, which writes to the bound views, and handleArguments
        // needs the visibility that initData decides.
        initView(view);
        initData(mRaceApply.apply);
        handleArguments();
    }

    /**
     * Copies only state, title, time_desc, subtitle and apply_total_desc into the shared apply, so
     * its other fields, such as apply_url and the invite texts, keep their values. It then
     * redraws, schedules the first preparation, broadcasts when state is 1, and asks for
     * notification permission whenever notifications are off, whatever the state.
     */
    public void parseApplyResult(RaceApply.Apply apply) {
        mRaceApply.apply.state = apply.state;
        mRaceApply.apply.title = apply.title;
        mRaceApply.apply.time_desc = apply.time_desc;
        mRaceApply.apply.subtitle = apply.subtitle;
        mRaceApply.apply.apply_total_desc = apply.apply_total_desc;
        initData(mRaceApply.apply);
        mRaceActivity.scheduleFirstPreparation();
        if (apply.state == 1) {
            signSuccess();
        }
        if (!mRaceActivity.areNotificationsEnabled2()) {
            activity.showConfirmDialog("提示", "知趣园会在开赛前5分钟给您发送通知提醒，请您去设置中打开知趣园通知权限，以防错过比赛。",
            "暂不设置", null, "去打开权限", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToSet(activity);
                    mIsGotoSettings = true;
                }
            });
        }
    }

    /**
     * Also makes the view visible, so a view hidden earlier reappears as soon as it is given text.
     */
    public void setText(TextView textView, String text) {
        textView.setVisibility(View.VISIBLE);
        textView.setText(text);
    }

    /**
     * Lists the rule item strings, one row each. The list comes from RaceApply.rule.items and
     * never changes after the adapter is created.
     */
    class InfoAdapter extends RecyclerView.Adapter<InfoHolder> {
        List<String> infos;

        InfoAdapter(List<String> infos) {
            this.infos = infos;
        }

        @Override
        public int getItemCount() {
            return infos.size();
        }

        @Override
        public void onBindViewHolder(@NonNull InfoHolder holder, int position) {
            String info = infos.get(position);
            holder.tvInfo.setText(info);
        }

        @NonNull
        @Override
        public InfoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_race_info_item, parent, false);
            return new InfoHolder(view);
        }
    }

    /**
     * Row text is 3.6% of the content height and the dot is 10% larger. viewContent already has
     * its height here, because the adapter is attached only in the layout callback.
     */
    class InfoHolder extends RecyclerView.ViewHolder {
        TextView tvInfo, tvDot;

        InfoHolder(View itemView) {
            super(itemView);
            tvInfo = itemView.findViewById(R.id.tvInfo);
            tvDot = itemView.findViewById(R.id.view_dot);
            float textSize = viewContent.getHeight() * 0.036f;
            setTextSize(tvInfo, textSize);
            setTextSize(tvDot, textSize * 1.1f);
        }
    }
}
