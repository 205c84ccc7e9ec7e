/*
 * Lets a teacher write a notice and send it either to the whole class or to students picked from a
 * horizontal list. The class and teacher ids come from shared preferences. The student list is
 * fetched through the presenter on start and again whenever custom mode is chosen, and each tap on
 * a list item flips that student's checked flag. Publishing joins the ids of the checked students
 * into one string and passes title, content and ids to the presenter. The view callbacks close the
 * loading dialog and finish the page on success.
 */
package com.pridarel.swlx.android.ui.activity.teacher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.adapter.TeacherAddNoticeAdapter;
import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.databinding.ActivityTeacherAddNoticeBinding;
import com.pridarel.swlx.android.mvp.contract.TeacherAddNoticeContract;
import com.pridarel.swlx.android.mvp.model.TeacherClassStudentBean;
import com.pridarel.swlx.android.mvp.presenter.TeacherAddNoticePresenter;

import java.util.ArrayList;
import java.util.List;

public class TeacherAddNoticeActivity extends MvpActivity<ActivityTeacherAddNoticeBinding, TeacherAddNoticeContract.Presenter> implements TeacherAddNoticeContract.View {

    private TeacherAddNoticeAdapter mAdapter;
    private int classId;
    private int customerId;

    private String serviceName = "userDataApi";
    private String api = "app_saveNoticeByTeacher";

    /**
     * It is rebuilt from the checked flags on every publish, so a value left between publishes is
     * never sent.
     */
    private String studentIds = "";
    /**
     * The adapter is built over this list object, and every change to it is followed by
     * notifyDataSetChanged.
     */
    private List<TeacherClassStudentBean> dataPeopleList = new ArrayList<>();

    public static void launcher(Context context) {
        Intent intent = new Intent(context, TeacherAddNoticeActivity.class);
        context.startActivity(intent);
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void initView() {
        mViewBinding.layoutTitle.tvTitle.setText("发布通知");
        // A missing key gives 0 for either id, and that 0 is sent to the server as it is.
        customerId = getSharedPreferences("loginteacher", MODE_PRIVATE).getInt("customerId", 0);
        classId = getSharedPreferences("classId", MODE_PRIVATE).getInt("classId", 0);


        // The null check keeps a repeated initView from creating a second adapter and listener.
        if (mAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mViewBinding.recyclerViewPeople.setLayoutManager(layoutManager);
            mAdapter = new TeacherAddNoticeAdapter(R.layout.item_teacher_notic, dataPeopleList);
            mViewBinding.recyclerViewPeople.setAdapter(mAdapter);
            mAdapter.setCheckClickListener(new TeacherAddNoticeAdapter.OnCheckClickListener() {
                @Override
                public void onCheckClickListener(int position) {
                    // Flips the tapped student's flag and then redraws the whole list.
                    if (dataPeopleList.get(position).getChecked()) {
                        dataPeopleList.get(position).setChecked(false);
                    } else {
                        dataPeopleList.get(position).setChecked(true);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            });
        }

        teacherClassStudent();

    }

    @Override
    protected void initListener() {
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mViewBinding.checkboxAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whole-class mode clears every flag, so the next publish sends an empty id
                // string.
                studentIds = "";
                mViewBinding.checkboxZdy.setChecked(false);
                mViewBinding.recyclerViewPeople.setVisibility(View.GONE);
                for (int i = 0; i < dataPeopleList.size(); i++) {
                    dataPeopleList.get(i).setChecked(false);
                }
            }
        });

        mViewBinding.checkboxZdy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewBinding.checkboxAll.setChecked(false);
                mViewBinding.recyclerViewPeople.setVisibility(View.VISIBLE);
                // Choosing custom mode reloads the class list from the server and replaces the
                // current entries.
                teacherClassStudent();
            }
        });

        mViewBinding.textViewFabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = mViewBinding.editTitle.getText().toString().trim();
                String content = mViewBinding.editContent.getText().toString().trim();
                // Checked ids are joined with a trailing comma; for example, students 3 and 7
                // checked give "3,7,", and none checked gives "".
                studentIds = "";
                for (int i = 0; i < dataPeopleList.size(); i++) {
                    if (dataPeopleList.get(i).getChecked()) {
                        studentIds = studentIds + dataPeopleList.get(i).getId() + ",";
                    }
                }

                appTeacherNotic(title, content, studentIds);
            }
        });
    }


    private void teacherClassStudent() {
        showLoadingDialog();
        // The class id is sent as a string, so 12 becomes "12".
        getPresenter().appTeacherClassStudent(mContext, serviceName, "app_getCustomerListByClassId", classId+"");
    }

    @SuppressLint("WrongConstant")
    @Override
    public void appTeacherClassStudentSuccess(List<TeacherClassStudentBean> list) {
        closeLoadingDialog();
        dataPeopleList.clear();
        // The list is cleared and refilled in place so that the adapter, built over this same
        // object, shows the new rows.
        dataPeopleList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void appTeacherClassStudentFail() {
        closeLoadingDialog();
    }

    /**
     * Nothing to do here, because the success and fail callbacks already close the dialog.
     */
    @Override
    public void appTeacherClassStudentEnd() {

    }


    private void appTeacherNotic(String title, String content, String studentIds) {
        showLoadingDialog();
        getPresenter().appTeacherNnoticAdd(mContext, serviceName, api, classId, customerId, title, content, studentIds);
    }

    @NonNull
    @Override
    public TeacherAddNoticeContract.Presenter createPresenter() {
        return new TeacherAddNoticePresenter();
    }

    @Override
    public void appTeacherAddNoticeSuccess() {
        closeLoadingDialog();
        // The page closes only after the server confirms the notice; on failure it stays open with
        // the entered text.
        finish();
    }

    @Override
    public void appTeacherAddNoticeFail() {
        closeLoadingDialog();
    }

    /**
     * Left empty, because success and fail already close the dialog.
     */
    @Override
    public void appTeacherAddNoticeEnd() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_add_notice;
    }
}
