/*
 * Downloads a PDF and renders it in a PDFView, as a base for other PDF screens. onCreate sets the
 * secure flag, the views and commonClass, then calls loadPdf. The default loadPdf asks pdfRequest
 * which file to show, appends the returned name to commonClass.getPdfURL() and passes the result
 * to showPdf. SyllabusActivity changes only pdfRequest, while EookBokkPDFActiviity replaces
 * loadPdf and calls showPdf itself. showPdf fetches the file through FileLoader and loads the file
 * into pdfViewerpv.
 */
package com.bravozo.tca;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.github.barteksc.pdfviewer.PDFView;
import com.krishna.fileloader.FileLoader;
import com.krishna.fileloader.listener.FileRequestListener;
import com.krishna.fileloader.pojo.FileResponse;
import com.krishna.fileloader.request.FileLoadRequest;
import com.bravozo.tca.CommonClass.CommonClass;
import com.bravozo.tca.RetrofitDir.ApiClient;
import com.bravozo.tca.RetrofitDir.ApiInterfaces;
import com.bravozo.tca.RetrofitDir.Pojo;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the notification PDF. notification.php names the file (pdfName), which is downloaded from
 * the PDF base URL and shown. SyllabusActivity and EookBokkPDFActiviity show theirs the same way.
 */
public class PDFViewer extends AppCompatActivity {

    Toolbar tbpdfviewer;
    PDFView pdfViewerpv;
    CommonClass commonClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdfviewer);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Must be set before loadPdf, because the callback and subclass overrides call getPdfURL
        // on it.
        commonClass = new CommonClass();
        tbpdfviewer = findViewById(R.id.tbpdfviewer);
        pdfViewerpv = findViewById(R.id.pdfViewerpv);
        // Called last, so overrides can rely on the toolbar, the PDF view and commonClass being
        // ready.
        loadPdf();
    }

    /** Asks the site which PDF to show, then shows it. */
    protected void loadPdf() {
        tbpdfviewer.setTitle("Notification");
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        pdfRequest(ApiClient.getApiClient().create(ApiInterfaces.class), sharedPreferences.getString("UserId", "None"))
                .enqueue(new Callback<Pojo>() {
            @Override
            public void onResponse(Call<Pojo> call, Response<Pojo> response) {
                Pojo pojo = response.body();
                // A missing pdfName shows a toast instead of requesting the bare base URL.
                if (pojo != null && pojo.getPdfName() != null) {
                    showPdf(commonClass.getPdfURL() + pojo.getPdfName());
                } else {
                    Toast.makeText(getApplicationContext(), "Oops try again!..", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Pojo> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Oops try again!...", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Subclasses override this to choose which endpoint names the file; the default asks for the
     * notification PDF.
     */
    protected Call<Pojo> pdfRequest(ApiInterfaces apiInterfaces, String mobile_no) {
        return apiInterfaces.pdfRetrival(mobile_no);
    }

    public void showPdf(String path) {
        FileLoader.with(this)
                .load(path)
                .asFile(new FileRequestListener<File>() {
                    @Override
                    public void onLoad(FileLoadRequest request, FileResponse<File> response) {
                        pdfViewerpv.fromFile(response.getBody()).load();
                    }

                    @Override
                    public void onError(FileLoadRequest request, Throwable t) {
                        // The error text includes the throwable's message, which may be null and
                        // then shows as "error null".
                        Toast.makeText(PDFViewer.this, "error " + t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
