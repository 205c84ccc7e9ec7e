/*
 * Drives the in-lesson competition screen through three phases: a countdown before each race, the
 * winner list or all-fail panel after a race, and a final statistics panel once the series ends.
 * Race data comes from the controller obtained in onCreate, and EventBus events delivered on the
 * main thread (ticks, long-poll messages, per-race results and final statistics) push updates into
 * the bound views. onViewCreated must bind views before initData runs, and initData picks the
 * final layout when the controller reports index -1 and the countdown layout otherwise. Ticks
 * repeatedly call refreshData, while the resultUpdate and raceChange flags stop the winner list
 * and avatar grid from being rebuilt on every tick.
 */
package com.valletix.wangxiao_plugin;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.style.BulletSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valletix.wangxiao_base.HeadGridView;
import com.jalrorix.wangxiao.R;
import com.jalrorix.wangxiao.WangXiaoActivity;
import com.jalrorix.wangxiao.BaseFragment2;
import com.jalrorix.wangxiao.RaceController;
import com.jalrorix.wangxiao.bean.Races;
import com.jalrorix.wangxiao.bean.Schedule;
import com.jalrorix.wangxiao.event.LongpollEvent;
import com.jalrorix.wangxiao.event.RaceResultEvent;
import com.jalrorix.wangxiao.event.RaceStatisticsEvent;
import com.jalrorix.wangxiao.event.RaceTickerEvent;
import com.jalrorix.wangxiao.anim.LessonHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import support.jalrorix.interact.view.LabelView;
import support.namibox.tools.ImageLoader;
import support.namibox.tools.LogUtil;
import support.jalrorix.tools.TouchDelegateHelper;
import support.namibox.util.AppLogger;
import support.namibox.util.DisplayUtils;
import support.namibox.util.SpanBuilder;

/**
 * 直播课中的竞赛界面：包括进入竞赛前的倒计时、竞赛时的答题面板、竞赛结束后的战绩统计
 */

public class CompetitionFragment extends BaseFragment2 {
    private LabelView tvCompeteIntro, tvLessonTime, interruptTimer;
    private HeadGridView headerViewContainer;
    private ImageView header, ivQuestion2, ivJoin, ivPreview;
    private RecyclerView raceInfoList, raceList;
    private LabelView joinNum, scoreText2, resultTitle, raceNum, successNum, scoreNum, interruptTitle, raceResultTitle, tvResurgenceNum;
    private ViewStub resultViewStub;
    private View resultView;
    private Group allFailGroup, leftGroup, timerGroup;
    private RaceController raceHelper;

    /**
     * Last revival-card count written to tvResurgenceNum. It starts at -1 so the first real count,
     * which is clamped to at least 0, always differs and gets displayed.
     */
    private int chance = -1;
    private static final int MSG_SHAREABLE = 100;
    private Races.Winner winner;
    private InfoAdapter infoAdapter;
    private ResultAdapter resultAdapter;
    /**
     * Set once a race result has been shown, so repeated ticks do not rebuild the list. It is
     * cleared when the controller reports race state 3.
     */
    private boolean resultUpdate;
    private Races.Race currentRace;
    /**
     * Number of avatar slots filled by the previous showUsersHeader pass, used to blank the
     * surplus slots when fewer are needed.
     */
    private int headerCount;
    /**
     * Set by onRaceTimeTick when a different race id arrives, so the next showUsersHeader call
     * starts a fresh user list and clears the grid.
     */
    private boolean raceChange;
    /**
     * Debounce flag for the share and preview buttons: false for about one second after a share,
     * until MSG_SHAREABLE is handled.
     */
    private boolean shareRace = true;
    /**
     * Becomes true during the avatar loop once the current user's entry has been placed in slot 0.
     * The loop uses it to decide whether other users shift one slot right.
     */
    private boolean showMyHeader;
    /**
     * Users collected for the current race across long-poll updates. It only grows until
     * raceChange resets it.
     */
    private List<Races.User> users = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The controller is taken from the host activity here because the click listeners and
        // initData all read rules, races and results from it.
        raceHelper = getWxActivity().pkFragmentCallback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wx_competition, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views must be bound first, because initData and refreshData write to these fields
        // straight away.
        findView(view);

