// Stand-in for AndroidPdfViewer's OnTapListener: called on a tap; true means handled.
package com.github.barteksc.pdfviewer.listener;

import android.view.MotionEvent;

public interface OnTapListener {
    boolean onTap(MotionEvent e);
}
