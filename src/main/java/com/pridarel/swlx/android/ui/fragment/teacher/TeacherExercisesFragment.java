/*
 * Shows the teacher's exercise list for the class index saved in SpUtil and lets the teacher
 * switch class, send a homework reminder or open a row's detail screen. initView builds the
 * adapter once over exercisesList and requests the data, and every onResume after the first
 * requests it again. The presenter answers through the Success, Fail and End callbacks, which
 * clear and refill exercisesList in place and tell the adapter to redisplay. Tapping the
 * grade/class row fetches the teacher's classes, saves them to SpUtil as JSON and opens a switch
 * dialog whose callback updates the label and reloads the list. Each request opens a loading
 * dialog, which is closed in the Fail and End callbacks and, for the list request, not in Success.
 */
package com.pridarel.swlx.android.ui.fragment.teacher;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.adapter.TeacherExercisesAdapter;
import com.pridarel.swlx.android.base.MvpFragment;
import com.pridarel.swlx.android.databinding.FragmentTeacherExercisesBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.contract.TeacherExercisesContract;
import com.pridarel.swlx.android.mvp.model.AppOrgCampusNameBean;
import com.pridarel.swlx.android.mvp.model.AppRefreshClassBean;
import com.pridarel.swlx.android.mvp.model.TeacherExercisesInfoBean;
import com.pridarel.swlx.android.mvp.presenter.TeacherExercisesPresenter;
import com.pridarel.swlx.android.ui.activity.teacher.TeacherAssignExercisesActivity;
import com.pridarel.swlx.android.ui.activity.teacher.TeacherHomeworkDetailActivity;
import com.pridarel.swlx.android.ui.alert.AlertSwitchGradeClass;
import com.pridarel.swlx.android.util.GsonUtil;
import com.pridarel.swlx.android.util.SpUtil;
import com.pridarel.swlx.android.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 教师 - 习题
 */
public class TeacherExercisesFragment extends MvpFragment<FragmentTeacherExercisesBinding, TeacherExercisesContract.Presenter> implements TeacherExercisesContract.View {

    /**
     * Takes no arguments; the class index, class label and phone number are all read from SpUtil
     * when they are needed.
     */
    public static TeacherExercisesFragment newInstance() {
        return new TeacherExercisesFragment();
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.fragment_teacher_exercises;
    }

    /**
     * The adapter is built once over exercisesList, and that list is only cleared and refilled,
     * never replaced, so the reference given to the adapter stays the one being updated.
     */
    private TeacherExercisesAdapter teacherExercisesAdapter;
    private List<TeacherExercisesInfoBean.TInfoBean> exercisesList = new ArrayList<>();
    /**
     * Set from each non-null list response and kept when a request fails, so refreshData after a
     * failure gets the last name that loaded.
     */
    private String teacherName;
    /**
     * The first onResume only clears this flag, and only later resumes reload, because initView
     * has already sent the first request.
     */
    private boolean isFirst = true;

