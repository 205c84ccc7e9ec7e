/*
 * Shows the student's "mine" page. When the view is set up, it reads the stored customer id and
 * asks the presenter for that customer's profile, with a loading dialog open until the success,
 * fail or end callback closes it. A successful reply is cached through SpUtil and drawn into the
 * avatar, name, institution, rank and total-time views. onResume redraws the avatar, name and
 * institution from that cache without a new request. Each list row opens its own student screen
 * through a single-click listener.
 */
package com.pridarel.swlx.android.ui.fragment.student;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.MvpFragment;
import com.pridarel.swlx.android.databinding.FragmentStudentMineBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.contract.StudentMineContract;
import com.pridarel.swlx.android.mvp.model.StudentMinelBean;
import com.pridarel.swlx.android.mvp.presenter.StudentMinePresenter;
import com.pridarel.swlx.android.ui.activity.RegardsActivity;
import com.pridarel.swlx.android.ui.activity.student.StudentListsActivity;
import com.pridarel.swlx.android.ui.activity.student.StudentMyMessageActivity;
import com.pridarel.swlx.android.ui.activity.student.StudentMySchoolActivity;
import com.pridarel.swlx.android.ui.activity.student.StudentPersonalInformationActivity;
import com.pridarel.swlx.android.ui.activity.student.StudentSigninActivity;
import com.pridarel.swlx.android.ui.activity.student.StudentWrongListActivity;
import com.pridarel.swlx.android.util.BindingUtils;
import com.pridarel.swlx.android.util.SpUtil;

/**
 * @Description: 主页-我的 学生
 */
public class StudentMineFragment extends MvpFragment<FragmentStudentMineBinding, StudentMineContract.Presenter>
        implements StudentMineContract.View {

    /**
     * Parts of the last successful profile reply. Both stay null until appGetCustomerInfoSuccess
     * runs and are replaced on each later success.
     */
    private StudentMinelBean.Mechanism mMechanism;
    private StudentMinelBean.Customer mCustomer;
    /**
     * Customer id read once in initView. It is 0 when nothing is stored, and that 0 is still sent
     * with the request.
     */
    private int customerId;


    public static StudentMineFragment newInstance() {
        return new StudentMineFragment();
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.fragment_student_mine;
    }

    @Override
    protected void initView() {
        // The "login" file name and "customerId" key must match whatever stores the login data. A
        // missing key gives the default 0, not an error.
        SharedPreferences sp = mContext.getSharedPreferences("login", Context.MODE_PRIVATE);
        customerId = sp.getInt("customerId", 0);
        appGetCustomerInfo();
    }

    /**
     * Opens the dialog before the request goes out. Only the three presenter callbacks below close
     * it, so the presenter has to call at least one of them.
     */
    private void appGetCustomerInfo() {
        showLoadingDialog();
        // The service and method names go to the presenter as plain strings, together with the
        // customer id.
        getPresenter().appGetCustomerInfo(mContext, "userDataApi", "app_getCustomerInfo", customerId);
    }

    @Override
    protected void initListener() {
        mViewBinding.rlPersonalInformation.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                StudentPersonalInformationActivity.launcher(mContext);
            }
        });

        mViewBinding.mineAbout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                Intent intent=new Intent(getContext(), RegardsActivity.class);
                startActivity(intent);
            }
        });

        mViewBinding.relayoutMyscool.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                StudentMySchoolActivity.launcher(mContext);
            }
        });

        mViewBinding.relayoutMessage.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                StudentMyMessageActivity.launcher(mContext);
            }
        });

        mViewBinding.relayoutPhblist.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                StudentListsActivity.launcher(mContext);
            }
        });

        mViewBinding.mineWrongbook.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                StudentWrongListActivity.launcher(mContext);
            }
        });

        mViewBinding.relayoutSignin.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                StudentSigninActivity.launcher(mContext);
            }
        });

    }

    /**
     * Runs on every return to this page, so the header shows whatever SpUtil last held. On the
     * first show this can be cached values or the not_set text, drawn before the request answers.
     * Example: an empty stored name gives getString(R.string.not_set).
     */
    @Override
    public void onResume() {
        super.onResume();
        BindingUtils.loadImage(mContext,mViewBinding.civHeadpic, SpUtil.getAvatar(), R.mipmap.icon_default_avatar, R.mipmap.icon_default_avatar);
        mViewBinding.tvStudentName.setText(TextUtils.isEmpty(SpUtil.getStudentName()) ? mContext.getString(R.string.not_set) : SpUtil.getStudentName());
        mViewBinding.tvMechanismName.setText(TextUtils.isEmpty(SpUtil.getStudentMineMechanismName()) ? mContext.getString(R.string.not_set) : SpUtil.getStudentMineMechanismName());
    }

    @Override
    @NonNull
    public StudentMineContract.Presenter createPresenter() {
        return new StudentMinePresenter();
    }

    //获取个人信息
    @Override
    public void appGetCustomerInfoSuccess(StudentMinelBean data) {
        // The dialog is closed before any reply field is read, so it is gone even if a later line
        // throws.
        closeLoadingDialog();
        // Both parts are used below without null checks, so the reply must contain a customer and
        // a mechanism.
        mMechanism = data.getMechanism();
        mCustomer = data.getCustomer();
        // Stores the reply so onResume can redraw from it. Phone, sex, address and school mobile
        // are cached here but not shown on this page.
        SpUtil.setAvatar(mCustomer.getImgUrl());
        SpUtil.setStudentName(mCustomer.getNickName());
        SpUtil.setStudentPhone(mCustomer.getMobile());
        SpUtil.setStudentSex(mCustomer.getSex());
        SpUtil.setStudentMineMechanismName(mMechanism.getMechanismName());
        SpUtil.setStudentMineSchoolddress(mMechanism.getAddress());
        SpUtil.setStudentMineSchoolmobile(mMechanism.getMobile());
        BindingUtils.loadImage(mContext,mViewBinding.civHeadpic, mCustomer.getImgUrl(), R.mipmap.icon_default_avatar, R.mipmap.icon_default_avatar);
        // Uses the same empty-to-not_set fallback as onResume, so both paths render a missing name
        // alike.
        mViewBinding.tvStudentName.setText(TextUtils.isEmpty(mCustomer.getNickName()) ? mContext.getString(R.string.not_set) : mCustomer.getNickName());
        mViewBinding.tvMechanismName.setText(TextUtils.isEmpty(mMechanism.getMechanismName()) ? mContext.getString(R.string.not_set) : mMechanism.getMechanismName());
        // Rank and total time come only from the live reply, with no cached copy and no fallback
        // text.
        mViewBinding.tvRank.setText(data.getRank());
        mViewBinding.tvTotalTime.setText(data.getTotalTime());

    }

    /**
     * Failure and end only close the dialog, leaving whatever onResume drew in the header.
     */
    @Override
    public void appGetCustomerInfoFail() {
        closeLoadingDialog();
    }

    @Override
    public void appGetCustomerInfoEnd() {
        closeLoadingDialog();
    }

}
