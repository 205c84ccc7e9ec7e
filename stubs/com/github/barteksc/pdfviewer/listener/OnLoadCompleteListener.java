// Stand-in for AndroidPdfViewer (com.github.barteksc, not served by Maven Central): only the members this project calls.
package com.github.barteksc.pdfviewer.listener;

/**
 * Called once the document is rendered, with its page count.
 */
public interface OnLoadCompleteListener {

    void loadComplete(int nbPages);
}
