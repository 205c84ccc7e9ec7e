/*
 * Shows the analysis-report screen. launcher opens it with no extras, initView sets the fixed
 * title, and the back button in the shared title layout finishes it.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.BaseActivity;
import com.pridarel.swlx.android.databinding.ActivityStudentWrongAnalysisBinding;

public class StudentWrongAnalysisActivity extends BaseActivity<ActivityStudentWrongAnalysisBinding> {

    /**
     * No data is passed, so every caller gets the same screen.
     */
    public static void launcher(Context context) {
        Intent intent = new Intent(context, StudentWrongAnalysisActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        mViewBinding.layoutTitle.tvTitle.setText("分析报告");
    }


    @Override
    protected void initListener() {
        // This back button uses a plain click listener, so repeated taps reach finish() each time.
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_wrong_analysis;
    }
}
