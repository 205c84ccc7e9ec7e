/*
 * Runs a student's pass through a list of exercises, either as a timed exam (state 1) or as a
 * review, showing one exercise at a time in one of four reusable fragments. initView reads the
 * exercise list and settings from the launch Intent. switchExercises then puts any saved answer
 * back into the current exercise, writes that exercise to SpUtil as JSON and shows the fragment
 * chosen by its type code. The previous and next buttons move currentPage and repeat that path,
 * and an on-screen keyboard feeds characters to the fill-in fragment. In state 1 a Timer counts
 * down through a main-thread Handler. Submitting, on timeout or on confirmation, sends every
 * exercise's id and answer to the presenter, and its success callback opens the analysis report
 * and closes this screen.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.databinding.ActivityStudentAnswerKaoshiDetailsBinding;
import com.pridarel.swlx.android.interfaces.IOnClick;
import com.pridarel.swlx.android.interfaces.OnSecindSingleClickListener;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.contract.StudentAnswerKaoShiDetailsContract;
import com.pridarel.swlx.android.mvp.model.ExercisesAnswerBean;
import com.pridarel.swlx.android.mvp.model.ExercisesInfoBean;
import com.pridarel.swlx.android.mvp.model.ExercisesSelectAnswerBean;
import com.pridarel.swlx.android.mvp.presenter.StudentAnswerKaoShiDetailsPresenter;
import com.pridarel.swlx.android.net.UrlConfig;
import com.pridarel.swlx.android.ui.alert.AlertCommon;
import com.pridarel.swlx.android.ui.fragment.student.FillBlanksKaoShiFragment;
import com.pridarel.swlx.android.ui.fragment.student.ReadingComprehensionKaoShiFragment;
import com.pridarel.swlx.android.ui.fragment.student.SingleChoiceKaoShiFragment;
import com.pridarel.swlx.android.ui.fragment.student.SortAnswerKaoShiFragment;
import com.pridarel.swlx.android.util.DensityUtil;
import com.pridarel.swlx.android.util.GsonUtil;
import com.pridarel.swlx.android.util.NetWorkUtil;
import com.pridarel.swlx.android.util.SoundPlayer;
import com.pridarel.swlx.android.util.SpUtil;
import com.pridarel.swlx.android.util.ToastUtil;
import com.pridarel.swlx.android.util.VoicePlayerHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * State 1 means a timed exam that ends in submission. Any other state hides the countdown, and its
 * end-of-list prompt opens the analysis report instead of submitting. The presenter reports back
 * through the three saveExamPaperQuestionRecord callbacks at the bottom of the class.
 */
public class StudentAnswerKaoShiDetailsActivity extends MvpActivity<ActivityStudentAnswerKaoshiDetailsBinding, StudentAnswerKaoShiDetailsContract.Presenter> implements StudentAnswerKaoShiDetailsContract.View {

    /**
     * Shift state for the on-screen letter keys; true shows lowercase labels. Letter keys send
     * their label text, so this flag decides the case of typed input. showOrHideInput sets it back
     * to true each time the keyboard opens.
     */
    private boolean isLowercase = true;
    /**
     * Holds one fragment per exercise kind, indexed by FILL_BLANKS through SORT_ANSWER and created
     * once in initView. Consecutive exercises of the same kind reuse one instance, which is told
     * to refresh instead of being replaced.
     */
    private Fragment[] fragments;
    /**
     * The fragment now in the container. It is compared by identity with entries of fragments,
     * both to decide whether showFrame refreshes or replaces and to decide whether keyboard
     * presses reach the fill-in fragment. It is null until the first showFrame.
     */
    private Fragment currentFragment;

    private SoundPlayer soundPlayer;
    private VoicePlayerHelper voicePlayerHelper;
    /**
     * Exercises for the whole paper, parsed from the launch JSON; currentPage indexes into it.
     * switchExercises and refreshData change these beans in place, and their selected answers are
     * what gets submitted.
     */
    private List<ExercisesInfoBean> exercisesInfoList = new ArrayList<>();

    /**
     * These values index both fragments and topNames, so their order must match both arrays.
     */
    private final int FILL_BLANKS = 0; //填空题
    private final int READING_COMPREHENSION = 1; //阅读题
    private final int SINGLE_CHOICE = 2; //选择题
    private final int SORT_ANSWER = 3; //排序题
    /**
     * Half-width of the window of pages that getExercisesData scans around currentPage: pages
     * currentPage-2 up to currentPage+1.
     */
    private final int requestCount = 2;
    /**
     * currentPage is the zero-based position in exercisesInfoList, and the counter shows it plus
     * one. currentIndex comes from the nTop extra and is sent with the submission and to the
     * report screen. While it stays -1, reaching the last page shows no end prompt.
     */
    private int currentPage = 0, currentIndex = -1;
    /**
     * Seconds left on the exam clock. The timer thread decrements it once per second, and the main
     * thread reads it for display and timeout.
     */
    private int currentTime = 0;
    /**
     * Launch state, defaulting to 1 when the extra is missing; it is passed to each fragment and
     * to each refreshData call.
     */
    private int mState = -1;

