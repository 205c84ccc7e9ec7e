/*
 * Collects a mechanism and then a class through two screens that return results, and on submit
 * writes them, with the student's profile fields, to local storage. Tapping the mechanism row
 * opens the mechanism picker. Its result carries the student's sex, nickname, photo, uid and the
 * class list as JSON, and the class row then hands that JSON to the class picker together with the
 * current index. Every picker result goes through onActivityResult, which updates the fields and
 * labels and then calls checkCanSubmit to enable or disable the submit button. Submit writes every
 * collected value through SpUtil and the login preferences, starts StudentMainActivity and closes
 * this screen.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.BaseActivity;
import com.pridarel.swlx.android.databinding.ActivityStudentMechanismClassBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.util.SpUtil;

/**
 * Lets a student pick a mechanism and then a class from the stored login data, and saves both
 * choices locally before opening the student main screen.
 */
public class StudentMechanismClassActivity extends BaseActivity<ActivityStudentMechanismClassBinding> {

    /**
     * Set only from the class picker's result, and cleared to an empty string when the mechanism
     * changes.
     */
    private String selectClassName;
    /**
     * -1 means no class is chosen. Submit stays disabled while it holds -1.
     */
    private int selectClassIndex = -1;
    /**
     * Class list JSON from the mechanism result, passed unchanged to the class picker.
     */
    private String selectClassJson;
    /**
     * Null until a usable mechanism result arrives; the class row and checkCanSubmit both test it
     * with TextUtils.isEmpty.
     */
    private String currentSelectMechanism;
    /**
     * Request codes that route results in onActivityResult; the two must differ.
     */
    private final int MECHANISM_REQUEST = 2260;
    private final int CLASS_REQUEST = 2261;
    private int sex;
    private String nickName;
    private String photo;
    /**
     * Starts at -1, the same default used when the nUid extra is missing.
     */
    private int uid = -1;

    public static void launcher(Context context) {
        context.startActivity(new Intent(context, StudentMechanismClassActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_mechanism_class;
    }

    @Override
    protected void initView() {
        mViewBinding.layoutTitle.tvTitle.setText("选择机构和班级");
    }

    @Override
    protected void initListener() {
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });
        mViewBinding.rlMechanism.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                StudentSelectMechanismActivity.launcherForResult(mActivity, currentSelectMechanism, MECHANISM_REQUEST);
            }
        });
        mViewBinding.rlClassName.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The class list comes with the mechanism result, so a mechanism comes first.
                if (TextUtils.isEmpty(currentSelectMechanism)) {
                    return;
                }
                // Passes the stored JSON and the current index, which is -1 when no class is
                // chosen.
                StudentSelectClassActivity.launcherForResult(mActivity, selectClassJson, selectClassIndex, CLASS_REQUEST);
            }
        });
        mViewBinding.tvSubmit.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                SpUtil.setStudentUid(uid);
                //用户所选班级
                SpUtil.setSelectStudentClassName(selectClassName);
                SpUtil.setSelectStudentClassIndex(selectClassIndex);
                //用户所在机构
                SpUtil.setSelectStudentOrg(currentSelectMechanism);
                SpUtil.setStudentSex(sex);
                SpUtil.setAvatar(photo);
                SpUtil.setStudentName(nickName);
                // The mechanism's account is the one the student screens read.
                getSharedPreferences("login", MODE_PRIVATE).edit().putInt("customerId", uid).commit();
                StudentMainActivity.launcher(mContext);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or an empty return changes nothing and skips checkCanSubmit.
        if (data == null || resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case MECHANISM_REQUEST:
                String selectedMechanism = data.getStringExtra("selectMechanism");
                // An empty mechanism name leaves every field as it was, but checkCanSubmit still
                // runs after the switch.
                if (TextUtils.isEmpty(selectedMechanism)) {
                    break;
                }
                sex = data.getIntExtra("sex", 0);
                nickName = data.getStringExtra("nickName");
                photo = data.getStringExtra("photo");
                uid = data.getIntExtra("nUid", -1);
                // A class of the previous mechanism no longer applies.
                if (!selectedMechanism.equals(currentSelectMechanism)) {
                    selectClassName = "";
                    selectClassIndex = -1;
                    mViewBinding.tvClassName.setText("");
                }
                mViewBinding.tvMechanism.setText(selectedMechanism);
                selectClassJson = data.getStringExtra("dataList");
                currentSelectMechanism = selectedMechanism;
                break;
            case CLASS_REQUEST:
                selectClassName = data.getStringExtra("selectClassName");
                selectClassIndex = data.getIntExtra("selectClassIndex", -1);
                // The label changes only for a named class with a real index, but the fields are
                // stored either way, so a return with an empty name disables submit.
                if (!TextUtils.isEmpty(selectClassName) && selectClassIndex != -1) {
                    mViewBinding.tvClassName.setText(selectClassName);
                }
                break;
        }
        checkCanSubmit();
    }

    private void checkCanSubmit() {
        // All three conditions must hold; for example, a mechanism and a class name with index -1
        // still gives false and the lighter background.
        boolean enable = !TextUtils.isEmpty(currentSelectMechanism) && !TextUtils.isEmpty(selectClassName) && selectClassIndex != -1;
        mViewBinding.tvSubmit.setEnabled(enable);
        mViewBinding.tvSubmit.setBackgroundResource(enable ? R.drawable.shape_12a7f8_radius_42px : R.drawable.shape_a0dcfc_radius_42px);
    }
}
