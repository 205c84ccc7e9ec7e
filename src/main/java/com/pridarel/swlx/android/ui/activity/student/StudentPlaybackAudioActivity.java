/*
 * Shows an audio playback screen with a fixed title and a cover image, then calls playMusic on the
 * cover view. A button opens a bottom popup holding the audio list. While the popup is shown, the
 * window is dimmed, and the popup's dismiss listener restores the window's full opacity.
 */
package com.pridarel.swlx.android.ui.activity.student;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.pridarel.swlx.android.R;
import com.pridarel.swlx.android.base.BaseActivity;
import com.pridarel.swlx.android.databinding.ActivityStudentPlaybackAudioBinding;
import com.pridarel.swlx.android.util.BindingUtils;

/**
 * 已上课程音频回放
 */
public class StudentPlaybackAudioActivity extends BaseActivity<ActivityStudentPlaybackAudioBinding> {


    /**
     * Takes no extras, because the title and cover are fixed in initView and switchPlayAudio.
     */
    public static void launcher(Context context) {
        Intent intent = new Intent(context, StudentPlaybackAudioActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_playback_audio;
    }

    @Override
    protected void initView() {
        // The title is fixed placeholder text and is not taken from the intent.
        mViewBinding.layoutTitle.tvTitle.setText("资料名称");
        switchPlayAudio();
    }

    @Override
    protected void initListener() {
        mViewBinding.layoutTitle.rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mViewBinding.imageViewYpml.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                audioPop();
            }
        });
    }

    /**
     * 切换播放音频
     */
    private void switchPlayAudio() {
        BindingUtils.loadImage(mContext, mViewBinding.civCover, R.mipmap.icon_student_yp);
        // Runs after the cover image is assigned, so the view's playback effect starts with the
        // icon already set.
        mViewBinding.civCover.playMusic();
    }

    /**
     * 音频目录
     */
    private void audioPop() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_student_yplb, null);
        // Passing true makes the popup focusable, so it receives the back key and outside touches
        // before the activity does.
        PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(view);
        // 动画样式;
        mPopWindow.setAnimationStyle(R.style.anim_bottom_pop);
        // 设置背景变暗
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The activity window is shown at 40% opacity while the popup is open.
        lp.alpha = 0.4f;
        getWindow().setAttributes(lp);
        // 设置背景,这样使back按钮和外部点击生效
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setOutsideTouchable(true);  //设置PopupWindow之外区域点击生效
        // 设置dismiss事件，主要用来恢复背景
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The listener runs for every way the popup can close (outside touch, back key or
                // the close button), so the dimming never outlives the popup.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        // The popup is anchored to the decor view with bottom gravity and zero offsets, so it sits
        // at the bottom edge, flush with the screen.
        mPopWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // 添加按键事件监听
        view.findViewById(R.id.image_gb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing here also triggers the dismiss listener above, which restores the
                // background.
                mPopWindow.dismiss();
            }
        });
    }
}
