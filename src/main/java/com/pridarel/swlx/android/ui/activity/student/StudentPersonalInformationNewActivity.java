/*
 * Shows the student's stored profile and sends name and sex changes to the server. onResume
 * refills the avatar, name, sex and phone from SpUtil whenever the screen returns. Name edits come
 * back from CommonModifyNameActivity through onActivityResult, and sex picks come from a bottom
 * dialog through updateSex. Both reach updateCustomerInfo, which stores the pending type and value
 * before calling the presenter. appUpdateCustomerInfoSuccess then copies that pending value into
 * SpUtil and the label, while the end and fail callbacks only close the loading dialog.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.databinding.ActivityStudentPersonalInformationNewBinding;
import com.pridarel.swlx.android.interfaces.IOnClick;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.contract.StudentPersonalInformationNewContract;
import com.pridarel.swlx.android.mvp.presenter.StudentPersonalInformationNewPresenter;
import com.pridarel.swlx.android.ui.activity.CommonModifyNameActivity;
import com.pridarel.swlx.android.ui.activity.CommonModifyPhoneNumberActivity;
import com.pridarel.swlx.android.ui.alert.AlertBottomCommon;
import com.pridarel.swlx.android.util.BindingUtils;
import com.pridarel.swlx.android.util.SpUtil;
import com.pridarel.swlx.android.util.StringUtils;
import com.pridarel.swlx.android.util.ToastUtil;

/**
 * 个人信息：头像、姓名、性别、手机号；姓名和性别在此修改
 */
public class StudentPersonalInformationNewActivity extends MvpActivity<ActivityStudentPersonalInformationNewBinding, StudentPersonalInformationNewContract.Presenter>
        implements StudentPersonalInformationNewContract.View {

    /**
     * Request code matched in onActivityResult to recognise the name editor's result.
     */
    private final int NAME_REQUEST = 2240;
    //修改类型 1名字 2性别
    private final int TYPE_NAME = 1;
    private final int TYPE_SEX = 2;
    //修改手机号的角色：0学生 1老师 2校长
    private final int ROLE_STUDENT = 0;

    /**
     * The customerId login preference, 0 when missing; the server update is keyed on it.
     */
    private int customerId;
    /**
     * The change in flight; the screen and SpUtil take it over only when the server accepts it.
     */
    private int updateType;
    /**
     * Kept as a string so one presenter call covers both types; for sex it is "1" or "2".
     */
    private String updateContent;

    public static void launcher(Context context) {
        context.startActivity(new Intent(context, StudentPersonalInformationNewActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_personal_information_new;
    }

    @Override
    protected void initView() {
        customerId = mContext.getSharedPreferences("login", Context.MODE_PRIVATE).getInt("customerId", 0);
        mViewBinding.layoutTitle.tvTitle.setText("个人信息");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing in onResume rather than initView picks up values saved while another screen
        // was on top.
        BindingUtils.loadImage(mContext, mViewBinding.civHeadpic, SpUtil.getAvatar(), R.mipmap.icon_default_avatar, R.mipmap.icon_default_avatar);
        mViewBinding.tvName.setText(TextUtils.isEmpty(SpUtil.getStudentName()) ? getString(R.string.not_set) : SpUtil.getStudentName());
        mViewBinding.tvSex.setText(sexText(SpUtil.getStudentSex()));
        // The phone number is passed through StringUtils.replaceMobile before display.
        mViewBinding.tvPhone.setText(TextUtils.isEmpty(SpUtil.getStudentPhone()) ? getString(R.string.not_set) : StringUtils.replaceMobile(SpUtil.getStudentPhone()));
    }

    /**
     * 1 is male and 2 female, as the profile screens send them.
     */
    private String sexText(int sex) {
        if (sex == 1) {
            return getString(R.string.male);
        } else if (sex == 2) {
            return getString(R.string.female);
        }
        // Any value other than 1 or 2, such as the 0 default, shows the not-set text.
        return getString(R.string.not_set);
    }

    @Override
    protected void initListener() {
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });
        mViewBinding.rlName.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                CommonModifyNameActivity.launcherForResult(mActivity, NAME_REQUEST);
            }
        });
        mViewBinding.rlSex.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Both callbacks share updateSex, so the choice is read from the content string.
                new AlertBottomCommon().setTopContent(getString(R.string.male)).setCenterContent(getString(R.string.female)).setOnClick(new IOnClick() {
                    @Override
                    public void onNegative(String content) {
                        updateSex(content);
                    }

                    @Override
                    public void onPositive(String content) {
                        updateSex(content);
                    }
                }).show(getSupportFragmentManager(), "selectSex");
            }
        });
        mViewBinding.rlPhone.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Phone changes are made on that screen, not through this activity's presenter.
                CommonModifyPhoneNumberActivity.launcher(mContext, ROLE_STUDENT);
            }
        });
    }

    private void updateSex(String content) {
        // Example: the female text gives 2, sent as "2"; any other text gives 1.
        int sex = content.equals(getString(R.string.female)) ? 2 : 1;
        updateCustomerInfo(TYPE_SEX, String.valueOf(sex));
    }

    private void updateCustomerInfo(int type, String content) {
        updateType = type;
        updateContent = content;
        showLoadingDialog();
        getPresenter().appUpdateCustomerInfo(mContext, "userDataApi", "app_updateCustomerInfo", customerId, type, content);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needs the name request code, RESULT_OK and an intent, and an empty name is dropped as
        // well.
        if (requestCode == NAME_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            String name = data.getStringExtra("name");
            if (!TextUtils.isEmpty(name)) {
                updateCustomerInfo(TYPE_NAME, name);
            }
        }
    }

    @NonNull
    @Override
    public StudentPersonalInformationNewContract.Presenter createPresenter() {
        return new StudentPersonalInformationNewPresenter();
    }

    @Override
    public void appUpdateCustomerInfoSuccess(String extra) {
        closeLoadingDialog();
        // If neither type matches, storage and labels stay unchanged but the success toast is
        // still shown.
        if (updateType == TYPE_NAME) {
            SpUtil.setStudentName(updateContent);
            mViewBinding.tvName.setText(updateContent);
        } else if (updateType == TYPE_SEX) {
            // Parses the digit that updateSex wrote.
            int sex = Integer.parseInt(updateContent);
            SpUtil.setStudentSex(sex);
            mViewBinding.tvSex.setText(sexText(sex));
        }
        ToastUtil.show("修改成功");
    }

    @Override
    public void appUpdateCustomerInfoEnd() {
        closeLoadingDialog();
    }

    @Override
    public void appUpdateCustomerInfoFail() {
        closeLoadingDialog();
    }
}