    private boolean needSwitch = false;
    /**
     * Ids of exercises near currentPage whose type is still empty, gathered by getExercisesData.
     * While it holds any id, getExercisesData returns at once, and previous and next stop without
     * showing an untyped exercise.
     */
    private List<String> exercisesIdList = new ArrayList<>();
    /**
     * Set when a submission request is handed to the presenter and cleared by each of the three
     * presenter callbacks. While it is set, saveExamPaperQuestionRecord does nothing, so a timeout
     * and a confirm tap cannot both send while a request is pending.
     */
    private boolean mNetFlag = false;

    /**
     * Starts this screen. exercisesInfoListJson must be a JSON array of ExercisesInfoBean. nTop
     * becomes currentIndex, and currentAnswerPage is the first page shown; it is zero-based and
     * must lie inside the list. currentTime is the exam seconds left, and state is the mode, 1 for
     * a timed exam.
     */
    public static void launcher(Context context, String exercisesInfoListJson, String titleName, int nTop, int currentAnswerPage, int currentTime, int state) {
        context.startActivity(new Intent(context, StudentAnswerKaoShiDetailsActivity.class)
                .putExtra("exercisesInfoListJson", exercisesInfoListJson)
                .putExtra("titleName", titleName)
                .putExtra("nTop", nTop)
                .putExtra("currentAnswerPage", currentAnswerPage)
                .putExtra("currentTime", currentTime)
                .putExtra("state", state));
    }

    @Override
    @NonNull
    public StudentAnswerKaoShiDetailsContract.Presenter createPresenter() {
        return new StudentAnswerKaoShiDetailsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_answer_kaoshi_details;
    }

    private int isHaveSubjective = 0;

    @Override
    protected void initView() {
        // Global log category for the lifetime of this screen; onDestroy sets it back to 0.
        UrlConfig.logType = 4;
        currentPage = getIntent().getIntExtra("currentAnswerPage", 0);
        String exercisesInfoListJson = getIntent().getStringExtra("exercisesInfoListJson");
        String titleName = getIntent().getStringExtra("titleName");
        // Defaults to -1 when absent, which suppresses the end-of-list prompt in nextExercises.
        currentIndex = getIntent().getIntExtra("nTop", -1);
        currentTime = getIntent().getIntExtra("currentTime", 0);
        mState = getIntent().getIntExtra("state", 1);

        // Each fragment gets mState when it is constructed, before any exercise is chosen;
        // showFrame later decides which one is visible.
        fragments = new Fragment[]{
                new FillBlanksKaoShiFragment(mState),
                new ReadingComprehensionKaoShiFragment(mState),
                new SingleChoiceKaoShiFragment(mState),
                new SortAnswerKaoShiFragment(mState)
        };
        // The clock runs only in exam mode and only when a time was passed. With state 1 and
        // currentTime 0, the countdown area stays visible but no countdown starts and no timeout
        // submission fires.
        if (mState == 1) {
            if (currentTime != 0) {
                // Splits the remaining seconds for display. 125 gives minute 2 and second 5, shown
                // after the gap text as "2:5".
                int minute = currentTime / 60;
                int second = currentTime % 60;
                String gap = getString(R.string.kaoshi_gap);
                mViewBinding.tvRight.setText(gap + minute + ":" + second);
                // A java.util.Timer can't take new tasks once cancelled. It is cancelled on
                // timeout, on successful submission and in onDestroy, and it is never rescheduled.
                timer.schedule(task, 1000, 1000);// 从一秒后开始每隔1秒执行一次
            }
        } else {
            // Outside exam mode the countdown area is removed from the layout.
            mViewBinding.rlRight.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(titleName)) {
            // The number from DensityUtil.px2dp(45) is applied in setTextSize's default unit,
            // scaled pixels.
            mViewBinding.tvTitle.setTextSize(DensityUtil.px2dp(45));
            mViewBinding.tvTitle.setText(titleName);
        }

        // Drops entries from any earlier call so they are not kept alongside the newly parsed
        // ones.
        if (exercisesInfoList.size() > 0) {
            exercisesInfoList.clear();
        }
        if (!TextUtils.isEmpty(exercisesInfoListJson)) {
            // TypeToken keeps the generic List<ExercisesInfoBean> type at runtime; Gson needs it
            // to build beans instead of untyped maps.
            Type type = new TypeToken<List<ExercisesInfoBean>>() {
            }.getType();
            List<ExercisesInfoBean> list = GsonUtil.buildGson().fromJson(exercisesInfoListJson, type);
            // A null or empty parse leaves the list empty. switchExercises then returns at once,
            // and no fragment is shown.
            if (list != null && list.size() > 0) {
                exercisesInfoList.addAll(list);
            }
        }

        mViewBinding.tvTotalIndex.setText(String.valueOf(exercisesInfoList.size()));
        if (soundPlayer == null) {
            soundPlayer = new SoundPlayer(mContext);
        }
        if (voicePlayerHelper == null) {
            voicePlayerHelper = VoicePlayerHelper.getInstance(mContext);
        }
        // Shows the page given by currentAnswerPage; it must run after the list has been filled.
        switchExercises();
    }