        initData();

    }

    private void findView(View view) {
        interruptTitle = view.findViewById(R.id.interupt_title);
        interruptTimer = view.findViewById(R.id.interupt_timer);
        tvResurgenceNum = view.findViewById(R.id.tvResurgenceNum);//复活卡个数
        ImageView ivQuestion1 = view.findViewById(R.id.ivQuestion1);
        ivQuestion2 = view.findViewById(R.id.ivQuestion2);
        joinNum = view.findViewById(R.id.joinNum);//倒计时进入竞赛的人数
        scoreText2 = view.findViewById(R.id.scoreText2);//奖励积分个数
        headerViewContainer = view.findViewById(R.id.headerContainer);
        tvLessonTime = view.findViewById(R.id.tv_time);
        tvCompeteIntro = view.findViewById(R.id.tvCompeteIntro);
        raceInfoList = view.findViewById(R.id.raceInfoList);
        raceList = view.findViewById(R.id.raceList);
        allFailGroup = view.findViewById(R.id.allFailGroup);
        leftGroup = view.findViewById(R.id.group1);
        raceResultTitle = view.findViewById(R.id.result_title);
        resultViewStub = view.findViewById(R.id.race_result_vs);
        timerGroup = view.findViewById(R.id.timerGroup);
        // With PK enabled the two help icons get enlarged touch areas and open rule dialogs.
        // Otherwise the screen uses a solid background colour, hides the help icons and avatar
        // grid, and makes both lists unfocusable.
        if (activity.config.isPkEnabled()) {
            view.setBackgroundResource(R.drawable.wx_interupt_bg);
            TouchDelegateHelper.expandTouchArea(ivQuestion1, 30);
            ivQuestion1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity instanceof WangXiaoActivity) {
                        Races.Rule rule = raceHelper.getRule();
                        if (rule != null) {
                            String[] items = rule.items;
                            if (items != null) {
                                List<String> list = Arrays.asList(items);
                                if (list.size() != 0) {
                                    // The first help icon shows only the last rule item. For items
                                    // [a, b, c] the dialog body is "c".
                                    activity.showDialog(getString(R.string.wx_whats_resurrection), list.get(list.size() - 1), getString(R.string.wx_i_know), null);
                                }
                            }
                        }
                    }
                }
            });
            TouchDelegateHelper.expandTouchArea(ivQuestion2, 30);
            ivQuestion2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity instanceof WangXiaoActivity) {
                        Races.Rule rule = raceHelper.getRule();
                        if (rule != null) {
                            String[] items = rule.items;
                            if (items != null) {
                                List<String> list = Arrays.asList(items);
                                if (rule.title == null) {
                                    return;
                                }
                                // Joins every rule item except the last with newlines. The break
                                // at i == size-2 avoids a trailing newline, so [a, b, c] gives
                                // "a\nb". A single-item list gives an empty body.
                                StringBuilder stringBuilder = new StringBuilder();
                                for (int i = 0; i < list.size() - 1; i++) {
                                    stringBuilder.append(list.get(i));
                                    if (i == list.size() - 2) {
                                        break;
                                    }
                                    stringBuilder.append("\n");
                                }
                                activity.showDialog(rule.title, stringBuilder.toString(), getString(R.string.wx_i_know), null);
                            }
                        }
                    }
                }
            });
        } else {
            view.setBackgroundColor(0xFF66BB6A);
            ivQuestion1.setVisibility(View.GONE);
            ivQuestion2.setVisibility(View.GONE);
            headerViewContainer.setVisibility(View.GONE);
            raceInfoList.setFocusable(false);
            raceInfoList.setFocusableInTouchMode(false);
            raceList.setFocusable(false);
            raceList.setFocusableInTouchMode(false);
        }
    }

    private void initData() {
        if (activity instanceof WangXiaoActivity) {
            // Index -1 means no race is counting down, so the countdown widgets are hidden and the
            // final result stub is inflated instead. Any other index shows the rules, the race
            // number and the avatars of the current race.
            if (raceHelper.getCurrentRaceIndex() == -1) {
                leftGroup.setVisibility(View.GONE);
                headerViewContainer.setVisibility(View.GONE);
                ivQuestion2.setVisibility(View.GONE);
                initResult();
                raceInfoList.setVisibility(View.GONE);
                timerGroup.setVisibility(View.INVISIBLE);
                raceResultTitle.setVisibility(View.VISIBLE);
            } else {
                setRaceIndex();
                Races.Rule rule = raceHelper.getRule();
                tvCompeteIntro.setText(rule.title);
                setRaceInfo(Arrays.asList(rule.items));//显示静态的说明文字
                Races.Race race = raceHelper.getCurrentRace();
                showUsersHeader(race.users, race);//显示用户头像
            }
            // Runs in both branches, so the revival count and any earlier race result are shown as
            // soon as the view exists.
            refreshData();
        }
    }

    private void refreshData() {
        setResurgenceNum();
        // Join count and reward score exist only while a race is current. With index -1 these
        // labels keep their layout text.
        int raceIndex = raceHelper.getCurrentRaceIndex();
        if (raceIndex != -1) {
            Races.Race race = raceHelper.getCurrentRace();
            joinNum.setText(String.valueOf(race.total_user_count));
            scoreText2.setText(String.valueOf(race.reward_score));
        }//显示倒计时开始时的数据

        // Passes the raw index, and updateResult decides which earlier result, if any, to show.
        updateResult(raceIndex);
    }

    /**
     * race界面第几场的显示，包括在初始化的时候和倒计时的时候显示
     */
    private void setRaceIndex() {
        if (activity instanceof WangXiaoActivity) {
            if (interruptTitle != null) {
                // The controller index is zero-based, and the displayed race number is one-based.
                // Index 0 is shown as race 1.
                interruptTitle.setText(getString(R.string.wx_answer_cutdowntime, raceHelper.getCurrentRaceIndex() + 1));
            }
        }
    }

    /**
     * 设置复活卡剩余数
     */
    private void setResurgenceNum() {
        if (activity instanceof WangXiaoActivity) {
            if (raceHelper.getCurrentRaceIndex() != -1) {
                int chanceCount = raceHelper.getChances();
                // Skips setText when the count is unchanged, since refreshData calls this on every
                // countdown tick.
                if (chance != chanceCount) {
                    if (chanceCount < 0) {
                        chanceCount = 0;
                    }
                    chance = chanceCount;
                    tvResurgenceNum.setText(LessonHelper.format("×%d", chanceCount));
                }
            }
        }
    }

    /**
     * 显示一场竞赛的获胜者，没有获胜者时显示全部失败
     */
    private void showResult(Races.Result result) {
        if (tvCompeteIntro != null) {
            // A result with at least one winner shows the intro heading and winner list. A null
            // result, null winners or an empty list all switch to the all-fail group.
            if (result != null && result.winners != null && result.winners.size() != 0) {
                tvCompeteIntro.setVisibility(View.VISIBLE);
                allFailGroup.setVisibility(View.GONE);
                raceList.setVisibility(View.VISIBLE);
                tvCompeteIntro.setText(getString(R.string.wx_last_winner_report));
                setRaceResult(result);
            } else {
                raceList.setVisibility(View.GONE);
                raceInfoList.setVisibility(View.GONE);
                tvCompeteIntro.setVisibility(View.GONE);
                allFailGroup.setVisibility(View.VISIBLE);
            }
        }
    }

    private void updateResult(int raceIndex) {
        // Race 0 has no previous race, so there is no result to show and the rules list stays
        // visible.
        if (raceIndex == 0) {
            return;
        }

        // From the second race on, the rules list gives way to the previous race's result.
        raceInfoList.setVisibility(View.GONE);

        Races.Result[] results = raceHelper.getResults();
        if (results != null && results.length > 0) {
            // Index N shows results[N-1], the race just finished. With three results, index 2
            // shows results[1], and index -1 becomes 3 so results[2] is shown.
            if (raceIndex == -1) {//-1时显示最后一场的结果
                raceIndex = results.length;
            }
            // An index beyond the results array means that race's result has not arrived yet, so
            // nothing changes.
            if (raceIndex <= results.length) {
                // Guard against rebuilding on every tick. onRaceTimeTick clears the flag in race
                // state 3 so the next race's result can be shown.
                if (!resultUpdate) {
                    resultUpdate = true;
                    showResult(results[raceIndex - 1]);
                }
            }
        }
    }

    public void setRaceInfo(List<String> infos) {
        if (infos == null || infos.size() == 0) {
            return;
        }
        // The layout manager and adapter are created on the first call only. Later calls swap the
        // list into the existing adapter and refresh it.
        if (raceInfoList.getLayoutManager() == null) {
            raceInfoList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        }
        if (raceInfoList.getAdapter() == null) {
            infoAdapter = new InfoAdapter(infos);
            raceInfoList.setAdapter(infoAdapter);
        } else {
            infoAdapter.infos = infos;
            infoAdapter.notifyDataSetChanged();
        }
    }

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
            String text = infos.get(position);
            // Each rule line is drawn with a bullet whose gap is 3dp converted to pixels for the
            // device.
            holder.tvInfo.setText(new SpanBuilder(text, new BulletSpan(DisplayUtils.dp2px(activity, 3.0F))));
        }

        @NonNull
        @Override
        public InfoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new InfoHolder(LayoutInflater.from(getContext()).inflate(R.layout.layout_info_item, parent, false));
        }
    }

    class InfoHolder extends RecyclerView.ViewHolder {
        TextView tvInfo;

        InfoHolder(View itemView) {
            super(itemView);
            tvInfo = itemView.findViewById(R.id.tvInfo);
        }
    }

    public void setRaceResult(Races.Result result) {
        if (result == null || result.winners == null || result.winners.size() == 0) {
            return;
        }
        //把自己移到列表最前面
        ListIterator<Races.Winner> iterator = result.winners.listIterator();
        // Moves the current user's entry to the front of the winners list in place, so the
        // adapter's header and first row use it. For winners [A, me, B] the list becomes [me, A,
        // B]. Without result.me the list is left as is.
        Races.Winner me = null;
        while (result.me != null && iterator.hasNext()) {
            Races.Winner next = iterator.next();
            if (next.id == result.me.id) {
                iterator.remove();
                me = next;
                break;
            }
        }
        if (me != null) {
            result.winners.add(0, me);
        }
        if (raceList.getLayoutManager() == null) {
            raceList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        }
        // Reuses the existing adapter on later results and replaces its result object, so the list
        // always shows the newest race.
        if (raceList.getAdapter() == null) {
            resultAdapter = new ResultAdapter(result);
            raceList.setAdapter(resultAdapter);
        } else {
            resultAdapter.result = result;
            resultAdapter.notifyDataSetChanged();
        }
    }

    /**
     * @param race 正在倒计时的场次
     */
    public void showUsersHeader(List<Races.User> users, Races.Race race) {
        if (users == null || users.size() == 0 || headerViewContainer == null) {
            return;
        }
        // Local capacity of the avatar grid, which shadows the field of the same name. A grid with
        // no slots has nothing to draw.
        int headerCount = headerViewContainer.getSize();
        if (headerCount == 0) {
            return;
        }
        // A new race replaces the stored users and clears the grid. Within the same race, users
        // are only appended, membership is checked with List.contains, and the redraw is skipped
        // when nobody new arrived.
        if (raceChange) {
            raceChange = false;
            this.users.clear();
            this.users.addAll(users);
            this.headerCount = 0;
            headerViewContainer.clearAll();
        } else {
            boolean hasNewUser = false;
            for (Races.User user : users) {
                if (!this.users.contains(user)) {
                    this.users.add(user);
                    hasNewUser = true;
                }
            }
            if (!hasNewUser) {
                return;//没有新用户时不刷新
            }
        }
        final long myUserId = race.me.id;
        // Slots to fill this pass: the smaller of the grid capacity and the collected user count,
        // e.g. capacity 4 with 6 users gives 4.
        int newHeaderCount = Math.min(headerCount, this.users.size());
        showMyHeader = false;
        boolean hasMe = false;
        for (Races.User record : this.users) {
            if (record.id == myUserId) {
                hasMe = true;
                break;
            }
        }
        // When the current user is present, slot 0 is reserved for them and others shift one right
        // until their entry has been passed. With capacity 4 and users [A, B, me, C], A goes to 1,
        // B to 2, me to 0 and C to 3.
        for (int i = 0; i < newHeaderCount; i++) {
            final int position = i;
            final Races.User user = this.users.get(i);
            if (hasMe) {
                //自己的头像固定显示在第一个位置，其他人依次后移
                if (showMyHeader || i != headerCount - 1) {
                    final long userId = myUserId;
                    if (myUserId == user.id) {
                        showMyHeader = true;
                    }
                    final boolean myHeaderShown = showMyHeader;
                    final Context context = getContext();
                    ImageLoader.loadDrawableWithResIds(context, user.thumbnail, R.drawable.wx_default_icon, R.drawable.wx_default_icon, false, 1, new ImageLoader.DrawableCallback() {
                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            // userId is the current user's id, so only that user's avatar lands in
                            // slot 0 with the "me" frame overlay. Every other avatar uses the
                            // shifted slot index.
                            if (userId == user.id) {
                                headerViewContainer.setDefaultDrawable(0, placeholder);
                                headerViewContainer.setCoverResource(0, R.drawable.wx_rank_me);
                            } else {

                                // showMyHeader is captured when the loop queued the load, not read
                                // when the load callback runs.
                                int newPosition = myHeaderShown ? position : position + 1;
                                headerViewContainer.setDefaultDrawable(newPosition, placeholder);
                            }
                        }

                        @Override
                        public void onResourceReady(Drawable resource) {
                            if (userId == user.id) {
                                headerViewContainer.setDefaultDrawable(0, resource);
                                headerViewContainer.setCoverResource(0, R.drawable.wx_rank_me);
                            } else {
                                int newPosition = myHeaderShown ? position : position + 1;
                                headerViewContainer.setDefaultDrawable(newPosition, resource);
                            }
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            AppLogger.logDebug("showUsersHeader，头像加载失败，" + user.thumbnail);
                            if (userId == user.id) {
                                headerViewContainer.setDefaultDrawable(0, errorDrawable);
                                headerViewContainer.setCoverResource(0, R.drawable.wx_rank_me);
                            } else {

                                int newPosition = myHeaderShown ? position : position + 1;
                                headerViewContainer.setDefaultDrawable(newPosition, errorDrawable);
                            }
                        }
                    });
                }
            } else {
                final Context context = getContext();
                // Without the current user in the list, each avatar goes straight to the slot
                // matching its list position.
                ImageLoader.loadDrawableWithResIds(context, user.thumbnail, R.drawable.wx_default_icon, R.drawable.wx_default_icon, false, 1, new ImageLoader.DrawableCallback() {
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        headerViewContainer.setDefaultDrawable(position, placeholder);
                    }

                    @Override
                    public void onResourceReady(Drawable resource) {
                        headerViewContainer.setDefaultDrawable(position, resource);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        AppLogger.logDebug("showUsersHeader，头像加载失败，" + user.thumbnail);
                        headerViewContainer.setDefaultDrawable(position, errorDrawable);
                    }
                });
            }
        }

        // Reached when the current user is in the list but fell beyond the slots drawn. Their
        // avatar is loaded from the controller's current race into slot 0 so it is still shown.
        if (!showMyHeader && hasMe && activity instanceof WangXiaoActivity) {
            Races.Race currentRace = raceHelper.getCurrentRace();
            if (currentRace != null && currentRace.me != null) {
                final Context context = getContext();
                ImageLoader.loadDrawableWithResIds(context, currentRace.me.thumbnail, R.drawable.wx_default_icon, R.drawable.wx_default_icon, false, 1, new ImageLoader.DrawableCallback() {
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        headerViewContainer.setDefaultDrawable(0, placeholder);
                        headerViewContainer.setCoverResource(0, R.drawable.wx_rank_me);
                    }

                    @Override
                    public void onResourceReady(Drawable resource) {
                        headerViewContainer.setDefaultDrawable(0, resource);
                        headerViewContainer.setCoverResource(0, R.drawable.wx_rank_me);

                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        AppLogger.logDebug("showUsersHeader，头像加载失败，" + currentRace.me.thumbnail);
                        headerViewContainer.setDefaultDrawable(0, errorDrawable);
                        headerViewContainer.setCoverResource(0, R.drawable.wx_rank_me);
                    }
                });
            }
        }
        // If fewer slots are filled than last time, the leftover slots are blanked with resource
        // 0. After a race change the stored count is already 0 and the grid has been cleared.
        if (newHeaderCount < this.headerCount) {
            //清空多余的头像
            int hide = this.headerCount - newHeaderCount;
            for (int i = 0; i < hide; i++) {
                headerViewContainer.setDefaultResource(newHeaderCount + i, 0);
            }
        }
        // Remembered so the next pass knows how many slots it may need to blank.
        this.headerCount = newHeaderCount;
    }

    class ResultHolder extends RecyclerView.ViewHolder {
        ImageView ivResultHeader, headerStroke;
        LabelView resultName, resultClass;

        ResultHolder(View itemView) {
            super(itemView);
            ivResultHeader = itemView.findViewById(R.id.ivResultHeader);
            resultName = itemView.findViewById(R.id.resultName);
            resultClass = itemView.findViewById(R.id.resultClass);
            headerStroke = itemView.findViewById(R.id.ivHeaderStroke);
        }
    }

    class HeadHolder extends RecyclerView.ViewHolder {
        LabelView headTitle;

        HeadHolder(View itemView) {
            super(itemView);
            headTitle = itemView.findViewById(R.id.head_title);
        }
    }

    class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        Races.Result result;
        final int TYPE_HEAD = 0;
        final int TYPE_CONTENT = 1;

        ResultAdapter(Races.Result result) {
            this.result = result;
        }

        @Override
        public int getItemCount() {
            // One extra row for the heading at position 0. Winner rows are offset by one, so
            // position p shows winners[p-1].
            return result.winners.size() + 1;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (position == 0) {
                // The heading shows the score reward of the first winner, which is the current
                // user when setRaceResult moved them to the front.
                Races.Winner winner = result.winners.get(0);
                HeadHolder headHolder = (HeadHolder) holder;
                headHolder.headTitle.setText(getString(R.string.wx_member_get_score, winner.reward.score));
            } else {
                final Races.Winner winner = result.winners.get(position - 1);
                ResultHolder contentHolder = (ResultHolder) holder;
                if (activity instanceof WangXiaoActivity) {
                    if (winner == null) {
                        return;
                    }
                    contentHolder.resultClass.setText(winner.class_name);
                    contentHolder.resultName.setText(winner.name);
                    ImageLoader.loadIntoWithResIds(getContext(), winner.thumbnail, R.drawable.wx_default_icon, R.drawable.wx_default_icon, false, 1, contentHolder.ivResultHeader);
                    // The current user's row gets the "me" frame, and every other row gets the
                    // standard avatar stroke.
                    if (result.me != null && winner.id == result.me.id) {
                        ImageLoader.into2(getContext(), R.drawable.wx_rank_me, contentHolder.headerStroke);
                    } else {
                        ImageLoader.into2(getContext(), R.drawable.wx_fenzu_header_stroke, contentHolder.headerStroke);
                    }
                }
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEAD) {
                return new HeadHolder(LayoutInflater.from(getContext()).inflate(R.layout.layout_wx_result_head, parent, false));
            } else {
                return new ResultHolder(LayoutInflater.from(getContext()).inflate(R.layout.layout_wx_result_item, parent, false));
            }
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? TYPE_HEAD : TYPE_CONTENT;
        }
    }

    private void initResult() {
        // A ViewStub can be inflated only once, so its views are bound on the first call and
        // reused after that. The listeners below are reattached on every call.
        if (resultView == null) {
            resultView = resultViewStub.inflate();
            header = resultView.findViewById(R.id.header);
            resultTitle = resultView.findViewById(R.id.resultTitle);
            raceNum = resultView.findViewById(R.id.raceNum);
            successNum = resultView.findViewById(R.id.successNum);
            scoreNum = resultView.findViewById(R.id.scoreNum);
            ivJoin = resultView.findViewById(R.id.ivJoin);
            ivPreview = resultView.findViewById(R.id.ivPreview);
        }
        if (activity.config.isPkEnabled()) {
            ivJoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!shareRace) {
                        return;
                    }
                    if (winner != null && activity instanceof WangXiaoActivity) {
                        raceHelper.shareWinnerImage(winner);
                        // Disables sharing and previewing, then queues MSG_SHAREABLE one second
                        // later to turn them back on. This stops repeated taps from sharing again.
                        shareRace = false;
                        handler.sendEmptyMessageDelayed(MSG_SHAREABLE, 1000);
                    }
                }
            });
        } else {
            ivJoin.setVisibility(View.GONE);
            header.setVisibility(View.GONE);
            resultTitle.setVisibility(View.GONE);
            // Without PK, the share button, avatar and title are hidden, and the preview button is
            // re-anchored between two guidelines so it sits in the freed space. It is made
            // focusable so it can still be reached by focus navigation.
            ConstraintLayout.LayoutParams lp1 = (ConstraintLayout.LayoutParams) ivPreview.getLayoutParams();
            lp1.leftToLeft = R.id.v_guideline3;
            lp1.rightToRight = R.id.v_guideline5;
            ivPreview.setLayoutParams(lp1);
            ivPreview.setFocusable(true);
        }
        ivPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same debounce as sharing, so a preview tap in the second after a share
                // is ignored.
                if (!shareRace) {
                    return;
                }
                if (activity instanceof WangXiaoActivity) {
                    ((WangXiaoActivity) activity).showClassFragment();
                }
            }
        });
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == MSG_SHAREABLE) {
            // Re-enables sharing. Other messages fall through to the base class unchanged.
            shareRace = true;
        }
        return super.handleMessage(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRaceTimeTick(RaceTickerEvent event) {
        Races.Race race = event.race;
        int second = event.second;
        // A tick for a different race id updates the race number label and flags the avatar grid
        // for a full reset on its next update.
        if (currentRace == null || currentRace.id != race.id) {
            setRaceIndex();//竞赛界面文字，比如第几场竞赛
            currentRace = race;
            raceChange = true;
        }
        if (activity instanceof WangXiaoActivity) {
            WangXiaoActivity wxActivity = (WangXiaoActivity) activity;
            int raceState = raceHelper.getRaceState();
            if (raceState == 1) {
                // Seconds left before the race starts: the total tick minus the exercise and
                // result-display durations. For second 40, exercise 20 and result 15, that is 5,
                // and the activity countdown is updated for any value of 5 or less.
                int exerciseTime = second - race.exercise_duration - race.show_result_duration;
                if (exerciseTime <= 5) {
                    wxActivity.updateCountdown(exerciseTime);
                }
                if (interruptTimer != null) {
                    interruptTimer.setText(LessonHelper.formatSeconds(exerciseTime));
                    // Each countdown tick also refreshes the join count, reward score, revival
                    // count and any pending previous result.
                    refreshData();
                }
            } else if (raceState == 3) {
                // Clearing the flag lets updateResult show the next result when refreshData runs
                // on a later tick.
                resultUpdate = false;
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLongpollMessage(LongpollEvent event) {
        if (activity instanceof WangXiaoActivity) {
            int raceIndex = raceHelper.getCurrentRaceIndex();
            LogUtil.logInfo("onLongpollMessage, raceState = " + raceHelper.getRaceState());
            if (raceIndex != -1) {
                Races.Race race = raceHelper.getCurrentRace();
                // Long-poll messages can bring newly joined users, so the avatar grid is updated
                // and the new ones are appended.
                showUsersHeader(race.users, race);
            }
        }
    }

    @Override
    public void onStageTimeTick(Schedule.Stage stage, int second) {
        if (tvLessonTime != null) {
            // The lesson stage clock is shown apart from the race countdown.
            tvLessonTime.setText(LessonHelper.formatSeconds(second));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRaceResult(RaceResultEvent event) {
        showResult(event.result);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRaceStatistics(RaceStatisticsEvent event) {
        LogUtil.logInfo("收到竞答总结果：" + event.result);
        // A null stub means the view has not been bound yet, so the statistics are ignored.
        if (resultViewStub == null) {
            return;
        }
        leftGroup.setVisibility(View.GONE);
        headerViewContainer.setVisibility(View.GONE);
        ivQuestion2.setVisibility(View.GONE);
        initResult();
        raceInfoList.setVisibility(View.GONE);
        timerGroup.setVisibility(View.INVISIBLE);
        raceResultTitle.setVisibility(View.VISIBLE);
        JsonObject result = event.result;
        // Builds a Winner from the optional statistics fields for the share button. Each key is
        // read only if present, so missing keys leave labels at their layout text and fields at
        // their defaults.
        Races.Winner winner = null;
        if (result.has("my_statistics")) {
            winner = new Races.Winner();
            JsonObject score = result.get("my_statistics").getAsJsonObject();
            if (score.has("entered_race")) {
                int raceNumCount = score.get("entered_race").getAsInt();
                raceNum.setText(String.valueOf(raceNumCount));
            }
            if (score.has("win_race")) {
                int successNumCount = score.get("win_race").getAsInt();
                successNum.setText(String.valueOf(successNumCount));
            }
            if (score.has("reward")) {
                JsonObject reward = score.get("reward").getAsJsonObject();
                if (reward.has("score")) {
                    int score1 = reward.get("score").getAsInt();
                    winner.reward = new Races.Reward();
                    winner.reward.score = score1;
                    scoreNum.setText(String.valueOf(score1));
                }
            }
        }
        if (result.has("me")) {
            if (winner == null) {
                winner = new Races.Winner();
            }
            JsonObject user = result.get("me").getAsJsonObject();
            if (user.has("id")) {
                long id = user.get("id").getAsLong();
                winner.id = id;
            }
            if (user.has("thumbnail")) {
                String thumbnail = user.get("thumbnail").getAsString();
                winner.thumbnail = thumbnail;
                ImageLoader.loadIntoWithResIds(getContext(), thumbnail, R.drawable.wx_default_icon, R.drawable.wx_default_icon, false, 1, header);
            }
            if (user.has("class_name")) {
                String class_name = user.get("class_name").getAsString();
                winner.class_name = class_name;
            }
            if (user.has("chances")) {
                int chances = user.get("chances").getAsInt();
                tvResurgenceNum.setText(LessonHelper.format("×%d", chances));
            }
            if (user.has("name")) {
                String name = user.get("name").getAsString();
                winner.name = name;
                resultTitle.setText(getString(R.string.wx_answer_achievement, name));
            }
        }
        // Stored for the share button, which does nothing while this is null, for example when the
        // payload has neither "my_statistics" nor "me".
        this.winner = winner;
        // Acts only while a race index is current. It can then replace the chances count just
        // written from the payload with the controller's value.
        setResurgenceNum();
        Races.Result[] results = raceHelper.getResults();
        if (results != null && results.length > 0) {
            // Shows the last race's winners directly, without the resultUpdate guard that
            // updateResult applies.
            showResult(results[results.length - 1]);
        }

    }

}
