// Stand-in for AndroidPdfViewer's PDFView (com.github.barteksc, not served by Maven Central): only the members this project calls.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.graphics.drawable.BitmapDrawable;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows a PDF given as bytes: every page is rendered with android.graphics.pdf.PdfRenderer into an
 * image, and the pages are laid out in a scrolling column (or row with swipeHorizontal).
 */
public class PDFView extends RelativeLayout {
    private static final String TAG = "PDFView";
    private static final float ZOOM = 2f;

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
        private boolean annotationRendering = false;
        private String password;
        private ScrollHandle handle;
        private boolean antialiasing = true;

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
         * With annotations the page is rendered for print, which also draws form and comment
         * annotations.
         */
        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            this.annotationRendering = annotationRendering;
            return this;
        }

        /**
         * PdfRenderer opens no encrypted documents; such a document reports an error.
         */
        public Configurator password(String password) {
            this.password = password;
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            this.handle = scrollHandle;
            return this;
        }

        public Configurator enableAntialiasing(boolean antialiasing) {
            this.antialiasing = antialiasing;
            return this;
        }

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
            if (bytes == null || bytes.length == 0) {
                throw new IOException("no pdf data");
            }
            File file = File.createTempFile("pdfview", ".pdf", getContext().getCacheDir());
            try {
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(bytes);
                }
                int pageWidth = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
                pagesLayout = new LinearLayout(getContext());
                pagesLayout.setOrientation(swipeVertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
                try (ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                     PdfRenderer renderer = new PdfRenderer(descriptor)) {
                    pageCount = renderer.getPageCount();
                    for (int i = 0; i < pageCount; i++) {
                        try (PdfRenderer.Page page = renderer.openPage(i)) {
                            int pageHeight = Math.max(1, pageWidth * page.getHeight() / Math.max(1, page.getWidth()));
                            Bitmap bitmap = Bitmap.createBitmap(pageWidth, pageHeight, Bitmap.Config.ARGB_8888);
                            bitmap.eraseColor(Color.WHITE);
                            page.render(bitmap, null, null, annotationRendering
                                    ? PdfRenderer.Page.RENDER_MODE_FOR_PRINT : PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                            BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
                            drawable.setAntiAlias(antialiasing);
                            drawable.setFilterBitmap(antialiasing);
                            ImageView imageView = new ImageView(getContext());
                            imageView.setImageDrawable(drawable);
                            pagesLayout.addView(imageView, new LinearLayout.LayoutParams(pageWidth, pageHeight));
                        }
                    }
                }
            } finally {
                file.delete();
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
            final GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent e) {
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
