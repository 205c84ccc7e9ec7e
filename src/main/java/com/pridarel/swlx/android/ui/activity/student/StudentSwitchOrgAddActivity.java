/*
 * Lets the student add an organization in two dependent steps: pick a city in a picker screen,
 * then pick an organization within that city, then submit the stored customer id with the chosen
 * organization id through the presenter. Each picker hands its choice back through
 * onActivityResult, which updates the labels and the city and organization ids that the click
 * handlers read. Choosing a new city resets the organization choice, and checkCanCommit
 * re-evaluates the submit button after every returned result.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.databinding.ActivityStudentSwitchOrgAddBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.contract.StudentSwicthOrgAddContract;
import com.pridarel.swlx.android.mvp.presenter.StudentSwitchOrgAddPresenter;
import com.pridarel.swlx.android.util.ToastUtil;

public class StudentSwitchOrgAddActivity extends MvpActivity<ActivityStudentSwitchOrgAddBinding, StudentSwicthOrgAddContract.Presenter> implements
        StudentSwicthOrgAddContract.View {

    /**
     * Zero means no city has been chosen yet, and the organization row refuses to open while it
     * stays zero.
     */
    private int mCityId = 0;
    /**
     * Province name from the last city result, sent back to the city picker so it can show the
     * current choice.
     */
    private String provinceStr = "";
    private int mOrgId;
    private int customerId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_switch_org_add;
    }

    @Override
    protected void initView() {
        mViewBinding.layoutTitle.tvTitle.setText("添加机构");
    }


    @Override
    protected void initListener() {
        // Read once from the "login" preferences; 0 when nothing is stored there.
        customerId = mContext.getSharedPreferences("login", MODE_PRIVATE).getInt("customerId", 0);
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });
        //省名,区域名
        //区域Id
        mViewBinding.rlOne.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                String cStr = mViewBinding.tvOne2.getText().toString();
                Intent intent = new Intent(mContext, StudentLoginInformationCityActivity.class);
                //传递省（区，县）名
                intent.putExtra("PName", provinceStr);
                intent.putExtra("CName", cStr);
                // Request code 1 pairs with result code 1 in onActivityResult, and both must match
                // for the city to be applied.
                startActivityForResult(intent, 1);
            }
        });
        //机构
        mViewBinding.rlTwo.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (mCityId == 0) {
                    ToastUtil.showHB("请先选择城市");
                    return;
                }
                Intent intent = new Intent(mContext, StudentLoginInformationOrgActivity.class);
                intent.putExtra("cityId", mCityId);
                // Request code 2 pairs with result code 2 for the organization result.
                startActivityForResult(intent, 2);
            }
        });
        //提交
        mViewBinding.btnCommit.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                showLoadingDialogPlane();
                // The loading dialog shown here is closed by the success or fail callback.
                getPresenter().appMySaveMechanism(mContext, "myDataApi", "app_MySaveMechanism", customerId, mOrgId);
            }
        });
    }

    /**
     * Enables submit only when neither label still shows its placeholder prompt, so both a city
     * and an organization must have been chosen.
     */
    private void checkCanCommit() {
        String one = mViewBinding.tvOne2.getText().toString();
        String two = mViewBinding.tvTwo2.getText().toString();
        if (one.equals("请选择孩子所在城市")) {
            mViewBinding.btnCommit.setEnabled(false);
            return;
        }
        if (two.equals("请选择机构")) {
            mViewBinding.btnCommit.setEnabled(false);
            return;
        }
        mViewBinding.btnCommit.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @NonNull
    @Override
    public StudentSwicthOrgAddContract.Presenter createPresenter() {
        return new StudentSwitchOrgAddPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new city invalidates the earlier organization: its id becomes -1 and its label returns
        // to the grey placeholder, so checkCanCommit disables submit until an organization is
        // picked again. A missing city id extra gives -1.
        if (requestCode == 1 && resultCode == 1) {
            //城市名
            String cStr = data.getStringExtra("resultc");
            provinceStr = data.getStringExtra("resultp");
            mCityId = data.getIntExtra("resultid", -1);
            mOrgId = -1;
            mViewBinding.tvTwo2.setTextColor(getResources().getColor(R.color.colorC4C4C6));
            mViewBinding.tvTwo2.setText("请选择机构");
            mViewBinding.tvOne2.setText(cStr);
        }
        if (requestCode == 2 && resultCode == 2) {
            //机构名
            String cStr = data.getStringExtra("resultname");
            mOrgId = data.getIntExtra("resultId", -1);
            // Dark text marks a real selection, in contrast to the grey placeholder colour.
            mViewBinding.tvTwo2.setTextColor(getResources().getColor(R.color.color111111));
            mViewBinding.tvTwo2.setText(cStr);

        }
        // Runs for every returned result, including ones that match neither branch, so the button
        // state always follows the labels.
        checkCanCommit();
    }

    @Override
    public void appMySaveMechanismSuccess(String content) {
        closeLoadingDialog();
        ToastUtil.show("添加机构成功");
    }

    @Override
    public void appMySaveMechanismFail() {
        closeLoadingDialog();
    }

    @Override
    public void appMySaveMechanismEnd() {

    }
}
