/*
 * Animates two gradient line segments that chase each other clockwise around the view's border,
 * each running from a transparent tail to an opaque head, then fades them out and stops. Each
 * onDraw call draws both segments from the shared scrollOffset, advances it by animSpeed and
 * invalidates again, so drawing itself drives the frame loop. An offset from 0 to 4 × width is one
 * lap, and each edge takes one width of offset. onSizeChanged must run before drawing so it can
 * clamp the line sizes, and updateShaders builds the gradients and rectangles lazily on the first
 * draw. After maxCycles laps the segments freeze, a handler fades them over three seconds, and
 * then drawing stops.
 */
package com.jalrorix.wangxiao.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import support.jalrorix.util.ColorUtils;
import support.namibox.util.DisplayUtils;

public class SurroundLineView extends View {

    private Paint topPaint, rightPaint, bottomPaint, leftPaint;
    private int viewWidth, viewHeight;
    /**
     * Pixels travelled in the current lap, from 0 up to just under 4 × width; every translation of
     * both segments is derived from it.
     */
    int scrollOffset;
    private int lineWidth, lineHeight, lineRadius;

    private Shader topShader, rightShader, bottomShader, leftShader;
    private RectF topRect, rightRect, bottomRect, leftRect;
    private boolean animating = true;
    /**
     * Laps completed; incremented each time scrollOffset wraps to 0 and compared with maxCycles to
     * end the animation.
     */
    private int cycleCount;
    private int maxCycles = 2; // 滚动的圈数

    private ValueAnimator fadeAnimator;
    private Handler handler;
    private boolean paused = false;
    /**
     * Shared alpha for all four paints, reapplied on each draw in updateShaders; only the fade
     * animator lowers it.
     */
    private int alpha = 255;
    /**
     * Makes sure the fade and pause callbacks are posted once, even though the frozen offset meets
     * the end test on every frame.
     */
    private boolean canScheduleFade = true;

    /**
     * Has no alpha byte, so the gradient tail is fully transparent and blends into the opaque end
     * color at the segment's head.
     */
    private int lineStartColor = 0x8BFAF8;
    private int lineEndColor = 0xFF8BFAF8;
    /**
     * Pixels that scrollOffset advances per frame; a larger value makes each lap faster.
     */
    int animSpeed = 3;

    public SurroundLineView(Context context) {
        this(context, null);
    }

