/*
 * Lets a teacher pick an organisation and then a class, each on its own picker screen started for
 * a result, then saves the choices to local preferences and opens the teacher main screen.
 * onActivityResult takes in each pick. The organisation result also brings the class list as a
 * JSON string, plus the teacher's sex, name, photo and uid. The class result brings the class
 * name, index and campus. The class picker is fed that JSON, which stays null until an
 * organisation result arrives. checkCanSubmit runs after every result and gates the submit button.
 */
package com.pridarel.swlx.android.ui.activity.teacher;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.BaseActivity;
import com.pridarel.swlx.android.databinding.ActivityTeacherMechanismClassBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.util.SpUtil;

public class TeacherMechanismClassActivity extends BaseActivity<ActivityTeacherMechanismClassBinding> {

    private String  selectClassName;
    /**
     * -1 means no class is chosen; checkCanSubmit and the organisation-change reset both test for
     * it.
     */
    private int     selectClassIndex = -1;
    private String  selectCampus;
    private String  selectClassJson;
    private String  currentSelectMechanism;
    /**
     * The two request codes tell onActivityResult which picker a result came from.
     */
    private final int MECHANISM_REQUEST = 2230;
    private final int CLASS_REQUEST = 2231;
    private int sex;
    private String nickName;
    private String photo;
    /**
     * Stays 0 until an organisation result arrives, then becomes -1 if that result carries no uid.
     */
    private int uid;

    @Override
    protected void initView() {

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
                // Passes the organisation held now, which is null before the first pick.
                TeacherSelectMechanismActivity.launcherForResult(mActivity, currentSelectMechanism, MECHANISM_REQUEST);
            }
        });

        mViewBinding.rlClassName.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Passes the class JSON and index from earlier picks; both are null or -1 if
                // nothing has been chosen yet.
                TeacherSelectClassActivity.launcherForResult(mActivity, selectClassJson, selectClassIndex, CLASS_REQUEST);
            }
        });

        mViewBinding.tvSubmit.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {

                // Writes the state exactly as held. Sex, name, photo and uid come from the last
                // organisation result, or keep their field defaults if none arrived.
                SpUtil.setTeacherUid(uid);
                //用户所选班级
                SpUtil.setSelectTeacherClass(selectClassName);
                //用户所选班级
                SpUtil.setSelectTeacherClassIndex(selectClassIndex);
                //用户所在校区
                SpUtil.setSelectTeacherCampus(selectCampus);
                //用户所在机构
                SpUtil.setSelectTeacherOrg(currentSelectMechanism);
                //存放班级列表到本地
                SpUtil.setSelectTeacherClassJson(selectClassJson);
                SpUtil.setTeacherSex(sex);
                SpUtil.setAvatar(photo);
                SpUtil.setTeacherName(nickName);
                TeacherMainActivity.launcher(mContext);
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_mechanism_class;
    }

    public static void launcher(Context context) {
        final Intent intent = new Intent(context, TeacherMechanismClassActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 空值判断
        if (data == null) return;

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case MECHANISM_REQUEST:
                    String selectedMechanism = data.getStringExtra("selectMechanism");
                    final String dataList = data.getStringExtra("dataList");
                    sex = data.getIntExtra("sex",0);
                    nickName = data.getStringExtra("nickName");
                    photo = data.getStringExtra("photo");
                    uid = data.getIntExtra("uid",-1);
                    // Example: organisation A with class index 3 chosen, then B picked, clears the
                    // class name, index, campus and label, so checkCanSubmit disables submit.
                    // Picking A again keeps the class.
                    boolean changeClassFlag = false;
                    // An empty organisation name leaves the organisation and class JSON unchanged,
                    // yet sex, name, photo and uid above are still overwritten.
                    if(!TextUtils.isEmpty(selectedMechanism)) {
                        mViewBinding.tvMechanism.setText(selectedMechanism);
                        if (!TextUtils.isEmpty(currentSelectMechanism) && !(selectClassIndex == -1) && (!currentSelectMechanism.equals(selectedMechanism))) {
                            changeClassFlag = true;
                        }
                        if(changeClassFlag){
                            selectClassName = "";
                            selectClassIndex = -1;
                            selectCampus = "";
                            mViewBinding.tvClassName.setText("");
                        }
                        selectClassJson = dataList;
                        currentSelectMechanism = selectedMechanism;
                    }
                    checkCanSubmit();
                    break;
                case CLASS_REQUEST:
                    selectClassName = data.getStringExtra("selectClassName");
                    selectClassIndex = data.getIntExtra("selectClassIndex", -1);
                    // The fields are stored even when invalid; the label only changes for a
                    // non-empty name and a real index, and checkCanSubmit decides on enabling.
                    selectCampus = data.getStringExtra("selectCampus");
                    //判断正常返回所选班级
                    if (!TextUtils.isEmpty(selectClassName) && !(selectClassIndex == -1)) {
                        mViewBinding.tvClassName.setText(selectClassName);
                    }
                    checkCanSubmit();
                    break;
            }
        }
    }

    private void checkCanSubmit() {

        // Submit needs an organisation, a non-empty class name and an index other than -1.
        boolean enable = !TextUtils.isEmpty(currentSelectMechanism) && !TextUtils.isEmpty(selectClassName) && !(selectClassIndex == -1);
        mViewBinding.tvSubmit.setEnabled(enable);
        // One background for the enabled state and one for the disabled state.
        mViewBinding.tvSubmit.setBackgroundResource(enable ? R.drawable.shape_12a7f8_radius_42px : R.drawable.shape_a0dcfc_radius_42px);
    }
}
