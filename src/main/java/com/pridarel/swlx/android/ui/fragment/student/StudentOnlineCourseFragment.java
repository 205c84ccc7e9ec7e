/*
 * Shows the student's online course schedule for a chosen class and opens either a playback screen
 * or a live class screen for a tapped lesson. On resume it loads the student's class list,
 * restores the class saved in SpUtil and then loads that class's schedule into a RecyclerView; a
 * drop-down popup lets the user switch class. Tapping a lesson requests its video data. The live
 * path turns that data into timed exercise entries, fetches each exercise's details one request at
 * a time and downloads the media they name before it opens the live activity.
 */
package com.pridarel.swlx.android.ui.fragment.student;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.adapter.ClassScheduleAdapter;
import com.pridarel.swlx.android.adapter.StudentClassAdapter;
import com.pridarel.swlx.android.base.MvpFragment;
import com.pridarel.swlx.android.databinding.FragmentStudentOnlineCourseBinding;
import com.pridarel.swlx.android.interfaces.OnDownLoadListener;
import com.pridarel.swlx.android.interfaces.OnSingleItemClickListener;
import com.pridarel.swlx.android.mvp.contract.StudentClassScheduleContract;
import com.pridarel.swlx.android.mvp.model.AppAIClassVideoBean;
import com.pridarel.swlx.android.mvp.model.AppAIStudentClassOnlineCourseBean;
import com.pridarel.swlx.android.mvp.model.AppAiExercisesInfoBean;
import com.pridarel.swlx.android.mvp.model.AppClassBean;
import com.pridarel.swlx.android.mvp.model.ExercisesAnswerBean;
import com.pridarel.swlx.android.mvp.model.LiveExercisesInfoBean;
import com.pridarel.swlx.android.mvp.presenter.StudentClassSchedulePresenter;
import com.pridarel.swlx.android.ui.activity.CommonPlaybackActivity;
import com.pridarel.swlx.android.ui.activity.student.StudentLiveClassActivity;
import com.pridarel.swlx.android.util.BindingUtils;
import com.pridarel.swlx.android.util.DateUtils;
import com.pridarel.swlx.android.util.FileUtil;
import com.pridarel.swlx.android.util.GsonUtil;
import com.pridarel.swlx.android.util.SpUtil;
import com.pridarel.swlx.android.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 在线课程
 */
public class StudentOnlineCourseFragment extends MvpFragment<FragmentStudentOnlineCourseBinding, StudentClassScheduleContract.Presenter> implements StudentClassScheduleContract.View {

    /**
     * Read from the "login" preferences in initView, defaulting to 0, and sent as the student id
     * when the class list is loaded.
     */
    private int customerId;
    /**
     * Set from the saved selection or from the popup; the schedule request itself reads the id
     * back from SpUtil.
     */
    private int classId;
    /**
     * Backing list of the schedule adapter; it is only cleared and refilled in place, never
     * reassigned, so the adapter keeps seeing the current data.
     */
    private List<AppAIStudentClassOnlineCourseBean.TInfoBean> classScheduleList = new ArrayList<>();
    private ClassScheduleAdapter classScheduleAdapter;

    /**
     * Chapter and lesson index of the last tapped lesson (its date timestamp is kept further
     * down), passed on to the playback or live activity.
     */
    private String selectChapter;
    private int selectIndex;

    public static StudentOnlineCourseFragment newInstance() {
        return new StudentOnlineCourseFragment();
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.fragment_student_online_course;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads the class list on every resume, which in turn reloads the schedule of the saved
        // class.
        classData(customerId);
    }

