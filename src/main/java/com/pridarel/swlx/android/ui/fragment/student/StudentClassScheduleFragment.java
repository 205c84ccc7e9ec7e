/*
 * Shows a student's class schedule as a month calendar with a list of the selected day's classes,
 * and prepares entry into a live class or its playback. The calendar listener, swipe refresh and
 * onResume all go through appAIClassTime, which asks the presenter for either a whole month or one
 * day. The success callback then marks every returned date on the calendar and lists only the
 * entries for the selected day. Tapping a class item stores its index, chapter and timestamp, then
 * requests its video data; the video callback either opens playback or builds timed exercise
 * entries. When the start is judged early (type 1), exercise details are fetched one id at a time
 * and their media files downloaded before the live class activity is launched with the entries as
 * JSON.
 */
package com.pridarel.swlx.android.ui.fragment.student;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.adapter.ClassScheduleNewAdapter;
import com.pridarel.swlx.android.base.MvpFragment;
import com.pridarel.swlx.android.databinding.FragmentStudentClassScheduleBinding;
import com.pridarel.swlx.android.databinding.HeaderClassScheduleBinding;
import com.pridarel.swlx.android.interfaces.OnDownLoadListener;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.contract.StudentClassScheduleNewContract;
import com.pridarel.swlx.android.mvp.model.AppAIClassTimeBean;
import com.pridarel.swlx.android.mvp.model.AppAIClassVideoBean;
import com.pridarel.swlx.android.mvp.model.AppAiExercisesInfoBean;
import com.pridarel.swlx.android.mvp.model.ExercisesAnswerBean;
import com.pridarel.swlx.android.mvp.model.LiveExercisesInfoBean;
import com.pridarel.swlx.android.mvp.presenter.StudentClassScheduleNewPresenter;
import com.pridarel.swlx.android.ui.activity.CommonPlaybackActivity;
import com.pridarel.swlx.android.ui.activity.student.StudentCourseDetailsActivity;
import com.pridarel.swlx.android.ui.activity.student.StudentLiveClassActivity;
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
 * Implements the presenter's view callbacks; the fields below carry state from a tap on a class
 * item through the chain of presenter callbacks that follows it.
 */
public class StudentClassScheduleFragment extends MvpFragment<FragmentStudentClassScheduleBinding, StudentClassScheduleNewContract.Presenter> implements StudentClassScheduleNewContract.View {

    /**
     * Bound in initView from the inflated list header; the calendar lives here, so refreshData,
     * initListener and appAIClassTime need initView to have run first.
     */
    private HeaderClassScheduleBinding mHeadBinding;
    /**
     * Read from the "login" preferences in initView, 0 when absent, and sent with every schedule
     * request.
     */
    private int customerId;
    /**
     * Year, month and day of the selected calendar cell; month and day are padded to two digits to
     * build the yyyy-MM or yyyy-MM-dd query and the day filter.
     */
    private int currentYear;
    private int currentMonth;
    private int currentDay;

    /**
     * Index, chapter and timestamp of the last tapped class, passed on to the playback or live
     * class activity once its video data arrives.
     */
    private int selectIndex;
    private String selectChapter;

    /**
     * Labels for answer options in display order; the first placed answer gets "A", the second
     * "B", and so on.
     */
    private final String[] optionArray = {"A", "B", "C", "D", "E", "F", "G"};

    /**
     * Seconds added to an exercise start to get its exercisesEnd; a local variable of the same
     * name in appAIClassVideoSuccess shadows it, hence this.duration there.
     */
    private final int duration = 3;

    private ClassScheduleNewAdapter classScheduleAdapter;
    /**
     * Backing list of the adapter; it is cleared and refilled in place so the adapter keeps the
     * same reference.
     */
    private List<AppAIClassTimeBean.TInfoBean> classScheduleList = new ArrayList<>();

    //是否选择了日历某天
    private boolean isSelectSchedule = false;
    /**
     * Set by which button was tapped; appAIClassVideoSuccess reads it to choose playback over live
     * class setup.
     */
    private boolean isPlayback = false;

    /**
     * Treated as milliseconds, since it is compared with the video response's nTime multiplied by
     * 1000.
     */
    private long selectTimestamp = 0;

