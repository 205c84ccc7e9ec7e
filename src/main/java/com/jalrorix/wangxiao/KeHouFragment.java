/*
 * Builds the after-class screen. Its first part is a five-tab panel in contentFrame: exercise
 * review, next lesson, homework, class score, and medal and evaluation text. Its second part is a
 * guided run of full-screen pages in contentFrame2: PK result, MVP, PK ranking and survey. Each
 * data set is fetched with RxJava on an IO thread and stored in a field, and its onComplete calls
 * updateTabContent(false) so the current tab redraws from that field. Tab views are inflated once
 * per tab and swapped by visibility, while each guided page clears contentFrame2 and inflates
 * fresh. setupNavigation chains the pages through the close button, and the inherited handler
 * carries progress steps, delayed sounds and the explanation timeout, all cleared in onDestroy.
 */
package com.jalrorix.wangxiao;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.transition.Slide;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.jakewharton.rxbinding2.view.RxView;
import com.valletix.wangxiao_base.HeadGridView;
import com.valletix.wangxiao_plugin.ExerciseReviewFragment;
import com.jalrorix.survey.ui.SurveyFragment;
import com.jalrorix.wangxiao.adapter.ClassScoreAdapter;
import com.jalrorix.wangxiao.adapter.RankAdapter;
import com.jalrorix.wangxiao.api.WangxiaoApiFactory;
import com.jalrorix.wangxiao.api.WangxiaoApiService;
import com.jalrorix.wangxiao.bean.ClassScore;
import com.jalrorix.wangxiao.bean.ExerciseReview;
import com.jalrorix.wangxiao.bean.MedalQueryInfo;
import com.jalrorix.wangxiao.bean.NextLesson;
import com.jalrorix.wangxiao.bean.PkInfo;
import com.jalrorix.wangxiao.bean.PkResult;
import com.jalrorix.wangxiao.bean.Room;
import com.jalrorix.wangxiao.bean.Zuoye;
import com.jalrorix.wangxiao.event.FavorEvent;
import com.jalrorix.wangxiao.event.KeHouTabFocusEvent;
import com.jalrorix.wangxiao.event.ScreenChangedEvent;
import com.jalrorix.wangxiao.click.ItemClickListener;
import com.jalrorix.wangxiao.anim.LessonHelper;
import com.jalrorix.wangxiao.anim.CountDownHelper.TickListener;
import com.jalrorix.wangxiao.guide.popup.GuidePopup;
import com.jalrorix.wangxiao.guide.popup.GuideType;
import com.jalrorix.wangxiao.view.DanmuView;
import com.jalrorix.wangxiao.view.FocusFixedLinearLayoutManager;
import com.jalrorix.wangxiao.view.LabelDrawable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import support.jalrorix.interact.view.LabelView;
import support.jalrorix.tools.DateUtil;
import support.namibox.tools.ImageLoader;
import support.jalrorix.util.AppUtil;
import support.namibox.tools.LogUtil;
import support.jalrorix.util.PreferenceUtil;

public class KeHouFragment extends BaseFragment2 {
    /**
     * Rank icons for the first three places in the school PK head grids, indexed by rank position.
     * Positions from the fourth on get a numbered label or a plain stroke cover instead.
     */
    private static final int[] RANK_ICONS = {R.drawable.wx_rank_first,
            R.drawable.wx_rank_second, R.drawable.wx_rank_third};

    /**
     * These head, title, score and info views are bound from tab1Group by showPkResultTab.
     * showSchoolPkResult rebinds the head images, pkTitleImage and pkResultView to different ids,
     * so what they point at depends on which PK result layout was inflated last.
     */
    ImageView headImage2;

    /**
     * Handles of the six network subscriptions, each stored in onSubscribe of its load method.
     * onDestroy disposes every one that is still live, which stops further callbacks.
     */
    private Disposable nextLessonDisposable;
    LabelView groupTitle1;
    private Disposable zuoyeDisposable;
    LabelView groupTitle2;
    /**
     * Medal and evaluation data set by loadMedalInfo. showMedalTab renders it, openMedalActivity
     * passes its medal_msg list on, and onMedalGot removes entries from that list as medals are
     * collected.
     */
    private MedalQueryInfo medalInfo;
    LabelView groupScoreTitle1;
    /**
     * Set only through newInstance. When true, initData opens tab 0 directly instead of starting
     * the guided PK pages.
     */
    private boolean autoStart;
    LabelView groupScoreTitle2;
    /**
     * Created in showPkRankTab and refreshed by onGetFavorEvent whenever a praise arrives. Null
     * until the ranking page has rendered with data.
     */
    private RankAdapter leftRankAdapter;
    LabelView groupScore1;
    private RankAdapter rightRankAdapter;
    LabelView groupScore2;
    LabelView groupInfo1;
    /**
     * Recreated by every showSurveyTab call; the fragment transaction's replace drops the previous
     * instance.
     */
    private SurveyFragment surveyFragment;
    LabelView groupInfo2;
    /**
     * Explanation text in the class-score tab. showToast makes it visible and posts message 111,
     * which hides it 2000 ms later.
     */
    private TextView toastText;
    LabelView groupNumberOne1;
    /**
     * Looked up from the medal tab on each showMedalTab call. onMedalGot hides it once the pending
     * medal list is empty.
     */
    private View awardButton;
    LabelView groupNumberOne2;
    protected TextView scoreRateText;
    LabelView pkResultText;
    /**
     * Guards startMvpAnimation so that, of several queued starts, only the first plays.
     * showMvpTeams resets it to false each time it renders.
     */
    private boolean mvpStarted;
    View meTagGroup;
    /**
     * Inflated once from the wx_no_score_view ViewStub. A ViewStub can be inflated only once, so
     * later calls reuse these references instead of inflating again.
     */
    private View noScoreView;
    ConstraintLayout leftLayout;
    private ImageView noScoreHeader;
    ConstraintLayout rightLayout;
    private TextView noScoreName;
    TextView leftGroupTitle;
    private TextView noScoreNotice;
    TextView rightGroupTitle;
    /**
     * The current user's praise count on the ranking page. onGetFavorEvent keeps it current when a
     * praise targets the current user.
     */
    private LabelView favorCountView;
    TextView leftAverageScore;
    /**
     * Bound by showPkRankTab. onGetFavorEvent adds the sender to it when someone praises the
     * current user.
     */
    private DanmuView danmuView;
    TextView rightAverageScore;
    HeadGridView leftGrid;
    HeadGridView rightGrid;
    ImageView rightWinIcon;
    ImageView leftWinIcon;
    /**
     * Outcome for the school PK page: 1 when my group is ahead, 2 when the other group is ahead.
     * On a tie showSchoolPkResult leaves the value unchanged (0 by default), and showPkResultViews
     * then shows no win icon.
     */
    int winResult;
    ImageView meTag;
    ImageView mvpFlag;
    View mvpText;
    TextView leftName;
    TextView rightName;
    TextView leftScore;
    TextView rightScore;
    ConstraintLayout leftTeamLayout;
    ConstraintLayout rightTeamLayout;
    ImageView leftHead;
    ImageView rightHead;
    ImageView pkMvpImage;
    /**
     * The five tab views. An index here is the tab number used by currentTab, tabContainers,
     * tabCounts and updateTabContent.
     */
    protected AppCompatCheckedTextView[] tabs = new AppCompatCheckedTextView[5];
    /**
     * Per-tab content views, null until the tab is first shown. Each tab's show method inflates
     * its layout into contentFrame once and reuses it afterwards.
     */
    private ViewGroup[] tabContainers = new ViewGroup[5];
    /**
     * -1 until the first selectTab, which marks the first tab selected without playing a sound.
     */
    private int currentTab = -1;
    /**
     * Computed once in onCreate from the room's entry for the current user. When true, the PK
     * result figures are replaced by placeholders and the guided run skips the score and medal
     * steps after the ranking page.
     */
    private boolean isInstructor = false;
    /**
     * Fetched by loadClassScore. showClassScoreTab filters its scoreDetails in place for
     * non-new-style configurations.
     */
    protected ClassScore classScore;
    /**
     * Label and suffix used in PK texts. initData replaces both unless the stage max version is 2.
     */
    private String scoreLabel = "学分";
    private String scoreSuffix = "学分";
    private ExerciseReviewFragment exerciseFragment;
    private ExerciseReview exerciseReview;
    private NextLesson nextLesson;
    private Zuoye zuoye;
    /**
     * Assigned only in loadPkInfo, and only when groups_results is non-empty. A non-null value
     * therefore implies that myPkResult and otherPkResult are set. Once it is set, later
     * loadPkInfo calls do not fetch again.
     */
    private PkInfo pkInfo;
    private Disposable pkInfoDisposable;
    /**
     * The current user's group and the opposing group. loadPkInfo picks them by whether the user
     * appears in groups_results index 1.
     */
    private PkResult myPkResult;
    private PkResult otherPkResult;
    /**
     * Praise-count labels and praise buttons. The team MVP page fills all five slots; the school
     * MVP page uses only indexes 0 and 1 for the left and right top members.
     */
    LabelView[] zanNums = new LabelView[5];
    View[] zanViews = new View[5];

    /**
     * MVP slot views, with slot 0 as the centre card. showMvpTeams fills them and
     * startMvpAnimation reveals them.
     */
    LabelView[] mvpScores = new LabelView[5];

    ImageView[] mvpBgs = new ImageView[5];
    ImageView[] mvpHeads = new ImageView[5];
    LabelView[] mvpTitles = new LabelView[5];

    ImageView pkTitleImage;
    View pkResultView;
    ImageView resultImg0;
    ImageView resultImg1;
    ImageView resultImg2;
    ImageView resultImg3;
    ImageView resultImg4;
    ImageView resultImg5;
    ImageView groupBg1;
    ImageView groupBg2;
    ImageView headImage1;
    /**
     * Root views of the guided pages. setupNavigation inflates them into contentFrame2 before the
     * matching show method runs.
     */
    private ViewGroup tab1Group;
    private ViewGroup tab2Group;
    private ViewGroup mvpGroup;
    TextView leftTitle;
    TextView rightTitle;
    private Disposable classScoreDisposable;
    private Disposable exerciseReviewDisposable;
    private Disposable medalDisposable;
    /**
     * contentFrame holds the tab containers; contentFrame2 holds one guided page or the survey at
     * a time.
     */
    private FrameLayout contentFrame;
    private FrameLayout contentFrame2;
    private View tabLayout;
    protected View tabLayout2;
    private ImageView closeButton;
    /**
     * Created in onCreate. Every load method and postApiJson go through it.
     */
    private WangxiaoApiService apiService;
    private RecyclerView scoreList;
    protected ProgressBar scoreProgress;
    /**
     * Value that the message-1 loop in handleMessage steps toward. showScoreProgress sets it.
     */
    private int progressTarget;

