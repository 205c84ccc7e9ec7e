/*
 * Image view that draws a single line of text centred over its image. onDraw fits the text's
 * width-to-height ratio into the view's box and takes textHeightPercent of that fitted size. It
 * then scales the canvas about the centre so the text reaches that size whatever the paint's font
 * size. Text size, color and the percentage come from XML attributes.
 */
package com.jalrorix.wangxiao.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.jalrorix.wangxiao.R;

public class ImageTextView extends AppCompatImageView {
    private Paint textPaint;
    private String text;
    private Paint.FontMetrics fontMetrics;
    private float textHeightPercent;

    public ImageTextView(@NonNull Context context) {
        this(context, null);
    }

    public ImageTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageTextView, defStyleAttr, 0);
        float textSize = typedArray.getDimension(R.styleable.ImageTextView_android_textSize, 16f);
        int textColor = typedArray.getColor(R.styleable.ImageTextView_android_textColor, 0xffffffff);
        // Defaults apply when an attribute is absent: size 16 px and fraction 0.5.
        textHeightPercent = typedArray.getFloat(R.styleable.ImageTextView_text_height_percent, 0.5f);
        typedArray.recycle();

        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        // Font metrics are cached once; no code here changes the text size later, so they stay
        // valid.
        fontMetrics = textPaint.getFontMetrics();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (TextUtils.isEmpty(text)) {
            return;
        }
        canvas.save();
        textPaint.setTextAlign(Paint.Align.CENTER);
        float textWidth = textPaint.measureText(text);
        float textHeight = fontMetrics.descent - fontMetrics.ascent;
        float textWidthHeightRatio = textWidth / textHeight;
        float textDestWidth;
        float textDestHeight;
        float viewWidthHeightRatio = getWidth() * 1f / getHeight();
        // Worked case: text 200 x 50 (ratio 4) in a 300 x 100 view (ratio 3) is wider, so the box
        // is 300 x 75. With 0.5, both scales are 150 / 200 = 37.5 / 50 = 0.75, which keeps the
        // text's proportions.
        if (textWidthHeightRatio > viewWidthHeightRatio) {
            textDestWidth = getWidth();
            textDestHeight = getWidth() * 1f / textWidthHeightRatio;
        } else {
            textDestWidth = getHeight() * 1f * textWidthHeightRatio;
            textDestHeight = getHeight();
        }

        float scaleX = textDestWidth * textHeightPercent / textWidth;
        float scaleY = textDestHeight * textHeightPercent / textHeight;
        canvas.scale(scaleX, scaleY, getWidth() / 2, getHeight() / 2);
        // Places the baseline so the midpoint of the font's top and bottom sits at the view's
        // vertical centre.
        int baseline = (int) (getHeight() / 2 - fontMetrics.top / 2 - fontMetrics.bottom / 2);
        canvas.drawText(text, getWidth() / 2, baseline, textPaint);
        canvas.restore();
    }

    public void setText(String text) {
        this.text = text;
        // postInvalidate lets the text be set from a non-UI thread.
        postInvalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        postInvalidate();
    }
}
