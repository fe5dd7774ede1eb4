/*
 * Shows one course-material PDF chosen on an earlier screen and offers logout from the toolbar
 * menu. onCreate reads the unit title, PDF title, PDF file name, id and icon path from the
 * starting Intent, loads the icon with Glide and requests permissions through Dexter. It then
 * shows a progress dialog and runs PdfViewClass, whose onPostExecute calls pdfDataRetrival. That
 * method downloads the file with FileLoader from CommonClass's PDF URL plus the name and renders
 * it in the PDFView, dismissing the dialog on load or error. The logout item asks for confirmation
 * and calls logoutStat, which resets the stored login values and opens LoginActivity when the
 * update status is "Success".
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
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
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

public class CourseMaterialView extends AppCompatActivity {
    PDFView pdfViewcm;
    /**
     * The first four are filled from the starting Intent in onCreate, while user_id comes from the
     * default shared preferences.
     */
    String imgPath,unitTitle,pdfTitle,pdfName,user_id;
    Integer intid;
    /**
     * One dialog serves both the PDF load and the logout request, and each path dismisses it in
     * its own callbacks.
     */
    ProgressDialog progressDialog;
    TextView testnamecm,stxtcm;
    ImageView tnpsccm,backhpcm;
    Toolbar tbpv;
    CommonClass commonClass;
    SharedPreferences sharedPreferences;
    /**
     * Created only inside logoutStat, once the server reports a successful logout.
     */
    SharedPreferences.Editor editor;
    ApiInterfaces apiInterfaces;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_material_view);
        //block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        //common class object
        commonClass=new CommonClass();
        //preference manager
        sharedPreferences= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        //progress dialog
        progressDialog=new ProgressDialog(this);
        //sharedPreference data Retrieving
        user_id=sharedPreferences.getString("UserId","None");

        //object Intent
        Intent intent=getIntent();
        // getStringExtra returns null for any key the starting Intent lacks.
        unitTitle=intent.getStringExtra("unitTitle");
        pdfTitle=intent.getStringExtra("pdfTitle");
        pdfName=intent.getStringExtra("pdfName");
        Log.e("pdfy",pdfName);
        // A missing "IntId" extra yields 0.
        intid=intent.getIntExtra("IntId",0);
        imgPath=intent.getStringExtra("imgPath");

        //pdf view
        pdfViewcm=(PDFView) findViewById(R.id.pdfViewercm);
        //Tool Bar
        tbpv=(Toolbar) findViewById(R.id.tbpv);
        // Makes the toolbar the action bar, so onCreateOptionsMenu fills its menu and
        // onOptionsItemSelected receives its clicks.
        setSupportActionBar(tbpv);
        tbpv.inflateMenu(R.menu.profile_menu);
        //back
        backhpcm=(ImageView) findViewById(R.id.barrcm);
        //Text View
        testnamecm=(TextView) findViewById(R.id.testnamecm);
        //Image View
        tnpsccm=(ImageView) findViewById(R.id.tnpsccm);
        //text view
        stxtcm=(TextView) findViewById(R.id.stxtcm);
        //using glide image
        Glide.with(getApplicationContext()).load(commonClass.getIconURL()+imgPath).apply(new RequestOptions().override(170,170)).into(tnpsccm);

        //storage, location and internet permissions
        CheckingPermission();

        //pdf asyncClass
        progressDialog.setMessage("Loading!...");
        // Dismissed later by the onLoad or onError callback inside pdfDataRetrival.
        progressDialog.show();
        // The task's background step only returns null, so onPostExecute starts pdfDataRetrival on
        // the main thread right after.
        new PdfViewClass().execute();


        backhpcm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back goes explicitly to SubjectUnitViceActivity1 and finishes this screen, so
                // this viewer is not kept on the back stack.
                Intent intent=new Intent(CourseMaterialView.this,SubjectUnitViceActivity1.class);
                startActivity(intent);
                finish();
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key takes the same route as the back image, and the event is still
        // passed to the default handler.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent=new Intent(CourseMaterialView.this,SubjectUnitViceActivity1.class);
            startActivity(intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /*AsyncTask Starts*/
    public class PdfViewClass extends AsyncTask<String,Void, String>{

        @Override
        protected String doInBackground(String... strings) {
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // Runs on the main thread, where pdfDataRetrival may update the text views and start
            // the download.
            pdfDataRetrival(unitTitle,pdfTitle,pdfName);
        }
    }
    /*AsyncTask Ends*/

    /*PDF Retrieval Function*/
    public void pdfDataRetrival(String topicName,String unitName,String unitPath){

        // topicName receives unitTitle and unitName receives pdfTitle from the caller, so the top
        // text shows the unit title and the second shows the PDF title.
        testnamecm.setText(topicName);

        stxtcm.setText(unitName);

        // Plain concatenation with no separator added. Example: a base of B and a name of
        // unit1.pdf give B followed directly by unit1.pdf.
        final String pdf_file_path=commonClass.getPdfURL()+unitPath;
         Log.d("pdf_file_path"," as "+pdf_file_path);
        /*Loading the pdf using the FileLoader library*/
        FileLoader.with(this)
                .load(pdf_file_path)
                .asFile(new FileRequestListener<File>() {
                    @Override
                    public void onLoad(FileLoadRequest request, FileResponse<File> response) {
                        // getBody gives the downloaded local File, which is passed straight to the
                        // PDFView.
                        File loadedPDF=response.getBody();
                        // Opens at page index 0 with vertical swiping, double-tap zoom and
                        // annotation rendering, and no password is supplied.
                        pdfViewcm.fromFile(loadedPDF)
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
                                        // page is the index reported by the library for the page
                                        // that failed to load.
                                        Toast.makeText(CourseMaterialView.this, "error open file " + page, Toast.LENGTH_SHORT).show();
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
                                        // Returning true marks the tap as handled.
                                        return true;
                                    }
                                })
                                .onRender(new OnRenderListener() {
                                    @Override
                                    public void onInitiallyRendered(int nbPages) {

                                    }
                                })
                                .enableAnnotationRendering(true)
                                .load();
                        // The dialog closes once the file has been handed to the viewer.
                        progressDialog.dismiss();
                    }
                    @Override
                    public void onError(FileLoadRequest request, Throwable t) {
                        progressDialog.dismiss();
                        // If the throwable has no message, concatenation prints it as "null".
                        Toast.makeText(CourseMaterialView.this, "error " + t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

    }
    /*PDF Function Ends*/


    private void CheckingPermission()
    {
        // Asks for storage, coarse location and internet permissions in a single request, and a
        // request error only shows a toast.
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.INTERNET).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report)
            {
                report.areAllPermissionsGranted();
                report.isAnyPermissionPermanentlyDenied();
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Continuing the token lets the system prompt appear without an explanation step
                // first.
                token.continuePermissionRequest();

            }
        }).withErrorListener(new PermissionRequestErrorListener() {
            @Override
            public void onError(DexterError error) {
                Toast.makeText(getApplicationContext(), "Some Error! ", Toast.LENGTH_SHORT).show();
            }
        })
                .onSameThread()
                .check();
    }

    /*Menu*/
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the same menu the toolbar was given in onCreate, and returning true shows it.
        getMenuInflater().inflate(R.menu.profile_menu, menu);
        MenuItem ld=menu.findItem(R.id.logoutbt);
        SpannableString sb=new SpannableString("LOGOUT");
        // Colours the whole title, from 0 to its length, with R.color.colorBlue.
        sb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)),0,sb.length(),0);
        ld.setTitle(sb);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the logout item opens the dialog, but every item still reaches the superclass
        // handler.
        if(item.getItemId()==R.id.logoutbt){
            AlertDialog.Builder builder= new AlertDialog.Builder(this);
            builder.setTitle("Logout");
            builder.setIcon(R.drawable.logout);
            // Not cancelable, so only Yes or No closes the dialog. The button labels are HTML text
            // coloured by a font tag.
            builder.setMessage("Do you want to Logout?")
                    .setCancelable(false).setPositiveButton(Html.fromHtml("<font color='#1a237e'>Yes</font>"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //progressDialog
                    progressDialog.setMessage("Loading!..");
                    // Shown before logoutStat so its callbacks can dismiss it whatever the
                    // outcome.
                    progressDialog.show();
                    //logout stat
                    logoutStat();
                }
            }).setNegativeButton(Html.fromHtml("<font color='#1a237e'>No</font>"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });

            AlertDialog alertDialog=builder.create();
            alertDialog.show();
        }
        return super.onOptionsItemSelected(item);
    }

    /*Log out Retrieval function*/
    public void logoutStat(){

        // The service is built anew on each logout. user_id is the stored "UserId", or "None" if
        // it was absent when onCreate ran.
        apiInterfaces= ApiClient.getApiClient().create(ApiInterfaces.class);
        Call<Pojo> call=apiInterfaces.getLogout(user_id);
        call.enqueue(new Callback<Pojo>() {
            @Override
            public void onResponse(Call<Pojo> call, Response<Pojo> response) {
                Pojo getResponse=response.body();
                if(getResponse!=null){
                    // Any status other than "Success", in any letter case, keeps the stored login
                    // and shows a retry toast.
                    if(getResponse.getUpdateStatus().equalsIgnoreCase("Success")){

                        editor=sharedPreferences.edit();
                        // Setting these to "false" and "None" marks the user as logged out, and
                        // "None" is the same default read in onCreate.
                        editor.putString("sharedPreferenceTCA","false");
                        editor.putString("UserName","None");
                        editor.putString("UserId","None");
                        editor.putString("SubjectName","None");
                        // apply updates the in-memory preferences at once and writes to disk in
                        // the background, so LoginActivity already sees the reset values.
                        editor.apply();
                        // The login screen opens only after the stored values are reset, and this
                        // viewer finishes.
                        Intent intent= new Intent(CourseMaterialView.this, LoginActivity.class);
                        startActivity(intent);
                        finish();

                    }else{
                        Toast.makeText(getApplicationContext(),"Please try again",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    // A null body, as from a non-successful HTTP status, leads to this toast
                    // instead.
                    Toast.makeText(getApplicationContext(),"Oops try again!....",Toast.LENGTH_SHORT).show();
                }
                // Placed after both branches, so the dialog closes on success, on a rejected
                // status and on a null body.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<Pojo> call, Throwable t) {
                // A network or conversion failure dismisses the dialog and leaves the user on this
                // screen, still logged in.
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(),"Oops try again!.....",Toast.LENGTH_SHORT).show();
            }
        });

    }



}
