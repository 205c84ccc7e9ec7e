/*
 * Runs one timed in-class quiz round. After a short delay it animates the exercise pane, the timer
 * and two team panels into view, then shows the exercises from setExerciseList one at a time. Each
 * answer, whether chosen or scored by voice evaluation, is reported to the activity and folded
 * into hasTrue, hasFalse and consumeTime. When the list runs out, a finish layout shows per-team
 * result lists. Event bus handlers for join and finish events fill the team user lists and head
 * grids, and stage timer ticks drive the countdown and submit a scored recording in the last
 * second.
 */
package com.valletix.wangxiao_plugin;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Fade;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.valletix.wangxiao_base.HeadGridView;
import com.jalrorix.wangxiao.R;
import com.jalrorix.wangxiao.WangXiaoActivity;
import com.jalrorix.wangxiao.CdnReporter;
import com.jalrorix.wangxiao.anim.CountDownHelper;
import com.jalrorix.wangxiao.anim.LessonHelper;
import com.jalrorix.wangxiao.bean.Exercise;
import com.jalrorix.wangxiao.bean.Room;
import com.jalrorix.wangxiao.bean.Schedule;
import com.jalrorix.wangxiao.bean.UserResultInfo;
import com.jalrorix.wangxiao.event.FinishExerciseEvent;
import com.jalrorix.wangxiao.event.NewEnterEvent;
import com.jalrorix.wangxiao.view.JumpingSizeSpan;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import support.chivox.EvalResult;
import support.jalrorix.interact.view.LabelView;
import support.namibox.tools.ImageLoader;
import support.namibox.tools.LogUtil;
import support.namibox.util.AnswerCache;
import support.namibox.util.SpanBuilder;
import support.namibox.util.DisplayUtils;

public class InteruptFragment extends BaseExerciseFragment {
    private ViewGroup rootView;
    private View interruptContentLayout;//设置背景色
    private ScrollView exerciseScrollView;//习题部分scroolview
    protected View rightPanel;
    protected View timerBg;
    private TextView interuptTimerView;
    private View interuptTimerIcon;
    private LabelView interuptTitleView;
    /**
     * Index into exerciseList. nextExercise sets it only after its bounds checks, and
     * setCurrentIndex can preset it before showExercise starts from it.
     */
    private int currentIndex;//当前答题的index
    /**
     * Resolved once by getTopGroup and then kept. It is the second room group when the current
     * user belongs to it, otherwise the first, so the current user's team is always on top when
     * found.
     */
    private Room.Group topGroup;
    private Room.Group bottomGroup;
    /**
     * List position doubles as the cell index in the matching head grid: indexOf places both
     * avatars and result covers, so entries are only appended or rebuilt, never removed.
     */
    private List<Room.User> topUsers = new ArrayList<>();//分组1的学生
    private List<Room.User> bottomUsers = new ArrayList<>();
    /**
     * Users of the top group whose finish event has arrived; its size is the numerator of the
     * finished-count label and it is emptied by showRightPanel.
     */
    private List<Room.User> topFinishUsers = new ArrayList<>();//分组1完成的学生
    private List<Room.User> bottomFinishUsers = new ArrayList<>();
    /**
     * Reset in resetExercise at every question change; submitExercise subtracts it from the
     * current time to get per-question milliseconds.
     */
    private long currentStartTime;//单道题的开始时间
    /**
     * Together with hasFalse this is read by getResultByScore; both only ever go from false to
     * true.
     */
    private boolean hasTrue;//是否有答对的题
    private boolean hasFalse;
    /**
     * Sum in milliseconds of every submitted question's time, shown on the big-class finish layout
     * as seconds with one decimal.
     */
    private long consumeTime;//总耗时
    /**
     * Latest evaluation whose type is not "exception"; null after resetExercise, and
     * submitAudioScore does nothing while it is null.
     */
    private EvalResult evalResult;
    private List<Exercise> exerciseList;
    /**
     * Guards showExercise, which can be reached both from the transition end listener and from the
     * immediate or delayed path in showExerciseAnim; only the first call acts.
     */
    private boolean exerciseShow;
    /**
     * Set once in showFinishLayout; it blocks a second finish layout and noNextExercise, and
     * enables result voices in handleEvent.
     */
    private boolean isFinished;

