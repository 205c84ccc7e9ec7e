/*
 * Runs a timed live class: a one-second tick on the main thread waits for the class start, then
 * starts the video and counts the seconds since that moment. The elapsed seconds open at most one
 * exercise window at a time. An exercise without its type is fetched first, and openAnswer then
 * hands it to an answer screen with a timeout that leaves PK_SECONDS for the PK result. When a
 * window ends, the exercise is marked finished and the team scores are fetched again; the score
 * reply splits the players into two team lists. The tick is stopped and the player released in
 * onDestroy.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.adapter.ExcellenceTeamPlayerAdapter;
import com.pridarel.swlx.android.adapter.SurpassingTeamPlayerAdapter;
import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.databinding.ActivityStudentLiveClassBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.contract.StudentLiveClassContract;
import com.pridarel.swlx.android.mvp.model.AppAIClassVideoBean;
import com.pridarel.swlx.android.mvp.model.AppAiExercisesInfoBean;
import com.pridarel.swlx.android.mvp.model.ExercisesAnswerBean;
import com.pridarel.swlx.android.mvp.model.LiveClassAnswerBean;
import com.pridarel.swlx.android.mvp.model.LiveExercisesInfoBean;
import com.pridarel.swlx.android.mvp.model.LiveScoreBean;
import com.pridarel.swlx.android.mvp.presenter.StudentLiveClassPresenter;
import com.pridarel.swlx.android.util.DateUtils;
import com.pridarel.swlx.android.util.GsonUtil;
import com.pridarel.swlx.android.util.PathUtil;
import com.pridarel.swlx.android.util.ToastUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 直播课：到上课时间后播放课程视频，按每道题的时间窗口（视频秒数）打开答题页，答完后显示两队PK结果，
 * 底部两队的成员与得分随课次数据刷新
 */
public class StudentLiveClassActivity extends MvpActivity<ActivityStudentLiveClassBinding, StudentLiveClassContract.Presenter> implements StudentLiveClassContract.View {

    /**
     * The last seconds of each exercise window, in which the team PK result of the exercise shows.
     */
    private static final int PK_SECONDS = 5;

    /**
     * Exercises parsed from the launch JSON; currentExercise indexes into this list, and
     * appExercisesInfoSuccess fills in missing details of its entries in place.
     */
    private final List<LiveExercisesInfoBean> liveExercisesInfoList = new ArrayList<>();
    private String selectChapter;
    /**
     * Class index from the launch intent, -1 when absent; it gates the score requests and is
     * passed on to the answer screens.
     */
    private int selectIndex;
    /**
     * Start of the class in milliseconds; the video starts when this time is reached.
     */
    private long selectTimestamp;
    private String playUrl;
    /**
     * Wall-clock time at which the video was started, 0 until then. The video position in
     * seconds is measured from it and compared with each exercise's timeStart/timeEnd.
     */
    private long playStartMillis = 0;
    /**
     * Index in liveExercisesInfoList of the exercise whose window is open, -1 when none.
     */
    private int currentExercise = -1;
    /**
     * Exercises whose window has closed, so each one is shown only once.
     */
    private final List<String> finishedExercises = new ArrayList<>();

