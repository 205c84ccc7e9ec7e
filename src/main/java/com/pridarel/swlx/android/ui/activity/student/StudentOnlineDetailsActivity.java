/*
 * Opens a course details screen and sets only its title. It takes no extras, and the back button
 * in the title bar finishes it.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.BaseActivity;
import com.pridarel.swlx.android.databinding.ActivityStudentOnlineDetailsBinding;

public class StudentOnlineDetailsActivity extends BaseActivity<ActivityStudentOnlineDetailsBinding> {
    public static void launcher(Context context) {
        Intent intent = new Intent(context, StudentOnlineDetailsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // Nothing else is filled in here, so the rest of the screen shows what
        // activity_student_online_details defines.
        mViewBinding.layoutTitle.tvTitle.setText("课程详情");
    }

    @Override
    protected void initListener() {
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_online_details;
    }
}