    /**
     * Runs the countdown task on its own background thread.
     */
    Timer timer = new Timer();
    /**
     * Runs off the main thread, so it only decrements currentTime and hands the view work to
     * handler as message code 1.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            currentTime--;
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may touch views. Each tick redraws the countdown with no zero padding: 65 seconds shows
     * as 1:5 after the gap text.
     */
    final Handler handler = new Handler() {
        public void handleMessage(final Message msg) {
            if (msg.what == 1) {
                int minute = currentTime / 60;
                int second = currentTime % 60;
                String gap = getString(R.string.kaoshi_gap);
                mViewBinding.tvRight.setText(gap + minute + ":" + second);
                // Starting from 3, the ticks show 2, then 1, then 0, and the tick that shows 0
                // stops the clock, shows the toast and submits.
                if (currentTime <= 0) {
                    timer.cancel();
                    task.cancel();
                    ToastUtil.show(R.string.kaoshi_gap_message);
                    saveExamPaperQuestionRecord();
                }
            }

        }
    };

    /**
     * Builds one string for the whole paper and hands it to the presenter. In list order, each
     * exercise adds its id, a dash, its selected answer and a comma. Ids 5 and 9 with answers "a
     * b" and "c" give "5-a b,9-c,", trailing comma included. The answers are whatever refreshData
     * last copied into the beans. It does nothing on an empty list or while mNetFlag is set.
     */
    private void saveExamPaperQuestionRecord() {
        if (exercisesInfoList != null && exercisesInfoList.size() > 0 && !mNetFlag) {
            String exercisesIds = "";
            for (int i = 0; i < exercisesInfoList.size(); i++) {
                ExercisesInfoBean currentExercisesInfoBean = exercisesInfoList.get(i);
                exercisesIds = exercisesIds + currentExercisesInfoBean.getExercisesId() + "-" + currentExercisesInfoBean.getSelectAnswer() + ",";
            }
            showLoadingDialog();
            mNetFlag = true;
            // The result arrives through the saveExamPaperQuestionRecordSuccess, Fail or End
            // callback below, and each of them clears mNetFlag.
            getPresenter().saveExamPaperQuestionRecord(mContext, "examDataApi", "app_saveExamPaperQuestionRecord", currentIndex, exercisesIds, isHaveSubjective);
        }
    }

