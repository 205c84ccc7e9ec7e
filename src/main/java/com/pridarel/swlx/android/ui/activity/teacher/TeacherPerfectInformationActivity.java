/*
 * Collects a teacher's name, phone, school, region and position for a free-trial application,
 * checks an SMS code, and submits the registration. Name, phone, school and position are each
 * entered on TeacherInputActivity, and region on the city picker. onActivityResult writes the
 * returned text into the matching view, then calls checkCanSubmit, which enables submit only when
 * every field is filled. Requesting a code needs an 11-character phone, starts a 60-second
 * countdown on the button and stores the server's code in sCode. Submit compares the typed code
 * with sCode, then sends the fields to accountRegister; success closes the screen.
 */
package com.pridarel.swlx.android.ui.activity.teacher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.MvpActivity;
import com.pridarel.swlx.android.databinding.ActivityTeacherPerfectInformationBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.mvp.contract.TeacherPerfectInformationContract;
import com.pridarel.swlx.android.mvp.model.AllGetVerificationCodeBean;
import com.pridarel.swlx.android.mvp.presenter.TeacherPerfectInformationPresenter;
import com.pridarel.swlx.android.ui.activity.student.StudentLoginInformationCityActivity;
import com.pridarel.swlx.android.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * 免费试用申请：姓名、手机号（验证码）、学校、地区、职务
 */
