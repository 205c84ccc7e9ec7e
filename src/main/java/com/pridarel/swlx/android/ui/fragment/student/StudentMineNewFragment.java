/*
 * Shows the redesigned student "mine" page and follows the same profile flow as the older page.
 * Setup hides the organisation-switch button unless UrlConfig.versionPublic is true, and a scroll
 * listener shows the title only away from the top. A successful profile reply caches and draws the
 * profile, sets the membership label from the reply's tag, and starts a second request for
 * notices. The unread count from that request toggles a red dot. The loading dialog stays open
 * across both requests: profile success leaves it open, and it is closed by the notice success or
 * fail callback, or by the profile fail or end callback.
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
import com.pridarel.swlx.android.databinding.FragmentStudentMineNewBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.contract.StudentMineNewContract;
import com.pridarel.swlx.android.mvp.model.StudentMinelBean;
import com.pridarel.swlx.android.mvp.model.StudentMyMessageBean;
import com.pridarel.swlx.android.mvp.presenter.StudentMineNewPresenter;
import com.pridarel.swlx.android.net.UrlConfig;
import com.pridarel.swlx.android.ui.activity.student.StudentListsActivity;
import com.pridarel.swlx.android.ui.activity.student.StudentMyMessageActivity;
import com.pridarel.swlx.android.ui.activity.student.StudentPersonalInformationNewActivity;
import com.pridarel.swlx.android.ui.activity.student.StudentSettingsActivity;
import com.pridarel.swlx.android.ui.activity.student.StudentSigninActivity;
import com.pridarel.swlx.android.ui.activity.student.StudentSwitchOrgActivity;
import com.pridarel.swlx.android.ui.activity.student.StudentWrongListActivity;
import com.pridarel.swlx.android.ui.widget.BaseScrollView;
import com.pridarel.swlx.android.util.BindingUtils;
import com.pridarel.swlx.android.util.SpUtil;

/**
 * @Description: 主页-我的 学生 页面改版
 */