    /**
     * Makes the exercise at currentPage visible. An untyped exercise stops after the counter
     * update, and the previous fragment stays in place. A typed exercise gets its saved answer
     * spread back into its editable parts, is written to SpUtil as JSON and is then shown. Type 2
     * maps to fill-in, 6 to reading, 7 to single choice and 8 to sorting. Any other code shows
     * nothing new.
     */
    private void switchExercises() {
        if (exercisesInfoList == null || exercisesInfoList.size() <= 0) {
            return;
        }
        // Scans the neighbouring pages for untyped exercises before anything else; the false
        // argument ends up in needSwitch.
        getExercisesData(false);
        mViewBinding.tvCurrentIndex.setText(String.valueOf(currentPage + 1));
        ExercisesInfoBean currentExercisesInfoBean = exercisesInfoList.get(currentPage);
        if (TextUtils.isEmpty(currentExercisesInfoBean.getErcisesType())) {
            return;
        }
        switch (currentExercisesInfoBean.getErcisesType()) {
            case "2":
                // Each blank holds one answer piece. With no saved answer every blank is cleared,
                // so text from an earlier visit does not stay. With a null or empty blank list
                // nothing is changed.
                List<ExercisesSelectAnswerBean> selectAnserListData = currentExercisesInfoBean.getSelectAnserList();
                if (selectAnserListData == null || selectAnserListData.size() <= 0) {

                } else {
                    if (!TextUtils.isEmpty(currentExercisesInfoBean.getSelectAnswer())) {
                        List<String> answerList = new ArrayList<>();
                        if (!TextUtils.isEmpty(currentExercisesInfoBean.getSelectAnswer())) {
                            // Splits the saved answer into pieces: on spaces if there are any,
                            // else on commas, else as a single piece. Spaces take priority, so
                            // "a,b c" gives "a,b" and "c".
                            if (currentExercisesInfoBean.getSelectAnswer().contains(" ")) {
                                String[] answerSplit = currentExercisesInfoBean.getSelectAnswer().split(" ");
                                for (String answerItem : answerSplit) {
                                    answerList.add(answerItem);
                                }
                            } else if (currentExercisesInfoBean.getSelectAnswer().contains(",")) {
                                String[] answerSplit = currentExercisesInfoBean.getSelectAnswer().split(",");
                                for (String answerItem : answerSplit) {
                                    answerList.add(answerItem);
                                }
                            } else {
                                answerList.add(currentExercisesInfoBean.getSelectAnswer());
                            }
                        }

                        // Pieces go to blanks by position. Pieces beyond the number of blanks are
                        // dropped, and blanks beyond the number of pieces keep their previous
                        // text.
                        for (int i = 0; i < answerList.size(); i++) {
                            String answerItem = answerList.get(i);
                            if (selectAnserListData.size() > i) {
                                selectAnserListData.get(i).setAnswer(answerItem);
                            }
                        }
                    } else {
                        for (ExercisesSelectAnswerBean itemAnswer : selectAnserListData) {
                            itemAnswer.setAnswer("");
                        }
                    }
                }
                // Stored before showFrame, so the exercise, with the answers just restored, is
                // saved by the time its fragment is added or refreshed.
                SpUtil.setCurrentExercises(GsonUtil.buildGson().toJson(currentExercisesInfoBean));
                showFrame(FILL_BLANKS);
                break;
            case "6":
                SpUtil.setCurrentExercises(GsonUtil.buildGson().toJson(currentExercisesInfoBean));
                showFrame(READING_COMPREHENSION);
                break;
            case "7":
                // Global flag set only for single-choice exercises, before their fragment is
                // shown.
                UrlConfig.isWebRefresh = true;
                SpUtil.setCurrentExercises(GsonUtil.buildGson().toJson(currentExercisesInfoBean));
                showFrame(SINGLE_CHOICE);
                break;
            case "8":
                // Sorting needs both the slots to fill (selectAnserList) and the option tiles
                // (answerList0). If either is null or empty, the bean is stored and shown as it
                // is.
                List<ExercisesSelectAnswerBean> selectAnserList = currentExercisesInfoBean.getSelectAnserList();
                List<ExercisesAnswerBean> answerList0 = currentExercisesInfoBean.getAnswerList();
                if (selectAnserList == null || selectAnserList.size() <= 0 || answerList0 == null || answerList0.size() <= 0) {

                } else {
                    if (!TextUtils.isEmpty(currentExercisesInfoBean.getSelectAnswer())) {
                        List<String> answerList = new ArrayList<>();
                        if (!TextUtils.isEmpty(currentExercisesInfoBean.getSelectAnswer())) {
                            if (currentExercisesInfoBean.getSelectAnswer().contains(" ")) {
                                String[] answerSplit = currentExercisesInfoBean.getSelectAnswer().split(" ");
                                for (String answerItem : answerSplit) {
                                    answerList.add(answerItem);
                                }
                            } else if (currentExercisesInfoBean.getSelectAnswer().contains(",")) {
                                String[] answerSplit = currentExercisesInfoBean.getSelectAnswer().split(",");
                                for (String answerItem : answerSplit) {
                                    answerList.add(answerItem);
                                }
                            } else {
                                answerList.add(currentExercisesInfoBean.getSelectAnswer());
                            }
                        }
                        // Slots are filled by position, as the fill-in blanks are.
                        for (int i = 0; i < answerList.size(); i++) {
                            String answerItem = answerList.get(i);
                            if (selectAnserList.size() > i) {
                                selectAnserList.get(i).setAnswer(answerItem);
                            }
                        }
                        // Every tile is unselected first, then each tile whose text equals any
                        // answer piece is marked selected. A saved answer of "b a" with tiles a, b
                        // and c puts b in slot 0 and a in slot 1, and leaves a and b selected and
                        // c unselected. Matching is by text, so tiles with the same text are all
                        // selected.
                        for (ExercisesAnswerBean itemAnswer : answerList0) {
                            itemAnswer.setSelect(false);
                        }
                        for (String selectItem : answerList) {
                            for (ExercisesAnswerBean itemAnswer : answerList0) {
                                if (selectItem.equals(itemAnswer.getAnswer())) {
                                    itemAnswer.setSelect(true);
                                }
                            }
                        }
                    } else {
                        // With no saved answer, every slot is emptied and every tile unselected.
                        for (ExercisesSelectAnswerBean itemAnswer : selectAnserList) {
                            itemAnswer.setAnswer("");
                        }
                        for (ExercisesAnswerBean itemAnswer : answerList0) {
                            itemAnswer.setSelect(false);
                        }
                    }
                }
                SpUtil.setCurrentExercises(GsonUtil.buildGson().toJson(currentExercisesInfoBean));
                showFrame(SORT_ANSWER);
                break;
        }
    }

    /**
     * Adds to exercisesIdList the ids of untyped exercises on pages currentPage-2 through
     * currentPage+1; the upper bound holds because the loop needs i < currentPage+2. For
     * currentPage 5 that is pages 3 to 6, and for page 0 it is pages 0 and 1. It returns at once
     * while the list already holds ids.
     */
    private void getExercisesData(boolean needSwitch) {
        if (exercisesIdList.size() > 0) {
            return;
        }
        for (int i = 0; i < exercisesInfoList.size(); i++) {
            if (currentPage != -1 && (currentPage - requestCount) <= i && i < (currentPage + requestCount)) {
                ExercisesInfoBean currentExercisesInfoBean = exercisesInfoList.get(i);
                if (currentExercisesInfoBean != null && TextUtils.isEmpty(currentExercisesInfoBean.getErcisesType())) {
                    exercisesIdList.add(currentExercisesInfoBean.getExercisesId());
                }
            }
        }
        this.needSwitch = needSwitch;
    }

    /**
     * Copies the selected answer and correctness from the given bean onto the exercise at
     * currentPage, which is the entry read later when submitting; null is ignored. The target is
     * chosen by currentPage, not by the given bean's id, so the call must be made while that page
     * is current.
     */
    public void refreshData(ExercisesInfoBean exercisesInfoBean) {
        if (exercisesInfoBean == null) {
            return;
        }
        ExercisesInfoBean currentExercisesInfoBean = exercisesInfoList.get(currentPage);
        currentExercisesInfoBean.setSelectAnswer(exercisesInfoBean.getSelectAnswer());
        currentExercisesInfoBean.setIsRight(exercisesInfoBean.getIsRight());
    }

