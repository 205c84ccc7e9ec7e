/*
 * Role picker shown at login: three image buttons each open the login screen for one role
 * (student, teacher or principal). It is started as the only activity in a fresh task, and on
 * every resume it clears the shared login state once a logout has happened and no student id is
 * stored.
 */
package com.pridarel.swlx.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.BaseActivity;
import com.pridarel.swlx.android.databinding.ActivityLoginMainBinding;
import com.pridarel.swlx.android.interfaces.OnSingleClickListener;
import com.pridarel.swlx.android.net.UrlConfig;
import com.pridarel.swlx.android.ui.activity.principal.PrincipalLoginActivity;
import com.pridarel.swlx.android.ui.activity.student.StudentLoginActivity;
import com.pridarel.swlx.android.ui.activity.teacher.TeacherLoginActivity;
import com.pridarel.swlx.android.util.SpUtil;

public class LoginMainActivity extends BaseActivity<ActivityLoginMainBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_main;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A student uid of -1 means no student id is stored; only when that holds after a logout
        // is UrlConfig.isLogin reset.
        if(UrlConfig.logout && SpUtil.getStudentUid()==-1){
            UrlConfig.isLogin = false;
        }
    }

    @Override
    protected void initListener() {
        // Each button only starts the matching role's login screen; this picker stays in the back
        // stack beneath it.
        mViewBinding.ivStudentLogin.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                StudentLoginActivity.launcher(mContext);
            }
        });
        mViewBinding.ivTeacherLogin.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                TeacherLoginActivity.launcher(mContext);
            }
        });
        mViewBinding.ivPresidentLogin.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                PrincipalLoginActivity.launcher(mContext);
            }
        });
    }

    public static void launcher(Context context){
        // NEW_TASK together with CLEAR_TASK removes every activity already in the task, so this
        // picker becomes its only screen and back from it leaves the app.
        context.startActivity(new Intent(context,LoginMainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
