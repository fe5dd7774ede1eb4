/*
 * Shows one daily-bites PDF, whose title, file name and icon path arrive as intent extras.
 * onCreate binds the views, loads the icon, asks for runtime permissions and shows the progress
 * dialog. It then runs PdfViewClass, whose empty background step leads to pdfDataRetrival on the
 * main thread. That method downloads the file with FileLoader from the common PDF base URL plus
 * the name, and hands it to the PDFView. A logout menu item asks for confirmation, tells the
 * server, resets the stored login keys and opens LoginActivity. progressDialog is shared by the
 * PDF load and the logout call.
 */
package com.bravozo.tca;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.krishna.fileloader.FileLoader;
import com.krishna.fileloader.listener.FileRequestListener;
import com.krishna.fileloader.pojo.FileResponse;
import com.krishna.fileloader.request.FileLoadRequest;
import com.bravozo.tca.CommonClass.CommonClass;
import com.bravozo.tca.RetrofitDir.ApiClient;
import com.bravozo.tca.RetrofitDir.ApiInterfaces;
import com.bravozo.tca.RetrofitDir.Pojo;

import java.io.File;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DailyBytesView extends AppCompatActivity {

    ProgressDialog progressDialog;
    ImageView tnpscdbv,barrdbv;
    Toolbar tbdbv;
    TextView testnamedbv,stxtdbv;
    PDFView pdfViewerdbv;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    String user_id;
    ApiInterfaces apiInterfaces;
    CommonClass commonClass;
    RelativeLayout heardbv;
    /**
     * Filled from the intent extras in onCreate; pdfTitle and pdfName are later passed into
     * pdfDataRetrival.
     */
    String pdfTitle,pdfName,imageValue;
    /**
     * Read from the "IntId" extra, and 0 when that extra is absent.
     */
    Integer intid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daily_material_view);

        // Blocks screenshots and display on non-secure screens while the PDF is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        commonClass = new CommonClass();
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        progressDialog = new ProgressDialog(this);
        // "None" is the fallback when no login is stored; logoutStat sends this value.
        user_id=sharedPreferences.getString("UserId", "None");

        Intent intent = getIntent();
        // The "pdfTitle" extra is shown as the heading, and the "pdfName" extra is the file name
        // appended to the download URL.
        pdfTitle = intent.getStringExtra("pdfTitle");
        pdfName=intent.getStringExtra("pdfName");
        Log.e("pdfy",pdfName);
        intid=intent.getIntExtra("IntId",0);
        // Appended to the icon base URL, so a missing extra gives a URL ending in "null".
        imageValue=intent.getStringExtra("imageValue");

        tbdbv=(Toolbar)findViewById(R.id.tbdbv);
        barrdbv = (ImageView)findViewById(R.id.barrdbv);

        tnpscdbv = (ImageView)findViewById(R.id.tnpscdbv);
        heardbv = (RelativeLayout)findViewById(R.id.heardbv);
        testnamedbv = (TextView)findViewById(R.id.testnamedbv);
        stxtdbv = (TextView)findViewById(R.id.stxtdbv);

        pdfViewerdbv = (PDFView)findViewById(R.id.pdfViewerdbv);

        // Needed so the options menu below appears on this toolbar.
        setSupportActionBar(tbdbv);

        tbdbv.inflateMenu(R.menu.profile_menu);

        // The application context ties the Glide request to the app, not to this activity's
        // lifecycle.
        Glide.with(getApplicationContext()).load(commonClass.getIconURL() + imageValue).apply(new RequestOptions().override(170, 170)).into(tnpscdbv);

        // The permission check runs by itself; the PDF load below does not wait for its result.
        CheckingPermission();

        progressDialog.setMessage("Loading!...");
        // Dismissed by pdfDataRetrival's onLoad or onError.
        progressDialog.show();
        new PdfViewClass().execute();

        barrdbv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back image only closes this activity.
                finish();
            }
        });
    }

    /**
     * doInBackground does nothing, so the task only defers pdfDataRetrival to onPostExecute, which
     * runs on the main thread where the views may be touched.
     */
    public class PdfViewClass extends AsyncTask<String,Void,String>{

        @Override
        protected void onPostExecute(String s) {
            pdfDataRetrival(pdfTitle,pdfName);
        }

        @Override
        protected String doInBackground(String... strings) {
            // The null result is ignored by onPostExecute.
            return null;
        }
    }

    /**
     * heading is shown as the title and fileName is the file under the PDF base URL. The progress
     * dialog is dismissed on both load and error.
     */
    public void pdfDataRetrival(String heading,String fileName)
    {
        testnamedbv.setText(heading);
        // The file name is appended as-is; for a base ending in "/" and a name of "notes.pdf", the
        // path is the base followed by "notes.pdf".
        final String path = commonClass.getPdfURL()+fileName;

        FileLoader.with(this)
                .load(path)
                .asFile(new FileRequestListener<File>() {
                    @Override
                    public void onLoad(FileLoadRequest request, FileResponse<File> response) {
                        File pdfFile = response.getBody();
                        // Opens the file without a password at page 0, with vertical swiping,
                        // double-tap zoom and annotation rendering; the draw, page-change and
                        // render listeners are empty.
                        pdfViewerdbv.fromFile(pdfFile)
                                .password(null)
                                .defaultPage(0)
                                .enableSwipe(true)
                                .swipeHorizontal(false)
                                .enableDoubletap(true)
                                .onDraw(new OnDrawListener() {
                                    @Override
                                    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {

                                    }
                                })
                                .onDrawAll(new OnDrawListener() {
                                    @Override
                                    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {

                                    }
                                })
                                .onPageError(new OnPageErrorListener() {
                                    @Override
                                    public void onPageError(int page, Throwable t) {
                                        // Reports the index of the page that failed but keeps the
                                        // rest of the document.
                                        Toast.makeText(DailyBytesView.this, "error open file " + page, Toast.LENGTH_SHORT).show();
                                    }
                                })
                                .onPageChange(new OnPageChangeListener() {
                                    @Override
                                    public void onPageChanged(int page, int pageCount) {

                                    }
                                })
                                .onTap(new OnTapListener() {
                                    @Override
                                    public boolean onTap(MotionEvent e) {
                                        // Returning true marks each tap as handled by this
                                        // listener.
                                        return true;
                                    }
                                })
                                .onRender(new OnRenderListener() {
                                    @Override
                                    public void onInitiallyRendered(int pageCount) {

                                    }
                                })
                                .enableAnnotationRendering(true)
                                .load();

                        // Dismissed right after load is called, without waiting for
                        // onInitiallyRendered.
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onError(FileLoadRequest request, Throwable t) {
                        progressDialog.dismiss();
                        // Shows the loader's error message, so the text depends on the failure.
                        Toast.makeText(DailyBytesView.this, "error " + t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Checking android run time permission
     */
    private void CheckingPermission() {
        // Requests storage, coarse location and internet permissions together; both result
        // branches are empty, so the outcome does not change the screen.
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.INTERNET)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                        }
                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied()) {
                        }
                    }
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        // Continues the request without showing any rationale of its own.
                        permissionToken.continuePermissionRequest();
                    }
                }).
                withErrorListener(new PermissionRequestErrorListener() {
                    @Override
                    public void onError(DexterError error) {
                        Toast.makeText(getApplicationContext(), "Some Error! ", Toast.LENGTH_SHORT).show();
                    }
                })
                .onSameThread()
                .check();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflates the same menu the toolbar received in onCreate and recolours the logout title
        // blue.
        getMenuInflater().inflate(R.menu.profile_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.logoutbt);
        SpannableString spannableString = new SpannableString("LOGOUT");
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)), 0, spannableString.length(), 0);
        menuItem.setTitle(spannableString);
        // Returning true makes the menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if(id==R.id.logoutbt)
        {
            // Not cancellable, so the dialog closes only through Yes or No.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Logout");
            builder.setIcon(R.drawable.logout);
            builder.setMessage("Do you want to Logout?")
                    .setCancelable(false)
                    .setPositiveButton(Html.fromHtml("<font color='#1a237e'>Yes</font>"), new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int which) {
                            progressDialog.setMessage("Loading!..");
                            progressDialog.show();
                            // The dialog shown here is dismissed by logoutStat's callbacks.
                            logoutStat();
                        }
                    })
                    .setNegativeButton(Html.fromHtml("<font color='#1a237e'>No</font>"), new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            dialog.cancel();
                        }
                    });
            final AlertDialog alert = builder.create();
            alert.show();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Works like the fragment's logout, but it uses this activity directly for toasts and
     * navigation.
     */
    public void logoutStat()
    {
        apiInterfaces = ApiClient.getApiClient().create(ApiInterfaces.class);
        Call<Pojo> call = apiInterfaces.getLogout(user_id);
        call.enqueue(new Callback<Pojo>() {
            @Override
            public void onResponse(Call<Pojo> call, Response<Pojo> response) {
                Pojo logoutResponse = response.body();
                if(logoutResponse!=null) {
                    if (logoutResponse.getUpdateStatus().equalsIgnoreCase("Success")) {
                        // Resets the login keys to the "None" defaults that onCreate reads, and
                        // the flag to the string "false".
                        editor = sharedPreferences.edit();
                        editor.putString("sharedPreferenceTCA", "false");
                        editor.putString("UserName", "None");
                        editor.putString("UserId", "None");
                        editor.putString("SubjectName", "None");
                        editor.apply();
                        Intent intent = new Intent(DailyBytesView.this, LoginActivity.class);
                        startActivity(intent);
                        // Finishing removes the viewer, so Back from the login screen does not
                        // return to it.
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Toast.makeText(getApplicationContext(),"Oops try again!....",Toast.LENGTH_SHORT).show();
                }
                // Runs on success, on an unsuccessful status and on a null body.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<Pojo> call, Throwable t) {
                // Dismissed before the toast so the dialog does not stay after a network failure.
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(),"Oops try again!.....",Toast.LENGTH_SHORT).show();
            }
        });
    }
}
