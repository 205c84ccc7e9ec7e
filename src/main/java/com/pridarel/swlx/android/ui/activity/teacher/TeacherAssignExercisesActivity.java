/*
 * Assigns an exercise set to a class with a due date and sends the release request through the
 * presenter. initView restores the last class choice from SpUtil and builds a month/day picker.
 * The due-date and exercise pickers both require a class to be chosen first, and the release
 * button checks class, exercise and due date in that order. The class screen reports back through
 * onActivityResult, which also clears any chosen exercise. On success, or on one specific failure
 * message, the class choice is saved back to SpUtil and the screen closes.
 */
package com.pridarel.swlx.android.ui.activity.teacher;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.qqtheme.framework.picker.DateTimePicker;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.databinding.ActivityTeacherAssignExercisesBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.contract.TeacherAssignExercisesContract;
import com.pridarel.swlx.android.mvp.presenter.TeacherAssignExercisesPresenter;
import com.pridarel.swlx.android.ui.alert.AlertSelectExercises;
import com.pridarel.swlx.android.util.DateUtils;
import com.pridarel.swlx.android.util.SpUtil;
import com.pridarel.swlx.android.util.ToastUtil;

public class TeacherAssignExercisesActivity extends MvpActivity<ActivityTeacherAssignExercisesBinding, TeacherAssignExercisesContract.Presenter> implements TeacherAssignExercisesContract.View {

    private DateTimePicker mDatePicker;
    private String currentMonth;
    private String currentDay;
    /**
     * Request window sent on release: sStart is today at 00:00:00 and sEnd is the picked month/day
     * at 00:00:00. An empty sEnd means no due date has been picked yet, which both the release
     * check and the picker preselection rely on.
     */
    private String sStart, sEnd;
    /**
     * -1 means no class is selected; every gate in this screen tests for it.
     */
    private int selectClassIndex = -1;
    private String selectCampus;
    private String selectClassName;
    private String selectClassJson;

