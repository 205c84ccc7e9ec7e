/*
 * View that draws nine copies of a placeholder avatar in a grid of five columns and two rows,
 * sized from the view's width.
 */
package com.jalrorix.wangxiao.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.jalrorix.wangxiao.R;

public class GroupHeadView extends View {
    private Bitmap placeholderBitmap;
    private RectF drawRect;
    private Paint paint;

    public GroupHeadView(Context context) {
        super(context);
        initResources();
    }

    public GroupHeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initResources();
    }

    public GroupHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initResources();
    }

    private void initResources() {
        Resources resources = getContext().getResources();
        placeholderBitmap = BitmapFactory.decodeResource(resources, R.drawable.wx_fz_group_head_placeholder);
        drawRect = new RectF();
        paint = new Paint();
        paint.setColor(0xffff0000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }

        // Each cell is a fifth of the width and holds a square 82% of that, centred horizontally.
        // At width 500 the square is 82 px, the side inset is (100 - 82) / 2 = 9 px and the top
        // inset is 500 / 87 = 5 px.
        int placeholderSize = (int) (width * 0.82f / 5);
        int paddingLeft = (width / 5 - placeholderSize) / 2;
        int paddingTop = width / 87;
        for (int i = 0; i < 9; i++) {
            // Index i maps to column i % 5 and row i / 5, so items 0-4 fill the top row and items
            // 5-8 fill the left four cells of the bottom half.
            int x = (i % 5) * width / 5;
            int y = (i / 5) * height / 2;
            drawRect.set(x + paddingLeft, y + paddingTop, x + paddingLeft + placeholderSize, y + paddingTop + placeholderSize);
            canvas.drawBitmap(placeholderBitmap, null, drawRect, null);
        }
    }
}
