/*
 * Shows the accuracy ranking page as a plain layout with no view setup and no listeners.
 */
package com.pridarel.swlx.android.ui.fragment.teacher;

import androidx.fragment.app.Fragment;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.BaseFragment;
import com.pridarel.swlx.android.databinding.FragmentTeacherAccuracyBinding;

/**
 * 正确率排名
 */
public class TeacherAccuracyRankingFragment extends BaseFragment<FragmentTeacherAccuracyBinding> {

    public static Fragment newInstance() {
        return new TeacherAccuracyRankingFragment();
    }

    @Override
    protected Object getLayoutId() {
        // The base fragment inflates this layout as-is, since nothing is bound in initView.
        return R.layout.fragment_teacher_accuracy;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }
}
