/*
 * Shows a student's AI course home page: a calendar that marks days with AI lessons, a row for the
 * selected day that opens a popup of that day's lessons, and a schedule list filtered by course
 * status through a grid popup. Every request goes through classData, which sends customerId and
 * the status filter mGenre. appAiCourseDateSuccess stores the per-day list in aiResponseLists,
 * marks the calendar and refills the schedule list. Picking a calendar day only re-reads
 * aiResponseLists through upDataView and sends no request. Pull-to-refresh first resets the
 * selected day to the one captured in initView.
 */
package com.pridarel.swlx.android.ui.fragment.student;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.adapter.StudentAiCourseAdapter;
import com.pridarel.swlx.android.adapter.StudentClassAICourseAdapter;
import com.pridarel.swlx.android.adapter.StudentClassNewShowAdapter;
import com.pridarel.swlx.android.base.MvpFragment;
import com.pridarel.swlx.android.databinding.FragmentStudentAiCourseBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.interfaces.OnSingleItemClickListener;
import com.pridarel.swlx.android.mvp.contract.StudentAICourseContract;
import com.pridarel.swlx.android.mvp.model.AppClassNewTypeBean;
import com.pridarel.swlx.android.mvp.model.StudentAiCourseBean;
import com.pridarel.swlx.android.mvp.presenter.StudentAICoursePresenter;
import com.pridarel.swlx.android.ui.activity.student.StudentAICourseLearningActivity;
import com.pridarel.swlx.android.ui.activity.student.StudentAICourseTableActivity;
import com.pridarel.swlx.android.ui.widget.BasePopuWindow;
import com.pridarel.swlx.android.ui.widget.CustomRefreshHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生端-AI课程首页
 */
public class StudentAICourseFragment extends MvpFragment<FragmentStudentAiCourseBinding, StudentAICourseContract.Presenter> implements StudentAICourseContract.View {
    /**
     * Adapter for the schedule list under the calendar; it wraps dataClassList, which
     * appAiCourseDateSuccess clears and refills in place so this adapter keeps seeing the same
     * list object.
     */
    private StudentAiCourseAdapter mAdapter;
    /**
     * Day selected in the calendar when initView runs; pull-to-refresh copies it back into the
     * current day fields.
     */
    private int todayYear, todayMonth, todayDay;
    /**
     * Day whose lessons the summary row shows; set by calendar selection and used to scroll the
     * calendar after each load. Both sets of fields stay 0 if the calendar reports no selection in
     * initView.
     */
    private int currentYear, currentMonth, currentDay;
    /**
     * Read from the "login" preferences in initView, 0 when absent, and sent with every request.
     */
    private int customerId;
    /**
     * Status filter popup; dropDownPop replaces it with a new instance each time it opens.
     */
    private BasePopuWindow window;
    private View popupView;
    private RecyclerView lsvMore;
    private StudentClassNewShowAdapter studentClassAdapter;
    /**
     * Key and API name passed unchanged to the presenter on each request.
     */
    private String resDataKey = "resDataApi";
    private String api = "app_aiCourseHomePage";
    /**
     * The three status options built once in initView; their click flags persist across popup
     * openings because each new filter adapter wraps this same list.
     */
    private List<AppClassNewTypeBean> dataList = new ArrayList<>();
    private List<StudentAiCourseBean.ClassList> dataClassList = new ArrayList<>();
    /**
     * Per-day entries from the last successful load, each with a courseDate string and that day's
     * lessons; upDataView searches it for the selected day.
     */
    private List<StudentAiCourseBean.AiResponseList> aiResponseLists = new ArrayList<>();
    /**
     * Lessons of the selected day, backing the day popup adapter; upDataView replaces its contents
     * in place.
     */
    private List<StudentAiCourseBean.AiResponseList.AiList> aiLists = new ArrayList<>();
    /**
     * True until the first request is sent: it gates building the filter options in initView and
     * selects the full loading dialog in classData.
     */
    private boolean isFirst = true;
    /**
     * Genre of the chosen filter option, 0, 1 or 2 as set in initView, with 0 for 全部; sent with
     * each request.
     */
    private int mGenre = 0;
    private View todaypopupView;

    private RecyclerView lsvtoday;
    /**
     * Day lessons popup, built once in initView and shown again on each click of rlClass.
     */
    private BasePopuWindow todaywindow;
    private StudentClassAICourseAdapter aiCourseAdapter;

    public static StudentAICourseFragment newInstance() {
        return new StudentAICourseFragment();
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.fragment_student_ai_course;
    }

