// Stand-in for AndroidPdfViewer's PDFView (com.github.barteksc, not served by Maven Central): only the members this project calls.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows a PDF given as bytes in place of the renderer (the platform PdfRenderer does not run on this
 * host): the document is read for its %PDF header and its page tree's page count, and each page is
 * drawn as a plain page in a scrolling column (or row with swipeHorizontal).
 */
public class PDFView extends RelativeLayout {
    private static final String TAG = "PDFView";
    private static final float ZOOM = 2f;
    private static final int PAGE_GAP = 8;

    private FrameLayout scrollView;
    private LinearLayout pagesLayout;
    private ScrollHandle scrollHandle;
    private int pageCount;
    private int currentPage;
    private boolean swipeVertical = true;
    private boolean zoomed = false;

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromBytes(byte[] bytes) {
        return new Configurator(bytes);
    }

    @Override
    protected void onDetachedFromWindow() {
        recycle();
        super.onDetachedFromWindow();
    }

    /**
     * Removes the pages and the scroll handle.
     */
    private void recycle() {
        if (scrollHandle != null) {
            scrollHandle.hide();
            scrollHandle.destroyLayout();
            scrollHandle = null;
        }
        if (scrollView != null) {
            removeView(scrollView);
            scrollView = null;
            pagesLayout = null;
        }
        pageCount = 0;
        currentPage = 0;
    }

    private void onScrolled() {
        if (scrollHandle == null || pagesLayout == null || pageCount == 0) {
            return;
        }
        float position;
        if (swipeVertical) {
            int range = pagesLayout.getHeight() - scrollView.getHeight();
            position = range > 0 ? (float) scrollView.getScrollY() / range : 0f;
        } else {
            int range = pagesLayout.getWidth() - scrollView.getWidth();
            position = range > 0 ? (float) scrollView.getScrollX() / range : 0f;
        }
        // The page whose area holds the middle of the visible part.
        int middle = swipeVertical ? scrollView.getScrollY() + scrollView.getHeight() / 2
                : scrollView.getScrollX() + scrollView.getWidth() / 2;
        for (int i = 0; i < pagesLayout.getChildCount(); i++) {
            View page = pagesLayout.getChildAt(i);
            int start = swipeVertical ? page.getTop() : page.getLeft();
            int end = swipeVertical ? page.getBottom() : page.getRight();
            if (middle >= start && middle < end) {
                currentPage = i;
                break;
            }
        }
        scrollHandle.setScroll(position);
        scrollHandle.setPageNum(currentPage + 1);
        if (!scrollHandle.shown()) {
            scrollHandle.show();
        }
        scrollHandle.hideDelayed();
    }

    public class Configurator {
        private final byte[] bytes;
        private boolean enableSwipe = true;
        private boolean swipeHorizontal = false;
        private boolean enableDoubletap = true;
        private int defaultPage = 0;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnErrorListener onErrorListener;
        private ScrollHandle handle;

