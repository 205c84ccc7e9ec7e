/*
 * Hosts the principal's two data pages, online-course data and then practice data, in a ViewPager
 * linked to a TabLayout. The tab titles come from string resources, listed in the same order as
 * the fragments.
 */
package com.pridarel.swlx.android.ui.fragment.principal;

import androidx.fragment.app.Fragment;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.adapter.FragmentAdapter;
import com.pridarel.swlx.android.base.BaseFragment;
import com.pridarel.swlx.android.databinding.FragmentPrincipalDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:校长端—数据（网课数据、练习数据）
 */
public class PrincipalDataFragment extends BaseFragment<FragmentPrincipalDataBinding> {

    public static PrincipalDataFragment newInstance() {
        return new PrincipalDataFragment();
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.fragment_principal_data;
    }

    @Override
    protected void initView() {
        List<String> titleList = new ArrayList<>();
        titleList.add(getString(R.string.online_course_data));
        titleList.add(getString(R.string.exercises_data));
        // A fresh pair of child fragments is built on each initView. Titles at index 0 and 1 must
        // line up with the fragments at the same index.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(OnlineCourseDataFragment.newInstance());
        fragmentList.add(ExercisesDataFragment.newInstance());
        // 视图复用时重新绑定到当前的子 FragmentManager
        mViewBinding.vpData.setAdapter(new FragmentAdapter(getChildFragmentManager(), fragmentList, titleList));
        // Links the tabs to the pager, so selecting either one moves the other.
        mViewBinding.tablayoutData.setupWithViewPager(mViewBinding.vpData);
    }

    @Override
    protected void initListener() {

    }
}
