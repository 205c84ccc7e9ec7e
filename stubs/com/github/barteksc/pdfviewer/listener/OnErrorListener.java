// Stand-in for AndroidPdfViewer (com.github.barteksc, not served by Maven Central): only the members this project calls.
package com.github.barteksc.pdfviewer.listener;

/**
 * Called when the document cannot be opened or rendered.
 */
public interface OnErrorListener {

    void onError(Throwable t);
}