    @Override
    protected void initView() {
        // A null or empty saved class label shows the not_set string instead of a blank.
        mViewBinding.tvGradeClass.setText(TextUtils.isEmpty(SpUtil.getSelectTeacherClass()) ? mContext.getString(R.string.not_set) : SpUtil.getSelectTeacherClass());

        // The adapter, its layout manager, empty view and child click listener are set up only
        // when no adapter exists yet.
        if (teacherExercisesAdapter == null) {
            teacherExercisesAdapter = new TeacherExercisesAdapter(R.layout.item_teacher_exercises, exercisesList);
            mViewBinding.rvTeacherExercises.setLayoutManager(new LinearLayoutManager(mContext));
            mViewBinding.rvTeacherExercises.setAdapter(teacherExercisesAdapter);
            setRecyclerEmptyView(mViewBinding.rvTeacherExercises, teacherExercisesAdapter, mContext.getString(R.string.no_data));

            // Only these two buttons in a row are passed to the child click listener.
            teacherExercisesAdapter.addChildClickViewIds(R.id.tv_homework_remind, R.id.tv_homework_detail);
            teacherExercisesAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    // A position equal to or past the list size, e.g. 3 when 3 rows are loaded,
                    // returns without doing anything.
                    if (exercisesList.size() <= position) {
                        return;
                    }

                    TeacherExercisesInfoBean.TInfoBean item = exercisesList.get(position);
                    switch (view.getId()) {
                        case R.id.tv_homework_remind:
                            // 作业提醒
                            exercisesNotice();
                            break;
                        case R.id.tv_homework_detail:
                            // 作业详情
                            TeacherHomeworkDetailActivity.launcher(mContext, item.getSName(), item.getNIndex(), item.getSExTopId());
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        // A list request is sent on each initView call.
        teacherExercisesInfo();
    }

    @Override
    protected void initListener() {
        mViewBinding.rlGradeClass.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // 切换班级
                appRefreshClass();
            }
        });
        mViewBinding.ivHomeworkAssignment.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // When the teacher comes back from this screen, onResume reloads the list.
                TeacherAssignExercisesActivity.launcher(mContext);
            }
        });
    }

    @NonNull
    @Override
    public TeacherExercisesContract.Presenter createPresenter() {
        return new TeacherExercisesPresenter();
    }

    /**
     * Index -1 means no class is selected, so no request is sent, no loading dialog opens and the
     * list stays as it is.
     */
    private void teacherExercisesInfo() {
        int classIndex = SpUtil.getSelectTeacherClassIndex();
        if (classIndex == -1) {
            return;
        }

        showLoadingDialog();
        // The presenter reports back through teacherExercisesInfoSuccess, Fail and End, and only
        // Fail and End close the loading dialog.
        getPresenter().teacherExercisesInfo(mContext, "exercises_info", classIndex);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!isFirst) {
            // 刷新列表
            teacherExercisesInfo();
        }
        isFirst = false;
    }

    @Override
    public void teacherExercisesInfoSuccess(TeacherExercisesInfoBean info) {
        // A null response returns before the clear, so the rows already shown stay.
        if (info == null) {
            return;
        }

        // The old rows are cleared before refilling so that a reload does not add the same rows
        // twice.
        if (exercisesList.size() > 0) {
            exercisesList.clear();
        }
        teacherName = info.getsName();

        if (info == null) {
            if (teacherExercisesAdapter != null) {
                teacherExercisesAdapter.refreshData(teacherName);
            }
            return;
        }

        List<TeacherExercisesInfoBean.TInfoBean> tInfo = info.getTInfo();
        // A null or empty tInfo leaves the list empty after the clear.
        if (tInfo != null && tInfo.size() > 0) {
            exercisesList.addAll(tInfo);
        }

        // The adapter is told to redisplay and is given the teacher name from this response.
        if (teacherExercisesAdapter != null) {
            teacherExercisesAdapter.refreshData(teacherName);
        }
    }

    @Override
    public void teacherExercisesInfoFail() {
        closeLoadingDialog();

        // On failure the rows are emptied, so rows from an earlier load or another class are not
        // left showing.
        if (exercisesList.size() > 0) {
            exercisesList.clear();
        }

        if (teacherExercisesAdapter != null) {
            teacherExercisesAdapter.refreshData(teacherName);
        }
    }

    @Override
    public void teacherExercisesInfoEnd() {
        closeLoadingDialog();
    }

    private void appRefreshClass() {
        // With no saved teacher phone the class refresh is skipped and no dialog is shown.
        String mobile = SpUtil.getTeacherPhone();
        if (TextUtils.isEmpty(mobile)) {
            return;
        }

        showLoadingDialog();
        getPresenter().appRefreshClass(mContext, "app_refreshclass", mobile, 1);
    }

    @Override
    public void appRefreshClassSuccess(AppRefreshClassBean bean) {
        // Only a null bean skips the dialog; a null or empty tInfo skips the conversion and
        // saving, but the switch dialog below is still shown.
        if (bean == null) {
            return;
        }

        List<AppRefreshClassBean.TInfoBean> tInfo = bean.getTInfo();
        if (tInfo != null && tInfo.size() > 0) {
            // Each TInfoBean becomes one AppOrgCampusNameBean, and its TData entries become that
            // bean's campus list, e.g. two orgs with three and one classes give a list of 2 with
            // campus lists of 3 and 1.
            List<AppOrgCampusNameBean> list = new ArrayList<>();
            for (AppRefreshClassBean.TInfoBean item : tInfo) {
                AppOrgCampusNameBean orgCampusNameBean = new AppOrgCampusNameBean();
                orgCampusNameBean.setnUid(item.getNUid());
                orgCampusNameBean.setnSex(item.getNSex());
                orgCampusNameBean.setsName(item.getSName());
                orgCampusNameBean.setsOrg(item.getSOrg());
                orgCampusNameBean.setPhoto(item.getPhoto());

                List<AppRefreshClassBean.TInfoBean.TDataBean> tData = item.getTData();
                // An entry with no TData gets no campus list set, but it is still added to the
                // list and saved.
                if (tData != null && tData.size() > 0) {
                    List<AppOrgCampusNameBean.CampusNameBean> campusNameList = new ArrayList<>();
                    for (AppRefreshClassBean.TInfoBean.TDataBean data : tData) {
                        AppOrgCampusNameBean.CampusNameBean campusNameBean = new AppOrgCampusNameBean.CampusNameBean();
                        campusNameBean.setnIndex(data.getNIndex());
                        campusNameBean.setsCampus(data.getSCampus());
                        campusNameBean.setsName(data.getSName());
                        campusNameBean.setsOrg(data.getSOrg());
                        campusNameList.add(campusNameBean);
                    }
                    orgCampusNameBean.setCampusNameList(campusNameList);
                }
                list.add(orgCampusNameBean);
            }

            // The whole converted list is saved as JSON, including entries without classes.
            SpUtil.setTeacherOrgCampusName(GsonUtil.buildGson().toJson(list));

            // 刷新已选择的班级信息
            if (!TextUtils.isEmpty(SpUtil.getSelectTeacherOrg())) {
                // Only the first entry whose org matches the saved selection is used, and the loop
                // stops there whether or not it has classes.
                for (AppOrgCampusNameBean item : list) {
                    if (item.getsOrg().equals(SpUtil.getSelectTeacherOrg())) {
                        List<AppOrgCampusNameBean.CampusNameBean> campusNameList = item.getCampusNameList();
                        // Avatar, name, sex and the class JSON are updated only when the matched
                        // org has at least one class.
                        if (campusNameList != null && campusNameList.size() > 0) {
                            SpUtil.setAvatar(item.getPhoto());
                            SpUtil.setTeacherName(item.getsName());
                            SpUtil.setTeacherSex(item.getnSex());
                            SpUtil.setSelectTeacherClassJson(GsonUtil.buildGson().toJson(campusNameList));
                        }
                        break;
                    }
                }
            }
        }

        // 弹框
        new AlertSwitchGradeClass().setOnAlertSwitchGradeClassListener(new AlertSwitchGradeClass.OnAlertSwitchGradeClassListener() {
            @Override
            public void switchGradeClass() {
                // After a switch the label is read again from SpUtil, with the same not_set
                // fallback, and the list is reloaded for the new class index.
                mViewBinding.tvGradeClass.setText(TextUtils.isEmpty(SpUtil.getSelectTeacherClass()) ? mContext.getString(R.string.not_set) : SpUtil.getSelectTeacherClass());

                // 刷新列表
                teacherExercisesInfo();
            }
        }).show(getFragmentManager(), "switchGradeClass");
    }

    @Override
    public void appRefreshClassFail() {
        // Closes the loading dialog opened in appRefreshClass.
        closeLoadingDialog();
    }

    @Override
    public void appRefreshClassEnd() {
        closeLoadingDialog();
    }

    private void exercisesNotice() {
        // Uses the same -1 check as the list request, so with no class selected no reminder is
        // sent.
        int classIndex = SpUtil.getSelectTeacherClassIndex();
        if (classIndex == -1) {
            return;
        }

        showLoadingDialog();
        // Sends the reminder for the whole selected class.
        getPresenter().exercisesNotice(mContext, "exercises_notice", classIndex);
    }

    @Override
    public void exercisesNoticeSuccess() {
        // Shows the success toast; the loading dialog is closed by exercisesNoticeEnd or
        // exercisesNoticeFail.
        ToastUtil.show(R.string.homework_remind_success);
    }

    @Override
    public void exercisesNoticeFail() {
        closeLoadingDialog();
    }

    @Override
    public void exercisesNoticeEnd() {
        closeLoadingDialog();
    }

}
