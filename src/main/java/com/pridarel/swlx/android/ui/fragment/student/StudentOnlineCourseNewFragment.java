/*
 * Hosts two child screens, the class schedule and all courses, behind two tabs, and swaps them
 * into fl_course_fragment through the activity's support fragment manager. Both child fragments
 * are created once with this fragment and reused. The first initView shows the schedule tab; later
 * calls refresh whichever child is current instead of swapping.
 */
package com.pridarel.swlx.android.ui.fragment.student;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.haibin.calendarview.Calendar;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.BaseFragment;
import com.pridarel.swlx.android.databinding.FragmentStudentOnlineCourseNewBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;

/**
 * 在线课程
 */
public class StudentOnlineCourseNewFragment extends BaseFragment<FragmentStudentOnlineCourseNewBinding> {

    private final int CLASS_SCHEDULE = 0;
    private final int ALL_COURSES = 1;

    private Fragment currentFragment;
    /**
     * Indexed by CLASS_SCHEDULE and ALL_COURSES; the casts in initView rely on this order.
     */
    private final Fragment[] fragments = new Fragment[]{StudentClassScheduleFragment.newInstance(), StudentAllCoursesFragment.newInstance()};
    private int currentIndex = CLASS_SCHEDULE;

    public static StudentOnlineCourseNewFragment newInstance() {
        return new StudentOnlineCourseNewFragment();
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.fragment_student_online_course_new;
    }


    /**
     * Builds a calendar day from the given year, month and day, with a scheme colour and text.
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
        // currentFragment is null only before the first showFrame.
        if (currentFragment == null) {
            showFrame(0);
        } else {
            if (currentIndex == CLASS_SCHEDULE) {
                ((StudentClassScheduleFragment) fragments[currentIndex]).refreshData();
            } else {
                ((StudentAllCoursesFragment) fragments[currentIndex]).refreshData();
            }
        }
    }

    @Override
    protected void initListener() {
        mViewBinding.llClassSchedule.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                showFrame(0);
            }
        });
        mViewBinding.llAllCourses.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                showFrame(1);
            }
        });
    }

    protected void showFrame(int index) {
        // Tapping the tab that is already shown does nothing.
        if (currentFragment == fragments[index]) {
            return;
        }
        currentIndex = index;
        // The active tab gets color333333 text and a visible indicator; the other gets color666666
        // and an invisible indicator.
        if (index == CLASS_SCHEDULE) {
            mViewBinding.tvClassSchedule.setTextColor(mContext.getResources().getColor(R.color.color333333));
            mViewBinding.ivClassSchedule.setVisibility(View.VISIBLE);
            mViewBinding.tvAllCourses.setTextColor(mContext.getResources().getColor(R.color.color666666));
            mViewBinding.ivAllCourses.setVisibility(View.INVISIBLE);
        } else if (index == ALL_COURSES) {
            mViewBinding.tvClassSchedule.setTextColor(mContext.getResources().getColor(R.color.color666666));
            mViewBinding.ivClassSchedule.setVisibility(View.INVISIBLE);
            mViewBinding.tvAllCourses.setTextColor(mContext.getResources().getColor(R.color.color333333));
            mViewBinding.ivAllCourses.setVisibility(View.VISIBLE);
        }
        // The current child is removed before the new one replaces the container's content;
        // commitAllowingStateLoss lets this run even after state has been saved.
        if (currentFragment != null) {
            ((FragmentActivity) mActivity).getSupportFragmentManager().beginTransaction().remove(currentFragment).commitAllowingStateLoss();
        }
        ((FragmentActivity) mActivity).getSupportFragmentManager().beginTransaction().replace(R.id.fl_course_fragment, fragments[index]).commitAllowingStateLoss();
        currentFragment = fragments[index];
    }
}
