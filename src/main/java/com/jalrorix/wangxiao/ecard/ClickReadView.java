/*
 * PhotoView that draws click-read overlays on a zoomable page image. Track rectangles are stored
 * as 0..1 fractions, multiplied by the size given to setSize, and drawn after concatenating the
 * image matrix so they follow zoom and pan. showTrack picks a mode from extend_type. With no type,
 * a highlight slides to the track. An "original" gif plays inside the view and grows from its
 * track. Other gifs and mp4 are passed to VideoCallback in screen coordinates. An ObjectAnimator
 * on "rectPosition" calls setRectPosition, which moves currentRect between startRect and
 * targetRect, and clearClickRead returns the view to idle.
 */
package com.jalrorix.wangxiao.ecard;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.core.content.ContextCompat;

import com.jalrorix.wangxiao.R;
import com.jalrorix.wangxiao.bean.Book;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;

import support.namibox.util.AppLogger;
import support.namibox.util.Md5Util;

import uk.co.senab.photoview.PhotoView;

public class ClickReadView extends PhotoView {
    private static final Interpolator decelerateInterpolator = new DecelerateInterpolator();
    /**
     * Drawn in modes 1 and 2; kept between clicks so the next highlight slides from the previous
     * one, starting from an empty rect at the top-left on first use.
     */
    private RectF currentRect = new RectF();
    private RectF startRect = new RectF();
    private RectF targetRect = new RectF();
    /**
     * Scratch rect reused for every track in onDraw instead of allocating per frame.
     */
    private RectF trackRect = new RectF();
    private Rect gifBounds = new Rect();
    /**
     * Present only for mode 2; released by clearClickRead or replaced by the next gif click.
     */
    private GifDrawable gifDrawable;

    private ObjectAnimator rectAnimator;
    private int clickMode; // 0 空闲，1 点读效果，2 gif， 3玩法gif, 4玩法mp4
    /**
     * Ranges 100..255, written by setRectPosition and used for the gif and its border.
     */
    private int rectAlpha;

    private boolean drawTracks = true;
    private boolean showTextTracks;
    private boolean showSelected;
    /**
     * Scale for the fractional track coordinates; while either is zero, showTrack and onDraw
     * return early.
     */
    private int viewWidth;
    private int viewHeight;
    private int primaryColor;
    private int trackColor;
    private int selectedColor;
    private int textColor;
    private Paint paint;
    private float cornerRadius;
    private ArrayList<Book.TrackInfo> trackInfos;
    private Book.TrackInfo selectedTrack;
    /**
     * Receives modes 3 and 4; when null those clicks only set clickMode.
     */
    private VideoCallback videoCallback;

    public ClickReadView(Context context) {
        this(context, null);
    }

