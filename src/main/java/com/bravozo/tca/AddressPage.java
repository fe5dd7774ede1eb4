/*
 * An Android screen that collects a billing address before a purchase is paid for. It prefills the
 * form from stored login data and from the address saved after an earlier order. The pay button
 * checks the form and sends one of two Retrofit requests. A "Success" status saves the address and
 * opens PayStart with the returned order id plus the purchase extras this screen received. The
 * back actions return to PayDetails, and a menu item logs the user out through another request.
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

/**
 * Most fields hold intent extras read once in onCreate. They are forwarded unchanged to PayStart
 * or PayDetails, so the next screen needs each key to be copied through here.
 */
public class AddressPage extends AppCompatActivity {

    /**
     * Address form inputs; ynumberap shows the user id and is disabled, so only the other fields
     * are edited.
     */
    EditText ymailidap, ynameap, ynumberap, yaddap, ycityap, ystateap, ycountryap, ypincodeap;
    Button fpaybutap;
    /* Profile Menu */
    RelativeLayout pageHeadap;
    Toolbar tbap;
    ImageView backbuttonap;
    TextView testnameap;
    ImageView tnpscap;

    /* Common Strings */
    String pageTitle, pimga, intent_preview, total, type_str, type, num_amount, name_str, sub_type_str;
    /**
     * Read from the default shared preferences with "None" when a key is absent; user_id_ is sent
     * both as the user id and as the mobile number.
     */
    String uname, user_id_, umail, subject_name;
    SharedPreferences sharedPreferences;
    /**
     * Only assigned and used by the logout callback.
     */
    SharedPreferences.Editor editor;

    /* Progress Bar for buffer */
    ProgressDialog progressDialog;

    /* For Images in the course page */
    Map<String, Integer> map;

    /* common string details for payment gateway */
    String order_id = "None", famount, forderid = "None", ftid = "None", ftime = "None", send_str;

