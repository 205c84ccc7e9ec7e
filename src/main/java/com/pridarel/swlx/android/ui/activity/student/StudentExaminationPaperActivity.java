/*
 * Shows a course's resource items in a list filtered by two tab rows: the top row picks the class
 * phase, kept in courseType, and the lower row picks a data type within that phase, kept in
 * resDataType. Every selection change stores the new filter and asks the presenter for data with
 * courseId, courseType and resDataType. The success callback fills the per-phase type lists from
 * the first response only, builds the lower tabs, and replaces the list adapter with the returned
 * items. The three per-phase lists are shared by the tab listeners and the callbacks, and
 * lower-tab positions index straight into them.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.adapter.StudentExaminationPaperAdapter;
import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.databinding.ActivityStudentExaminationPaperBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.contract.StudentExaminationPaperContract;
import com.pridarel.swlx.android.mvp.model.StudentExaminationPagerBean;
import com.pridarel.swlx.android.mvp.model.StudentExaminationShowBean;
import com.pridarel.swlx.android.mvp.presenter.StudentExaminationPaperPresenter;

import java.util.ArrayList;

public class StudentExaminationPaperActivity extends MvpActivity<ActivityStudentExaminationPaperBinding, StudentExaminationPaperContract.Presenter> implements StudentExaminationPaperContract.View {
    /**
     * Read from the "courseId" extra in initView; it is 0 when that extra is absent.
     */
    private int courseId;
    private int courseType = 1;//1课前2课中3课后
    /**
     * Id of the selected data type; 0 is the id of the placeholder first lower tab, so it is the
     * value restored whenever the phase changes.
     */
    private int resDataType = 0;
    private StudentExaminationPaperAdapter studentExaminationPaperAdapter;
    /**
     * True until the first successful response; only that response fills the three type lists, so
     * lower-tab labels and counts stay as first loaded.
     */
    private boolean first = true;
    /**
     * Lower-tab sources, one per phase. Each starts with the same placeholder entry at index 0,
     * followed by the types from the first response, so lower-tab position i maps to list entry i.
     */
    private ArrayList<StudentExaminationShowBean.TShowType> middleList = new ArrayList<>();
    private ArrayList<StudentExaminationShowBean.TShowType> beforeList = new ArrayList<>();
    private ArrayList<StudentExaminationShowBean.TShowType> afterList = new ArrayList<>();
    /**
     * Items currently handed to the adapter; pointed at each successful response's list.
     */
    private ArrayList<StudentExaminationPagerBean> dataList = new ArrayList<>();


    /**
     * Starts this screen; courseId and award come back in initView as the "courseId" and
     * "titleName" extras.
     */
    public static void launcher(Context context, int courseId, String award) {
        Intent intent = new Intent(context, StudentExaminationPaperActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("titleName", award);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_examination_paper;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        courseId = intent.getIntExtra("courseId", 0);
        String titleName = intent.getStringExtra("titleName");
        // An empty or missing title keeps the title the layout already shows.
        if (!TextUtils.isEmpty(titleName)) {
            mViewBinding.layoutTitle.tvTitle.setText(titleName);
        }
        // One placeholder object with id 0 and count 0 is added to all three lists, so each
        // phase's lower row begins with the same unfiltered tab, whose label carries no count.
        StudentExaminationShowBean.TShowType t = new StudentExaminationShowBean.TShowType();
        t.setDataCount(0);
        t.setDataTypeId(0);
        t.setDataTypeName("全部");
        beforeList.add(t);
        middleList.add(t);
        afterList.add(t);
        // The first request uses the field defaults: phase 1 and data type 0.
        appStudentExamPresenter();

        mViewBinding.tablayoutOne.addTab(mViewBinding.tablayoutOne.newTab().setText("课前"));
        mViewBinding.tablayoutOne.addTab(mViewBinding.tablayoutOne.newTab().setText("课中"));
        mViewBinding.tablayoutOne.addTab(mViewBinding.tablayoutOne.newTab().setText("课后"));


    }


    @Override
    protected void initListener() {

        mViewBinding.layoutTitle.rlBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });

        mViewBinding.tablayoutOne.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each phase resets the type filter to 0, clears the lower row, rebuilds it from
                // that phase's list, then reloads.
                if (tab.getPosition() == 0) {
                    courseType = 1;
                    resDataType = 0;
                    mViewBinding.tablayoutTwo.removeAllTabs();
                    updataTabLayout();
                    appStudentExamPresenter();
                } else if (tab.getPosition() == 1) {
                    courseType = 2;
                    resDataType = 0;
                    mViewBinding.tablayoutTwo.removeAllTabs();

                    updataTabLayout();
                    appStudentExamPresenter();
                } else if (tab.getPosition() == 2) {
                    courseType = 3;
                    resDataType = 0;
                    mViewBinding.tablayoutTwo.removeAllTabs();

                    updataTabLayout();
                    appStudentExamPresenter();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mViewBinding.tablayoutTwo.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (courseType == 1) {
                    // The tab position is used directly as a list index, which holds because
                    // updataTabLayout adds tabs in list order.
                    resDataType = beforeList.get(tab.getPosition()).getDataTypeId();
                    appStudentExamPresenter();
                } else if (courseType == 2) {
                    resDataType = middleList.get(tab.getPosition()).getDataTypeId();
                    appStudentExamPresenter();
                } else if (courseType == 3) {
                    resDataType = afterList.get(tab.getPosition()).getDataTypeId();
                    appStudentExamPresenter();

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }

    @NonNull
    @Override
    public StudentExaminationPaperContract.Presenter createPresenter() {
        return new StudentExaminationPaperPresenter();
    }

    /**
     * The loading dialog shown here is closed by whichever of the success, fail or end callbacks
     * runs.
     */
    private void appStudentExamPresenter() {
        showLoadingDialog();
        getPresenter().addStudentExaminationPager(mContext, "resDataApi", "app_getResDataVoListbyCourseId", courseId, courseType, resDataType);

    }

    /**
     * Appends one lower tab per entry of the current phase's list and does not clear the row
     * itself; the phase listener removes all tabs before calling it. Index 0 shows the name only,
     * later entries append the count, so a type named X with count 3 is labelled X3.
     */
    private void updataTabLayout() {
        if (courseType == 1) {
            for (int i = 0; i < beforeList.size(); i++) {
                if (i == 0) {
                    mViewBinding.tablayoutTwo.addTab(mViewBinding.tablayoutTwo.newTab().setText(beforeList.get(i).getDataTypeName()));
                } else {
                    mViewBinding.tablayoutTwo.addTab(mViewBinding.tablayoutTwo.newTab().setText(beforeList.get(i).getDataTypeName() + beforeList.get(i).getDataCount()));
                }

            }
        } else if (courseType == 2) {
            for (int i = 0; i < middleList.size(); i++) {
                if (i == 0) {
                    mViewBinding.tablayoutTwo.addTab(mViewBinding.tablayoutTwo.newTab().setText(middleList.get(i).getDataTypeName()));
                } else {
                    mViewBinding.tablayoutTwo.addTab(mViewBinding.tablayoutTwo.newTab().setText(middleList.get(i).getDataTypeName() + middleList.get(i).getDataCount()));
                }

            }
        } else if (courseType == 3) {
            for (int i = 0; i < afterList.size(); i++) {
                if (i == 0) {
                    mViewBinding.tablayoutTwo.addTab(mViewBinding.tablayoutTwo.newTab().setText(afterList.get(i).getDataTypeName()));
                } else {
                    mViewBinding.tablayoutTwo.addTab(mViewBinding.tablayoutTwo.newTab().setText(afterList.get(i).getDataTypeName() + afterList.get(i).getDataCount()));
                }
            }
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void appStudentExaminationPaperSuccess(StudentExaminationShowBean studentExaminationShowBean) {
        closeLoadingDialog();
        // Appends the response's middle, after and before types behind each list's placeholder,
        // then builds the lower row for the current phase.
        if (first == true) {
            if (studentExaminationShowBean.getMiddle().size() > 0) {
                for (int i = 0; i < studentExaminationShowBean.getMiddle().size(); i++) {
                    middleList.add(studentExaminationShowBean.getMiddle().get(i));
                }

            }
            if (studentExaminationShowBean.getAfter().size() > 0) {
                for (int i = 0; i < studentExaminationShowBean.getAfter().size(); i++) {
                    afterList.add(studentExaminationShowBean.getAfter().get(i));
                }
            }
            if (studentExaminationShowBean.getBefore().size() > 0) {
                for (int i = 0; i < studentExaminationShowBean.getBefore().size(); i++) {
                    beforeList.add(studentExaminationShowBean.getBefore().get(i));
                }
            }
            updataTabLayout();
        }
        first = false;
        // Clearing empties the list object the previous adapter was built with, before the field
        // is pointed at the new response list.
        if (dataList.size() > 0) {
            dataList.clear();
        }
        dataList = studentExaminationShowBean.getResData();
        // Each response builds a fresh vertical layout manager and adapter around the new list
        // instead of updating the old adapter.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mViewBinding.revyvlerViewZywjList.setLayoutManager(layoutManager);
        studentExaminationPaperAdapter = new StudentExaminationPaperAdapter(mContext, R.layout.item_before_class, dataList);
        mViewBinding.revyvlerViewZywjList.setAdapter(studentExaminationPaperAdapter);


    }

    /**
     * Failure only closes the dialog; the list and tabs keep their previous contents.
     */
    @Override
    public void appStudentExaminationPaperFail() {
        closeLoadingDialog();
    }

    @Override
    public void appStudentExaminationPaperEnd() {
        closeLoadingDialog();

    }
}