    public ClickReadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClickReadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        primaryColor = ContextCompat.getColor(context, R.color.click_read_color);
        trackColor = ContextCompat.getColor(context, R.color.click_read_color2);
        selectedColor = ContextCompat.getColor(context, R.color.click_read_color3);
        textColor = ContextCompat.getColor(context, R.color.click_read_color4);
        cornerRadius = 6f;
        // One paint serves all shapes; style, color and alpha are reset before each drawing in
        // onDraw.
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(4);
    }

    public void showTrack(Book.TrackInfo trackInfo) {
        // Needs setSize with nonzero values first, since every rect is a fraction times the size.
        if (viewWidth == 0 || viewHeight == 0 || trackInfo == null) return;
        if (TextUtils.isEmpty(trackInfo.extend_type)) {
            clickMode = 1;
            animateRect(trackInfo);
        } else if ("gif".equals(trackInfo.extend_type)) {
            if ("original".equals(trackInfo.extend_gif_mode)) {
                clickMode = 2;
                animateGif(trackInfo);
            } else {
                clickMode = 3;
                if (videoCallback != null) {
                    // A fraction times the size gives view units (0.1 × 1000 = 100). The image
                    // matrix then maps them to the displayed page, and the top offset of the
                    // global visible rect shifts only y into screen terms for the callback.
                    RectF rectF = new RectF(trackInfo.track_left * viewWidth, trackInfo.track_top * viewHeight, trackInfo.track_right * viewWidth, trackInfo.track_bottom * viewHeight);
                    getImageMatrix().mapRect(rectF);
                    Rect globalRect = new Rect();
                    getGlobalVisibleRect(globalRect);
                    rectF.offset(0, globalRect.top);
                    videoCallback.playGif(trackInfo.extend_url, rectF, trackInfo.extend_ratio);
                }
            }
        } else if ("mp4".equals(trackInfo.extend_type)) {
            clickMode = 4;
            if (videoCallback != null) {
                RectF rectF = new RectF(trackInfo.track_left * viewWidth, trackInfo.track_top * viewHeight, trackInfo.track_right * viewWidth, trackInfo.track_bottom * viewHeight);
                getImageMatrix().mapRect(rectF);
                Rect globalRect = new Rect();
                getGlobalVisibleRect(globalRect);
                rectF.offset(0, globalRect.top);
                videoCallback.playMp4(trackInfo.extend_url, rectF, trackInfo.extend_ratio);
            }
        }
        // An unknown extend_type leaves clickMode at its previous value.
        AppLogger.logDebug("drawClickRead type: " + clickMode);
    }

    /*
     * 动画绘制点读框
     */
    private void animateRect(Book.TrackInfo trackInfo) {
        // Listeners are removed before cancel because cancel also fires onAnimationEnd, which for
        // a reverse gif animation would clear the mode and drop the gif.
        if (rectAnimator != null && rectAnimator.isStarted()) {
            rectAnimator.removeAllListeners();
            rectAnimator.cancel();
        }
        startRect.set(currentRect);
        targetRect.set(trackInfo.track_left * viewWidth, trackInfo.track_top * viewHeight, trackInfo.track_right * viewWidth, trackInfo.track_bottom * viewHeight);
        // Same rect as now: redraw without starting an animator whose start and end would be
        // equal.
        if (startRect.equals(targetRect)) {
            invalidate();
            return;
        }
        // The property name is resolved to setRectPosition by reflection, so renaming that method
        // stops the animation.
        rectAnimator = ObjectAnimator.ofFloat(this, "rectPosition", 0f, 1f);
        rectAnimator.setInterpolator(decelerateInterpolator);
        rectAnimator.setDuration(300);
        rectAnimator.start();
    }

    /*
     * 动画绘制gif点读。先将gif缩放至指定比例居中，再动画绘制至屏幕
     */
    private void animateGif(Book.TrackInfo trackInfo) {
        if (rectAnimator != null && rectAnimator.isStarted()) {
            rectAnimator.removeAllListeners();
            rectAnimator.cancel();
        }
        // The gif is read from a cache file named by the MD5 of its URL; if it can't be opened,
        // the method returns with gifDrawable null, so onDraw shows no gif in mode 2.
        File to = new File(getContext().getCacheDir(), Md5Util.md5(trackInfo.extend_url));
        if (gifDrawable != null) {
            // Detached before stopping so the old gif's completion cannot call clearClickRead on
            // the new one.
            gifDrawable.removeAnimationListener(gifListener);
            gifDrawable.stop();
            gifDrawable = null;
        }
        try {
            gifDrawable = new GifDrawable(to);
            // One loop only; on completion gifListener calls clearClickRead, which plays the
            // shrink-back.
            gifDrawable.setLoopCount(1);
            gifDrawable.addAnimationListener(gifListener);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        gifDrawable.setCallback(this);
        gifDrawable.start();
        startRect.set(trackInfo.track_left * viewWidth, trackInfo.track_top * viewHeight, trackInfo.track_right * viewWidth, trackInfo.track_bottom * viewHeight);
        int width = gifDrawable.getIntrinsicWidth();
        int height = gifDrawable.getIntrinsicHeight();
        targetRect.set(startRect);
        // Scaled so the gif covers an extend_ratio-enlarged track box: gif 200×100, track 100×100,
        // ratio 2 give sw = sh = 200, ratio = min(1, 0.5) = 0.5, so 400×200.
        float sw = startRect.width() * trackInfo.extend_ratio;
        float sh = startRect.height() * trackInfo.extend_ratio;
        float ratio = Math.min(width / sw, height / sh);
        float w = width / ratio;
        float h = height / ratio;
        // Too big for the view, so it shrinks to fit: with viewWidth 300, 400×200 becomes 300×150.
        if (w > viewWidth || h > viewHeight) {
            ratio = Math.max(w / viewWidth, h / viewHeight);
            w /= ratio;
            h /= ratio;
        }
        // Negative insets grow the rect around the track's center: width 100 to 300 gives l =
        // -100.
        float l = (startRect.width() - w) / 2;
        float t = (startRect.height() - h) / 2;
        targetRect.inset(l, t);
        // After the clamp the rect fits the view, so shifting one offending edge per axis cannot
        // push the other edge out.
        if (targetRect.left < 0) {
            targetRect.offset(-targetRect.left, 0);
        } else if (targetRect.right > viewWidth) {
            targetRect.offset(viewWidth - targetRect.right, 0);
        }
        if (targetRect.top < 0) {
            targetRect.offset(0, -targetRect.top);
        } else if (targetRect.bottom > viewHeight) {
            targetRect.offset(0, viewHeight - targetRect.bottom);
        }
        rectAnimator = ObjectAnimator.ofFloat(this, "rectPosition", 0f, 1f);
        rectAnimator.setInterpolator(decelerateInterpolator);
        rectAnimator.setDuration(300);
        rectAnimator.start();
    }

    public void clearClickRead() {
        AppLogger.logDebug("cleanClickRead: " + clickMode);
        // Mode 1 hides at once; currentRect stays for the next slide.
        if (clickMode == 1) {
            clickMode = 0;
        } else if (clickMode == 2) {
            if (rectAnimator != null) {
                if (rectAnimator.isStarted()) {
                    rectAnimator.removeAllListeners();
                    rectAnimator.cancel();
                }
                if (gifDrawable != null) {
                    // Stops the gif's own completion from calling this method again during the
                    // reverse.
                    gifDrawable.removeAnimationListener(gifListener);
                }
                rectAnimator = ObjectAnimator.ofFloat(this, "rectPosition", 1f, 0f);
                rectAnimator.setInterpolator(decelerateInterpolator);
                rectAnimator.setDuration(300);
                rectAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        clickMode = 0;
                        if (gifDrawable != null) {
                            gifDrawable.stop();
                            gifDrawable = null;
                        }
                        rectAnimator = null;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                AppLogger.logInfo("reverse");
                rectAnimator.start();
            } else {
                // Without an animator there is nothing to reverse, so the gif is released at once.
                clickMode = 0;
                if (gifDrawable != null) {
                    gifDrawable.stop();
                    gifDrawable = null;
                }
            }
        } else if (clickMode == 4 || clickMode == 3) {
            // Playback for modes 3 and 4 belongs to the callback; here only the mode is reset.
            clickMode = 0;
        }
        invalidate();
    }

    private AnimationListener gifListener = new AnimationListener() {
        @Override
        public void onAnimationCompleted(int loopNumber) {
            clearClickRead();
        }
    };

    /**
     * Does not redraw; the new size takes effect on the next invalidate.
     */
    public void setSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewWidth == 0 || viewHeight == 0) return;
        canvas.save();
        // Track coordinates are in unzoomed view units; the concatenated matrix maps them onto the
        // zoomed page.
        canvas.concat(getImageMatrix());
        if (drawTracks && trackInfos != null) {
            for (Book.TrackInfo trackInfo : trackInfos) {
                paint.setColor(trackColor);
                paint.setStyle(Paint.Style.STROKE);
                // Alpha is set after setColor because setColor replaces the alpha with the color's
                // own.
                paint.setAlpha(100);
                trackRect.left = trackInfo.track_left * viewWidth;
                trackRect.top = trackInfo.track_top * viewHeight;
                trackRect.right = trackInfo.track_right * viewWidth;
                trackRect.bottom = trackInfo.track_bottom * viewHeight;
                canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, paint);
            }
        }
        // Outlines only tracks that have track_txt, drawn over the plain track outlines.
        if (showTextTracks && trackInfos != null) {
            for (Book.TrackInfo trackInfo : trackInfos) {
                if (!TextUtils.isEmpty(trackInfo.track_txt)) {
                    paint.setColor(textColor);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setAlpha(100);
                    trackRect.left = trackInfo.track_left * viewWidth;
                    trackRect.top = trackInfo.track_top * viewHeight;
                    trackRect.right = trackInfo.track_right * viewWidth;
                    trackRect.bottom = trackInfo.track_bottom * viewHeight;
                    canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, paint);
                }
            }
        }
        if (showSelected) {
            trackRect.left = selectedTrack.track_left * viewWidth;
            trackRect.top = selectedTrack.track_top * viewHeight;
            trackRect.right = selectedTrack.track_right * viewWidth;
            trackRect.bottom = selectedTrack.track_bottom * viewHeight;
            paint.setColor(selectedColor);
            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(128);
            canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, paint);
        }
        // Faint fill at alpha 40 under a full-opacity stroke of the same color.
        if (clickMode == 1) {
            paint.setColor(primaryColor);
            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(40);
            canvas.drawRoundRect(currentRect, cornerRadius, cornerRadius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setAlpha(255);
            canvas.drawRoundRect(currentRect, cornerRadius, cornerRadius, paint);
        } else if (clickMode == 2) {
            if (gifDrawable != null) {
                gifDrawable.setAlpha(rectAlpha);
                // Bounds follow the animated rect, rounded to whole pixels for the drawable.
                currentRect.round(gifBounds);
                gifDrawable.setBounds(gifBounds);
                gifDrawable.draw(canvas);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(primaryColor);
                paint.setAlpha(rectAlpha);
                canvas.drawRect(currentRect, paint);
            }
            // Redraws every frame while in mode 2 so gif frames and the grow or shrink animation
            // keep showing.
            invalidate();
        }
        canvas.restore();
    }

    /**
     * Does not touch viewWidth or viewHeight; those come only from setSize.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setTrackInfo(ArrayList<Book.TrackInfo> trackInfos) {
        // Keeps the caller's list itself and does not redraw.
        this.trackInfos = trackInfos;
    }

    /**
     * Rect is in view coordinates with y shifted by the global top; ratio is the track's
     * extend_ratio.
     */
    public interface VideoCallback {

        void playMp4(String url, RectF rectF, float ratio);

        void playGif(String url, RectF rectF, float ratio);
    }

    public void setVideoCallback(VideoCallback videoCallback) {
        this.videoCallback = videoCallback;
    }

    public void setRectPosition(float position) {
        // Linear blend: position 0 gives startRect, 1 gives targetRect, with easing supplied by
        // the interpolator.
        currentRect.left = startRect.left + position * (targetRect.left - startRect.left);
        currentRect.top = startRect.top + position * (targetRect.top - startRect.top);
        currentRect.right = startRect.right + position * (targetRect.right - startRect.right);
        currentRect.bottom = startRect.bottom + position * (targetRect.bottom - startRect.bottom);
        // Maps 0..1 to 100..255; position 0.5 gives 77 + 100 = 177.
        rectAlpha = (int) (position * 155) + 100;
        invalidate();
    }
}
