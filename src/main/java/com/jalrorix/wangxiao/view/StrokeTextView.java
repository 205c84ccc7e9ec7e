/*
 * Draws outlined text by pairing this view with a second text view built from the same XML
 * attributes, whose paint strokes instead of fills. The helper is never added to a parent. This
 * class copies text to it on measure and passes on measure specs, layout bounds, layout params and
 * auto-size settings. It draws the helper on the same canvas just before its own text, so the fill
 * sits on top of the outline.
 */
package com.jalrorix.wangxiao.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.jalrorix.wangxiao.R;

/**
 * 能画描边边框的TextView
 */
public class StrokeTextView extends AppCompatTextView {
    private AppCompatTextView strokeView = null;

    public StrokeTextView(Context context){
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defstyle) {
        super(context, attrs, defstyle);
        initStroke(context, attrs, defstyle);
    }

    public void initStroke(Context context, AttributeSet attrs, int defStyle) {
        // Built with the same attributes and style, so its font, size and padding match the filled
        // text.
        strokeView = new AppCompatTextView(context, attrs, defStyle);
        TextPaint tp = strokeView.getPaint();
        tp.setStyle(Paint.Style.STROKE);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView, defStyle, 0);
        // The outline defaults to white and 0 width when the attributes are absent.
        int strokeColor = a.getColor(R.styleable.StrokeTextView_strokeColor, Color.WHITE);
        float strokeWidth = a.getDimension(R.styleable.StrokeTextView_strokeWidth, 0.0F);
        strokeView.setTextColor(strokeColor);
        // Gravity is copied only once here; later changes to this view's gravity are not mirrored.
        strokeView.setGravity(getGravity());
        tp.setStrokeWidth(strokeWidth);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Order matters: the outline is drawn first, then the filled text over it.
        strokeView.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        strokeView.layout(left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence tt1 = strokeView.getText();
        CharSequence tt2 = getText();
        // Text is synced only here, so the outline picks up new text on the next measure pass;
        // postInvalidate makes sure it is then redrawn.
        if (tt1 == null || !tt1.equals(tt2)) {
            strokeView.setText(getText());
            postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        strokeView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setAutoSizeTextTypeUniformWithConfiguration(int autoSizeMinTextSize, int autoSizeMaxTextSize, int autoSizeStepGranularity, int unit) throws IllegalArgumentException {
        super.setAutoSizeTextTypeUniformWithConfiguration(autoSizeMinTextSize, autoSizeMaxTextSize, autoSizeStepGranularity, unit);
        strokeView.setAutoSizeTextTypeUniformWithConfiguration(autoSizeMinTextSize, autoSizeMaxTextSize, autoSizeStepGranularity, unit);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setAutoSizeTextTypeWithDefaults(int autoSizeTextType) {
        super.setAutoSizeTextTypeWithDefaults(autoSizeTextType);
        strokeView.setAutoSizeTextTypeWithDefaults(autoSizeTextType);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        strokeView.setLayoutParams(params);
    }

    /**
     * Only the outline color changes; invalidating this view redraws both layers.
     */
    public void setStrokeColor(int color) {
        strokeView.setTextColor(color);
        invalidate();
    }
}
