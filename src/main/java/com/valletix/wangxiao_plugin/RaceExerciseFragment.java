/*
 * Runs one knockout quiz race inside a lesson. Each RaceTickerEvent gives the seconds left.
 * computeExercise turns that into the current exercise index and that exercise's remaining time.
 * The tick then auto-submits an unanswered exercise, refreshes the countdown labels and swaps in
 * the exercise after a short delay. submitExercise posts answer and fail messages through
 * raceHelper; in revival state a wrong answer costs a chance and plays the revival or knockout
 * animation, which in turn updates user_state and the user grids. LongpollEvent only refreshes the
 * grids of remaining and knocked-out users. raceHelper must be set in onCreate before
 * onViewCreated reads from it.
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
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.valletix.wangxiao_plugin.adapter.DisScrollGridLayoutManager;
import com.valletix.wangxiao_plugin.adapter.KnockoutOutAdapter;
import com.valletix.wangxiao_plugin.adapter.KnockoutRestAdapter;
import com.jalrorix.wangxiao.R;
import com.jalrorix.wangxiao.WangXiaoActivity;
import com.jalrorix.wangxiao.bean.Exercise;
import com.jalrorix.wangxiao.bean.Races;
import com.jalrorix.wangxiao.bean.Schedule;
import com.jalrorix.wangxiao.event.LongpollEvent;
import com.jalrorix.wangxiao.event.RaceTickerEvent;
import com.jalrorix.wangxiao.RaceController;
import com.jalrorix.wangxiao.anim.CountDownHelper;
import com.jalrorix.wangxiao.anim.LessonHelper;
import com.jalrorix.wangxiao.view.JumpingSizeSpan;
import com.transitionseverywhere.extra.Scale;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import support.jalrorix.interact.view.LabelView;
import support.jalrorix.tools.TouchDelegateHelper;
import support.namibox.tools.LogUtil;
import support.namibox.util.SpanBuilder;
import support.namibox.util.DisplayUtils;

/**
 * Exercise rendering (setExerciseLayout, parseCurrentExercise, resetExercise) and the handler and
 * activity fields come from BaseExerciseFragment. This class decides which exercise is shown, when
 * it is submitted and how the user's knockout state changes.
 */
