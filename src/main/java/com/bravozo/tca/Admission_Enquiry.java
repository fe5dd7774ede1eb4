/*
 * Collects an admission enquiry (name, mail id, mobile number, course and message) and posts it to
 * a server. onCreate wires the course spinner, the back image and the submit button. The spinner
 * listener keeps selectedCourse current, and the submit handler reads that field together with the
 * four text boxes. Only when every value is present, the mail id matches Patterns.EMAIL_ADDRESS
 * and the mobile matches Patterns.PHONE does it show the progress dialog and call
 * dataAdmissionEnquiry, whose Retrofit callback dismisses that dialog. The back image, the
 * hardware back key and a successful send each start WelcomePage and finish this screen.
 */
package com.bravozo.tca;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bravozo.tca.RetrofitDir.ApiClient;
import com.bravozo.tca.RetrofitDir.ApiInterfaces;
import com.bravozo.tca.RetrofitDir.Pojo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Admission_Enquiry extends AppCompatActivity {

    EditText unae,eidae,mnae,msgae;
    Button aesubmit;
    ArrayAdapter<CharSequence> arrayAdapter;
    Spinner spae;
    LinearLayout llae;
    /**
     * Written only by the spinner listener. It stays null until the spinner reports a selection,
     * or again after onNothingSelected, and the submit check treats null as missing.
     */
    String selectedCourse;
    /**
     * One dialog shared by the submit handler, which shows it, and both Retrofit callbacks, which
     * dismiss it.
     */
    ProgressDialog progressDialog;
    Toolbar tbadmisenq;
    ImageView backbuttonadmissenq;
    /**
     * Assigned anew each time dataAdmissionEnquiry runs.
     */
    ApiInterfaces apiInterfaces;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findViewById calls below, which return null without an inflated
        // layout.
        setContentView(R.layout.activity_admission__enquiry);
        //block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        //progress dialog
        progressDialog=new ProgressDialog(this);

        //Spinner
        spae=(Spinner) findViewById(R.id.spae);
        //Adapter Class
        arrayAdapter=ArrayAdapter.createFromResource(this,R.array.courses,R.layout.spinner_item);
        // Collapsed spinner rows use R.layout.spinner_item, while the opened list uses the
        // platform's simple dropdown row.
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spae.setAdapter(arrayAdapter);

        //button
        aesubmit=(Button) findViewById(R.id.aesubmit);

        //linear layout
        llae=(LinearLayout) findViewById(R.id.llae);

        //tool bar
        tbadmisenq=(Toolbar) findViewById(R.id.tbadmisenq);

        //back image button
        backbuttonadmissenq=(ImageView) findViewById(R.id.backbuttonadmissenq);

        //id edit text declaration
        unae=(EditText) findViewById(R.id.unae);
        eidae=(EditText) findViewById(R.id.eidae);
        mnae=(EditText) findViewById(R.id.mnae);
        msgae=(EditText) findViewById(R.id.msgae);

        //Back Button
        backbuttonadmissenq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts WelcomePage explicitly and finishes, so this screen is not kept on the
                // back stack.
                Intent intent=new Intent(Admission_Enquiry.this,WelcomePage.class);
                startActivity(intent);
                finish();
            }
        });

        //spinner
        spae.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the text of the chosen R.array.courses entry, which is what gets sent as
                // the course.
                selectedCourse=parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                selectedCourse=null;
            }
        });

        //submit button
        aesubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String unstr=unae.getText().toString();
                String eidstr=eidae.getText().toString();
                String mn=mnae.getText().toString();
                String msg=msgae.getText().toString();

                // Each value must be non-empty and not the literal text "null". TextUtils.isEmpty
                // also returns true for null, so a null selectedCourse fails here. Example: a name
                // typed as "null" shows the missing-fields toast.
                if(!TextUtils.equals(unstr,"null") && !TextUtils.isEmpty(unstr) && !TextUtils.equals(eidstr,"null") && !TextUtils.isEmpty(eidstr)
                        && !TextUtils.equals(mn,"null") && !TextUtils.isEmpty(mn) && !TextUtils.equals(msg,"null") && !TextUtils.isEmpty(msg)
                        && !TextUtils.equals(selectedCourse,"null") && !TextUtils.isEmpty(selectedCourse)){

                    // The mail check runs before the mobile check, so with both invalid only the
                    // mail message appears.
                    if(Patterns.EMAIL_ADDRESS.matcher(eidstr).matches()){

                        if(Patterns.PHONE.matcher(mn).matches()){
                            //progressAlert
                            progressDialog.setMessage("Loading!..");
                            // Shown before the request so that whichever callback runs has an open
                            // dialog to dismiss.
                            progressDialog.show();

                            /*Mail Sending Functions*/
                            dataAdmissionEnquiry(unstr,eidstr,mn,msg,selectedCourse);
                        }else{
                            Toast.makeText(getApplicationContext(),"Please provide a valid mobile number",Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(getApplicationContext(),"Please provide a valid mail id",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(getApplicationContext(),"Please give requested fields",Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any back key press opens WelcomePage and finishes this screen, and the event is still
        // passed on to the default handler.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent=new Intent(Admission_Enquiry.this,WelcomePage.class);
            startActivity(intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /*Public function for admission enquiry data send*/
    public void dataAdmissionEnquiry(String Name,String Email,String Mobile,String Message,String Course){

        // Course is passed fourth and Message fifth, unlike this method's own parameter order.
        apiInterfaces= ApiClient.getApiClient().create(ApiInterfaces.class);
        Call<Pojo> call=apiInterfaces.admissionEnquiry(Name,Email,Mobile,Course,Message);
        // enqueue sends the request asynchronously. Retrofit on Android delivers both callbacks on
        // the main thread, so views and the dialog are touched directly.
        call.enqueue(new Callback<Pojo>() {
            @Override
            public void onResponse(Call<Pojo> call, Response<Pojo> response) {
                // body() is null for a non-successful HTTP status or an empty body, and that case
                // takes the outer else.
                Pojo getResponse=response.body();
                if(getResponse!=null){
                    // Only a "Success" mail response, in any letter case, clears the form and
                    // leaves the screen; a missing mail response takes the last retry branch.
                    if("Success".equalsIgnoreCase(getResponse.getMailResponse())){
                        unae.getText().clear();
                        eidae.getText().clear();
                        mnae.getText().clear();
                        msgae.getText().clear();
                        // Position 0 is the first entry of R.array.courses, which also fires
                        // onItemSelected and resets selectedCourse.
                        spae.setSelection(0);
                        msgae.clearFocus();
                        llae.setFocusable(true);
                        llae.setFocusableInTouchMode(true);
                        Toast.makeText(getApplicationContext(),"Mail sent successfully",Toast.LENGTH_SHORT).show();
                        Intent intent=new Intent(Admission_Enquiry.this,WelcomePage.class);
                        startActivity(intent);
                        finish();
                    }else if("Failure".equalsIgnoreCase(getResponse.getMailResponse())){
                        // The retry toasts differ only in trailing dots, which shows the branch
                        // that ran. There is no dot for "Failure", one for any other mail
                        // response, two for a null body and three for onFailure.
                        Toast.makeText(getApplicationContext(),"Oops try again!",Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(getApplicationContext(),"Oops try again!.",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(getApplicationContext(),"Oops try again!..",Toast.LENGTH_SHORT).show();
                }
                // Dismissed after the branches, so it runs on every path, including after
                // finish().
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<Pojo> call, Throwable t) {
                // Runs on a network error or when the response cannot be converted. The dialog is
                // dismissed and the form keeps its contents.
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(),"Oops try again!...",Toast.LENGTH_SHORT).show();
            }
        });

    }



}
