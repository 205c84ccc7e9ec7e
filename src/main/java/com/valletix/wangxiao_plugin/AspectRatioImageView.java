/*
 * Measures as an ordinary image view first, then keeps only the measured width and replaces the
 * height, so the height spec from the parent does not set the final height.
 */
package com.valletix.wangxiao_plugin;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view whose height follows its width in the aspect ratio of its drawable, or square while
 * it has none.
 */
public class AspectRatioImageView extends AppCompatImageView {

    public AspectRatioImageView(Context context) {
        super(context);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        Drawable drawable = getDrawable();
        float ratio = 1f;
        // Drawables with no intrinsic size report -1, so the ratio stays 1 and the view is square.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            ratio = (float) drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
        }
        // Example: a 400x300 drawable at width 800 gives a ratio of 0.75 and a height of 600; the
        // cast drops any fraction.
        setMeasuredDimension(width, (int) (width * ratio));
    }
}
