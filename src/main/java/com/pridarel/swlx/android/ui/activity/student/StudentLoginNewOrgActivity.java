/*
 * Shows the organizations a student account belongs to and logs in with the one tapped. launcher
 * opens this screen as the root of a fresh task, with the list as a serializable extra. initView
 * shows that list with a footer and sends the tapped row's customerId to the presenter. On success
 * the login data is written through SpUtil and the "login" preferences, each account entry becomes
 * an org-campus record stored as JSON, and the student main screen opens before this one finishes.
 * A null result or a failure only closes the dialog and leaves the list up.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.adapter.StudentLoginNewOrgAdapter;
import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.databinding.ActivityStudentLoginNewOrgBinding;
import com.pridarel.swlx.android.interfaces.OnSingleItemClickListener;
import com.pridarel.swlx.android.mvp.contract.StudentLoginNewOrgContract;
import com.pridarel.swlx.android.mvp.model.AppLoginBean;
import com.pridarel.swlx.android.mvp.model.AppOrgCampusNameBean;
import com.pridarel.swlx.android.mvp.model.StudentLoginNewOrgBean;
import com.pridarel.swlx.android.mvp.presenter.StudentLoginNewOrgPresenter;
import com.pridarel.swlx.android.util.GsonUtil;
import com.pridarel.swlx.android.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class StudentLoginNewOrgActivity extends MvpActivity<ActivityStudentLoginNewOrgBinding, StudentLoginNewOrgContract.Presenter> implements StudentLoginNewOrgContract.View {
    private List<StudentLoginNewOrgBean> beanList = new ArrayList<>();
    private StudentLoginNewOrgAdapter mAdapter;

    public static void launcher(Context context, ArrayList<StudentLoginNewOrgBean> beans) {
        Intent intent = new Intent(context, StudentLoginNewOrgActivity.class);
        // NEW_TASK with CLEAR_TASK removes the activities already in the task, so back from here
        // does not return to earlier screens; NEW_TASK also allows starting from a non-Activity
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The ArrayList goes in as a Serializable extra and is read back by getSerializableExtra
        // under the same key in initView.
        intent.putExtra("StudentLoginNewOrgBeanList", beans);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_login_new_org;
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void initView() {
        // Unchecked cast of the list that launcher put in.
        beanList = (List<StudentLoginNewOrgBean>) getIntent().getSerializableExtra("StudentLoginNewOrgBeanList");
        if (mAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mViewBinding.recyclerViewOrg.setLayoutManager(linearLayoutManager);
            mAdapter = new StudentLoginNewOrgAdapter(mContext, R.layout.item_student_login_new_org, beanList);
            mViewBinding.recyclerViewOrg.setAdapter(mAdapter);
            // Inflated against the RecyclerView for its layout params but not attached, because
            // the adapter places it as the footer.
            View footView = getLayoutInflater().inflate(R.layout.item_student_login_new_org_foot, mViewBinding.recyclerViewOrg, false);
            mAdapter.setFooterView(footView);
            mAdapter.setOnItemClickListener(new OnSingleItemClickListener() {
                @Override
                protected void onSingleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    showLoadingDialogPlane();
                    // The footer follows the items, so item positions map straight onto beanList.
                    getPresenter().appLoginNewEdition(mContext, "userDataApi", "app_login_newEdition",
                            beanList.get(position).getCustomerId());
                }
            });
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    @NonNull
    public StudentLoginNewOrgContract.Presenter createPresenter() {
        return new StudentLoginNewOrgPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void appLoginNewEditionSuccess(final AppLoginBean bean) {
        // A null result closes the dialog and stays on this screen, so another row can be tapped.
        if (bean == null) {
            closeLoadingDialog();
            return;
        }
        // The open id is stored only when present, so an empty value leaves any earlier one in
        // place.
        if (!TextUtils.isEmpty(bean.getOpenId())) {
            SpUtil.setWechatId(bean.getOpenId());
        }
        List<AppLoginBean.TInfoBean> tInfoBeanList = bean.getTInfo();
        // With no entries, only the open id may be stored and the campus JSON is left untouched,
        // yet the main screen still opens below.
        if (tInfoBeanList != null && tInfoBeanList.size() > 0) {
            // The uid, and the org, name and avatar set in the loop, all come from the first entry.
            SpUtil.setStudentUid(tInfoBeanList.get(0).getNUid());
            if (!TextUtils.isEmpty(bean.getMobile())) {
                SpUtil.setStudentPhone(bean.getMobile());
            }
            List<AppOrgCampusNameBean> appOrgCampusNameBeans = new ArrayList<>();
            for (AppLoginBean.TInfoBean tInfo : tInfoBeanList) {
                // The whole "login" file is cleared once, on the first entry, so afterwards it holds
                // that entry's customerId.
                if (tInfo == tInfoBeanList.get(0)) {
                    SharedPreferences share = getSharedPreferences("login", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = share.edit();
                    edit.clear();
                    edit.commit();
                    // customerId here is the entry's NUid, the same value just stored as the
                    // student uid.
                    edit.putInt("customerId", tInfo.getNUid());
                    edit.commit();
                    SpUtil.setSelectStudentOrg(tInfo.getSOrg());
                    SpUtil.setStudentName(tInfo.getSName());
                    SpUtil.setAvatar(tInfo.getPhoto());
                }
                AppOrgCampusNameBean campusNameBean = new AppOrgCampusNameBean();
                campusNameBean.setnUid(tInfo.getNUid());
                campusNameBean.setnSex(tInfo.getNSex());
                campusNameBean.setsName(tInfo.getSName());
                campusNameBean.setsOrg(tInfo.getSOrg());
                campusNameBean.setPhoto(tInfo.getPhoto());
                List<AppLoginBean.TInfoBean.TDataBean> appLoginBeanTData = tInfo.getTData();
                // Entries without TData get no campus list on their record.
                if (appLoginBeanTData != null && appLoginBeanTData.size() > 0) {
                    List<AppOrgCampusNameBean.CampusNameBean> bcs = new ArrayList<>();
                    for (AppLoginBean.TInfoBean.TDataBean tData : appLoginBeanTData) {
                        AppOrgCampusNameBean.CampusNameBean bc = new AppOrgCampusNameBean.CampusNameBean();
                        bc.setnIndex(tData.getNIndex());
                        bc.setsCampus(tData.getSCampus());
                        bc.setsName(tData.getSName());
                        bc.setsOrg(tData.getSOrg());
                        bcs.add(bc);
                    }
                    campusNameBean.setCampusNameList(bcs);
                }
                appOrgCampusNameBeans.add(campusNameBean);
            }
            // Holds one record per TInfo entry, in server order, serialized with the app's Gson
            // setup.
            SpUtil.setStudentOrgCampusName(GsonUtil.buildGson().toJson(appOrgCampusNameBeans));
        }
        closeLoadingDialog();
        StudentMainActivity.launcher(mContext);
        // finish removes this screen once the main screen has been started.
        finish();
    }

    @Override
    public void appLoginNewEditionFail(String msg) {
        // Failure only closes the dialog; the list stays so the user can tap again.
        closeLoadingDialogPlane();
    }

    @Override
    public void appLoginNewEditionEnd() {
    }
}
