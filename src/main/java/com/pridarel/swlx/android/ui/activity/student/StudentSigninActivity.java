/*
 * Shows the current customer's study time for today, total study time, count of sign-in days and a
 * calendar with each signed date marked, and lets the customer sign in for today. initView reads
 * customerId from the "login" preferences and takes the header's year and month from the
 * calendar's selected date. It then requests the sign-in data, which the presenter delivers
 * through the Success, End and Fail callbacks. The sign button saves a sign-in for the same
 * customerId. On success the data is fetched again, so the counts, the button state and the
 * calendar marks all include today.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.databinding.ActivityStudentSigninBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.contract.StudentSigninContract;
import com.pridarel.swlx.android.mvp.model.StudentSaveSiginBean;
import com.pridarel.swlx.android.mvp.model.StudentSiginBean;
import com.pridarel.swlx.android.mvp.presenter.StudentSigninPresenter;
import com.pridarel.swlx.android.util.ToastUtil;

import java.util.List;

/**
 * 每日签到：学习时长、累计签到天数，日历上标出已签到的日期
 */
public class StudentSigninActivity extends MvpActivity<ActivityStudentSigninBinding, StudentSigninContract.Presenter> implements StudentSigninContract.View {

    /**
     * Read once in initView, with 0 if the "login" preferences hold no id. Both the list request
     * and the save request send it.
     */
    private int customerId;
    /**
     * The year and month shown in the header. They stay 0 when the calendar has no selected date
     * at start, and afterwards follow each calendar selection.
     */
    private int currentYear;
    private int currentMonth;

    public static void launcher(Context context) {
        context.startActivity(new Intent(context, StudentSigninActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_signin;
    }

    @Override
    protected void initView() {
        // Must be set before appGetSignInList at the end of this method, because that request
        // sends the id.
        customerId = mContext.getSharedPreferences("login", Context.MODE_PRIVATE).getInt("customerId", 0);
        mViewBinding.layoutTitle.tvTitle.setText("签到");
        Calendar calendar = mViewBinding.cvClassSchedule.getSelectedCalendar();
        if (calendar != null) {
            currentYear = calendar.getYear();
            currentMonth = calendar.getMonth();
        }
        // The format string gets the year, then the month, each as a plain number string, so month
        // 7 is written "7", not "07".
        mViewBinding.tvYearMonth.setText(String.format(mContext.getString(R.string.year_month_format), String.valueOf(currentYear), String.valueOf(currentMonth)));
        appGetSignInList();
    }

    @Override
    protected void initListener() {
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });
        mViewBinding.rlLeft.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The left and right arrows page the calendar back and forward one month, with
                // animation.
                mViewBinding.cvClassSchedule.scrollToPre(true);
            }
        });
        mViewBinding.rlRight.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                mViewBinding.cvClassSchedule.scrollToNext(true);
            }
        });
        mViewBinding.cvClassSchedule.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Keeps the fields and the header in step with the date the calendar reports as
                // selected.
                currentYear = calendar.getYear();
                currentMonth = calendar.getMonth();
                mViewBinding.tvYearMonth.setText(String.format(mContext.getString(R.string.year_month_format), String.valueOf(currentYear), String.valueOf(currentMonth)));
            }
        });
        mViewBinding.tvSaveSign.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                showLoadingDialog();
                // The loading dialog opened here is closed by appSaveSignFail on failure. On
                // success, the reload's callbacks close it instead.
                getPresenter().appSaveSign(mContext, "userDataApi", "app_saveSign", customerId);
            }
        });
    }

    /**
     * Opens the loading dialog and asks the presenter for this customer's sign-in data.
     * appGetSignInListByCustomerIdSuccess, End and Fail all close the dialog, so it closes however
     * the request ends.
     */
    private void appGetSignInList() {
        showLoadingDialog();
        getPresenter().appGetSignInListByCustomerId(mContext, "userDataApi", "app_getSignInListByCustomerId", customerId);
    }

    /**
     * The button turns grey and stops taking taps once today is signed.
     */
    private void setSigned(boolean signed) {
        mViewBinding.tvSaveSign.setEnabled(!signed);
        mViewBinding.tvSaveSign.setText(signed ? "已签到" : "签到");
        // The signed state uses the a0dcfc shape and the unsigned state the 12a7f8 shape.
        mViewBinding.tvSaveSign.setBackgroundResource(signed ? R.drawable.shape_a0dcfc_radius_42px : R.drawable.shape_12a7f8_radius_42px);
    }

    /**
     * Builds a one-day Calendar value carrying a mark color and mark text, which addSchemeDate
     * draws on that day.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        return calendar;
    }

    @NonNull
    @Override
    public StudentSigninContract.Presenter createPresenter() {
        return new StudentSigninPresenter();
    }

    @Override
    public void appGetSignInListByCustomerIdSuccess(StudentSiginBean studentSiginBean) {
        closeLoadingDialog();
        // A null bean keeps whatever the screen showed before.
        if (studentSiginBean == null) {
            return;
        }
        // Null or empty time strings are shown as "0".
        mViewBinding.tvTodayTime.setText(TextUtils.isEmpty(studentSiginBean.getTodayTime()) ? "0" : studentSiginBean.getTodayTime());
        mViewBinding.tvTotalTime.setText(TextUtils.isEmpty(studentSiginBean.getTotalTime()) ? "0" : studentSiginBean.getTotalTime());
        mViewBinding.tvSignCount.setText(studentSiginBean.getSignCount() + "天");
        // An isSign of 1 means today is already signed. Any other value leaves the button enabled.
        setSigned(studentSiginBean.getIsSign() == 1);
        // Marks are cleared before being re-added, so a reload after signing rebuilds them from
        // the new list rather than stacking duplicates.
        mViewBinding.cvClassSchedule.clearSchemeDate();
        List<String> signDates = studentSiginBean.getSignDates();
        if (signDates != null) {
            // Dates come as yyyy-MM-dd; anything shorter is skipped.
            for (String date : signDates) {
                if (TextUtils.isEmpty(date) || date.length() < 10) {
                    continue;
                }
                // Fixed positions are used: characters 0–3 give the year, 5–6 the month and 8–9
                // the day. A leading zero such as "07" parses to 7. A non-digit at those positions
                // throws NumberFormatException.
                int year = Integer.parseInt(date.substring(0, 4));
                int month = Integer.parseInt(date.substring(5, 7));
                int day = Integer.parseInt(date.substring(8, 10));
                // Every signed day gets the 12A7F8 color and the text "签".
                mViewBinding.cvClassSchedule.addSchemeDate(getSchemeCalendar(year, month, day, mContext.getResources().getColor(R.color.color12A7F8), "签"));
            }
        }
    }

    @Override
    public void appGetSignInListByCustomerIdEnd() {
        closeLoadingDialog();
    }

    @Override
    public void appGetSignInListByCustomerIdFail() {
        closeLoadingDialog();
    }

    @Override
    public void appSaveSignSuccess(StudentSaveSiginBean studentSaveSiginBean) {
        // The screen is not updated locally. appGetSignInList re-reads everything from the server.
        ToastUtil.show("签到成功");
        // The counts and calendar marks are read again so they include today.
        appGetSignInList();
    }

    @Override
    public void appSaveSignEnd() {
    }

    @Override
    public void appSaveSignFail() {
        // Closes the dialog the sign button opened. The button state is unchanged, so the user can
        // tap again.
        closeLoadingDialog();
    }
}
