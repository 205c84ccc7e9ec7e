/*
 * Shows the waiting screen before each round of a multi-round race: a countdown, the rule list on
 * the first round, a grid of participant avatars, the revival-chance count and the previous
 * round's winners. At the end it switches to a final statistics panel. onCreate takes the hosting
 * RaceActivity and its apply data, and onViewCreated binds the views and then fills them. After
 * that, main-thread event subscribers refresh the screen on each timer tick, long-poll message,
 * result and statistics event. Shared flags connect these calls: raceChange is set by the ticker
 * and consumed by the avatar grid, and resultUpdate lets the previous result be drawn once per
 * round.
 */
package com.valletix.wangxiao_plugin;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valletix.wangxiao_base.HeadGridView;
import com.valletix.wangxiao_plugin.adapter.RaceResultAdapter;
import com.jalrorix.wangxiao.BaseFragment2;
import com.jalrorix.wangxiao.R;
import com.jalrorix.wangxiao.RaceActivity;
import com.jalrorix.wangxiao.anim.LessonHelper;
import com.jalrorix.wangxiao.bean.RaceApply;
import com.jalrorix.wangxiao.bean.Races;
import com.jalrorix.wangxiao.event.LongpollEvent;
import com.jalrorix.wangxiao.event.RaceResultEvent;
import com.jalrorix.wangxiao.event.RaceStatisticsEvent;
import com.jalrorix.wangxiao.event.RaceTickerEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import support.jalrorix.tools.EventLogger;
import support.namibox.tools.ImageLoader;
import support.namibox.tools.LogUtil;
import support.namibox.util.AppLogger;
import support.namibox.util.DisplayUtils;

public class RacePrepareFragment extends BaseFragment2 implements View.OnClickListener {
    private RaceActivity mRaceActivity;
    private RecyclerView mRvRule, mRvWinners;
    private RaceResultAdapter resultAdapter;
    private InfoAdapter mRuleAdapter;
    private TextView mTvLevel, mTvCountDown, mTvTimerTitle, mTvMyRecord, mTvInvite,
            mTvInviteDesc, mTvSuccessTitle, mTvSuccessScore, mTvRuleTitle, mTvRaceFinish,
            mTvTitle, mTvSubtitle, mTvChances;
    private ImageView mIvFail;
    private RaceApply mRaceApply;
    private Group mGroupPrepare;
    private ViewStub mVsFinish;
    /**
     * Number of avatar slots filled by the previous showUsersHeader call, so slots beyond a
     * shorter new list can be blanked.
     */
    private int headerCount;
    private HeadGridView headerViewContainer;
    /**
     * Set during the avatar loop once the current user is reached within the drawn range; when
     * that happens, later users keep their own index as slot.
     */
    private boolean showMyHeader;
    /**
     * Distinct participants collected for the current race; contains() relies on Races.User
     * equality, and the list is cleared only when raceChange is set.
     */
    private List<Races.User> users = new ArrayList<>();
    /**
     * Set by onRaceTimeTick when the ticking race id differs from currentRace; the next
     * showUsersHeader rebuilds the grid from scratch and clears it.
     */
    private boolean raceChange;
    /**
     * Last race seen by the ticker, compared by id to detect a new round.
     */
    private Races.Race currentRace;
    private View viewContent;
    /**
     * Guards updateResult so the previous round's result is drawn once; reset to false when the
     * race state becomes 3.
     */
    private boolean resultUpdate;
    /**
     * Last chance count written to the label, starting at 0; it is compared with the raw activity
     * value before clamping.
     */
    private int chance;

