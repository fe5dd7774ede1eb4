// Stand-in for AndroidPdfViewer's OnRenderListener: called once a document is first shown.
package com.github.barteksc.pdfviewer.listener;

public interface OnRenderListener {
    void onInitiallyRendered(int pageCount);
}
