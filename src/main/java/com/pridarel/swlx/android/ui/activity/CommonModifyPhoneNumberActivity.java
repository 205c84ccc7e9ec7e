/*
 * Hosts a two-step phone-number change flow in one container and swaps between two fragments kept
 * in a fixed array. initView stores the caller's role extra and shows the first step. showFrame is
 * public and takes the step index, 0 or 1, to switch steps.
 */
package com.pridarel.swlx.android.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.BaseActivity;
import com.pridarel.swlx.android.databinding.ActivityCommonModifyPhoneNumberBinding;
import com.pridarel.swlx.android.ui.fragment.ChangePhoneNumberFragment;
import com.pridarel.swlx.android.ui.fragment.VerifyNewPhoneNumberFragment;

/**
 * 修改手机号
 */
public class CommonModifyPhoneNumberActivity extends BaseActivity<ActivityCommonModifyPhoneNumberBinding> {
    public final int CHANGE_PHONE_NUMBER = 0;
    public static final int VERIFY_NEW_PHONE_NUMBER = 1;
    /**
     * The array order must match the index constants: 0 is the change step and 1 is the
     * verify-new-number step. Both instances are created once for each activity instance and
     * reused on every switch.
     */
    private final Fragment[] fragments = new Fragment[]{
            ChangePhoneNumberFragment.newInstance(),
            VerifyNewPhoneNumberFragment.newInstance(),
    };
    private Fragment currentFragment;
    public int role = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_modify_phone_number;
    }

    @Override
    protected void initView() {
        // Becomes -10 when the caller passed no "role" extra, which overwrites the initial -1.
        role = getIntent().getIntExtra("role", -10);
        showFrame(CHANGE_PHONE_NUMBER);
    }

    @Override
    protected void initListener() {

    }

    /**
     * Asking for the fragment that is already shown does nothing. Otherwise the current fragment
     * is removed and the container is replaced with the target. An index outside 0..1 throws
     * ArrayIndexOutOfBoundsException.
     */
    public void showFrame(int action) {
        if (currentFragment == fragments[action]) {
            return;
        }
        if (currentFragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .remove(currentFragment)
                    .commit();
        }
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_fragment, fragments[action])
                .commitAllowingStateLoss();
        currentFragment = fragments[action];
    }

    public static void launcher(Context context, int role) {
        context.startActivity(new Intent(context, CommonModifyPhoneNumberActivity.class).putExtra("role", role));
    }
}