public class StudentMineNewFragment extends MvpFragment<FragmentStudentMineNewBinding, StudentMineNewContract.Presenter>
        implements StudentMineNewContract.View {

    /**
     * Hold the customer and mechanism parts of the latest profile reply. Both are null until the
     * first success.
     */
    private StudentMinelBean.Mechanism mMechanism;
    private StudentMinelBean.Customer mCustomer;
    /**
     * Stored customer id, 0 when absent. Both requests send it.
     */
    private int customerId;


    public static StudentMineNewFragment newInstance() {
        return new StudentMineNewFragment();
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.fragment_student_mine_new;
    }

    @Override
    protected void initView() {
        SharedPreferences sp = mContext.getSharedPreferences("login", Context.MODE_PRIVATE);
        customerId = sp.getInt("customerId", 0);
        // Only the button's visibility changes here. Its click listener is still attached in
        // initListener.
        if (!UrlConfig.versionPublic) {
            mViewBinding.ibtnOrg.setVisibility(View.GONE);
        }
        appGetCustomerInfo();
    }

    /**
     * Opens the dialog that spans this request and the notice request chained after it.
     */
    private void appGetCustomerInfo() {
        showLoadingDialog();
        getPresenter().appGetCustomerInfo(mContext, "userDataApi", "app_getCustomerInfo", customerId);
    }

    @Override
    protected void initListener() {

        // The title is visible only while the view is scrolled away from the top. Before the first
        // scroll callback, its visibility comes from the layout.
        mViewBinding.svMine.setScrollViewListener(new BaseScrollView.ISmartScrollChangedListener() {
            @Override
            public void onScrolledToNoTop() {
                mViewBinding.tvTitle.setVisibility(View.VISIBLE);
            }

            @Override
            public void onScrolledToTop() {
                mViewBinding.tvTitle.setVisibility(View.GONE);
            }

        });
        // The whole profile block opens the newer personal-information screen.
        mViewBinding.llMine.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                StudentPersonalInformationNewActivity.launcher(mContext);
            }
        });

        mViewBinding.ibtnOrg.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                StudentSwitchOrgActivity.launcher(mContext);
            }
        });

        // The settings row builds an explicit Intent on getContext() instead of a launcher helper.
        mViewBinding.rlMineSetting.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                Intent intent = new Intent(getContext(), StudentSettingsActivity.class);
                startActivity(intent);
            }
        });

        mViewBinding.ivMessage.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                StudentMyMessageActivity.launcher(mContext);
            }
        });

        mViewBinding.tvMineRank.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                StudentListsActivity.launcher(mContext);
            }
        });

        mViewBinding.llMineWrong.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                StudentWrongListActivity.launcher(mContext);
            }
        });

        mViewBinding.tvMineSign.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                StudentSigninActivity.launcher(mContext);
            }
        });
    }

    /**
     * Redraws the header from the SpUtil cache each time the page resumes. The membership label
     * and the red dot are set only by live replies.
     */
    @Override
    public void onResume() {
        super.onResume();
        BindingUtils.loadImage(mContext, mViewBinding.civHeadpic, SpUtil.getAvatar(), R.mipmap.icon_default_avatar, R.mipmap.icon_default_avatar);
        mViewBinding.tvMineName.setText(TextUtils.isEmpty(SpUtil.getStudentName()) ? mContext.getString(R.string.not_set) : SpUtil.getStudentName());
        mViewBinding.tvMineOrgName.setText(TextUtils.isEmpty(SpUtil.getStudentMineMechanismName()) ? mContext.getString(R.string.not_set) : SpUtil.getStudentMineMechanismName());
    }

    @Override
    @NonNull
    public StudentMineNewContract.Presenter createPresenter() {
        return new StudentMineNewPresenter();
    }

    //获取个人信息
    @Override
    public void appGetCustomerInfoSuccess(StudentMinelBean data) {
        // Starts the notice request before the reply is cached and drawn, with the dialog still
        // open. If the presenter calls appGetCustomerInfoEnd after this, the dialog can close
        // before the notice reply arrives.
        getPresenter().appGetNoticeByCustomerId(mContext, "userDataApi", "app_getNoticeByCustomerId", customerId);
        mMechanism = data.getMechanism();
        mCustomer = data.getCustomer();
        // Caches the reply so onResume can redraw from it. Phone, sex, address and school mobile
        // are stored without being shown here.
        SpUtil.setAvatar(mCustomer.getImgUrl());
        SpUtil.setStudentName(mCustomer.getNickName());
        SpUtil.setStudentPhone(mCustomer.getMobile());
        SpUtil.setStudentSex(mCustomer.getSex());
        SpUtil.setStudentMineMechanismName(mMechanism.getMechanismName());
        SpUtil.setStudentMineSchoolddress(mMechanism.getAddress());
        SpUtil.setStudentMineSchoolmobile(mMechanism.getMobile());
        BindingUtils.loadImage(mContext, mViewBinding.civHeadpic, mCustomer.getImgUrl(), R.mipmap.icon_default_avatar, R.mipmap.icon_default_avatar);
        mViewBinding.tvMineName.setText(TextUtils.isEmpty(mCustomer.getNickName()) ? mContext.getString(R.string.not_set) : mCustomer.getNickName());
        mViewBinding.tvMineOrgName.setText(TextUtils.isEmpty(mMechanism.getMechanismName()) ? mContext.getString(R.string.not_set) : mMechanism.getMechanismName());
        // The description text is set first, and the tag then decides visibility and colour.
        // Example: tag 2 shows the text in 999999 grey, tag 1 in FF0000 red, and 0 or any other
        // value hides it while the text stays set.
        mViewBinding.tvMineOrgType.setText(data.getMemberDescription());
        if (data.getTag() == 1) {//判断会员类型1：会员
            mViewBinding.tvMineOrgType.setVisibility(View.VISIBLE);
            mViewBinding.tvMineOrgType.setTextColor(getResources().getColor(R.color.colorFF0000));
        } else if (data.getTag() == 2) {//2：过期会员
            mViewBinding.tvMineOrgType.setVisibility(View.VISIBLE);
            mViewBinding.tvMineOrgType.setTextColor(getResources().getColor(R.color.color999999));
        } else {//0：非会员 不显示
            mViewBinding.tvMineOrgType.setVisibility(View.GONE);
        }
    }

    @Override
    public void appGetCustomerInfoFail() {
        closeLoadingDialog();
    }

    @Override
    public void appGetCustomerInfoEnd() {
        closeLoadingDialog();
    }

    @Override
    public void appGetNoticeByCustomerIdSuccess(StudentMyMessageBean bean) {
        closeLoadingDialog();
        // Only a positive count shows the dot. Example: 3 shows it, while 0 or a negative value
        // hides it.
        if (bean.getUnreadCount() > 0) {
            mViewBinding.ivMessageRed.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.ivMessageRed.setVisibility(View.GONE);
        }
    }

    /**
     * A failed notice request only closes the dialog, leaving the dot as it was.
     */
    @Override
    public void appGetNoticeByCustomerIdFail() {
        closeLoadingDialog();
    }

    /**
     * Left empty, so closing the dialog after the notice request depends on its success or fail
     * callback, or on the profile end callback.
     */
    @Override
    public void appGetNoticeByCustomerIdEnd() {
    }
}
