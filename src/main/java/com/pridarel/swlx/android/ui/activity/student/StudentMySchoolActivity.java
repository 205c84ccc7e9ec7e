/*
 * Shows the student's school name, address and phone number, read from values kept by SpUtil. It
 * makes no network request. The back button closes the screen.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.BaseActivity;
import com.pridarel.swlx.android.databinding.ActivityStudentMySchoolBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.util.SpUtil;

public class StudentMySchoolActivity extends BaseActivity<ActivityStudentMySchoolBinding> {



    public static void launcher(Context context) {
        Intent intent = new Intent(context, StudentMySchoolActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void initView() {
        mViewBinding.layoutTitle.tvTitle.setText("我的学校");
        mViewBinding.layoutTitle.rlRight.setVisibility(View.GONE);
        // These values are read once in initView. A change in SpUtil while the screen is open does
        // not appear until the activity is created again.
        mViewBinding.tvSchoolName.setText(SpUtil.getStudentMineMechanismName());
        mViewBinding.tvAddress.setText(SpUtil.getStudentMineSchoolddress());
        mViewBinding.tvPhoneNumber.setText(SpUtil.getStudentMineSchoolmobile());
    }

    @Override
    protected void initListener() {
        // The back button uses OnSingleClickListener and simply finishes the activity.
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
               finish();
            }
        });

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_my_school;
    }
}
