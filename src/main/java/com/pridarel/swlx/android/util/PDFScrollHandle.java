/*
 * A page-number badge that the PDF viewer drives as its scroll handle. setupLayout must run first:
 * it stores the PDFView and attaches the badge to that view's right edge. After that, setScroll
 * moves the badge along the view's height and setPageNum changes its text. Visibility is shared
 * state: the first setScroll shows the badge, hideDelayed schedules a hide on the main-thread
 * handler, and destroyLayout cancels that pending hide before detaching.
 */
package com.pridarel.swlx.android.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

/**
 * PDF 右侧的页码标签：滚动时显示并跟随滚动位置，停止 1 秒后隐藏
 */
public class PDFScrollHandle extends RelativeLayout implements ScrollHandle {
    /**
     * Milliseconds between a hideDelayed call and the badge going invisible.
     */
    private static final long HIDE_DELAY = 1000;
    private final TextView textView;
    /**
     * Bound to the main looper, so the scheduled hide changes visibility on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };
    /**
     * Null until setupLayout runs; while it is null, setScroll does not move the badge and
     * destroyLayout does not remove it.
     */
    private PDFView pdfView;

    public PDFScrollHandle(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#99000000"));
        background.setCornerRadius(dp(4));
        setBackground(background);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The badge stays hidden until the first setScroll, so shown() is false right after
        // construction.
        setVisibility(INVISIBLE);
    }

    private int dp(float value) {
        // Truncates to whole pixels; for example, 48dp at density 2.0 gives 96px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public void setupLayout(PDFView pdfView) {
        this.pdfView = pdfView;
        // The box is a fixed 48x32dp. ALIGN_PARENT_RIGHT is the only rule, so the badge starts at
        // the top and setScroll moves it with setY.
        LayoutParams params = new LayoutParams(dp(48), dp(32));
        params.addRule(ALIGN_PARENT_RIGHT);
        params.rightMargin = dp(8);
        pdfView.addView(this, params);
    }

    @Override
    public void destroyLayout() {
        handler.removeCallbacks(hideRunnable);
        if (pdfView != null) {
            pdfView.removeView(this);
        }
    }

    /**
     * @param position 滚动位置 0~1
     */
    @Override
    public void setScroll(float position) {
        // A hidden badge is shown again. A visible one has its pending hide cancelled, so it stays
        // up while scrolling goes on.
        if (!shown()) {
            show();
        } else {
            handler.removeCallbacks(hideRunnable);
        }
        if (pdfView != null) {
            // Maps position 0..1 onto the free track; for example, a 1000px view, a 64px badge and
            // position 0.5 give y = 468. Math.max keeps y at 0 when the view is shorter than the
            // badge.
            setY(position * Math.max(0, pdfView.getHeight() - getHeight()));
        }
    }

    @Override
    public void setPageNum(int pageNum) {
        textView.setText(String.valueOf(pageNum));
    }

    @Override
    public boolean shown() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(INVISIBLE);
    }

    @Override
    public void hideDelayed() {
        // Removing the runnable first means repeated calls restart the one-second countdown
        // instead of queueing several hides.
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, HIDE_DELAY);
    }
}
