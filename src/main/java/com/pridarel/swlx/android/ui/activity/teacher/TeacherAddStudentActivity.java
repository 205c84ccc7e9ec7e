/*
 * Adds a student to the current class from a name and phone number typed by the teacher. initView
 * reads the class id from shared preferences. The add button checks both fields and then asks the
 * presenter to save. The success callback closes the page, while failure leaves it open for
 * another try.
 */
package com.pridarel.swlx.android.ui.activity.teacher;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.databinding.ActivityTeacherAddStudentBinding;
import com.pridarel.swlx.android.mvp.contract.TeacherAddStudentContract;
import com.pridarel.swlx.android.mvp.presenter.TeacherAddStudentPresenter;

public class TeacherAddStudentActivity extends MvpActivity<ActivityTeacherAddStudentBinding, TeacherAddStudentContract.Presenter> implements TeacherAddStudentContract.View {

    private String serviceName = "userDataApi";
    private String api = "app_classAddStudent";

    private int classId;

    public static void launcher(Context context) {
        Intent intent = new Intent(context, TeacherAddStudentActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        mViewBinding.layoutTitle.tvTitle.setText("添加学生");
        // A missing key gives class id 0, which is then sent with the request.
        classId = getSharedPreferences("classId", MODE_PRIVATE).getInt("classId", 0);
    }

    @Override
    protected void initListener() {
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        //添加学生
        mViewBinding.textViewAddstudent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = mViewBinding.editStudentName.getText().toString().trim();
                String phone = mViewBinding.editStudentPhone.getText().toString().trim();
                // Both fields are trimmed first, so input made only of spaces counts as empty and
                // no request is sent.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)) {
                    Toast.makeText(mContext, "姓名或手机号不能为空!", Toast.LENGTH_SHORT).show();
                } else {
                    // The loading dialog is shown before the request; the success, fail and end
                    // callbacks each close it.
                    showLoadingDialog();
                    teacherAddStudent(name, phone, classId);
                }

            }
        });

    }

    @NonNull
    @Override
    public TeacherAddStudentContract.Presenter createPresenter() {
        return new TeacherAddStudentPresenter();
    }

    private void teacherAddStudent(String name, String phone, int classID) {
        getPresenter().appTeacherAddStudednt(mContext, serviceName, api,classID, name, phone);
    }

    @Override
    public void appTeacherAddStudentSuccess() {
        closeLoadingDialog();
        // The page closes only once the presenter reports success.
        finish();
    }

    @Override
    public void appTeacherAddStudentFail() {
        closeLoadingDialog();
    }

    @Override
    public void appTeacherAddStudentEnd() {
        // End closes the dialog too, so it is dismissed whichever of success or fail ran before.
        closeLoadingDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_add_student;
    }
}
