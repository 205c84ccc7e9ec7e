/*
 * A pull-to-refresh header for SmartRefreshLayout: a centred horizontal row holding a loading
 * image and a status text, at least 60dp tall. The constructor builds both views and then calls
 * onStateChanged with None, so the idle text is in place before the first pull. The RefreshHeader
 * callbacks drive it from there. onStateChanged switches the text and starts or stops the frame
 * animation. onFinish stops the animation, shows the outcome, and returns how long to keep it
 * visible. setPrimaryColors lets the layout recolour the background and the text.
 */
package com.pridarel.swlx.android.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridarel.swlx.android.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * 下拉刷新头：刷新中播放加载动画，文字随状态变化
 */
public class CustomRefreshHeader extends LinearLayout implements RefreshHeader {
    private final ImageView ivLoading;
    private final TextView tvState;
    private final AnimationDrawable animation;

    public CustomRefreshHeader(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Sizes are given in dp and converted to pixels for the current screen; at density 3, the
        // 60dp minimum height becomes 180px and the 28dp icon becomes 84px.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, getResources().getDisplayMetrics());
        setMinimumHeight(height);
        ivLoading = new ImageView(context);
        ivLoading.setImageResource(R.drawable.anim_loading);
        // When the drawable is not an AnimationDrawable, animation stays null, so every later
        // start or stop checks for null first.
        animation = ivLoading.getDrawable() instanceof AnimationDrawable ? (AnimationDrawable) ivLoading.getDrawable() : null;
        LayoutParams imageParams = new LayoutParams(size, size);
        // The gap between image and text is a third of the icon size; an 84px icon gets a 28px
        // gap.
        imageParams.rightMargin = size / 3;
        addView(ivLoading, imageParams);
        tvState = new TextView(context);
        tvState.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tvState.setTextColor(Color.parseColor("#999999"));
        addView(tvState, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // onStateChanged never reads its layout argument, so null is passed here only to set the
        // idle text and stop the animation.
        onStateChanged(null, RefreshState.None, RefreshState.None);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // colors[0] becomes the background and colors[1] the text colour; an empty array changes
        // nothing, and any further entries are ignored.
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            tvState.setTextColor(colors[1]);
        }
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // States not listed here keep the current text and animation unchanged.
        switch (newState) {
            case ReleaseToRefresh:
                tvState.setText("松开刷新");
                break;
            case Refreshing:
                tvState.setText("加载中...");
                if (animation != null) {
                    animation.start();
                }
                break;
            case None:
            case PullDownToRefresh:
                tvState.setText("下拉刷新");
                if (animation != null) {
                    animation.stop();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        if (animation != null) {
            animation.stop();
        }
        tvState.setText(success ? "刷新成功" : "刷新失败");
        // The returned number is the delay in milliseconds that the layout keeps the result text
        // visible before closing the header.
        return 300;
    }
}