    /**
     * Three lists filled across several callbacks for one class start: the timed exercise entries,
     * the media paths to fetch, and the queue of exercise ids still to request; the start button
     * clears all three first.
     */
    private List<LiveExercisesInfoBean> liveExercisesInfoList = new ArrayList<>();
    private List<String> downloadPath = new ArrayList<>();
    private List<String> exercisesIdList = new ArrayList<>();

    public StudentClassScheduleFragment() {
    }

    public static StudentClassScheduleFragment newInstance() {
        return new StudentClassScheduleFragment();
    }

    /**
     * Needs mHeadBinding, so it only works after initView.
     */
    public void refreshData(){
        //滑动到当前日期
        mHeadBinding.cvClassSchedule.scrollToCurrent();
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.fragment_student_class_schedule;
    }

    @Override
    protected void initView() {
        // Defaults to 0 when no id was stored.
        customerId = mContext.getSharedPreferences("login", Context.MODE_PRIVATE).getInt("customerId", 0);

        // Ensures the adapter, header, footer and click handling are built only once even if
        // initView runs again; mHeadBinding is assigned only inside it.
        if (classScheduleAdapter == null) {
            classScheduleAdapter = new ClassScheduleNewAdapter(R.layout.item_class_schedule, classScheduleList);
            mViewBinding.brvClassSchedule.setLayoutManager(new LinearLayoutManager(mContext));
            mViewBinding.brvClassSchedule.setAdapter(classScheduleAdapter);

            View headView = LayoutInflater.from(mContext).inflate(R.layout.header_class_schedule, null);
            View footView = LayoutInflater.from(mContext).inflate(R.layout.footer_class_schedule, null);

            mHeadBinding = DataBindingUtil.bind(headView);

            classScheduleAdapter.addHeaderView(headView);
            classScheduleAdapter.addFooterView(footView);

            // Shows a no-data image when the list is empty.
            setRecyclerTopImageEmptyView(mViewBinding.brvClassSchedule, classScheduleAdapter, mContext.getString(R.string.no_data));


            // Only these three child views dispatch to the listener below.
            classScheduleAdapter.addChildClickViewIds(R.id.tv_start_class, R.id.tv_playback, R.id.tv_course_details);
            classScheduleAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                    // Positions at or past the list size are ignored, so an out-of-range index
                    // never reaches get.
                    if (position >= classScheduleList.size()) {
                        return;
                    }

                    AppAIClassTimeBean.TInfoBean bean = classScheduleList.get(position);
                    selectIndex = bean.getNIndex();
                    selectChapter = bean.getSChapter();
                    // Kept for the timing decision in appAIClassVideoSuccess.
                    selectTimestamp = DateUtils.getTimestamp(bean.getSDate());

                    int id = view.getId();
                    if (id == R.id.tv_course_details) {
                        // On this path the chapter is cleared and no video request is made.
                        selectChapter = "";
                        StudentCourseDetailsActivity.launcher(mContext, bean.getNAITop(), bean.getSName());
                    } else if (id == R.id.tv_playback) {
                        isPlayback = true;
                        appAIClassVideo(selectIndex);
                    } else if (id == R.id.tv_start_class) {
                        boolean enoughMemory = FileUtil.getEnoughMemory();
                        // A low-memory result only shows a toast; the request below still runs.
                        if (!enoughMemory) {
                            ToastUtil.show(R.string.insufficient_memory);
                        }

                        isPlayback = false;
                        // Results of a previous start are dropped first, since later callbacks
                        // append to these lists and match exercises by id.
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

        // Seeds year, month and day from the calendar's selection; with none, the fields keep
        // their previous values, which start at 0.
        Calendar calendar = mHeadBinding.cvClassSchedule.getSelectedCalendar();
        if (calendar != null) {
            currentYear = calendar.getYear();

            currentMonth = calendar.getMonth();

            currentDay = calendar.getDay();
        }

        // The title shows year and month only.
        mViewBinding.tvYearMonth.setText(String.format(mContext.getString(R.string.year_month_format), String.valueOf(currentYear), String.valueOf(currentMonth)));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume, so returning from a launched activity refreshes the schedule.
        appAIClassTime();
    }

    private void appAIClassVideo(int nIndex) {
        // -1 means no class index, so nothing is requested and no loading dialog is shown.
        if (nIndex == -1) {
            return;
        }

        showLoadingDialog(true);

        getPresenter().appAIClassVideo(mContext, "app_AIClass_video", nIndex);
    }

    /**
     * Builds a marker for one day; the scheme text is drawn on that cell in the given color.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color,
                                       String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }


    @Override
    protected void initListener() {
        mViewBinding.rlLeft.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Moves one calendar page back, animated; the right arrow moves one page forward.
                mHeadBinding.cvClassSchedule.scrollToPre(true);
            }
        });

        mViewBinding.rlRight.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                mHeadBinding.cvClassSchedule.scrollToNext(true);
            }
        });

        mHeadBinding.cvClassSchedule.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }

            //年月日选择的时候回调这里
            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // The month check only assigns when the value differs, so the month always ends
                // equal to the calendar's.
                currentYear = calendar.getYear();
                if (currentMonth != calendar.getMonth()) {
                    currentMonth = calendar.getMonth();
                }

                currentDay = calendar.getDay();
                // isClick is true for a user tap, which switches appAIClassTime to a single-day
                // query; otherwise the title is updated and the whole month is queried.
                isSelectSchedule = isClick;

                if (!isSelectSchedule) {
                    mViewBinding.tvYearMonth.setText(String.format(mContext.getString(R.string.year_month_format), String.valueOf(currentYear), String.valueOf(currentMonth)));
                }

                appAIClassTime();
            }
        });

        mViewBinding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                appAIClassTime();
            }
        });
    }

    @NonNull
    @Override
    public StudentClassScheduleNewContract.Presenter createPresenter() {
        return new StudentClassScheduleNewPresenter();
    }


    private void appAIClassTime() {
        String date;
        // Example: year y, month 3, day 7 gives "y-03-07" when a day was tapped, or "y-03" for the
        // month; values above 9 are used as is.
        if (isSelectSchedule) {
            date = currentYear +
                    "-" +
                    (currentMonth > 9 ? currentMonth : (String.valueOf("0" + currentMonth))) +
                    "-" +
                    (currentDay > 9 ? currentDay : (String.valueOf("0" + currentDay)));
        } else {
            // In month mode the markers are cleared first, so the success callback rebuilds them
            // from this month's entries alone.
            mHeadBinding.cvClassSchedule.clearSchemeDate();
            date = currentYear +
                    "-" +
                    (currentMonth > 9 ? currentMonth : (String.valueOf("0" + currentMonth)));
        }

        // The dialog and the refresh spinner are closed in appAIClassTimeEnd or
        // appAIClassTimeFail, not in the success path.
        showLoadingDialog(true);
        getPresenter().appAIClassTime(mContext, "app_getAssignTimeAllClassAI", customerId, date);
    }

    @Override
    public void appAIClassTimeSuccess(AppAIClassTimeBean appAIClassTimeBean) {
        if (classScheduleList.size() > 0) {
            classScheduleList.clear();
        }

        // A null response leaves the list empty and refreshes the adapter, so old rows disappear.
        if (appAIClassTimeBean == null) {
            if (classScheduleAdapter != null) {
                classScheduleAdapter.notifyDataSetChanged();
            }

            return;
        }

        List<AppAIClassTimeBean.TInfoBean> list = appAIClassTimeBean.getTInfo();
        if (list == null) {
            list = new ArrayList<>();
        }

        // The filter always includes the day, even in month mode, so the list shows only the
        // selected day while the calendar marks the whole response.
        String currentDate = currentYear +
                "-" +
                (currentMonth > 9 ? currentMonth : (String.valueOf("0" + currentMonth))) +
                "-" +
                (currentDay > 9 ? currentDay : (String.valueOf("0" + currentDay)));
        for (AppAIClassTimeBean.TInfoBean tInfoBean : list) {
            String stringDate = tInfoBean.getSDate();

            // sDate must start with a yyyy-MM-dd layout of at least ten characters; substring or
            // parseInt throws otherwise.
            int year = Integer.parseInt(stringDate.substring(0, 4));
            int month = Integer.parseInt(stringDate.substring(5, 7));
            int day = Integer.parseInt(stringDate.substring(8, 10));

            // Every returned entry gets a marker, whether or not it passes the day filter below.
            mHeadBinding.cvClassSchedule.addSchemeDate(getSchemeCalendar(year, month, day, mContext.getResources().getColor(R.color.color12A7F8), "课"));

            // contains rather than equals lets sDate carry text, such as a time, after the date.
            if (stringDate.contains(currentDate)) {
                classScheduleList.add(tInfoBean);
            }
        }


        // Plain string order matches time order here because the dates are zero-padded and of
        // fixed width.
        Collections.sort(classScheduleList, new Comparator<AppAIClassTimeBean.TInfoBean>() {
            @Override
            public int compare(AppAIClassTimeBean.TInfoBean t0, AppAIClassTimeBean.TInfoBean t1) {
                return t0.getSDate().compareTo(t1.getSDate());
            }
        });


        if (classScheduleAdapter != null) {
            classScheduleAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void appAIClassTimeFail() {
        closeLoadingDialog();
        mViewBinding.swipeRefresh.setRefreshing(false);

        // On failure the list is emptied so stale classes are not shown.
        if (classScheduleList.size() > 0) {
            classScheduleList.clear();
        }

        if (classScheduleAdapter != null) {
            classScheduleAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void appAIClassTimeEnd() {
        closeLoadingDialog();
        mViewBinding.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void appAIClassVideoSuccess(AppAIClassVideoBean appAIClassVideoBean) {
        // A missing or empty response ends the flow without launching anything.
        if (appAIClassVideoBean == null) {
            return;
        }

        List<AppAIClassVideoBean.TInfoBean> list = appAIClassVideoBean.getTInfo();
        if (list == null || list.size() <= 0) {
            return;
        }

        // Playback opens the first entry serialized as JSON, with the chapter stored at tap time.
        if (isPlayback) {
            AppAIClassVideoBean.TInfoBean tInfoBean = list.get(0);
            CommonPlaybackActivity.launcher(mContext, GsonUtil.buildGson().toJson(tInfoBean), selectChapter);

        } else {
            int state = appAIClassVideoBean.getnStates();
            // State 2 also opens playback rather than the live class, using the first entry.
            if (state == 2) {
                AppAIClassVideoBean.TInfoBean tInfoBean = list.get(0);
                CommonPlaybackActivity.launcher(mContext, GsonUtil.buildGson().toJson(tInfoBean), selectChapter);

                return;
            }

            // Sorted by start time string so each entry's offset below can add up the durations of
            // the ones before it.
            Collections.sort(list, new Comparator<AppAIClassVideoBean.TInfoBean>() {
                @Override
                public int compare(AppAIClassVideoBean.TInfoBean t0, AppAIClassVideoBean.TInfoBean t1) {
                    return t0.getStartTime().compareTo(t1.getStartTime());
                }
            });

            // -1: more than 10 minutes after the start, 1: before the start, 2: within the first 10 minutes
            int type = 0;
            // nTime is multiplied by 1000L so the product is a long and does not overflow int.
            // Example: a selectTimestamp 5 minutes past that product gives type 2, 11 minutes past
            // gives -1 and nothing is launched, and not past it gives 1.
            if (selectTimestamp > appAIClassVideoBean.getnTime() * 1000L) {
                if (selectTimestamp - appAIClassVideoBean.getnTime() * 1000L > 10 * 60 * 1000) {
                    type = -1;
                } else {
                    type = 2;
                }
            } else {
                type = 1;
            }

            if (type == -1) {
                return;
            }

            // Builds one timed entry per video item; only type 1 also queues the exercise id for a
            // detail request.
            for (int i = 0; i < list.size(); i++) {
                AppAIClassVideoBean.TInfoBean tInfoBean = list.get(i);

                LiveExercisesInfoBean liveExercisesInfoBean = new LiveExercisesInfoBean();
                liveExercisesInfoBean.setExercisesId(tInfoBean.getExercisesId());

                // A missing duration defaults to 10; a non-numeric one makes parseInt throw.
                int duration = 10;
                if (!TextUtils.isEmpty(tInfoBean.getDuration())) {
                    duration = Integer.parseInt(tInfoBean.getDuration());
                }
                liveExercisesInfoBean.setDuration(duration);
                liveExercisesInfoBean.setPlayUrl(tInfoBean.getSPlayUrl());
                liveExercisesInfoBean.setExercisesTitle(tInfoBean.getExercisesTitle());

                long exercisesStart = DateUtils.getSeconds(tInfoBean.getStartTime());
                // Example with this.duration 3, two items starting at 100 and 200 with durations
                // "20" and empty: item 0 gets exercisesEnd 103, timeStart 100, timeEnd 127; item 1
                // gets exercisesEnd 203, timeStart 200 + (20 + 7 - 3) = 224, timeEnd 224 + 10 + 7
                // = 241.
                long exercisesEnd = exercisesStart + this.duration;

                long timeStart = exercisesStart;

                // Each earlier item shifts this one's window by its own duration plus 7, less
                // this.duration.
                for (int j = 0; j < i; j++) {
                    String lastDurationText = list.get(j).getDuration();
                    int lastDuration = TextUtils.isEmpty(lastDurationText) ? 10 : Integer.parseInt(lastDurationText);
                    timeStart += (lastDuration + 7 - this.duration);
                }

                long timeEnd = timeStart + liveExercisesInfoBean.getDuration() + 7;

                liveExercisesInfoBean.setExercisesStart(exercisesStart);
                liveExercisesInfoBean.setExercisesEnd(exercisesEnd);

                liveExercisesInfoBean.setTimeStart(timeStart);
                liveExercisesInfoBean.setTimeEnd(timeEnd);

                liveExercisesInfoList.add(liveExercisesInfoBean);

                if (type == 1) {
                    exercisesIdList.add(tInfoBean.getExercisesId());
                }
            }

            // With queued ids the details are fetched first; with none (type 2) the live class
            // opens at once with the entries built above.
            if (exercisesIdList.size() > 0) {
                appExercisesInfo();
            } else {
                StudentLiveClassActivity.launcher(mContext, GsonUtil.buildGson().toJson(liveExercisesInfoList), selectChapter, selectIndex, selectTimestamp);
            }


        }

    }

    /**
     * Drives the detail chain: while ids remain it requests the head of the queue, and
     * appExercisesInfoSuccess removes that id and calls back here. Once the queue is empty it
     * downloads the collected files, if any, and then launches the live class.
     */
    private void appExercisesInfo() {
        if (exercisesIdList.size() > 0) {
            String exercisesId = exercisesIdList.get(0);

            showLoadDataDialog();
            getPresenter().appExercisesInfo(mContext, "app_Exercises_info", exercisesId);
        } else {
            if (downloadPath != null && downloadPath.size() > 0) {
                // completed may arrive off the main thread, so the dialog is closed through
                // runOnUiThread; the launch follows in the same callback.
                BindingUtils.downloadFileData(mContext, downloadPath, new OnDownLoadListener() {
                    @Override
                    public void completed() {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                closeLoadDataDialog();
                            }
                        });

                        StudentLiveClassActivity.launcher(mContext, GsonUtil.buildGson().toJson(liveExercisesInfoList), selectChapter, selectIndex, selectTimestamp);
                    }
                });
            } else {
                // With nothing to download, the dialog is closed and the live class launched
                // directly.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeLoadDataDialog();
                    }
                });

                StudentLiveClassActivity.launcher(mContext, GsonUtil.buildGson().toJson(liveExercisesInfoList), selectChapter, selectIndex, selectTimestamp);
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

    @Override
    public void appExercisesInfoSuccess(AppAiExercisesInfoBean appAiExercisesInfoBean) {
        // The head id is removed before the null checks; a null response or null tInfo closes the
        // dialog and returns without calling appExercisesInfo, so the chain stops there.
        String exercisesId = "";
        if (exercisesIdList.size() > 0) {
            exercisesId = exercisesIdList.get(0);
            exercisesIdList.remove(0);
        }

        if (appAiExercisesInfoBean == null) {
            closeLoadDataDialog();
            return;
        }

        AppAiExercisesInfoBean.TInfoBean tInfoBean = appAiExercisesInfoBean.getTInfo();
        if (tInfoBean == null) {
            closeLoadDataDialog();
            return;
        }

        LiveExercisesInfoBean liveExercisesInfoBean = null;
        // Finds the timed entry built in appAIClassVideoSuccess with the same id; if none matches,
        // no details are stored but the chain still moves on.
        for (LiveExercisesInfoBean bean : liveExercisesInfoList) {
            if (bean.getExercisesId().equals(exercisesId)) {
                liveExercisesInfoBean = bean;
                break;
            }
        }

        List<AppAiExercisesInfoBean.TAnswerBean> tInfoTAnswer = tInfoBean.gettAnswer();

        // Details apply only when the type is non-empty and a matching entry exists.
        if (!TextUtils.isEmpty(tInfoBean.getnErcisesType()) && liveExercisesInfoBean != null) {
            liveExercisesInfoBean.setErcisesType(tInfoBean.getnErcisesType());

            liveExercisesInfoBean.setFont(tInfoBean.getFont());
            liveExercisesInfoBean.setBack(tInfoBean.getBack());

            if (!TextUtils.isEmpty(tInfoBean.getsTitleName())) {
                liveExercisesInfoBean.setTitleName(tInfoBean.getsTitleName());
            }

            switch (tInfoBean.getnErcisesType()) {
                case "4":
                    String question = tInfoBean.getQuestion();
                    // For type "4", newlines in the question become spaces.
                    question = question.replaceAll("\n", " ");
                    liveExercisesInfoBean.setQuestion(question);

                    break;
                case "6":
                    liveExercisesInfoBean.setAudio(tInfoBean.getAudio());
                    liveExercisesInfoBean.setContent(tInfoBean.getContent());

                    if (tInfoTAnswer != null && tInfoTAnswer.size() > 0) {
                        List<ExercisesAnswerBean> exercisesAnswerList = new ArrayList<>();

                        int optionSize = tInfoTAnswer.size();

                        // Answers are placed by orderNum, from 0 up to the answer count, so three
                        // answers with orderNum 2, 1, 3 become A (1), B (2), C (3).
                        for (int i = 0; i <= optionSize; i++) {
                            for (AppAiExercisesInfoBean.TAnswerBean bean : tInfoTAnswer) {
                                if (i == bean.getOrderNum()) {
                                    ExercisesAnswerBean exercisesAnswerBean = new ExercisesAnswerBean();

                                    exercisesAnswerBean.setOption(optionArray[exercisesAnswerList.size()]);

                                    // picType is set for each placed answer, so the last one
                                    // placed decides its final value.
                                    if (!TextUtils.isEmpty(bean.getsPic())) {
                                        liveExercisesInfoBean.setPicType(true);
                                    } else {
                                        liveExercisesInfoBean.setPicType(false);
                                    }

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

                    break;
                default:
                    break;
            }

            // The entry's audio, font, back and answer picture paths are queued for download
            // before the live class opens.
            if (!TextUtils.isEmpty(liveExercisesInfoBean.getAudio())) {
                downloadPath.add(liveExercisesInfoBean.getAudio());
            }
            if (!TextUtils.isEmpty(liveExercisesInfoBean.getFont())) {
                downloadPath.add(liveExercisesInfoBean.getFont());
            }
            if (!TextUtils.isEmpty(liveExercisesInfoBean.getBack())) {
                downloadPath.add(liveExercisesInfoBean.getBack());
            }
            List<ExercisesAnswerBean> answerList = liveExercisesInfoBean.getAnswerList();
            if (answerList != null && answerList.size() > 0) {
                for (ExercisesAnswerBean answerBean : answerList) {
                    if (!TextUtils.isEmpty(answerBean.getsPic())) {
                        downloadPath.add(answerBean.getsPic());
                    }
                }
            }

        }

        // Requests the next queued id, or finishes the chain when none remain.
        appExercisesInfo();

    }

    @Override
    public void appExercisesInfoFail() {
        // Only the dialog is closed; no further id is requested and no activity is launched from
        // here.
        closeLoadDataDialog();
    }

    @Override
    public void appExercisesInfoEnd() {

    }
}
