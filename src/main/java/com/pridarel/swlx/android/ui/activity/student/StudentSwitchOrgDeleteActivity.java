/*
 * Shows the student's organizations with the current one pinned in a top row and the rest in a
 * list, and removes an organization after a confirm dialog. The list is fetched by phone number,
 * and after each successful delete it is fetched again so upDataView can rebuild both parts.
 * deleteFlag records whether the top organization or a list entry was chosen. When the top one was
 * removed, the first returned entry becomes the current organization in preferences and
 * orgchangeFlag is set. Every exit returns result code 999 with that flag, so the caller can tell
 * whether the current organization changed.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.adapter.StudentSwitchOrgDeleteAdapter;
import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.databinding.ActivityStudentSwitchOrgDeleteBinding;
import com.pridarel.swlx.android.interfaces.IOnClick;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.contract.StudentSwicthOrgDeleteContract;
import com.pridarel.swlx.android.mvp.model.StudentSwitchOrgBean;
import com.pridarel.swlx.android.mvp.presenter.StudentSwitchOrgDeletePresenter;
import com.pridarel.swlx.android.ui.alert.AlertCommonOrg;
import com.pridarel.swlx.android.util.BindingUtils;
import com.pridarel.swlx.android.util.SpUtil;
import com.pridarel.swlx.android.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class StudentSwitchOrgDeleteActivity extends MvpActivity<ActivityStudentSwitchOrgDeleteBinding, StudentSwicthOrgDeleteContract.Presenter> implements
        StudentSwicthOrgDeleteContract.View {

    private StudentSwitchOrgDeleteAdapter mAdapter;
    //所有的机构列表
    private List<StudentSwitchOrgBean> allbeanList = new ArrayList<>();
    //展示机构列表
    private List<StudentSwitchOrgBean> beanList = new ArrayList<>();
    /**
     * Customer id of the current organization; upDataView matches entries against it to choose the
     * top row.
     */
    private int customerId;
    //删除/编辑点击标记
    private boolean deleteFlag = true;
    //机构是否改变的标志
    private boolean orgchangeFlag = false;

    public static void launcher(Context context) {
        Intent i = new Intent(context, StudentSwitchOrgDeleteActivity.class);
        context.startActivity(i);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_switch_org_delete;
    }

    @Override
    @SuppressLint("WrongConstant")
    protected void initView() {

        // The current organization is identified by the customerId in the "login" preferences, or
        // 0 if none is stored.
        customerId = mContext.getSharedPreferences("login", MODE_PRIVATE).getInt("customerId", 0);
        // Layout manager, adapter and item callback are set up only once.
        if (mAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mViewBinding.rvList.setLayoutManager(layoutManager);
            mAdapter = new StudentSwitchOrgDeleteAdapter(mContext, R.layout.item_student_switch_org_delete, beanList);
            mViewBinding.rvList.setAdapter(mAdapter);
            mAdapter.setOnClickListenerClass(new StudentSwitchOrgDeleteAdapter.OnClickListenerClass() {
                @Override
                public void callback(StudentSwitchOrgBean bean, int position) {
                    // True means a list entry, not the top one, is being deleted, so the reload
                    // keeps the current organization.
                    deleteFlag = true;
                    showAlert(bean);
                }
            });
        }
        getOrgData();
    }

    private void getOrgData() {
        showLoadingDialogPlane();
        // The loading dialog shown here is closed by the switching success or fail callback.
        getPresenter().appMySwitchingMechanism(mContext, "myDataApi", "app_MySwitchingMechanism", SpUtil.getStudentPhone());
    }

    //弹出是否解除绑定弹窗
    private void showAlert(StudentSwitchOrgBean bean) {
        AlertCommonOrg alert = new AlertCommonOrg()
                .setOnClick(new IOnClick() {
                    @Override
                    public void onPositive(String content) {
                        showLoadingDialogPlane();
                        // Deletes by the entry's customer id; success triggers a reload of the
                        // whole list.
                        getPresenter().appMyDelMechanism(mContext, "myDataApi", "app_MyDelMechanism", bean.getCustomerId());
                    }

                    @Override
                    public void onNegative(String content) {

                    }
                });
        alert.show(getSupportFragmentManager(), "answerEnd");
    }


    @Override
    protected void initListener() {
        // Back, the manage text and the hardware back key all finish with result code 999 and the
        // change flag.
        mViewBinding.rlBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("result", orgchangeFlag);
                setResult(999, intent);
                finish();
            }
        });
        mViewBinding.tvManage.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("result", orgchangeFlag);
                setResult(999, intent);
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is intercepted so the result is set before the activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent i = new Intent();
            i.putExtra("result", orgchangeFlag);
            setResult(999, i);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @NonNull
    @Override
    public StudentSwicthOrgDeleteContract.Presenter createPresenter() {
        return new StudentSwitchOrgDeletePresenter();
    }


    @Override
    public void appMyDelMechanismSuccess(String content) {
        // Reloads without showing another dialog, so the one opened in onPositive stays until the
        // reload callback closes it.
        getPresenter().appMySwitchingMechanism(mContext, "myDataApi", "app_MySwitchingMechanism", SpUtil.getStudentPhone());
    }

    @Override
    public void appMyDelMechanismFail() {
        closeLoadingDialogPlane();
    }


    private void upDataView(List<StudentSwitchOrgBean> listSour) {
        //复制防止引用问题
        List<StudentSwitchOrgBean> list = new ArrayList<>();
        list.clear();
        list.addAll(listSour);
        //删除顶部机构后切换顶部view的数据
        if (!deleteFlag) {
            //删除本地的customerId
            SharedPreferences.Editor editor = getSharedPreferences("login", MODE_PRIVATE).edit();
            // clear removes every key in the "login" preferences, not only customerId, before the
            // new id is written.
            editor.clear();
            editor.commit();
            //设置listsour的第一条add数据customerId
            editor.putInt("customerId", list.get(0).getCustomerId());
            editor.commit();
            //mechanismId
            SpUtil.setSelectStudentOrg(list.get(0).getMechanismId());
            customerId = list.get(0).getCustomerId();//更改本地缓存
            orgchangeFlag = true;
        }
        //查找当前顶部view的数据
        int index = -1;
        // Linear search for the entry matching the current customerId; the first match wins.
        for (int i = 0; i < list.size(); i++) {
            if (customerId == list.get(i).getCustomerId()) {
                index = i;
                break;
            }
        }
        // If no entry matches, neither the top row nor the list is updated.
        if (index >= 0) {
            upTopView(list.get(index));
            list.remove(index);
            beanList.clear();
            // beanList now refers to the filtered copy, so the adapter and the top-row delete
            // guard both see the list without the current organization.
            beanList = list;
            mAdapter.setList(beanList);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void upTopView(StudentSwitchOrgBean bean) {
        BindingUtils.loadImage(mContext, mViewBinding.civHeadpic, bean.getMechanismImgUrl(),
                R.mipmap.ic_login_org_logo, R.mipmap.ic_login_org_logo);
        mViewBinding.tvOrgName.setText(bean.getMechanismName());
        mViewBinding.rlOrg.setVisibility(View.VISIBLE);
        // Rebound on every refresh so the listener captures the bean now shown at the top.
        mViewBinding.ivOrgDelete.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // beanList holds only the other organizations; when it is empty the current one is
                // the last and cannot be removed.
                if (beanList.size() == 0) {
                    ToastUtil.show("请至少保留一个机构");
                    return;
                }
                deleteFlag = false;
                showAlert(bean);
            }
        });
    }

    @Override
    public void appMySwitchingMechanismSuccess(List<StudentSwitchOrgBean> list) {
        closeLoadingDialogPlane();
        allbeanList.clear();
        // allbeanList keeps the complete, unfiltered response.
        allbeanList.addAll(list);
        upDataView(list);
    }

    @Override
    public void appMySwitchingMechanismFail() {
        closeLoadingDialogPlane();
    }

    @Override
    public void appMyDelMechanismEnd() {

    }

    @Override
    public void appMySwitchingMechanismEnd() {

    }
}
