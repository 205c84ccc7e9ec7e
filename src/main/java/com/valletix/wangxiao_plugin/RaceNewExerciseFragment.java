/*
 * Runs a timed elimination quiz screen inside RaceActivity. Each RaceTickerEvent delivers the
 * seconds left in the current race. computeExercise maps that to the question on screen and its
 * remaining answer time, and showCurrentExercise hands each newly reached question to the base
 * class for rendering. The user's state (knocked out, watching or answering) decides which header
 * group is visible, whether answers are posted, and where the user's own icon lands in the rest
 * and out grids built by showUserIcon. Wrong answers while answering spend a revival chance, post
 * a fail message and play a revival or knockout overlay timed by CountDownHelper.
 */
package com.valletix.wangxiao_plugin;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.valletix.wangxiao_plugin.adapter.DisScrollGridLayoutManager;
import com.valletix.wangxiao_plugin.adapter.KnockoutOutAdapter;
import com.valletix.wangxiao_plugin.adapter.KnockoutRestAdapter;
import com.jalrorix.wangxiao.R;
import com.jalrorix.wangxiao.RaceActivity;
import com.jalrorix.wangxiao.bean.Exercise;
import com.jalrorix.wangxiao.bean.Races;
import com.jalrorix.wangxiao.bean.Schedule;
import com.jalrorix.wangxiao.event.LongpollEvent;
import com.jalrorix.wangxiao.event.RaceTickerEvent;
import com.jalrorix.wangxiao.anim.CountDownHelper;
import com.jalrorix.wangxiao.anim.LessonHelper;
import com.jalrorix.wangxiao.view.JumpingSizeSpan;
import com.transitionseverywhere.extra.Scale;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import support.jalrorix.interact.view.LabelView;
import support.namibox.tools.LogUtil;
import support.jalrorix.tools.TouchDelegateHelper;
import support.namibox.util.DisplayUtils;
import support.namibox.util.SpanBuilder;

/**
 * description: 新淘汰的习题展示界面
 */
public class RaceNewExerciseFragment extends BaseExerciseFragment implements View.OnClickListener {
    private ScrollView exerciseScrollView;
    private TextView lb_knockout_title;
    private TextView tv_knockout_playing_time;
    private TextView tv_knockout_wait_time;
    private Group gp_knockout_playing;
    private Group gp_knockout_wait;
    private LabelView lb_knockout_lesson_revival_count;
    private LabelView lb_knockout_rest_count;
    private LabelView lb_knockout_out_count;
    private RecyclerView rc_knockout_rest;
    private RecyclerView rc_knockout_out;
    private RaceActivity mRaceActivity;
    //上一次展示的题目索引
    private int oldIndex = -1;
    /**
     * Index into race.exercises of the question the current tick falls in; set by computeExercise
     * and left unchanged when no window matches.
     */
    private int currentIndex;
    private ViewGroup exerciseLayout;
    /**
     * Seconds left to answer the current question, from computeExercise; can be zero or negative
     * once the result-display tail of the last question is reached.
     */
    private int exerciseTime;
    private KnockoutRestAdapter restAdapter;
    private KnockoutOutAdapter outAdapter;
    private List<Races.User> restUsers = new ArrayList<>();
    private List<Races.User> outUsers = new ArrayList<>();
    /**
     * Seconds until the current race finishes, seeded from RaceActivity in initView and replaced
     * on every tick.
     */
    private int secondsUtilFinish;
    /**
     * Set only after onViewCreated has bound the views and built the first screen; both tick
     * handlers return early until then.
     */
    private boolean viewCreated;
    /**
     * Remaining revival chances: zero still allows answering with no spare card, and any value
     * below zero means the user is knocked out.
     */
    private int revivalCount;
    private ConstraintLayout fl_knockout_revival_use;
    private ImageView iv_revival_auto;
    private LabelView lb_revival_sub;
    private ConstraintLayout fl_knockout_revival_dead;
    private ImageView iv_revival_knockout;
    private Exercise currentExercise;
    /**
     * True once the shown question was submitted, by the user or by the one-second auto-submit;
     * cleared only when a different question is shown.
     */
    private boolean exerciseSubmitted;

