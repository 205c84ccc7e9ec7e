/*
 * Lists the students of the class whose id is saved in the "classId" preferences file, shows them
 * in a three-column grid and lets the teacher remove one after confirming. initView reads the
 * class id and an isEnd flag from that file, requests the student list and shows or hides the add
 * button from the flag. onResume sends the same list request again. Each successful response
 * builds a new layout manager and a new adapter. Tapping a student opens a confirmation dialog,
 * and confirming sends the removal; when it succeeds, the list is requested again, which rebuilds
 * the grid.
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
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.adapter.TeacherClassStudentAdapter;
import com.pridarel.swlx.android.base.MvpFragment;
import com.pridarel.swlx.android.databinding.ItemClassPeopleBinding;
import com.pridarel.swlx.android.interfaces.IOnClick;
import com.pridarel.swlx.android.mvp.contract.TeacherMembersOfClassContract;
import com.pridarel.swlx.android.mvp.model.TeacherClassStudentBean;
import com.pridarel.swlx.android.mvp.presenter.TeacherMembersOfClassPresenter;
import com.pridarel.swlx.android.ui.activity.teacher.TeacherAddStudentActivity;
import com.pridarel.swlx.android.ui.alert.AlertCommon;

import java.util.List;

public class TeacherMembersOfClassFragment extends MvpFragment<ItemClassPeopleBinding, TeacherMembersOfClassContract.Presenter>
        implements TeacherMembersOfClassContract.View {
    /**
     * Read from preferences in initView and is 0 when the key is missing; it is sent as a string
     * for the list request and as an int for the removal.
     */
    private int classId;
    /**
     * The service name is shared by the list and removal requests, while api is used only for the
     * list.
     */
    private String serviceName = "userDataApi";
    private String api = "app_getCustomerListByClassId";

    public static Fragment newInstance() {
        return new TeacherMembersOfClassFragment();
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.item_class_people;
    }

    @Override
    protected void initView() {
        // The "classId" preferences file holds both the classId and isEnd keys that this fragment
        // reads.
        SharedPreferences isEnd = getActivity().getSharedPreferences("classId", Context.MODE_PRIVATE);
        classId = isEnd.getInt("classId", 0);
        //查询班级人员
        teacherClassStudent();

        // An isEnd value of 0 shows the add button and 1 hides it; any other value leaves the
        // visibility set by the layout.
        int is_end = isEnd.getInt("isEnd", 0);
        if (is_end == 0) {
            mViewBinding.ivStudentAdd.setVisibility(View.VISIBLE);
        } else if (is_end == 1) {
            mViewBinding.ivStudentAdd.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initListener() {
        mViewBinding.ivStudentAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the teacher comes back from the add screen, onResume requests the list
                // again, so a new student shows up.
                TeacherAddStudentActivity.launcher(mContext);
            }
        });
    }

    @NonNull
    @Override
    public TeacherMembersOfClassContract.Presenter createPresenter() {
        return new TeacherMembersOfClassPresenter();
    }

    /**
     * onResume sends this same request, so the list can be requested both here and on resume.
     */
    private void teacherClassStudent() {
        //显示loading
        showLoadingDialog();
        //请求接口
        getPresenter().appTeacherClassStudent(mContext, serviceName, api, classId + "");
    }

    @Override
    public void onResume() {
        // The list is reloaded on every resume, not only the first one.
        super.onResume();
        //显示loading
        showLoadingDialog();
        //请求接口
        getPresenter().appTeacherClassStudent(mContext, serviceName, api, classId + "");
    }

    @SuppressLint("WrongConstant")
    @Override
    public void appTeacherClassStudentSuccess(List<TeacherClassStudentBean> appTeacherClassStudentBeans) {
        closeLoadingDialog();
        // A new three-column vertical grid and a new adapter are created on every successful
        // response, replacing the ones before.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mViewBinding.recyclerViewClassStudent.setLayoutManager(gridLayoutManager);
        TeacherClassStudentAdapter teacherClassStudentAdapter = new TeacherClassStudentAdapter(R.layout.item_class_student, appTeacherClassStudentBeans);
        mViewBinding.recyclerViewClassStudent.setAdapter(teacherClassStudentAdapter);
        //设置点击事件
        teacherClassStudentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Reads from the list passed to this success call, which the listener keeps, so
                // positions refer to that response.
                int id = appTeacherClassStudentBeans.get(position).getId();
                String realName = appTeacherClassStudentBeans.get(position).getRealName();
                // Tapping a student has no other action than asking whether to remove them.
                deletePop(id, realName);
            }
        });

    }

    @Override
    public void appTeacherClassStudentFail() {
        closeLoadingDialog();
    }

    @Override
    public void appTeacherClassStudentEnd() {
        closeLoadingDialog();
    }

    private void deletePop(int id, String realName) {
        new AlertCommon()
                .setContentStr("确定移除学生" + realName + "吗？")
                .setOnClick(new IOnClick() {
                    @Override
                    public void onPositive(String inputStr) {
                        //显示loading
                        showLoadingDialog();
                        //请求接口
                        teacherDelete(id);
                    }

                    @Override
                    public void onNegative(String inputStr) {
                    }
                })
                .show(getFragmentManager(), "exitLogin");
    }

    private void teacherDelete(int id) {

        // Sends the "remove_classStudent" request with the saved class id and the tapped student's
        // id.
        getPresenter().appTeacherDeleteStudent(mContext, serviceName, "remove_classStudent", classId, id);
    }

    @Override
    public void appTeacherClassDeleteStudentSuccess() {
        // A successful removal asks for the list again, and that response replaces the adapter so
        // the removed student disappears.
        getPresenter().appTeacherClassStudent(mContext, serviceName, api, classId + "");
    }

    @Override
    public void appTeacherClassDeleteStudentFail() {
        closeLoadingDialog();
    }

    @Override
    public void appTeacherClassDeleteStudentEnd() {
        closeLoadingDialog();
    }

}
