/*
 * Shows the teacher's classes in a two-column grid, split across an ongoing tab and an ended tab.
 * The teacher id comes from the loginteacher preferences. mGenre, set to 1 or 2 by the selected
 * tab, picks which classes are requested and which item layout is used. onResume and each tab
 * selection request the list, and each success builds a new grid and adapter. Tapping a class
 * writes its id and end flag to the classId preferences, which TeacherClassInformationFragment
 * reads, and then opens the members screen.
 */
package com.pridarel.swlx.android.ui.fragment.teacher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.tabs.TabLayout;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.adapter.TeacherClassAdapter;
import com.pridarel.swlx.android.base.MvpFragment;
import com.pridarel.swlx.android.databinding.FragmentTeacherClassCourseBinding;
import com.pridarel.swlx.android.mvp.contract.TeacherClassContract;
import com.pridarel.swlx.android.mvp.model.TeacherClassBean;
import com.pridarel.swlx.android.mvp.presenter.TeacherClassPresenter;
import com.pridarel.swlx.android.ui.activity.teacher.TeacherMembersClassActivity;

import java.util.List;

/**
 * 老师班级页面
 */
public class TeacherClassFragment extends MvpFragment<FragmentTeacherClassCourseBinding, TeacherClassContract.Presenter>
        implements TeacherClassContract.View {


    /**
     * Sent unchanged with every list request, together with api.
     */
    private String bn = "userDataApi";//方法名
    private String api = "app_getClassListForTeacher";//接口名称
    /**
     * Reads as 0 when the login preferences hold no customerId.
     */
    private int customerId;//老师id
    /**
     * 1 requests ongoing classes and 2 requests ended ones; it starts at 0 until initView sets it
     * to 1.
     */
    private int mGenre = 0; //判断需要展示的内容

    public static Fragment newInstance() {
        return new TeacherClassFragment();
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.fragment_teacher_class_course;
    }

    @Override
    protected void initView() {
        //老师id
        SharedPreferences shared = mContext.getSharedPreferences("loginteacher", Context.MODE_PRIVATE);
        customerId = shared.getInt("customerId", 0);
        //设置初始化班级信息
        mGenre = 1;
        // Removing existing tabs first keeps a repeated initView from adding a second pair of
        // tabs.
        mViewBinding.tablayoutClass.removeAllTabs();
        mViewBinding.tablayoutClass.addTab(mViewBinding.tablayoutClass.newTab().setText("进行中"));
        mViewBinding.tablayoutClass.addTab(mViewBinding.tablayoutClass.newTab().setText("已结束"));
    }

    @Override
    protected void initListener() {
        //切换班级类型
        mViewBinding.tablayoutClass.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            //选中
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions follow the order in which initView adds the tabs: 0 is ongoing and 1
                // is ended.
                switch (tab.getPosition()) {
                    case 0:
                        mGenre = 1;//进行中
                        teacherClass(customerId);
                        break;
                    case 1:
                        mGenre = 2;//已结束
                        teacherClass(customerId);
                        break;
                    default:
                        break;
                }
            }

            //未选中
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            //重新选择
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the grid after returning from the members screen,
        // using the currently selected mGenre.
        teacherClass(customerId);
    }

    @NonNull
    @Override
    public TeacherClassContract.Presenter createPresenter() {
        return new TeacherClassPresenter();
    }

    private void teacherClass(int customerId) {
        showLoadingDialog();
        // mGenre is read at call time, so the tab handler sets it before calling.
        getPresenter().appTeacherClass(mContext,bn,api, customerId,mGenre);
    }

    //班级信息
    @SuppressLint("WrongConstant")
    @Override
    public void appClassSuccess(List<TeacherClassBean> dataTeacherList) {
        closeLoadingDialog();
        //布局管理器
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);//设置滚动方向
        mViewBinding.recyclerViewClass.setLayoutManager(gridLayoutManager);
        TeacherClassAdapter teacherClassAdapter;
        //适配器
        if (mGenre == 1) {//进行中的班级
            teacherClassAdapter = new TeacherClassAdapter(R.layout.item_teacher_class, dataTeacherList);
        } else {//已结束班级
            teacherClassAdapter = new TeacherClassAdapter(R.layout.item_teacher_class_end, dataTeacherList);
        }
        // This layout is shown in place of items when dataTeacherList is empty.
        teacherClassAdapter.setEmptyView(getLayoutInflater().inflate(
                R.layout.item_teacher_class_nodata, mViewBinding.recyclerViewClass, false));
        mViewBinding.recyclerViewClass.setAdapter(teacherClassAdapter);
        //实现跳转详情页面
        teacherClassAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The first commit wipes the classId file, so afterwards it holds only the classId
                // and isEnd keys written below.
                SharedPreferences.Editor editor1 = getActivity().getSharedPreferences("classId", Context.MODE_PRIVATE).edit();
                editor1.clear();//清除之前的内容
                editor1.commit();
                // position indexes the dataTeacherList passed to this callback, which is the same
                // list this adapter displays.
                editor1.putInt("classId", dataTeacherList.get(position).getId());//班级id
                editor1.putInt("isEnd", dataTeacherList.get(position).getIsEnd());//是否结束0:否 1:是
                editor1.commit();
                // The class name is passed to the members screen as its launch argument.
                TeacherMembersClassActivity.launcher(mContext, dataTeacherList.get(position).getName());
            }
        });
    }

    @Override
    public void appClassFail() {
        closeLoadingDialog();
    }

    @Override
    public void appClassEnd() {
        closeLoadingDialog();
    }
}