    private static final int USER_STATE_KNOCKOUT = 1;
    private static final int USER_STATE_LOOK = 2;
    private static final int USER_STATE_REVIVAL = 3;
    /**
     * One of the three USER_STATE constants, chosen in updateUserState; USER_STATE_REVIVAL is the
     * state in which the user answers and the playing header is visible.
     */
    private int user_state;
    private CountDownHelper revivalTimer;
    private CountDownHelper knockoutTimer;

    /**
     * True only when the scroll view's child is taller than the viewport by more than 50dp, so
     * small overflows count as not scrollable.
     */
    private boolean canScroll() {
        View view = exerciseScrollView.getChildAt(0);
        if (view != null) {
            int height = view.getHeight();
            int scrollViewHeight = exerciseScrollView.getHeight();
            if (scrollViewHeight < height - DisplayUtils.dp2px(activity, 50.0F)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Walks the exercises from last to first, building each question's window backwards from race
     * end: the last window ends after show_result_duration, and each earlier one ends where the
     * next starts. The first window whose start reaches the remaining seconds is current. Example:
     * show_result_duration 10, durations 20, 15, 30 and 50 seconds left: the last window spans 10
     * to 40, the middle one 40 to 55, so currentIndex becomes 1 and exerciseTime 50 minus 40 = 10.
     * If seconds exceed every window, both fields keep their old values.
     */
    private void computeExercise(Races.Race race, int seconds) {
        int end_time = race.show_result_duration; // 答案展示时长。。
        for (int i = race.exercises.size() - 1; i >= 0; i--) {
            int start_time = race.exercises.get(i).max_duration + end_time;
            if (start_time >= seconds) {
                currentIndex = i;
                exerciseTime = seconds - end_time;
                break;
            }
            end_time = start_time;
        }
    }

    private void findView(View view) {
        lb_knockout_title = view.findViewById(R.id.lb_knockout_title);
        tv_knockout_playing_time = view.findViewById(R.id.tv_knockout_playing_time);
        tv_knockout_wait_time = view.findViewById(R.id.tv_knockout_wait_time);
        gp_knockout_playing = view.findViewById(R.id.gp_knockout_playing);
        gp_knockout_wait = view.findViewById(R.id.gp_knockout_wait);
        lb_knockout_lesson_revival_count = view.findViewById(R.id.lb_knockout_lesson_revival_count);
        lb_knockout_rest_count = view.findViewById(R.id.lb_knockout_rest_count);
        lb_knockout_out_count = view.findViewById(R.id.lb_knockout_out_count);
        rc_knockout_rest = view.findViewById(R.id.rc_knockout_rest);
        rc_knockout_out = view.findViewById(R.id.rc_knockout_out);
        exerciseScrollView = view.findViewById(R.id.knockout_left_panel);
        exerciseLayout = view.findViewById(R.id.exercise_frame);

        fl_knockout_revival_use = view.findViewById(R.id.fl_knockout_revival_use);
        iv_revival_auto = view.findViewById(R.id.iv_knockout_revival_auto);
        lb_revival_sub = view.findViewById(R.id.lb_knockout_revival_sub);

        fl_knockout_revival_dead = view.findViewById(R.id.fl_knockout_revival_dead);
        iv_revival_knockout = view.findViewById(R.id.iv_knockout_revival_knockout);

        // Clickable overlay panels consume touches while shown, so taps do not fall through to the
        // views beneath them.
        fl_knockout_revival_use.setClickable(true);
        fl_knockout_revival_dead.setClickable(true);

        view.findViewById(R.id.view_my_record_side).setOnClickListener(this);
        ImageView iv_knockout_revival_help = view.findViewById(R.id.iv_knockout_revival_help);
        // Interact mode gets the drawable background, a clickable root and a help icon whose touch
        // area is widened by 20; otherwise the help icon is hidden and both grids are taken out of
        // focus handling.
        if (activity.config.isInteractMode()) {
            view.setBackgroundResource(R.drawable.wx_interupt_bg);
            view.setClickable(true);
            TouchDelegateHelper.expandTouchArea(iv_knockout_revival_help, 20);
            iv_knockout_revival_help.setOnClickListener(this);
        } else {
            view.setBackgroundColor(0xFF66BB6A);
            iv_knockout_revival_help.setVisibility(View.GONE);
            rc_knockout_rest.setFocusable(false);
            rc_knockout_out.setFocusable(false);
            rc_knockout_rest.setFocusableInTouchMode(false);
            rc_knockout_out.setFocusableInTouchMode(false);
        }
    }

    /**
     * Returns null while the fragment has no host activity; otherwise defers to RaceActivity,
     * which may also yield null, so callers check the result.
     */
    @Nullable
    private Races.Race getCurrentRace() {
        if (activity != null) {
            return mRaceActivity.getCurrentRace();
        }
        return null;
    }

    /**
     * Must run after findView. Seeds the remaining seconds and chance count from RaceActivity,
     * showing a negative count as ×0, and sets up a four-column rest grid and a two-column out
     * grid with scrolling disabled, since showUserIcon never gives either more than eight users.
     */
    private void initView() {
        setExerciseLayout(exerciseLayout);
        secondsUtilFinish = mRaceActivity.getTickSeconds();
        revivalCount = mRaceActivity.getChances();
        lb_knockout_lesson_revival_count.setText(LessonHelper.format("×%d", Math.max(revivalCount, 0)));
        DisScrollGridLayoutManager gridLayoutManager = new DisScrollGridLayoutManager(getContext(), 4, RecyclerView.VERTICAL, false);
        gridLayoutManager.setCanScroll(false);
        rc_knockout_rest.setLayoutManager(gridLayoutManager);
        restAdapter = new KnockoutRestAdapter();
        rc_knockout_rest.setAdapter(restAdapter);
        DisScrollGridLayoutManager gridLayoutManagerOut = new DisScrollGridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false);
        gridLayoutManagerOut.setCanScroll(false);
        rc_knockout_out.setLayoutManager(gridLayoutManagerOut);
        outAdapter = new KnockoutOutAdapter();
        rc_knockout_out.setAdapter(outAdapter);
    }

    private void scrollBottom() {
        handler.postDelayed(new Runnable() {
            public void run() {
                exerciseScrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        }, 100);
    }

    private void scrollTop() {
        handler.postDelayed(new Runnable() {
            public void run() {
                exerciseScrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        }, 500);
    }

    /**
     * Acts only when the index changes, so repeated ticks within one question neither re-render it
     * nor clear its submitted flag; does nothing until the base class has an exercise layout.
     */
    private void showCurrentExercise(List<Exercise> exercises, int currentIndex) {
        if (getExerciseLayout() == null) {
            return;
        }
        if (currentIndex == oldIndex) {
            return;
        }
        resetExercise();
        currentExercise = exercises.get(currentIndex);
        parseCurrentExercise(currentExercise);
        oldIndex = currentIndex;
        exerciseSubmitted = false;
    }

    /**
     * Shows the knockout overlay for three seconds with a scale and fade transition on its image.
     * On finish, updateUserState(false) resolves to the knocked-out state because revivalCount is
     * already below zero, and the grids are rebuilt so the user's icon moves to the out grid.
     */
    private void showKnockoutAnim() {
        fl_knockout_revival_dead.setVisibility(View.VISIBLE);
        knockoutTimer = new CountDownHelper();
        knockoutTimer.runAfterDelay(3000, new CountDownHelper.TickListener() {
            @Override
            public void onTick(Long l) {

            }

            @Override
            public void onFinish() {
                fl_knockout_revival_dead.setVisibility(View.GONE);
                updateUserState(false);
                Races.Race race = getCurrentRace();
                if (race != null) {
                    showUserIcon(race);
                }
            }
        });
        TransitionSet set = new TransitionSet();
        Transition scale = new Scale(0.2f).addTarget(iv_revival_knockout);
        Transition fade = new Fade().addTarget(iv_revival_knockout);
        set.addTransition(scale);
        set.addTransition(fade);
        TransitionManager.beginDelayedTransition(fl_knockout_revival_dead, set);
    }

    /**
     * Shows the revival overlay for one second with the cards left; the header count is refreshed
     * only when the overlay is hidden again.
     */
    private void showRevivalAnim() {
        fl_knockout_revival_use.setVisibility(View.VISIBLE);
        revivalTimer = new CountDownHelper();
        revivalTimer.runAfterDelay(1000, new CountDownHelper.TickListener() {
            @Override
            public void onTick(Long l) {
            }

            @Override
            public void onFinish() {
                fl_knockout_revival_use.setVisibility(View.GONE);
                lb_knockout_lesson_revival_count.setText(LessonHelper.format("×%d", revivalCount));
            }
        });
        TransitionSet set = new TransitionSet();
        Transition scale = new Scale(0.2f).addTarget(iv_revival_auto);
        Transition fade = new Fade().addTarget(iv_revival_auto);
        set.addTransition(scale);
        set.addTransition(fade);
        TransitionManager.beginDelayedTransition(fl_knockout_revival_use, set);
        lb_revival_sub.setText(LessonHelper.format("复活卡-1，还剩%d张", revivalCount));
    }

    /**
     * Rebuilds both grids from race.users. The user's own entry is replaced by race.me carrying
     * the local chance count: first in the rest list while answering, in the out list when knocked
     * out, and in neither while watching. Other users go out when their chances are below zero.
     * The rest grid gets the first eight users, the out grid the last eight.
     */
    private void showUserIcon(Races.Race race) {
        restUsers.clear();
        outUsers.clear();
        for (Races.User user : race.users) {
            if (user.id == race.me.id) {
                race.me.is_me = true;
                race.me.chances = revivalCount;
                if (user_state == USER_STATE_KNOCKOUT) {
                    outUsers.add(race.me);
                } else if (user_state == USER_STATE_REVIVAL) {
                    restUsers.add(0, race.me);
                }
            } else {
                if (user.chances < 0) {
                    outUsers.add(user);
                } else {
                    restUsers.add(user);
                }
            }
        }
        restAdapter.setRestUsers(restUsers.size() > 8 ? restUsers.subList(0, 8) : restUsers);
        outAdapter.setOutUsers(outUsers.size() > 8 ? outUsers.subList(outUsers.size() - 8, outUsers.size()) : outUsers);
        int total_user_count = race.total_user_count; //总人数
        int failed_user_count = race.failed_user_count;//淘汰人数
        int less = total_user_count - race.failed_user_count;
        // Below eight the labels count the listed users; from eight on the lists may be cut, so
        // race totals are shown instead. Example: 12 remaining users, 30 total and 5 failed give 8
        // icons and the label 25.
        if (restUsers.size() < 8) {
            lb_knockout_rest_count.setText(String.valueOf(restUsers.size()));
        } else {
            lb_knockout_rest_count.setText(String.valueOf(less));
        }
        if (outUsers.size() < 8) {
            lb_knockout_out_count.setText(String.valueOf(outUsers.size()));
        } else {
            lb_knockout_out_count.setText(String.valueOf(failed_user_count));
        }
    }

    /**
     * The answering state shows question number and answer time; any other state shows the wait
     * countdown, which needs the race application data from RaceActivity.
     */
    private void updateRaceCountdown() {
        Races.Race race = getCurrentRace();
        if (race == null) {
            return;
        }
        if (user_state == USER_STATE_REVIVAL) {
            lb_knockout_title.setText(LessonHelper.format("第%d题 共%d题", currentIndex + 1, race.exercises.size()));
            if (exerciseTime <= 0) {
                tv_knockout_playing_time.setText(LessonHelper.formatSeconds(0));
            } else if (exerciseTime <= 5) {
                activity.playSoundOnce("05抢红包-倒计时.mp3");
                SpanBuilder spanBuilder = new SpanBuilder("00:0").append(String.valueOf(exerciseTime), new JumpingSizeSpan(tv_knockout_playing_time, 1.8f, 500));
                tv_knockout_playing_time.setText(spanBuilder);
            } else {
                tv_knockout_playing_time.setText(LessonHelper.formatSeconds(exerciseTime));
            }
        } else {
            if(mRaceActivity.getRaceApply() == null){
                return; //数据都没有，所以后续的都不处理
            }
            int size = mRaceActivity.getRaces().size();
            // Before the last race the wait label counts down to the next race; in the last race
            // show_result_duration is subtracted, so the label reaches zero when the result
            // display starts.
            if (mRaceActivity.getCurrentRaceIndex() < size - 1) {
                tv_knockout_wait_time.setText(LessonHelper.format("下场竞答倒计时 %s", LessonHelper.formatSeconds(secondsUtilFinish)));
            } else {
                tv_knockout_wait_time.setText(LessonHelper.format("本场竞答结束倒计时 %s", LessonHelper.formatSeconds(secondsUtilFinish - race.show_result_duration)));
            }
        }
    }

    /**
     * Knocked out when revivalCount is below zero. Otherwise the user answers on the first
     * question or whenever reTick is false; with reTick true past the first question the user only
     * watches, so joining mid-race via onViewCreated means watching. The state is mirrored into
     * race.me.watching and selects the visible header group before the countdown is redrawn.
     */
    private void updateUserState(boolean reTick) {
        if (revivalCount < 0) {
            user_state = USER_STATE_KNOCKOUT;
        } else {
            if (currentIndex == 0) {
                user_state = USER_STATE_REVIVAL;
            } else {
                user_state = reTick ? USER_STATE_LOOK : USER_STATE_REVIVAL;
            }
        }
        Races.Race race = getCurrentRace();
        if (race != null) {
            race.me.watching = user_state == USER_STATE_LOOK ? 1 : 0;
        }
        if (user_state == USER_STATE_REVIVAL) {
            gp_knockout_playing.setVisibility(View.VISIBLE);
            gp_knockout_wait.setVisibility(View.GONE);
        } else {
            gp_knockout_playing.setVisibility(View.GONE);
            gp_knockout_wait.setVisibility(View.VISIBLE);
        }
        updateRaceCountdown();
    }

    @Override
    protected void finishInflate() {
        // Each question starts at the top; when the content overflows, it is scrolled to the
        // bottom after 100 ms and back to the top after 500 ms, so the two runnables always fire
        // in that order.
        exerciseScrollView.scrollTo(0, 0);
        if (activity != null && canScroll()) {
            scrollBottom();
            scrollTop();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_knockout_revival_help) {
            mRaceActivity.showTipDialog();
        } else if (id == R.id.view_my_record_side) {
            mRaceActivity.showRecordFragment();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must be a RaceActivity, or this cast throws.
        mRaceActivity = (RaceActivity) activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wx_race_new_execrise, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels whichever overlay timers were started; both stay null if no wrong answer was
        // ever given.
        if (revivalTimer != null) {
            revivalTimer.cancel();
        }
        if (knockoutTimer != null) {
            knockoutTimer.cancel();
        }
    }

    /**
     * Each long-poll event, delivered on the main thread, rebuilds the user grids from the race
     * data RaceActivity holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLongpollMessage(LongpollEvent event) {
        final Races.Race race = getCurrentRace();
        if (race != null) {
            showUserIcon(race);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRaceTimeTick(RaceTickerEvent event) {
        int seconds = event.second;
        if (!viewCreated)
            return;
        secondsUtilFinish = seconds;
        // exerciseTime still holds the previous tick's value here, so auto-submit fires on the
        // tick after one second was left. It passes an empty answer and isRight false, so no
        // answer message is posted, but an unanswered question in the answering state still costs
        // a chance.
        if (!exerciseSubmitted && exerciseTime == 1) {//提前一秒交卷
            userClicked = true;
            submitExercise(false, "");
        }
        final Races.Race race = getCurrentRace();
        if (race != null) {
            computeExercise(race, seconds);
            updateRaceCountdown();
            // Runs after computeExercise, so a new index renders the next question and resets
            // exerciseSubmitted for it.
            showCurrentExercise(race.exercises, currentIndex);
        }
    }

    @Override
    public void onStageTimeTick(Schedule.Stage stage, int remainder_seconds) {
        // Stage ticks drive nothing on this screen beyond the view check.
        if (!viewCreated)
            return;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Races.Race race = getCurrentRace();
        // Without a race or exercises the screen shows a network error and stays unbound;
        // viewCreated remains false, so later ticks are ignored.
        if (race == null || race.exercises == null || race.exercises.size() <= 0) {
            mRaceActivity.showNetworkError();
            return;
        }
        findView(view);
        initView();
        // Order matters: initView supplies secondsUtilFinish for computeExercise, updateUserState
        // reads currentIndex, and showUserIcon reads user_state.
        computeExercise(race, secondsUtilFinish);
        showCurrentExercise(race.exercises, currentIndex);
        updateUserState(true);
        showUserIcon(race);
        // Set last so tick events only run once every view and adapter exists.
        viewCreated = true;
    }

    /**
     * Marks the correct option: options 0 and 1 get their own highlight backgrounds plus the
     * selection effect, while later options reuse the first background without it.
     */
    @Override
    protected void showCorrectChoice(View choiceLayout, ImageView markView, int choiceIndex) {
        markView.setImageResource(R.drawable.wx_exercise_right);
        markView.setVisibility(View.VISIBLE);
        if (choiceIndex == 0) {
            choiceLayout.setBackgroundResource(R.drawable.wx_choice_right_bg);
            showSelect(choiceLayout);
        } else if (choiceIndex == 1) {
            choiceLayout.setBackgroundResource(R.drawable.wx_choice_right_bg2);
            showSelect(choiceLayout);
        } else {
            choiceLayout.setBackgroundResource(R.drawable.wx_choice_right_bg);
        }
    }

    @Override
    protected void submitExercise(boolean isRight, String answer) {
        exerciseSubmitted = true;
        // Only non-empty answers from a non-watching user are posted. speed is the seconds used:
        // max_duration 20 with 12 seconds left gives 8.
        if (!TextUtils.isEmpty(answer)&&user_state!=USER_STATE_LOOK) {
            JsonObject json = new JsonObject();
            json.add("type", new JsonPrimitive("answer"));
            JsonArray data = new JsonArray();
            JsonObject obj = new JsonObject();
            obj.add("exercise_id", new JsonPrimitive(currentExercise.id));
            obj.add("user_answer", new JsonPrimitive(answer));
            obj.add("is_correct", new JsonPrimitive(isRight));
            obj.add("speed", new JsonPrimitive(currentExercise.max_duration - exerciseTime));
            data.add(obj);
            json.add("data", data);
            mRaceActivity.postMessage(json.toString());
            LogUtil.logWarn(json.toString());
        }
        // Only the answering state spends chances. A wrong answer decrements revivalCount and
        // posts a fail message with the new count; dropping below zero knocks the user out,
        // otherwise the revival overlay shows the cards left. Example: 0 chances and a wrong
        // answer give −1 and the knockout overlay.
        if (user_state == USER_STATE_REVIVAL){
            if (!isRight) {
                revivalCount -= 1;
                JsonObject json = new JsonObject();
                json.add("type", new JsonPrimitive("fail"));
                JsonObject data = new JsonObject();
                JsonObject userObj = new JsonObject();
                userObj.add("chances", new JsonPrimitive(revivalCount));
                Races.Race race = getCurrentRace();
                if (race != null) {
                    // The id is sent only when a race is available; otherwise the fail message
                    // carries just the chance count.
                    userObj.add("id", new JsonPrimitive(race.me.id));
                }
                data.add("user", userObj);
                json.add("data", data);
                mRaceActivity.postMessage(json.toString());
                LogUtil.logWarn(json.toString());
                if (revivalCount < 0){
                    showKnockoutAnim();
                    activity.playSoundOnce("01预习-本轮被淘汰.mp3");
                } else {
                    showRevivalAnim();
                    activity.playSoundOnce("01预习-复活.mp3");
                }
            }
        }
    }
}