    /**
     * Players of group 0 and of every other group; both lists are shared with their adapters and
     * rebuilt on each score reply that has players.
     */
    private final List<LiveScoreBean> excellenceList = new ArrayList<>();
    private final List<LiveScoreBean> surpassingList = new ArrayList<>();
    private ExcellenceTeamPlayerAdapter excellenceAdapter;
    private SurpassingTeamPlayerAdapter surpassingAdapter;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself one second after each run, so it keeps ticking until onDestroy removes it;
     * onTick runs before the repost.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            onTick();
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * The extra keys must match the ones read in initView; timestamp is the class start in
     * milliseconds.
     */
    public static void launcher(Context context, String liveExercisesInfoJson, String chapter, int index, long timestamp) {
        context.startActivity(new Intent(context, StudentLiveClassActivity.class)
                .putExtra("liveExercisesInfoJson", liveExercisesInfoJson)
                .putExtra("chapter", chapter)
                .putExtra("index", index)
                .putExtra("timestamp", timestamp));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_live_class;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        selectChapter = intent.getStringExtra("chapter");
        // A missing index gives -1, and a missing timestamp gives 0, which makes the first tick
        // start the video at once.
        selectIndex = intent.getIntExtra("index", -1);
        selectTimestamp = intent.getLongExtra("timestamp", 0);
        String json = intent.getStringExtra("liveExercisesInfoJson");
        if (!TextUtils.isEmpty(json)) {
            // Parsed with a TypeToken so Gson builds a list of LiveExercisesInfoBean rather than
            // generic maps; a null result leaves the list empty.
            List<LiveExercisesInfoBean> list = GsonUtil.buildGson().fromJson(json, new TypeToken<List<LiveExercisesInfoBean>>() {
            }.getType());
            if (list != null) {
                liveExercisesInfoList.addAll(list);
            }
        }
        // Every exercise carries the address of the class video; the first non-empty one is used.
        for (LiveExercisesInfoBean bean : liveExercisesInfoList) {
            if (!TextUtils.isEmpty(bean.getPlayUrl())) {
                playUrl = bean.getPlayUrl();
                break;
            }
        }
        mViewBinding.tvChapter.setText(selectChapter);
        // The screen draws its own bar over the video.
        mViewBinding.sgpPlay.getBackButton().setVisibility(View.GONE);
        mViewBinding.sgpPlay.getFullscreenButton().setVisibility(View.GONE);
        mViewBinding.sgpPlay.getTitleTextView().setVisibility(View.GONE);

        excellenceAdapter = new ExcellenceTeamPlayerAdapter(R.layout.item_team_player, excellenceList);
        mViewBinding.rvExcellenceTeam.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mViewBinding.rvExcellenceTeam.setAdapter(excellenceAdapter);
        surpassingAdapter = new SurpassingTeamPlayerAdapter(R.layout.item_team_player, surpassingList);
        mViewBinding.rvSurpassingTeam.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mViewBinding.rvSurpassingTeam.setAdapter(surpassingAdapter);
        // Hidden until the first score reply with players arrives.
        mViewBinding.rlMembers.setVisibility(View.GONE);

        appAIClassVideo();
        // The first tick runs as soon as the main looper reaches it, so the countdown or the video
        // starts without a one-second delay.
        handler.post(tick);
    }