    /**
     * Renders tab 0. The container is inflated on first use. Once exerciseReview has loaded, an
     * existing child fragment tagged exercise_review_fragment is reused; otherwise a new one is
     * created with the exercise list. Only a newly created fragment receives setExerciseList.
     */
    private void showExerciseReview() {
        if (tabContainers[currentTab] == null) {
            tabContainers[currentTab] = createTabContainer(R.layout.layout_wx_ke_hou_tab4);
        }
        if (exerciseReview != null) {
            // The tag lookup keeps the two calls, one on tab selection and one on load completion,
            // from creating a second fragment instance.
            Fragment f = getChildFragmentManager().findFragmentByTag("exercise_review_fragment");
            if (f == null) {
                exerciseFragment = new ExerciseReviewFragment();
                exerciseFragment.setExerciseList(exerciseReview.exercises);
                f = exerciseFragment;
            } else {
                exerciseFragment = (ExerciseReviewFragment) f;
            }
            // commitAllowingStateLoss lets the transaction run from a network callback even after
            // the host's state has been saved, where a plain commit would throw.
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.exercise_fragment, f, "exercise_review_fragment")
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Renders tab 1. On first inflation it queues a sound key as message 2 after 100 ms, first
     * removing any sound still queued. The fields are filled only once nextLesson has loaded.
     */
    private void showNextLessonTab() {
        if (tabContainers[currentTab] == null) {
            handler.removeMessages(2);
            Message msg = Message.obtain(handler, 2, "08公布结果-信息上浮呈现.mp3");
            handler.sendMessageDelayed(msg, 100);
            tabContainers[currentTab] = createTabContainer(R.layout.layout_wx_ke_hou_tab5);
        }
        if (nextLesson != null) {
            ViewGroup container = tabContainers[currentTab];
            LabelView title = container.findViewById(R.id.title_view);
            LabelView time = container.findViewById(R.id.time_view);
            LabelView name = container.findViewById(R.id.name_view);
            TextView desc = container.findViewById(R.id.desc_view);
            Group descGroup = container.findViewById(R.id.desc);
            title.setText(nextLesson.tips);
            // School configurations hide the tips line with INVISIBLE, so the line keeps its space
            // in the layout.
            if (activity.config.isSchool()) {
                title.setVisibility(View.INVISIBLE);
            }
            // time_st, when present, is formatted through DateUtil; otherwise the raw time string
            // is used. The emptiness test on the next line checks time, so an empty time shows the
            // wx_none text even when time_st is set.
            String lessonTime = nextLesson.time_st == null ? nextLesson.time : DateUtil.formatTime(nextLesson.time_st);
            time.setText(TextUtils.isEmpty(nextLesson.time) ? getString(R.string.wx_none) : lessonTime);
            name.setText(TextUtils.isEmpty(nextLesson.name) ? getString(R.string.wx_none) : nextLesson.name);
            // A null desc counts as empty and leaves descGroup at its layout visibility. Otherwise
            // "<br>" tags become line breaks and the text view scrolls.
            String sdesc = nextLesson.desc == null ? "" : nextLesson.desc;
            if (!TextUtils.isEmpty(sdesc)) {
                descGroup.setVisibility(View.VISIBLE);
                desc.setText(sdesc.replaceAll("<br>", "\n"));
                desc.setMovementMethod(new ScrollingMovementMethod());
            }
        }
    }

    /**
     * Renders tab 3. It shows the user's head and name, a rate bar for non-instructors, either the
     * score list or a no-score view, and a ClassScoreAdapter over the filtered details.
     */
    private void showClassScoreTab() {
        if (tabContainers[currentTab] == null) {
            handler.removeMessages(2);
            Message msg = Message.obtain(handler, 2, "08公布结果-信息上浮呈现.mp3");
            handler.sendMessageDelayed(msg, 100);
            tabContainers[currentTab] = createTabContainer(R.layout.layout_wx_ke_hou_tab3);
        }
        if (classScore != null) {
            ViewGroup container = tabContainers[currentTab];
            ImageView scoreHeader = container.findViewById(R.id.wx_ke_hou_score_header);
            TextView scoreName = container.findViewById(R.id.wx_ke_hou_rank_name);
            scoreRateText = container.findViewById(R.id.wx_ke_hou_rank_rate);
            scoreList = container.findViewById(R.id.wx_ke_hou_score_list);
            scoreProgress = container.findViewById(R.id.wx_ke_hou_score_progress);
            toastText = container.findViewById(R.id.tvExplain);
            ViewStub noscore = container.findViewById(R.id.wx_no_score_view);
            // Circular head with the default icon as placeholder. The same options are reused for
            // the no-score header below.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.wx_default_icon)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .circleCrop()
                    .dontAnimate();
            Glide.with(activity).load(classScore.head_img).apply(options).into(scoreHeader);
            scoreName.setText(classScore.name);
            // The rank fraction is scaled to a whole percent and truncated; for example 0.876
            // becomes 87. showScoreProgress turns that value into text and a progress target.
            int rank = (int) (classScore.rank * 100);
            Room room = activity.getRoom();
            // Recomputed locally from the room for this tab, independent of the isInstructor
            // field. A missing room or user counts as not an instructor.
            boolean isInstructor = false;
            if (room != null) {
                Room.User user = room.getUser(activity.welcome.id);
                isInstructor = user != null && user.isInstructor();
            }
            if (isInstructor) {
                scoreRateText.setVisibility(View.GONE);
                scoreProgress.setVisibility(View.GONE);
            } else {
                showScoreProgress(rank);
            }
            String notice = getString(R.string.wx_notice_tips);
            // A null or empty detail list swaps the list, header and name for the no-score layout,
            // which shows the same head and name plus the notice text.
            if (classScore.scoreDetails == null || classScore.scoreDetails.size() <= 0) {
                if (noScoreView == null) {
                    noScoreView = noscore.inflate();
                    noScoreHeader = noScoreView.findViewById(R.id.wx_ke_hou_no_score_header);
                    noScoreName = noScoreView.findViewById(R.id.wx_ke_hou_no_score_name);
                    noScoreNotice = noScoreView.findViewById(R.id.wx_ke_hou_no_score_notice);
                }
                LogUtil.d("没有item");
                scoreList.setVisibility(View.GONE);
                scoreHeader.setVisibility(View.GONE);
                scoreName.setVisibility(View.GONE);
                Glide.with(activity).load(classScore.head_img).apply(options).into(noScoreHeader);
                noScoreName.setText(classScore.name);
                noScoreNotice.setText(notice);
            } else {
                LogUtil.d("item长度：" + classScore.scoreDetails.size());
                scoreList.setVisibility(View.VISIBLE);
                scoreHeader.setVisibility(View.VISIBLE);
                scoreName.setVisibility(View.VISIBLE);
            }
            // The layout manager and adapter are replaced on each call, so each redraw rebuilds
            // the list from the current scoreDetails.
            scoreList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            // Filtering applies only to non-new-style screens and only for stage max versions 1
            // and 2. Version 1 drops items whose key contains any of four substrings; version 2
            // drops items matching two of them. Removal goes through the iterator so the loop can
            // keep walking the list. The list inside classScore itself shrinks, so a later redraw
            // sees the shortened list.
            if (!activity.config.isNewStyle() && getWxActivity() != null) {
                Iterator<ClassScore.ScoreItem> iterator = classScore.scoreDetails.iterator();
                while (iterator.hasNext()) {
                    ClassScore.ScoreItem item = iterator.next();
                    if (getWxActivity().getStageMaxVersion() == 1) {
                        if (item.key.contains("face_detect_class_score")
                                || item.key.contains("survey_class_score")
                                || item.key.contains("check_in_class_score")
                                || item.key.contains("kai_kou_jian_che_class_score")) {
                            iterator.remove();
                        }
                    } else if (getWxActivity().getStageMaxVersion() == 2) {
                        if (item.key.contains("face_detect_class_score")
                                || item.key.contains("survey_class_score")) {
                            iterator.remove();
                        }
                    }
                }
            }
            // Set after filtering, so removed items never reach the adapter.
            setScoreAdapter(new ClassScoreAdapter(activity, false, classScore.scoreDetails, activity.getRoom()));
        }
    }

    /**
     * Renders tab 4, using the old layout when the config is old style or not new style. The
     * evaluation text is built from medalInfo, and the award button appears only for a usable
     * medal list.
     */
    private void showMedalTab() {
        if (tabContainers[currentTab] == null) {
            handler.removeMessages(2);
            Message msg = Message.obtain(handler, 2, "08公布结果-信息上浮呈现.mp3");
            handler.sendMessageDelayed(msg, 100);
            if (activity.config.isOldStyle() || !activity.config.isNewStyle()) {
                tabContainers[currentTab] = createTabContainer(R.layout.layout_wx_ke_hou_tab7_old);
            } else {
                tabContainers[currentTab] = createTabContainer(R.layout.layout_wx_ke_hou_tab7);
            }
        }
        ViewGroup container = tabContainers[currentTab];
        awardButton = container.findViewById(R.id.btnAward);
        if (medalInfo != null) {
            TextView detailView = container.findViewById(R.id.tv_ke_hou_teacher_comment_detail);
            // The heading is replaced only in new-style configurations with the medal entry, and
            // only when the v2 title is non-empty.
            if (activity.config.hasMedalEntry() && activity.config.isNewStyle()) {
                if (medalInfo.lesson_evaluation_v2 != null && !TextUtils.isEmpty(medalInfo.lesson_evaluation_v2.title)) {
                    TextView titleView = container.findViewById(R.id.tv_ke_hou_teacher_comment_title);
                    titleView.setText(medalInfo.lesson_evaluation_v2.title);
                }
            }
            // Joins the non-empty v2 parts in a fixed order, each followed by a newline except the
            // closing bye text. For example, with only pk and bye present the result is "pk\nbye".
            String lesson_evaluation = "";
            if (medalInfo.lesson_evaluation_v2 != null) {
                if (!TextUtils.isEmpty(medalInfo.lesson_evaluation_v2.pk_evaluation)) {
                    lesson_evaluation += medalInfo.lesson_evaluation_v2.pk_evaluation + "\n";
                }
                if (!TextUtils.isEmpty(medalInfo.lesson_evaluation_v2.attendance_evaluation)) {
                    lesson_evaluation += medalInfo.lesson_evaluation_v2.attendance_evaluation + "\n";
                }
                if (!TextUtils.isEmpty(medalInfo.lesson_evaluation_v2.exercise_correct_rate_evaluation)) {
                    lesson_evaluation += medalInfo.lesson_evaluation_v2.exercise_correct_rate_evaluation + "\n";
                }
                if (!TextUtils.isEmpty(medalInfo.lesson_evaluation_v2.rank_evaluation)) {
                    lesson_evaluation += medalInfo.lesson_evaluation_v2.rank_evaluation + "\n";
                }
                if (!TextUtils.isEmpty(medalInfo.lesson_evaluation_v2.hong_bao_evaluation)) {
                    lesson_evaluation += medalInfo.lesson_evaluation_v2.hong_bao_evaluation + "\n";
                }
                if (!TextUtils.isEmpty(medalInfo.lesson_evaluation_v2.forbid_talk_evaluation)) {
                    lesson_evaluation += medalInfo.lesson_evaluation_v2.forbid_talk_evaluation + "\n";
                }
                if (!TextUtils.isEmpty(medalInfo.lesson_evaluation_v2.bye)) {
                    lesson_evaluation += medalInfo.lesson_evaluation_v2.bye;
                }
            }
            // With no v2 text, falls back to the older evaluation and the medal guide joined by a
            // newline, with each missing part as an empty string. Only the v2 text gets scrolling.
            if (TextUtils.isEmpty(lesson_evaluation)) {
                detailView.setText(LessonHelper.format("%s\n%s",
                        TextUtils.isEmpty(medalInfo.lesson_evaluation) ? "" : medalInfo.lesson_evaluation,
                        TextUtils.isEmpty(medalInfo.medal_guide) ? "" : medalInfo.medal_guide));
            } else {
                detailView.setText(lesson_evaluation);
                detailView.setMovementMethod(ScrollingMovementMethod.getInstance());
            }
        }

        // Hidden when the config disables the entry, no data has loaded, error_code is non-zero,
        // or no medals are pending. The click goes to openMedalActivity, which repeats the same
        // checks.
        if (!activity.config.showMedalEntry() || medalInfo == null || medalInfo.error_code != 0 || medalInfo.medal_msg == null || medalInfo.medal_msg.size() <= 0) {
            awardButton.setVisibility(View.GONE);
        } else {
            awardButton.setVisibility(View.VISIBLE);
            awardButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openMedalActivity();
                }
            });
        }
    }

    /**
     * Renders tab 2. It shows numbered homework rows that open their target on tap, the tips and
     * title, and an optional illustration whose presence moves the frame's right edge.
     */
    private void showZuoyeTab() {
        if (tabContainers[currentTab] == null) {
            handler.removeMessages(2);
            Message msg2 = Message.obtain(handler, 2, "08公布结果-信息上浮呈现.mp3");
            handler.sendMessageDelayed(msg2, 100);
            tabContainers[currentTab] = createTabContainer(R.layout.layout_wx_ke_hou_tab6);
        }
        ViewGroup container = tabContainers[currentTab];
        if (zuoye != null) {
            LabelView title = container.findViewById(R.id.title_view);
            TextView no_zy = container.findViewById(R.id.tv_no_zuoye);
            LabelView tips = container.findViewById(R.id.tips_view);
            ImageView img = container.findViewById(R.id.zuo_ye_img);
            View frame = container.findViewById(R.id.zuo_ye_frame);
            LinearLayout llZyList = container.findViewById(R.id.zuo_ye_list);
            // exercise must be non-null here. An empty list shows the no-homework text and hides
            // the frame with INVISIBLE, which keeps its space.
            if (zuoye.exercise.size() == 0) {
                no_zy.setVisibility(View.VISIBLE);
                tips.setVisibility(View.GONE);
                title.setVisibility(View.GONE);
                frame.setVisibility(View.INVISIBLE);
            } else {
                tips.setText(zuoye.tips);
                title.setText(zuoye.title);
            }
            // Cleared first because this method runs on tab selection and again when the load
            // completes. Without the clear, each redraw would append another copy of the rows.
            llZyList.removeAllViews();
            for (int i = 0; i < zuoye.exercise.size(); i++) {
                Zuoye.ExerciseBean exercise = zuoye.exercise.get(i);
                View zuoYeItem = getLayoutInflater().inflate(R.layout.layout_zuo_ye_item, llZyList, false);
                TextView zyTitle = zuoYeItem.findViewById(R.id.zuo_ye_title);
                TextView zyScore = zuoYeItem.findViewById(R.id.zuo_ye_score);
                View root = zuoYeItem.findViewById(R.id.itemRoot);
                // Rows are numbered from 1, so the second exercise titled "Read" shows "2.Read".
                // "<br>" tags in titles become line breaks.
                zyTitle.setText((i + 1) + "." + exercise.title.replaceAll("<br>", "\n"));
                zyScore.setText(getString(R.string.wx_homework_add_score, exercise.score));
                root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // exercise is captured per loop iteration, so each row opens its own
                        // target.
                        activity.openTarget(exercise.target);
                    }
                });
                llZyList.addView(zuoYeItem);
            }
            // With an image, the frame's right edge attaches to v_guideline3 and the image loads
            // into img. Without one, the edge attaches to v_guideline2. setLayoutParams applies
            // the change.
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) frame.getLayoutParams();
            if (!TextUtils.isEmpty(zuoye.img_url)) {
                lp.rightToRight = R.id.v_guideline3;
                Glide.with(activity).load(zuoye.img_url).into(img);
            } else {
                lp.rightToRight = R.id.v_guideline2;
            }
            frame.setLayoutParams(lp);
            llZyList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Attaches a 500 ms slide that starts 1.5 parent widths to the right of the icon's place and
     * ends at that place. fillAfter keeps the end position.
     */
    private void slideRightWinIcon() {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 1.5f,
                Animation.ABSOLUTE, 0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.ABSOLUTE, 0.0f
        );
        animation.setDuration(500);
        animation.setFillAfter(true);
        rightWinIcon.setAnimation(animation);
    }

    /**
     * Renders the team MVP page once pkInfo is available. It binds the five slots, picks win, lose
     * or tie art, and fills up to five members of my group. It also places the me tag, wires the
     * praise buttons, and starts startMvpAnimation after 500 ms.
     */
    private void showMvpTeams() {
        mvpStarted = false;
        if (pkInfo != null && pkInfo.groups_results != null && !pkInfo.groups_results.isEmpty()) {
            mvpBgs[0] = mvpGroup.findViewById(R.id.mvp_bg);
            mvpBgs[1] = mvpGroup.findViewById(R.id.mvp_bg2);
            mvpBgs[2] = mvpGroup.findViewById(R.id.mvp_bg3);
            mvpBgs[3] = mvpGroup.findViewById(R.id.mvp_bg4);
            mvpBgs[4] = mvpGroup.findViewById(R.id.mvp_bg5);
            meTag = mvpGroup.findViewById(R.id.me_tag);
            mvpFlag = mvpGroup.findViewById(R.id.mvp_flag);
            mvpText = mvpGroup.findViewById(R.id.mvp_text);
            mvpHeads[0] = mvpGroup.findViewById(R.id.mvp_head);
            mvpHeads[1] = mvpGroup.findViewById(R.id.head2);
            mvpHeads[2] = mvpGroup.findViewById(R.id.head3);
            mvpHeads[3] = mvpGroup.findViewById(R.id.head4);
            mvpHeads[4] = mvpGroup.findViewById(R.id.head5);
            mvpTitles[0] = mvpGroup.findViewById(R.id.mvp_title);
            mvpTitles[1] = mvpGroup.findViewById(R.id.title_2);
            mvpTitles[2] = mvpGroup.findViewById(R.id.title_3);
            mvpTitles[3] = mvpGroup.findViewById(R.id.title_4);
            mvpTitles[4] = mvpGroup.findViewById(R.id.title_5);
            mvpScores[0] = mvpGroup.findViewById(R.id.mvp_score);
            mvpScores[1] = mvpGroup.findViewById(R.id.score_2);
            mvpScores[2] = mvpGroup.findViewById(R.id.score_3);
            mvpScores[3] = mvpGroup.findViewById(R.id.score_4);
            mvpScores[4] = mvpGroup.findViewById(R.id.score_5);
            zanViews[0] = mvpGroup.findViewById(R.id.mvp_zan);
            zanViews[1] = mvpGroup.findViewById(R.id.zan_2);
            zanViews[2] = mvpGroup.findViewById(R.id.zan_3);
            zanViews[3] = mvpGroup.findViewById(R.id.zan_4);
            zanViews[4] = mvpGroup.findViewById(R.id.zan_5);
            zanNums[0] = mvpGroup.findViewById(R.id.mvp_zan_num);
            zanNums[1] = mvpGroup.findViewById(R.id.zan_num2);
            zanNums[2] = mvpGroup.findViewById(R.id.zan_num3);
            zanNums[3] = mvpGroup.findViewById(R.id.zan_num4);
            zanNums[4] = mvpGroup.findViewById(R.id.zan_num5);
            int mvpBg;
            int mvpFlagId;
            int mvpOthersBg;
            int pkResultHead;
            // Outcome rule shared with showPkResultTab and showSchoolPkResult: a win_pk_count of
            // -1 compares average_score, any other value compares win counts. For example, 3
            // against 2 wins, and -1 with averages 85.5 against 80 also wins. Equal values fall to
            // the last branch, which reuses the win flag and side-card art.
            if ((myPkResult.win_pk_count != -1 && myPkResult.win_pk_count > otherPkResult.win_pk_count) || (myPkResult.win_pk_count == -1 && myPkResult.average_score > otherPkResult.average_score)) {
                mvpBg = R.drawable.wx_mvp_center_win;
                mvpFlagId = R.drawable.wx_mvp_center_flag_win;
                mvpOthersBg = R.drawable.wx_mvp_others_win;
                pkResultHead = R.drawable.wx_pk_result_head_success;
            } else if ((myPkResult.win_pk_count != -1 && myPkResult.win_pk_count < otherPkResult.win_pk_count) || (myPkResult.win_pk_count == -1 && myPkResult.average_score < otherPkResult.average_score)) {
                mvpBg = R.drawable.wx_mvp_center_lose;
                mvpFlagId = R.drawable.wx_mvp_center_flag_lose;
                mvpOthersBg = R.drawable.wx_mvp_others_lose;
                pkResultHead = R.drawable.wx_pk_result_head_fail;
            } else {
                mvpBg = R.drawable.wx_mvp_center_draw;
                mvpFlagId = R.drawable.wx_mvp_center_flag_win;
                mvpOthersBg = R.drawable.wx_mvp_others_win;
                pkResultHead = R.drawable.wx_pk_result_head_success;
            }
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .dontAnimate();
            Glide.with(activity).load(mvpFlagId).apply(options).into(mvpFlag);
            RequestOptions headOptions = new RequestOptions()
                    .placeholder(R.drawable.wx_default_icon)
                    .error(R.drawable.wx_default_icon)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .circleCrop()
                    .dontAnimate();
            // Fills min(rank size, 5) slots. Slot 0 gets the centre card and the result head
            // background; other slots get the side card, and resource 0 clears their head
            // background.
            if (myPkResult.rank != null && !myPkResult.rank.isEmpty()) {
                for (int i = 0; i < myPkResult.rank.size() && i < 5; i ++) {
                    Glide.with(activity).load(i == 0 ? mvpBg : mvpOthersBg).apply(options).into(mvpBgs[i]);
                    mvpHeads[i].setBackgroundResource(i == 0 ? pkResultHead : 0);
                    Glide.with(this).load(myPkResult.rank.get(i).head_img).apply(headOptions).into(mvpHeads[i]);
                    mvpTitles[i].setText(myPkResult.rank.get(i).name);
                    mvpScores[i].setText(String.valueOf(myPkResult.rank.get(i).score));
                    long userId = myPkResult.rank.get(i).user_id;
                    // The room and the current user's room entry are used without null checks in
                    // this loop.
                    Room room = activity.getRoom();
                    Room.User roomUser = room.getUser(activity.welcome.id);
                    // The me tag's centre is pinned to the top-right corner of this head: its top
                    // and bottom both attach to the head's top, its left and right to the head's
                    // right. Its width scales from a 2052-wide design, 68 units on the centre slot
                    // and 56 elsewhere. For example, screen width 1920 gives 1920*68/2052 = 63 px.
                    // It stays at alpha 0 until the last slot animation ends.
                    if (activity.welcome.id == userId) {
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) meTag.getLayoutParams();
                        layoutParams.topToTop = mvpHeads[i].getId();
                        layoutParams.bottomToTop = mvpHeads[i].getId();
                        layoutParams.rightToRight = mvpHeads[i].getId();
                        layoutParams.leftToRight = mvpHeads[i].getId();
                        int meTagWidth = i == 0 ? 68 : 56;
                        layoutParams.width = activity.screenWidth * meTagWidth / 2052;
                        meTag.setLayoutParams(layoutParams);
                        meTag.setVisibility(View.VISIBLE);
                        meTag.setAlpha(0);
                        zanViews[i].setBackgroundResource(R.drawable.wx_pk_rank_my_favor);
                        // My own slot shows my praise count on the my-favor background and gets no
                        // click handler.
                        zanNums[i].setText(String.valueOf(roomUser.praise_count));
                    } else {
                        // Other members show their room praise count when they are found in the
                        // room. Their button is clickable only if the current user has not praised
                        // them yet and the host is a WangXiaoActivity.
                        Room.User user = room.getUser(userId);
                        if (user != null) {
                            zanNums[i].setText(String.valueOf(user.praise_count));
                        }
                        if (!roomUser.praise_list.contains(userId)) {
                            zanViews[i].setBackgroundResource(R.drawable.wx_pk_rank_favor_unpress);
                            if (activity instanceof WangXiaoActivity) {
                                final int index = i;
                                // A tap plays a sound, sends the praise, switches to the pressed
                                // background and disables the button, so each rendering allows at
                                // most one praise per member.
                                zanViews[index].setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        WangXiaoActivity activity = (WangXiaoActivity) KeHouFragment.this.activity;
                                        activity.playSoundOnce("07-点击按钮.mp3");
                                        activity.sendPraise(userId, KeHouFragment.this.activity.welcome.id);
                                        zanViews[index].setBackgroundResource(R.drawable.wx_pk_rank_favor);
                                        zanViews[index].setEnabled(false);
                                    }
                                });
                            }
                        } else {
                            zanViews[i].setBackgroundResource(R.drawable.wx_pk_rank_favor);
                            zanViews[i].setEnabled(false);
                        }
                    }
                }
            }
            // startMvpAnimation reads mvpBgs[0].getHeight(), which is 0 before layout. The 500 ms
            // delay lets the freshly inflated page lay out first.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startMvpAnimation();
                }
            }, 500);
        }
    }

    /**
     * Renders the school MVP page: the first-ranked member of each group with head, name, score
     * and room praise count. The cards then fade in after 500 ms.
     */
    private void showMvpSchool() {
        if (pkInfo != null && pkInfo.groups_results != null && !pkInfo.groups_results.isEmpty()) {
            pkMvpImage = mvpGroup.findViewById(R.id.iv_pk_mvp);
            leftTeamLayout = mvpGroup.findViewById(R.id.cl_left);
            rightTeamLayout = mvpGroup.findViewById(R.id.cl_right);
            leftHead = mvpGroup.findViewById(R.id.iv_left_head);
            rightHead = mvpGroup.findViewById(R.id.iv_right_head);
            leftTitle = mvpGroup.findViewById(R.id.left_title);
            rightTitle = mvpGroup.findViewById(R.id.right_title);
            leftName = mvpGroup.findViewById(R.id.tv_left_name);
            rightName = mvpGroup.findViewById(R.id.tv_right_name);
            leftScore = mvpGroup.findViewById(R.id.left_score);
            rightScore = mvpGroup.findViewById(R.id.right_score);
            zanNums[0] = mvpGroup.findViewById(R.id.tv_left_zan_num);
            zanNums[1] = mvpGroup.findViewById(R.id.tv_right_zan_num);
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.wx_default_icon)
                    .error(R.drawable.wx_default_icon)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .dontAnimate();
            // Used without a null check when looking up praise counts below.
            Room room = activity.getRoom();
            if (myPkResult != null && myPkResult.rank != null && !myPkResult.rank.isEmpty()) {
                PkResult.Rank myResult = myPkResult.rank.get(0);
                leftTitle.setText(myPkResult.name);
                // A null first entry returns at once, which skips the other group and the fade-in
                // post.
                if (myResult == null) return;
                Glide.with(this).load(myResult.head_img).apply(options).into(leftHead);
                leftName.setText(myResult.name);
                leftScore.setText(String.valueOf(myResult.score));
                Room.User user = room.getUser(myResult.user_id);
                if (user != null && zanNums[0] != null) {
                    zanNums[0].setText(String.valueOf(user.praise_count));
                }
            }
            if (otherPkResult != null && otherPkResult.rank != null && !otherPkResult.rank.isEmpty()) {
                PkResult.Rank otherResult = otherPkResult.rank.get(0);
                rightTitle.setText(otherPkResult.name);
                if (otherResult == null) return;
                Glide.with(this).load(otherResult.head_img).apply(options).into(rightHead);
                rightName.setText(otherResult.name);
                rightScore.setText(String.valueOf(otherResult.score));
                Room.User user = room.getUser(otherResult.user_id);
                if (user != null && zanNums[1] != null) {
                    zanNums[1].setText(String.valueOf(user.praise_count));
                }
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fadeInPkViews();
                }
            }, 500);
        }
    }

    /**
     * Renders the team PK result page in tab1Group once pkInfo is available. It sets the
     * score-title text, my score line, the outcome art and sound, and both groups' heads, names,
     * scores and first-ranked members. The entrance animation is queued for 500 ms later.
     */
    private void showPkResultTab() {
        if (pkInfo != null && pkInfo.groups_results != null && !pkInfo.groups_results.isEmpty()) {

            pkTitleImage = tab1Group.findViewById(R.id.pk_title);
            pkResultView = tab1Group.findViewById(R.id.pk_result);
            resultImg0 = tab1Group.findViewById(R.id.img0);
            resultImg1 = tab1Group.findViewById(R.id.img1);
            resultImg2 = tab1Group.findViewById(R.id.img2);
            resultImg3 = tab1Group.findViewById(R.id.img3);
            resultImg4 = tab1Group.findViewById(R.id.img4);
            resultImg5 = tab1Group.findViewById(R.id.img5);
            groupBg1 = tab1Group.findViewById(R.id.group_bg1);
            groupBg2 = tab1Group.findViewById(R.id.group_bg2);
            headImage1 = tab1Group.findViewById(R.id.group_head1);
            headImage2 = tab1Group.findViewById(R.id.group_head2);
            groupTitle1 = tab1Group.findViewById(R.id.group_title1);
            groupTitle2 = tab1Group.findViewById(R.id.group_title2);
            groupScoreTitle1 = tab1Group.findViewById(R.id.group_score_title1);
            groupScoreTitle2 = tab1Group.findViewById(R.id.group_score_title2);
            groupScore1 = tab1Group.findViewById(R.id.group_score1);
            groupScore2 = tab1Group.findViewById(R.id.group_score2);
            groupInfo1 = tab1Group.findViewById(R.id.group_info1);
            groupInfo2 = tab1Group.findViewById(R.id.group_info2);
            groupNumberOne1 = tab1Group.findViewById(R.id.group_number_one1);
            groupNumberOne2 = tab1Group.findViewById(R.id.group_number_one2);
            pkResultText = tab1Group.findViewById(R.id.pk_result_text);
            meTagGroup = tab1Group.findViewById(R.id.me_tag);

            // A win_pk_count of -1 selects the title text used for averages in both columns; any
            // other value selects the text used for win counts.
            if (myPkResult.win_pk_count != -1) {
                groupScoreTitle1.setText("胜利次数");
                groupScoreTitle2.setText("胜利次数");
            } else {
                groupScoreTitle1.setText("平均分");
                groupScoreTitle2.setText("平均分");
            }
            // Instructors see "--" placeholders in the result line, and the result view is hidden.
            // Others see their score and their rank within the group.
            if (isInstructor) {
                pkResultText.setText(LessonHelper.format("我的%s：--        组内排名：--", scoreLabel));
                pkResultView.setVisibility(View.INVISIBLE);
            } else {
                pkResultText.setText(LessonHelper.format("我的%s：%d        组内排名：%d", scoreLabel, pkInfo.my_score, pkInfo.my_rank_in_group));
            }
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .dontAnimate();
            // Bundled drawables skip the disk cache.
            Glide.with(activity).load(R.drawable.wx_pk_result_title).apply(options).into(pkTitleImage);
            // Same outcome rule as showMvpTeams. Each branch picks its sound, six decoration
            // images, two side cards and two head backgrounds, and images 3 and 4 use the draw art
            // in every branch.
            if ((myPkResult.win_pk_count != -1 && myPkResult.win_pk_count > otherPkResult.win_pk_count)
                    || (myPkResult.win_pk_count == -1 && myPkResult.average_score > otherPkResult.average_score)) {
                activity.playSoundOnce("5.PK结果赢.mp3");
                Glide.with(activity).load(R.drawable.wx_pk_result_success_img_0).apply(options).into(resultImg0);
                Glide.with(activity).load(R.drawable.wx_pk_result_success_img_1).apply(options).into(resultImg1);
                Glide.with(activity).load(R.drawable.wx_pk_result_success_img_2).apply(options).into(resultImg2);
                Glide.with(activity).load(R.drawable.wx_pk_result_draw_img_3).apply(options).into(resultImg3);
                Glide.with(activity).load(R.drawable.wx_pk_result_draw_img_4).apply(options).into(resultImg4);
                Glide.with(activity).load(R.drawable.wx_pk_result_success_img_5).apply(options).into(resultImg5);
                Glide.with(activity).load(R.drawable.wx_pk_result_left_success).apply(options).into(groupBg1);
                Glide.with(activity).load(R.drawable.wx_pk_result_right_fail).apply(options).into(groupBg2);
                headImage1.setBackgroundResource(R.drawable.wx_pk_result_head_success);
                headImage2.setBackgroundResource(R.drawable.wx_pk_result_head_fail);
            } else if ((myPkResult.win_pk_count != -1 && myPkResult.win_pk_count < otherPkResult.win_pk_count)
                    || (myPkResult.win_pk_count == -1 && myPkResult.average_score < otherPkResult.average_score)) {
                activity.playSoundOnce("5.PK结果输.mp3");
                Glide.with(activity).load(R.drawable.wx_pk_result_lose_img_0).apply(options).into(resultImg0);
                Glide.with(activity).load(R.drawable.wx_pk_result_lose_img_1).apply(options).into(resultImg1);
                Glide.with(activity).load(R.drawable.wx_pk_result_lose_img_2).apply(options).into(resultImg2);
                Glide.with(activity).load(R.drawable.wx_pk_result_draw_img_3).apply(options).into(resultImg3);
                Glide.with(activity).load(R.drawable.wx_pk_result_draw_img_4).apply(options).into(resultImg4);
                Glide.with(activity).load(R.drawable.wx_pk_result_lose_img_5).apply(options).into(resultImg5);
                Glide.with(activity).load(R.drawable.wx_pk_result_left_fail).apply(options).into(groupBg1);
                Glide.with(activity).load(R.drawable.wx_pk_result_right_success).apply(options).into(groupBg2);
                headImage1.setBackgroundResource(R.drawable.wx_pk_result_head_fail);
                headImage2.setBackgroundResource(R.drawable.wx_pk_result_head_success);
            } else {
                activity.playSoundOnce("5.PK结果平.mp3");
                Glide.with(activity).load(R.drawable.wx_pk_result_draw_img_0).apply(options).into(resultImg0);
                Glide.with(activity).load(R.drawable.wx_pk_result_draw_img_1).apply(options).into(resultImg1);
                Glide.with(activity).load(R.drawable.wx_pk_result_draw_img_2).apply(options).into(resultImg2);
                Glide.with(activity).load(R.drawable.wx_pk_result_draw_img_3).apply(options).into(resultImg3);
                Glide.with(activity).load(R.drawable.wx_pk_result_draw_img_4).apply(options).into(resultImg4);
                Glide.with(activity).load(R.drawable.wx_pk_result_draw_img_5).apply(options).into(resultImg5);
                Glide.with(activity).load(R.drawable.wx_pk_result_left_success).apply(options).into(groupBg1);
                Glide.with(activity).load(R.drawable.wx_pk_result_right_success).apply(options).into(groupBg2);
                headImage1.setBackgroundResource(R.drawable.wx_pk_result_head_success);
                headImage2.setBackgroundResource(R.drawable.wx_pk_result_head_success);
            }
            // Posted before the heads load below. Both run on the main thread, so the animation
            // starts only after this method has returned.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playPkResultAnimation();
                }
            }, 500);

            // Reassigned for member heads: circular, with the default icon as both placeholder and
            // error image.
            options = new RequestOptions()
                    .placeholder(R.drawable.wx_default_icon)
                    .error(R.drawable.wx_default_icon)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .circleCrop()
                    .dontAnimate();
            Glide.with(this).load(myPkResult.img).apply(options).into(headImage1);
            groupTitle1.setText(myPkResult.name);
            // Win counts get a trailing character; averages are shown as a plain number.
            if (myPkResult.win_pk_count != -1) {
                groupScore1.setText(myPkResult.win_pk_count + "胜");
            } else {
                groupScore1.setText(String.valueOf(myPkResult.average_score));
            }
            // The info line names each group's first-ranked member and stays unchanged when rank
            // is null or empty.
            if (myPkResult.rank != null && !myPkResult.rank.isEmpty()) {
                groupInfo1.setText(myPkResult.rank.get(0).name);
            }

            Glide.with(this).load(otherPkResult.img).apply(options).into(headImage2);
            groupTitle2.setText(otherPkResult.name);
            if (otherPkResult.win_pk_count != -1) {
                groupScore2.setText(otherPkResult.win_pk_count + "胜");
            } else {
                groupScore2.setText(String.valueOf(otherPkResult.average_score));
            }
            if (otherPkResult.rank != null && !otherPkResult.rank.isEmpty()) {
                groupInfo2.setText(otherPkResult.rank.get(0).name);
            }
        }
    }

    /**
     * Renders the PK ranking page once pkInfo is available: both group headers, a my-rank row, and
     * one RankAdapter per group. Both lists and every tab view become non-focusable here.
     */
    private void showPkRankTab() {
        if (pkInfo != null && pkInfo.groups_results != null && !pkInfo.groups_results.isEmpty()) {
            ImageView groupHead1 = tab2Group.findViewById(R.id.group1_head);
            TextView groupTitle1 = tab2Group.findViewById(R.id.group1_title);
            RecyclerView pkRankList1 = tab2Group.findViewById(R.id.wx_ke_hou_pk_list1);
            danmuView = tab2Group.findViewById(R.id.danmuView);

            ImageView groupHead2 = tab2Group.findViewById(R.id.group2_head);
            TextView groupTitle2 = tab2Group.findViewById(R.id.group2_title);
            RecyclerView pkRankList2 = tab2Group.findViewById(R.id.wx_ke_hou_pk_list2);
            ConstraintLayout myRankTitleLayout = tab2Group.findViewById(R.id.pk_rank_title);
            pkRankList1.setFocusable(false);
            pkRankList1.setFocusableInTouchMode(false);
            pkRankList2.setFocusable(false);
            pkRankList2.setFocusableInTouchMode(false);
            if (tabs != null && tabs.length > 0) {
                for (AppCompatCheckedTextView tab : tabs) {
                    if (tab != null) {
                        tab.setFocusable(false);
                        tab.setFocusableInTouchMode(false);
                    }
                }
            }
            RequestOptions options1 = new RequestOptions()
                    .placeholder(R.drawable.wx_default_icon)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .circleCrop()
                    .dontAnimate();
            Glide.with(activity).load(myPkResult.img).apply(options1).into(groupHead1);
            Glide.with(activity).load(otherPkResult.img).apply(options1).into(groupHead2);
            groupTitle1.setText(myPkResult.name);
            groupTitle2.setText(otherPkResult.name);

            // Adapters are created once per inflated page. setupNavigation inflates a new
            // tab2Group on each visit, so a revisit builds them again, while a second call on the
            // same page leaves them untouched.
            if (pkRankList1.getAdapter() == null) {
                // The my-rank row appears only with PK enabled and when the current user is found
                // in my group's ranking. The user's room entry is used unchecked for the praise
                // count.
                if (activity.config.isPkEnabled()) {
                    PkResult.Rank myrank = findRank(myPkResult.rank, activity.welcome.id);
                    Room.User user = activity.getRoom().getUser(activity.welcome.id);
                    if (myrank != null) {
                        myRankTitleLayout.setVisibility(View.VISIBLE);
                        ImageView headerView = tab2Group.findViewById(R.id.wx_ke_hou_rank_item_header);
                        LabelView nameView = tab2Group.findViewById(R.id.wx_ke_hou_rank_item_name);
                        LabelView scoreView = tab2Group.findViewById(R.id.wx_ke_hou_rank_item_socre);
                        View itemFrame = tab2Group.findViewById(R.id.wx_rank_item_frame);
                        ImageView headerBg = tab2Group.findViewById(R.id.wx_ke_hou_rank_item_header_bg);
                        ImageView favorButton = tab2Group.findViewById(R.id.wx_ke_hou_item_favor);
                        favorCountView = tab2Group.findViewById(R.id.wx_ke_hou_rank_favor_count);
                        favorCountView.setText(String.valueOf(user.praise_count));
                        itemFrame.setBackgroundResource(R.drawable.wx_rank_bg);
                        nameView.setTextColor(ContextCompat.getColor(activity, android.R.color.white));
                        scoreView.setTextColor(ContextCompat.getColor(activity, android.R.color.white));
                        headerBg.setBackgroundResource(R.drawable.wx_pk_rank_header_me);
                        nameView.setText("我");
                        nameView.setText(getString(R.string.wx_me));
                        favorButton.setVisibility(View.GONE);
                        options1 = new RequestOptions()
                                .placeholder(R.drawable.wx_default_icon)
                                .error(R.drawable.wx_default_icon)
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .dontAnimate();
                        Glide.with(activity).load(myrank.head_img).apply(options1).into(headerView);
                        // The score followed by the suffix chosen in initData.
                        scoreView.setText(myrank.score + scoreSuffix);
                    }
                }
                leftRankAdapter = new RankAdapter(activity, myPkResult.rank, true);
                pkRankList1.setAdapter(leftRankAdapter);
            }
            if (pkRankList1.getLayoutManager() == null) {
                pkRankList1.setLayoutManager(new FocusFixedLinearLayoutManager(activity));
            }
            if (pkRankList2.getAdapter() == null) {
                rightRankAdapter = new RankAdapter(activity, otherPkResult.rank, false);
                pkRankList2.setAdapter(rightRankAdapter);
            }
            if (pkRankList2.getLayoutManager() == null) {
                pkRankList2.setLayoutManager(new FocusFixedLinearLayoutManager(activity));
            }
        }

    }

    /**
     * Loads the survey into contentFrame2 in mode 2, using the survey URL parameter. Each call
     * creates a fresh SurveyFragment, and the replace removes the previous one.
     */
    private void showSurveyTab() {
        String data = activity.getUrlParams().get("survey");
        surveyFragment = new SurveyFragment();
        surveyFragment.setMode(2);
        surveyFragment.setData(data);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.content_frame2, surveyFragment)
                .commitAllowingStateLoss();
    }

    /**
     * Renders the school PK result page in tab1Group: winResult, both head grids with rank covers,
     * and group titles and scores. The panels fade in after 500 ms, and the win icon follows when
     * the fade ends.
     */
    private void showSchoolPkResult() {
        if (pkInfo != null && pkInfo.groups_results != null && !pkInfo.groups_results.isEmpty()) {
            leftLayout = tab1Group.findViewById(R.id.cl_left);
            rightLayout = tab1Group.findViewById(R.id.cl_right);
            leftGroupTitle = tab1Group.findViewById(R.id.left_title);
            rightGroupTitle = tab1Group.findViewById(R.id.right_title);
            leftAverageScore = tab1Group.findViewById(R.id.left_average_score);
            rightAverageScore = tab1Group.findViewById(R.id.right_average_score);
            leftGrid = tab1Group.findViewById(R.id.left_user_list);
            rightGrid = tab1Group.findViewById(R.id.right_user_list);
            rightWinIcon = tab1Group.findViewById(R.id.iv_right_win_icon);
            leftWinIcon = tab1Group.findViewById(R.id.iv_left_win_icon);
            pkTitleImage = tab1Group.findViewById(R.id.iv_pk_result);
            pkResultView = tab1Group.findViewById(R.id.iv_vs_icon);
            headImage1 = tab1Group.findViewById(R.id.iv_left_head);
            headImage2 = tab1Group.findViewById(R.id.iv_right_head);
            activity.playSoundOnce("5.PK结果赢.mp3");

            // Same outcome rule as showMvpTeams, stored as 1 or 2 for showPkResultViews.
            if ((myPkResult.win_pk_count != -1 && myPkResult.win_pk_count > otherPkResult.win_pk_count)
                    || (myPkResult.win_pk_count == -1 && myPkResult.average_score > otherPkResult.average_score)) {
                winResult = 1;
            } else if ((myPkResult.win_pk_count != -1 && myPkResult.win_pk_count < otherPkResult.win_pk_count)
                    || (myPkResult.win_pk_count == -1 && myPkResult.average_score < otherPkResult.average_score)) {
                winResult = 2;
            }

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showPkResultViews();
                }
            },500);

            Room room = activity.getRoom();
            final RequestOptions options1 = new RequestOptions()
                    .placeholder(R.drawable.wx_default_icon)
                    .error(R.drawable.wx_default_icon)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .circleCrop()
                    .dontAnimate();
            Glide.with(this).load(myPkResult.img).apply(options1).into(headImage1);
            leftGroupTitle.setText(myPkResult.name);
            // Shows the win count or the average as a plain number.
            if (myPkResult.win_pk_count != -1) {
                leftAverageScore.setText(String.valueOf(myPkResult.win_pk_count));
            } else {
                leftAverageScore.setText(String.valueOf(myPkResult.average_score));
            }
            List<PkResult.Rank> rankList = myPkResult.rank;
            Drawable defaultImgDrawable = ContextCompat.getDrawable(activity, R.drawable.wx_default_icon);
            // The left grid needs a non-null room and skips ranks beyond leftGrid.getSize().
            if (rankList != null && !rankList.isEmpty() && room != null) {
                for (int i = 0; i < rankList.size(); i ++) {
                    if (i < leftGrid.getSize()) {
                        PkResult.Rank rank = rankList.get(i);
                        final int position = i;
                        // Heads load asynchronously. position is captured per iteration, so each
                        // callback fills its own cell; the default icon stands in until then and
                        // on failure.
                        ImageLoader.loadDrawable(activity, rank.head_img, defaultImgDrawable, defaultImgDrawable, false, 1,
                                new ImageLoader.DrawableCallback() {
                                    @Override
                                    public void onResourceReady(Drawable drawable) {
                                        leftGrid.setDefaultDrawable(position, drawable);
                                    }
                                });
                        // Positions 0 to 2 get RANK_ICONS. Later positions get a label drawable
                        // with the 1-based position when PK is enabled (index 3 shows "4"), or a
                        // stroke cover otherwise. startStripe runs for every filled cell.
                        if (i < RANK_ICONS.length) {
                            leftGrid.setCoverResource(i, RANK_ICONS[i]);
                            leftGrid.startStripe(i);
                        } else {
                            if (activity.config.isPkEnabled()) {
                                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.wx_rank_else);
                                LabelDrawable drawable = new LabelDrawable(getResources(), bitmap);
                                drawable.setText(String.valueOf(i + 1));
                                leftGrid.setCoverDrawable(i, drawable);
                            } else {
                                leftGrid.setCoverResource(i, R.drawable.wx_fenzu_header_stroke);
                            }
                            leftGrid.startStripe(i);
                        }
                    }
                }
            }
            leftGrid.setVisibility(View.VISIBLE);
            Glide.with(this).load(otherPkResult.img).apply(options1).into(headImage2);
            rightGroupTitle.setText(otherPkResult.name);
            if (otherPkResult.win_pk_count != -1) {
                rightAverageScore.setText(String.valueOf(otherPkResult.win_pk_count));
            } else {
                rightAverageScore.setText(String.valueOf(otherPkResult.average_score));
            }
            List<PkResult.Rank> otherRankList = otherPkResult.rank;
            if (otherRankList != null && !otherRankList.isEmpty() && room != null) {
                for (int i = 0; i < otherRankList.size(); i++) {
                    PkResult.Rank rank = otherRankList.get(i);
                    final int position = i;
                    ImageLoader.loadDrawable(activity, rank.head_img, defaultImgDrawable, defaultImgDrawable, false, 1,
                            new ImageLoader.DrawableCallback() {
                                @Override
                                public void onResourceReady(Drawable drawable) {
                                    rightGrid.setDefaultDrawable(position, drawable);
                                }
                            });
                    if (i < RANK_ICONS.length) {
                        rightGrid.setCoverResource(i, RANK_ICONS[i]);
                        rightGrid.startStripe(i);
                    } else {
                        if (activity.config.isPkEnabled()) {
                            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.wx_rank_else);
                            LabelDrawable drawable = new LabelDrawable(getResources(), bitmap);
                            drawable.setText(String.valueOf(i + 1));
                            rightGrid.setCoverDrawable(i, drawable);
                        } else {
                            rightGrid.setCoverResource(i, R.drawable.wx_fenzu_header_stroke);
                        }
                        rightGrid.startStripe(i);
                    }
                }
            }
            rightGrid.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Chooses the score wording and starts the medal fetch so the data is ready for tab 4. It then
     * either starts the guided run or opens tab 0.
     */
    protected void initData() {
        // A missing WangXiaoActivity keeps the default wording. Any stage max version other than 2
        // switches both strings.
        if (getWxActivity() != null && getWxActivity().getStageMaxVersion() != 2) {
            scoreLabel = "得分";
            scoreSuffix = "分";
        }
        loadMedalInfo();
        // Bit 1 of featureFlags is the same bit that shows btnPk in initView. With it set and
        // autoStart false, action 1 opens after 500 ms; otherwise tab 0 is selected at once.
        boolean mPkEnabled = (activity.config.featureFlags() & 1) == 1;
        if (mPkEnabled && !autoStart) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setupNavigation(1, false);
                }
            }, 500);
        } else {
            selectTab(0);
        }
    }

    /**
     * Binds the five tabs and sets their visibility and focusability from tabCounts. It routes tab
     * clicks and tab focus to selectTab, and the three guided-page buttons to setupNavigation.
     */
    protected void initView(View view) {
        tabs[0] = view.findViewById(R.id.tab1_bg);
        tabs[1] = view.findViewById(R.id.tab2_bg);
        tabs[2] = view.findViewById(R.id.tab3_bg);
        tabs[3] = view.findViewById(R.id.tab4_bg);
        tabs[4] = view.findViewById(R.id.tab5_bg);
        // Read at indexes 0 to 4, so it must hold at least five entries.
        int[] tabCounts = activity.config.tabCounts();
        for (int i = 0; i < tabs.length; i++) {
            if (tabCounts[i] > 0) {
                tabs[i].setVisibility(View.VISIBLE);
                tabs[i].setFocusable(true);
                tabs[i].setFocusable(true);
                tabs[i].setFocusableInTouchMode(true);
            } else {
                tabs[i].setVisibility(View.GONE);
                tabs[i].setFocusable(false);
                tabs[i].setFocusableInTouchMode(false);
            }
        }
        // Each tab's click stream is mapped to its index and the five streams are merged.
        // throttleFirst passes the first click in each second and drops the rest, so a double tap
        // switches only once.
        Observable<Integer>[] observables = new Observable[5];
        for (int i = 0; i < 5; i++) {
            final int position = i;
            observables[i] = RxView.clicks(tabs[i]).map(new Function<Object, Integer>() {
                @Override
                public Integer apply(Object o) throws Exception {
                    return position;
                }
            });
            tabs[i].setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Focus alone also switches tabs, but only while ClassmatesFragment.focusIndex is 0.
                    if (hasFocus && ClassmatesFragment.focusIndex == 0) {
                        selectTab(position);
                    }
                }
            });
        }
        Observable<Integer> allClicks = observables[0].mergeWith(observables[1]).mergeWith(observables[2]).mergeWith(observables[3]).mergeWith(observables[4]);
        allClicks.throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer position) throws Exception {
                        selectTab(position);
                    }
                });

        View btnPk = view.findViewById(R.id.btn_pk);
        View btnRank = view.findViewById(R.id.btn_rank);
        View btnFeedback = view.findViewById(R.id.btn_feedback);
        // Bits 1, 2 and 4 of featureFlags control the PK, ranking and feedback buttons. A cleared
        // bit both disables the button and removes it from the layout.
        if ((activity.config.featureFlags() & 1) != 0) {
            btnPk.setEnabled(true);
            btnPk.setVisibility(View.VISIBLE);
        } else {
            btnPk.setEnabled(false);
            btnPk.setVisibility(View.GONE);
        }

        if ((activity.config.featureFlags() & 2) != 0) {
            btnRank.setEnabled(true);
            btnRank.setVisibility(View.VISIBLE);
        } else {
            btnRank.setEnabled(false);
            btnRank.setVisibility(View.GONE);
        }

        if ((activity.config.featureFlags() & 4) != 0) {
            btnFeedback.setEnabled(true);
            btnFeedback.setVisibility(View.VISIBLE);
        } else {
            btnFeedback.setEnabled(false);
            btnFeedback.setVisibility(View.GONE);
        }

        // The buttons map to actions 1, 2 and 5. Only action 5 is passed isLast true, so its close
        // button returns straight to the tabs, while the other two continue the guided chain.
        Observable<Integer> btnPkObs = RxView.clicks(btnPk).map(new Function<Object, Integer>() {
            @Override
            public Integer apply(Object o) throws Exception {
                return 1;
            }
        });
        Observable<Integer> btnRankObs = RxView.clicks(btnRank).map(new Function<Object, Integer>() {
            @Override
            public Integer apply(Object o) throws Exception {
                return 2;
            }
        });
        Observable<Integer> btnFeedbackObs = RxView.clicks(btnFeedback).map(new Function<Object, Integer>() {
            @Override
            public Integer apply(Object o) throws Exception {
                return 5;
            }
        });
        btnPkObs.mergeWith(btnRankObs).mergeWith(btnFeedbackObs).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer position) throws Exception {
                        setupNavigation(position, position == 5);
                    }
                });
    }

    /**
     * Creates the API service and sets isInstructor from the room's entry for the current user.
     * Without a room or an entry, the value stays false.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiService = WangxiaoApiFactory.create();
        Room room = null;
        if (activity.getRoom() != null) {
            room = activity.getRoom();
            Room.User user = room.getUser(activity.welcome.id);
            isInstructor = false;
            if (user != null) {
                isInstructor = user.isInstructor();
            }
        }
    }

    /**
     * Inflates the root layout without attaching it; onViewCreated binds its views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wx_ke_hou, container, false);
    }

    // 1: step the score progress bar, 2: play a sound, 111: hide the explanation text
    @Override
    public boolean handleMessage(Message message) {
        // Message 1 advances the progress bar one step toward progressTarget and re-sends itself
        // with the new value until the target is reached. A null bar, meaning the score tab was
        // never built, ends the loop.
        if (message.what == 1) {
            if (scoreProgress == null) return true;
            int progress = (int) message.obj;
            if (progress < progressTarget) {
                // Each 10-percent band is 78 units. Until the current band reaches the target's
                // band, each band goes: a jump of 30, three steps of 6, then another 30. For
                // example, 0→30→36→42→48→78, then 78→108→114→120→126→156. Inside the last band, or
                // when the target is below 78, the step is 2 for an even target and 1 for an odd
                // one. For target 657, the bands end at 624 and then 33 single steps reach 657.
                int rank2 = progressTarget / 78;
                int rank1 = progress / 78;

                if (rank2 == 0 || rank1 >= rank2) {
                    if (progressTarget % 2 == 0) {
                        progress += 2;
                    } else {
                        progress += 1;
                    }
                } else if ((progress-rank1*30) % 48 == 0) {
                    progress += 30;
                } else {
                    progress += 6;
                }
                scoreProgress.setProgress(progress);
                // Sent without delay, so each next step waits only for the message queue.
                handler.sendMessage(Message.obtain(handler, 1, progress));
            }
            return true;
        } else if (message.what == 2) {
            String key = (String) message.obj;
            activity.playSoundOnce(key);
            return true;
        } else if (message.what == 111) {
            hideToastText();
            return true;
        }
        return super.handleMessage(message);
    }

    /**
     * Clears every pending handler message and posted runnable first, so no progress step, queued
     * sound or animation post runs on a destroyed fragment. It then disposes each live
     * subscription.
     */
    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        if (medalDisposable != null && !medalDisposable.isDisposed()) {
            medalDisposable.dispose();
        }
        if (pkInfoDisposable != null && !pkInfoDisposable.isDisposed()) {
            pkInfoDisposable.dispose();
        }

        if (classScoreDisposable != null && !classScoreDisposable.isDisposed()) {
            classScoreDisposable.dispose();
        }

        if (exerciseReviewDisposable != null && !exerciseReviewDisposable.isDisposed()) {
            exerciseReviewDisposable.dispose();
        }

        if (nextLessonDisposable != null && !nextLessonDisposable.isDisposed()) {
            nextLessonDisposable.dispose();
        }
        if (zuoyeDisposable != null && !zuoyeDisposable.isDisposed()) {
            zuoyeDisposable.dispose();
        }

    }

    /**
     * Turns focusability of the tabs, the close button, and the PK and ranking buttons on or off
     * as the event says.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKehouTabFocus(KeHouTabFocusEvent event) {
        setTabsFocusable(event.isEnable);
    }
    /**
     * Applies a praise to the room model and refreshes every praise display on screen. The
     * sender's praise_list gains the target only once, while the target's count rises by one per
     * event, so a repeated event raises the count again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetFavorEvent(FavorEvent event) {
        if (activity == null) {
            LogUtil.w("onGetFavorEvent中activity为空");
            return;
        }
        Room room = activity.getRoom();
        if (room == null) {
            LogUtil.w("onGetFavorEvent中roomData为空");
            return;
        }
        Room.User from = room.getUser(event.from_user_id);
        Room.User to = room.getUser(event.target_user_id);
        if (from != null) {
            if (from.praise_list != null && !from.praise_list.contains(event.target_user_id)) {
                from.praise_list.add(event.target_user_id);
            }
        }
        if (to != null) {
            to.praise_count ++;
        }
        // Only a praise aimed at the current user reaches the danmu view and the my-rank count.
        if (event.target_user_id == activity.welcome.id) {
            if (danmuView != null && from != null) {
                danmuView.addUser(from);
            }
            if (favorCountView != null && to != null) {
                favorCountView.setText(String.valueOf(to.praise_count));
            }
        }
        if (leftRankAdapter != null) {
            leftRankAdapter.refreshUser(event.target_user_id);
            rightRankAdapter.refreshUser(event.target_user_id);
        }

        // School pages show the first-ranked member of each group in slots 0 and 1. Team pages
        // show up to the first five of my group in matching slots.
        if (activity.config.isSchool()) {
            if (myPkResult != null && myPkResult.rank != null && !myPkResult.rank.isEmpty()) {
                PkResult.Rank myResult = myPkResult.rank.get(0);
                if (myResult != null && zanNums.length > 0 && zanNums[0] != null) {
                    Room.User user = room.getUser(myResult.user_id);
                    if (user != null && zanNums[0] != null) {
                        zanNums[0].setText(String.valueOf(user.praise_count));
                    }
                }
            }
            if (otherPkResult != null && otherPkResult.rank != null && !otherPkResult.rank.isEmpty()) {
                PkResult.Rank rightResult = otherPkResult.rank.get(0);
                if (rightResult != null && zanNums.length > 0 && zanNums[1] != null) {
                    Room.User user = room.getUser(rightResult.user_id);
                    if (user != null && zanNums[1] != null) {
                        zanNums[1].setText(String.valueOf(user.praise_count));
                    }
                }
            }
        } else {
            if (myPkResult != null && myPkResult.rank != null) {
                for (int i = 0; (i < myPkResult.rank.size() && i < zanNums.length); i++) {
                    PkResult.Rank result = myPkResult.rank.get(i);
                    if (result != null) {
                        Room.User user = room.getUser(result.user_id);
                        if (user != null && zanNums[i] != null) {
                            zanNums[i].setText(String.valueOf(user.praise_count));
                        }
                    }
                }
            }
        }
    }
    /**
     * Removes the collected medal from the pending list, matched by equals, and hides the award
     * button once none remain.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMedalGot(MedalQueryInfo.MedalMsg medalMsg) {
        LogUtil.d("onMedalGot: " + medalInfo);
        if (medalInfo != null && medalInfo.medal_msg != null) {
            if (medalInfo.medal_msg.contains(medalMsg)) {
                medalInfo.medal_msg.remove(medalMsg);
            }
            if (medalInfo.medal_msg.size() == 0) {
                if (awardButton != null) {
                    awardButton.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Binds the frames and close button and loads the background. A tap on the root view ends the
     * lesson, at most once per second. initView runs before initData because initData may call
     * selectTab, which reads the tabs array that initView fills.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentFrame = view.findViewById(R.id.content_frame);
        contentFrame2 = view.findViewById(R.id.content_frame2);
        tabLayout = view.findViewById(R.id.tab_layout);
        tabLayout2 = view.findViewById(R.id.tab_layout2);
        closeButton = view.findViewById(R.id.btn_close);
        ImageView contentBg = view.findViewById(R.id.content_bg);
        Glide.with(activity).load(R.drawable.wx_ke_hou_bg).into(contentBg);
        Observable<Object> viewClicks = RxView.clicks(view);

        viewClicks.throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        activity.onLessonEnd();
                    }
                });
        initView(view);
        initData();
    }

    /**
     * Forwards the play state to the exercise review fragment, if one was created.
     */
    @Override
    public void playStateChange(boolean playing, int lastState) {
        super.playStateChange(playing, lastState);
        if (exerciseFragment != null) {
            exerciseFragment.playStateChange(playing, lastState);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScreenModeChanged(ScreenChangedEvent event) {
    }

    /**
     * Plays the team MVP entrance once per render, with all animators timed from one start. The
     * centre card drops in 0–800 ms and the flag grows 300–900 ms. The centre head and labels fade
     * in 700–1100 ms while mvpText shrinks from 2x over 700–1300 ms. Slots 1 and 2 shrink from
     * 1.3x while fading in over 1200–1700 ms, slots 3 and 4 do the same over 1700–2200 ms, and
     * then the me tag appears.
     */
    private void startMvpAnimation() {
        if (!mvpStarted) {
            mvpStarted = true;
            AnimatorSet animatorSet = new AnimatorSet();
            // The card starts half its height (integer division) above its place at 80% height.
            // The overshoot interpolator carries it slightly past the end before it settles.
            mvpBgs[0].setTranslationY(-mvpBgs[0].getHeight()/2);
            mvpBgs[0].setScaleY(0.8f);
            mvpBgs[0].setVisibility(View.VISIBLE);
            ObjectAnimator anim0 = ObjectAnimator.ofPropertyValuesHolder(mvpBgs[0],
                    PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f)
            );
            anim0.setInterpolator(new OvershootInterpolator());
            anim0.setDuration(800);

            mvpFlag.setScaleY(0.4f);
            // With the pivot at the top-left, the flag grows downward from its top edge.
            mvpFlag.setPivotX(0);
            mvpFlag.setPivotY(0);
            ObjectAnimator animator2 = ObjectAnimator.ofPropertyValuesHolder(mvpFlag, PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f));
            animator2.setInterpolator(new OvershootInterpolator());
            animator2.setStartDelay(300);
            animator2.setDuration(600);
            animator2.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mvpFlag.setVisibility(View.VISIBLE);
                }
            });

            mvpHeads[0].setAlpha(0f);
            mvpTitles[0].setAlpha(0f);
            mvpScores[0].setAlpha(0f);
            zanViews[0].setAlpha(0f);
            zanNums[0].setAlpha(0f);
            // Only the head's alpha is animated as a property. The update listener copies the same
            // value to the title, score and praise views so they fade in step.
            ObjectAnimator animatorFadeIn = ObjectAnimator.ofPropertyValuesHolder(mvpHeads[0],
                    PropertyValuesHolder.ofFloat(View.ALPHA, 1f)
            );
            animatorFadeIn.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mvpHeads[0].setVisibility(View.VISIBLE);
                    mvpTitles[0].setVisibility(View.VISIBLE);
                    mvpScores[0].setVisibility(View.VISIBLE);
                    zanViews[0].setVisibility(View.VISIBLE);
                    zanNums[0].setVisibility(View.VISIBLE);
                }
            });
            animatorFadeIn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float)animation.getAnimatedValue();
                    mvpTitles[0].setAlpha(value);
                    mvpScores[0].setAlpha(value);
                    zanViews[0].setAlpha(value);
                    zanNums[0].setAlpha(value);
                }
            });
            animatorFadeIn.setStartDelay(700);
            animatorFadeIn.setDuration(400);

            setViewScale(mvpText, 2f);
            ObjectAnimator animText = ObjectAnimator.ofPropertyValuesHolder(mvpText,
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1f),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f)
            );
            animText.setStartDelay(700);
            animText.setDuration(600);
            animText.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mvpText.setVisibility(View.VISIBLE);
                }
            });

            setViewScale(mvpBgs[1], 1.3f);
            mvpHeads[1].setAlpha(0);
            mvpTitles[1].setAlpha(0f);
            mvpScores[1].setAlpha(0f);
            zanViews[1].setAlpha(0f);
            zanNums[1].setAlpha(0f);

            setViewScale(mvpBgs[2], 1.3f);
            mvpHeads[2].setAlpha(0);
            mvpTitles[2].setAlpha(0f);
            mvpScores[2].setAlpha(0f);
            zanViews[2].setAlpha(0f);
            zanNums[2].setAlpha(0f);

            ObjectAnimator anim1 = ObjectAnimator.ofPropertyValuesHolder(mvpBgs[1],
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1f),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f)
            );
            anim1.setStartDelay(1200);
            anim1.setDuration(500);
            anim1.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mvpBgs[1].setVisibility(View.VISIBLE);
                    mvpHeads[1].setVisibility(View.VISIBLE);
                    mvpTitles[1].setVisibility(View.VISIBLE);
                    mvpScores[1].setVisibility(View.VISIBLE);
                    zanViews[1].setVisibility(View.VISIBLE);
                    zanNums[1].setVisibility(View.VISIBLE);

                    mvpBgs[2].setVisibility(View.VISIBLE);
                    mvpHeads[2].setVisibility(View.VISIBLE);
                    mvpTitles[2].setVisibility(View.VISIBLE);
                    mvpScores[2].setVisibility(View.VISIBLE);
                    zanViews[2].setVisibility(View.VISIBLE);
                    zanNums[2].setVisibility(View.VISIBLE);
                }
            });
            anim1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float)animation.getAnimatedValue();
                    // getAnimatedValue returns the first holder's value, SCALE_X, which runs from
                    // 1.3 to 1. The formula (value - 1.3) / (1 - 1.3) maps that to alpha: 1.3
                    // gives 0, 1.15 gives 0.5 and 1.0 gives 1.
                    float alpha = (value - 1.3f) / (1f - 1.3f);
                    mvpHeads[1].setAlpha(alpha);
                    mvpTitles[1].setAlpha(alpha);
                    mvpScores[1].setAlpha(alpha);
                    zanViews[1].setAlpha(alpha);
                    zanNums[1].setAlpha(alpha);

                    // Slot 2's card has no animator of its own; slot 1's updates scale it, so both
                    // side cards shrink together. Slot 4 follows slot 3 the same way.
                    setViewScale(mvpBgs[2], value);
                    mvpHeads[2].setAlpha(alpha);
                    mvpTitles[2].setAlpha(alpha);
                    mvpScores[2].setAlpha(alpha);
                    zanViews[2].setAlpha(alpha);
                    zanNums[2].setAlpha(alpha);
                }
            });

            setViewScale(mvpBgs[3], 1.3f);
            mvpHeads[3].setAlpha(0f);
            mvpTitles[3].setAlpha(0f);
            mvpScores[3].setAlpha(0f);
            zanViews[3].setAlpha(0f);
            zanNums[3].setAlpha(0f);

            setViewScale(mvpBgs[4], 1.3f);
            mvpHeads[4].setAlpha(0f);
            mvpTitles[4].setAlpha(0f);
            mvpScores[4].setAlpha(0f);
            zanViews[4].setAlpha(0f);
            zanNums[4].setAlpha(0f);

            ObjectAnimator anim2 = ObjectAnimator.ofPropertyValuesHolder(mvpBgs[3],
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1f),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f)
            );
            anim2.setStartDelay(1700);
            anim2.setDuration(500);
            anim2.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mvpBgs[3].setVisibility(View.VISIBLE);
                    mvpHeads[3].setVisibility(View.VISIBLE);
                    mvpTitles[3].setVisibility(View.VISIBLE);
                    mvpScores[3].setVisibility(View.VISIBLE);
                    zanViews[3].setVisibility(View.VISIBLE);
                    zanNums[3].setVisibility(View.VISIBLE);

                    mvpBgs[4].setVisibility(View.VISIBLE);
                    mvpHeads[4].setVisibility(View.VISIBLE);
                    mvpTitles[4].setVisibility(View.VISIBLE);
                    mvpScores[4].setVisibility(View.VISIBLE);
                    zanViews[4].setVisibility(View.VISIBLE);
                    zanNums[4].setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // showMvpTeams placed the tag at alpha 0; it becomes visible once the last
                    // pair has settled.
                    meTag.setAlpha(1f);
                }
            });
            anim2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float)animation.getAnimatedValue();
                    float alpha = (value - 1.3f) / (1f - 1.3f);
                    mvpHeads[3].setAlpha(alpha);
                    mvpTitles[3].setAlpha(alpha);
                    mvpScores[3].setAlpha(alpha);
                    zanViews[3].setAlpha(alpha);
                    zanNums[3].setAlpha(alpha);

                    setViewScale(mvpBgs[4], value);
                    mvpHeads[4].setAlpha(alpha);
                    mvpTitles[4].setAlpha(alpha);
                    mvpScores[4].setAlpha(alpha);
                    zanViews[4].setAlpha(alpha);
                    zanNums[4].setAlpha(alpha);
                }
            });
            animatorSet.playTogether(anim0, animator2, animatorFadeIn, animText,
                    anim1, anim2);
            animatorSet.start();

        }
    }

    /**
     * Makes the school MVP cards visible and fades all three in over 800 ms with one shared
     * AlphaAnimation. fillAfter keeps them at full opacity.
     */
    private void fadeInPkViews() {
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(800);
        animation.setFillAfter(true);
        pkMvpImage.setVisibility(View.VISIBLE);
        leftTeamLayout.setVisibility(View.VISIBLE);
        rightTeamLayout.setVisibility(View.VISIBLE);
        pkMvpImage.setAnimation(animation);
        leftTeamLayout.setAnimation(animation);
        rightTeamLayout.setAnimation(animation);
    }

    /**
     * Opens GetMedalActivity only under the same conditions that show the award button. It passes
     * the pending medal list (cast to Serializable for the extra), the user name, the head image,
     * and whether sharing is hidden.
     */
    private void openMedalActivity() {
        LogUtil.d("checkMedals: " + medalInfo);
        if (medalInfo != null && medalInfo.error_code == 0 && medalInfo.medal_msg != null && medalInfo.medal_msg.size() > 0) {
            Intent intent = new Intent(activity, GetMedalActivity.class);
            intent.putExtra("medal_msg", (Serializable) medalInfo.medal_msg);
            intent.putExtra("user_name", medalInfo.user_name);
            intent.putExtra("user_headimg", medalInfo.user_headimg);
            intent.putExtra("hide_share", !activity.config.shareEnabled());
            intent.putExtra("path", "网校");
            startActivity(intent);
        }
    }

    /**
     * Fetches medal and evaluation data from the reward_task URL parameter. With no such
     * parameter, nothing is requested and medalInfo stays null.
     */
    private void loadMedalInfo() {
        final String url = activity.getUrlParams().get("reward_task");
        if (TextUtils.isEmpty(url)) return;
        Observable<MedalQueryInfo> observable;
        // When isInternational is true, the URL is posted through postApiJson and the returned
        // JSON is parsed with Gson; otherwise the endpoint is called directly. The other loaders,
        // except loadZuoye, use the same split.
        if (isInternational(activity)) {
            observable = postApiJson("reward_task", url).flatMap(new Function<JsonObject, ObservableSource<MedalQueryInfo>>() {
                @Override
                public ObservableSource<MedalQueryInfo> apply(JsonObject jsonObject) {
                    return Observable.just(new Gson().fromJson(jsonObject, MedalQueryInfo.class));
                }
            });
        } else {
            observable = apiService.getMedalQueryInfo(url);
        }
        // The request runs on the IO scheduler and results arrive on the main thread, where fields
        // and views are touched.
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MedalQueryInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        medalDisposable = d;
                    }

                    @Override
                    public void onNext(MedalQueryInfo s) {
                        medalInfo = s;
                        LogUtil.d("getMedals: " + medalInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(e, "getMedals");
                    }

                    @Override
                    public void onComplete() {
                        // Redraws whatever tab is current, without fetching. onError only logs, so
                        // a failed load leaves the field null and the next selection of its tab
                        // tries again.
                        updateTabContent(false);
                    }
                });
    }

    /**
     * Fetches the score report, and does nothing once classScore is set. Nothing marks a request
     * as in flight, so selecting the tab again before the first reply starts another fetch.
     */
    private void loadClassScore() {
        if (classScore == null) {
            Observable<ClassScore> observable;
            if (isInternational(activity)) {
                observable = postApiJson("class_score", activity.getUrlParams().get("class_score")).flatMap(new Function<JsonObject, ObservableSource<ClassScore>>() {
                    @Override
                    public ObservableSource<ClassScore> apply(JsonObject jsonObject) {
                        return Observable.just(new Gson().fromJson(jsonObject, ClassScore.class));
                    }
                });
            } else {
                observable = apiService.getClassScore(activity.getUrlParams().get("class_score"));
            }
            observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ClassScore>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            classScoreDisposable = d;
                        }

                        @Override
                        public void onNext(ClassScore score) {
                            classScore = score;
                            LogUtil.d(new Gson().toJson(score));
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtil.e(e, "getClassScore onError");
                        }

                        @Override
                        public void onComplete() {
                            updateTabContent(false);
                        }
                    });
        }
    }

    /**
     * Fetches the exercise review for tab 0, and does nothing once the data is present.
     */
    private void loadExerciseReview() {
        if (exerciseReview == null) {
            Observable<ExerciseReview> observable;
            if (isInternational(activity)) {
                observable = postApiJson("exercises_review", activity.getUrlParams().get("exercises_review")).flatMap(new Function<JsonObject, ObservableSource<ExerciseReview>>() {
                    @Override
                    public ObservableSource<ExerciseReview> apply(JsonObject jsonObject) {
                        return Observable.just(new Gson().fromJson(jsonObject, ExerciseReview.class));
                    }
                });
            } else {
                observable = apiService.getExerciseReview(activity.getUrlParams().get("exercises_review"));
            }
            observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ExerciseReview>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            exerciseReviewDisposable = d;
                        }

                        @Override
                        public void onNext(ExerciseReview s) {
                            LogUtil.d("课后答题解析-->" + new Gson().toJson(s));
                            exerciseReview = s;
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtil.e(e, "getExerciseReview onError");
                        }

                        @Override
                        public void onComplete() {
                            updateTabContent(false);
                        }
                    });
        }
    }

    /**
     * Fetches next-lesson data for tab 1, and does nothing once the data is present.
     */
    private void loadNextLesson() {
        if (nextLesson == null) {
            Observable<NextLesson> observable;
            if (isInternational(activity)) {
                observable = postApiJson("next_lesson", activity.getUrlParams().get("next_lesson")).flatMap(new Function<JsonObject, ObservableSource<NextLesson>>() {
                    @Override
                    public ObservableSource<NextLesson> apply(JsonObject jsonObject) {
                        return Observable.just(new Gson().fromJson(jsonObject, NextLesson.class));
                    }
                });
            } else {
                observable = apiService.getNextLesson(activity.getUrlParams().get("next_lesson"));
            }
            observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<NextLesson>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            nextLessonDisposable = d;
                        }

                        @Override
                        public void onNext(NextLesson s) {
                            nextLesson = s;
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtil.e(e, "getNextLesson onError");
                        }

                        @Override
                        public void onComplete() {
                            updateTabContent(false);
                        }
                    });
        }
    }

    /**
     * Fetches homework for tab 2 from the exercise URL parameter. Unlike the other loaders, it
     * calls the service directly with no international path.
     */
    private void loadZuoye() {
        if (zuoye == null) {
            apiService.getZuoye(activity.getUrlParams().get("exercise")).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Zuoye>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            zuoyeDisposable = d;
                        }

                        @Override
                        public void onNext(Zuoye s) {
                            zuoye = s;
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtil.e(e, "getZuoye onError");
                        }

                        @Override
                        public void onComplete() {
                            updateTabContent(false);
                        }
                    });
        }
    }

    /**
     * Runs on message 111, 2000 ms after the explanation text was shown.
     */
    private void hideToastText() {
        toastText.setVisibility(View.INVISIBLE);
    }

    /**
     * Leaves the guided pages: hides the close button, shows both tab bars and the tab frame, and
     * hides contentFrame2.
     */
    private void showTabsLayout() {
        closeButton.setVisibility(View.GONE);
        tabLayout.setVisibility(View.VISIBLE);
        tabLayout2.setVisibility(View.VISIBLE);
        contentFrame.setVisibility(View.VISIBLE);
        contentFrame2.setVisibility(View.GONE);
    }

    /**
     * Cancels any running progress loop, since showClassScoreTab starts a new one. It then loads
     * and draws the current tab, shows only that tab's container, and dismisses any open guide
     * popup.
     */
    private void refreshTabContent() {
        handler.removeMessages(1);
        updateTabContent(true);
        for (int i = 0; i < tabContainers.length; i++) {
            if (tabContainers[i] != null) {
                tabContainers[i].setVisibility(i == currentTab ? View.VISIBLE : View.GONE);
            }
        }
        GuidePopup.dismiss();
        // On the score tab, a guide popup anchors to the first list row's question icon after 2000
        // ms. An empty or unbuilt list makes the lookup throw; the exception is caught and
        // printed, so the tab keeps working.
        if (currentTab == 3) {
            delayHandle(2000, new TickListener() {
                @Override
                public void onTick(Long second) {

                }

                @Override
                public void onFinish() {
                    try {
                        View view = scoreList.getChildAt(0).findViewById(R.id.ivQuestion);
                        GuidePopup.show(getActivity(), view, GuideType.SCORE_REPORT);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Restores tab visibility and focusability from tabCounts after updateTabVisibility left one
     * tab showing.
     */
    private void resetTabVisibility() {
        int[] tabCounts = activity.config.tabCounts();
        for (int i = 0; i < tabs.length; i ++) {
            if (tabCounts[i] > 0) {
                tabs[i].setVisibility(View.VISIBLE);
                tabs[i].setFocusable(true);
            } else {
                tabs[i].setVisibility(View.GONE);
                tabs[i].setFocusable(false);
            }
        }
    }

    /**
     * Attaches a 500 ms slide that starts half a parent width to the left of the icon's place and
     * ends at that place. fillAfter keeps the end position.
     */
    private void slideLeftWinIcon() {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, -0.5f,
                Animation.ABSOLUTE, 0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.ABSOLUTE, 0.0f
        );
        animation.setDuration(500);
        animation.setFillAfter(true);
        leftWinIcon.setAnimation(animation);
    }

    /**
     * Fetches PK data once and, when it arrives, renders the page for the given action. This is
     * needed because the show call made by setupNavigation found no data and drew nothing. If
     * pkInfo is already set, no request is made and that earlier show call did the rendering.
     */
    private void loadPkInfo(final int action) {
        if (pkInfo == null) {
            Observable<PkInfo> observable;
            if (isInternational(activity)) {
                observable = postApiJson("pk_info", activity.getUrlParams().get("pk_info")).flatMap(new Function<JsonObject, ObservableSource<PkInfo>>() {
                    @Override
                    public ObservableSource<PkInfo> apply(JsonObject jsonObject) {
                        return Observable.just(new Gson().fromJson(jsonObject, PkInfo.class));
                    }
                });
            } else {
                observable = apiService.getPkInfo(activity.getUrlParams().get("pk_info"));
            }
            observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<PkInfo>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            pkInfoDisposable = d;
                        }

                        @Override
                        public void onNext(PkInfo s) {
                            if (activity == null) return;
                            // Null or empty group lists are ignored, which leaves pkInfo null so
                            // the next page tries again. At least two groups are read.
                            if (s.groups_results != null && !s.groups_results.isEmpty()) {
                                pkInfo = s;
                                // If the current user is in group 1, that group is mine; otherwise
                                // group 0 is treated as mine, including when the user is in
                                // neither.
                                if (containsUser(activity.welcome.id, pkInfo.groups_results.get(1))) {
                                    myPkResult = pkInfo.groups_results.get(1);
                                    otherPkResult = pkInfo.groups_results.get(0);
                                } else {
                                    myPkResult = pkInfo.groups_results.get(0);
                                    otherPkResult = pkInfo.groups_results.get(1);
                                }
                                // Actions 1, 2 and 6 are the result, ranking and MVP pages.
                                // Results and MVP each have a school variant and a team variant.
                                if (action == 1) {
                                    if (activity.config.isSchool()) {
                                        showSchoolPkResult();
                                    } else {
                                        showPkResultTab();
                                    }
                                } else if (action == 2) {
                                    showPkRankTab();
                                } else if (action == 6) {
                                    if (activity.config.isSchool()) {
                                        showMvpSchool();
                                    } else {
                                        showMvpTeams();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtil.e(e, "getPkInfo onError");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Shows only keepTab's view; the guided run uses this when it lands on the score or medal tab.
     */
    private void updateTabVisibility(int keepTab) {
        for (int i = 0; i < tabs.length; i ++) {
            tabs[i].setVisibility(i == keepTab ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Selecting the current tab does nothing. The first selection marks the tab without sound.
     * Later ones unmark the old tab, drop any queued message-2 sound and play a sound. index must
     * be 0 to 4.
     */
    protected void selectTab(int index) {
        if (currentTab == index) return;
        if (currentTab == -1) {
            tabs[index].setSelected(true);
        } else {
            tabs[currentTab].setSelected(false);
            tabs[index].setSelected(true);
            handler.removeMessages(2);
            activity.playSoundOnce("07-点击按钮.mp3");
        }
        currentTab = index;
        refreshTabContent();
    }

    /**
     * Shows the rate text, converts the percent into a progress target and starts the message-1
     * loop at 0. A non-zero rate also queues a sound after 300 ms.
     */
    protected void showScoreProgress(int rate) {
        scoreRateText.setVisibility(View.VISIBLE);
        scoreProgress.setVisibility(View.VISIBLE);
        String rateText = getString(R.string.wx_past_class, rate);
        scoreRateText.setText(rateText);
        int ge = rate % 10;
        int shi = rate / 10;
        // Tens count 78 units each and units add digit*48/10 with integer division. For example,
        // 87 gives 8*78 + 7*48/10 = 624 + 33 = 657, and 99 gives 745. 100 is set to 750 directly.
        // A rate of 0 gives 0, so the loop stops at once.
        if (shi == 10) {
            progressTarget = 750;
        } else {
            progressTarget = shi * 78 + ge * 48 / 10;
        }
        if (rate != 0) {
            Message msg2 = Message.obtain(handler, 2, "9.学分报告进度条.mp3");
            handler.sendMessageDelayed(msg2, 300);
        }
        handler.sendMessage(Message.obtain(handler, 1, 0));
    }

    private static void setViewScale(View view, float scale) {
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    /**
     * The only place autoStart is set; initData reads it.
     */
    public static KeHouFragment newInstance(boolean autoStart) {
        KeHouFragment fragment = new KeHouFragment();
        fragment.autoStart = autoStart;
        return fragment;
    }

    /**
     * Inflates against contentFrame2 so the root gets that frame's layout params, then adds it
     * explicitly.
     */
    private ViewGroup createSecondaryContainer(int layoutRes) {
        ViewGroup group = (ViewGroup) LayoutInflater.from(contentFrame2.getContext()).inflate(layoutRes, contentFrame2, false);
        contentFrame2.addView(group);
        return group;
    }

    /**
     * Shows one guided page and wires the close button to the next one. The icon is the close
     * image for the last step or action 4 and the next image otherwise, and the button takes
     * focus. The chain is 1, 6, 2, then 3 and 4 for students, or straight back to the tabs for
     * instructors. isLast returns to the tabs at once.
     */
    private void setupNavigation(final int action, final boolean isLast) {
        closeButton.setImageResource((isLast || action == 4 ? R.drawable.wx_btn_close : R.drawable.wx_btn_next));
        closeButton.setVisibility(View.VISIBLE);
        closeButton.requestFocus();
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLast) {
                    showTabsLayout();
                } else {
                    if (action == 1) {
                        setupNavigation(6, false);
                    } else if (action == 6) {
                        setupNavigation(2, false);
                    } else if (action == 2) {
                        // Instructors skip the score and medal steps. openMedalActivity runs first
                        // when the config shows the medal entry, then tab 0 is selected and the
                        // full tab bar restored.
                        if (isInstructor) {
                            if (activity.config.showMedalEntry()) {
                                openMedalActivity();
                            }
                            selectTab(0);
                            resetTabVisibility();
                            showTabsLayout();
                        } else {
                            setupNavigation(3, false);
                        }
                    } else if (action == 3) {
                        setupNavigation(4, false);
                    } else if (action == 4) {
                        selectTab(0);
                        resetTabVisibility();
                        showTabsLayout();
                    }
                }
            }
        });
        switch (action) {
            case 1:
                // Full-screen pages hide the tab bars and the tab frame and stretch contentFrame2
                // to the parent.
                tabLayout.setVisibility(View.GONE);
                tabLayout2.setVisibility(View.GONE);
                contentFrame.setVisibility(View.GONE);
                contentFrame2.setVisibility(View.VISIBLE);
                setContentLayout(true);
                contentFrame2.removeAllViews();
                // The fetch starts before the page is inflated, but its reply is delivered on the
                // main thread later. tab1Group is therefore set by the time loadPkInfo renders
                // into it.
                loadPkInfo(action);
                if (activity != null && activity.config.isSchool()) {
                    tab1Group = createSecondaryContainer(R.layout.layout_wx_ke_hou_tab1_for_school);
                    showSchoolPkResult();
                } else {
                    tab1Group = createSecondaryContainer(R.layout.layout_wx_ke_hou_tab1);
                    showPkResultTab();
                }
                break;
            case 2:
                tabLayout.setVisibility(View.GONE);
                tabLayout2.setVisibility(View.GONE);
                contentFrame.setVisibility(View.GONE);
                contentFrame2.setVisibility(View.VISIBLE);
                setContentLayout(true);
                contentFrame2.removeAllViews();
                loadPkInfo(action);
                tab2Group = createSecondaryContainer(R.layout.layout_wx_ke_hou_tab2);
                showPkRankTab();
                break;
            // The survey uses the inset guideline frame rather than the full screen. It is the
            // only page opened as a last step.
            case 5:
                tabLayout.setVisibility(View.GONE);
                tabLayout2.setVisibility(View.GONE);
                contentFrame.setVisibility(View.GONE);
                contentFrame2.setVisibility(View.VISIBLE);
                setContentLayout(false);
                contentFrame2.removeAllViews();
                showSurveyTab();
                break;
            // Steps 3 and 4 return to the tab frame, select the score or medal tab, and leave only
            // that tab visible.
            case 3:
                tabLayout.setVisibility(View.VISIBLE);
                tabLayout2.setVisibility(View.GONE);
                contentFrame.setVisibility(View.VISIBLE);
                contentFrame2.setVisibility(View.GONE);
                contentFrame2.removeAllViews();
                selectTab(3);
                updateTabVisibility(3);
                break;
            case 4:
                tabLayout.setVisibility(View.VISIBLE);
                tabLayout2.setVisibility(View.GONE);
                contentFrame.setVisibility(View.VISIBLE);
                contentFrame2.setVisibility(View.GONE);
                contentFrame2.removeAllViews();
                selectTab(4);
                updateTabVisibility(4);
                break;
            case 6:
                tabLayout.setVisibility(View.GONE);
                tabLayout2.setVisibility(View.GONE);
                contentFrame.setVisibility(View.GONE);
                contentFrame2.setVisibility(View.VISIBLE);
                setContentLayout(true);
                contentFrame2.removeAllViews();
                loadPkInfo(action);
                if (activity != null && activity.config.isSchool()) {
                    mvpGroup = createSecondaryContainer(R.layout.layout_wx_ke_hou_tab_mvp_for_school);
                    showMvpSchool();
                } else {
                    mvpGroup = createSecondaryContainer(R.layout.layout_wx_ke_hou_tab_mvp2);
                    showMvpTeams();
                }
                // The sound plays on every visit, whether or not PK data has arrived.
                activity.playSoundOnce("6.MVP音效.mp3");
                break;
            default:break;
        }
    }

    /**
     * focus is true when the user selected the tab, which fetches missing data. Load callbacks
     * pass false, so a completed load only redraws and cannot trigger another fetch. currentTab -1
     * falls to the default branch.
     */
    private void updateTabContent(boolean focus) {
        switch (currentTab) {
            case 0:
                if (exerciseReview == null && focus) {
                    loadExerciseReview();
                }
                showExerciseReview();
                break;
            case 1:
                if (nextLesson == null && focus) {
                    loadNextLesson();
                }
                showNextLessonTab();
                break;
            case 2:
                if (zuoye == null && focus) {
                    loadZuoye();
                }
                showZuoyeTab();
                break;
            case 3:
                // loadClassScore checks for existing data itself, so it is called on every
                // selection.
                if (focus) {
                    loadClassScore();
                }
                showClassScoreTab();
                break;
            case 4:
                if (medalInfo == null && focus) {
                    loadMedalInfo();
                }
                showMedalTab();
                break;
            default:
                break;
        }
    }

    /**
     * Applies the same focusable and focusable-in-touch-mode state to every tab, the close button,
     * and, when the view exists, the PK and ranking buttons.
     */
    private void setTabsFocusable(boolean enable) {
        if (tabs != null && tabs.length > 0) {
            for (AppCompatCheckedTextView tab : tabs) {
                if (tab != null) {
                    tab.setFocusable(enable);
                    tab.setFocusableInTouchMode(enable);
                }
            }
        }
        if (closeButton != null) {
            closeButton.setFocusable(enable);
            closeButton.setFocusableInTouchMode(enable);
        }
        if (getView() != null) {
            View btnPk = getView().findViewById(R.id.btn_pk);
            View btnRank = getView().findViewById(R.id.btn_rank);
            if (btnPk != null) {
                btnPk.setFocusable(enable);
                btnPk.setFocusableInTouchMode(enable);
            }
            if (btnRank != null) {
                btnRank.setFocusable(enable);
                btnRank.setFocusableInTouchMode(enable);
            }
        }
    }

    /**
     * full pins all four edges of contentFrame2 to the parent. Otherwise they attach to the four
     * frame2 guidelines, giving an inset panel.
     */
    private void setContentLayout(boolean full) {
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) contentFrame2.getLayoutParams();
        lp.topToTop = full ? ConstraintLayout.LayoutParams.PARENT_ID : R.id.frame2_top_guideline;
        lp.bottomToBottom = full ? ConstraintLayout.LayoutParams.PARENT_ID : R.id.frame2_bottom_guideline;
        lp.rightToRight = full ? ConstraintLayout.LayoutParams.PARENT_ID : R.id.frame2_right_guideline;
        lp.leftToLeft = full ? ConstraintLayout.LayoutParams.PARENT_ID : R.id.frame2_left_guideline;
        contentFrame2.setLayoutParams(lp);
    }

    /**
     * Final stage of the team PK result. beginDelayedTransition on groupBg1's parent turns the
     * following visibility changes into slides: my side from the left, the other side from the
     * right, and the result line from below. Meanwhile pkResultView scales back to 1 from the 1.2
     * set in playPkResultAnimation.
     */
    private void showPkGroupCards() {
        TransitionSet set = new TransitionSet();
        Slide slide1 = new Slide(Gravity.LEFT);
        set.addTransition(slide1.addTarget(groupBg1));
        Slide slide2 = new Slide(Gravity.RIGHT);
        set.addTransition(slide2.addTarget(groupBg2));
        Slide slide3 = new Slide(Gravity.LEFT);
        set.addTransition(slide3.addTarget(headImage1));
        Slide slide4 = new Slide(Gravity.RIGHT);
        set.addTransition(slide4.addTarget(headImage2));
        Slide slide5 = new Slide(Gravity.LEFT);
        set.addTransition(slide5.addTarget(groupTitle1));
        Slide slide6 = new Slide(Gravity.RIGHT);
        set.addTransition(slide6.addTarget(groupTitle2));
        Slide slide7 = new Slide(Gravity.LEFT);
        set.addTransition(slide7.addTarget(groupScoreTitle1));
        Slide slide8 = new Slide(Gravity.RIGHT);
        set.addTransition(slide8.addTarget(groupScoreTitle2));
        Slide slide9 = new Slide(Gravity.LEFT);
        set.addTransition(slide9.addTarget(groupScore1));
        Slide slide10 = new Slide(Gravity.RIGHT);
        set.addTransition(slide10.addTarget(groupScore2));
        Slide slide11 = new Slide(Gravity.LEFT);
        set.addTransition(slide11.addTarget(groupInfo1));
        Slide slide12 = new Slide(Gravity.RIGHT);
        set.addTransition(slide12.addTarget(groupInfo2));
        Slide slide13 = new Slide(Gravity.LEFT);
        set.addTransition(slide13.addTarget(groupNumberOne1));
        Slide slide14 = new Slide(Gravity.RIGHT);
        set.addTransition(slide14.addTarget(groupNumberOne2));
        Slide slide15 = new Slide(Gravity.BOTTOM);
        set.addTransition(slide15.addTarget(pkResultText));
        Slide slide16 = new Slide(Gravity.LEFT);
        set.addTransition(slide16.addTarget(meTagGroup));

        set.setDuration(500);
        TransitionManager.beginDelayedTransition((ViewGroup) groupBg1.getParent(),
                set);
        groupBg1.setVisibility(View.VISIBLE);
        groupBg2.setVisibility(View.VISIBLE);
        headImage1.setVisibility(View.VISIBLE);
        headImage2.setVisibility(View.VISIBLE);
        groupTitle1.setVisibility(View.VISIBLE);
        groupTitle2.setVisibility(View.VISIBLE);
        groupScoreTitle1.setVisibility(View.VISIBLE);
        groupScoreTitle2.setVisibility(View.VISIBLE);
        groupScore1.setVisibility(View.VISIBLE);
        groupScore2.setVisibility(View.VISIBLE);
        groupInfo1.setVisibility(View.VISIBLE);
        groupInfo2.setVisibility(View.VISIBLE);
        groupNumberOne1.setVisibility(View.VISIBLE);
        groupNumberOne2.setVisibility(View.VISIBLE);
        meTagGroup.setVisibility(View.VISIBLE);
        pkResultText.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(pkResultView,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f)
        );
        animator.setDuration(500);
        animator.start();
    }

    /**
     * Fades in the school PK title, both group panels and pkResultView over 800 ms. When the fade
     * ends, the win icon appears on the side given by winResult and slides into place; a tie shows
     * none.
     */
    private void showPkResultViews() {
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(800);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (winResult == 1) {
                    leftWinIcon.setVisibility(View.VISIBLE);
                    slideLeftWinIcon();
                } else if (winResult == 2) {
                    rightWinIcon.setVisibility(View.VISIBLE);
                    slideRightWinIcon();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        pkTitleImage.setVisibility(View.VISIBLE);
        leftLayout.setVisibility(View.VISIBLE);
        rightLayout.setVisibility(View.VISIBLE);
        pkResultView.setVisibility(View.VISIBLE);
        pkTitleImage.setAnimation(animation);
        leftLayout.setAnimation(animation);
        rightLayout.setAnimation(animation);
        pkResultView.setAnimation(animation);
    }

    /**
     * Team PK entrance. The title and the result view start above by their own bottom coordinate
     * and drop in over 800 ms. Images 1 to 4 untwist from ±42 degrees and image 5 drops from
     * 180/1200 of its height between 800 and 1600 ms. Images 3 to 5 then pulse vertically from
     * 1500 to 2300 ms, and showPkGroupCards runs when the whole set ends.
     */
    private void playPkResultAnimation() {
        pkTitleImage.setVisibility(View.VISIBLE);
        pkResultView.setVisibility(View.VISIBLE);
        // getBottom is 0 before layout; the 500 ms post in showPkResultTab gives the page time to
        // lay out.
        pkResultView.setTranslationY(-pkResultView.getBottom());
        pkTitleImage.setTranslationY(-pkTitleImage.getBottom());
        pkResultView.setScaleX(1.2f);
        pkResultView.setScaleY(1.2f);
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator translAnimation1 = ObjectAnimator.ofPropertyValuesHolder(pkTitleImage,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f));
        translAnimation1.setDuration(800);
        ObjectAnimator translAnimation2 = ObjectAnimator.ofPropertyValuesHolder(pkResultView,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f));
        translAnimation2.setDuration(800);
        resultImg1.setRotation(42f);
        resultImg2.setRotation(-42f);
        resultImg3.setRotation(42f);
        resultImg4.setRotation(-42f);
        resultImg5.setTranslationY(-resultImg5.getHeight()*180f/1200);
        ObjectAnimator testAnimator = ObjectAnimator.ofPropertyValuesHolder(resultImg1,
                PropertyValuesHolder.ofFloat(View.ROTATION, 42f, 0f));
        // One animator drives all four rotations: images 1 and 3 follow the value and images 2 and
        // 4 its negative.
        testAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float)animation.getAnimatedValue();
                resultImg1.setRotation(value);
                resultImg3.setRotation(value);
                resultImg2.setRotation(-value);
                resultImg4.setRotation(-value);
            }
        });
        testAnimator.setDuration(800);
        testAnimator.setStartDelay(800);
        ObjectAnimator testAnimator1 = ObjectAnimator.ofPropertyValuesHolder(resultImg5,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f));
        testAnimator1.setDuration(800);
        testAnimator1.setStartDelay(800);

        // Keyframes 1, 0.78, 1, 1.1, 1 give a squash and a bounce on image 3. Images 4 and 5 copy
        // its value through the listener.
        ObjectAnimator testAnimator2 = ObjectAnimator.ofPropertyValuesHolder(resultImg3,
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.78f, 1f, 1.1f, 1f));
        testAnimator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float)animation.getAnimatedValue();
                resultImg4.setScaleY(value);
                resultImg5.setScaleY(value);
            }
        });
        testAnimator2.setDuration(800);
        testAnimator2.setStartDelay(1500);
        set.playTogether(translAnimation1, translAnimation2, testAnimator, testAnimator1, testAnimator2);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                showPkGroupCards();
            }
        });
        set.start();
    }

    /**
     * Sets the score list adapter and routes each item's explanation tap to showToast. Any pending
     * hide is dropped first, so the new text gets its full 2000 ms.
     */
    protected void setScoreAdapter(ClassScoreAdapter adapter) {
        scoreList.setAdapter(adapter);
        adapter.setExplainListener(new ItemClickListener<String>() {
            @Override
            public void clicked(String text) {
                handler.removeMessages(111);
                showToast(text);
            }
        });
    }

    /**
     * Shows the text and posts message 111, which hides it after 2000 ms.
     */
    private void showToast(String text) {
        toastText.setText(text);
        toastText.setVisibility(View.VISIBLE);
        handler.sendEmptyMessageDelayed(111, 2000);
    }

    /**
     * Linear search by user_id that returns the first match, or null if none matches. ranks must
     * be non-null.
     */
    private PkResult.Rank findRank(List<PkResult.Rank> ranks, long userId) {
        for (PkResult.Rank rank : ranks) {
            if (rank.user_id == userId) {
                return rank;
            }
        }
        return null;
    }

    /**
     * True if any rank entry in the group has the given user id. result.rank must be non-null.
     */
    private boolean containsUser(long userId, PkResult result) {
        for (PkResult.Rank rank : result.rank) {
            if (rank.user_id == userId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Inflates against contentFrame so the root gets its layout params, then adds it.
     * refreshTabContent sets its visibility afterwards.
     */
    private ViewGroup createTabContainer(int layoutRes) {
        ViewGroup group = (ViewGroup) LayoutInflater.from(contentFrame.getContext()).inflate(layoutRes, contentFrame, false);
        contentFrame.addView(group);
        return group;
    }

    /**
     * True only when the app is on the international channel and the stored isInternational
     * preference is true; the preference defaults to false when unset.
     */
    private boolean isInternational(Context context) {
        return AppUtil.isInternationalChannel(context) && PreferenceUtil.getBoolean(context, "isInternational", false);
    }

    /**
     * Wraps the API type and its original URL into a JSON body and posts it to a fixed gateway
     * endpoint. Callers parse the returned JsonObject into their bean with Gson.
     */
    private Observable<JsonObject> postApiJson(String apiType, String apiJson) {
        JsonObject json = new JsonObject();
        json.add("api_type", new JsonPrimitive(apiType));
        json.add("api_url", new JsonPrimitive(apiJson));
        return apiService.commonJsonObjectPost("https://gateway.example/btob/api/vsliving-server/transparent", json);
    }

}