    public SurroundLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initPaints();
    }

    public void setAnimSpeed(int animSpeed) {
        this.animSpeed = animSpeed;
    }

    /**
     * Stores raw pixels, unlike setLineHeight, which converts from dp; onSizeChanged still resets
     * either value to 2dp if it is non-positive or at least an eighth of the height.
     */
    public void setHeight(int height) {
        this.lineHeight = height;
    }

    /**
     * Strings rejected by ColorUtils.isValidColor are ignored and the previous color is kept.
     */
    public void setLineEndColor(String color) {
        if (ColorUtils.isValidColor(color)) {
            int lineEndColor = Color.parseColor(color);
            this.lineEndColor = lineEndColor;
        }
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = DisplayUtils.dp2px(getContext(), lineHeight);
    }

    public void setLineRadius(int lineRadius) {
        this.lineRadius = DisplayUtils.dp2px(getContext(), lineRadius);
    }

    public void setLineStartColor(String color) {
        if (ColorUtils.isValidColor(color)) {
            int lineStartColor = Color.parseColor(color);
            this.lineStartColor = lineStartColor;
        }
    }

    public void setLineWidth(int lineWidth) {
        this.lineWidth = DisplayUtils.dp2px(getContext(), lineWidth);
    }

    /**
     * Builds each side's gradient and rectangle only while it is still null, which is on the first
     * draw, from the current viewWidth, viewHeight and line sizes, so colors and sizes must be set
     * before the view first draws. Each rectangle sits just outside one corner in untranslated
     * space. Each gradient spans lineWidth and puts the end color on the side the segment moves
     * toward: right on the top, down on the right, left on the bottom, up on the left.
     */
    private void updateShaders() {
        if (topShader == null) {
            // With REPEAT tiling and a period of lineWidth, the gradient covers topRect's span
            // from -lineWidth to 0; because the shader lives in the translated canvas space, it
            // moves along with the rectangle.
            topShader = new LinearGradient(0, 0,
                    lineWidth, 0,
                    lineStartColor,
                    lineEndColor,
                    Shader.TileMode.REPEAT);
        }
        topPaint.setShader(topShader);

        if (rightShader == null) {
            float end = -lineWidth;
            rightShader = new LinearGradient(viewWidth, end,
                    viewWidth, 0,
                    lineStartColor,
                    lineEndColor,
                    Shader.TileMode.REPEAT);
        }
        rightPaint.setShader(rightShader);

        if (bottomShader == null) {
            float start = viewWidth + lineWidth;
            float end = viewWidth;
            bottomShader = new LinearGradient(start, viewHeight,
                    end, viewHeight,
                    lineStartColor,
                    lineEndColor,
                    Shader.TileMode.REPEAT);
        }
        bottomPaint.setShader(bottomShader);

        if (leftShader == null) {
            float start = viewHeight + lineWidth;
            float end = viewHeight;
            leftShader = new LinearGradient(0, start,
                    0, end,
                    lineStartColor,
                    lineEndColor,
                    Shader.TileMode.REPEAT);
        }
        leftPaint.setShader(leftShader);

        if (topRect == null) {
            // Starts wholly left of the view, so at offset 0 none of it is visible and it slides
            // in from the top-left corner.
            float left = -lineWidth;
            float right = 0;
            float bottom = lineHeight;
            topRect = new RectF(left, 0, right, bottom);
        }

        if (rightRect == null) {
            float left = viewWidth - lineHeight;
            float right = viewWidth;
            float top = -lineWidth;
            float bottom = 0;
            rightRect = new RectF(left, top, right, bottom);
        }

        if (bottomRect == null) {
            float left = viewWidth;
            float top = viewHeight - lineHeight;
            float right = viewWidth + lineWidth;
            float bottom = viewHeight;
            bottomRect = new RectF(left, top, right, bottom);
        }

        if (leftRect == null) {
            float left = 0;
            float top = viewHeight;
            float right = lineHeight;
            float bottom = viewHeight + lineWidth;
            leftRect = new RectF(left, top, right, bottom);
        }

        // Reapplied every frame so that the alpha set by the fade animator reaches all four paints
        // on the next draw.
        topPaint.setAlpha(alpha);
        rightPaint.setAlpha(alpha);
        bottomPaint.setAlpha(alpha);
        leftPaint.setAlpha(alpha);
    }

    public void initPaints() {
        // Initialize Paints
        topPaint = new Paint();
        topPaint.setAntiAlias(true); // Enable anti-aliasing for smooth edges

        rightPaint = new Paint();
        rightPaint.setAntiAlias(true); // Enable anti-aliasing for smooth edges

        bottomPaint = new Paint();
        bottomPaint.setAntiAlias(true); // Enable anti-aliasing for smooth edges

        leftPaint = new Paint();
        leftPaint.setAntiAlias(true); // Enable anti-aliasing for smooth edges

        // Posts the delayed fade and pause callbacks; onSizeChanged replaces it with a fresh one.
        handler = new Handler();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewWidth = w;
        viewHeight = h;

        // 确保渐变宽度和边框宽度合理
        if (lineWidth <= 0 || lineWidth >= w) {
            // Example: on a 400 px wide view, an unset lineWidth of 0 becomes 200, so each segment
            // covers half an edge.
            lineWidth = w / 2;
        }

        if (lineHeight <= 0 || lineHeight >= h / 8) {
            // Example: with h = 200 px, a lineHeight of 30 px is at least 25 and is replaced by
            // 2dp.
            lineHeight = DisplayUtils.dp2px(getContext(), 2);
        }

        if (lineRadius <= 0 || lineRadius > lineHeight / 2) {
            // Keeps the corner radius within half the line's thickness.
            lineRadius = DisplayUtils.dp2px(getContext(), 2);
        }

        handler = new Handler();
    }



    private void startFadeAnimation() {
        if (fadeAnimator != null && fadeAnimator.isRunning()) {
            fadeAnimator.end();
        }

        // Animates from 0 to 255 over three seconds and the listener inverts the value, so alpha
        // falls from opaque to invisible; any earlier run is ended first so two animators never
        // write alpha at the same time.
        fadeAnimator = ValueAnimator.ofInt(0, 255);
        fadeAnimator.setDuration(3000); // 3秒
        fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                alpha = 255 - (int) animation.getAnimatedValue();
                invalidate(); // 重新绘制
            }
        });
        fadeAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Once paused, nothing is drawn and no further invalidate is requested, which leaves the
        // view blank.
        if (paused) {
            return;
        }


        updateShaders();

        // Draw top border
        canvas.save();
        // First segment, leg one: moves topRect right along the top edge as scrollOffset goes from
        // 0 to width.
        canvas.translate(scrollOffset, 0);
        canvas.drawRoundRect(topRect, lineRadius, lineRadius, topPaint);
        canvas.restore();


        // 右侧（重复的动画）
        canvas.save();
        // Leg two starts at width and moves down the right edge by the offset beyond width; this
        // leg also lasts viewWidth pixels of offset, not viewHeight.
        if (scrollOffset >= viewWidth) {
            canvas.translate(0, scrollOffset - viewWidth);
            canvas.drawRoundRect(rightRect, lineRadius, lineRadius, rightPaint);
        }
        canvas.restore();

        // 底部（重复的动画）
        canvas.save();
        // Before offset 2 × width the bottom rectangle is drawn untranslated, just past the right
        // edge and so outside the view; after that it moves left.
        if (scrollOffset >= viewWidth * 2) {
            canvas.translate(-(scrollOffset - 2 * viewWidth), 0);
        }
        canvas.drawRoundRect(bottomRect, lineRadius, lineRadius, bottomPaint);
        canvas.restore();

        // 左侧（重复的动画）
        canvas.save();
        // This also draws while scrollOffset <= lineWidth, so the tail stays visible across the
        // wrap to 0. After the first lap the offset is raised by 4 * viewWidth to carry on from
        // the lap's end.
        if (scrollOffset >= viewWidth * 3 || scrollOffset <= lineWidth) {
            int offset = (cycleCount > 0 && scrollOffset <= lineWidth) ? scrollOffset + 4 * viewWidth : scrollOffset;
            int length = viewWidth * 3;
            canvas.translate(0, -(offset - length));
            canvas.drawRoundRect(leftRect, lineRadius, lineRadius, leftPaint);
        }
        canvas.restore();


        // 第一个（正常的动画）
        canvas.save();
        // The second segment starts at the bottom-right corner, two edges ahead of the first, and
        // moves left from the first frame.
        canvas.translate(-scrollOffset, 0);
        canvas.drawRoundRect(bottomRect, lineRadius, lineRadius, bottomPaint);
        canvas.restore();

        // Draw left border
        canvas.save();
        if (scrollOffset > viewWidth) {
            // Example: with width 400, an offset of 500 moves leftRect up by 100 from just below
            // the bottom-left corner.
            canvas.translate(0, -(scrollOffset - viewWidth));
            canvas.drawRoundRect(leftRect, lineRadius, lineRadius, leftPaint);
        }
        canvas.restore();


        // 第一个（正常的动画）
        canvas.save();
        if (scrollOffset > 2 * viewWidth) {
            canvas.translate(scrollOffset - 2 * viewWidth, 0);
            canvas.drawRoundRect(topRect, lineRadius, lineRadius, topPaint);
        }
        canvas.restore();

        // 第一个（正常的动画）
        canvas.save();
        // 右偏移
        if (scrollOffset > viewWidth * 3 || scrollOffset <= lineWidth) {
            // Same wrap handling as the first segment's left leg: after a lap, with width 400 and
            // lineWidth 200, an offset of 50 becomes 1650, a shift of 450, so the rectangle keeps
            // moving down instead of jumping back.
            int offset = (cycleCount > 0 && scrollOffset <= lineWidth) ? scrollOffset + 4 * viewWidth : scrollOffset;
            int length = viewWidth * 3;
            canvas.translate(0, offset - length);
            canvas.drawRoundRect(rightRect, lineRadius, lineRadius, rightPaint);
        }
        canvas.restore();


        // The offset advances after drawing, so each frame shows the value from before the step.
        scrollOffset += animSpeed;

        // getWidth() matches viewWidth once onSizeChanged has run.
        if (scrollOffset >= this.getWidth() * 4) {
            scrollOffset = 0;
            cycleCount++;
        }


        if (cycleCount == maxCycles) {
            // On the final lap, a step that lands within animSpeed of lineWidth is stepped back,
            // so the next advance lands on the same value and both segments freeze. Example: speed
            // 3 and lineWidth 100 give 99, which drops to 96; the next frame draws 96, and 96 + 3
            // = 99 repeats.
            if (Math.abs(scrollOffset - lineWidth) < animSpeed) {
                scrollOffset -= animSpeed;

                if (canScheduleFade) {
                    canScheduleFade = false;

                    // Fires three seconds after the freeze; the running check stops a second fade
                    // from restarting alpha at full.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (fadeAnimator == null || (fadeAnimator != null && !fadeAnimator.isRunning())) {
                                startFadeAnimation(); // 只启动一次
                            }
                        }
                    }, 3000);

                    // At six seconds the three-second fade has finished, so drawing stops and the
                    // invalidate loop ends.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            paused = true;
                            animating = false;
                            invalidate();
                        }
                    }, 6000);

                }

            }
        }

        // 持续重绘
        if (animating) {
            // Requests the next frame, which keeps both the animation and the later fade visible;
            // once animating is cleared, frames come only from explicit invalidate calls.
            invalidate();
        }
    }
}
