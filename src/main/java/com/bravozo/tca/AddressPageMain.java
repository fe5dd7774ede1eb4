/*
 * Collects a billing address before a course purchase and sends it, with the purchase amounts
 * passed in from the previous screen, to the server. If the server replies "Success", it opens
 * PayStart with the returned order ID and every figure. onCreate reads the user's details from
 * default SharedPreferences and the amounts from the launching Intent into fields, prefills any
 * address saved by an earlier successful submission, and wires the pay and back buttons. The pay
 * button checks the inputs, shows the shared progress dialog and calls getUserAddress, whose
 * callbacks dismiss it. A logout menu item asks for confirmation, then logoutStat resets the
 * stored login keys and returns to LoginActivity.
 */
package com.bravozo.tca;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bravozo.tca.CommonClass.CommonClass;
import com.bravozo.tca.RetrofitDir.ApiClient;
import com.bravozo.tca.RetrofitDir.ApiInterfaces;
import com.bravozo.tca.RetrofitDir.Pojo;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddressPageMain extends AppCompatActivity {

    Toolbar tbap;
    ImageView backbuttonap,tnpscap;
    RelativeLayout pageHeadap;
    TextView testnameap;

    /**
     * Address form inputs, bound in onCreate and read only when the pay button is clicked.
     */
    EditText ymailidap,ynameap,ynumberap,yaddap,ycityap,ystateap,ycountryap,ypincodeap;
    Button fpaybutap;
    /**
     * Purchase amounts copied from the launching Intent in onCreate, each 0 when its extra is
     * absent. They go to the server as strings and on to PayStart as ints, except cgst and sgst,
     * which PayStart receives as strings.
     */
    int cma=0,
            va=0,
            dma=0,
            pta=0,
            fa=0,eb=0,
            comm_exam=0,comm_video=0,
            cgst=0,sgst=0;

    /**
     * Holds "None" until a successful address submission replaces it with the server's order ID,
     * which is then forwarded to PayStart as ORDERid.
     */
    String order_id="None";
    String forderid="None";
    String ftid="None";
    String ftime="None";

    /**
     * Set from the "ptitle" and "pimage" extras; pimga is the icon file name appended to the image
     * base URL and forwarded to PayStart as imgPAth.
     */
    String pageTitle,pimga;

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * uname, umail and user_id_ come from default preferences with "None" as the fallback; famount
     * is built only on success, and offer is the string form of the offer_amount extra.
     */
    String uname,umail,user_id_,famount,subject_name,offer;
    Map<String,Integer> map;

    /**
     * Shared by the payment submission and logout; it is shown before each request and dismissed
     * in every callback path of that request.
     */
    ProgressDialog progressDialog;
    ApiInterfaces apiInterfaces_;
    CommonClass commonClass;

    /**
     * Passed back to PayDetailsMain on back navigation and forward to PayStart, so the value
     * survives the round trip through this screen.
     */
    String intent_preview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_page);
        // FLAG_SECURE keeps the window's contents out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        commonClass=new CommonClass();
        progressDialog=new ProgressDialog(this);

        // The same preferences instance is edited later in logoutStat to clear the login keys.
        sharedPreferences= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        uname=sharedPreferences.getString("UserName","None");
        umail=sharedPreferences.getString("UserEmail","None");
        user_id_=sharedPreferences.getString("UserId","None");
        subject_name=sharedPreferences.getString("SubjectName","None");

        tbap=findViewById(R.id.tbap);
        setSupportActionBar(tbap);
        tbap.inflateMenu(R.menu.profile_menu);

        backbuttonap=findViewById(R.id.backbuttonap);
        tnpscap=findViewById(R.id.tnpscap);
        pageHeadap=findViewById(R.id.pageHeadap);
        testnameap=findViewById(R.id.testnameap);

        ymailidap=findViewById(R.id.ymailidap);
        ynameap=findViewById(R.id.ynameap);
        ynumberap=findViewById(R.id.ynumberap);

        yaddap=findViewById(R.id.yaddap);
        ycityap=findViewById(R.id.ycityap);
        ystateap=findViewById(R.id.ystateap);
        ycountryap=findViewById(R.id.ycountryap);
        ypincodeap=findViewById(R.id.ypincodeap);

        fpaybutap=findViewById(R.id.fpaybutap);

        // Each amount extra defaults to 0, so a missing extra contributes 0 to the request rather
        // than failing.
        Intent intent = getIntent();
        cma = intent.getIntExtra("courseMat", 0);
        va = intent.getIntExtra("videoAm", 0);
        dma = intent.getIntExtra("dailyMat", 0);
        pta = intent.getIntExtra("paidTestMat", 0);
        eb=intent.getIntExtra("ebook",0);
        fa = intent.getIntExtra("totalAm", 0);

        comm_exam=intent.getIntExtra("common_exam",0);
        comm_video=intent.getIntExtra("common_video",0);

        cgst=intent.getIntExtra("cgst",0);
        sgst=intent.getIntExtra("sgst",0);

        intent_preview=intent.getStringExtra("intent_preview");

        pageTitle=intent.getStringExtra("ptitle");

        // The offer is read as an int and turned into text, so an absent extra becomes "0" in the
        // request and in PayStart.
        offer=String.valueOf(intent.getIntExtra("offer_amount",0));
        pimga=intent.getStringExtra("pimage");


        testnameap.setText(pageTitle);
        // Glide loads the course icon, resized to 170 by 170 pixels, into tnpscap.
        Glide.with(getApplicationContext()).load("https://www.coursesite.example/upload/course/icon/"+pimga).apply(new RequestOptions().override(170,170)).into(tnpscap);
        ymailidap.setText(umail);
        ynameap.setText(uname);

        // The user id is shown in the number field and the field is disabled, because the same
        // value is sent as the mobile number both to the server and to PayStart.
        ynumberap.setText(user_id_);
        ynumberap.setEnabled(false);

        map=new HashMap<>();

        // Reads keys written by getUserAddress after a successful submission; TextUtils.isEmpty is
        // true for both null and "", so a field keeps its layout default until an address has been
        // saved.
        if (!TextUtils.isEmpty(commonClass.getSharedPref(getApplicationContext(),"ad_address")))
        {
            yaddap.setText(commonClass.getSharedPref(getApplicationContext(),"ad_address"));
        }
        if (!TextUtils.isEmpty(commonClass.getSharedPref(getApplicationContext(),"ad_city")))
        {
            ycityap.setText(commonClass.getSharedPref(getApplicationContext(),"ad_city"));
        }
        if (!TextUtils.isEmpty(commonClass.getSharedPref(getApplicationContext(),"ad_state")))
        {
            ystateap.setText(commonClass.getSharedPref(getApplicationContext(),"ad_state"));
        }
        if (!TextUtils.isEmpty(commonClass.getSharedPref(getApplicationContext(),"ad_country")))
        {
            ycountryap.setText(commonClass.getSharedPref(getApplicationContext(),"ad_country"));
        }
        if (!TextUtils.isEmpty(commonClass.getSharedPref(getApplicationContext(),"ad_pincode")))
        {
            ypincodeap.setText(commonClass.getSharedPref(getApplicationContext(),"ad_pincode"));
        }

        map.put("Tamil",R.drawable.tamillogo2);
        map.put("English",R.drawable.englishlogo2);
        map.put("Mathematics",R.drawable.mathslogo2);
        map.put("Physcis",R.drawable.physicslogo2);
        map.put("Chemistry",R.drawable.chemistrylogo2);
        map.put("Zoology",R.drawable.zoologylogo2);
        map.put("Botany",R.drawable.botonylogo2);
        map.put("History",R.drawable.historylogo2);
        map.put("Commerce Tamil Medium",R.drawable.commercelogo2);
        map.put("Commerce English Medium",R.drawable.commercelogo2);
        map.put("Economics",R.drawable.economicslogo2);
        map.put("GK and Psychology",R.drawable.gklogo2);

        fpaybutap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String uemailad=ymailidap.getText().toString();
                String unamead=ynameap.getText().toString();
                String uadd=yaddap.getText().toString();
                String ucity=ycityap.getText().toString();
                String ustate=ystateap.getText().toString();
                String ucountry=ycountryap.getText().toString();
                String upin=ypincodeap.getText().toString();

                // The current time in milliseconds, written as a decimal string, becomes the
                // transaction id passed to getUserAddress as tid.
                Date date = new Date();
                long time = date.getTime();
                String uniqueID=String.valueOf(time);

                boolean checkEmail, checkName,check_add,check_cit,check_state,check_count,check_pin;
                boolean check;
                checkEmail=uemailad.equalsIgnoreCase("")|uemailad.isEmpty();
                checkName=unamead.equalsIgnoreCase("")|unamead.isEmpty();
                check_add=uadd.equalsIgnoreCase("")|unamead.isEmpty();
                check_cit=ucity.equalsIgnoreCase("")|ucity.isEmpty();
                check_state=ustate.equalsIgnoreCase("")|ustate.isEmpty();
                check_count=ucountry.equalsIgnoreCase("")|ucountry.isEmpty();
                check_pin=upin.equalsIgnoreCase("")|upin.isEmpty();


                // check is true when any of the seven flags is set; the user then sees only a
                // toast and no request is sent.
                check=checkEmail|checkName|check_add|check_cit|check_state|check_count|check_pin;

                if (check)
                {
                    Toast.makeText(getApplicationContext(),"Please fill required fields",Toast.LENGTH_SHORT).show();

                }

                else
                {
                    // The dialog stays up until one of getUserAddress's callbacks dismisses it.
                    progressDialog.setMessage("Loading!..");
                    progressDialog.show();
                    getUserAddress(uniqueID,uemailad,unamead,uadd,ucity,ustate,ucountry,upin);

                }


            }
        });

        // Returns to PayDetailsMain with intent_preview, and finishing this activity keeps it off
        // the back stack.
        backbuttonap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(AddressPageMain.this,PayDetailsMain.class);
                intent.putExtra("intent_preview",intent_preview);
                startActivity(intent);
                finish();
            }
        });


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key behaves like the toolbar back button; every other key goes
        // straight to the superclass.
        if (keyCode==KeyEvent.KEYCODE_BACK)
        {
            Intent intent=new Intent(AddressPageMain.this,PayDetailsMain.class);
            intent.putExtra("intent_preview",intent_preview);
            startActivity(intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The arguments to getAddressUpMain are positional, so their order must match the parameter
     * order declared in ApiInterfaces. user_id_ appears twice, once as the user id and once in the
     * mobile slot, and tid is the millisecond timestamp built in the click handler.
     */
    public void getUserAddress(final String tid, final String uemail, final String uname, final String uadd, final String ucity, final String ustate, final String uCoun, final String upin)
    {
        apiInterfaces_= ApiClient.getApiClient().create(ApiInterfaces.class);
        final Call<Pojo> getAdressUpdate=apiInterfaces_.getAddressUpMain(user_id_,tid,String.valueOf(cma),String.valueOf(pta),
                String.valueOf(va),String.valueOf(eb),String.valueOf(comm_exam),String.valueOf(comm_video),String.valueOf(fa),uname,uemail,user_id_,uadd,ucity,ustate,uCoun,upin,offer,
                String.valueOf(cgst),String.valueOf(sgst));
        Log.d("getting_url", " as " + getAdressUpdate.request().url());
        // enqueue runs the request asynchronously, and Retrofit on Android delivers both callbacks
        // on the main thread, so they can touch views and start activities directly.
        getAdressUpdate.enqueue(new Callback<Pojo>() {
            @Override
            public void onResponse(Call<Pojo> call, Response<Pojo> response) {

                Pojo body = response.body();

                // A null body covers non-2xx replies and bodies that could not be converted; both
                // end in the same retry toast.
                if (body!=null)
                {
                    String updating_status = body.getPayStat();
                    // Only a status equal to "Success", ignoring case, moves on to payment.
                    // "Failure" shows a retry toast, and any other value shows nothing, though the
                    // dialog is still dismissed below.
                    if (updating_status.equalsIgnoreCase("Success"))
                    {
                        // Storing the submitted address lets onCreate prefill the form on the next
                        // visit.
                        commonClass.putSharedPref(getApplicationContext(),"ad_address",uadd);
                        commonClass.putSharedPref(getApplicationContext(),"ad_city",ucity);
                        commonClass.putSharedPref(getApplicationContext(),"ad_state",ustate);
                        commonClass.putSharedPref(getApplicationContext(),"ad_country",uCoun);
                        commonClass.putSharedPref(getApplicationContext(),"ad_pincode",upin);

                        order_id = body.getOrderID();
                        // The amount is formatted with two decimal places appended: fa = 499 gives
                        // "499.00", sent as TranAM, while FAmo carries the plain int 499.
                        famount=fa+".00";

                        // The five parts are joined with ", ": for example A, B, C, D and E become
                        // "A, B, C, D, E".
                        String faddress=uadd+", "+ucity+", "+ustate+", "+uCoun+", "+upin;

                        Intent intent=new Intent(AddressPageMain.this,PayStart.class);
                        intent.putExtra("UName",uname);
                        intent.putExtra("UEmail",uemail);
                        intent.putExtra("UMobile",user_id_);
                        intent.putExtra("UADDress",faddress);
                        intent.putExtra("UCmat",cma);
                        intent.putExtra("UEp",pta);
                        intent.putExtra("UDma",dma);
                        intent.putExtra("UVc",va);
                        intent.putExtra("Ueb",eb);

                        intent.putExtra("UCe",comm_exam);
                        intent.putExtra("UCv",comm_video);

                        // Unlike the other amounts, the tax values are sent as strings, so
                        // PayStart must read them as strings.
                        intent.putExtra("cgst",String.valueOf(cgst));
                        intent.putExtra("sgst",String.valueOf(sgst));

                        // These five selection extras are always "0" from this screen.
                        intent.putExtra("exam_str","0");
                        intent.putExtra("ebook_str","0");
                        intent.putExtra("course_str","0");
                        intent.putExtra("video_str","0");
                        intent.putExtra("common_str_name","0");

                        intent.putExtra("FAmo",fa);
                        intent.putExtra("ORDERid",order_id);
                        intent.putExtra("tidU",tid);
                        intent.putExtra("TranAM",famount);
                        intent.putExtra("pageTit",pageTitle);
                        intent.putExtra("imgPAth",pimga);
                        intent.putExtra("intent_preview",intent_preview);
                        intent.putExtra("offer_amount",offer);
                        // Finishing here means pressing back in PayStart does not return to this
                        // form.
                        startActivity(intent);
                        finish();

                    }
                    else if (updating_status.equalsIgnoreCase("Failure"))
                    {
                        Toast.makeText(getApplicationContext(),"Please try again!..",Toast.LENGTH_SHORT).show();
                    }

                }
                else
                {
                    Toast.makeText(getApplicationContext(),"Oops try again!...",Toast.LENGTH_SHORT).show();
                }

                // Runs after every onResponse branch, so the dialog closes on success, failure and
                // unknown status alike.
                progressDialog.dismiss();

            }

            @Override
            public void onFailure(Call<Pojo> call, Throwable t) {
                // Reached on network errors or when the call cannot be completed; the dialog is
                // closed before the toast is shown.
                progressDialog.dismiss();

                Toast.makeText(getApplicationContext(),"Oops try again!....",Toast.LENGTH_SHORT).show();

            }
        });

    }


    /**
     * The whole "LOGOUT" title is coloured by a ForegroundColorSpan from index 0 to its length,
     * and returning true lets the menu appear.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.profile_menu, menu);
        MenuItem logoutb=menu.findItem(R.id.logoutbt);
        SpannableString s = new SpannableString("LOGOUT");
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)), 0, s.length(), 0);
        logoutb.setTitle(s);

        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();
        // Choosing logout opens a dialog that back presses and outside taps cannot dismiss. Yes
        // shows the progress dialog and calls logoutStat; No only cancels the dialog.
        if (id==R.id.logoutbt)
        {
            AlertDialog.Builder builder=new AlertDialog.Builder(AddressPageMain.this);
            builder.setTitle("Logout");
            builder.setIcon(R.drawable.logout);
            builder.setMessage("Do you want to Logout?").setCancelable(false)
                    .setPositiveButton((Html.fromHtml("<font color='#1a237e'>Yes</font>")), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            progressDialog.setMessage("Loading!..");
                            progressDialog.show();

                            logoutStat();

                        }
                    })
                    .setNegativeButton(Html.fromHtml("<font color='#1a237e'>No</font>"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();

                        }
                    });


            final AlertDialog alert=builder.create();
            alert.show();

        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Asks the server to log out the stored user id. Only a "Success" update status, ignoring
     * case, resets the login preferences and moves to LoginActivity; other statuses and null
     * bodies show a toast and leave the user signed in.
     */
    public void logoutStat()
    {
        apiInterfaces_ = ApiClient.getApiClient().create(ApiInterfaces.class);
        final Call<Pojo> update_status=apiInterfaces_.getLogout(user_id_);
        update_status.enqueue(new Callback<Pojo>() {
            @Override
            public void onResponse(Call<Pojo> call, Response<Pojo> response) {
                Pojo body=response.body();
                if (body!=null)
                {
                    String status_log=body.getUpdateStatus();
                    if (status_log.equalsIgnoreCase("Success")) {
                        // The four login keys are reset to "false" or "None", so later screens
                        // reading them see no signed-in user; apply writes them in the background.
                        editor = sharedPreferences.edit();
                        editor.putString("sharedPreferenceTCA", "false");
                        editor.putString("UserName", "None");
                        editor.putString("UserId", "None");
                        editor.putString("SubjectName", "None");
                        editor.apply();
                        startActivity(new Intent(AddressPageMain.this, LoginActivity.class));
                        finish();
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(),"Please try again",Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Toast.makeText(getApplicationContext(),"Oops try again!....",Toast.LENGTH_SHORT).show();
                }

                // Dismissed after every onResponse branch, including the ones that only show a
                // toast.
                progressDialog.dismiss();

            }

            @Override
            public void onFailure(Call<Pojo> call, Throwable t) {
                // On a network or conversion failure the user stays on this screen and can retry
                // from the menu.
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(),"Oops try again!.....",Toast.LENGTH_SHORT).show();
            }
        });


    }
}
