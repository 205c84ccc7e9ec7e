/*
 * Scales the image up to cover the view whenever the view is larger than the image in either
 * direction, keeping its aspect ratio, and positions it through the image matrix each time the
 * frame is set. The scale is the larger of the width and height ratios, so one axis fits and the
 * other overflows. Images at least as large as the view in both directions keep scale 1. The
 * matrix takes effect only when the scale type is MATRIX.
 */
package com.jalrorix.wangxiao.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 显示图片，保持宽高比不变，填充控件大小
 */
public class TopCropImageView extends AppCompatImageView {

    // 0:水平居中、底部对齐, 1:水平居中、顶部对齐
    private int cropMode;

    public TopCropImageView(Context context) {
        super(context);
    }

    public TopCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopCropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // Uses the incoming bounds before super.setFrame applies them, so the matrix already
        // matches the new frame.
        if (getDrawable() != null) {
            float frameWidth = r - l;
            float frameHeight = b - t;
            float drawableWidth = getDrawable().getIntrinsicWidth();
            float drawableHeight = getDrawable().getIntrinsicHeight();
            float scale = 1;
            float dx = 0;
            float dy = 0;
            if (frameWidth > drawableWidth || frameHeight > drawableHeight) {
                // Example: a 300 × 400 frame and a 200 × 200 image give max(1.5, 2) = 2, a 400 ×
                // 400 image, and in mode 0 a shift of (300 − 400) / 2 = −50 horizontally and 0
                // vertically.
                scale = Math.max(frameWidth / drawableWidth, frameHeight / drawableHeight);
            }
            drawableWidth *= scale;
            drawableHeight *= scale;
            // 通过matrix实现图片的缩放和平移
            Matrix matrix = getImageMatrix();
            // setScale replaces any earlier transform, so repeated frames do not stack scales; the
            // translation is then appended.
            matrix.setScale(scale, scale, dx, dy);
            switch (cropMode) {
                case 0: // 水平居中、底部对齐
                    matrix.postTranslate((frameWidth - drawableWidth) / 2, frameHeight - drawableHeight);
                    break;
                case 1: // 水平居中、顶部对齐
                    matrix.postTranslate((frameWidth - drawableWidth) / 2, 0);
                    break;
            }
            setImageMatrix(matrix);
        }
        return super.setFrame(l, t, r, b);
    }
}
