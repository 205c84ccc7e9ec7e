/*
 * Placeholder second tab: it inflates `fragment_student_discover_tab2` and leaves view setup and
 * listeners empty, so only the static layout is shown.
 */
package com.pridarel.swlx.android.ui.fragment.student;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.BaseFragment;
import com.pridarel.swlx.android.databinding.FragmentStudentDiscoverBinding;

public class StudentDiscoverTab2Fragment extends BaseFragment<FragmentStudentDiscoverBinding> {
    public static StudentDiscoverTab2Fragment newInstance() {
        return new StudentDiscoverTab2Fragment();
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.fragment_student_discover_tab2;
    }

    /**
     * Nothing is bound here, so nothing in this layout reacts to taps.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }
}