public class RaceExerciseFragment extends BaseExerciseFragment implements View.OnClickListener{
    /**
     * Values for user_state. updateUserState picks one from revivalCount and currentIndex, and
     * submitExercise and showUserIcon branch on them.
     */
    private static final int USER_STATE_KNOCKOUT = 1;
    private static final int USER_STATE_LOOK = 2;
    private static final int USER_STATE_REVIVAL = 3;
    private ScrollView exerciseScrollView;
    private ViewGroup exerciseLayout;
    /**
     * Set only at the end of onViewCreated, after the exercise check passes. Until then every
     * event handler returns early, so ticks before the views exist, or after the exit dialog, do
     * nothing.
     */
    private boolean viewCreated;
    /**
     * Taken from the activity in onCreate; the current race, tick time, chances and rules are all
     * read through it.
     */
    private RaceController raceHelper;
    //当前题目序号
    private int currentIndex;
    //当前题目剩余时间
    private int exerciseTime;
    //距离结束还有多少时间
    private int secondsUtilFinish;
    /**
     * Starts at -1 so the first exercise is always rendered. Later calls with an unchanged index
     * skip rebuilding the exercise view.
     */
    private int oldIndex = -1;
    private ConstraintLayout fl_knockout_revival_use, fl_knockout_revival_dead;
    private ImageView iv_revival_auto, iv_revival_knockout;
    private LabelView lb_revival_sub;
    private LabelView lb_knockout_title, lb_knockout_lesson_time_count, lb_knockout_lesson_revival_count,
            lb_knockout_rest_count, lb_knockout_out_count;
    private Group gp_knockout_playing, gp_knockout_wait;
    private TextView tv_knockout_playing_time, tv_knockout_wait_time;
    /**
     * Kept in fields only so onDestroy can cancel them.
     */
    private CountDownHelper knockoutTimer;
    private CountDownHelper revivalTimer;
    private Exercise currentExercise;
    /**
     * Set as the first step of submitExercise and cleared when a new exercise is shown, so the
     * one-second auto-submit in onRaceTimeTick fires at most once per exercise.
     */
    private boolean exerciseSubmitted;
    //复活次数
    private int revivalCount;
    //1淘汰，2围观，3复活
    private int user_state;
    /**
     * Both lists are cleared and rebuilt on every showUserIcon call; only the first eight
     * remaining users and the last eight knocked-out users reach the adapters.
     */
    private List<Races.User> restUsers = new ArrayList<>();
    private List<Races.User> outUsers = new ArrayList<>();
    private KnockoutRestAdapter restAdapter;
    private KnockoutOutAdapter outAdapter;
    private RecyclerView rc_knockout_rest, rc_knockout_out;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the fragment manager adds the view to the container.
        return inflater.inflate(R.layout.fragment_wx_race_execrise, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Races.Race currentRace = getCurrentRace();
        // With no race or no exercises, only the exit dialog is shown and viewCreated stays false,
        // so later events are ignored.
        if (currentRace == null || currentRace.exercises == null || currentRace.exercises.size() <= 0) {
            showExitDialog();
            return;
        }
        // findView must run before initView, which configures the found views. initView seeds
        // secondsUtilFinish, which computeExercise needs before currentIndex is used for display
        // and state.
        findView(view);
        initView();
        computeExercise(currentRace, secondsUtilFinish);
        showCurrentExercise(currentRace.exercises, currentIndex);
        // Passing true means a user who joins after the first exercise with chances left starts in
        // watch state instead of answering.
        updateUserState(true);
        showUserIcon(currentRace);
        viewCreated = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRaceTimeTick(RaceTickerEvent event) {
        int second = event.second;
        if (!viewCreated) {
            return;
        }
        secondsUtilFinish = second;
        // With one second left and nothing submitted, an empty answer is sent with validResult
        // false. No answer message is posted for it, but in revival state it still counts as a
        // failure and costs a chance.
        if (!exerciseSubmitted && exerciseTime == 1) {
            userClicked = true;
            submitExercise(false, "");
        }
        Races.Race currentRace = getCurrentRace();
        if (currentRace != null) {
            // Recomputed on every tick. showCurrentExercise rebuilds the view only when the index
            // has changed, because hanlderShowCurrentExercise compares it with oldIndex.
            computeExercise(currentRace, second);
            updateRaceCountdown();
            showCurrentExercise(currentRace.exercises, currentIndex);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLongpollMessage(LongpollEvent event) {
        if (!viewCreated) {
            return;
        }
        Races.Race currentRace = getCurrentRace();
        if (currentRace != null) {
            // Long-poll messages only update the user grids; they never change the exercise or the
            // user's own state.
            showUserIcon(currentRace);
        }
    }

    @Override
    public void onStageTimeTick(Schedule.Stage stage, int second) {
        if (!viewCreated) {
            return;
        }
        // Only the stage with exactly this name drives the lesson time label; other stage ticks
        // are ignored here.
        if (stage.name.equals("课前预习")) {
            if (lb_knockout_lesson_time_count != null) {
                lb_knockout_lesson_time_count.setText(LessonHelper.formatSeconds(second));
            }
        }
    }

    private Races.Race getCurrentRace() {
        // Returns null while the fragment has no activity, and every caller skips its work on
        // null.
        if (activity != null) {
            return raceHelper.getCurrentRace();
        }
        return null;
    }

    /**
     * Walks backwards from the last exercise, starting from the trailing result period, until the
     * accumulated duration covers the seconds left. Example: show_result_duration 5, three
     * exercises of 10 each, second 22: i=2 gives total 15 (<22); i=1 gives total 25 (≥22), so
     * currentIndex is 1 and exerciseTime is 22-15=7. If second is 3, i=2 matches and exerciseTime
     * is -2. If second exceeds every total, nothing is assigned and the old values stay.
     */
    private void computeExercise(Races.Race race, int second) {
        int total = race.show_result_duration;
        for (int i = race.exercises.size() -1; i >= 0; i--) {
            total = total + race.exercises.get(i).max_duration;
            if (total >= second) {
                currentIndex = i;
                exerciseTime = second - (total - race.exercises.get(i).max_duration);
                break;
            }
        }

    }

    private void findView(View view) {
        lb_knockout_title = view.findViewById(R.id.lb_knockout_title);
        tv_knockout_playing_time = view.findViewById(R.id.tv_knockout_playing_time);
        tv_knockout_wait_time = view.findViewById(R.id.tv_knockout_wait_time);
        gp_knockout_playing = view.findViewById(R.id.gp_knockout_playing);
        gp_knockout_wait = view.findViewById(R.id.gp_knockout_wait);
        lb_knockout_lesson_time_count = view.findViewById(R.id.lb_knockout_lesson_time_count);
        lb_knockout_lesson_revival_count = view.findViewById(R.id.lb_knockout_lesson_revival_count);
        lb_knockout_rest_count = view.findViewById(R.id.lb_knockout_rest_count);
        lb_knockout_out_count = view.findViewById(R.id.lb_knockout_out_count);
        rc_knockout_rest = view.findViewById(R.id.rc_knockout_rest);
        rc_knockout_out = view.findViewById(R.id.rc_knockout_out);
        lb_knockout_lesson_time_count.setText(LessonHelper.formatSeconds(secondsUtilFinish));
        exerciseScrollView = view.findViewById(R.id.knockout_left_panel);
        exerciseLayout = view.findViewById(R.id.exercise_frame);
        fl_knockout_revival_use = view.findViewById(R.id.fl_knockout_revival_use);
        iv_revival_auto = view.findViewById(R.id.iv_knockout_revival_auto);
        lb_revival_sub = view.findViewById(R.id.lb_knockout_revival_sub);
        fl_knockout_revival_dead = view.findViewById(R.id.fl_knockout_revival_dead);
        iv_revival_knockout = view.findViewById(R.id.iv_knockout_revival_knockout);
        // Clickable overlays consume touches while visible, so taps do not reach the exercise
        // underneath.
        fl_knockout_revival_use.setClickable(true);
        fl_knockout_revival_dead.setClickable(true);
        ImageView iv_revival_help = view.findViewById(R.id.iv_knockout_revival_help);
        // Interrupt style shows a back button and the help icon, which both route to onClick. The
        // other style hides help and turns off focus on both grids.
        if (activity.config.useInterruptStyle()) {
            view.setBackgroundResource(R.drawable.wx_interupt_bg);
            view.setClickable(true);
            ImageView iv_exercise_back = view.findViewById(R.id.iv_knockout_exercise_back);
            iv_exercise_back.setVisibility(View.VISIBLE);
            iv_exercise_back.setOnClickListener(this);
            TouchDelegateHelper.expandTouchArea(iv_revival_help, 20);
            iv_revival_help.setOnClickListener(this);
        } else {
            view.setBackgroundColor(0xff66bb6a);
            iv_revival_help.setVisibility(View.GONE);
            rc_knockout_rest.setFocusable(false);
            rc_knockout_out.setFocusable(false);
            rc_knockout_rest.setFocusableInTouchMode(false);
            rc_knockout_out.setFocusableInTouchMode(false);
        }
    }

    @Override
    protected void finishInflate() {
        // Always resets to the top first. Only when the content is more than 50dp taller than the
        // viewport does it scroll to the bottom after 100ms and back to the top after 500ms.
        exerciseScrollView.scrollTo(0, 0);
        if (activity != null && canScroll()) {
            scrollBottom();
            scrollTop();
        }
    }

    private void initView() {
        // 设置答题框
        setExerciseLayout(exerciseLayout);
        // Seeds both counters from the controller; later ticks overwrite secondsUtilFinish, but
        // revivalCount changes only locally in submitExercise.
        secondsUtilFinish = raceHelper.getTickTime();
        revivalCount = raceHelper.getChances();
        // A negative count is shown as ×0.
        lb_knockout_lesson_revival_count.setText(LessonHelper.format("×%d", Math.max(revivalCount,0)));
        // The remaining-user grid has four columns and the knocked-out grid has two. Scrolling is
        // disabled on both, which fits the eight-item cap in showUserIcon.
        DisScrollGridLayoutManager restManager = new DisScrollGridLayoutManager(getContext(), 4, RecyclerView.VERTICAL, false);
        restManager.setCanScroll(false);
        rc_knockout_rest.setLayoutManager(restManager);
        restAdapter = new KnockoutRestAdapter();
        rc_knockout_rest.setAdapter( restAdapter);
        DisScrollGridLayoutManager outManager = new DisScrollGridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false);
        outManager.setCanScroll(false);
        rc_knockout_out.setLayoutManager(outManager);
        outAdapter = new KnockoutOutAdapter();
        rc_knockout_out.setAdapter(outAdapter);
    }

    @Override
    protected void submitExercise(boolean validResult, final String userAnswer) {
        // Marked first so a tick during the rest of this method cannot auto-submit again.
        exerciseSubmitted = true;
        // Watchers and empty answers post no answer message.
        if (!TextUtils.isEmpty(userAnswer) && user_state != USER_STATE_LOOK) {
            JsonObject answer = new JsonObject();
            answer.add("type", new JsonPrimitive("answer"));
            JsonArray data = new JsonArray();
            JsonObject user = new JsonObject();
            user.add("exercise_id", new JsonPrimitive(currentExercise.id));
            user.add("user_answer", new JsonPrimitive(userAnswer));
            user.add("is_correct", new JsonPrimitive(validResult));
            // Seconds spent on the exercise, e.g. max_duration 10 with 7 seconds left gives speed
            // 3.
            user.add("speed", new JsonPrimitive(currentExercise.max_duration - exerciseTime));
            data.add(user);
            answer.add("data", data);
            raceHelper.postRaceMessage(answer.toString());
            LogUtil.logWarn(answer.toString());
        }
        // Only an answering user in revival state is penalised; knocked-out and watching users
        // send no fail message.
        if (user_state == USER_STATE_REVIVAL && !validResult) {
            revivalCount--;
            JsonObject fail = new JsonObject();
            fail.add("type", new JsonPrimitive("fail"));
            JsonObject data = new JsonObject();
            JsonObject user = new JsonObject();
            user.add("chances", new JsonPrimitive(revivalCount));
            Races.Race race = getCurrentRace();
            if (race != null) {
                // The user id is added only when the race can be read; otherwise the message
                // carries the chances alone.
                user.add("id", new JsonPrimitive(race.me.id));
            }
            data.add("user", user);
            fail.add("data", data);
            raceHelper.postRaceMessage(fail.toString());
            LogUtil.logWarn(fail.toString());
            // Below zero means knocked out. Otherwise the revival animation reports the chances
            // still left.
            if (revivalCount < 0) {
                showKnockoutAnim();
                activity.playSoundOnce("01预习-本轮被淘汰.mp3");
            } else {
                showRevivalAnim();
                activity.playSoundOnce("01预习-复活.mp3");
            }
        }
    }

    private void scrollBottom() {
        // Posted on the base class handler so the scroll runs after layout; scrollTop's longer
        // delay makes it run after this one.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                exerciseScrollView.fullScroll(View.FOCUS_DOWN);
            }
        }, 100);
    }

    private void scrollTop() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                exerciseScrollView.fullScroll(View.FOCUS_UP);
            }
        }, 500);
    }

    /**
     * Example: viewport 600px and content 700px with 50dp equal to 150px gives 600 < 550, which is
     * false, so no scrolling happens.
     */
    private boolean canScroll() {
        boolean canScroll = false;
        View contentView = exerciseScrollView.getChildAt(0);
        int childHeight = 0;
        if (contentView != null) {
            childHeight = contentView.getHeight();
            if (exerciseScrollView.getHeight() < (childHeight - DisplayUtils.dp2px(activity, 50f))) {
                canScroll = true;
            }
        }
        return canScroll;
    }

    private void showCurrentExercise(final List<Exercise> exercises, final int index) {
        // Delayed by 350ms. The list and index are captured now, so a later tick with a newer
        // index posts its own runnable.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hanlderShowCurrentExercise(exercises, index);
            }
        }, 350);
    }

    private void hanlderShowCurrentExercise(List<Exercise> exercises, int index) {
        // Skips the rebuild when there is no exercise layout yet or the index is unchanged. This
        // keeps the per-second ticks from resetting an exercise in progress.
        if (getExerciseLayout() == null || index == oldIndex) {
            return;
        }
        resetExercise();
        currentExercise = exercises.get(index);
        parseCurrentExercise(currentExercise);
        oldIndex = index;
        exerciseSubmitted =false;
    }

    private void updateRaceCountdown() {
        Races.Race race = getCurrentRace();
        if (race == null) {
            return;
        }
        // Only an answering user sees the question number and the per-exercise countdown.
        if (user_state == USER_STATE_REVIVAL) {
            //复活状态
            lb_knockout_title.setText(getString(R.string.wx_question_tips1, currentIndex + 1, race.exercises.size()));
            // In the last five seconds a sound plays and the digit is appended to "00:0" with a
            // jumping span, so exerciseTime 3 shows "00:03".
            if (exerciseTime > 0 && exerciseTime <= 5) {
                activity.playSoundOnce("05抢红包-倒计时.mp3");
                SpanBuilder text = new SpanBuilder("00:0")
                        .append(String.valueOf(exerciseTime), new JumpingSizeSpan(tv_knockout_playing_time, 1.5f, 500));
                tv_knockout_playing_time.setText(text);
            } else {
                // Negative exerciseTime, during the result period, is clamped to 0.
                tv_knockout_playing_time.setText(LessonHelper.formatSeconds(Math.max(exerciseTime, 0)));
            }
        } else {
            //淘汰或围观状态
            int maxIndex = raceHelper.getRaces().size();
            int curIndex = raceHelper.getCurrentRaceIndex();
            // Before the last race the wait label counts down to the next race. In the last race
            // the result period is subtracted from the seconds left.
            if (curIndex < maxIndex - 1) {
                tv_knockout_wait_time.setText(getString(R.string.wx_next_answer_cutdowntime, LessonHelper.formatSeconds(secondsUtilFinish)));
            } else {
                tv_knockout_wait_time.setText(getString(R.string.wx_this_answer_cutdowntime,
                        LessonHelper.formatSeconds(secondsUtilFinish - race.show_result_duration)));
            }
        }
    }

    private void updateUserState(boolean fromInflater) {
        // Only fromInflater=false, which comes from the knockout animation's finish, can move a
        // later-exercise user into revival state; any negative revivalCount means knockout.
        if (revivalCount < 0) {
            //无复活卡淘汰
            user_state = USER_STATE_KNOCKOUT;
        } else {
            //有复活次数
            if (currentIndex == 0) {
                //首题无淘汰
                user_state = USER_STATE_REVIVAL;
            } else {
                user_state = fromInflater ? USER_STATE_LOOK : USER_STATE_REVIVAL;
            }
        }
        Races.Race race = getCurrentRace();
        if (race != null) {
            // The watch flag is written onto the shared race.me object, so anything reading the
            // race sees it.
            race.me.watching = user_state == USER_STATE_LOOK ? 1 : 0;
        }
        if (user_state == USER_STATE_REVIVAL) {
            gp_knockout_playing.setVisibility(View.VISIBLE);
            gp_knockout_wait.setVisibility(View.GONE);
        } else {
            gp_knockout_playing.setVisibility(View.GONE);
            gp_knockout_wait.setVisibility(View.VISIBLE);
        }
        // Refreshed here because the visible group, and therefore which countdown label matters,
        // may have changed.
        updateRaceCountdown();
    }

    private void showUserIcon(Races.Race race) {
        restUsers.clear();
        outUsers.clear();
        //处理用户列表
        for (Races.User user : race.users) {
            // The own entry uses the local user_state and revivalCount instead of the server's
            // chances. In watch state the user appears in neither list.
            if (user.id == race.me.id) {
                race.me.is_me = true;
                race.me.chances = revivalCount;
                //处理自己 即只相信本地淘汰或复活次数
                // 本次已经淘汰  放到淘汰数组
                if (user_state == USER_STATE_KNOCKOUT) {
                    outUsers.add(race.me);
                }
                // 复活状态放到最前面
                else if (user_state == USER_STATE_REVIVAL) {
                    restUsers.add(0, race.me);
                }
            }
            else if (user.chances < 0) {
                outUsers.add(user);
            } else {
                restUsers.add(user);
            }
        }
        // The first eight remaining users are shown, with the user first when in revival state,
        // along with the last eight knocked-out users.
        restAdapter.setRestUsers(restUsers.size() > 8 ? restUsers.subList(0, 8) : restUsers );
        outAdapter.setOutUsers(outUsers.size() > 8 ? outUsers.subList(outUsers.size() - 8, outUsers.size()) : outUsers);
        //展示总人数
        int raceUserCount = race.total_user_count,
                failedUserCount = race.failed_user_count;
        int userCount = raceUserCount - failedUserCount;
        // Under eight, the label shows the list size. At eight or more the list may be truncated,
        // so race totals are used instead, e.g. total_user_count 30 and failed_user_count 12 show
        // 18 remaining and 12 out.
        if (restUsers.size() < 8) {
            lb_knockout_rest_count.setText(String.valueOf(restUsers.size()));
        } else {
            lb_knockout_rest_count.setText(String.valueOf(userCount));
        }
        if (outUsers.size() < 8) {
            lb_knockout_out_count.setText(String.valueOf(outUsers.size()));
        } else {
            lb_knockout_out_count.setText(String.valueOf(failedUserCount));
        }
    }

    private void showKnockoutAnim() {
        fl_knockout_revival_dead.setVisibility(View.VISIBLE);
        knockoutTimer = new CountDownHelper();
        // After 3000ms the overlay is hidden. updateUserState(false) then sets knockout state
        // because revivalCount is negative, and the grids are rebuilt so the user moves into the
        // knocked-out list.
        knockoutTimer.runAfterDelay(3000, new CountDownHelper.TickListener() {
            @Override
            public void onTick(Long time) {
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
        // Scales the knockout image from 0.2 and fades it within the overlay.
        TransitionSet transitionSet = new TransitionSet();
        transitionSet.addTransition(new Scale(0.2f).addTarget(iv_revival_knockout))
                .addTransition(new Fade().addTarget(iv_revival_knockout));
        TransitionManager.beginDelayedTransition(fl_knockout_revival_dead, transitionSet);
    }

    private void showRevivalAnim() {
        fl_knockout_revival_use.setVisibility(View.VISIBLE);
        revivalTimer = new CountDownHelper();
        // After 1000ms the overlay is hidden and the chance label is updated to the already
        // decremented count.
        revivalTimer.runAfterDelay(1000, new CountDownHelper.TickListener() {
            @Override
            public void onTick(Long time) {
            }

            @Override
            public void onFinish() {
                fl_knockout_revival_use.setVisibility(View.GONE);
                lb_knockout_lesson_revival_count.setText(LessonHelper.format("×%d", revivalCount));
            }
        });
        TransitionSet transitionSet = new TransitionSet();
        transitionSet.addTransition(new Scale(0.2f).addTarget(iv_revival_auto))
                .addTransition(new Fade().addTarget(iv_revival_auto));
        TransitionManager.beginDelayedTransition(fl_knockout_revival_use, transitionSet);
        // The subtitle shows the remaining chances right away, while the overlay is visible.
        lb_revival_sub.setText(getString(R.string.wx_resurrection_tips, revivalCount));
    }

    @Override
    protected void showCorrectChoice(View view, ImageView checked, int itemIndex) {
        checked.setImageResource(R.drawable.wx_exercise_right);
        checked.setVisibility(View.VISIBLE);
        // The first two choices get their own right-answer backgrounds and showSelect. Any later
        // choice only gets the first background without showSelect.
        if (itemIndex == 0) {
            view.setBackgroundResource(R.drawable.wx_choice_right_bg);
            showSelect(view);
        } else if (itemIndex == 1) {
            view.setBackgroundResource(R.drawable.wx_choice_right_bg2);
            showSelect(view);
        } else {
            view.setBackgroundResource(R.drawable.wx_choice_right_bg);
        }
    }

    private void showExitDialog() {
        String title = getString(R.string.wx_remind);
        String desc = getString(R.string.wx_exit_tips1);
        String ok = getString(R.string.wx_confirm);
        if (activity != null) {
            // Confirming finishes the whole activity, not just this fragment.
            activity.showConfirmDialog(title, desc, ok, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity != null) {
                        activity.finish();
                    }
                }
            });
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onViewCreated, which reads the race, tick time and chances through this
        // field.
        raceHelper = getWxActivity().pkFragmentCallback;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending knockout or revival timer started by the animations.
        if (revivalTimer != null) {
            revivalTimer.cancel();
        }
        if (knockoutTimer != null) {
            knockoutTimer.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Shows the last rule item as the revival help text. It returns silently when the rule,
        // its items or the list is missing or empty.
        if (id == R.id.iv_knockout_revival_help) {
            if (activity instanceof WangXiaoActivity) {
                Races.Rule race = raceHelper.getRule();
                if (race == null || race.items == null) {
                    return;
                }
                List<String> list = Arrays.asList(race.items);
                if (list.size() == 0) {
                    return;
                }
                activity.showMessageDialog(getString(R.string.wx_whats_resurrection),
                        list.get(list.size() - 1),
                        getString(R.string.wx_i_know),
                        null);
            }
        } else if (id == R.id.iv_knockout_exercise_back) {
            // The back button is made visible only in interrupt style and delegates to the
            // activity's back handling.
            activity.onBackPressed();
        }
    }
}
