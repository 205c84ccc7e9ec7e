package com.pridarel.swlx.android.ui.widget;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 下拉弹窗：Android 7.0 起 showAsDropDown 的 MATCH_PARENT 高度会盖住整个屏幕，
 * 这里改为从锚点下方到屏幕底部
 */
public class BasePopuWindow extends PopupWindow {

    private boolean mFullHeight;
    private int mAdjustedHeight;

    public BasePopuWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (getHeight() == ViewGroup.LayoutParams.MATCH_PARENT) {
            mFullHeight = true;
        } else if (getHeight() != mAdjustedHeight) {
            mFullHeight = false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && mFullHeight) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;
            mAdjustedHeight = screenHeight - rect.bottom;
            setHeight(mAdjustedHeight);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }
}
