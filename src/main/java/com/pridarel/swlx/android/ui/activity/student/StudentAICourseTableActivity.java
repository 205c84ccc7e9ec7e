/*
 * Shows a month calendar that marks the dates on which the logged-in customer has AI lessons, and
 * lists that customer's sections for the selected date. initView reads the customer id and today's
 * date, sets up pull-to-refresh and the list, then asks the presenter for all lesson dates. The
 * dates callback marks them on the calendar and then requests sections. Each later section
 * request, whether from a date selection or a pull-to-refresh, also goes through appAiSectionInfo,
 * which turns currentYear, currentMonth and currentDay into the date string it sends. The section
 * callbacks refill the shared beanList in place and reset the refresh flag.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.adapter.StudentClassAICourseTableAdapter;
import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.databinding.ActivityStudentAiCoursesTableBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.interfaces.OnSingleItemClickListener;
import com.pridarel.swlx.android.mvp.contract.StudentClassAICourseTableContract;
import com.pridarel.swlx.android.mvp.model.StudentAiCourseTableBean;
import com.pridarel.swlx.android.mvp.presenter.StudentAllCoursesTablePresenter;
import com.pridarel.swlx.android.ui.widget.CustomRefreshHeader;

import java.util.ArrayList;
import java.util.List;

public class StudentAICourseTableActivity extends MvpActivity<ActivityStudentAiCoursesTableBinding, StudentClassAICourseTableContract.Presenter> implements StudentClassAICourseTableContract.View {
    /**
     * True when the last calendar selection came from a tap; in that case the year-month header is
     * left unchanged.
     */
    private boolean isSelectSchedule = false;
    private int customerId;
    /**
     * currentYear, currentMonth and currentDay track the selected date and build the date sent
     * with each section request; the today fields are fixed once in initView for the today button.
     */
    private int currentYear;
    private int currentMonth;
    private int currentDay;
    private int todayYear;
    private int todayMonth;
    private int todayDay;
    private StudentClassAICourseTableAdapter mAdapter;
    /**
     * This is the same list handed to the adapter, so it is only changed in place, and item clicks
     * index into it by position.
     */
    private List<StudentAiCourseTableBean> beanList = new ArrayList<>();
    /**
     * Set only by pull-to-refresh so that appAiSectionInfo picks showLoadingDialogNoShow instead
     * of the plane dialog; every section callback clears it again.
     */
    private boolean mRefreshFlag = false;
    public static void launcher(Context context) {
        Intent intent = new Intent(context, StudentAICourseTableActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_ai_courses_table;
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void initView() {
        SharedPreferences preferences = mContext.getSharedPreferences("login", Context.MODE_PRIVATE);
        // With no stored login value, the id falls back to 0 and is still sent with both requests.
        customerId = preferences.getInt("customerId", 0);

        // If no date is selected yet, all six date fields stay 0, and the header and the first
        // section request use year 0, month 0 and day 0.
        Calendar nowCalendar = mViewBinding.cvClassSchedule.getSelectedCalendar();
        if (nowCalendar != null) {
            currentYear = nowCalendar.getYear();
            currentMonth = nowCalendar.getMonth();
            currentDay = nowCalendar.getDay();
            todayYear = nowCalendar.getYear();
            todayMonth = nowCalendar.getMonth();
            todayDay = nowCalendar.getDay();
        }
        mViewBinding.tvYearMonth.setText(String.format(mContext.getString(R.string.year_month_format), String.valueOf(currentYear), String.valueOf(currentMonth)));

        /*初始化下拉刷新*/
        mViewBinding.swipeRefresh.setRefreshHeader(new CustomRefreshHeader(mContext));
        mViewBinding.swipeRefresh.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        mViewBinding.swipeRefresh.setEnableFooterFollowWhenLoadFinished(true);
        mViewBinding.swipeRefresh.setDragRate(0.8f);
        mViewBinding.swipeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The flag must be set before the call, because appAiSectionInfo reads it to
                // choose the loading dialog.
                mRefreshFlag = true;
                appAiSectionInfo();
            }
        });

        // The guard keeps the layout manager, adapter, empty view and click listener from being
        // created twice if initView runs again.
        if (mAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            mViewBinding.rvAllCourses.setLayoutManager(manager);
            mAdapter = new StudentClassAICourseTableAdapter(R.layout.item_student_ai_course, beanList);
            // The adapter shows this view while beanList is empty, for example for a date with no
            // sections.
            View emptyView = getLayoutInflater().inflate(R.layout.item_student_ai_course_table_nodata, mViewBinding.rvAllCourses, false);
            mAdapter.setEmptyView(emptyView);
            mViewBinding.rvAllCourses.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new OnSingleItemClickListener() {
                @Override
                protected void onSingleItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    // The position maps straight into beanList, which is valid because the adapter
                    // displays this very list.
                    int scheduleId = beanList.get(position).getScheduleId();
                    int lessonId = beanList.get(position).getLessonId();
                    StudentAICourseLearningActivity.launcher(mContext, scheduleId, true, lessonId);
                }
            });
        }

        /*课程表信息获取*/
        appAiClassScheduleTime();
    }

    /**
     * Sections are requested only from the success callback, so if this fails, the list stays
     * empty until a date is selected or the user refreshes.
     */
    private void appAiClassScheduleTime() {
        showLoadingDialogPlane();
        getPresenter().appAiClassScheduleTime(mContext, "resDataApi", "app_aiClassSchedule_time", customerId);
    }

    @Override
    protected void initListener() {
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mViewBinding.rlLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewBinding.cvClassSchedule.scrollToPre(true);
            }
        });
        mViewBinding.rlRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewBinding.cvClassSchedule.scrollToNext(true);
            }
        });
        mViewBinding.tvToday.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                mViewBinding.cvClassSchedule.scrollToCalendar(todayYear, todayMonth, todayDay);
            }
        });
        mViewBinding.cvClassSchedule.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                currentYear = calendar.getYear();
                if (currentMonth != calendar.getMonth()) {
                    currentMonth = calendar.getMonth();
                }
                currentDay = calendar.getDay();
                isSelectSchedule = isClick;
                // Only selections that are not taps rewrite the header text.
                if (!isSelectSchedule) {
                    mViewBinding.tvYearMonth.setText(String.format(mContext.getString(R.string.year_month_format), String.valueOf(currentYear), String.valueOf(currentMonth)));
                }
                // Every selection, whether tapped or not, reloads the sections for the new date.
                appAiSectionInfo();
            }

            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }
        });
    }

    private void appAiSectionInfo() {
        if (mRefreshFlag) {
            showLoadingDialogNoShow();
        } else {
            showLoadingDialogPlane();
        }
        // Month and day are zero-padded to two digits, so month 3 and day 7 give "-03-07", while
        // 11 and 12 stay "-11-12".
        String time = currentYear + "-" + (currentMonth > 9 ? currentMonth : "0" + currentMonth) + "-" + (currentDay > 9 ? currentDay : "0" + currentDay);
        getPresenter().appAiSectionInfo(mContext, "resDataApi", "app_aiSectionInfo", customerId, time);
    }

    @NonNull
    @Override
    public StudentClassAICourseTableContract.Presenter createPresenter() {
        return new StudentAllCoursesTablePresenter();
    }

    @Override
    public void appAiClassScheduleTimeSuccess(List<String> scheduleTimeBeans) {
        closeLoadingDialogPlane();
        // Each entry is read as yyyy-MM-dd from its first ten characters. A shorter string throws
        // StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
        for (int i = 0; i < scheduleTimeBeans.size(); i++) {
            String courseStartTime = scheduleTimeBeans.get(i);
            int year = Integer.parseInt(courseStartTime.substring(0, 4));
            int month = Integer.parseInt(courseStartTime.substring(5, 7));
            int day = Integer.parseInt(courseStartTime.substring(8, 10));
            // Every lesson date becomes a scheme entry with the same colour and the label "课".
            mViewBinding.cvClassSchedule.addSchemeDate(getSchemeCalendar(year, month, day, mContext.getResources().getColor(R.color.color12A7F8), "课"));
        }
        // Sections load only after the dates are marked, and they use the date chosen in initView
        // or since then.
        appAiSectionInfo();
    }

    /**
     * Builds a calendar entry that carries only a date, a colour and a label; CalendarView uses it
     * as a date marker.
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
    public void appAiClassScheduleTimeFail() {
        // No section request follows a failure here, so the list keeps its empty view.
        closeLoadingDialogPlane();
    }

    @Override
    public void appAiClassScheduleTimeEnd() {

    }

    @Override
    public void appAiSectionInfoSuccess(List<StudentAiCourseTableBean> beans) {
        mViewBinding.swipeRefresh.finishRefresh();
        closeLoadingDialogPlane();
        mRefreshFlag = false;
        // The list is cleared and refilled instead of replaced, so the adapter and the click
        // listener keep pointing at the same list.
        beanList.clear();
        beanList.addAll(beans);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void appAiSectionInfoFail() {
        // On failure the previous entries stay in the list; only the refresh state and the dialog
        // are reset.
        mViewBinding.swipeRefresh.finishRefresh();
        mRefreshFlag = false;
        closeLoadingDialogPlane();
    }

    @Override
    public void appAiSectionInfoEnd() {
        // Unlike success and failure, this callback does not close the loading dialog.
        mViewBinding.swipeRefresh.finishRefresh();
        mRefreshFlag = false;
    }
}