    /* for retrofit services getting from a interface */
    ApiInterfaces apiInterfaces_;
    /**
     * Supplies the icon base URL and the get/put helpers for the saved address keys.
     */
    CommonClass commonClass;
    /**
     * These purchase extras are null when the launching intent lacks the key or has no extras at
     * all.
     */
    String video_type;
    String str_common_str_name;
    String str_course;
    String test_type;
    String str_discount_amt;
    String offer;
    String str_video_type;
    String str_cgst;
    String str_sgst;
    String str_ebook_str;
    String video_sub_type;
    /**
     * Sent as a string in getAddressUp; the course, test and video branches set it to 0, and the
     * ebook branch leaves its current value, which starts at 0.
     */
    int selm;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_page);
        // FLAG_SECURE blocks screenshots and screen recording of this form and hides it in the
        // recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        commonClass = new CommonClass();
        // The pay flow and logout share one dialog; every callback branch dismisses it.
        progressDialog = new ProgressDialog(AddressPage.this);

        /* for get methods */
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        uname = sharedPreferences.getString("UserName", "None");
        umail = sharedPreferences.getString("UserEmail", "None");

        user_id_ = sharedPreferences.getString("UserId", "None");

        subject_name = sharedPreferences.getString("SubjectName", "None");

        /* constant declarations for the toolbar */
        tbap = findViewById(R.id.tbap);
        // The toolbar becomes the action bar, so the logout item from onCreateOptionsMenu appears
        // on it.
        setSupportActionBar(tbap);
        tbap.inflateMenu(R.menu.profile_menu);

        backbuttonap = findViewById(R.id.backbuttonap);
        tnpscap = findViewById(R.id.tnpscap);
        pageHeadap = findViewById(R.id.pageHeadap);
        testnameap = findViewById(R.id.testnameap);


        /* You Details details getting from profile */
        ymailidap = findViewById(R.id.ymailidap);
        ynameap = findViewById(R.id.ynameap);
        ynumberap = findViewById(R.id.ynumberap);
        yaddap = findViewById(R.id.yaddap);
        ycityap = findViewById(R.id.ycityap);
        ystateap = findViewById(R.id.ystateap);
        ycountryap = findViewById(R.id.ycountryap);
        ypincodeap = findViewById(R.id.ypincodeap);
        fpaybutap = findViewById(R.id.fpaybutap);

        // The extras read here decide the pay path later: a non-null test_type uses
        // getAddressUpByType, and otherwise type picks the branch in getUserAddress.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getString("type");
            test_type = bundle.getString("test_type");
            num_amount = bundle.getString("num_price_details");
            name_str = bundle.getString("name_details");
            total = bundle.getString("total");
            intent_preview = bundle.getString("intent_preview");
            str_discount_amt = bundle.getString("discount_amount");
            offer = bundle.getString("offer_amount");
            video_type = bundle.getString("video_type");
            str_common_str_name = bundle.getString("common_str_name");
            str_course = bundle.getString("course_str");
            str_ebook_str = bundle.getString("ebook_str");
            str_cgst = bundle.getString("cgst");
            str_sgst = bundle.getString("sgst");
            video_sub_type = bundle.getString("video_sub_type");
        }

            /* title and image for profile header: the course stored at login */
        pageTitle = getSharedPreferences("sp", MODE_PRIVATE).getString("Course_Title", null);
        // Glide loads the course image from the icon base URL plus the stored image name, resized
        // to 170 by 170 pixels.
        pimga = getSharedPreferences("sp", MODE_PRIVATE).getString("Course_Img", null);
        testnameap.setText(pageTitle);
        Glide.with(getApplicationContext()).load(commonClass.getIconURL() + pimga).apply(new RequestOptions().override(170, 170)).into(tnpscap);

        ymailidap.setText(umail);
        ynameap.setText(uname);
        // The number field shows the user id and is disabled, so the id sent as mobile cannot be
        // edited here.
        ynumberap.setText(user_id_);
        ynumberap.setEnabled(false);

        /* map initiaization for images */
        map = new HashMap<>();

        // Address parts saved after an earlier successful request prefill the form; an empty or
        // missing value leaves the layout's default text.
        if (!TextUtils.isEmpty(commonClass.getSharedPref(getApplicationContext(), "ad_address"))) {
            yaddap.setText(commonClass.getSharedPref(getApplicationContext(), "ad_address"));
        }

        if (!TextUtils.isEmpty(commonClass.getSharedPref(getApplicationContext(), "ad_city"))) {
            ycityap.setText(commonClass.getSharedPref(getApplicationContext(), "ad_city"));
        }

        if (!TextUtils.isEmpty(commonClass.getSharedPref(getApplicationContext(), "ad_state"))) {
            ystateap.setText(commonClass.getSharedPref(getApplicationContext(), "ad_state"));
        }

        if (!TextUtils.isEmpty(commonClass.getSharedPref(getApplicationContext(), "ad_country"))) {
            ycountryap.setText(commonClass.getSharedPref(getApplicationContext(), "ad_country"));
        }

        if (!TextUtils.isEmpty(commonClass.getSharedPref(getApplicationContext(), "ad_pincode"))) {
            ypincodeap.setText(commonClass.getSharedPref(getApplicationContext(), "ad_pincode"));
        }

        /* images for profile in the mapped respectively */
        map.put("Tamil", R.drawable.tamillogo2);
        map.put("English", R.drawable.englishlogo2);
        map.put("Mathematics", R.drawable.mathslogo2);
        map.put("Physcis", R.drawable.physicslogo2);
        map.put("Chemistry", R.drawable.chemistrylogo2);
        map.put("Zoology", R.drawable.zoologylogo2);
        map.put("Botany", R.drawable.botonylogo2);
        map.put("History", R.drawable.historylogo2);
        map.put("Commerce Tamil Medium", R.drawable.commercelogo2);
        map.put("Commerce English Medium", R.drawable.commercelogo2);
        map.put("Economics", R.drawable.economicslogo2);
        map.put("GK and Psychology", R.drawable.gklogo2);

        fpaybutap.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String uemail = ymailidap.getText().toString();
                        String uname = ynameap.getText().toString();
                        String uadd = yaddap.getText().toString();
                        String ucity = ycityap.getText().toString();
                        String ustate = ystateap.getText().toString();
                        String uCoun = ycountryap.getText().toString();
                        String upin = ypincodeap.getText().toString();
                        // The current time in milliseconds, as a decimal string, becomes the
                        // transaction id sent to the server and passed on as "tidU".
                        long time = new Date().getTime();
                        final String tid = String.valueOf(time);
                        // The non-short-circuit | operator evaluates every check. Both
                        // equalsIgnoreCase("") and isEmpty() test for zero length, so a field of
                        // only spaces passes.
                        boolean fillstats = (uemail.equalsIgnoreCase("") | uemail.isEmpty()) | (uname.equalsIgnoreCase("") | uname.isEmpty()) | (uadd.equalsIgnoreCase("") | uname.isEmpty() | (ucity.equalsIgnoreCase("") | ucity.isEmpty()) | (ustate.equalsIgnoreCase("") | ustate.isEmpty()) | (uCoun.equalsIgnoreCase("") | uCoun.isEmpty()));
                        // A blank pincode or a true fillstats shows a toast and sends no request.
                        if (upin.equalsIgnoreCase("") | upin.isEmpty()
                                | fillstats) {
                            Toast.makeText(getApplicationContext(), "Please fill required fields", Toast.LENGTH_SHORT).show();
                        } else {
                            // Shown before the request and dismissed in onResponse or onFailure.
                            progressDialog.setMessage("Loading!..");
                            progressDialog.show();
                            // A non-null test_type extra selects the getAddressUpByType request,
                            // which sends total, discount and tax values directly; otherwise
                            // getUserAddress builds the request from the purchase type.
                            if (test_type!=null){
                                apiInterfaces_ = ApiClient.getApiClient().create(ApiInterfaces.class);
                                // Carries total, discount and the two tax values straight from the
                                // extras; user_id_ fills both the user id and mobile parameters.
                                apiInterfaces_.getAddressUpByType(user_id_, tid, test_type, total, uname, uemail,
                                        user_id_, uadd, ucity, ustate, uCoun, upin,str_discount_amt,str_cgst,str_sgst).enqueue(
                                        new Callback<Pojo>() {
                                            @Override
                                            public void onResponse(Call<Pojo> call, Response<Pojo> response) {
                                                // body() is null for a non-2xx reply or an empty
                                                // body, which leads to the "Oops" toast.
                                                Pojo singleobj = response.body();
                                                if (singleobj != null) {
                                                    // The address is stored once any body arrives,
                                                    // before the status check, so a "Failure" reply
                                                    // still updates the prefill for next time.
                                                    commonClass.putSharedPref(getApplicationContext(), "ad_address", uadd);
                                                    commonClass.putSharedPref(getApplicationContext(), "ad_city", ucity);
                                                    commonClass.putSharedPref(getApplicationContext(), "ad_state", ustate);
                                                    commonClass.putSharedPref(getApplicationContext(), "ad_country", uCoun);
                                                    commonClass.putSharedPref(getApplicationContext(), "ad_pincode", upin);
                                                    String rootstate = singleobj.getPayStat();
                                                    // Only "Success" moves on; "Failure" shows a toast;
                                                    // any other status just dismisses the dialog.
                                                    if (rootstate.equalsIgnoreCase("Success")) {
                                                        order_id = singleobj.getOrderID();
                                                        // famount appends ".00" to the total string, for
                                                        // example "499" becomes "499.00".
                                                        famount = total + ".00";
                                                        // Address parts are joined with ", ", for example
                                                        // "12 Main St, Chennai, Tamil Nadu, India, 600001".
                                                        String ucate = uadd + ", " + ucity + ", " + ustate + ", " + uCoun + ", " + upin;
                                                        String dmat = "0", cname = "0", vcate = "0";

                                                        Intent fpay = new Intent(AddressPage.this, PayStart.class);
                                                        fpay.putExtra("UName", uname);
                                                        fpay.putExtra("UEmail", uemail);
                                                        fpay.putExtra("UMobile", user_id_);
                                                        fpay.putExtra("UADDress", ucate);
                                                        fpay.putExtra("UCmat", Integer.parseInt(cname));
                                                        // Integer.parseInt needs a whole-number string, so a
                                                        // total such as "499.50" or null throws
                                                        // NumberFormatException inside the callback.
                                                        fpay.putExtra("UEp", Integer.parseInt(total));
                                                        fpay.putExtra("UDma", Integer.parseInt(dmat));
                                                        fpay.putExtra("UVc", Integer.parseInt(vcate));
                                                        fpay.putExtra("FAmo", Integer.parseInt(total));
                                                        // Intent extras are keyed, so the later
                                                        // "common_str_name" put with str_common_str_name
                                                        // replaces this name_str value.
                                                        fpay.putExtra("common_str_name", name_str);
                                                        fpay.putExtra("ORDERid", order_id);
                                                        fpay.putExtra("tidU", tid);
                                                        fpay.putExtra("TranAM", famount);
                                                        fpay.putExtra("pageTit", pageTitle);
                                                        fpay.putExtra("imgPAth", pimga);
                                                        fpay.putExtra("type",type);
                                                        fpay.putExtra("course_str",str_course);
                                                        fpay.putExtra("test_type", test_type);
                                                        fpay.putExtra("video_type", video_type);
                                                        fpay.putExtra("intent_preview", intent_preview);
                                                        fpay.putExtra("offer_amount", offer);
                                                        fpay.putExtra("common_str_name", str_common_str_name);
                                                        fpay.putExtra("ebook_str", str_ebook_str);
                                                        // The same ebook value goes out under two keys,
                                                        // "ebook_str" and "my_ebook".
                                                        fpay.putExtra("my_ebook", str_ebook_str);
                                                        fpay.putExtra("cgst", str_cgst);
                                                        fpay.putExtra("sgst", str_sgst);
                                                        fpay.putExtra("video_sub_type",video_sub_type);
                                                        startActivity(fpay);
                                                        // Finishing removes this screen, so back from
                                                        // PayStart does not return to the form.
                                                        finish();
                                                    } else if (rootstate.equalsIgnoreCase("Failure")) {
                                                        Toast.makeText(getApplicationContext(), "Please try again!..", Toast.LENGTH_SHORT).show();
                                                    }
                                                } else {
                                                    Toast.makeText(getApplicationContext(), "Oops try again!...", Toast.LENGTH_SHORT).show();
                                                }
                                                // Runs after every branch of the non-null and null
                                                // body checks, including after finish().
                                                progressDialog.dismiss();
                                            }

                                            @Override
                                            public void onFailure(Call<Pojo> call, Throwable t) {
                                                progressDialog.dismiss();
                                                Toast.makeText(getApplicationContext(), "Oops try again!....", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                );
                            }else{
                                // The path without a test_type sends the purchase item in the slot
                                // that matches type.
                                getUserAddress(tid,uemail,uname,uadd,ucity,ustate,uCoun,upin);
                            }
                        }
                    }
                }
        );

        // The screen finishes instead of popping back, so PayDetails is rebuilt from the price
        // extras this screen received.
        backbuttonap.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent wpay = new Intent(AddressPage.this, PayDetails.class);
                        wpay.putExtra("type", type);
                        wpay.putExtra("intent_preview", intent_preview);
                        wpay.putExtra("num_price_details", num_amount);
                        wpay.putExtra("name_details", name_str);
                        wpay.putExtra("total", total);
                        startActivity(wpay);
                        finish();
                    }
                }
        );

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key repeats the back button's navigation, and the event is still
        // passed to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent wpay = new Intent(AddressPage.this, PayDetails.class);
            wpay.putExtra("type", type);
            wpay.putExtra("intent_preview", intent_preview);
            wpay.putExtra("num_price_details", num_amount);
            wpay.putExtra("name_details", name_str);
            wpay.putExtra("total", total);
            startActivity(wpay);
            finish();
        }
        // The key event continues to the superclass for every key code, including back.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds the getAddressUp request from type. For type "test", num_amount goes to exam_str and
     * type_str becomes "test", while the course, video and ebook slots stay null. A type outside
     * the four values leaves type_str, send_str and sub_type_str at whatever they held before,
     * which is null on the first call.
     */
    public void getUserAddress(final String tid,String uemail,String uname,String uadd,String ucity,String ustate,String uCoun,String upin){
            apiInterfaces_ = ApiClient.getApiClient().create(ApiInterfaces.class);
            String amount = total;
            String video_str=null;
            String exam_str = null;
            String ebook_str = null;
            String course_str = null;
            // equals is called on type, so this path expects the "type" extra to be present.
            if (type.equals("course")) {
                selm = 0;
                send_str = num_amount;
                type_str="course";
                course_str = send_str;
            } else if (type.equals("test")) {
                selm = 0;
                send_str = num_amount;
                type_str="test";
                exam_str = send_str;
            } else if (type.equals("video")) {
                selm = 0;
                send_str = num_amount;
                type_str="video";
                // sub_type_str is only assigned for video; the other types send its current value.
                sub_type_str=video_sub_type;
                video_str=send_str;
            } else if (type.equals("ebook")) {
                send_str = num_amount;
                type_str = "ebook";
                ebook_str = send_str;
            }
            /* final copies for use inside the callback */
            final String examStr = exam_str;
            final String courseStr = course_str;
            final String videoStr = video_str;
            // The four "0" literals and selm fill the leading numeric parameters; ebook_str here
            // is the local slot, not the str_ebook_str extra.
            apiInterfaces_.getAddressUp(user_id_, tid, "0", "0", "0", "0", String.valueOf(selm),
                    amount, uname, uemail, user_id_, uadd, ucity, ustate, uCoun, upin,type_str,send_str,ebook_str,video_type,str_cgst,str_sgst,sub_type_str).enqueue(
                    new Callback<Pojo>() {
                        @Override
                        public void onResponse(Call<Pojo> call, Response<Pojo> response) {
                            Pojo singleobj = response.body();
                            if (singleobj != null) {
                                commonClass.putSharedPref(getApplicationContext(), "ad_address", uadd);
                                commonClass.putSharedPref(getApplicationContext(), "ad_city", ucity);
                                commonClass.putSharedPref(getApplicationContext(), "ad_state", ustate);
                                commonClass.putSharedPref(getApplicationContext(), "ad_country", uCoun);
                                commonClass.putSharedPref(getApplicationContext(), "ad_pincode", upin);
                                String rootstate = singleobj.getPayStat();
                                if (rootstate.equalsIgnoreCase("Success")) {
                                    order_id = singleobj.getOrderID();
                                    // amount is the total extra, so for "499" TranAM becomes
                                    // "499.00".
                                    famount = amount + ".00";
                                    String ucate = uadd + ", " + ucity + ", " + ustate + ", " + uCoun + ", " + upin;
                                    String dmat = "0", cname = "0", vcate = "0";

                                    Intent fpay = new Intent(AddressPage.this, PayStart.class);
                                    fpay.putExtra("UName", uname);
                                    fpay.putExtra("UEmail", uemail);
                                    fpay.putExtra("UMobile", user_id_);
                                    fpay.putExtra("UADDress", ucate);
                                    fpay.putExtra("UCmat", Integer.parseInt(cname));
                                    // This path passes 0 for "UEp", while the test_type path
                                    // passes the parsed total.
                                    fpay.putExtra("UEp", 0);
                                    fpay.putExtra("UDma", Integer.parseInt(dmat));
                                    fpay.putExtra("UVc", Integer.parseInt(vcate));
                                    fpay.putExtra("FAmo", Integer.parseInt(total));
                                    fpay.putExtra("exam_str", examStr);
                                    // The later "course_str" put with str_course replaces this
                                    // courseStr value, because extras are keyed.
                                    fpay.putExtra("course_str", courseStr);
                                    fpay.putExtra("video_str", videoStr);
                                    fpay.putExtra("common_str_name", name_str);
                                    fpay.putExtra("ORDERid", order_id);
                                    fpay.putExtra("tidU", tid);
                                    fpay.putExtra("TranAM", famount);
                                    fpay.putExtra("pageTit", pageTitle);
                                    fpay.putExtra("imgPAth", pimga);
                                    fpay.putExtra("type", type);
                                    fpay.putExtra("video_type", video_type);
                                    fpay.putExtra("intent_preview", intent_preview);
                                    fpay.putExtra("offer_amount", offer);
                                    // The str_course extra is the value PayStart finally sees
                                    // under "course_str".
                                    fpay.putExtra("course_str", str_course);
                                    fpay.putExtra("common_str_name", str_common_str_name);
                                    fpay.putExtra("ebook_str", str_ebook_str);
                                    fpay.putExtra("my_ebook", str_ebook_str);
                                    fpay.putExtra("cgst", str_cgst);
                                    fpay.putExtra("sgst", str_sgst);
                                    fpay.putExtra("video_sub_type", video_sub_type);
                                    startActivity(fpay);
                                    finish();
                                } else if (rootstate.equalsIgnoreCase("Failure")) {
                                    Toast.makeText(getApplicationContext(), "Please try again!..", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), "Oops try again!...", Toast.LENGTH_SHORT).show();
                            }
                            // Dismissed on every response outcome so the dialog never stays up
                            // after a reply.
                            progressDialog.dismiss();
                        }

                        @Override
                        public void onFailure(Call<Pojo> call, Throwable t) {
                            progressDialog.dismiss();
                            Toast.makeText(getApplicationContext(), "Oops try again!....", Toast.LENGTH_SHORT).show();
                        }
                    }
            );
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The span colours the whole "LOGOUT" title, from index 0 to its length, so the item keeps
        // that colour whatever the theme text colour.
        getMenuInflater().inflate(R.menu.profile_menu, menu);
        final MenuItem item = menu.findItem(R.id.logoutbt);
        SpannableString s = new SpannableString("LOGOUT");
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)), 0, s.length(), 0);
        item.setTitle(s);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the logout item opens the dialog; other items go straight to the superclass.
        if (item.getItemId() == R.id.logoutbt) {
            AlertDialog.Builder builder = new AlertDialog.Builder(AddressPage.this);
            builder.setTitle("Logout");
            builder.setIcon(R.drawable.logout);
            // setCancelable(false) stops back or an outside tap from closing the dialog, so the
            // user must choose Yes or No.
            builder.setMessage("Do you want to Logout?")
                    .setCancelable(false).setPositiveButton(Html.fromHtml("<font color='#1a237e'>Yes</font>"),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            progressDialog.setMessage("Loading!..");
                            progressDialog.show();
                            // The progress dialog is shown first and is dismissed by either
                            // logoutStat callback.
                            logoutStat();
                        }
                    });
            builder.setNegativeButton(Html.fromHtml("<font color='#1a237e'>No</font>"),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
        return super.onOptionsItemSelected(item);
    }

    public void logoutStat() {

        // A fresh service instance is created for each logout request.
        apiInterfaces_ = ApiClient.getApiClient().create(ApiInterfaces.class);
        apiInterfaces_.getLogout(user_id_).enqueue(
                new Callback<Pojo>() {
                    @Override
                    public void onResponse(Call<Pojo> call, Response<Pojo> response) {
                        Pojo singleobj = response.body();
                        if (singleobj != null) {
                            // The logout reply reports through getUpdateStatus, compared without
                            // case, not through the pay status field.
                            String updatestatus = singleobj.getUpdateStatus();
                            if (updatestatus.equalsIgnoreCase("Success")) {
                                // Sets the "sharedPreferenceTCA" flag to "false" and resets the
                                // name, id and subject keys to the "None" defaults that onCreate
                                // reads.
                                editor = sharedPreferences.edit();
                                editor.putString("sharedPreferenceTCA", "false");
                                editor.putString("UserName", "None");
                                editor.putString("UserId", "None");
                                editor.putString("SubjectName", "None");
                                editor.apply();

                                // The login screen opens and this one finishes, so back does not
                                // return to the form.
                                Intent profileInt = new Intent(AddressPage.this, LoginActivity.class);
                                startActivity(profileInt);
                                finish();
                            } else {
                                Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "Oops try again!....", Toast.LENGTH_SHORT).show();
                        }
                        // Runs after the success, non-success and null-body branches alike.
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<Pojo> call, Throwable t) {
                        // A network or parsing failure leaves the stored login data untouched.
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Oops try again!.....", Toast.LENGTH_SHORT).show();
                    }
                }
        );
    }
}
