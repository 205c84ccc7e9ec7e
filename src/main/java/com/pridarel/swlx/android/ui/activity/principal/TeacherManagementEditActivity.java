/*
 * Edits one teacher's app status, PC status and PC date range, then saves them with a single
 * request. The teacher arrives as JSON, and its four editable fields are copied into local state.
 * The status dialogs and date pickers change that state, and showState redraws the rows. Saving
 * sends every field with the teacher's nIndex. On success the screen returns RESULT_OK and closes,
 * which makes the list screen reload.
 */
package com.pridarel.swlx.android.ui.activity.principal;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.databinding.ActivityTeacherManagementEditBinding;
import com.pridarel.swlx.android.interfaces.IOnClick;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.contract.TeacherManagementEditContract;
import com.pridarel.swlx.android.mvp.model.WebTeacherInfoBean;
import com.pridarel.swlx.android.mvp.presenter.TeacherManagementEditPresenter;
import com.pridarel.swlx.android.ui.alert.AlertBottomCommon;
import com.pridarel.swlx.android.util.GsonUtil;
import com.pridarel.swlx.android.util.ToastUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * 校长端—教师管理—编辑：App 状态、PC 端状态及使用时段
 */
public class TeacherManagementEditActivity extends MvpActivity<ActivityTeacherManagementEditBinding, TeacherManagementEditContract.Presenter>
        implements TeacherManagementEditContract.View {

    /**
     * Parsed from the "teacher" extra; if it is missing or unparsable, the screen closes at once.
     */
    private WebTeacherInfoBean.TInfoBean teacher;
    /**
     * 1 启用，其它停用
     */
    private int nStatus;
    /**
     * Same rule as nStatus: 1 shows as enabled, any other value as deactivated.
     */
    private int nPcStatus;
    /**
     * Start and end of the PC date range, as yyyy-MM-dd once set by the picker, or as received
     * from the server; null or empty shows the "no" text.
     */
    private String sPcStart;
    private String sPcEnd;

    /**
     * The extra key "teacher" must match the one initView reads; the request code comes back to
     * the caller in onActivityResult.
     */
    public static void launcherForResult(Activity activity, String teacherJson, int requestCode) {
        activity.startActivityForResult(new Intent(activity, TeacherManagementEditActivity.class)
                .putExtra("teacher", teacherJson), requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_management_edit;
    }

    @Override
    protected void initView() {
        mViewBinding.layoutTitle.tvTitle.setText(R.string.edit_teacher);
        String teacherJson = getIntent().getStringExtra("teacher");
        if (!TextUtils.isEmpty(teacherJson)) {
            teacher = GsonUtil.buildGson().fromJson(teacherJson, WebTeacherInfoBean.TInfoBean.class);
        }
        // A missing extra or JSON that parses to null leaves teacher null, so the screen closes
        // before any field is read.
        if (teacher == null) {
            finish();
            return;
        }
        // These are copies: the parsed teacher is never changed, so leaving without saving
        // discards the edits.
        nStatus = teacher.getNStatus();
        nPcStatus = teacher.getNPcStatus();
        sPcStart = teacher.getSPcStart();
        sPcEnd = teacher.getSPcEnd();
        mViewBinding.tvName.setText(teacher.getSName());
        showState();
    }

    private void showState() {
        mViewBinding.tvAppStatus.setText(nStatus == 1 ? R.string.enabled : R.string.deactivation);
        mViewBinding.tvPcStatus.setText(nPcStatus == 1 ? R.string.enabled : R.string.deactivation);
        // An empty or null date shows the "no" string instead of a blank.
        mViewBinding.tvPcStart.setText(TextUtils.isEmpty(sPcStart) ? getString(R.string.no) : sPcStart);
        mViewBinding.tvPcEnd.setText(TextUtils.isEmpty(sPcEnd) ? getString(R.string.no) : sPcEnd);
    }

    @Override
    protected void initListener() {
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });
        mViewBinding.rlAppStatus.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // onPositive sets the app status to 1 and onNegative sets it to 0; both redraw
                // every row through showState.
                selectStatus(new IOnClick() {
                    @Override
                    public void onPositive(String data) {
                        nStatus = 1;
                        showState();
                    }

                    @Override
                    public void onNegative(String data) {
                        nStatus = 0;
                        showState();
                    }
                });
            }
        });
        mViewBinding.rlPcStatus.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Same choice as the app status, applied to the PC status.
                selectStatus(new IOnClick() {
                    @Override
                    public void onPositive(String data) {
                        nPcStatus = 1;
                        showState();
                    }

                    @Override
                    public void onNegative(String data) {
                        nPcStatus = 0;
                        showState();
                    }
                });
            }
        });
        mViewBinding.rlPcStart.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // true writes the start date; the end row passes false.
                selectDate(mViewBinding.tvPcStart, true);
            }
        });
        mViewBinding.rlPcEnd.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                selectDate(mViewBinding.tvPcEnd, false);
            }
        });
        mViewBinding.tvSave.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                appTeacherChange();
            }
        });
    }

    /**
     * 上项启用，中项停用
     */
    private void selectStatus(IOnClick onClick) {
        // The fragment is shown under the tag "selectStatus".
        new AlertBottomCommon()
                .setTopContent(getString(R.string.enabled))
                .setCenterContent(getString(R.string.deactivation))
                .setOnClick(onClick)
                .show(getSupportFragmentManager(), "selectStatus");
    }

    private void selectDate(TextView textView, boolean isStart) {
        // The picker always opens on today's date, not on the date already chosen.
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months count from 0, hence the +1; zero padding keeps every result
                // ten characters long, so month 0 and day 5 become "-01-05".
                String date = String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
                if (isStart) {
                    sPcStart = date;
                } else {
                    sPcEnd = date;
                }
                // Updates only the tapped row's text, not the whole screen through showState.
                textView.setText(date);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void appTeacherChange() {
        HashMap<String, Object> map = new HashMap<>();
        // The command name travels in the map itself, next to the fields being saved.
        map.put("cmd", "app_teacherchange");
        map.put("nIndex", teacher.getNIndex());
        map.put("nStatus", nStatus);
        map.put("nPcStatus", nPcStatus);
        // A null date is sent as an empty string, so both keys are always present.
        map.put("sPcStart", sPcStart == null ? "" : sPcStart);
        map.put("sPcEnd", sPcEnd == null ? "" : sPcEnd);
        // Fail and End close this dialog; on success the screen closes.
        showLoadingDialog();
        getPresenter().appTeacherChange(mContext, map);
    }

    @NonNull
    @Override
    public TeacherManagementEditContract.Presenter createPresenter() {
        return new TeacherManagementEditPresenter();
    }

    @Override
    public void appTeacherChangeSuccess() {
        ToastUtil.show(R.string.save_success);
        // RESULT_OK tells TeacherManagementActivity to reload page 1.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void appTeacherChangeFail() {
        closeLoadingDialog();
    }

    @Override
    public void appTeacherChangeEnd() {
        closeLoadingDialog();
    }
}
