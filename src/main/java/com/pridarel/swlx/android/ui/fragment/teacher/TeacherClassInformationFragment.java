/*
 * Loads the name, introduction and ended flag of the class whose id is stored in the classId
 * preferences, and lets the teacher edit and save them. initView reads the id and requests the
 * class info, and the success callback fills the two text fields and checks the box that matches
 * the flag. The two checkboxes act as a pair: tapping one unchecks the other and sets isEnd. Save
 * sends the trimmed texts and isEnd through app_updateClass.
 */
package com.pridarel.swlx.android.ui.fragment.teacher;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.MvpFragment;
import com.pridarel.swlx.android.databinding.FragmentTeacherclassinformationBinding;
import com.pridarel.swlx.android.mvp.contract.TeacherClassInformationContract;
import com.pridarel.swlx.android.mvp.model.TeacherClassInformationBean;
import com.pridarel.swlx.android.mvp.presenter.TeacherClassInformationPresenter;

/**
 * 班级信息
 */
public class TeacherClassInformationFragment extends MvpFragment<FragmentTeacherclassinformationBinding, TeacherClassInformationContract.Presenter>
        implements TeacherClassInformationContract.View {


    private String bn = "userDataApi";//方法名
    private String api = "app_getClassInfo";//接口名称
    private int classId;//班级ID
    /**
     * Stays 0 until the info arrives or a checkbox is tapped, and is sent with every save.
     */
    private int isEnd;//操作按钮：班级仍然进行0   班级解散已结束1

    public static Fragment newInstance() {
        return new TeacherClassInformationFragment();
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.fragment_teacherclassinformation;
    }

    @Override
    protected void initView() {
        //获取班级id
        SharedPreferences shared = this.getActivity().getSharedPreferences("classId", Context.MODE_PRIVATE);
        // Reads as 0 when no class has been stored under this key.
        classId = shared.getInt("classId", 0);
        teacherClassInformation(classId);
    }

    @Override
    protected void initListener() {
        //保存更改班级信息
        mViewBinding.textViewBaocun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This dialog is closed by the save success and fail callbacks; the save end
                // callback leaves it alone.
                showLoadingDialog();
                // Trimming drops leading and trailing spaces, and an empty field is sent as an
                // empty string.
                String editclassname = mViewBinding.editClassname.getText().toString().trim();//班级名字
                String editclassjj = mViewBinding.editClassjj.getText().toString().trim();//班级简介

                // The update endpoint is passed directly, because the api field holds the endpoint
                // used to read the class info.
                getPresenter().appTeacherClassSave(mContext,bn, "app_updateClass",classId, editclassname, editclassjj, isEnd);
            }
        });
        mViewBinding.checkboxWks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecks the other box so the pair reads as one choice; isEnd follows whichever
                // box was tapped last.
                mViewBinding.checkboxYjk.setChecked(false);
                isEnd = 0;
            }
        });
        mViewBinding.checkboxYjk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewBinding.checkboxWks.setChecked(false);
                isEnd = 1;
            }
        });
    }

    @NonNull
    @Override
    public TeacherClassInformationContract.Presenter createPresenter() {
        return new TeacherClassInformationPresenter();
    }

    private void teacherClassInformation(int classId) {
        showLoadingDialog();
        getPresenter().appTeacherClassInformation(mContext,bn, api,classId);
    }

    //班级信息
    @Override
    public void appTeacherClassInformationSuccess(TeacherClassInformationBean teacherClassInformationBean) {
        closeLoadingDialog();
        //班级名字
        mViewBinding.editClassname.setText(teacherClassInformationBean.getName());
        //班级简介
        mViewBinding.editClassjj.setText(teacherClassInformationBean.getIntroduction());
        //班级是否结束0:否 1:是
        isEnd = teacherClassInformationBean.getIsEnd();
        // A flag other than 0 or 1 leaves both boxes unchanged, while isEnd still takes that value
        // and is sent on save.
        if (isEnd == 0) {
            mViewBinding.checkboxWks.setChecked(true);
            mViewBinding.checkboxYjk.setChecked(false);
        } else if (isEnd == 1) {
            mViewBinding.checkboxWks.setChecked(false);
            mViewBinding.checkboxYjk.setChecked(true);
        }
    }

    @Override
    public void appTeacherClassInformationFail() {
        // Only the dialog is closed, so the fields keep their previous or empty text.
        closeLoadingDialog();
    }

    @Override
    public void appTeacherClassInformationEnd() {
        closeLoadingDialog();
    }

    @Override
    public void appTeacherClassSaveSuccess() {
        closeLoadingDialog();
    }

    @Override
    public void appTeacherClassSaveFail() {
        closeLoadingDialog();
    }

    @Override
    public void appTeacherClassSaveEnd() {

    }
}
