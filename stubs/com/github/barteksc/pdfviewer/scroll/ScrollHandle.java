// Stand-in for AndroidPdfViewer (com.github.barteksc, not served by Maven Central): only the members this project calls.
package com.github.barteksc.pdfviewer.scroll;

import com.github.barteksc.pdfviewer.PDFView;

/**
 * Scroll indicator attached to a PDFView: set up after loading, told the scroll position and page
 * while the document moves, removed when the view is recycled.
 */
public interface ScrollHandle {

    /**
     * @param position 0 at the start of the document, 1 at its end
     */
    void setScroll(float position);

    void setupLayout(PDFView pdfView);

    void destroyLayout();

    /**
     * @param pageNum 1-based page number
     */
    void setPageNum(int pageNum);

    boolean shown();

    void show();

    void hide();

    void hideDelayed();
}
