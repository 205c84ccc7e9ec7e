/*
 * Shows a full-screen level badge picked from the "level" extra and closes itself after a
 * three-second delay through a Handler message, with a fade when it finishes. The back key is
 * swallowed so the screen always stays for the whole delay.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.BaseActivity;
import com.pridarel.swlx.android.databinding.ActivityStudentHbLevelShowBinding;

public class StudentHBLevelShowActivity extends BaseActivity<ActivityStudentHbLevelShowBinding> {

    /**
     * 延时关闭页面Handler
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            overridePendingTransition(0, R.anim.activity_fade_in);
            finish();
            super.handleMessage(msg);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_hb_level_show;
    }

    @Override
    protected void initView() {
        Intent i = getIntent();
        String level = i.getStringExtra("level");
        // The "level" extra must be present, as equals is called on it directly; values other than
        // S, A, B or C keep the layout's default image.
        if(level.equals("S")){
            mViewBinding.ivShowLevel.setImageResource(R.mipmap.icon_level_bg_s);
        }else if(level.equals("A")){
            mViewBinding.ivShowLevel.setImageResource(R.mipmap.icon_level_bg_a);
        }else if(level.equals("B")){
            mViewBinding.ivShowLevel.setImageResource(R.mipmap.icon_level_bg_b);
        }else if(level.equals("C")){
            mViewBinding.ivShowLevel.setImageResource(R.mipmap.icon_level_bg_c);
        }


        // The message's content is ignored; only the 3000 ms delay matters, after which
        // handleMessage finishes the activity.
        handler.sendEmptyMessageDelayed(0, 3000);
    }

    @Override
    protected void initListener() {

    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so only the timer can close the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//监控/拦截/屏蔽返回键
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