    /**
     * Null until showFinishLayout builds them; results received earlier are kept in the info lists
     * below and handed to the adapters at that point.
     */
    private UserResultAdapter myGroupResultAdapter;//本组adapter
    private UserResultAdapter elseGroupResultAdapter;//对方组adapter
    private LinearLayoutManager myGroupLayoutManager;//本组linearlayoutmanager
    private LinearLayoutManager elseGroupLayoutManager;//对方组linearlayoutmanager
    private List<UserResultInfo> myGroupResultInfos = new ArrayList<>();//本组答题结果的集合
    private List<UserResultInfo> elseGroupResultInfos = new ArrayList<>();//对方组答题结果的集合
    protected HeadGridView interuptGroup1;//分组1gridview
    protected HeadGridView interuptGroup2;
    protected ImageView interuptVs;
    protected LabelView interuptGroup1Title;//分组1标签
    protected LabelView interuptGroup2Title;
    protected LabelView interuptGroup1Number;//分组1完成人数
    protected LabelView interuptGroup2Number;
    protected ImageView interuptGroup1Head;//分组1头像
    protected ImageView interuptGroup2Head;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wx_interupt, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view.findViewById(R.id.interupt_root_layout);
        // A clickable root consumes touches that reach it, so taps on empty areas of this page are
        // not passed on to views beneath it.
        rootView.setClickable(true);
        interuptTimerView = view.findViewById(R.id.interupt_timer);
        interuptTimerIcon = view.findViewById(R.id.interupt_left_space);
        interuptTitleView = view.findViewById(R.id.interupt_title);
        interuptVs = view.findViewById(R.id.interupt_vs);
        exerciseScrollView = view.findViewById(R.id.exercise_frame_bg);
        ViewGroup exerciseFrame = view.findViewById(R.id.exercise_frame);
        // Hands the frame to the base class; getExerciseLayout returns it later when the finish
        // layout replaces the exercise views.
        setExerciseLayout(exerciseFrame);
        View back = view.findViewById(R.id.interupt_back);
        View screenShot = view.findViewById(R.id.screenShot);//截屏
        if (activity.config.isBackVisible()) {
            back.setVisibility(View.VISIBLE);
        } else {
            back.setVisibility(View.GONE);
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backPressed();
            }
        });

        if (activity.config.isScreenshotEnabled()) {
            screenShot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity != null) {
                        activity.takeScreenshot();
                    }
                }
            });
        } else {
            screenShot.setVisibility(View.GONE);
        }

        interuptGroup1 = view.findViewById(R.id.wx_interrupt_group1);//分组1
        interuptGroup2 = view.findViewById(R.id.wx_interrupt_group2);
        // Sizes both head grids from the student count. The count is clamped to 10..18 and split
        // in half, rounding up: 7 becomes 10 and gives 5 cells, 15 gives 8, 25 becomes 18 and
        // gives 9. A count of 0 leaves the grids at their default size.
        int count = activity.getStudentCount();
        if (count != 0) {
            if (count < 10) {//人数小于10，view的size都设置为10保持样式一致
                count = 10;
            }
            if (count > 18) {//大于18个只显示18
                count = 18;
            }
            int finalSize = (count + 1) / 2;//每个组的个数
            interuptGroup1.setSize(finalSize);
            interuptGroup2.setSize(finalSize);
        }
        rightPanel = view.findViewById(R.id.user_frame_bg);
        timerBg = view.findViewById(R.id.interupt_timer_bg);
        interuptGroup1Head = view.findViewById(R.id.group1_header);
        interuptGroup1Title = view.findViewById(R.id.group1_title);
        interuptGroup1Number = view.findViewById(R.id.group1_number);

        interuptGroup2Head = view.findViewById(R.id.group2_header);
        interuptGroup2Title = view.findViewById(R.id.group2_title);
        interuptGroup2Number = view.findViewById(R.id.group2_number);
        interruptContentLayout = view.findViewById(R.id.interruptContentLayout);
        if (activity.config.isAnimEnabled()) {
            interruptContentLayout.setBackgroundResource(R.drawable.wx_interupt_bg);
        } else {
            // Without animation the timer background is widened to 210dp, the timer text is set to
            // 18sp and a flat green colour replaces the drawable background.
            ViewGroup.LayoutParams layoutParams = timerBg.getLayoutParams();
            layoutParams.width = DisplayUtils.dp2px(activity, 210);
            timerBg.setLayoutParams(layoutParams);
            interuptTimerView.setTextSize(18);
            interruptContentLayout.setBackgroundColor(0xFF66BB6A);
        }
        CountDownHelper countDownHelper = new CountDownHelper();
        // Waits 300 ms before revealing the panels; the activity check covers the fragment being
        // detached during the wait.
        countDownHelper.runAfterDelay(300, new CountDownHelper.TickListener() {
            @Override
            public void onTick(Long aLong) {

            }

            @Override
            public void onFinish() {
                if (activity == null) return;
                showExerciseAnim();
            }
        });
    }


    private void backPressed() {
        activity.onBackPressed();
    }

    private void showExerciseAnim() {
        // beginDelayedTransition must run before the visibility changes below so the transitions
        // capture them. When it runs, showExercise is also called from the transition end
        // listener, and exerciseShow makes the first call win.
        if (activity.config.isAnimEnabled()) {
            TransitionSet transitionSet = new TransitionSet();
            transitionSet.addTransition(new Slide(Gravity.LEFT).addTarget(exerciseScrollView));
            transitionSet.addTransition(new Slide(Gravity.RIGHT).addTarget(rightPanel));//因为有几个是并行的添加多个效果
            transitionSet.addTransition(new Slide(Gravity.TOP).addTarget(timerBg));
            transitionSet.addTransition(new Slide(Gravity.RIGHT).addTarget(interuptVs));
            // Fades start 150 ms later than the slides, so timer, title and grids appear after the
            // panels begin moving.
            transitionSet.addTransition(new Fade().addTarget(interuptTimerView).setStartDelay(150));
            transitionSet.addTransition(new Fade().addTarget(interuptTimerIcon).setStartDelay(150));
            transitionSet.addTransition(new Fade().addTarget(interuptTitleView).setStartDelay(150));
            transitionSet.addTransition(new Fade().addTarget(interuptGroup1).setStartDelay(150));
            transitionSet.addTransition(new Fade().addTarget(interuptGroup2).setStartDelay(150));
            transitionSet.addListener(new TransitionListenerAdapter() {//动效执行完开始显示习题
                @Override
                public void onTransitionEnd(Transition transition) {
                    InteruptFragment.this.showExercise();
                }
            });
            TransitionManager.beginDelayedTransition(rootView, transitionSet);
        }
        exerciseScrollView.setVisibility(View.VISIBLE);
        rightPanel.setVisibility(View.VISIBLE);
        timerBg.setVisibility(View.VISIBLE);
        interuptVs.setVisibility(View.VISIBLE);
        interuptTimerView.setVisibility(View.VISIBLE);
        interuptTimerIcon.setVisibility(View.VISIBLE);
        interuptTitleView.setVisibility(View.VISIBLE);
        interuptGroup1.setVisibility(View.VISIBLE);
        interuptGroup2.setVisibility(View.VISIBLE);
        // In exercise-first mode the exercise is shown at once; otherwise it follows a one-second
        // delay, unless the transition end already showed it.
        if (activity.config.isExerciseFirst()) {
            showExercise();
        } else {
            CountDownHelper countDownHelper = new CountDownHelper();//倒计时一秒
            countDownHelper.runAfterDelay(1000, new CountDownHelper.TickListener() {
                @Override
                public void onTick(Long aLong) {

                }

                @Override
                public void onFinish() {
                    showExercise();
                }
            });
        }

    }

    @Override
    protected void finishInflate() {
        exerciseScrollView.scrollTo(0, 0);
        if (activity != null) {
            if (canScroll()) {
                if (scrollBottom) {
                    scrollBottom(500);
                } else {
                    scrollBottom(100);
                    scrollTop(500);
                }
            }
        }
    }

    private boolean canScroll() {
        // Overflow under 50dp counts as fitting. For example at density 3 (150px): viewport 600px
        // with child 640px gives 600 < 490, false; child 800px gives 600 < 650, true. A missing
        // child also yields false.
        boolean canScroll = false;
        // 未超过50dp的话认为是误差， 恰好填满， 基本不需要滚动
        View childView = exerciseScrollView.getChildAt(0);
        if (childView != null) {
            int childHeight = childView.getHeight();
            if (exerciseScrollView.getHeight() < childHeight - DisplayUtils.dp2px(activity, 50)) {
                canScroll = true;
            }
        }
        return canScroll;
    }

    private void scrollBottom(final long delayed) {
        // Posting with a delay lets layout finish before fullScroll measures the content.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                exerciseScrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        }, delayed);
    }

    private void scrollTop(final long delayed) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                exerciseScrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        }, delayed);
    }

    protected void showExercise() {
        // Starts from currentIndex, so a preset index via setCurrentIndex takes effect here. In
        // exercise-first mode the team panel follows after 2 s; otherwise it is filled
        // immediately.
        if (exerciseShow) {
            return;
        }
        exerciseShow = true;
        if (activity == null) return;
        nextExercise(currentIndex);
        //习题展示结束，显示右侧用户状态
        if (activity.config.isExerciseFirst()) {
            CountDownHelper countDownHelper = new CountDownHelper();
            countDownHelper.runAfterDelay(2000, new CountDownHelper.TickListener() {
                @Override
                public void onTick(Long aLong) {

                }

                @Override
                public void onFinish() {
                    if (activity != null) {
                        showRightPanel();
                    }
                }
            });
        } else {
            showRightPanel();
        }
    }

    protected void showRightPanel() {
        // Rebuilds both team lists from the room and clears the finished lists, so finished counts
        // restart at zero. Users in neither group are skipped.
        List<Room.User> users = activity.getRoom().users;
        LogUtil.logInfo("showRightPanel: " + users);
        // Must run first because the group comparisons below dereference topGroup and bottomGroup.
        getTopGroup();//获取topgroup和bottomgroup
        topUsers.clear();
        bottomUsers.clear();
        topFinishUsers.clear();
        bottomFinishUsers.clear();
        for (Room.User user : users) {
            if (user.group == topGroup.id) {
                topUsers.add(user);
            } else if (user.group == bottomGroup.id) {
                bottomUsers.add(user);
            }
        }
        // Sorting uses Room.User's natural order and fixes which grid cell each user gets; the
        // loops below capture that index for the asynchronous image callbacks.
        Collections.sort(topUsers);
        Collections.sort(bottomUsers);
        LogUtil.logInfo("showRightPanel: topUsers = " + topUsers + ", bottomUsers = " + bottomUsers);
        //加载头像
        Drawable defaultDrawable = getContext().getResources().getDrawable(R.drawable.wx_default_icon);
        for (int index = 0; index < topUsers.size(); index++) {
            Room.User user = topUsers.get(index);
            int finalIndex = index;
            ImageLoader.loadDrawable(activity, user.head_img, defaultDrawable, defaultDrawable, false, 1, new ImageLoader.DrawableCallback() {
                @Override
                public void onResourceReady(Drawable drawable) {
                    interuptGroup1.setDefaultDrawable(finalIndex, drawable);
                }
            });
            // Every occupied cell gets the stroke cover now; handleEvent later swaps it for a
            // result icon.
            interuptGroup1.setCoverResource(index, R.drawable.wx_fenzu_header_stroke);
        }
        for (int index = 0; index < bottomUsers.size(); index++) {
            Room.User user = bottomUsers.get(index);
            int finalIndex = index;
            ImageLoader.loadDrawable(activity, user.head_img, defaultDrawable, defaultDrawable, false, 1, new ImageLoader.DrawableCallback() {
                @Override
                public void onResourceReady(Drawable drawable) {
                    interuptGroup2.setDefaultDrawable(finalIndex, drawable);
                }
            });
            interuptGroup2.setCoverResource(index, R.drawable.wx_fenzu_header_stroke);
        }
        ImageLoader.loadInto(activity, topGroup.img, defaultDrawable, defaultDrawable, false, 1, interuptGroup1Head);
        interuptGroup1Title.setText(topGroup.name);
        // Label filled from the wx_finish_people string with finished and total counts, for
        // example 0 and 6 right after a rebuild.
        interuptGroup1Number.setText(getString(R.string.wx_finish_people, topFinishUsers.size(), topUsers.size()));
        //加载头像
        ImageLoader.loadInto(activity, bottomGroup.img, defaultDrawable, defaultDrawable, false, 1, interuptGroup2Head);
        interuptGroup2Title.setText(bottomGroup.name);
        interuptGroup2Number.setText(getString(R.string.wx_finish_people, bottomFinishUsers.size(), bottomUsers.size()));
    }

    private void getTopGroup() {
        // Resolves only while topGroup is null and expects at least two groups. If the current
        // user is missing from the room, or is not in the second group, the first group goes on
        // top.
        List<Room.Group> groups = activity.getRoom().groups;
        if (topGroup == null) {
            Room.User me = activity.getRoom().getUser(activity.welcome.id);//查询本人
            if (me != null && me.group == groups.get(1).id) {
                topGroup = groups.get(1);
                bottomGroup = groups.get(0);
            } else {
                topGroup = groups.get(0);
                bottomGroup = groups.get(1);
            }
        }
    }

    @Override
    @Keep
    public void onStageTimeTick(Schedule.Stage stage, int remain) {
        super.onStageTimeTick(stage, remain);
        if (activity == null) return;
        if (activity.isStageNamed("中断答题中")) {
            if (interuptTimerView != null) {
                if (remain <= 5) {//展示倒计时
                    setTimerText(new SpanBuilder("00:0").append(String.valueOf(remain),
                            new JumpingSizeSpan(interuptTimerView, 1.8f, 500)));
                    if (remain <= 1) {
                        if (getAudioScoreSubmitView() != null && getAudioScoreSubmitView().isEnabled()) {//中断抢答的答案提交
                            if (evalResult != null) {
                                getAudioScoreSubmitView().setEnabled(false);
                                submitAudioScore();
                            }
                        }
                    }
                } else {
                    // Above five seconds the formatting is left to LessonHelper.formatSeconds.
                    setTimerText(LessonHelper.formatSeconds(remain));
                }
            }
            // State 0 makes this tick start the lesson; the status bar is hidden on every tick of
            // the stage.
            if (activity.getState() == 0) {
                activity.onLessonStart();
            }
            activity.setStatusBarVisible(false);
        }
    }

    protected void setTimerText(CharSequence text) {
        interuptTimerView.setText(text);
    }

    protected Exercise getCurrentExercise() {
        // Callers rely on exerciseList being set and currentIndex being in range; otherwise get
        // throws.
        return exerciseList.get(currentIndex);
    }

    @Keep
    public void setExerciseList(List<Exercise> exerciseList) {
        this.exerciseList = exerciseList;
    }

    @Override
    protected void exerciseCompleted() {
        // Advances by one; after the last exercise nextExercise falls through to noNextExercise.
        nextExercise(currentIndex + 1);
    }

    protected void updateExerciseIndex() {
        if (interuptTitleView != null) {
            // Shows a one-based position: currentIndex 0 of a 5-item list passes 1 and 5.
            interuptTitleView.setText(getString(R.string.wx_question_tips1, currentIndex + 1, exerciseList.size()));
        }
    }

    @Override
    protected void resetExercise() {
        super.resetExercise();
        if (activity != null) {
            activity.getAudioPlayer().stop();
        }
        evalResult = null;
        currentStartTime = System.currentTimeMillis();//重置开始统计时间
    }

    protected void nextExercise(int index) {
        // The reset happens even when the index is out of range. With a 3-item list, index 3 (or a
        // null list) leads to noNextExercise, and index -1 leads to noPrevExercise, which does
        // nothing.
        resetExercise();
        if (exerciseList == null || index > exerciseList.size() - 1) {
            noNextExercise();
            return;
        }
        if (index < 0) {
            noPrevExercise();
            return;
        }
        currentIndex = index;
        updateExerciseIndex();
        parseCurrentExercise(getCurrentExercise());
    }

    protected void noNextExercise() {
        if (activity == null || isFinished)
            return;
        // In group mode with an empty room, no finish layout is shown; the activity is moved two
        // pages past the current stage index.
        if (activity.config.isGroupMode() && activity.isRoomEmpty()) {
            activity.onPageChanged(activity.getStage().index + 2);
            return;
        }
        // Ensures the group names used by the group-mode finish layout are resolved.
        getTopGroup();
        showFinishLayout();
    }

    private void showFinishLayout() {
        // The isFinished check makes this run once per fragment, whether reached from
        // noNextExercise or from a delayed finish event.
        if (activity != null && !isFinished) {
            isFinished = true;
            ViewGroup finishLayout;
            if (activity.config.isBigClass()) {
                finishLayout = addExerciseView(R.layout.interupt_finish_exercises_big_class);
                ImageView ivResult = finishLayout.findViewById(R.id.wx_interrupt_iv_result);
                TextView tvResult = finishLayout.findViewById(R.id.wx_interrupt_tv_result);
                TextView tvTime = finishLayout.findViewById(R.id.wx_interrupt_tv_time);
                // Result codes are 0 all correct, 1 all wrong or nothing submitted, 2 mixed; they
                // pick both icon and text.
                int result = getResultByScore();
                //显示正确/错误状态
                ivResult.setImageResource(result == 0 ? R.drawable.wx_interrupt_icon_true : result == 1 ? R.drawable.wx_interrupt_icon_false : R.drawable.wx_interrupt_icon_tf);
                tvResult.setText(result == 0 ? getString(R.string.wx_answer_right) : getString(result == 1 ? R.string.wx_answer_wrong : R.string.wx_some_correct));
                DecimalFormat df = new DecimalFormat("0.0");
                // Milliseconds to seconds with one decimal: consumeTime 12345 gives 12.345 and is
                // shown as "12.3s".
                float real = (float) consumeTime / 1000;
                String ext = df.format(real) + "s";
                tvTime.setText(getString(R.string.wx_take_time, ext));
            } else {
                finishLayout = addExerciseView(R.layout.layout_wx_interupt_finish_exercises);
                TextView text2 = finishLayout.findViewById(R.id.text2);
                if (activity.config.isGroupMode()) {
                    ((TextView) finishLayout.findViewById(R.id.text1)).setText(R.string.wx_answer_detail);
                    text2.setVisibility(View.GONE);
                    TextView tvGroupLeft = finishLayout.findViewById(R.id.tv_group_left);
                    TextView tvGroupRight = finishLayout.findViewById(R.id.tv_group_right);
                    tvGroupLeft.setText(topGroup.name);
                    tvGroupRight.setText(bottomGroup.name);
                } else {
                    text2.setText(R.string.wx_answer_tips);
                }
            }
            // Height of the scroll view's content area, so the finish layout fills the visible
            // exercise pane.
            int minHeight = exerciseScrollView.getHeight() - exerciseScrollView.getPaddingTop() - exerciseScrollView.getPaddingBottom();
            finishLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, minHeight));
            RecyclerView myGroupList = finishLayout.findViewById(R.id.list_group_my);
            myGroupList.setHasFixedSize(true);
            RecyclerView elseGroupList = finishLayout.findViewById(R.id.list_group_else);
            elseGroupList.setHasFixedSize(true);
            activity.playSoundOnce("03热身PK-答题完毕.mp3");
            TransitionSet transitionSet = new TransitionSet();//从上向下显示
            transitionSet.addTransition(new Slide(Gravity.TOP).addTarget(finishLayout));
            transitionSet.setDuration(300);
            // The transition is started on the exercise layout before removeAllViews and addView,
            // so the swap to the finish layout slides in from the top.
            TransitionManager.beginDelayedTransition(getExerciseLayout(), transitionSet);
            myGroupLayoutManager = new LinearLayoutManager(activity);
            elseGroupLayoutManager = new LinearLayoutManager(activity);
            myGroupList.setLayoutManager(myGroupLayoutManager);
            elseGroupList.setLayoutManager(elseGroupLayoutManager);
            myGroupResultAdapter = new UserResultAdapter(activity);
            elseGroupResultAdapter = new UserResultAdapter(activity);
            // The info lists already hold results from finish events that arrived before this
            // layout existed.
            myGroupResultAdapter.setUserResultInfos(myGroupResultInfos);
            elseGroupResultAdapter.setUserResultInfos(elseGroupResultInfos);
            myGroupList.setAdapter(myGroupResultAdapter);
            elseGroupList.setAdapter(elseGroupResultAdapter);
            // Users who have not finished: 5 + 4 - 2 - 1 = 6, so the tip is shown; fewer than two
            // leaves it hidden.
            int realUsersCount = topUsers.size() + bottomUsers.size() - topFinishUsers.size() - bottomFinishUsers.size();
            if (realUsersCount >= 2) { //低于两人不需要统计
                if (activity instanceof WangXiaoActivity) {
                    ((WangXiaoActivity) activity).showStatusTip("学员翻牌中");
                }
            }
            getExerciseLayout().removeAllViews();
            getExerciseLayout().addView(finishLayout);
        }
    }

    private void updateUserResultInfo(UserResultInfo info, long group) {
        // Routes by group id: the top group fills the left list and the bottom group the right.
        // Other ids are dropped. Before adapters exist the result is only stored; afterwards the
        // adapter gets the list again and scrolls to its last item so the newest result is
        // visible.
        if (group == topGroup.id) {//是本组的就添加到本组结果
            myGroupResultInfos.add(info);
            if (myGroupResultAdapter != null) {
                myGroupResultAdapter.setUserResultInfos(myGroupResultInfos);
                myGroupLayoutManager.scrollToPositionWithOffset(myGroupResultAdapter.getItemCount() - 1, 0);
            }
        } else if (group == bottomGroup.id) {
            elseGroupResultInfos.add(info);
            if (elseGroupResultAdapter != null) {
                elseGroupResultAdapter.setUserResultInfos(elseGroupResultInfos);
                elseGroupLayoutManager.scrollToPositionWithOffset(elseGroupResultAdapter.getItemCount() - 1, 0);
            }
        }
    }

    /**
     * 根据正确率算结果
     */
    private int getResultByRate(float rate) {
        // Same codes as getResultByScore: a rate of 1 or more gives 0, 0 or less gives 1, and
        // anything between, e.g. 0.5, gives 2. handleEvent maps them to right, wrong and
        // half-wrong covers.
        int result;
        if (rate >= 1) {
            result = 0;
        } else if (rate <= 0) {
            result = 1;
        } else {
            result = 2;
        }
        return result;
    }

    private int getResultByScore() {
        int result;
        // Only hasTrue gives 0 and both give 2; with no submission at all, neither flag is set and
        // the result is 1.
        if (hasFalse && hasTrue) {
            result = 2;
        } else if (hasTrue) {
            result = 0;
        } else {
            result = 1;
        }
        return result;
    }


    protected void noPrevExercise() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any audio still playing for the current question as the fragment goes away.
        resetExercise();
    }

    @Override
    protected void startAudioScore(Exercise exercise) {
        super.startAudioScore(exercise);
        if (activity != null) {
            activity.getAudioPlayer().stop();
        }
        // Every recording attempt gets a new evaluationIndex with a placeholder score of 0, which
        // handleEngineResult overwrites. The audio file path also depends on this index, so
        // attempts are kept apart.
        evaluationIndex++;
        scoreMap.put(evaluationIndex, 0);
        String evalType;
        // The literal sub_type selects the Chinese core type with the online server; every other
        // value uses the other core type and server.
        if (TextUtils.equals(exercise.sub_type, "中文")) {
            evalType = "phrases_cn";
            activity.setEvalServer("online_xs");
        } else {
            evalType = "phrases";
            activity.setEvalServer("offline_xs");
        }
        LogUtil.logInfoTagged("Shelter", "evalType = " + exercise.sub_type + ", content = " + exercise.correct_answer);
        activity.setEvalCoreType(evalType);
        activity.startEval(exercise.correct_answer, 0, getAudioScoreFileByIndex(exercise, evaluationIndex).getAbsolutePath());
        getAudioScoreVoiceLine().setVisibility(View.VISIBLE);
    }

    @Override
    protected void stopAudioScore() {
        super.stopAudioScore();
        activity.stopEval();
        getAudioScoreVoiceLine().setVisibility(View.INVISIBLE);
    }

    @Override
    protected void submitAudioScore() {
        // Picks the attempt with the highest score. A strict greater-than keeps the earliest on
        // ties: scores {1:45, 2:72, 3:72} give 72 at index 2. If all are 0, index 0 is stored.
        if (evalResult == null) return;
        int highestAudioScore = 0;
        int highestIndex = 0;
        for (int key : scoreMap.keySet()) {
            if (scoreMap.get(key) > highestAudioScore) {
                highestAudioScore = scoreMap.get(key);
                highestIndex = key;
            }
        }
        LogUtil.logInfo("highestAudioScore: " + highestAudioScore);
        HashMap<String, String> cacheMap = AnswerCache.getAnswers(activity);
        if (cacheMap == null) {
            cacheMap = new HashMap<>();
        }
        // The answer cache maps exercise id to the best attempt's index and is written back whole.
        cacheMap.put(String.valueOf(getCurrentExercise().id), String.valueOf(highestIndex));
        AnswerCache.saveAnswers(activity, cacheMap);
        // Uploads the evaluation held in evalResult, the latest non-exception result, with the
        // current exercise id.
        CdnReporter.getInstance().uploadEvalAudio(activity, evalResult, getCurrentExercise().id, null);
        // A score of 60 or more passes. The score string is the answer, and the quiz then moves to
        // the next exercise.
        boolean result = highestAudioScore >= 60;
        submitExercise(result, String.valueOf(highestAudioScore));
        exerciseCompleted();
    }

    @Override
    protected void submitExercise(boolean isOk, String answer) {
        // Nothing is recorded while the activity is finishing, so hasTrue, hasFalse and
        // consumeTime skip that question.
        if (activity == null || activity.isFinishing())
            return;
        Exercise exercise = getCurrentExercise();
        // Full exercise score on success, zero otherwise; consume is the milliseconds since
        // resetExercise for this question.
        int grade = isOk ? exercise.score : 0;
        long consume = System.currentTimeMillis() - currentStartTime;
        activity.onExerciseSubmitted(exercise,
                isOk,
                answer,
                grade,
                consume
        );
        if (isOk)
            hasTrue = true;
        else
            hasFalse = true;
        consumeTime += consume;
    }

    @Override
    @Keep
    public void playStateChange(boolean playing, int current) {
        super.playStateChange(playing, current);
    }

    @Override
    @Keep
    public void handleEngineInit(boolean ok) {
        // Engine callbacks only matter for the literal question type checked here; a null type
        // from an empty list fails the check.
        String questionType = getCurrentExerciseType();
        if (!"朗读题".equals(questionType))
            return;
        if (getAudioScoreTipsView() == null || getAudioScoreBtn() == null) return;
        // The record button is enabled only on a successful engine start; on failure it stays as
        // it was and an error tip is shown.
        if (ok) {
            getAudioScoreTipsView().setText(R.string.wx_start_record);
            getAudioScoreBtn().setEnabled(true);
        } else {
            getAudioScoreTipsView().setText(R.string.wx_init_engine_failed);
        }
    }

    @Override
    @Keep
    public void handleEngineResult(EvalResult result) {
        String questionType = getCurrentExerciseType();
        if (!"朗读题".equals(questionType))
            return;
        if (getAudioScoreTipsView() == null || getAudioScoreBtn() == null) return;
        // The button and tip are restored for every result, including "exception" results, which
        // leave evalResult and scores untouched.
        getAudioScoreBtn().setEnabled(true);
        getAudioScoreTipsView().setText(R.string.wx_start_record);
        if (!result.result_type.equals("exception")) {
            evalResult = result;
            getAudioScorePlayView().setVisibility(View.VISIBLE);
            getAudioScoreResultView().setVisibility(View.VISIBLE);
            getAudioScoreSubmitView().setEnabled(true);
            // The score is truncated to int for storage and display while tips and colour use the
            // raw value: 59.8 shows 59 with the below-60 tip and red circle, and 0.5 shows 0 but
            // gets the below-60 tip, not the zero tip.
            scoreMap.put(evaluationIndex, (int) result.score);
            getAudioScoreResultTxtView().setText(String.valueOf((int) result.score));
            String tipsText;
            if (result.score == 0) {
                tipsText = getString(R.string.wx_eval_score_tips1);
            } else if (result.score < 60) {
                tipsText = getString(R.string.wx_eval_score_tips2);
            } else {
                tipsText = getString(R.string.wx_eval_score_tips3);
            }
            getAudioScoreInfoView().setText(tipsText);
            getAudioScoreResultView().setBackgroundResource(result.score >= 60 ? R.drawable.wx_audio_score_circle_green_bg : R.drawable.wx_audio_score_circle_red_bg);
            // Scrolls down so the newly shown result views are in sight.
            scrollBottom(100);
        }
    }

    @Override
    @Keep
    public void handleEngineVolume(int volume) {
        String questionType = getCurrentExerciseType();
        if (!"朗读题".equals(questionType))
            return;
        if (getAudioScoreVoiceLine() != null) {
            getAudioScoreVoiceLine().setVolume(volume);
            getAudioScoreVoiceLine().run();
        }
    }

    @Override
    @Keep
    public Bitmap getScreenShot() {
        // The drawing cache is enabled only for the copy; createBitmap makes a separate bitmap, so
        // the cache can be turned off before returning.
        interruptContentLayout.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(interruptContentLayout.getDrawingCache());
        interruptContentLayout.setDrawingCacheEnabled(false);
        return bitmap;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onUserJoin(NewEnterEvent event) {
        LogUtil.logError("onUserJoin: " + event.user);
        if (topGroup == null) return;
        Drawable defaultDrawable = activity.getResources().getDrawable(R.drawable.wx_default_icon);
        if (event.user.living) {
            if (event.user.group == topGroup.id) {//topgroup的头像添加
                if (!topUsers.contains(event.user)) {
                    topUsers.add(event.user);
                    ImageLoader.loadDrawable(activity, event.user.head_img, defaultDrawable, defaultDrawable, false, 1, new ImageLoader.DrawableCallback() {
                        @Override
                        public void onResourceReady(Drawable drawable) {
                            // indexOf is evaluated when the image arrives, using the list at that
                            // moment.
                            interuptGroup1.setDefaultDrawable(topUsers.indexOf(event.user), drawable);
                        }
                    });
                    if (interuptGroup1Number != null) {
                        interuptGroup1Number.setText(getString(R.string.wx_finish_people, topFinishUsers.size(), topUsers.size()));
                    }
                }
            } else if (event.user.group == bottomGroup.id) {
                if (!bottomUsers.contains(event.user)) {
                    bottomUsers.add(event.user);
                    ImageLoader.loadDrawable(activity, event.user.head_img, defaultDrawable, defaultDrawable, false, 1, new ImageLoader.DrawableCallback() {
                        @Override
                        public void onResourceReady(Drawable drawable) {
                            interuptGroup2.setDefaultDrawable(bottomUsers.indexOf(event.user), drawable);
                        }
                    });
                    if (interuptGroup2Number != null) {
                        interuptGroup2Number.setText(getString(R.string.wx_finish_people, bottomFinishUsers.size(), bottomUsers.size()));
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void handleEvent(FinishExerciseEvent event) {
        // Group resolution runs before anything else so it works even if this event comes before
        // showRightPanel.
        Room.User user = activity.getRoom().getUser(event.user_id);
        getTopGroup();
        if (!isFinished) {
            // The current user's own finish, or any finish in group mode, schedules the finish
            // layout 300 ms later; showFinishLayout's own flag keeps it to one.
            if (event.user_id == activity.welcome.id || activity.config.isGroupMode()) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showFinishLayout();
                    }
                }, 300);
            }
        }
        // Unknown users stop here, after the finish layout is scheduled but before any result is
        // recorded.
        if (user == null) return;

        int result = getResultByRate(event.correct_rate);
        UserResultInfo info = new UserResultInfo();
        info.headImage = user.head_img;
        info.userName = user.name;
        info.consumeTime = event.time_consume;
        info.result = result;
        updateUserResultInfo(info, user.group);
        // Result voices are sent only after the finish layout is up and outside group mode: code 0
        // sends the correct sound, 1 and 2 the wrong one.
        if (isFinished) {
            if (!activity.config.isGroupMode()) {
                String voice = result == 0 ? "02中断答题正确.mp3" : "02中断答题错误.mp3";
                activity.emitMessage(voice);
            }
        }


        final Drawable defaultDrawable = activity.getResources().getDrawable(R.drawable.wx_default_icon);
        final int finalPic = result == 0 ? R.drawable.wx_interupt_right : result == 1 ? R.drawable.wx_interupt_wrong : R.drawable.wx_interupt_half_wrong;
        if (user.group == bottomGroup.id) {

            // A living user not yet shown is appended first so the cover below has a cell;
            // non-living users get no cell and no cover, though the count label is still
            // refreshed.
            if (!bottomUsers.contains(user) && user.living) {//当人员未到人数时，先加入学生展示
                bottomUsers.add(user);
                ImageLoader.loadDrawable(activity, user.head_img, defaultDrawable, defaultDrawable, false, 1, new ImageLoader.DrawableCallback() {
                    @Override
                    public void onResourceReady(Drawable drawable) {
                        interuptGroup2.setDefaultDrawable(bottomUsers.indexOf(user), drawable);
                    }
                });
            }
            if (!bottomFinishUsers.contains(user) && user.living) {
                bottomFinishUsers.add(user);
                // Each user's cover is set once, on their first finish event, using their position
                // in the team list.
                interuptGroup2.setCoverResource(bottomUsers.indexOf(user), finalPic);
            }
            interuptGroup2Number.setText(getString(R.string.wx_finish_people, bottomFinishUsers.size(), bottomUsers.size()));
        } else if (user.group == topGroup.id) {

            if (!topUsers.contains(user) && user.living) {
                topUsers.add(user);
                ImageLoader.loadDrawable(activity, user.head_img, defaultDrawable, defaultDrawable, false, 1, new ImageLoader.DrawableCallback() {
                    @Override
                    public void onResourceReady(Drawable drawable) {
                        interuptGroup1.setDefaultDrawable(topUsers.indexOf(user), drawable);
                    }
                });
            }
            // Mirrors the bottom-group branch for the top group and its grid.
            if (!topFinishUsers.contains(user) && user.living) {
                topFinishUsers.add(user);
                interuptGroup1.setCoverResource(topUsers.indexOf(user), finalPic);
            }
            interuptGroup1Number.setText(getString(R.string.wx_finish_people, topFinishUsers.size(), topUsers.size()));
        }

    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Has effect only if called before showExercise, which starts from this index.
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    private String getCurrentExerciseType() {
        // Returns null when there are no exercises, so the engine callbacks skip themselves.
        if (exerciseList == null || exerciseList.isEmpty()) {
            return null;
        } else {
            Exercise exercise = exerciseList.get(currentIndex);
            return exercise.type;
        }

    }

}
