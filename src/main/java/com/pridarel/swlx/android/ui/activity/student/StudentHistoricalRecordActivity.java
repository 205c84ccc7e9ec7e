/*
 * Shows a screen titled "历史记录" whose back button finishes the activity; launcher starts it from
 * any context.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.BaseActivity;
import com.pridarel.swlx.android.databinding.ActivityStudentHistoricalRecordBinding;

public class StudentHistoricalRecordActivity extends BaseActivity<ActivityStudentHistoricalRecordBinding> {


    /**
     * Uses only the given context, with no extras and no added flags.
     */
    public static void launcher(Context context) {
        Intent intent = new Intent(context, StudentHistoricalRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_historical_record;
    }

    @Override
    protected void initView() {
        mViewBinding.layoutTitle.tvTitle.setText("历史记录");
    }

    @Override
    protected void initListener() {
        // Finishing the activity goes back to whatever screen started it.
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