    /**
     * Header titles, one for each fragment index constant.
     */
    private final String[] topNames = new String[]{"填空题", "阅读题", "选择题", "排序题"};

    /**
     * Shows the fragment for one exercise kind. If it is already current, it is told to
     * refreshData(mState) instead of being swapped. Otherwise the old fragment is removed and the
     * new one placed in fl_answer_detail.
     */
    protected void showFrame(int which) {
        mViewBinding.textViewTopicname.setText(topNames[which]);
        if (currentFragment == fragments[which]) {
            switch (which) {
                case FILL_BLANKS:
                    ((FillBlanksKaoShiFragment) currentFragment).refreshData(mState);
                    break;
                case READING_COMPREHENSION:
                    ((ReadingComprehensionKaoShiFragment) currentFragment).refreshData(mState);
                    break;
                case SINGLE_CHOICE:
                    ((SingleChoiceKaoShiFragment) currentFragment).refreshData(mState);
                    break;
                case SORT_ANSWER:
                    ((SortAnswerKaoShiFragment) currentFragment).refreshData(mState);
                    break;
            }

        } else {
            // The removal uses commit(), which throws if it runs after the activity state is
            // saved, while the replace uses commitAllowingStateLoss, which does not. replace also
            // removes whatever already sits in the container.
            if (currentFragment != null) {
                getSupportFragmentManager().beginTransaction().remove(currentFragment).commit();
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_answer_detail, fragments[which]).commitAllowingStateLoss();
            // Set right after the replace is queued, so the keyboard checks see the new fragment
            // at once even though the transaction runs asynchronously.
            currentFragment = fragments[which];
        }
    }

    /**
     * Does nothing before initView has created the player.
     */
    public void clickSoundEffect() {
        if (soundPlayer != null) {
            soundPlayer.playClickSoundEffect();
        }
    }

    public void deleteSoundEffect() {
        if (soundPlayer != null) {
            soundPlayer.playDeleteSoundEffect();
        }
    }

