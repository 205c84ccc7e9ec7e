/*
 * Plays one video in a page whose title bar shows a name passed in by the caller. launcher puts
 * the URL and title into the intent, and initView reads them back, prepares the GSY player and
 * starts playback. The lifecycle methods pause, resume and release the player in step with the
 * activity. A back press first lets the player leave its fullscreen window and only then closes
 * the page.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.BaseActivity;
import com.pridarel.swlx.android.databinding.ActivityStudentYunClassDetailVideoBinding;

public class StudentYunClassDetailsVidioActivity  extends BaseActivity<ActivityStudentYunClassDetailVideoBinding> {

    private String urlPath = "";
    private String titleName = "";

    /**
     * The keys "path" and "titleName" must match the ones initView reads back.
     */
    public static void launcher(Context launcher, String urlPath,String titleName) {
        Intent intent = new Intent(launcher, StudentYunClassDetailsVidioActivity.class);
        intent.putExtra("path", urlPath);
        intent.putExtra("titleName", titleName);
        launcher.startActivity(intent);
    }

    @Override
    protected void initView() {
        urlPath = getIntent().getStringExtra("path");
        titleName = getIntent().getStringExtra("titleName");

        mViewBinding.layoutTitle.tvTitle.setText(titleName);
        // The player gets an empty title because the name is already shown in the title layout
        // above it.
        mViewBinding.sgpPlay.setUp(urlPath, false, "");
        mViewBinding.sgpPlay.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player's own back button goes through onBackPressed so that fullscreen is
                // left first, while the title bar's back view finishes the page directly.
                onBackPressed();
            }
        });

        //设置全屏按键功能
        mViewBinding.sgpPlay.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                mViewBinding.sgpPlay.startWindowFullscreen(mContext, true, true);
            }
        });
        //开始播放
        mViewBinding.sgpPlay.startPlayLogic();
    }

    @Override
    protected void initListener() {
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        mViewBinding.sgpPlay.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mViewBinding.sgpPlay.onVideoResume();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every video the shared manager holds, not only this page's player.
        GSYVideoManager.releaseAllVideos();
    }
    @Override
    public void onBackPressed() {
        // When the player is in its fullscreen window, this call leaves it and consumes the press,
        // so the activity stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        // Detaching the callback before finishing keeps player events from reaching the closing
        // activity.
        mViewBinding.sgpPlay.setVideoAllCallBack(null);
        super.onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_yun_class_detail_video;
    }
}
