/*
 * Shows a course's introduction and its class list on two tabs, and opens a class either as
 * playback or as a live class. The course request fills introductionList and catalogList, and
 * showTab copies one of them into the adapter's showList. A tap on a class row stores the
 * selection and asks for the class videos. For a live class, the video list is sorted and turned
 * into timed exercise entries, and the exercise ids may be queued. appExercisesInfo then fetches
 * one id at a time until the queue is empty. It downloads the collected media files and opens
 * StudentLiveClassActivity with the entries as JSON.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.adapter.StudentCourseDetailsAdapter;
import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.databinding.ActivityStudentCourseDetailsBinding;
import com.pridarel.swlx.android.interfaces.OnDownLoadListener;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.contract.StudentCourseDetailsContract;
import com.pridarel.swlx.android.mvp.model.AppAIClassInfoBean;
import com.pridarel.swlx.android.mvp.model.AppAIClassVideoBean;
import com.pridarel.swlx.android.mvp.model.AppAiExercisesInfoBean;
import com.pridarel.swlx.android.mvp.model.CourseCatalogBean;
import com.pridarel.swlx.android.mvp.model.CourseIntroductionTextBean;
import com.pridarel.swlx.android.mvp.model.ExercisesAnswerBean;
import com.pridarel.swlx.android.mvp.model.LiveExercisesInfoBean;
import com.pridarel.swlx.android.mvp.presenter.StudentCourseDetailsPresenter;
import com.pridarel.swlx.android.ui.activity.CommonPlaybackActivity;
import com.pridarel.swlx.android.util.BindingUtils;
import com.pridarel.swlx.android.util.DateUtils;
import com.pridarel.swlx.android.util.FileUtil;
import com.pridarel.swlx.android.util.GsonUtil;
import com.pridarel.swlx.android.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 课程详情：课程介绍与课程目录两个页签；目录中的课次可看回放或进入直播课
 */
public class StudentCourseDetailsActivity extends MvpActivity<ActivityStudentCourseDetailsBinding, StudentCourseDetailsContract.Presenter> implements StudentCourseDetailsContract.View {

    /**
     * -1 when the intent has no index; no course request is made then.
     */
    private int nIndex;
    private String sName;

    private StudentCourseDetailsAdapter mAdapter;
    /**
     * The list the adapter draws; it holds a copy of one of the two lists below.
     */
    private final List<MultiItemEntity> showList = new ArrayList<>();
    private final List<MultiItemEntity> introductionList = new ArrayList<>();
    private final List<MultiItemEntity> catalogList = new ArrayList<>();
    private boolean showCatalog = false;

    /**
     * Option letters in order; a question keeps at most seven options.
     */
    private final String[] optionArray = {"A", "B", "C", "D", "E", "F", "G"};
    /**
     * Length of an exercise window in seconds, as in the class schedule.
     */
    private final int duration = 3;

    /**
     * selectIndex, selectChapter and selectTimestamp come from the tapped row and are reused when
     * playback or the live class opens.
     */
    private int selectIndex;
    private String selectChapter;
    private long selectTimestamp = 0;
    /**
     * Chooses what appAIClassVideoSuccess does: playback or the live class.
     */
    private boolean isPlayback = false;

    /**
     * Built up for one start-class tap and cleared before the next one; its JSON is what the live
     * class receives.
     */
    private final List<LiveExercisesInfoBean> liveExercisesInfoList = new ArrayList<>();
    /**
     * Media URLs collected from the fetched exercises, downloaded before the live class opens.
     */
    private final List<String> downloadPath = new ArrayList<>();
    /**
     * Queue of exercise ids still to fetch; the head is the one whose request is in flight.
     */
    private final List<String> exercisesIdList = new ArrayList<>();

    public static void launcher(Context context, int nIndex, String sName) {
        context.startActivity(new Intent(context, StudentCourseDetailsActivity.class)
                .putExtra("nIndex", nIndex)
                .putExtra("sName", sName));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_course_details;
    }