    @Override
    protected void initView() {
        customerId = mContext.getSharedPreferences("login", Context.MODE_PRIVATE).getInt("customerId", 0);

        // The adapter and its click listener are built once; a repeated initView keeps the
        // existing ones.
        if (classScheduleAdapter == null) {
            classScheduleAdapter = new ClassScheduleAdapter(R.layout.item_hdkt_list, classScheduleList);
            mViewBinding.rvHdktCourses.setLayoutManager(new LinearLayoutManager(mContext));
            mViewBinding.rvHdktCourses.setAdapter(classScheduleAdapter);
            classScheduleAdapter.setOnClassScheduleClickListener(new ClassScheduleAdapter.OnClassScheduleClickListener() {
                @Override
                public void OnClassScheduleClickListener(int position, int click) {
                    // Ignores taps whose position is past the end of the current list.
                    if (position >= classScheduleList.size()) {
                        return;
                    }

                    AppAIStudentClassOnlineCourseBean.TInfoBean tInfoBean = classScheduleList.get(position);
                    selectIndex = tInfoBean.getnIndex();
                    selectChapter = tInfoBean.getsChapter();
                    // Captured before the request so that appAIClassVideoSuccess can compare it
                    // with the server time.
                    selectTimestamp = DateUtils.getTimestamp(tInfoBean.getsDate());
                    // click 2 opens playback, click 1 goes through the live flow, and any other
                    // value does nothing.
                    if (click == 2) {
                        isPlayback = true;
                        appAIClassVideo(selectIndex);
                    } else if (click == 1) {
                        if (!FileUtil.getEnoughMemory()) {
                            //可用内存空间不足
                            ToastUtil.show(R.string.insufficient_memory);
                        }
                        // The live flow fills these three lists from the callbacks, so leftovers
                        // from an earlier tap are cleared before the new request.
                        isPlayback = false;
                        if (downloadPath.size() > 0) {
                            downloadPath.clear();
                        }
                        if (exercisesIdList.size() > 0) {
                            exercisesIdList.clear();
                        }
                        if (liveExercisesInfoList.size() > 0) {
                            liveExercisesInfoList.clear();
                        }
                        appAIClassVideo(selectIndex);
                    }
                }
            });
        }
    }

    private void classData(int id) {

        // The id is sent as a string; the result arrives in appClassSuccess or appClassFail.
        String idString = String.valueOf(id);
        showLoadingDialog(true);
        getPresenter().appClassContract(mContext, "userDataApi", "app_getClassListForStudent", idString);
    }


