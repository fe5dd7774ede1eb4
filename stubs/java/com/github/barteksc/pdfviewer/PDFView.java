// Stand-in for the AndroidPdfViewer library's PDFView: a plain view, not a renderer. load() checks
// the file is a PDF, counts its pages and draws a white page with the file name; otherwise it
// reports a page error.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?!s)");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private File file;
    private int pageCount, page;
    private Configurator config;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public int getPageCount() {
        return pageCount;
    }

    /** The file last loaded successfully, or null. */
    public File getLoadedFile() {
        return file;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (file == null) return;
        canvas.drawColor(Color.LTGRAY);
        paint.setColor(Color.WHITE);
        canvas.drawRect(16, 16, getWidth() - 16, getHeight() - 16, paint);
        paint.setColor(Color.BLACK);
        canvas.drawText(file.getName(), 32, 32 + paint.getTextSize(), paint);
        canvas.drawText("Page " + (page + 1) + " / " + pageCount, 32, 32 + 2.5f * paint.getTextSize(), paint);
        // Each draw listener is called once per draw with the view's size, not once per page with
        // that page's size as in the library.
        if (config.onDraw != null) config.onDraw.onLayerDrawn(canvas, getWidth(), getHeight(), page);
        if (config.onDrawAll != null) config.onDrawAll.onLayerDrawn(canvas, getWidth(), getHeight(), page);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_UP && config != null && config.onTap != null) {
            return config.onTap.onTap(e);
        }
        return e.getAction() == MotionEvent.ACTION_DOWN || super.onTouchEvent(e);
    }

    public class Configurator {
        private final File source;
        private int defaultPage;
        private OnDrawListener onDraw, onDrawAll;
        private OnPageErrorListener onPageError;
        private OnPageChangeListener onPageChange;
        private OnTapListener onTap;
        private OnRenderListener onRender;

        Configurator(File source) {
            this.source = source;
        }

        /**
         * The password is ignored here, while the library uses it to open an encrypted document.
         */
        public Configurator password(String password) { return this; }

        public Configurator defaultPage(int page) { defaultPage = page; return this; }

        public Configurator enableSwipe(boolean enable) { return this; }

        public Configurator swipeHorizontal(boolean horizontal) { return this; }

        public Configurator enableDoubletap(boolean enable) { return this; }

        public Configurator onDraw(OnDrawListener l) { onDraw = l; return this; }

        public Configurator onDrawAll(OnDrawListener l) { onDrawAll = l; return this; }

        public Configurator onPageError(OnPageErrorListener l) { onPageError = l; return this; }

        public Configurator onPageChange(OnPageChangeListener l) { onPageChange = l; return this; }

        public Configurator onTap(OnTapListener l) { onTap = l; return this; }

        public Configurator onRender(OnRenderListener l) { onRender = l; return this; }

        public Configurator enableAnnotationRendering(boolean enable) { return this; }

        /**
         * This load runs on the calling thread and fires its listeners before returning, while the
         * library decodes in the background; pages are counted by matching "/Type /Page" in the
         * raw bytes, not by rendering.
         */
        public void load() {
            config = this;
            file = null;
            pageCount = 0;
            try {
                String text = new String(Files.readAllBytes(source.toPath()), StandardCharsets.ISO_8859_1);
                if (!text.startsWith("%PDF")) throw new IOException("Not a PDF file: " + source.getName());
                int count = 0;
                for (Matcher m = PAGE.matcher(text); m.find(); ) count++;
                file = source;
                pageCount = Math.max(1, count);
                page = Math.max(0, Math.min(defaultPage, pageCount - 1));
            } catch (Exception e) {
                invalidate();
                // Here a load failure goes to the page-error listener as page 0, while the library
                // reports document load failures through its separate error listener.
                if (onPageError != null) onPageError.onPageError(0, e);
                return;
            }
            invalidate();
            if (onRender != null) onRender.onInitiallyRendered(pageCount);
            if (onPageChange != null) onPageChange.onPageChanged(page, pageCount);
        }
    }
}