    private String exercisesId;
    private String exercisesName;
    private final int CLASS_REQUEST = 0x08B7;//选择班级返回码


    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_assign_exercises;
    }

    @Override
    protected void initView() {
        mViewBinding.layoutTitle.tvTitle.setText(R.string.assign_exercises);
        mViewBinding.layoutTitle.tvRight.setText(R.string.release);

        // Restores the class selection saved by a previous successful release; fields keep their
        // defaults when SpUtil holds nothing.
        if (!TextUtils.isEmpty(SpUtil.getSelectTeacherClassJson())) {
            selectClassJson = SpUtil.getSelectTeacherClassJson();
        }
        if (SpUtil.getSelectTeacherClassIndex() != -1) {
            selectClassIndex = SpUtil.getSelectTeacherClassIndex();
        }
        if (!TextUtils.isEmpty(SpUtil.getSelectTeacherClass())) {
            selectClassName = SpUtil.getSelectTeacherClass();
            mViewBinding.tvClassName.setText(selectClassName);
        }
        if (!TextUtils.isEmpty(SpUtil.getSelectTeacherCampus())) {
            selectCampus = SpUtil.getSelectTeacherCampus();
        }

        // The picker is created once and reused, so the month/day the user picked survives between
        // openings.
        if (mDatePicker == null) {
            // month/day mode, no time part
            mDatePicker = new DateTimePicker(mActivity, 2, -1);
            mDatePicker.setTitleText(R.string.set_due_date);
            mDatePicker.setSubmitText(R.string.confirm);
            mDatePicker.setSubmitTextColor(getResources().getColor(R.color.color007AFF));
            mDatePicker.setCancelTextColor(getResources().getColor(R.color.color007AFF));
            mDatePicker.setTopBackgroundColor(getResources().getColor(R.color.colorF2F2F2));
            mDatePicker.setTopLineColor(getResources().getColor(R.color.color4DA0FB));
            mDatePicker.setTopLineVisible(false);
            mDatePicker.setTextColor(getResources().getColor(R.color.color5C5C5C), getResources().getColor(R.color.colorBBBBBB));
            mDatePicker.setDividerColor(getResources().getColor(R.color.colorBBBBBB));
            // Dates before today cannot be chosen; the current year, month and day strings are
            // parsed as ints.
            mDatePicker.setDateRangeStart(Integer.parseInt(DateUtils.getNowYear()), Integer.parseInt(DateUtils.getNowMonth()), Integer.parseInt(DateUtils.getNowDay()));
            mDatePicker.setDateRangeEnd(2030, 12, 31);
            mDatePicker.setOnDateTimePickListener(new DateTimePicker.OnMonthDayTimePickListener() {
                @Override
                public void onDateTimePicked(String month, String day, String hour, String minute) {
                    // Empty values are ignored, leaving any earlier due date and sStart/sEnd
                    // unchanged.
                    if (!TextUtils.isEmpty(month) && !TextUtils.isEmpty(day)) {
                        String dueDate = DateUtils.getNowMonthDay() + "~" + month + "-" + day;
                        sStart = DateUtils.getNowYearMonthDay() + " 00:00:00";
                        // The year always comes from the current year. For example, month "05" and
                        // day "20" give sEnd "<current year>-05-20 00:00:00".
                        sEnd = DateUtils.getNowYear() + "-" + month + "-" + day + " 00:00:00";
                        // Kept as strings so the next opening of the picker can reselect them.
                        currentMonth = month;
                        currentDay = day;
                        mViewBinding.tvDueDate.setText(dueDate);
                    }
                }
            });
        }
    }

    @Override
    protected void initListener() {
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });

        mViewBinding.rlDueDate.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // A due date is only offered once a class name and index are both set.
                if (TextUtils.isEmpty(selectClassName) || selectClassIndex == -1) {
                    ToastUtil.show(R.string.please_select_class);
                    return;
                }

                if (mDatePicker != null && !mDatePicker.isShowing()) {
                    try {
                        int month;
                        int day;
                        // Before any pick, today is preselected. The "MM-dd HH:mm" text is split
                        // on the space and then on "-" to get month and day.
                        if (TextUtils.isEmpty(sEnd)) {
                            String endTime = DateUtils.getNowDateStr("MM-dd HH:mm");
                            String[] sEndArray = endTime.split(" ");
                            String[] monthDayArray = sEndArray[0].split("-");
                            month = Integer.parseInt(monthDayArray[0]);
                            day = Integer.parseInt(monthDayArray[1]);
                        } else {
                            month = Integer.parseInt(currentMonth);
                            day = Integer.parseInt(currentDay);
                        }
                        mDatePicker.setSelectedItem(month, day, 0, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    mDatePicker.show();
                }
            }
        });

        //选择班级
        mViewBinding.rlSelectClass.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The stored class JSON and index go to the class screen, and its result arrives
                // in onActivityResult under CLASS_REQUEST.
                TeacherSelectClassActivity.launcherForResult(mActivity, selectClassJson, selectClassIndex, CLASS_REQUEST);
            }
        });

        //选择习题
        mViewBinding.rlSelectExercises.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (TextUtils.isEmpty(selectClassName) || selectClassIndex == -1) {
                    ToastUtil.show(R.string.please_select_class);
                    return;
                }

                // The exercise list depends on selectClassIndex, and the current choice is passed
                // in so the dialog can mark it.
                new AlertSelectExercises()
                        .setSelectID(exercisesId, exercisesName)
                        .setSelectClassIndex(selectClassIndex)
                        .setOnSelectExercisesListener(new AlertSelectExercises.OnSelectExercisesListener() {
                            @Override
                            public void selectExercises(String id, String text) {
                                exercisesId = id;
                                exercisesName = text;
                                mViewBinding.tvExercisesName.setText(exercisesName);
                            }
                        })
                        .show(getSupportFragmentManager(), "selectExercises");
            }
        });

        //发布
        mViewBinding.layoutTitle.rlRight.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (selectClassIndex == -1) {
                    ToastUtil.show(R.string.please_select_class);
                } else if (TextUtils.isEmpty(exercisesId)) {
                    ToastUtil.show(R.string.please_select_exercises);
                } else if (TextUtils.isEmpty(sEnd)) {
                    ToastUtil.show(R.string.please_select_due_date);
                } else {
                    exercisesRelease();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty return carries no extras, so nothing is changed.
        if (data == null) {
            return;
        }
        //选择班级返回
        if (resultCode == RESULT_OK && requestCode == CLASS_REQUEST) {
            selectClassName = data.getStringExtra("selectClassName");
            selectClassIndex = data.getIntExtra("selectClassIndex", -1);
            selectCampus = data.getStringExtra("selectCampus");
            // The chosen exercise is cleared only for a valid class. An exercise picked for the
            // previous class would otherwise be released to the new one.
            if (!TextUtils.isEmpty(selectClassName) && selectClassIndex != -1) {
                mViewBinding.tvClassName.setText(selectClassName);
                mViewBinding.tvExercisesName.setText("");
                exercisesId = "";
                exercisesName = "";
            }
        }
    }

    public static void launcher(Context context) {
        Intent intent = new Intent(context, TeacherAssignExercisesActivity.class);
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public TeacherAssignExercisesContract.Presenter createPresenter() {
        return new TeacherAssignExercisesPresenter();
    }

    /**
     * 发布
     */
    private void exercisesRelease() {
        // The loading dialog opened here is closed in exercisesReleaseEnd or exercisesReleaseFail.
        showLoadingDialog();
        getPresenter().exercisesRelease(mContext, "exercises_release", selectClassIndex, exercisesId, sStart, sEnd);
    }

    @Override
    public void exercisesReleaseSuccess() {
        ToastUtil.show(R.string.assign_exercises_success);
        // Persisting the class makes initView preselect it the next time this screen opens.
        SpUtil.setSelectTeacherClassIndex(selectClassIndex);
        SpUtil.setSelectTeacherClass(selectClassName);
        SpUtil.setSelectTeacherCampus(selectCampus);
        finish();
    }

    @Override
    public void exercisesReleaseFail(String msg) {
        closeLoadingDialog();
        if (!TextUtils.isEmpty(msg)) {
            // This one server message is handled like a success, saving the class and closing the
            // screen. Any other message only closes the loading dialog.
            if ("已经发布".equals(msg)) {
                SpUtil.setSelectTeacherClassIndex(selectClassIndex);
                SpUtil.setSelectTeacherClass(selectClassName);
                SpUtil.setSelectTeacherCampus(selectCampus);
                finish();
            }
        }
    }

    @Override
    public void exercisesReleaseEnd() {
        closeLoadingDialog();
    }

}