    @Override
    protected void initListener() {
        mViewBinding.relayoutClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dropDownPop();
            }
        });
    }

    private List<AppClassBean> classdataList = new ArrayList<>();


    @SuppressLint("WrongConstant")
    private void dropDownPop() {
        // The popup and its adapter are rebuilt on each open, so the list always shows the latest
        // classdataList.
        LayoutInflater lay = getActivity().getLayoutInflater();
        final View popupView = lay.inflate(R.layout.popupwindow_class, null);
        //生成一个PopupWindow对象
        final PopupWindow window = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#fff5f6fb")));
        //设置点击弹窗消失
        window.setFocusable(true);
        //设置点击弹窗外消失
        window.setOutsideTouchable(true);
        //设置显示区的背景色
        window.setBackgroundDrawable(new ColorDrawable(0x0dffffff));
        //提交设置
        window.update();
        //显示
        window.showAsDropDown(mViewBinding.relayoutClass, 0, 5);

        RecyclerView lsvMore = popupView.findViewById(R.id.lsvMore);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lsvMore.setLayoutManager(linearLayoutManager);

        StudentClassAdapter classAdapter = new StudentClassAdapter(R.layout.item_class_pop, classdataList);
        lsvMore.setAdapter(classAdapter);

        classAdapter.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            protected void onSingleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The chosen class's id and name are stored through SpUtil, where appAIClassTime
                // and appClassSuccess read them back; the id goes into the index setter.
                mViewBinding.textViewBjtext.setText(classdataList.get(position).getName());
                classId = classdataList.get(position).getId();
                SpUtil.setSelectStudentClassIndex(classId);
                SpUtil.setSelectStudentClassName(classdataList.get(position).getName());
                showLoadingDialog();
                // Reloads the schedule for the new class before the popup closes.
                appAIClassTime();
                window.dismiss();
            }
        });
    }


    @Override
    @NonNull
    public StudentClassScheduleContract.Presenter createPresenter() {
        return new StudentClassSchedulePresenter();
    }

    /**
     * 根据班级获取教学时间表
     */
    private void appAIClassTime() {
        // -1 means no class has been selected yet, so nothing is requested and the list stays as
        // it is.
        if (SpUtil.getSelectStudentClassIndex() == -1) {
            return;
        }
        showLoadingDialog(true);
        getPresenter().appGetAllAIClass(mContext, SpUtil.getSelectStudentClassIndex());
    }


    @Override
    public void appGetAllAIClassSuccess(AppAIStudentClassOnlineCourseBean AppAIStudentClassOnlineCourseBean) {
        closeLoadingDialog();
        // Clears and refills rather than replacing the list, because the adapter holds this same
        // list object.
        if (classScheduleList.size() > 0) {
            classScheduleList.clear();
        }
        List<AppAIStudentClassOnlineCourseBean.TInfoBean> tInfo = AppAIStudentClassOnlineCourseBean.getTInfo();
        // A null or empty schedule shows the no-data view instead of the list.
        if (tInfo != null && tInfo.size() > 0) {
            classScheduleList.addAll(tInfo);
            mViewBinding.llNodata.setVisibility(View.GONE);
            mViewBinding.rvHdktCourses.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.llNodata.setVisibility(View.VISIBLE);
            mViewBinding.rvHdktCourses.setVisibility(View.GONE);
        }
        if (classScheduleAdapter != null)
            classScheduleAdapter.notifyDataSetChanged();
    }

    @Override
    public void appGetAllAIClassFail() {
        closeLoadingDialog();
        mViewBinding.llNodata.setVisibility(View.VISIBLE);
        mViewBinding.rvHdktCourses.setVisibility(View.GONE);
    }

    @Override
    public void appGetAllAIClassEnd() {
        closeLoadingDialog();
    }


    @Override
    public void appClassSuccess(List<AppClassBean> beans) {
        if (classdataList.size() > 0) {
            classdataList.clear();
        }
        // The incoming list replaces the field outright, so the next popup adapter is built on it.
        classdataList = beans;
        // With at least one class, the saved class name is shown and its schedule requested, and
        // appAIClassTime keeps the loading dialog open. With none, the dialog opened in classData
        // is closed here.
        if (classdataList.size() > 0) {
            //展示已选择的班级
            classId = SpUtil.getSelectStudentClassIndex();

            mViewBinding.textViewBjtext.setText(SpUtil.getSelectStudentClassName());
            appAIClassTime();
        } else {
            closeLoadingDialog();
        }
    }

    @Override
    public void appClassFail(String message) {
        closeLoadingDialog();
    }

    @Override
    public void appClassEnd() {

    }

    /**
     * =======================================回放逻辑========================================
     */
    //播放课程时间戳
    private long selectTimestamp = 0L;


    @Override
    public void appAIClassVideoSuccess(AppAIClassVideoBean bean) {
        if (bean == null) return;
        List<AppAIClassVideoBean.TInfoBean> tInfoBeans = bean.getTInfo();
        if (tInfoBeans != null && tInfoBeans.size() > 0) {
            // Playback taps, and live taps on a lesson whose state is 2, both open the first
            // returned entry as JSON in CommonPlaybackActivity.
            if (isPlayback) {
                AppAIClassVideoBean.TInfoBean playbackTInfoBean = tInfoBeans.get(0);
                //回放流程
                CommonPlaybackActivity.launcher(mContext, GsonUtil.buildGson().toJson(playbackTInfoBean), selectChapter);
            } else {
                //直播流程
                if (bean.getnStates() == 2) {
                    //课程已经结束
                    AppAIClassVideoBean.TInfoBean playbackTInfoBean = tInfoBeans.get(0);
                    //回放流程
                    CommonPlaybackActivity.launcher(mContext, GsonUtil.buildGson().toJson(playbackTInfoBean), selectChapter);
                } else {
                    //进入直播之前判断是否是 可以直播的时间段
                    //类别 -1 为超过10分钟还没开始上课， 1 正常上课， 2 提前上课
                    int courseCategories = 2;

                    // Sorted by start time in ascending order, so each exercise's timeStart below
                    // can be built from the durations of the ones before it.
                    Collections.sort(tInfoBeans, new Comparator<AppAIClassVideoBean.TInfoBean>() {
                        @Override
                        public int compare(AppAIClassVideoBean.TInfoBean t1, AppAIClassVideoBean.TInfoBean t2) {
                            //返回时间升序
                            return t1.getStartTime().compareTo(t2.getStartTime());
                        }
                    });
                    // selectTimestamp is compared with the server time nTime, converted from
                    // seconds to milliseconds. Example: selectTimestamp 1,000,900,000 and nTime
                    // 1,000,000 give a gap of 900,000 ms, over the 600,000 ms limit, so the
                    // category becomes -1. A gap of 300,000 keeps 2, and a selectTimestamp at or
                    // below the server time gives 1.
                    long timestamp = selectTimestamp;
                    long secTimestamp = bean.getnTime() * 1000L;
                    if (timestamp > secTimestamp) {
                        long temporary = timestamp - secTimestamp;
                        if ((temporary) > (10 * 60 * 1000)) {
                            //超过10分钟还没开始上课
                            courseCategories = -1;
                        }
                    } else {
                        courseCategories = 1;
                    }
                    // Category -1 stops here and opens no screen.
                    if (courseCategories == -1) {
                        return;
                    }

                    for (int i = 0; i < tInfoBeans.size(); i++) {
                        AppAIClassVideoBean.TInfoBean tInfoBean = tInfoBeans.get(i);

                        LiveExercisesInfoBean liveExercisesInfoBean = new LiveExercisesInfoBean();
                        liveExercisesInfoBean.setExercisesId(tInfoBean.getExercisesId());
                        // An empty duration counts as 10 seconds, here and in the timeStart sum
                        // below.
                        liveExercisesInfoBean.setDuration(TextUtils.isEmpty(tInfoBean.getDuration()) ? 10 : Integer.parseInt(tInfoBean.getDuration()));

                        liveExercisesInfoBean.setPlayUrl(tInfoBean.getSPlayUrl());
                        liveExercisesInfoBean.setExercisesTitle(tInfoBean.getExercisesTitle());
                        // exercisesEnd is always 3 seconds after the exercise's own start.
                        long exercisesStart = DateUtils.getSeconds(tInfoBean.getStartTime());
                        long exercisesEnd = exercisesStart + 3; //3秒钟

                        // timeStart adds duration + 4 seconds (7 + duration - 3) for each earlier
                        // exercise, and timeEnd adds the exercise's own duration plus 7. Example:
                        // durations 10 and then 20, with the second starting at S, give timeStart
                        // S+14 and timeEnd S+41.
                        long timeStart = exercisesStart;
                        for (int j = 0; j < i; j++) {
                            String previousDuration = tInfoBeans.get(j).getDuration();
                            timeStart += (7 + (TextUtils.isEmpty(previousDuration) ? 10 : Integer.parseInt(previousDuration)) - 3);
                        }

                        long timeEnd = timeStart + liveExercisesInfoBean.getDuration() + 7;

                        liveExercisesInfoBean.setExercisesStart(exercisesStart);
                        liveExercisesInfoBean.setExercisesEnd(exercisesEnd);
                        liveExercisesInfoBean.setTimeStart(timeStart);
                        liveExercisesInfoBean.setTimeEnd(timeEnd);
                        liveExercisesInfoList.add(liveExercisesInfoBean);
                        // Only category 1 queues exercise ids for a detail fetch; category 2
                        // builds the entries but fetches nothing.
                        if (courseCategories == 1) {
                            //这个过了时间的课
                            exercisesIdList.add(tInfoBean.getExercisesId());
                        }
                    }
                    // With queued ids, appExercisesInfo fetches them one by one and opens the live
                    // activity at the end; otherwise the activity opens now with the bare entries.
                    if (exercisesIdList.size() > 0) {
                        //还需要请求习题左右数据
                        appExercisesInfo();
                    } else {
                        //不需要请求数据 调转到直播
                        StudentLiveClassActivity.launcher(mContext, GsonUtil.buildGson().toJson(liveExercisesInfoList), selectChapter, selectIndex, selectTimestamp);
                    }
                }
            }

        }
    }

    @Override
    public void appAIClassVideoFail() {
        closeLoadingDialog();
    }

    @Override
    public void appAIClassVideoEnd() {
        closeLoadingDialog();
    }


    /**
     * =======================================回放逻辑结束========================================
     */

    private final int duration = 3;
    /**
     * Timed exercise entries built from the video data, filled in by the detail fetches and sent
     * as JSON to the live activity.
     */
    private List<LiveExercisesInfoBean> liveExercisesInfoList = new ArrayList<>();
    /**
     * Media URLs gathered from the exercise details and downloaded before the live activity opens.
     */
    private List<String> downloadPath = new ArrayList<>();
    /**
     * Queue of exercise ids still to fetch; the head is the id whose request is in flight.
     */
    private List<String> exercisesIdList = new ArrayList<>();
    /**
     * Set on each tap; when true, any returned video goes straight to playback.
     */
    private boolean isPlayback = false;

    /**
     * Labels given to the answers by their position after sorting, A for the first.
     */
    private final String[] optionArray = new String[]{"A", "B", "C", "D", "E", "F", "G"};

    @Override
    public void appExercisesInfoSuccess(AppAiExercisesInfoBean bean) {
        // Pops the queue head, which is the id this response belongs to, since requests go out one
        // at a time from the head.
        String exercisesId = "";
        if (exercisesIdList.size() > 0) {
            exercisesId = exercisesIdList.get(0);
            exercisesIdList.remove(0);
        }

        // A null bean or a null tInfo closes the dialog and ends the chain here, so the live
        // activity is not opened.
        if (bean == null) {
            closeLoadDataDialog();
            return;
        }
        AppAiExercisesInfoBean.TInfoBean tInfo = bean.getTInfo();
        if (tInfo == null) {
            closeLoadDataDialog();

            return;
        }
        // Finds the entry built earlier for this id; with no match or no exercise type nothing is
        // filled in, but the chain still goes on.
        LiveExercisesInfoBean selectExercises = null;
        for (LiveExercisesInfoBean exercisesBean : liveExercisesInfoList) {
            if (exercisesBean.getExercisesId().equals(exercisesId)) {
                selectExercises = exercisesBean;
                break;
            }
        }
        List<AppAiExercisesInfoBean.TAnswerBean> answerBeanList = tInfo.gettAnswer();

        if (!TextUtils.isEmpty(tInfo.getnErcisesType()) && selectExercises != null) {
            selectExercises.setErcisesType(tInfo.getnErcisesType());
            selectExercises.setFont(tInfo.getFont());
            selectExercises.setBack(tInfo.getBack());
            if (!TextUtils.isEmpty(tInfo.getsTitleName())) {
                selectExercises.setTitleName(tInfo.getsTitleName());
            }
            // Type 4 copies the question with line breaks turned into spaces, and type 6 copies
            // audio, content and answers; other types keep only type, font, back and title.
            switch (tInfo.getnErcisesType()) {
                case "4":
                    //判断题
                    selectExercises.setQuestion(tInfo.getQuestion().replaceAll("\n", " "));
                    break;
                case "6":
                    //选择
                    selectExercises.setAudio(tInfo.getAudio());
                    selectExercises.setContent(tInfo.getContent());
                    if (answerBeanList != null && answerBeanList.size() > 0) {
                        List<ExercisesAnswerBean> answerBeans = new ArrayList<>();
                        // Walks order numbers from 0 up to the answer count and appends each
                        // answer whose orderNum matches, so the answers come out ordered and
                        // labelled A, B and so on. Example: orderNums 2 then 1 give orderNum 1 as
                        // A and orderNum 2 as B.
                        for (int i = 0; i <= answerBeanList.size(); i++) {
                            for (AppAiExercisesInfoBean.TAnswerBean answerBean : answerBeanList) {
                                //按照顺序排序

                                if (i == answerBean.getOrderNum()) {
                                    ExercisesAnswerBean answerBean1 = new ExercisesAnswerBean();
                                    answerBean1.setOption(optionArray[answerBeans.size()]);
                                    // picType ends up reflecting only the picture of the last
                                    // appended answer.
                                    if (!TextUtils.isEmpty(answerBean.getsPic())) {
                                        selectExercises.setPicType(true);
                                    } else {
                                        selectExercises.setPicType(false);
                                    }

                                    answerBean1.setAnswer(answerBean.getAnswer());
                                    answerBean1.setIsRight(answerBean.getIsRight());
                                    answerBean1.setOrderNum(answerBean.getOrderNum());
                                    answerBean1.setPicId(answerBean.getPicId());
                                    answerBean1.setsPic(answerBean.getsPic());
                                    answerBeans.add(answerBean1);
                                }
                            }
                        }
                        selectExercises.setAnswerList(answerBeans);
                    }
                    break;
            }
            // Each non-empty audio, font, background and answer picture URL of the entry is queued
            // for download.
            if (!TextUtils.isEmpty(selectExercises.getAudio())) {
                downloadPath.add(selectExercises.getAudio());
            }
            if (!TextUtils.isEmpty(selectExercises.getFont())) {
                downloadPath.add(selectExercises.getFont());
            }
            if (!TextUtils.isEmpty(selectExercises.getBack())) {
                downloadPath.add(selectExercises.getBack());
            }
            List<ExercisesAnswerBean> answerBeans = selectExercises.getAnswerList();
            if (answerBeans != null && answerBeans.size() > 0) {
                for (ExercisesAnswerBean ba : answerBeans) {
                    if (!TextUtils.isEmpty(ba.getsPic())) {
                        downloadPath.add(ba.getsPic());
                    }
                }
            }
        }

        // Requests the next queued exercise, or finishes the chain when the queue is empty.
        appExercisesInfo();
    }

    @Override
    public void appExercisesInfoFail() {
        // A failed request only closes the dialog; the chain is not resumed.
        closeLoadDataDialog();
    }

    @Override
    public void appExercisesInfoEnd() {
        closeLoadDataDialog();
    }

    private void appExercisesInfo() {
        if (exercisesIdList.size() > 0) {
            //还有下层习题没有获取到
            String exercisesId = exercisesIdList.get(0);
            showLoadDataDialog();
            getPresenter().appExercisesInfo(mContext, "app_Exercises_info", exercisesId);
        } else {
            if (downloadPath != null && downloadPath.size() > 0) {
                // Opens the live activity only after the downloader reports completion. The dialog
                // is closed via runOnUiThread, so it closes on the main thread whichever thread
                // calls completed().
                BindingUtils.downloadFileData(mContext, downloadPath, new OnDownLoadListener() {
                    @Override
                    public void completed() {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                closeLoadDataDialog();
                            }
                        });
                        //所有文件下载完成 调转到直播页面
                        StudentLiveClassActivity.launcher(mContext, GsonUtil.buildGson().toJson(liveExercisesInfoList), selectChapter, selectIndex, selectTimestamp);

                    }
                });
            } else {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeLoadDataDialog();
                    }
                });
                //没有需要下载的文件 调转到直播页面
                StudentLiveClassActivity.launcher(mContext, GsonUtil.buildGson().toJson(liveExercisesInfoList), selectChapter, selectIndex, selectTimestamp);
            }
        }

    }

    private void appAIClassVideo(int courseId) {

        // -1 is treated as no lesson, and nothing is requested.
        if (courseId == -1) {
            return;
        }
        showLoadingDialog(true);
        getPresenter().appAIClassVideo(mContext, "app_AIClass_video", courseId);
    }

}
