/*
 * Draws text with an outline by keeping a second AppCompatTextView, built from the same attributes
 * but with a stroke-style paint in strokeColor, and drawing it just before this view's own fill.
 * Text, measure specs, layout bounds, autosizing and layout params are copied to it, so both
 * render the same glyphs in the same place. Gravity is copied only once, at init, so later gravity
 * changes do not reach the outline.
 */
package com.valletix.wangxiao_plugin.view;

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

public class StrokeTextView extends AppCompatTextView {

    /**
     * Never added to a view hierarchy; it is measured, laid out and drawn only through this view's
     * overrides.
     */
    private AppCompatTextView borderText = null;

    public StrokeTextView(Context c) {
        this(c, null);
    }

    public StrokeTextView(Context c, AttributeSet attrs) {
        this(c, attrs,0);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defaultStyle){
        super(context, attrs, defaultStyle);
        init(context, attrs, defaultStyle);
    }

    public void init(Context context, AttributeSet attrs, int defaultStyle){
        borderText = new AppCompatTextView(context, attrs, defaultStyle);

        TextPaint tp = borderText.getPaint();
        tp.setStyle(Paint.Style.STROKE);

        // strokeColor defaults to white and strokeWidth to 0 when the attributes are absent; the
        // TypedArray is recycled once both are read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView, defaultStyle, 0);
        int strokeColor = a.getColor(R.styleable.StrokeTextView_strokeColor, Color.WHITE);
        float strokeWidth = a.getDimension(R.styleable.StrokeTextView_strokeWidth, 0);

        borderText.setTextColor(strokeColor);
        borderText.setGravity(getGravity());
        tp.setStrokeWidth(strokeWidth);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing the outline first puts the fill on top, so the fill covers the inner part of the
        // stroke.
        borderText.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        borderText.layout(left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence borderTextStr = borderText.getText();
        // Text set on this view reaches the outline here. Both are then measured with the same
        // specs, so their line breaks match, and postInvalidate schedules a redraw with the new
        // outline text.
        if (borderTextStr == null || !borderTextStr.equals(this.getText())) {
            borderText.setText(this.getText());
            this.postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        borderText.measure(widthMeasureSpec, heightMeasureSpec);
    }
    @SuppressLint("RestrictedApi")
    @Override
    public void setAutoSizeTextTypeUniformWithConfiguration(int autoSizeMinTextSize, int autoSizeMaxTextSize, int autoSizeStepGranularity, int unit) throws IllegalArgumentException {
        super.setAutoSizeTextTypeUniformWithConfiguration(autoSizeMinTextSize, autoSizeMaxTextSize, autoSizeStepGranularity, unit);
        borderText.setAutoSizeTextTypeUniformWithConfiguration(autoSizeMinTextSize, autoSizeMaxTextSize, autoSizeStepGranularity, unit);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setAutoSizeTextTypeWithDefaults(int autoSizeTextType) {
        super.setAutoSizeTextTypeWithDefaults(autoSizeTextType);
        borderText.setAutoSizeTextTypeWithDefaults(autoSizeTextType);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        borderText.setLayoutParams(params);
    }

    public void setStrokeColor(int strokeColor) {
        // Invalidates this view rather than the outline, because the outline is drawn only from
        // this view's onDraw.
        borderText.setTextColor(strokeColor);
        this.invalidate();
    }

}
