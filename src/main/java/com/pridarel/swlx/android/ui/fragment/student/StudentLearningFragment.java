/*
 * Shows the student learning menu as a static layout with two entry rows, each opening its own
 * activity with only the context. The wrong-question row uses a plain `View.OnClickListener`, so
 * every tap launches the activity. The course-resource row uses `OnSingleClickListener`.
 */
package com.pridarel.swlx.android.ui.fragment.student;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.BaseFragment;
import com.pridarel.swlx.android.databinding.FragmentStudentLearningBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.ui.activity.student.StudentClassCourseActivity;
import com.pridarel.swlx.android.ui.activity.student.StudentWrongListActivity;

/**
 * 学生端-学习列表
 */
public class StudentLearningFragment extends BaseFragment<FragmentStudentLearningBinding> {
    /**
     * Declared to return `Fragment`, so a caller that needs the concrete type must cast.
     */
    public static Fragment newInstance() {
        return new StudentLearningFragment();
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.fragment_student_learning;
    }

    /**
     * Left empty because the layout needs no data loading or view setup.
     */
    @Override
    protected void initView() {
    }

    /**
     * 添加事件
     */
    @Override
    protected void initListener() {
        //错题列表
        mViewBinding.relayoutCtlbList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the wrong-question list; no extras are passed beyond the context.
                StudentWrongListActivity.launcher(mContext);
            }
        });
        //课程资源
        mViewBinding.relayoutKczyList.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // Starts the course resource screen with only the context, like the row above.
                StudentClassCourseActivity.launcher(mContext);
            }
        });
    }
}