    /**
     * Builds a marker for one day to pass to addSchemeDate; year, month and day are used as parsed
     * from the date string, so a month field "07" arrives here as 7.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }

    @Override
    protected void initView() {
        // Captures the calendar's initial selection as both today and the current day; these drive
        // the scroll and the day lookup after the first load.
        Calendar calendarYearMonthSelected = mViewBinding.cvClassSchedule.getSelectedCalendar();
        if (calendarYearMonthSelected != null) {
            currentYear = calendarYearMonthSelected.getYear();
            currentMonth = calendarYearMonthSelected.getMonth();
            currentDay = calendarYearMonthSelected.getDay();
            todayYear = calendarYearMonthSelected.getYear();
            todayMonth = calendarYearMonthSelected.getMonth();
            todayDay = calendarYearMonthSelected.getDay();
        }
        // The day popup and its adapter must exist before any load, because upDataView notifies
        // aiCourseAdapter.
        todayDropDownPop();
        customerId = mContext.getSharedPreferences("login", Context.MODE_PRIVATE).getInt("customerId", 0);
        mViewBinding.smartRefreshLayoutHome.setRefreshHeader(new CustomRefreshHeader(mContext));
        mViewBinding.smartRefreshLayoutHome.setEnableScrollContentWhenLoaded(true);
        mViewBinding.smartRefreshLayoutHome.setEnableFooterFollowWhenLoadFinished(true);
        // Refresh jumps back to the captured today, so the calendar scroll and summary row return
        // to it, then reloads with the current filter.
        mViewBinding.smartRefreshLayoutHome.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentYear = todayYear;
                currentMonth = todayMonth;
                currentDay = todayDay;
                classData();
            }
        });
        // The adapter, empty view and click handler are set up only once, even if initView runs
        // again on the same fragment instance.
        if (mAdapter == null) {
            mAdapter = new StudentAiCourseAdapter(R.layout.item_student_class_new, dataClassList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            mViewBinding.recyclerViewClass.setLayoutManager(layoutManager);
            View view = getLayoutInflater().inflate(R.layout.item_student_ai_course_nodata, mViewBinding.recyclerViewClass, false);
            mAdapter.setEmptyView(view);
            mViewBinding.recyclerViewClass.setAdapter(mAdapter);
            // A schedule item opens the learning screen with its scheduleId, false and lesson 0,
            // while the day popup passes true and the lesson's own id.
            mAdapter.setOnClickListenerClass(new StudentAiCourseAdapter.OnClickListenerClass() {
                @Override
                public void callback(StudentAiCourseBean.ClassList classList) {
                    StudentAICourseLearningActivity.launcher(mContext, classList.getScheduleId(), false, 0);
                }
            });

        }

        // Runs only on the first pass: adds the three status options with 全部 preselected, shows
        // its name on the filter label and sends the first request. That request clears isFirst,
        // so a later initView adds no duplicate options.
        if (isFirst) {
            AppClassNewTypeBean appClassTypeBean1 = new AppClassNewTypeBean();
            appClassTypeBean1.setName("全部");
            appClassTypeBean1.setGenre(0);
            appClassTypeBean1.setClickflag(true);
            AppClassNewTypeBean appClassTypeBean2 = new AppClassNewTypeBean();
            appClassTypeBean2.setName("开课中");
            appClassTypeBean2.setGenre(1);
            appClassTypeBean2.setClickflag(false);
            AppClassNewTypeBean appClassTypeBean3 = new AppClassNewTypeBean();
            appClassTypeBean3.setName("已结课");
            appClassTypeBean3.setGenre(2);
            appClassTypeBean3.setClickflag(false);
            dataList.add(appClassTypeBean1);
            dataList.add(appClassTypeBean2);
            dataList.add(appClassTypeBean3);
            mViewBinding.textViewBjtext.setText(dataList.get(0).getName());
            classData();
        }

    }

    /**
     * =========================触发事件===============================
     */
    @Override
    protected void initListener() {
        //选择课程状态
        mViewBinding.relayoutClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches the filter control to its active look; the popup's dismiss listener
                // switches it back.
                changeViewColor(false);
                dropDownPop();
            }
        });
        //单次课入口
        mViewBinding.rlCourse.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                StudentAICourseTableActivity.launcher(mContext);
            }
        });
        //单次课日历
        mViewBinding.rlClass.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Up arrow while the day popup is open; its dismiss listener restores the down
                // arrow.
                changeTodayViewColor(false);
                // The popup is placed 5 pixels below rlClass.
                todaywindow.showAsDropDown(mViewBinding.rlClass, 0, 5);
            }
        });
        mViewBinding.cvClassSchedule.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                currentYear = calendar.getYear();
                currentMonth = calendar.getMonth();
                currentDay = calendar.getDay();
                upDataView(calendar.getYear(), calendar.getMonth(), calendar.getDay());
            }
        });
    }

    @SuppressLint("WrongConstant")
    private void todayDropDownPop() {
        // Inflated with no parent, so the popup's size comes from the width and height passed to
        // BasePopuWindow.
        todaypopupView = getActivity().getLayoutInflater().inflate(R.layout.popupwindow_class_ai, null);
        todaywindow = new BasePopuWindow(todaypopupView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow可获取焦点
        todaywindow.setFocusable(true);
        // 设置PopupWindow是否能响应外部点击事件
        todaywindow.setOutsideTouchable(true);
        // PopupWindow needs a background drawable to dismiss on outside touches on older platform
        // versions.
        todaywindow.setBackgroundDrawable(new ColorDrawable(0x0DFFFFFF));
        todaywindow.update();
        todaywindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                changeTodayViewColor(true);
            }
        });
        // The lesson list shares aiLists with upDataView, which refills it and notifies this
        // adapter.
        lsvtoday = todaypopupView.findViewById(R.id.lsvMore);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(OrientationHelper.VERTICAL);
        lsvtoday.setLayoutManager(manager);
        aiCourseAdapter = new StudentClassAICourseAdapter(R.layout.item_student_ai_course, aiLists);
        lsvtoday.setAdapter(aiCourseAdapter);

        // Tapping view_bg inside the popup layout closes the popup.
        todaypopupView.findViewById(R.id.view_bg).setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                todaywindow.dismiss();
            }
        });
        // position indexes aiLists directly, since the adapter was built over that list.
        aiCourseAdapter.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            protected void onSingleItemClick(BaseQuickAdapter adapter, View view, int position) {
                int scheduleId = aiLists.get(position).getScheduleId();
                int lessonId = aiLists.get(position).getLessonId();
                StudentAICourseLearningActivity.launcher(mContext, scheduleId, true, lessonId);
            }
        });

    }

    /**
     * true gives the down arrow for a closed day popup, false the up arrow for an open one.
     */
    private void changeTodayViewColor(boolean is) {
        if (is) {
            mViewBinding.ivClassDownorup.setImageResource(R.mipmap.icon_student_xia);
        } else {
            mViewBinding.ivClassDownorup.setImageResource(R.mipmap.icon_student_shang);
        }
    }

    @SuppressLint("WrongConstant")
    private void dropDownPop() {
        // Called on every click: a new popup, layout manager and adapter are created each time,
        // while the options and their flags live on in dataList.
        popupView = getActivity().getLayoutInflater().inflate(R.layout.popupwindow_class_new, null);
        // 与屏幕宽度一致
        window = new BasePopuWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow可获取焦点
        window.setFocusable(true);
        // 设置PopupWindow是否能响应外部点击事件
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new ColorDrawable(0x0DFFFFFF));
        window.update();
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                changeViewColor(true);
            }
        });

        // Shown before its list is wired; the adapter set below fills it while it is open.
        window.showAsDropDown(mViewBinding.relayoutClass, 0, 5);
        lsvMore = popupView.findViewById(R.id.lsvMore);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        lsvMore.setLayoutManager(layoutManager);
        studentClassAdapter = new StudentClassNewShowAdapter(R.layout.item_class_pop_new, dataList);
        lsvMore.setAdapter(studentClassAdapter);
        popupView.findViewById(R.id.view_classtype_bg).setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                window.dismiss();
            }
        });
        studentClassAdapter.setOnItemClickListener(new OnSingleItemClickListener() {
            @Override
            protected void onSingleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks only the tapped option as clicked, so exactly one option stays
                // highlighted.
                for (int i = 0; i < dataList.size(); i++) {
                    if (position == i) {
                        dataList.get(i).setClickflag(true);
                    } else {
                        dataList.get(i).setClickflag(false);
                    }
                }
                studentClassAdapter.notifyDataSetChanged();
                // Option 0 (全部) shows the generic label 课程状态 instead of its own name, although
                // initView first shows 全部.
                if (position == 0) {
                    mViewBinding.textViewBjtext.setText("课程状态");
                } else {
                    mViewBinding.textViewBjtext.setText(dataList.get(position).getName());
                }
                // The new genre is stored before classData so the request uses it; the selected
                // day is kept.
                mGenre = dataList.get(position).getGenre();
                classData();
                // Dismissing runs the dismiss listener, which restores the filter control's idle
                // look.
                window.dismiss();
            }
        });

    }

    /**
     * true restores the idle gray text, down arrow and gray background; false applies the blue
     * active look with an up arrow.
     */
    private void changeViewColor(boolean is) {
        if (is) {
            mViewBinding.textViewBjtext.setTextColor(ContextCompat.getColor(getContext(), R.color.color656565));
            mViewBinding.ivDownorup.setImageResource(R.mipmap.ic_class_down);
            mViewBinding.relayoutClass.setBackgroundResource(R.drawable.class_type_gary2);
        } else {
            mViewBinding.textViewBjtext.setTextColor(ContextCompat.getColor(getContext(), R.color.color15A7F8));
            mViewBinding.ivDownorup.setImageResource(R.mipmap.ic_class_up);
            mViewBinding.relayoutClass.setBackgroundResource(R.drawable.class_type_blue);
        }
    }

    /**
     * =========================触发请求===============================
     */
    /**
     * 列表接口
     */
    private void classData() {
        // The first load shows showLoadingDialogPlane and clears isFirst; every later load calls
        // showLoadingDialogNoShow.
        if (isFirst) {
            showLoadingDialogPlane();
            isFirst = false;
        } else {
            showLoadingDialogNoShow();
        }
        // No date is sent; the selected day is picked out of the response locally in upDataView.
        getPresenter().appAiCourseDate(mContext, resDataKey, api, customerId, mGenre);
    }

    @Override
    @NonNull
    public StudentAICourseContract.Presenter createPresenter() {
        return new StudentAICoursePresenter();
    }

    /**
     * 列表
     *
     * @param bean
     */
    @Override
    public void appAiCourseDateSuccess(StudentAiCourseBean bean) {
        mViewBinding.smartRefreshLayoutHome.finishRefresh();
        // Scrolls the calendar to the current day, which after a refresh is the captured today.
        mViewBinding.cvClassSchedule.scrollToCalendar(currentYear, currentMonth, currentDay);
        closeLoadingDialogPlane();
        // The previous day data and calendar marks are cleared before the new top list is applied.
        mViewBinding.cvClassSchedule.clearSchemeDate();
        aiResponseLists.clear();
        if (bean.getAiTopList().size() > 0) {
            aiResponseLists.addAll(bean.getAiTopList());
            // courseDate is read by position: characters 0–3 as year, 5–6 as month and 8–9 as day,
            // so a month field "03" becomes 3. Each such day gets a mark in the blue scheme color
            // with the text 课.
            for (int i = 0; i < bean.getAiTopList().size(); i++) {
                String dates = bean.getAiTopList().get(i).getCourseDate();
                int year = Integer.parseInt(dates.substring(0, 4));
                int mont = Integer.parseInt(dates.substring(5, 7));
                int day = Integer.parseInt(dates.substring(8, 10));
                mViewBinding.cvClassSchedule.addSchemeDate(getSchemeCalendar(year, mont, day, mContext.getResources().getColor(R.color.color12A7F8), "课"));
            }
        }
        // Runs after aiResponseLists is refilled, so the summary row reflects the new data for the
        // current day.
        upDataView(currentYear, currentMonth, currentDay);
        // Replaced in place so mAdapter, which wraps this list, sees the new items.
        dataClassList.clear();
        dataClassList.addAll(bean.getAiScheduleBottomList());
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Looks up y/m/d in aiResponseLists using the same positional date parsing as the load
     * handler. The first matching entry sets the row text, so 3 lessons give 当天3节课, and it refills
     * aiLists.
     */
    private void upDataView(int y, int m, int d) {
        if (aiResponseLists.size() > 0) {
            mViewBinding.rlClass.setVisibility(View.VISIBLE);
            mViewBinding.tvNoClass.setVisibility(View.GONE);
            // Stays true until a match is found; still true after the loop means the day has no
            // lessons.
            boolean isExist = true;
            for (int i = 0; i < aiResponseLists.size(); i++) {
                String dates = aiResponseLists.get(i).getCourseDate();
                int year = Integer.parseInt(dates.substring(0, 4));
                int mont = Integer.parseInt(dates.substring(5, 7));
                int day = Integer.parseInt(dates.substring(8, 10));
                if (year == y && mont == m && day == d) {
                    isExist = false;

                    mViewBinding.tvClass.setText("当天" + aiResponseLists.get(i).getAiList().size() + "节课");
                    aiLists.clear();
                    aiLists.addAll(aiResponseLists.get(i).getAiList());
                    aiCourseAdapter.notifyDataSetChanged();
                    break;
                }
            }
            // No matching day: hide the summary row and show the no-class text, as when the list
            // is empty.
            if (isExist) {
                mViewBinding.rlClass.setVisibility(View.GONE);
                mViewBinding.tvNoClass.setVisibility(View.VISIBLE);
            }
        } else {
            mViewBinding.rlClass.setVisibility(View.GONE);
            mViewBinding.tvNoClass.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On failure the previous data, marks and list stay on screen; only the refresh animation and
     * loading dialog are stopped.
     */
    @Override
    public void appAiCourseDateFail() {
        mViewBinding.smartRefreshLayoutHome.finishRefresh();
        closeLoadingDialogPlane();
    }

    /**
     * Only ends the pull-to-refresh animation; the success and failure handlers close the loading
     * dialog.
     */
    @Override
    public void appAiCourseDateEnd() {
        mViewBinding.smartRefreshLayoutHome.finishRefresh();
    }
}