public class TeacherPerfectInformationActivity extends MvpActivity<ActivityTeacherPerfectInformationBinding, TeacherPerfectInformationContract.Presenter>
        implements TeacherPerfectInformationContract.View {

    /**
     * 与 TeacherInputActivity 的输入类型一致
     */
    private final int SCHOOL_REQUEST = 1001;
    /**
     * onActivityResult maps each of these request codes back to the view it fills.
     */
    private final int POSITION_REQUEST = 1002;
    private final int NAME_REQUEST = 1003;
    private final int PHONE_REQUEST = 1004;
    /**
     * This one goes to the city picker, which answers with result code 1 instead of RESULT_OK.
     */
    private final int REGION_REQUEST = 1005;
    /**
     * The last picked province and city. They are sent back to the picker as PName and CName, and
     * stay empty before the first pick.
     */
    private String province = "";
    private String city = "";
    /**
     * 服务器返回的验证码
     */
    private String sCode;

    public static void launcher(Context context) {
        context.startActivity(new Intent(context, TeacherPerfectInformationActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_perfect_information;
    }

    @Override
    protected void initView() {
        mViewBinding.layoutTitle.tvTitle.setText(R.string.apply_probation);
        // Every field starts empty, so the submit button starts disabled with the lighter
        // background.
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
        mViewBinding.rlTeacherName.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // mActivity is passed so the input screen's result comes back to this activity's
                // onActivityResult.
                TeacherInputActivity.launcherForResult(mActivity, NAME_REQUEST);
            }
        });
        mViewBinding.rlTeacherPhone.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                TeacherInputActivity.launcherForResult(mActivity, PHONE_REQUEST);
            }
        });
        mViewBinding.rlSchoolName.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                TeacherInputActivity.launcherForResult(mActivity, SCHOOL_REQUEST);
            }
        });
        mViewBinding.rlPositionHeld.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                TeacherInputActivity.launcherForResult(mActivity, POSITION_REQUEST);
            }
        });
        mViewBinding.rlRegion.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                Intent intent = new Intent(mContext, StudentLoginInformationCityActivity.class);
                intent.putExtra("PName", province);
                intent.putExtra("CName", city);
                startActivityForResult(intent, REGION_REQUEST);
            }
        });
        // Only the code field is typed on this screen, so it is the only one watched. The other
        // fields re-check through onActivityResult.
        mViewBinding.etSmsVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkCanSubmit();
            }
        });
        mViewBinding.tvGetVerificationCode.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                String phone = mViewBinding.tvTeacherPhone.getText().toString();
                // Only the length is checked here. The characters are not checked to be digits.
                if (phone.length() != 11) {
                    ToastUtil.show(R.string.please_input_phone_number);
                    return;
                }
                // The countdown starts before the request, so the button stays disabled for the
                // full minute even if the request fails.
                startCountDown();
                showLoadingDialog();
                getPresenter().allGetVerificationCode(mContext, "all_getverificationcode", phone);
            }
        });
        mViewBinding.tvTeacherSubmit.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                String code = mViewBinding.etSmsVerificationCode.getText().toString().trim();
                // While no code has been received, sCode is empty and any input is rejected.
                // Otherwise the trimmed input must match exactly.
                if (TextUtils.isEmpty(sCode) || !sCode.equals(code)) {
                    ToastUtil.show(R.string.verification_code_error);
                    return;
                }
                Map<String, String> map = new HashMap<>();
                // The values come from the same views checkCanSubmit required to be filled.
                map.put("AccountPhone", mViewBinding.tvTeacherPhone.getText().toString());
                map.put("PlatformId", "YOUR_PLATFORM_ID");
                map.put("UserType", "老师");
                map.put("Name", mViewBinding.tvTeacherName.getText().toString());
                map.put("SchoolName", mViewBinding.tvSchoolName.getText().toString());
                map.put("Region", mViewBinding.tvRegion.getText().toString());
                map.put("Position", mViewBinding.tvPositionHeld.getText().toString());
                showLoadingDialog();
                getPresenter().accountRegister(mContext, map);
            }
        });
    }

    private void startCountDown() {
        mViewBinding.tvGetVerificationCode.setEnabled(false);
        // intervalRange(1, 60, 0, 1 s) emits 1 through 60, the first at once and then one per
        // second. The label therefore runs from "59s后重试" down to "0s后重试" before completion. The
        // subscription is handed to addDisposable.
        addDisposable(Flowable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        mViewBinding.tvGetVerificationCode.setTextColor(getResources().getColor(R.color.color999999));
                        mViewBinding.tvGetVerificationCode.setText((60L - aLong) + "s后重试");
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // On completion the blue color, the enabled state and the original label
                        // return, so a new code can be requested.
                        mViewBinding.tvGetVerificationCode.setTextColor(getResources().getColor(R.color.color12A7F8));
                        mViewBinding.tvGetVerificationCode.setEnabled(true);
                        mViewBinding.tvGetVerificationCode.setText(R.string.get_verification_code);
                    }
                })
                .subscribe());
    }

    /**
     * 所有项都填写后才能提交
     */
    private void checkCanSubmit() {
        // The phone must be exactly 11 characters. The code is trimmed, so spaces alone do not
        // count as filled.
        boolean enable = !TextUtils.isEmpty(mViewBinding.tvTeacherName.getText())
                && mViewBinding.tvTeacherPhone.getText().length() == 11
                && !TextUtils.isEmpty(mViewBinding.etSmsVerificationCode.getText().toString().trim())
                && !TextUtils.isEmpty(mViewBinding.tvSchoolName.getText())
                && !TextUtils.isEmpty(mViewBinding.tvRegion.getText())
                && !TextUtils.isEmpty(mViewBinding.tvPositionHeld.getText());
        mViewBinding.tvTeacherSubmit.setEnabled(enable);
        // Enabled uses the 12a7f8 shape and disabled the a0dcfc shape.
        mViewBinding.tvTeacherSubmit.setBackgroundResource(enable ? R.drawable.shape_12a7f8_radius_42px : R.drawable.shape_a0dcfc_radius_42px);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data, such as backing out of a picker, changes nothing and skips the
        // re-check.
        if (data == null) {
            return;
        }
        // 城市选择页以结果码 1 返回
        if (requestCode == REGION_REQUEST && resultCode == 1) {
            province = data.getStringExtra("resultp");
            city = data.getStringExtra("resultc");
            mViewBinding.tvRegion.setText(TextUtils.isEmpty(province) || province.equals(city) ? city : province + city);
        } else if (resultCode == Activity.RESULT_OK) {
            // A request code that matches no case is ignored, but checkCanSubmit still runs below.
            String inputContent = data.getStringExtra("inputContent");
            switch (requestCode) {
                case NAME_REQUEST:
                    mViewBinding.tvTeacherName.setText(inputContent);
                    break;
                case PHONE_REQUEST:
                    mViewBinding.tvTeacherPhone.setText(inputContent);
                    break;
                case SCHOOL_REQUEST:
                    mViewBinding.tvSchoolName.setText(inputContent);
                    break;
                case POSITION_REQUEST:
                    mViewBinding.tvPositionHeld.setText(inputContent);
                    break;
            }
        }
        // Re-evaluated after every result with data, since any field may have changed.
        checkCanSubmit();
    }

    @NonNull
    @Override
    public TeacherPerfectInformationContract.Presenter createPresenter() {
        return new TeacherPerfectInformationPresenter();
    }

    @Override
    public void allGetVerificationCodeSuccess(AllGetVerificationCodeBean bean) {
        if (bean != null) {
            // A null bean keeps any earlier sCode, and the toast appears either way. The dialog is
            // closed by the End or Fail callback.
            sCode = bean.getSCode();
        }
        ToastUtil.show(R.string.verification_code_sent);
    }

    @Override
    public void allGetVerificationCodeFail() {
        closeLoadingDialog();
    }

    @Override
    public void allGetVerificationCodeEnd() {
        closeLoadingDialog();
    }

    @Override
    public void accountRegisterSuccess() {
        ToastUtil.show(R.string.apply_probation_success);
        // Closing the screen ends the application flow once the server accepts it.
        finish();
    }

    @Override
    public void accountRegisterFail(String message) {
        // Closes the dialog and leaves every field filled, so the user can submit again.
        closeLoadingDialog();
    }

    @Override
    public void accountRegisterEnd() {
        closeLoadingDialog();
    }
}
