/*
 * Lets the teacher change organisation and class, starting from the selection saved in SpUtil, and
 * writes the choice back only when submit is tapped. The organisation and class rows open picker
 * screens for a result; onActivityResult updates the fields and views, and checkCanSubmit enables
 * submit once an organisation, a class name and a class index are all set. Picking an organisation
 * also brings its identity (uid, sex, name, photo) and its class list JSON, which the class picker
 * then uses.
 */
package com.pridarel.swlx.android.ui.activity.teacher;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.BaseActivity;
import com.pridarel.swlx.android.databinding.ActivityTeacherSwitchClassBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.util.SpUtil;

/**
 * 教师端—切换机构、班级，从当前选择开始，提交后保存到本地
 */
public class TeacherSwitchClassActivity extends BaseActivity<ActivityTeacherSwitchClassBinding> {

    /**
     * Request codes that tell the two picker results apart in onActivityResult.
     */
    private final int MECHANISM_REQUEST = 2232;
    private final int CLASS_REQUEST = 2233;
    private String currentSelectMechanism;
    private String selectClassName;
    private int selectClassIndex = -1;
    private String selectCampus;
    /**
     * Class list handed to the class picker; it starts as the stored list and is replaced by the
     * dataList of a newly picked organisation.
     */
    private String selectClassJson;
    /**
     * 重新选择机构后，才更新该机构下的身份信息
     */
    private boolean mechanismChanged = false;
    /**
     * Identity taken from the organisation picker; it is written to SpUtil on submit only when
     * mechanismChanged is true.
     */
    private int uid;
    private int sex;
    private String nickName;
    private String photo;

    public static void launcher(Context context) {
        context.startActivity(new Intent(context, TeacherSwitchClassActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_switch_class;
    }

    @Override
    protected void initView() {
        mViewBinding.layoutTitle.tvTitle.setText(R.string.switch_class);
        currentSelectMechanism = SpUtil.getSelectTeacherOrg();
        selectClassName = SpUtil.getSelectTeacherClass();
        selectClassIndex = SpUtil.getSelectTeacherClassIndex();
        selectCampus = SpUtil.getSelectTeacherCampus();
        selectClassJson = SpUtil.getSelectTeacherClassJson();
        mViewBinding.tvMechanism.setText(currentSelectMechanism);
        // -1 means no class is chosen, so the stored name is not shown.
        mViewBinding.tvClassName.setText(selectClassIndex == -1 ? "" : selectClassName);
        checkCanSubmit();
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
                TeacherSelectMechanismActivity.launcherForResult(mActivity, currentSelectMechanism, MECHANISM_REQUEST);
            }
        });
        mViewBinding.rlClassName.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Passes the current index along with the JSON so the picker can tell which class
                // is current.
                TeacherSelectClassActivity.launcherForResult(mActivity, selectClassJson, selectClassIndex, CLASS_REQUEST);
            }
        });
        mViewBinding.tvSubmit.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Identity and organisation are saved only after a pick on this screen, so a
                // class-only change keeps the stored teacher data.
                if (mechanismChanged) {
                    SpUtil.setTeacherUid(uid);
                    SpUtil.setTeacherSex(sex);
                    SpUtil.setTeacherName(nickName);
                    SpUtil.setAvatar(photo);
                    SpUtil.setSelectTeacherOrg(currentSelectMechanism);
                    SpUtil.setSelectTeacherClassJson(selectClassJson);
                }
                // Class fields are always saved; submit is clickable only while checkCanSubmit has
                // enabled it, so they are set at this point.
                SpUtil.setSelectTeacherClass(selectClassName);
                SpUtil.setSelectTeacherClassIndex(selectClassIndex);
                SpUtil.setSelectTeacherCampus(selectCampus);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) return;
        switch (requestCode) {
            case MECHANISM_REQUEST:
                String selectedMechanism = data.getStringExtra("selectMechanism");
                if (TextUtils.isEmpty(selectedMechanism)) {
                    break;
                }
                // 换了机构，原来的班级作废
                if (!selectedMechanism.equals(currentSelectMechanism)) {
                    selectClassName = "";
                    selectClassIndex = -1;
                    selectCampus = "";
                    mViewBinding.tvClassName.setText("");
                }
                // Set even when the same organisation is picked again, so submit then rewrites the
                // identity with the picked values.
                mechanismChanged = true;
                currentSelectMechanism = selectedMechanism;
                selectClassJson = data.getStringExtra("dataList");
                // uid falls back to -1 and sex to 0 if the picker omits them.
                uid = data.getIntExtra("uid", -1);
                sex = data.getIntExtra("sex", 0);
                nickName = data.getStringExtra("nickName");
                photo = data.getStringExtra("photo");
                mViewBinding.tvMechanism.setText(selectedMechanism);
                checkCanSubmit();
                break;
            case CLASS_REQUEST:
                String className = data.getStringExtra("selectClassName");
                int classIndex = data.getIntExtra("selectClassIndex", -1);
                // A result with no name, or with index -1, keeps the previous class.
                if (!TextUtils.isEmpty(className) && classIndex != -1) {
                    selectClassName = className;
                    selectClassIndex = classIndex;
                    selectCampus = data.getStringExtra("selectCampus");
                    mViewBinding.tvClassName.setText(selectClassName);
                }
                checkCanSubmit();
                break;
        }
    }

    private void checkCanSubmit() {
        // Example: organisation set but class name "" and index -1 after an organisation change
        // gives a disabled button with the shape_a0dcfc background; choosing a class enables it
        // and switches to shape_12a7f8.
        boolean enable = !TextUtils.isEmpty(currentSelectMechanism) && !TextUtils.isEmpty(selectClassName) && selectClassIndex != -1;
        mViewBinding.tvSubmit.setEnabled(enable);
        mViewBinding.tvSubmit.setBackgroundResource(enable ? R.drawable.shape_12a7f8_radius_42px : R.drawable.shape_a0dcfc_radius_42px);
    }
}
