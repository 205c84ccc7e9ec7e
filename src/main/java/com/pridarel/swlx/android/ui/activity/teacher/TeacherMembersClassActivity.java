/*
 * Shows a class screen with three tabs, for members, class information and class notices, each
 * backed by a fragment in a ViewPager. The title comes from the "titleName" extra set by launcher.
 * The list of titles feeds both the manual tab labels and the pager adapter.
 */
package com.pridarel.swlx.android.ui.activity.teacher;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.adapter.FragmentAdapter;
import com.pridarel.swlx.android.base.BaseActivity;
import com.pridarel.swlx.android.databinding.ActivityTeacherMembersClassBinding;
import com.pridarel.swlx.android.ui.fragment.teacher.TeacherClassInformationFragment;
import com.pridarel.swlx.android.ui.fragment.teacher.TeacherMembersOfClassFragment;

import java.util.ArrayList;
import java.util.List;

public class TeacherMembersClassActivity extends BaseActivity<ActivityTeacherMembersClassBinding> {

    private List<Fragment> list_fragment;
    private List<String>    list_title;

    public static void launcher(Context context, String titleName) {
        final Intent intent = new Intent(context, TeacherMembersClassActivity.class);
        intent.putExtra("titleName", titleName);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        String titleName = getIntent().getStringExtra("titleName");
        mViewBinding.layoutTitle.tvTitle.setText(titleName);
        list_title = new ArrayList<>();
        list_title.add("班级成员");
        list_title.add("班级信息");
        list_title.add("班级通知");

        // TabLayout.setupWithViewPager at the end repopulates the tabs from the adapter's page
        // titles, so these manual tabs are rebuilt there.
        mViewBinding.tablayoutClassRenyuan.addTab(mViewBinding.tablayoutClassRenyuan.newTab().setText(list_title.get(0)));
        mViewBinding.tablayoutClassRenyuan.addTab(mViewBinding.tablayoutClassRenyuan.newTab().setText(list_title.get(1)));
        mViewBinding.tablayoutClassRenyuan.addTab(mViewBinding.tablayoutClassRenyuan.newTab().setText(list_title.get(2)));

        // The fragment order must match list_title, so that page i sits under title i.
        list_fragment = new ArrayList<>();
        list_fragment.add(TeacherMembersOfClassFragment.newInstance());
        list_fragment.add(TeacherClassInformationFragment.newInstance());
        list_fragment.add(TeacherClassInformFragment.newInstance());

        // The activity's own fragment manager holds the three pages; the adapter gets both lists
        // together.
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), list_fragment, list_title);
        mViewBinding.viewFragmentPager.setAdapter(adapter);
        mViewBinding.tablayoutClassRenyuan.setupWithViewPager(mViewBinding.viewFragmentPager);
    }

    @Override
    protected void initListener() {
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_members_class;
    }
}
