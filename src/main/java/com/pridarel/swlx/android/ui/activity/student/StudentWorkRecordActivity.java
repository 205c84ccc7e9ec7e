/*
 * Shows a class-record screen with a fixed class title and three tabs for homework, exam and
 * cloud-class records, plus a back button and an analysis-report text. initView fills the title
 * and tabs, and initListener wires the back button, the tab listener and the report text. Nothing
 * is passed in and no data is requested in this class.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.BaseActivity;
import com.pridarel.swlx.android.databinding.ActivityStudentWorkRecordBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;

/**
 * 作业记录类的
 */
public class StudentWorkRecordActivity extends BaseActivity<ActivityStudentWorkRecordBinding> {
    /**
     * The intent carries no extras, so the screen gets nothing from the caller and the title text
     * is fixed in initView.
     */
    public static void launcher(Context context ) {
        Intent intent = new Intent(context, StudentWorkRecordActivity.class);


        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        mViewBinding.layoutTitle.tvTitle.setText("异口同音学音标A班");

        // Tabs are added in this order, so homework, exam and cloud class get positions 0, 1 and
        // 2, which are the values onTabSelected compares against. Reordering these lines changes
        // which branch each tab reaches.
        mViewBinding.tablayoutJlclass.addTab(mViewBinding.tablayoutJlclass.newTab().setText("作业记录"));
        mViewBinding.tablayoutJlclass.addTab(mViewBinding.tablayoutJlclass.newTab().setText("考试记录"));
        mViewBinding.tablayoutJlclass.addTab(mViewBinding.tablayoutJlclass.newTab().setText("云课堂记录"));

    }

    @Override
    protected void initListener() {


        mViewBinding.layoutTitle.rlBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });


        mViewBinding.tablayoutJlclass.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The position is the tab's index in the order of addTab, so tapping the exam tab
                // gives 1 and the cloud-class tab gives 2.
                int position=tab.getPosition();
                if(position==0){

                }else if(position==1){
                    //考试
                }else if(position==2){
                    //云课堂
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }


            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mViewBinding.textViewFxbg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分析报告
            }
        });


    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_work_record;
    }


}