    /**
     * Fills the freshly bound views, so it must run after initView. Example countdown: tickSeconds
     * 75, exercise_duration 40 and show_result_duration 20 give 15 seconds until the round starts.
     */
    private void initData() {
        setRaceIndex();
        Races.Race raceCurrent = mRaceActivity.getCurrentRace();
        showUsersHeader(raceCurrent.users, raceCurrent);

        mTvCountDown.setText(LessonHelper.formatDuration(mRaceActivity.getTickSeconds() - raceCurrent.exercise_duration - raceCurrent.show_result_duration));
        mTvLevel.setText(mRaceApply.level);

        //初始化竞答规则
        if (mRaceActivity.getCurrentRaceIndex() == 0) {
            // The rule adapter is built only after the first layout pass, because InfoHolder sizes
            // its text from viewContent.getHeight(), which is 0 before layout. The listener
            // removes itself, so this runs once.
            viewContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    viewContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    //布局完成后再创建适配器，条目需要用到viewContent的高度
                    mRuleAdapter = new InfoAdapter(Arrays.asList(mRaceApply.rule.items));
                    mRvRule.setAdapter(mRuleAdapter);
                }
            });

            // On a first call mRuleAdapter has not been assigned yet, so the working adapter comes
            // from the layout listener above.
            mRvRule.setAdapter(mRuleAdapter);
            mTvRuleTitle.setVisibility(View.VISIBLE);
            mRvRule.setVisibility(View.VISIBLE);
        } else {
            mTvRuleTitle.setVisibility(View.GONE);
            mRvRule.setVisibility(View.GONE);
        }
        // refreshData calls updateResult, which returns at index 0, so the rules shown here stay
        // visible on the first round only.
        refreshData();
    }

    /**
     * Binds every view field and click listener; other methods dereference these fields without
     * null checks (except a few), so this must come first.
     */
    private void initView(View view) {
        mTvLevel = view.findViewById(R.id.tv_level);
        mTvRaceFinish = view.findViewById(R.id.tv_race_finish);
        mGroupPrepare = view.findViewById(R.id.group_prepare);
        mVsFinish = view.findViewById(R.id.vs_race_finish);
        mRvWinners = view.findViewById(R.id.rv_winners);
        mTvSuccessScore = view.findViewById(R.id.tv_success_score);
        mTvSuccessTitle = view.findViewById(R.id.tv_success_title);
        mIvFail = view.findViewById(R.id.iv_fail);
        headerViewContainer = view.findViewById(R.id.headerContainer);
        mTvTimerTitle = view.findViewById(R.id.tv_timer_title);
        mTvCountDown = view.findViewById(R.id.tv_count_down);
        mTvChances = view.findViewById(R.id.tv_chances_number);
        mTvInviteDesc = view.findViewById(R.id.tv_invite_desc);
        mTvInvite = view.findViewById(R.id.tv_invite);
        View mIvShareBtnBg = view.findViewById(R.id.iv_share_btn_bg);
        mIvShareBtnBg.setOnClickListener(this);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvSubtitle = view.findViewById(R.id.tv_subtitle);
        mTvMyRecord = view.findViewById(R.id.tv_apply);
        mTvRuleTitle = view.findViewById(R.id.tv_rule_title);
        view.findViewById(R.id.iv_knockout_revival_help).setOnClickListener(this);
        view.findViewById(R.id.view_my_record_side).setOnClickListener(this);
        mRvRule = view.findViewById(R.id.rv_rule);

        //竞答规则使用的布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        mRvRule.setLayoutManager(layoutManager);

        viewContent = view.findViewById(R.id.view_content);
    }

    /**
     * Runs from initData and on every tick while the race state is 1, so each step is cheap or
     * guarded against repeated work.
     */
    private void refreshData() {
        //更新复活次数
        setResurgenceNum();

        //更新我的报名复活的描述文字
        mTvInviteDesc.setText(mRaceApply.apply.today_invite == 1 ? mRaceApply.apply.invite_success : mRaceApply.apply.invite_desc);

        //更新竞答的标题
        final int currentRaceIndex = mRaceActivity.getCurrentRaceIndex();
        // Index -1 means no current round, so the title and subtitle keep their previous text.
        if (currentRaceIndex != -1) {
            Races.Race currentRace = mRaceActivity.getCurrentRace();
            mTvTitle.setText("当前在线人数 " + currentRace.total_user_count);
            mTvSubtitle.setText("本场胜利者瓜分积分数量预计" + currentRace.reward_score);
        }

        updateResult(currentRaceIndex);
    }

    /**
     * Shows the 1-based round number: index 0 reads as round 1. The null check lets the ticker
     * call this before views are bound.
     */
    private void setRaceIndex() {
        if (mTvTimerTitle != null)
            mTvTimerTitle.setText(LessonHelper.format("第%d场竞答倒计时", mRaceActivity.getCurrentRaceIndex() + 1));
    }

    /**
     * Example: the activity reports -1 and chance is 0, so they differ, the value clamps to 0, the
     * label reads ×0 and chance becomes 0.
     */
    private void setResurgenceNum() {
        final int raceIndex = mRaceActivity.getCurrentRaceIndex();
        if (raceIndex == -1)
            return;
        int chances = mRaceActivity.getChances();
        if (chance != chances) {
            chances = chances < 0 ? 0 : chances;
            this.chance = chances;
            mTvChances.setText(LessonHelper.format("×%d", chances));
        }
    }

    /**
     * 根据目标高度设置文字大小
     *
     * @param tv     TextView
     * @param height TextView文本光标的高度
     */
    private void setTextSize(TextView tv, float height) {
        Paint paint = new Paint();//获取画笔对象
        int max = DisplayUtils.dp2px(getContext(), 100);//文字大小的最大值

        Rect rect = new Rect();//存放文本以当前大小计算的最小矩形

        //循环设置画笔的文字大小，直到大于目标值
        for (int i = 9; i < max; i++) {
            paint.setTextSize(i);
            paint.getTextBounds("测", 0, 1, rect);//获取文字最小矩形
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();//获取文本光标（测量文本）
            // bottom minus top is the full line box including ascent above and descent below the
            // baseline, so it is larger than the glyph bounds.
            int h = (int) (fontMetrics.bottom - fontMetrics.top);

            if (h > height) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, i);
                break;
            }
        }
    }

    /**
     * 展示上一轮竞答结果
     *
     * @param raceResult 竞答结果
     */
    private void showResult(Races.Result raceResult) {
        if (mTvSuccessTitle == null)
            return;
        if (raceResult == null || raceResult.winners == null || raceResult.winners.size() == 0) {
            mTvSuccessTitle.setVisibility(View.GONE);
            mTvSuccessScore.setVisibility(View.GONE);
            mRvWinners.setVisibility(View.GONE);
            mIvFail.setVisibility(View.VISIBLE);
            return;
        }
        mIvFail.setVisibility(View.GONE);
        mTvSuccessTitle.setVisibility(View.VISIBLE);
        mTvSuccessScore.setVisibility(View.VISIBLE);
        // Both counts come from summary, so a result with winners must also carry summary and its
        // reward.
        mTvSuccessTitle.setText(LessonHelper.format("上轮共%s人闯关成功", raceResult.summary.winner_count));
        mTvSuccessScore.setText(LessonHelper.format("以下学员每人获得%s积分", raceResult.summary.reward.score));
        mRvWinners.setVisibility(View.VISIBLE);
        //设置上轮中奖用户的信息
        setRaceResult(raceResult);
    }

    /**
     * 更新上轮竞答结果
     */
    private void updateResult(int currentRaceIndex) {
        if (currentRaceIndex == 0)
            return;
        // Any index other than 0 hides the rules, including -1.
        mRvRule.setVisibility(View.GONE);
        mTvRuleTitle.setVisibility(View.GONE);
        Races.Result[] results = mRaceActivity.getRaceResults();
        if (results == null || results.length <= 0)
            return;
        //更新竞答详情信息
        if (currentRaceIndex == -1)
            currentRaceIndex = results.length;
        if (currentRaceIndex > results.length)
            return;
        if (resultUpdate)
            return;
        resultUpdate = true;
        showResult(results[currentRaceIndex - 1]);
    }

    @Override
    public void onClick(View view) {
        // Help button opens the tip dialog, the record area opens the record fragment, and the
        // share background asks the activity to reset its state.
        if (view.getId() == R.id.iv_knockout_revival_help) {//帮助按钮
            mRaceActivity.showTipDialog();
        } else if (view.getId() == R.id.view_my_record_side) {//战绩
            mRaceActivity.showRecordFragment();
        } else if (view.getId() == R.id.iv_share_btn_bg) {
            mRaceActivity.resetState();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a RaceActivity, or this cast throws. The apply data is read once here
        // and reused by every later refresh.
        mRaceActivity = (RaceActivity) activity;
        mRaceApply = mRaceActivity.getRaceApply();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_race_prepare, container, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRaceResult(RaceResultEvent event) {
        showResult(event.result);
    }

    /**
     * 获取统计信息
     *
     * @param event RaceStatisticsEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRaceStatistics(RaceStatisticsEvent event) {
        JsonObject object = event.result;
        mGroupPrepare.setVisibility(View.GONE);
        View inflate = mVsFinish.inflate();
        mTvRaceFinish.setVisibility(View.VISIBLE);
        TextView mTvJoinsValue = inflate.findViewById(R.id.tv_joins_value);
        TextView mTvWinsValue = inflate.findViewById(R.id.tv_wins_value);
        TextView mTvScoreValue = inflate.findViewById(R.id.tv_score_value);
        TextView mTvName = inflate.findViewById(R.id.tv_name);
        ImageView mIvAvatar = inflate.findViewById(R.id.iv_avatar);
        inflate.findViewById(R.id.view_show_side).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The show area clears the activity cache, and the apply area below logs the click
                // and loads the next apply.
                mRaceActivity.clearCache();
            }
        });
        inflate.findViewById(R.id.view_apply_side).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventLogger.logClick("全民竞答页面", "报名");
                mRaceActivity.loadNextApply();
            }
        });
        // my is created only if my_statistics or me is present; its reward is set only when
        // reward.score exists.
        Races.Winner my = null;
        if (object.has("my_statistics")) {
            my = new Races.Winner();
            JsonObject myObj = object.get("my_statistics").getAsJsonObject();
            if (myObj.has("entered_race")) {
                int entered_race = myObj.get("entered_race").getAsInt();
                mTvJoinsValue.setText(String.valueOf(entered_race));
            }
            if (myObj.has("win_race")) {
                int winNum = myObj.get("win_race").getAsInt();
                mTvWinsValue.setText(String.valueOf(winNum));
            }
            if (myObj.has("reward")) {
                JsonObject o = myObj.get("reward").getAsJsonObject();
                if (o.has("score")) {
                    int winnum = o.get("score").getAsInt();
                    Races.Reward reward = new Races.Reward();
                    reward.score = winnum;
                    my.reward = reward;
                    mTvScoreValue.setText(String.valueOf(winnum));
                }
            }
        }
        if (object.has("me")) {
            if (my == null) {
                my = new Races.Winner();
            }
            JsonObject me = object.get("me").getAsJsonObject();
            if (me.has("id")) {
                long id = me.get("id").getAsLong();
                my.id = id;
            }
            if (me.has("thumbnail")) {
                String thumbnail = me.get("thumbnail").getAsString();
                my.thumbnail = thumbnail;
                ImageLoader.loadCropCircle(getContext(), mIvAvatar, my.thumbnail, R.drawable.wx_default_icon, R.drawable.wx_default_icon);
            }
            if (me.has("class_name")) {
                String className = me.get("class_name").getAsString();
                my.class_name = className;
            }
            if (me.has("chances")) {
                int chances = me.get("chances").getAsInt();
                // Negative chances are clamped to 0 before display, the same rule as
                // setResurgenceNum.
                mTvChances.setText(LessonHelper.format("×%d", Math.max(chances, 0)));
            }
            if (me.has("name")) {
                String name = me.get("name").getAsString();
                my.name = name;
                mTvName.setText(LessonHelper.format("%s的竞答成绩", name));
            }
        }
        // Shows the last stored round result under the statistics, or nothing when none are
        // stored.
        Races.Result[] results = mRaceActivity.getRaceResults();
        if (results == null || results.length <= 0)
            return;
        showResult(results[results.length - 1]);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLongpollMessage(LongpollEvent event) {
        int currentRaceIndex = mRaceActivity.getCurrentRaceIndex();
        LogUtil.logInfo("onLongpollMessage, raceState = " + mRaceActivity.getRaceState());
        if (currentRaceIndex != -1) {
            final Races.Race race = mRaceActivity.getCurrentRace();
            showUsersHeader(race.users, race);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRaceTimeTick(RaceTickerEvent event) {
        Races.Race race = event.race;
        int second = event.second;
        if (currentRace == null || currentRace.id != race.id) {
            setRaceIndex();
            currentRace = race;
            raceChange = true;
        }

        if (mTvCountDown == null)
            return;
        int raceState = mRaceActivity.getRaceState();
        if (raceState == 1) {
            int countDown = second - race.exercise_duration - race.show_result_duration;
            if (countDown <= 5) {
                mRaceActivity.updateCountdown(countDown);
            }
            mTvCountDown.setText(LessonHelper.formatDuration(countDown));
            refreshData();
        } else if (raceState == 3) {
            resultUpdate = false;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
    }

    /**
     * 设置上轮竞答正确的学员。
     */
    public void setRaceResult(Races.Result raceResult) {
        //优化顺序，要把自己的放第一个
        List<Races.Winner> winners = raceResult.winners;
        ListIterator<Races.Winner> winnerListIterator = winners.listIterator();
        Races.Winner me = null;
        while (winnerListIterator.hasNext()) {
            Races.Winner next = winnerListIterator.next();
            if (next.id == raceResult.me.id) {
                next.is_me = true;
                me = next;
                winnerListIterator.remove();
                break;
            }
        }
        if (me != null) {
            winners.add(0, me);
        }

        // The layout manager is attached lazily, only when none is set.
        if (mRvWinners.getLayoutManager() == null)
            mRvWinners.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        if (mRvWinners.getAdapter() == null) {
            resultAdapter = new RaceResultAdapter(winners);
            mRvWinners.setAdapter(resultAdapter);
        } else {
            resultAdapter.setData(winners);
            resultAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新HeadGridView上头像元素
     *
     * @param users       头像信息
     * @param currintRace 正在竞答的场次
     */
    public void showUsersHeader(final List<Races.User> users, Races.Race currintRace) {
        if (users == null || users.size() == 0) {
            return;
        }

        if (headerViewContainer == null)
            return;
        final int size = headerViewContainer.getSize();
        if (size == 0)
            return;

        //换场时全量更新，否则增量更新
        if (raceChange) {
            raceChange = false;
            this.users.clear();
            this.users.addAll(users);
            headerCount = 0;
            headerViewContainer.clearAll();
        } else {
            boolean change = false;
            for (Races.User user : users) {
                if (!this.users.contains(user)) {
                    this.users.add(user);
                    change = true;
                }
            }
            if (!change)
                return;
        }

        final long id = currintRace.me.id;
        final int len = Math.min(size, this.users.size());
        showMyHeader = false;
        //判断对局中是否有自己
        boolean hasMe = false;
        for (Races.User u : this.users) {
            if (u.id == id) {
                hasMe = true;
                break;
            }
        }

        // Image loads finish asynchronously, so position and slot are captured as finals for each
        // callback.
        for (int i = 0; i < len; i++) {
            final Races.User user = this.users.get(i);
            final int position = i;
            if (hasMe) {
                //若有自己，则展示时应该有自己，有自己就要替代位置
                if (!showMyHeader && i == size - 1) {
                    break;
                }
                if (id == user.id) {
                    showMyHeader = true;
                }
                // Before the current user is reached, each avatar shifts one slot right to leave
                // slot 0 free; after it, the indexes line up again.
                final int slot = showMyHeader ? position : position + 1;

                ImageLoader.loadDrawableWithResIds(getContext(), user.thumbnail, R.drawable.wx_default_icon, R.drawable.wx_default_icon,
                        false, 1, new ImageLoader.DrawableCallback() {
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        if (id == user.id) {
                            headerViewContainer.setDefaultDrawable(0, placeholder);
                            headerViewContainer.setCoverResource(0, R.drawable.wx_rank_me);
                        } else {
                            headerViewContainer.setDefaultDrawable(slot, placeholder);
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        AppLogger.logDebug("showUsersHeader，头像加载失败，" + user.thumbnail);
                        if (id == user.id) {
                            headerViewContainer.setDefaultDrawable(0, errorDrawable);
                            headerViewContainer.setCoverResource(0, R.drawable.wx_rank_me);
                        } else {
                            headerViewContainer.setDefaultDrawable(slot, errorDrawable);
                        }
                    }

                    @Override
                    public void onResourceReady(Drawable resource) {
                        if (id == user.id) {
                            headerViewContainer.setDefaultDrawable(0, resource);
                            headerViewContainer.setCoverResource(0, R.drawable.wx_rank_me);
                        } else {
                            headerViewContainer.setDefaultDrawable(slot, resource);
                        }
                    }
                });
            } else {
                ImageLoader.loadDrawableWithResIds(getContext(), user.thumbnail, R.drawable.wx_default_icon, R.drawable.wx_default_icon,
                        false, 1, new ImageLoader.DrawableCallback() {
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        headerViewContainer.setDefaultDrawable(position, placeholder);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        AppLogger.logDebug("showUsersHeader，头像加载失败，" + user.thumbnail);
                        headerViewContainer.setDefaultDrawable(position, errorDrawable);
                    }

                    @Override
                    public void onResourceReady(Drawable resource) {
                        headerViewContainer.setDefaultDrawable(position, resource);
                    }
                });
            }
        }

        // When the user is in the list but was not reached within the grid, slot 0 is filled from
        // the current race's own me thumbnail instead.
        if (!showMyHeader) {
            if (hasMe) {
                final Races.Race race = mRaceActivity.getCurrentRace();
                if (race != null && race.me != null) {
                    ImageLoader.loadDrawableWithResIds(getContext(), race.me.thumbnail, R.drawable.wx_default_icon, R.drawable.wx_default_icon, false, 1,
                            new ImageLoader.DrawableCallback() {

                                @Override
                                public void onLoadStarted(Drawable placeholder) {
                                    headerViewContainer.setDefaultDrawable(0, placeholder);
                                    headerViewContainer.setCoverResource(0, R.drawable.wx_rank_me);
                                }

                                @Override
                                public void onLoadFailed(Drawable errorDrawable) {
                                    AppLogger.logDebug("showUsersHeader，头像加载失败，" + race.me.thumbnail);
                                    headerViewContainer.setDefaultDrawable(0, errorDrawable);
                                    headerViewContainer.setCoverResource(0, R.drawable.wx_rank_me);
                                }

                                @Override
                                public void onResourceReady(Drawable resource) {
                                    headerViewContainer.setDefaultDrawable(0, resource);
                                    headerViewContainer.setCoverResource(0, R.drawable.wx_rank_me);
                                }
                            });
                }
            }
        }

        // Blanks slots left over from a longer previous grid. Example: headerCount 6 and len 4
        // reset slots 4 and 5 to resource 0.
        if (len < headerCount) {
            for (int i = 0; i < headerCount - len; i++) {
                headerViewContainer.setDefaultResource(len + i, 0);
            }
        }
        headerCount = len;
    }

    /**
     * Binds each rule string to a row. The list comes from Arrays.asList over the rule items, so
     * it is fixed-size and is only read here.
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
            String item = infos.get(position);
            holder.tvInfo.setText(item);
        }

        @NonNull
        @Override
        public InfoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_race_info_item, parent, false);
            return new InfoHolder(view);
        }
    }

    class InfoHolder extends RecyclerView.ViewHolder {
        TextView tvInfo;
        TextView tvDot;

        /**
         * Text size targets a line height of 3.6% of viewContent's height; for a 1000px view that
         * is 36px for the text and 39.6px for the dot. This needs viewContent laid out, which is
         * why the adapter is created in the layout listener.
         */
        InfoHolder(View itemView) {
            super(itemView);
            tvInfo = itemView.findViewById(R.id.tvInfo);
            tvDot = itemView.findViewById(R.id.view_dot);
            float textSize = viewContent.getHeight() * 0.036f;
            setTextSize(tvInfo, textSize);
            setTextSize(tvDot, textSize * 1.1f);//文字大小
        }
    }

}
