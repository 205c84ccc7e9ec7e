/*
 * Fragment that only inflates the fragment_teacher_submitcase layout through BaseFragment; its
 * view and listener setup methods are empty, and newInstance just returns a new instance.
 */
package com.pridarel.swlx.android.ui.fragment.teacher;

import androidx.fragment.app.Fragment;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.BaseFragment;
import com.pridarel.swlx.android.databinding.FragmentTeacherSubmitcaseBinding;

public class TeacherSubmitCaseFragment extends BaseFragment<FragmentTeacherSubmitcaseBinding> {

    public static Fragment newInstance(){
        return new TeacherSubmitCaseFragment();
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.fragment_teacher_submitcase;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {

    }
}
