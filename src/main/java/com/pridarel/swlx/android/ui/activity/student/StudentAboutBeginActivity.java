/*
 * Opens, through launcher, a screen that only shows the activity_s layout. Both initView and
 * initListener are empty, and the class extends plain BaseActivity with no presenter, so the
 * screen adds no views, listeners or data loading of its own.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.content.Context;
import android.content.Intent;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.BaseActivity;
import com.pridarel.swlx.android.databinding.ActivitySBinding;

public class StudentAboutBeginActivity extends BaseActivity<ActivitySBinding> {

    public static void launcher(Context context) {
        Intent intent = new Intent(context, StudentAboutBeginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_s;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }
}
