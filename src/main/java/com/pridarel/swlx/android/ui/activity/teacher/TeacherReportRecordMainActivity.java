/*
 * Hosts the academic report and answer record fragments in a tabbed ViewPager, titled with the
 * chapter name passed in. launcher puts the lesson index and chapter name into the Intent,
 * initView copies them into public fields, and the two fragments are created without arguments.
 */
package com.pridarel.swlx.android.ui.activity.teacher;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.adapter.FragmentAdapter;
import com.pridarel.swlx.android.base.BaseActivity;
import com.pridarel.swlx.android.databinding.ActivityTeacherReportRecordMainBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.ui.fragment.teacher.TeacherAcademicReportFragment;
import com.pridarel.swlx.android.ui.fragment.teacher.TeacherAnswerRecordFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 课堂报告：学情报告、答题记录两页，两页从本页读取课节 nAIIndex 和章节名
 */
public class TeacherReportRecordMainActivity extends BaseActivity<ActivityTeacherReportRecordMainBinding> {

    /**
     * -1 when the launch Intent carried no nAIIndex extra.
     */
    public int nAIIndex = -1;
    public String selectChapter;

    public static void launcher(Context context, int nAIIndex, String selectChapter) {
        context.startActivity(new Intent(context, TeacherReportRecordMainActivity.class)
                .putExtra("nAIIndex", nAIIndex)
                .putExtra("selectChapter", selectChapter));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_report_record_main;
    }

    @Override
    protected void initView() {
        nAIIndex = getIntent().getIntExtra("nAIIndex", -1);
        selectChapter = getIntent().getStringExtra("selectChapter");
        mViewBinding.layoutTitle.tvTitle.setText(selectChapter);

        List<String> titleList = new ArrayList<>();
        titleList.add(getString(R.string.academic_report));
        titleList.add(getString(R.string.answer_record));
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(TeacherAcademicReportFragment.newInstance());
        fragmentList.add(TeacherAnswerRecordFragment.newInstance());
        // Titles and fragments are paired by position, so a new page needs an entry in both lists
        // in the same order; setupWithViewPager then builds the tabs from the pager's adapter.
        mViewBinding.vpReport.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragmentList, titleList));
        mViewBinding.tablayoutReport.setupWithViewPager(mViewBinding.vpReport);
    }

    @Override
    protected void initListener() {
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });
    }
}
