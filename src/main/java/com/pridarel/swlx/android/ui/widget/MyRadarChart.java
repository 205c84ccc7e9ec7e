/*
 * Draws the empty background of a five-axis radar chart: four nested pentagons and five spokes
 * from the centre, all in one thin grey stroke. Size comes from the view's current width and
 * height on each draw. The shared path is reset for each pentagon, so drawing allocates no
 * objects.
 */
package com.pridarel.swlx.android.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 分析报告的雷达图底图：五条轴与四层网格
 */
public class MyRadarChart extends View {
    private static final int AXES = 5;
    private static final int LEVELS = 4;
    private final Paint webPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public MyRadarChart(Context context) {
        this(context, null);
    }

    public MyRadarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRadarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        webPaint.setStyle(Paint.Style.STROKE);
        webPaint.setColor(Color.parseColor("#DDDDDD"));
        // Stroke width is one dp converted to pixels, e.g. 3px at density 3.
        webPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Outer radius is 80% of the smaller half-size; a 200x300 view gives cx 100, cy 150 and
        // radius 80.
        float radius = Math.min(cx, cy) * 0.8f;
        for (int level = 1; level <= LEVELS; level++) {
            // Rings sit at 1/4, 2/4, 3/4 and 4/4 of the radius, so with radius 80 they are 20, 40,
            // 60 and 80.
            float r = radius * level / LEVELS;
            path.reset();
            for (int i = 0; i < AXES; i++) {
                // Vertices are 72 degrees apart, and subtracting a quarter turn puts vertex 0
                // straight above the centre.
                double angle = Math.PI * 2 * i / AXES - Math.PI / 2;
                float x = cx + (float) (r * Math.cos(angle));
                float y = cy + (float) (r * Math.sin(angle));
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
            canvas.drawPath(path, webPaint);
        }
        for (int i = 0; i < AXES; i++) {
            double angle = Math.PI * 2 * i / AXES - Math.PI / 2;
            canvas.drawLine(cx, cy, cx + (float) (radius * Math.cos(angle)), cy + (float) (radius * Math.sin(angle)), webPaint);
        }
    }
}
