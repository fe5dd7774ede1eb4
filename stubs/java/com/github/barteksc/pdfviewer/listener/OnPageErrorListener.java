// Stand-in for AndroidPdfViewer's OnPageErrorListener: called when a document cannot be shown.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageErrorListener {
    void onPageError(int page, Throwable t);
}