    @Override
    protected void initListener() {
        mViewBinding.ivBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });
        mViewBinding.ivScreenshot.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                saveScreenshot();
            }
        });
    }

    private void appAIClassVideo() {
        if (selectIndex == -1) {
            return;
        }
        getPresenter().appAIClassVideo(mContext, "app_AIClass_video", selectIndex);
    }

    /**
     * Runs once a second: waits for the start time, starts the video, then opens and closes the
     * exercise windows by the video position.
     */
    private void onTick() {
        long now = System.currentTimeMillis();
        if (playStartMillis == 0) {
            // Before the start, the wait layer shows the time left rounded up to whole seconds.
            // For example, 1500 ms left gives (1500 + 999) / 1000 = 2 s, so the count never shows
            // 0 before the start.
            if (now < selectTimestamp) {
                mViewBinding.rlPlayWait.setVisibility(View.VISIBLE);
                mViewBinding.tvDuration.setText("距离上课 " + DateUtils.calcHourMinuteSecnds((selectTimestamp - now + 999) / 1000));
                return;
            }
            mViewBinding.rlPlayWait.setVisibility(View.GONE);
            // Set once; from here on the position is wall-clock seconds since this moment, not the
            // player's own position. Without a play URL the clock and the exercise windows still
            // run.
            playStartMillis = now;
            if (!TextUtils.isEmpty(playUrl)) {
                mViewBinding.sgpPlay.setUp(playUrl, true, selectChapter);
                mViewBinding.sgpPlay.startPlayLogic();
            }
        }
        // Whole seconds, rounded down: 30.9 s after the start gives position 30.
        long position = (now - playStartMillis) / 1000;
        mViewBinding.tvDuration.setText(DateUtils.calcHourMinuteSecnds(position));

        // While a window is open, no other exercise can open. The window closes when the position
        // reaches timeEnd; until then the bar shows the seconds left, e.g. timeEnd 60 at position
        // 52 shows 8s.
        if (currentExercise != -1) {
            LiveExercisesInfoBean bean = liveExercisesInfoList.get(currentExercise);
            if (position >= bean.getTimeEnd()) {
                closeExercise();
            } else {
                mViewBinding.tvTimeout.setText(exerciseTitle(bean) + "  " + (bean.getTimeEnd() - position) + "s");
            }
            return;
        }
        // Opens the first unfinished exercise whose window, from timeStart up to but not including
        // timeEnd, holds the position. With timeStart 30 and timeEnd 60 it opens at 30 and not at
        // 60.
        for (int i = 0; i < liveExercisesInfoList.size(); i++) {
            LiveExercisesInfoBean bean = liveExercisesInfoList.get(i);
            if (finishedExercises.contains(bean.getExercisesId())) {
                continue;
            }
            if (position >= bean.getTimeStart() && position < bean.getTimeEnd()) {
                openExercise(i);
                break;
            }
        }
    }

    /**
     * The title name wins; otherwise the exercise title is used, with null turned into an empty
     * string.
     */
    private String exerciseTitle(LiveExercisesInfoBean bean) {
        if (!TextUtils.isEmpty(bean.getTitleName())) {
            return bean.getTitleName();
        }
        return bean.getExercisesTitle() == null ? "" : bean.getExercisesTitle();
    }

    /**
     * Sets currentExercise before any request, so the details fetched in appExercisesInfoSuccess
     * land on this exercise.
     */
    private void openExercise(int index) {
        currentExercise = index;
        LiveExercisesInfoBean bean = liveExercisesInfoList.get(index);
        mViewBinding.rlTimeout.setVisibility(View.VISIBLE);
        // An exercise opened after the class began has not been fetched yet.
        if (TextUtils.isEmpty(bean.getErcisesType())) {
            getPresenter().appExercisesInfo(mContext, "app_Exercises_info", bean.getExercisesId());
        } else {
            openAnswer(bean);
        }
    }

    private void closeExercise() {
        LiveExercisesInfoBean bean = liveExercisesInfoList.get(currentExercise);
        // Exercises are marked finished by id, so two entries sharing an id are shown only once
        // between them.
        finishedExercises.add(bean.getExercisesId());
        currentExercise = -1;
        mViewBinding.rlTimeout.setVisibility(View.GONE);
        // The team scores change after each exercise.
        appAIClassVideo();
    }

    /**
     * Hands the exercise to its answer screen (the flash card, type 0, has its own), which answers
     * it until the last PK_SECONDS of its window and then shows the team PK result for them.
     */
    private void openAnswer(LiveExercisesInfoBean bean) {
        // The answer time is what is left of the window minus PK_SECONDS, at least 1. For example,
        // timeEnd 60 at position 31 gives 60 - 31 - 5 = 24 s to answer, then 5 s of PK.
        long position = (System.currentTimeMillis() - playStartMillis) / 1000;
        LiveClassAnswerBean answerBean = new LiveClassAnswerBean();
        answerBean.setExercisesDataJson(GsonUtil.buildGson().toJson(bean));
        answerBean.setTimeout((int) Math.max(1, bean.getTimeEnd() - position - PK_SECONDS));
        answerBean.setPkTimeout(PK_SECONDS);
        // Type "0" goes to the flash-card screen and every other type to the main answer screen;
        // both get the class index and the bean as JSON.
        BaseLiveClassAnswerActivity.launcher(mContext, "0".equals(bean.getErcisesType())
                ? StudentLiveClassAnswerActivity.class : LiveClassAnswerMainActivity.class, selectIndex, GsonUtil.buildGson().toJson(answerBean));
    }

    /**
     * Draws the screen into a PNG in the app's file folder.
     */
    private void saveScreenshot() {
        View root = mViewBinding.rlRoot;
        // A view not yet laid out has zero size, and Bitmap.createBitmap rejects a zero width or
        // height.
        if (root.getWidth() <= 0 || root.getHeight() <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The millisecond time in the name gives each capture its own file.
        File file = new File(PathUtil.getInstance(mContext).getFilePath(), "screenshot_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            ToastUtil.show("截图已保存");
        } catch (IOException e) {
            ToastUtil.show("截图失败");
        } finally {
            // Recycled on both paths, once the PNG is written or the write has failed.
            bitmap.recycle();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mViewBinding.sgpPlay.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mViewBinding.sgpPlay.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        // The tick is removed first so that no later run touches the player after it is released.
        handler.removeCallbacks(tick);
        mViewBinding.sgpPlay.release();
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }

    @NonNull
    @Override
    public StudentLiveClassContract.Presenter createPresenter() {
        return new StudentLiveClassPresenter();
    }

    /**
     * Splits the class members into the two teams by group and shows each team's total.
     */
    @Override
    public void appAIClassVideoSuccess(AppAIClassVideoBean obj) {
        // A reply without players keeps the current teams and totals on screen.
        if (obj == null || obj.gettPlayer() == null || obj.gettPlayer().size() == 0) {
            return;
        }
        excellenceList.clear();
        surpassingList.clear();
        int excellenceCount = 0;
        int surpassingCount = 0;
        // Group 0 is the excellence team and any other group the surpassing team. Each team total
        // is the sum of its players' bRight, e.g. 3 and 4 give 7.
        for (AppAIClassVideoBean.TPlayerBean player : obj.gettPlayer()) {
            LiveScoreBean scoreBean = new LiveScoreBean();
            scoreBean.setnUid(player.getNUid());
            scoreBean.setPhoto(player.getPhoto());
            scoreBean.setnGroup(player.getNGroup());
            scoreBean.setScore(player.getBRight());
            if (player.getNGroup() == 0) {
                excellenceList.add(scoreBean);
                excellenceCount += player.getBRight();
            } else {
                surpassingList.add(scoreBean);
                surpassingCount += player.getBRight();
            }
        }
        excellenceAdapter.notifyDataSetChanged();
        surpassingAdapter.notifyDataSetChanged();
        mViewBinding.tvExcellenceTeamCount.setText(String.valueOf(excellenceCount));
        mViewBinding.tvSurpassingTeamCount.setText(String.valueOf(surpassingCount));
        mViewBinding.rlMembers.setVisibility(View.VISIBLE);
    }

    @Override
    public void appAIClassVideoFail() {
    }

    @Override
    public void appAIClassVideoEnd() {
    }

    @Override
    public void appExercisesInfoSuccess(AppAiExercisesInfoBean obj) {
        // A reply that arrives after the window has closed, with currentExercise back at -1, is
        // dropped.
        if (currentExercise == -1 || obj == null || obj.getTInfo() == null) {
            return;
        }
        LiveExercisesInfoBean bean = liveExercisesInfoList.get(currentExercise);
        AppAiExercisesInfoBean.TInfoBean tInfoBean = obj.getTInfo();
        bean.setErcisesType(tInfoBean.getnErcisesType());
        bean.setFont(tInfoBean.getFont());
        bean.setBack(tInfoBean.getBack());
        bean.setAudio(tInfoBean.getAudio());
        bean.setContent(tInfoBean.getContent());
        if (!TextUtils.isEmpty(tInfoBean.getsTitleName())) {
            bean.setTitleName(tInfoBean.getsTitleName());
        }
        if (!TextUtils.isEmpty(tInfoBean.getQuestion())) {
            bean.setQuestion(tInfoBean.getQuestion().replaceAll("\n", " "));
        }
        List<AppAiExercisesInfoBean.TAnswerBean> tAnswer = tInfoBean.gettAnswer();
        if (tAnswer != null && tAnswer.size() > 0) {
            String[] optionArray = {"A", "B", "C", "D", "E", "F", "G"};
            List<ExercisesAnswerBean> answerList = new ArrayList<>();
            // Sorts the options by orderNum, scanning orderNum values 0 to the option count, and
            // letters them in that order: orderNum 1, 2, 3 become A, B, C. At most seven options
            // get letters. An orderNum above the count is left out, and a repeated one yields two
            // options.
            for (int i = 0; i <= tAnswer.size(); i++) {
                for (AppAiExercisesInfoBean.TAnswerBean answer : tAnswer) {
                    if (i == answer.getOrderNum() && answerList.size() < optionArray.length) {
                        ExercisesAnswerBean answerBean = new ExercisesAnswerBean();
                        answerBean.setOption(optionArray[answerList.size()]);
                        // Set on each added option, so the last one added decides whether the
                        // exercise is shown as pictures.
                        bean.setPicType(!TextUtils.isEmpty(answer.getsPic()));
                        answerBean.setAnswer(answer.getAnswer());
                        answerBean.setIsRight(answer.getIsRight());
                        answerBean.setOrderNum(answer.getOrderNum());
                        answerBean.setPicId(answer.getPicId());
                        answerBean.setsPic(answer.getsPic());
                        answerList.add(answerBean);
                    }
                }
            }
            bean.setAnswerList(answerList);
        }
        // The answer timeout is computed from the clock at this point, so time spent on this
        // request comes out of the answer time.
        openAnswer(bean);
    }

    @Override
    public void appExercisesInfoFail() {
    }

    @Override
    public void appExercisesInfoEnd() {
    }
}