    @Override
    protected void initView() {
        nIndex = getIntent().getIntExtra("nIndex", -1);
        sName = getIntent().getStringExtra("sName");
        // There is no cover image behind the bar, so the dark back arrow is the one shown.
        mViewBinding.rlWhiteBack.setVisibility(View.GONE);
        mViewBinding.rlBlackBack.setVisibility(View.VISIBLE);

        mViewBinding.rvCourseDetails.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new StudentCourseDetailsAdapter(showList);
        mViewBinding.rvCourseDetails.setAdapter(mAdapter);
        setRecyclerEmptyView(mViewBinding.rvCourseDetails, mAdapter, mContext.getString(R.string.no_data));
        // Only these two child views call the listener below.
        mAdapter.addChildClickViewIds(R.id.tv_start_class, R.id.tv_playback);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                // Introduction rows and stale positions are ignored.
                if (position >= showList.size() || !(showList.get(position) instanceof CourseCatalogBean)) {
                    return;
                }
                CourseCatalogBean bean = (CourseCatalogBean) showList.get(position);
                selectIndex = bean.getNIndex();
                // A class without a chapter name falls back to the course name.
                selectChapter = TextUtils.isEmpty(bean.getSChapter()) ? sName : bean.getSChapter();
                // Compared below with the server's nTime multiplied by 1000, so this is in
                // milliseconds.
                selectTimestamp = DateUtils.getTimestamp(bean.getSDate());
                if (view.getId() == R.id.tv_playback) {
                    isPlayback = true;
                    appAIClassVideo(selectIndex);
                } else if (view.getId() == R.id.tv_start_class) {
                    // Low storage only warns; the class still starts.
                    if (!FileUtil.getEnoughMemory()) {
                        ToastUtil.show(R.string.insufficient_memory);
                    }
                    isPlayback = false;
                    // Clears the previous class's data, since a new live class rebuilds all three
                    // lists; playback does not use them.
                    downloadPath.clear();
                    exercisesIdList.clear();
                    liveExercisesInfoList.clear();
                    appAIClassVideo(selectIndex);
                }
            }
        });
        // Starts on the introduction tab, which stays empty until the course request answers.
        showTab(false);

        if (nIndex != -1) {
            showLoadingDialog();
            getPresenter().appAIClassInfo(mContext, "app_getCourseInfoByIndex", nIndex);
        }
    }

    @Override
    protected void initListener() {
        OnSingleClickListener back = new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        };
        mViewBinding.rlWhiteBack.setOnClickListener(back);
        mViewBinding.rlBlackBack.setOnClickListener(back);
        mViewBinding.llIntroduction.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                showTab(false);
            }
        });
        mViewBinding.llCatalog.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                showTab(true);
            }
        });
    }

    /**
     * Shows the introduction row or the catalog rows, and moves the tab colour and indicator.
     */
    private void showTab(boolean catalog) {
        showCatalog = catalog;
        mViewBinding.tvIntroduction.setTextColor(getResources().getColor(catalog ? R.color.color333333 : R.color.color12A7F8));
        mViewBinding.tvCatalog.setTextColor(getResources().getColor(catalog ? R.color.color12A7F8 : R.color.color333333));
        mViewBinding.ivIntroduction.setVisibility(catalog ? View.INVISIBLE : View.VISIBLE);
        mViewBinding.ivCatalog.setVisibility(catalog ? View.VISIBLE : View.INVISIBLE);
        showList.clear();
        // Copies rather than swapping lists, so switching tabs never changes the source lists.
        showList.addAll(catalog ? catalogList : introductionList);
        mAdapter.notifyDataSetChanged();
    }

    private void appAIClassVideo(int index) {
        // A row without an index does not request anything.
        if (index == -1) {
            return;
        }
        showLoadingDialog();
        getPresenter().appAIClassVideo(mContext, "app_AIClass_video", index);
    }

    /**
     * Fetches the queued exercises one at a time, then downloads their media and opens the live
     * class.
     */
    private void appExercisesInfo() {
        // Only the head is requested; its success callback removes it and calls back here, so one
        // request runs at a time in queue order.
        if (exercisesIdList.size() > 0) {
            showLoadDataDialog();
            getPresenter().appExercisesInfo(mContext, "app_Exercises_info", exercisesIdList.get(0));
        } else if (downloadPath.size() > 0) {
            BindingUtils.downloadFileData(mContext, downloadPath, new OnDownLoadListener() {
                @Override
                public void completed() {
                    // Closing the dialog and opening the next screen are moved onto the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            closeLoadDataDialog();
                            startLiveClass();
                        }
                    });
                }
            });
        } else {
            // With nothing left to fetch or download, the live class opens straight away.
            closeLoadDataDialog();
            startLiveClass();
        }
    }

    private void startLiveClass() {
        // Entries for exercises that were never fetched still go over, carrying only their timing
        // and basic fields.
        StudentLiveClassActivity.launcher(mContext, GsonUtil.buildGson().toJson(liveExercisesInfoList), selectChapter, selectIndex, selectTimestamp);
    }

    @NonNull
    @Override
    public StudentCourseDetailsContract.Presenter createPresenter() {
        return new StudentCourseDetailsPresenter();
    }

    @Override
    public void appAIClassInfoSuccess(AppAIClassInfoBean data) {
        closeLoadingDialog();
        introductionList.clear();
        catalogList.clear();
        // Null data leaves both lists empty, so the tab shows the empty view.
        if (data != null && data.getTInfo() != null) {
            List<AppAIClassInfoBean.TInfoBean> tInfo = data.getTInfo();
            // The introduction is the same on every row; the first one is shown.
            if (tInfo.size() > 0) {
                CourseIntroductionTextBean introductionTextBean = new CourseIntroductionTextBean();
                introductionTextBean.setIntroduce(tInfo.get(0).getIntroduce());
                introductionList.add(introductionTextBean);
            }
            for (AppAIClassInfoBean.TInfoBean infoBean : tInfo) {
                CourseCatalogBean catalogBean = new CourseCatalogBean();
                catalogBean.setNIndex(infoBean.getNIndex());
                catalogBean.setSChapter(infoBean.getSChapter());
                catalogBean.setSDate(infoBean.getSDate());
                catalogBean.setNStates(infoBean.getNStates());
                catalogBean.setIntroduce(infoBean.getIntroduce());
                catalogList.add(catalogBean);
            }
        }
        // Keeps whichever tab was showing when the data arrived.
        showTab(showCatalog);
    }

    @Override
    public void appAIClassInfoFail() {
        closeLoadingDialog();
    }

    @Override
    public void appAIClassInfoEnd() {
        closeLoadingDialog();
    }

    @Override
    public void appAIClassVideoSuccess(AppAIClassVideoBean data) {
        // An empty video list ends here and opens nothing.
        if (data == null || data.getTInfo() == null || data.getTInfo().size() <= 0) {
            return;
        }
        List<AppAIClassVideoBean.TInfoBean> list = data.getTInfo();
        // Playback, and a class that has already ended (nStates 2), play the first video.
        if (isPlayback || data.getnStates() == 2) {
            CommonPlaybackActivity.launcher(mContext, GsonUtil.buildGson().toJson(list.get(0)), selectChapter);
            return;
        }
        // Sorting compares the strings, which follows time order only when every start time has
        // the same fixed-width format.
        Collections.sort(list, new Comparator<AppAIClassVideoBean.TInfoBean>() {
            @Override
            public int compare(AppAIClassVideoBean.TInfoBean t0, AppAIClassVideoBean.TInfoBean t1) {
                return t0.getStartTime().compareTo(t1.getStartTime());
            }
        });
        // -1: more than 10 minutes after the start, 1: before the start, 2: within the first 10
        // minutes. Only a class not yet begun fetches its exercises before opening.
        int type;
        // For example, if selectTimestamp is 300000 ms above nTime*1000, type is 2; if it is
        // 700000 ms above, type is -1 and nothing opens; if it is equal or lower, type is 1.
        if (selectTimestamp > data.getnTime() * 1000L) {
            type = selectTimestamp - data.getnTime() * 1000L > 10 * 60 * 1000 ? -1 : 2;
        } else {
            type = 1;
        }
        if (type == -1) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            AppAIClassVideoBean.TInfoBean tInfoBean = list.get(i);
            LiveExercisesInfoBean liveExercisesInfoBean = new LiveExercisesInfoBean();
            liveExercisesInfoBean.setExercisesId(tInfoBean.getExercisesId());
            // A missing duration counts as 10 seconds, both here and for the earlier items below.
            int itemDuration = TextUtils.isEmpty(tInfoBean.getDuration()) ? 10 : Integer.parseInt(tInfoBean.getDuration());
            liveExercisesInfoBean.setDuration(itemDuration);
            liveExercisesInfoBean.setPlayUrl(tInfoBean.getSPlayUrl());
            liveExercisesInfoBean.setExercisesTitle(tInfoBean.getExercisesTitle());

            // Example, with two items of duration 10 and 20: the first runs from its start to
            // start+17. The second's timeStart is its own start plus 10+7-3 = 14, and its timeEnd
            // is that plus 20+7. exercisesEnd is always start+3.
            long exercisesStart = DateUtils.getSeconds(tInfoBean.getStartTime());
            long timeStart = exercisesStart;
            for (int j = 0; j < i; j++) {
                String lastDurationText = list.get(j).getDuration();
                int lastDuration = TextUtils.isEmpty(lastDurationText) ? 10 : Integer.parseInt(lastDurationText);
                timeStart += (lastDuration + 7 - duration);
            }
            liveExercisesInfoBean.setExercisesStart(exercisesStart);
            liveExercisesInfoBean.setExercisesEnd(exercisesStart + duration);
            liveExercisesInfoBean.setTimeStart(timeStart);
            liveExercisesInfoBean.setTimeEnd(timeStart + itemDuration + 7);
            liveExercisesInfoList.add(liveExercisesInfoBean);
            // Only type 1 queues ids for fetching; type 2 opens with the basic entries and nothing
            // to download.
            if (type == 1) {
                exercisesIdList.add(tInfoBean.getExercisesId());
            }
        }
        // Starts the fetch queue, or opens the class directly if the queue is empty.
        appExercisesInfo();
    }

    @Override
    public void appAIClassVideoFail() {
        closeLoadingDialog();
    }

    @Override
    public void appAIClassVideoEnd() {
        closeLoadingDialog();
    }

    @Override
    public void appExercisesInfoSuccess(AppAiExercisesInfoBean data) {
        String exercisesId = "";
        if (exercisesIdList.size() > 0) {
            // The head is removed first, so exercisesId names the request that just answered.
            exercisesId = exercisesIdList.remove(0);
        }
        if (data == null || data.getTInfo() == null) {
            // A response without data stops the chain: the dialog closes and the live class does
            // not open.
            closeLoadDataDialog();
            return;
        }
        AppAiExercisesInfoBean.TInfoBean tInfoBean = data.getTInfo();
        LiveExercisesInfoBean liveExercisesInfoBean = null;
        // Matched by id; if an id appears twice, only the first entry gets the details.
        for (LiveExercisesInfoBean bean : liveExercisesInfoList) {
            if (bean.getExercisesId().equals(exercisesId)) {
                liveExercisesInfoBean = bean;
                break;
            }
        }
        // A response without a type leaves the entry as it is, but the queue still moves on.
        if (!TextUtils.isEmpty(tInfoBean.getnErcisesType()) && liveExercisesInfoBean != null) {
            liveExercisesInfoBean.setErcisesType(tInfoBean.getnErcisesType());
            liveExercisesInfoBean.setFont(tInfoBean.getFont());
            liveExercisesInfoBean.setBack(tInfoBean.getBack());
            if (!TextUtils.isEmpty(tInfoBean.getsTitleName())) {
                liveExercisesInfoBean.setTitleName(tInfoBean.getsTitleName());
            }
            if ("4".equals(tInfoBean.getnErcisesType())) {
                // Line breaks in the text to read become spaces.
                liveExercisesInfoBean.setQuestion(tInfoBean.getQuestion().replaceAll("\n", " "));
            } else if ("6".equals(tInfoBean.getnErcisesType())) {
                liveExercisesInfoBean.setAudio(tInfoBean.getAudio());
                liveExercisesInfoBean.setContent(tInfoBean.getContent());
                List<AppAiExercisesInfoBean.TAnswerBean> tAnswer = tInfoBean.gettAnswer();
                if (tAnswer != null && tAnswer.size() > 0) {
                    // Options are put in orderNum order and lettered by their place in that order.
                    List<ExercisesAnswerBean> exercisesAnswerList = new ArrayList<>();
                    // Runs i from 0 to the option count, so with orderNum values 3, 1 and 2 the
                    // options come out as A for 1, B for 2 and C for 3. An orderNum outside that
                    // range is skipped, equal orderNums keep their list order, and options after
                    // the seventh are dropped.
                    for (int i = 0; i <= tAnswer.size(); i++) {
                        for (AppAiExercisesInfoBean.TAnswerBean bean : tAnswer) {
                            if (i == bean.getOrderNum() && exercisesAnswerList.size() < optionArray.length) {
                                ExercisesAnswerBean exercisesAnswerBean = new ExercisesAnswerBean();
                                exercisesAnswerBean.setOption(optionArray[exercisesAnswerList.size()]);
                                // Set again for every option added, so the last one decides
                                // whether the question uses pictures.
                                liveExercisesInfoBean.setPicType(!TextUtils.isEmpty(bean.getsPic()));
                                exercisesAnswerBean.setAnswer(bean.getAnswer());
                                exercisesAnswerBean.setIsRight(bean.getIsRight());
                                exercisesAnswerBean.setOrderNum(bean.getOrderNum());
                                exercisesAnswerBean.setPicId(bean.getPicId());
                                exercisesAnswerBean.setsPic(bean.getsPic());
                                exercisesAnswerList.add(exercisesAnswerBean);
                            }
                        }
                    }
                    liveExercisesInfoBean.setAnswerList(exercisesAnswerList);
                }
            }
            // Audio, font, background and option pictures are all queued for download before the
            // class opens.
            if (!TextUtils.isEmpty(liveExercisesInfoBean.getAudio())) {
                downloadPath.add(liveExercisesInfoBean.getAudio());
            }
            if (!TextUtils.isEmpty(liveExercisesInfoBean.getFont())) {
                downloadPath.add(liveExercisesInfoBean.getFont());
            }
            if (!TextUtils.isEmpty(liveExercisesInfoBean.getBack())) {
                downloadPath.add(liveExercisesInfoBean.getBack());
            }
            if (liveExercisesInfoBean.getAnswerList() != null) {
                for (ExercisesAnswerBean answerBean : liveExercisesInfoBean.getAnswerList()) {
                    if (!TextUtils.isEmpty(answerBean.getsPic())) {
                        downloadPath.add(answerBean.getsPic());
                    }
                }
            }
        }
        // Fetches the next queued exercise, or moves on to downloading.
        appExercisesInfo();
    }

    @Override
    public void appExercisesInfoFail() {
        closeLoadDataDialog();
    }

    @Override
    public void appExercisesInfoEnd() {
    }
}