        private Configurator(byte[] bytes) {
            this.bytes = bytes;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            this.enableDoubletap = enableDoubletap;
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        public Configurator onError(OnErrorListener onErrorListener) {
            this.onErrorListener = onErrorListener;
            return this;
        }

        /**
         * Plain pages carry no annotations, so this has no effect.
         */
        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        /**
         * Page contents are not decoded, so no password is needed to read the page tree.
         */
        public Configurator password(String password) {
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            this.handle = scrollHandle;
            return this;
        }

        /**
         * The argument is ignored here; in the library it turns antialiasing of the rendered pages
         * on or off.
         */
        public Configurator enableAntialiasing(boolean antialiasing) {
            return this;
        }

        /**
         * The library decodes the document on a background task and reports success or error
         * later. This stub loads on the calling thread, so onLoad or onError has already run when
         * load() returns.
         */
        public void load() {
            recycle();
            swipeVertical = !swipeHorizontal;
            try {
                render();
            } catch (Throwable t) {
                recycle();
                if (onErrorListener != null) {
                    onErrorListener.onError(t);
                } else {
                    Log.e(TAG, "load pdf failed", t);
                }
                return;
            }
            if (handle != null) {
                scrollHandle = handle;
                scrollHandle.setupLayout(PDFView.this);
                scrollHandle.setPageNum(currentPage + 1);
            }
            if (onLoadCompleteListener != null) {
                onLoadCompleteListener.loadComplete(pageCount);
            }
        }

        private void render() throws IOException {
            String text = new String(bytes == null ? new byte[0] : bytes, StandardCharsets.ISO_8859_1);
            if (!text.startsWith("%PDF-")) {
                throw new IOException("not a PDF document");
            }
            // The page tree's root is the Pages node with the largest Count.
            pageCount = -1;
            Matcher pages = Pattern.compile("/Type\\s*/Pages\\b").matcher(text);
            while (pages.find()) {
                int end = text.indexOf("endobj", pages.end());
                Matcher count = Pattern.compile("/Count\\s+(\\d+)").matcher(
                        text.substring(Math.max(0, text.lastIndexOf(" obj", pages.start())), end < 0 ? text.length() : end));
                pageCount = count.find() ? Math.max(pageCount, Integer.parseInt(count.group(1))) : pageCount;
            }
            if (pageCount < 0) {
                throw new IOException("no page tree in the document");
            }
            // Each page is drawn as a plain white page of the first MediaBox's proportions (US Letter without one).
            Matcher box = Pattern.compile("/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)").matcher(text);
            // Every page takes the size of the first MediaBox found, whereas the library sizes
            // each page from that page's own dimensions.
            float ratio = box.find() ? (Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2)))
                    / Math.max(1f, Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1))) : 792f / 612f;
            int pageWidth = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
            int pageHeight = Math.max(1, Math.round(pageWidth * ratio));
            pagesLayout = new LinearLayout(getContext());
            pagesLayout.setOrientation(swipeVertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
            pagesLayout.setBackgroundColor(Color.LTGRAY);
            for (int i = 0; i < pageCount; i++) {
                View page = new View(getContext());
                page.setBackgroundColor(Color.WHITE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pageWidth, pageHeight);
                params.setMargins(0, 0, swipeVertical ? 0 : PAGE_GAP, swipeVertical ? PAGE_GAP : 0);
                pagesLayout.addView(page, params);
            }
            if (swipeVertical) {
                scrollView = new android.widget.ScrollView(getContext());
                ((android.widget.ScrollView) scrollView).setFillViewport(true);
            } else {
                scrollView = new HorizontalScrollView(getContext());
                ((HorizontalScrollView) scrollView).setFillViewport(true);
            }
            scrollView.addView(pagesLayout, new FrameLayout.LayoutParams(
                    swipeVertical ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                    swipeVertical ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT));
            scrollView.setOnScrollChangeListener(new OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    onScrolled();
                }
            });
            // Only double taps are detected, so there is no pinch zoom here, unlike the library.
            final GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    // A double tap only toggles a scale on the page column here; the library
                    // instead steps through its middle and maximum zoom levels and then back to
                    // the fitted size.
                    if (!enableDoubletap || pagesLayout == null) {
                        return false;
                    }
                    // Toggles between the fitted size and a two-fold zoom around the tap.
                    zoomed = !zoomed;
                    pagesLayout.setPivotX(e.getX() + scrollView.getScrollX());
                    pagesLayout.setPivotY(e.getY() + scrollView.getScrollY());
                    pagesLayout.setScaleX(zoomed ? ZOOM : 1f);
                    pagesLayout.setScaleY(zoomed ? ZOOM : 1f);
                    return true;
                }
            });
            scrollView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    boolean handled = gestureDetector.onTouchEvent(event);
                    // Without swipe the touch is consumed here, so the pages do not scroll.
                    return handled || !enableSwipe;
                }
            });
            zoomed = false;
            addView(scrollView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            currentPage = Math.max(0, Math.min(defaultPage, pageCount - 1));
            if (currentPage > 0) {
                final int page = currentPage;
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (pagesLayout == null || page >= pagesLayout.getChildCount()) {
                            return;
                        }
                        View child = pagesLayout.getChildAt(page);
                        scrollView.scrollTo(swipeVertical ? 0 : child.getLeft(), swipeVertical ? child.getTop() : 0);
                    }
                });
            }
        }
    }
}
