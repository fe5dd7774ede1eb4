package com.bravozo.tca;

import android.webkit.URLUtil;

/**
 * Shows one ebook file: the PDF at the pdf_url extra (a bare file name is taken from the PDF base
 * URL), titled with the title extra.
 */
public class EookBokkPDFActiviity extends PDFViewer {

    @Override
    protected void loadPdf() {
        tbpdfviewer.setTitle(getIntent().getStringExtra("title"));
        String pdf_url = getIntent().getStringExtra("pdf_url");
        showPdf(URLUtil.isNetworkUrl(pdf_url) ? pdf_url : commonClass.getPdfURL() + pdf_url);
    }
}