    @Override
    protected void initListener() {
        mViewBinding.rlBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // In exam mode, leaving first asks whether to submit; the negative answer does
                // nothing, so the screen stays. Other modes close at once.
                if (mState == 1) {
                    showAlertMessage();
                } else {
                    finish();
                }
            }
        });

        mViewBinding.ivPrevious.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                previous();
            }
        });

        mViewBinding.tvNext.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                nextExercises();
            }
        });

        mViewBinding.ivNext.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                nextExercises();
            }
        });

        // Flips the shift state and relabels the letters; it sends no input.
        mViewBinding.ivShift.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                isLowercase = !isLowercase;
                switchLowercase();
            }
        });

        mViewBinding.ivBackspace.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // Backspace and every key below act only while the fill-in fragment is current; a
                // delete reaches inputClick as an empty string.
                if (currentFragment == fragments[FILL_BLANKS]) {
                    deleteSoundEffect();
                    ((FillBlanksKaoShiFragment) currentFragment).inputClick("");
                }
            }
        });

        mViewBinding.tvLetterQ.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // Each letter key sends its current label, so the case follows switchLowercase.
                // Each key handler below repeats this pattern.
                String letter = mViewBinding.tvLetterQ.getText().toString();
                if (currentFragment == fragments[FILL_BLANKS]) {
                    clickSoundEffect();
                    ((FillBlanksKaoShiFragment) currentFragment).inputClick(letter);
                }
            }
        });

        mViewBinding.tvLetterW.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                String letter = mViewBinding.tvLetterW.getText().toString();
                if (currentFragment == fragments[FILL_BLANKS]) {
                    clickSoundEffect();
                    ((FillBlanksKaoShiFragment) currentFragment).inputClick(letter);
                }
            }
        });

        mViewBinding.tvLetterE.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                String letter = mViewBinding.tvLetterE.getText().toString();
                if (currentFragment == fragments[FILL_BLANKS]) {
                    clickSoundEffect();
                    ((FillBlanksKaoShiFragment) currentFragment).inputClick(letter);
                }
            }
        });

        mViewBinding.tvLetterR.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                String letter = mViewBinding.tvLetterR.getText().toString();
                if (currentFragment == fragments[FILL_BLANKS]) {
                    clickSoundEffect();
                    ((FillBlanksKaoShiFragment) currentFragment).inputClick(letter);
                }
            }
        });

        mViewBinding.tvLetterT.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                String letter = mViewBinding.tvLetterT.getText().toString();
                if (currentFragment == fragments[FILL_BLANKS]) {
                    clickSoundEffect();
                    ((FillBlanksKaoShiFragment) currentFragment).inputClick(letter);
                }
            }
        });

        mViewBinding.tvLetterY.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                String letter = mViewBinding.tvLetterY.getText().toString();
                if (currentFragment == fragments[FILL_BLANKS]) {
                    clickSoundEffect();
                    ((FillBlanksKaoShiFragment) currentFragment).inputClick(letter);
                }
            }
        });

        mViewBinding.tvLetterU.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                String letter = mViewBinding.tvLetterU.getText().toString();
                if (currentFragment == fragments[FILL_BLANKS]) {
                    clickSoundEffect();
                    ((FillBlanksKaoShiFragment) currentFragment).inputClick(letter);
                }
            }
        });

        mViewBinding.tvLetterI.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                String letter = mViewBinding.tvLetterI.getText().toString();
                if (currentFragment == fragments[FILL_BLANKS]) {
                    clickSoundEffect();
                    ((FillBlanksKaoShiFragment) currentFragment).inputClick(letter);
                }
            }
        });

        mViewBinding.tvLetterO.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                String letter = mViewBinding.tvLetterO.getText().toString();
                if (currentFragment == fragments[FILL_BLANKS]) {
                    clickSoundEffect();
                    ((FillBlanksKaoShiFragment) currentFragment).inputClick(letter);
                }
            }
        });

        mViewBinding.tvLetterP.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                String letter = mViewBinding.tvLetterP.getText().toString();
                if (currentFragment == fragments[FILL_BLANKS]) {
                    clickSoundEffect();
                    ((FillBlanksKaoShiFragment) currentFragment).inputClick(letter);
                }
            }
        });

        mViewBinding.tvLetterA.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                String letter = mViewBinding.tvLetterA.getText().toString();
                if (currentFragment == fragments[FILL_BLANKS]) {
                    clickSoundEffect();
                    ((FillBlanksKaoShiFragment) currentFragment).inputClick(letter);
                }
            }
        });

        mViewBinding.tvLetterS.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                String letter = mViewBinding.tvLetterS.getText().toString();
                if (currentFragment == fragments[FILL_BLANKS]) {
                    clickSoundEffect();
                    ((FillBlanksKaoShiFragment) currentFragment).inputClick(letter);
                }
            }
        });

        mViewBinding.tvLetterD.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                String letter = mViewBinding.tvLetterD.getText().toString();
                if (currentFragment == fragments[FILL_BLANKS]) {
                    clickSoundEffect();
                    ((FillBlanksKaoShiFragment) currentFragment).inputClick(letter);
                }
            }
        });

        mViewBinding.tvLetterF.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                String letter = mViewBinding.tvLetterF.getText().toString();
                if (currentFragment == fragments[FILL_BLANKS]) {
                    clickSoundEffect();
                    ((FillBlanksKaoShiFragment) currentFragment).inputClick(letter);
                }
            }
        });

        mViewBinding.tvLetterG.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                String letter = mViewBinding.tvLetterG.getText().toString();
                if (currentFragment == fragments[FILL_BLANKS]) {
                    clickSoundEffect();
                    ((FillBlanksKaoShiFragment) currentFragment).inputClick(letter);
                }
            }
        });

        mViewBinding.tvLetterH.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                String letter = mViewBinding.tvLetterH.getText().toString();
                if (currentFragment == fragments[FILL_BLANKS]) {
                    clickSoundEffect();
                    ((FillBlanksKaoShiFragment) currentFragment).inputClick(letter);
                }
            }
        });

        mViewBinding.tvLetterJ.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                String letter = mViewBinding.tvLetterJ.getText().toString();
                if (currentFragment == fragments[FILL_BLANKS]) {
                    clickSoundEffect();
                    ((FillBlanksKaoShiFragment) currentFragment).inputClick(letter);
                }
            }
        });

        mViewBinding.tvLetterK.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                String letter = mViewBinding.tvLetterK.getText().toString();
                if (currentFragment == fragments[FILL_BLANKS]) {
                    clickSoundEffect();
                    ((FillBlanksKaoShiFragment) currentFragment).inputClick(letter);
                }
            }
        });

        mViewBinding.tvLetterL.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                String letter = mViewBinding.tvLetterL.getText().toString();
                if (currentFragment == fragments[FILL_BLANKS]) {
                    clickSoundEffect();
                    ((FillBlanksKaoShiFragment) currentFragment).inputClick(letter);
                }
            }
        });

        mViewBinding.tvLetterZ.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                String letter = mViewBinding.tvLetterZ.getText().toString();
                if (currentFragment == fragments[FILL_BLANKS]) {
                    clickSoundEffect();
                    ((FillBlanksKaoShiFragment) currentFragment).inputClick(letter);
                }
            }
        });

        mViewBinding.tvLetterX.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                String letter = mViewBinding.tvLetterX.getText().toString();
                if (currentFragment == fragments[FILL_BLANKS]) {
                    clickSoundEffect();
                    ((FillBlanksKaoShiFragment) currentFragment).inputClick(letter);
                }
            }
        });

        mViewBinding.tvLetterC.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                String letter = mViewBinding.tvLetterC.getText().toString();
                if (currentFragment == fragments[FILL_BLANKS]) {
                    clickSoundEffect();
                    ((FillBlanksKaoShiFragment) currentFragment).inputClick(letter);
                }
            }
        });

        mViewBinding.tvLetterV.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                String letter = mViewBinding.tvLetterV.getText().toString();
                if (currentFragment == fragments[FILL_BLANKS]) {
                    clickSoundEffect();
                    ((FillBlanksKaoShiFragment) currentFragment).inputClick(letter);
                }
            }
        });

        mViewBinding.tvLetterB.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                String letter = mViewBinding.tvLetterB.getText().toString();
                if (currentFragment == fragments[FILL_BLANKS]) {
                    clickSoundEffect();
                    ((FillBlanksKaoShiFragment) currentFragment).inputClick(letter);
                }
            }
        });

        mViewBinding.tvLetterN.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                String letter = mViewBinding.tvLetterN.getText().toString();
                if (currentFragment == fragments[FILL_BLANKS]) {
                    clickSoundEffect();
                    ((FillBlanksKaoShiFragment) currentFragment).inputClick(letter);
                }
            }
        });

        mViewBinding.tvLetterM.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                String letter = mViewBinding.tvLetterM.getText().toString();
                if (currentFragment == fragments[FILL_BLANKS]) {
                    clickSoundEffect();
                    ((FillBlanksKaoShiFragment) currentFragment).inputClick(letter);
                }
            }
        });

        mViewBinding.tvLetterUpper.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // These four keys also send their labels, but switchLowercase never relabels them,
                // so shift does not change what they type.
                String letter = mViewBinding.tvLetterUpper.getText().toString();
                if (currentFragment == fragments[FILL_BLANKS]) {
                    clickSoundEffect();
                    ((FillBlanksKaoShiFragment) currentFragment).inputClick(letter);
                }
            }
        });

        mViewBinding.tvLetterTransverse.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                String letter = mViewBinding.tvLetterTransverse.getText().toString();
                if (currentFragment == fragments[FILL_BLANKS]) {
                    clickSoundEffect();
                    ((FillBlanksKaoShiFragment) currentFragment).inputClick(letter);
                }
            }
        });

        mViewBinding.tvLetterSlash.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                String letter = mViewBinding.tvLetterSlash.getText().toString();
                if (currentFragment == fragments[FILL_BLANKS]) {
                    clickSoundEffect();
                    ((FillBlanksKaoShiFragment) currentFragment).inputClick(letter);
                }
            }
        });

        mViewBinding.tvLetterPoint.setOnClickListener(new OnSecindSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                String letter = mViewBinding.tvLetterPoint.getText().toString();
                if (currentFragment == fragments[FILL_BLANKS]) {
                    clickSoundEffect();
                    ((FillBlanksKaoShiFragment) currentFragment).inputClick(letter);
                }
            }
        });
    }

    /**
     * Goes back one page. It needs a network connection, closes the keyboard and stops any voice
     * audio that is playing; on page 0 it does only that.
     */
    private void previous() {
        if (!NetWorkUtil.isNetConnected(mContext)) {
            ToastUtil.show(R.string.network_error);
            return;
        }
        hideInput();
        if (currentPage == 0) {
            if (voicePlayerHelper != null && voicePlayerHelper.isPlaying()) {
                voicePlayerHelper.stopAudio();
            }
            return;
        }
        if (voicePlayerHelper != null && voicePlayerHelper.isPlaying()) {
            voicePlayerHelper.stopAudio();
        }
        // currentPage moves before the type check. For an untyped target while ids are already
        // pending, the method returns with the index moved but the counter and fragment still on
        // the old page. Otherwise getExercisesData(true) gathers ids around the new page, and this
        // method does not call switchExercises for an untyped page.
        currentPage--;
        ExercisesInfoBean currentExercisesInfoBean = exercisesInfoList.get(currentPage);
        if (TextUtils.isEmpty(currentExercisesInfoBean.getErcisesType())) {
            if (exercisesIdList.size() > 0) {
                return;
            }
            getExercisesData(true);
        } else {
            switchExercises();
        }
    }

    /**
     * The forward twin of previous, with the same rules for untyped pages. On the last page it
     * stops audio, plays the completion sound and, when a paper index was given, opens the end
     * prompt instead of moving.
     */
    private void nextExercises() {
        if (!NetWorkUtil.isNetConnected(mContext)) {
            ToastUtil.show(R.string.network_error);
            return;
        }
        hideInput();
        if (currentPage == (exercisesInfoList.size() - 1)) {
            if (voicePlayerHelper != null && voicePlayerHelper.isPlaying()) {
                voicePlayerHelper.stopAudio();
            }
            if (soundPlayer != null) {
                soundPlayer.playCompleteSoundEffect();
            }
            if (currentIndex != -1) {
                showAlertMessage();
            }
            return;
        }
        if (voicePlayerHelper != null && voicePlayerHelper.isPlaying()) {
            voicePlayerHelper.stopAudio();
        }
        currentPage++;
        ExercisesInfoBean currentExercisesInfoBean = exercisesInfoList.get(currentPage);
        if (TextUtils.isEmpty(currentExercisesInfoBean.getErcisesType())) {
            if (exercisesIdList.size() > 0) {
                return;
            }
            getExercisesData(true);
        } else {
            switchExercises();
        }
    }

    /**
     * Shows one of two end prompts. In exam mode, confirming submits the answers, and a successful
     * submission then opens the report. Otherwise, confirming opens the analysis report for
     * currentIndex and closes this screen. Cancelling either prompt leaves everything as it was.
     * Both prompts use the fragment tag answerEnd.
     */
    private void showAlertMessage() {
        if (mState == 1) {
            AlertCommon alertCommon = new AlertCommon();
            alertCommon.setContentStr(getString(R.string.kaoshi_message)).setOnClick(new IOnClick() {
                @Override
                public void onPositive(String msg) {
                    saveExamPaperQuestionRecord();
                }

                @Override
                public void onNegative(String msg) {

                }
            }).show(getSupportFragmentManager(), "answerEnd");
        } else {
            AlertCommon alertCommon = new AlertCommon();
            alertCommon.setContentStr(getString(R.string.kaoshi_end_tip)).setOnClick(new IOnClick() {
                @Override
                public void onPositive(String msg) {
                    StudentAnalysisReportActivity.launcher(mContext, currentIndex);
                    finish();
                }

                @Override
                public void onNegative(String msg) {

                }
            }).show(getSupportFragmentManager(), "answerEnd");
        }

    }

    /**
     * Sets the shift icon and all 26 letter labels from isLowercase; the symbol keys are left
     * alone.
     */
    private void switchLowercase(){
        mViewBinding.ivShift.setImageResource(isLowercase ? R.mipmap.icon_shift_normal : R.mipmap.icon_shift_press);
        mViewBinding.tvLetterA.setText(isLowercase ? "a" : "A");
        mViewBinding.tvLetterB.setText(isLowercase ? "b" : "B");
        mViewBinding.tvLetterC.setText(isLowercase ? "c" : "C");
        mViewBinding.tvLetterD.setText(isLowercase ? "d" : "D");
        mViewBinding.tvLetterE.setText(isLowercase ? "e" : "E");
        mViewBinding.tvLetterF.setText(isLowercase ? "f" : "F");
        mViewBinding.tvLetterG.setText(isLowercase ? "g" : "G");
        mViewBinding.tvLetterH.setText(isLowercase ? "h" : "H");
        mViewBinding.tvLetterI.setText(isLowercase ? "i" : "I");
        mViewBinding.tvLetterJ.setText(isLowercase ? "j" : "J");
        mViewBinding.tvLetterK.setText(isLowercase ? "k" : "K");
        mViewBinding.tvLetterL.setText(isLowercase ? "l" : "L");
        mViewBinding.tvLetterM.setText(isLowercase ? "m" : "M");
        mViewBinding.tvLetterN.setText(isLowercase ? "n" : "N");
        mViewBinding.tvLetterO.setText(isLowercase ? "o" : "O");
        mViewBinding.tvLetterP.setText(isLowercase ? "p" : "P");
        mViewBinding.tvLetterQ.setText(isLowercase ? "q" : "Q");
        mViewBinding.tvLetterR.setText(isLowercase ? "r" : "R");
        mViewBinding.tvLetterS.setText(isLowercase ? "s" : "S");
        mViewBinding.tvLetterT.setText(isLowercase ? "t" : "T");
        mViewBinding.tvLetterU.setText(isLowercase ? "u" : "U");
        mViewBinding.tvLetterV.setText(isLowercase ? "v" : "V");
        mViewBinding.tvLetterW.setText(isLowercase ? "w" : "W");
        mViewBinding.tvLetterX.setText(isLowercase ? "x" : "X");
        mViewBinding.tvLetterY.setText(isLowercase ? "y" : "Y");
        mViewBinding.tvLetterZ.setText(isLowercase ? "z" : "Z");
    }

    /**
     * Toggles the keyboard with a slide animation; opening it always starts in lowercase.
     */
    public void showOrHideInput() {
        if (mViewBinding.llInputRoot.getVisibility() == View.GONE) {
            isLowercase = true;
            switchLowercase();
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.bottom_in);
            mViewBinding.llInputRoot.startAnimation(animation);
            mViewBinding.llInputRoot.setVisibility(View.VISIBLE);
        } else {
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.bottom_out);
            mViewBinding.llInputRoot.startAnimation(animation);
            mViewBinding.llInputRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Closes the keyboard only if it is open, so a call while it is hidden plays no exit
     * animation. Called on pause and before every page change.
     */
    public void hideInput() {
        if (mViewBinding.llInputRoot.getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.bottom_out);
            mViewBinding.llInputRoot.startAnimation(animation);
            mViewBinding.llInputRoot.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideInput();
    }

    /**
     * Undoes initView's global and background setup. It resets the log type and stops the clock.
     * It removes any queued tick so handler can't touch the views of a destroyed screen, and it
     * releases both players.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        UrlConfig.logType = 0;
        timer.cancel();
        task.cancel();
        handler.removeMessages(1);
        if (voicePlayerHelper != null) {
            voicePlayerHelper.release();
        }
        if (soundPlayer != null) {
            soundPlayer.release();
        }
    }

    /**
     * Submission accepted: stops the countdown so no timeout submission follows, then opens the
     * analysis report and closes this screen.
     */
    @Override
    public void saveExamPaperQuestionRecordSuccess() {
        mNetFlag = false;
        timer.cancel();
        task.cancel();
        handler.removeMessages(1);
        closeLoadingDialog();
        StudentAnalysisReportActivity.launcher(mContext, currentIndex);
        finish();
    }

    /**
     * Clears the pending flag and the dialog and leaves the screen as it was, so the student can
     * submit again; a countdown that is still running keeps going.
     */
    @Override
    public void saveExamPaperQuestionRecordFail() {
        mNetFlag = false;
        closeLoadingDialog();
    }

    /**
     * Clears the same state as the failure callback, so mNetFlag is cleared whichever callback the
     * presenter sends.
     */
    @Override
    public void saveExamPaperQuestionRecordEnd() {
        mNetFlag = false;
        closeLoadingDialog();
    }
}
