package com.bravozo.tca;

import com.bravozo.tca.RetrofitDir.ApiInterfaces;
import com.bravozo.tca.RetrofitDir.Pojo;

import retrofit2.Call;

/**
 * Shows the syllabus PDF that syllabus.php names, as PDFViewer does for notifications.
 */
public class SyllabusActivity extends PDFViewer {

    @Override
    protected void loadPdf() {
        // super sets the "Notification" title and sends the request. The title is replaced right
        // after, before any reply.
        super.loadPdf();
        tbpdfviewer.setTitle("Syllabus");
    }

    @Override
    protected Call<Pojo> pdfRequest(ApiInterfaces apiInterfaces, String mobile_no) {
        // The syllabus reply is read as the same Pojo, so it must also carry pdfName.
        return apiInterfaces.syllabusRetrival(mobile_no);
    }
}
