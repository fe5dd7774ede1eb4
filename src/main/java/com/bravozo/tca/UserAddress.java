/*
 * Collects a buyer's billing address for a purchase whose item amounts arrive as intent extras,
 * then runs a two-step server exchange around an Instamojo checkout. onCreate shows each nonzero
 * amount and the total, prefills email, name and a read-only id field from default
 * SharedPreferences, and picks a subject logo. The pay button checks connectivity and required
 * fields, then getUserAddress posts the order; a "Success" reply stores order_id and starts
 * callInstamojoPay. The listener built by initListener passes a successful checkout response to
 * getPayStatusUpdate, which reports it against order_id and returns to HomePage_FL. The toolbar
 * menu offers a logout that resets stored login values.
 */
package com.bravozo.tca;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bravozo.tca.RetrofitDir.ApiClient;
import com.bravozo.tca.RetrofitDir.ApiInterfaces;
import com.bravozo.tca.RetrofitDir.Pojo;

import instamojo.library.InstamojoPay;
import instamojo.library.InstapayListener;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserAddress extends AppCompatActivity {

    EditText ymailid, yname, ynumber, yadd, ycity, ystate, ycountry, ypincode;
    TextView cmpay, videopay, pexampay, dailymatpay, totampay;

    /**
     * Item amounts in rupees read from the launching intent; zero means the item is not in this
     * purchase and its line is not made visible. They are sent as strings in both server calls.
     */
    int cma = 0;
    int va = 0;
    int dma = 0;
    int pta = 0;
    /**
     * Total as supplied by the caller, not recomputed from the four item amounts, so the displayed
     * total, the order total and the checkout amount all come from this one extra.
     */
    int fa = 0;

    ImageView backbuttonpa;
    TextView testnamepa;
    ImageView tnpscpa;
    String pageTitle;
    Button fpaybut;

    /**
     * Filled from SharedPreferences in onCreate, each defaulting to "None" when missing; user_id_
     * also serves as the phone number in the order and the checkout.
     */
    String uname, umail, user_id_;

    SharedPreferences sharedPreferences;

    Toolbar tbul;
    SharedPreferences.Editor editor;

    ProgressDialog progressDialog;

    ApiInterfaces apiInterfaces_;

    InstapayListener listener;

    /**
     * Server-assigned order id; it stays "None" until getUserAddress gets a Success reply, and
     * getPayStatusUpdate will not report a payment while it still holds "None".
     */
    String order_id = "None";

    Boolean flagPay = false;

    /**
     * Maps a subject name to its logo drawable; the stored SubjectName must match a key exactly,
     * including case.
     */
    Map<String, Integer> map;

    String subject_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_address);

        // The secure flag blocks screenshots and display on non-secure outputs while address and
        // payment details are on screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        progressDialog = new ProgressDialog(UserAddress.this);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        uname = sharedPreferences.getString("UserName", "None");
        umail = sharedPreferences.getString("UserEmail", "None");
        user_id_ = sharedPreferences.getString("UserId", "None");
        subject_name = sharedPreferences.getString("SubjectName", "None");

        tbul = findViewById(R.id.tbul);
        setSupportActionBar(tbul);
        tbul.inflateMenu(R.menu.profile_menu);

        backbuttonpa = findViewById(R.id.backbuttonpa);
        tnpscpa = findViewById(R.id.tnpscpa);
        testnamepa = findViewById(R.id.testnamepa);

        cmpay = findViewById(R.id.cmpay);
        videopay = findViewById(R.id.videopay);
        pexampay = findViewById(R.id.pexampay);
        dailymatpay = findViewById(R.id.dailymatpay);
        totampay = findViewById(R.id.totampay);

        ymailid = findViewById(R.id.ymailid);
        yname = findViewById(R.id.yname);
        ynumber = findViewById(R.id.ynumber);
        yadd = findViewById(R.id.yadd);
        ycity = findViewById(R.id.ycity);
        ystate = findViewById(R.id.ystate);
        ycountry = findViewById(R.id.ycountry);
        ypincode = findViewById(R.id.ypincode);

        fpaybut = findViewById(R.id.fpaybut);

        Intent intent = getIntent();

        // A missing extra defaults to 0, which keeps the matching line hidden below.
        cma = intent.getIntExtra("courseMat", 0);
        va = intent.getIntExtra("videoAm", 0);
        dma = intent.getIntExtra("dailyMat", 0);
        pta = intent.getIntExtra("paidTestMat", 0);
        fa = intent.getIntExtra("totalAm", 0);

        pageTitle = intent.getStringExtra("ptitle");
        testnamepa.setText(pageTitle);

        // Each item line is set and shown only for a nonzero amount; e.g. courseMat 250 gives
        // "Course Material - RS 250", while 0 leaves the view untouched.
        if (cma != 0) {

            String cM = "Course Material - RS " + String.valueOf(cma);

            cmpay.setText(cM);
            cmpay.setVisibility(View.VISIBLE);

        }

        if (va != 0) {

            String vM = "Video Course - RS " + String.valueOf(va);

            videopay.setText(vM);
            videopay.setVisibility(View.VISIBLE);

        }

        if (dma != 0) {

            String dM = "Daily Material - RS " + String.valueOf(dma);

            dailymatpay.setText(dM);
            dailymatpay.setVisibility(View.VISIBLE);

        }

        if (pta != 0) {

            String pM = "Paid Exam -RS " + String.valueOf(pta);

            pexampay.setText(pM);
            pexampay.setVisibility(View.VISIBLE);

        }

        // The total line is always set, even when the total is 0.
        String tM = "Total Amount - RS " + String.valueOf(fa);

        totampay.setText(tM);

        ymailid.setText(umail);
        yname.setText(uname);
        // The disabled field only displays the stored id; the order request takes user_id_
        // directly, not this field's text.
        ynumber.setText(user_id_);
        ynumber.setEnabled(false);

        map = new HashMap<String, Integer>();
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

        // A missing SubjectName arrives as "None", which matches no key and so gets the default
        // logo.
        if (map != null && subject_name != null) {

            Log.e("SubjName", subject_name);

            // Unknown subjects fall back to the default logo
            Integer subjectLogo = map.get(subject_name);
            tnpscpa.setImageResource(subjectLogo != null ? subjectLogo : R.drawable.tnpsc);

        } else {

            tnpscpa.setImageResource(R.drawable.tnpsc);

        }

        fpaybut.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (!isNetworkAvailable(getApplicationContext())) {

                    Toast.makeText(getApplicationContext(), "Please check your network connection before pay", Toast.LENGTH_SHORT).show();

                } else {

                    // Fields are re-read at click time, so any edits to the prefilled email and
                    // name are what get sent.
                    String umail = ymailid.getText().toString();
                    String uname = yname.getText().toString();
                    String uaddress = yadd.getText().toString();
                    String ucity = ycity.getText().toString();
                    String ustate = ystate.getText().toString();
                    String ucountry = ycountry.getText().toString();
                    String upincode = ypincode.getText().toString();

                    // Milliseconds since the epoch at the click, sent as a string in the order
                    // request.
                    long curTime = new Date().getTime();

                    // The non-short-circuit | evaluates every operand, and any true operand blocks
                    // the request; nothing is trimmed, so a value of only spaces counts as filled.
                    Boolean emptyFieldCheck = umail.equalsIgnoreCase("") | umail.isEmpty() | uname.equalsIgnoreCase("") | uname.isEmpty() | uaddress.equalsIgnoreCase("") | uname.isEmpty() | ucity.equalsIgnoreCase("") | ucity.isEmpty() |
                            ustate.equalsIgnoreCase("") | ustate.isEmpty() | ucountry.equalsIgnoreCase("") | ucountry.isEmpty() | upincode.equalsIgnoreCase("") | upincode.isEmpty();

                    if (emptyFieldCheck) {

                        Toast.makeText(getApplicationContext(), "Please fill required fields", Toast.LENGTH_SHORT).show();

                    } else {

                        // The dialog stays up until one of the callbacks in getUserAddress
                        // dismisses it.
                        progressDialog.setMessage("Loading!..");
                        progressDialog.show();

                        getUserAddress(String.valueOf(curTime), umail, uname, uaddress, ucity, ustate, ucountry, upincode);
                    }

                }

            }
        });

        // Back goes to HomePage_FL and finishes this screen rather than popping the back stack.
        backbuttonpa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent infoIntent = new Intent(UserAddress.this, HomePage_FL.class);
                startActivity(infoIntent);
                finish();

            }
        });

    }

    /**
     * Sends the order with amounts as strings and user_id_ in two positions, passing null for the
     * remaining optional parameters. Retrofit runs the call in the background and delivers
     * callbacks on the main thread, so the Toasts, dialog and checkout start there are allowed.
     */
    public void getUserAddress(String curTime, String umail, String uname, String uaddresss, String ucity, String ustate, String ucountry, String upincode) {

        apiInterfaces_ = ApiClient.getApiClient().create(ApiInterfaces.class);
        Call<Pojo> call = apiInterfaces_.getAddressUp(user_id_, curTime, String.valueOf(cma), String.valueOf(pta), String.valueOf(va), String.valueOf(dma), null,
                String.valueOf(fa), uname, umail, user_id_, uaddresss, ucity, ustate, ucountry, upincode, null, null, null, null, null, null, null);

        call.enqueue(new Callback<Pojo>() {
            @Override
            public void onResponse(Call<Pojo> call, Response<Pojo> response) {

                // Retrofit gives a null body for a non-2xx response or an empty body, which falls
                // to the generic error Toast.
                Pojo payAddr = response.body();

                if (payAddr != null) {

                    String payStatus = payAddr.getPayStat();

                    // Only "Success" in any case continues to checkout; "Failure" shows a retry
                    // Toast, and any other status just dismisses the dialog.
                    if (payStatus.equalsIgnoreCase("Success")) {

                        // Stored in the field so the checkout listener can report the payment
                        // against this order later.
                        order_id = payAddr.getOrderID();

                        // Checkout uses the stored id as phone and fa as amount, e.g. fa 500 sends
                        // amount "500" with purpose "Education".
                        callInstamojoPay(umail, user_id_, String.valueOf(fa), "Education", uname);

                    } else if (payStatus.equalsIgnoreCase("Failure")) {

                        Toast.makeText(getApplicationContext(), "Please try again!..", Toast.LENGTH_SHORT).show();

                    }

                } else {

                    Toast.makeText(getApplicationContext(), "Oops try again!...", Toast.LENGTH_SHORT).show();

                }

                // Dismissed after both branches, including after checkout has been started.
                progressDialog.dismiss();

            }

            @Override
            public void onFailure(Call<Pojo> call, Throwable t) {

                progressDialog.dismiss();
                // A transport failure leaves order_id unchanged, so pressing pay again sends a new
                // request with a fresh timestamp.
                Toast.makeText(getApplicationContext(), "Oops try again!....", Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * Builds the checkout request and starts it. Registering the InstamojoPay receiver for the
     * "ai.devsupport.instamojo" action comes first so results broadcast under that action reach
     * it; each call registers a new receiver.
     */
    private void callInstamojoPay(String email, String phone, String amount, String purpose, String buyername) {

        final Activity activity = this;
        InstamojoPay instamojoPay = new InstamojoPay();

        IntentFilter filter = new IntentFilter("ai.devsupport.instamojo");
        registerReceiver(instamojoPay, filter);

        // A JSONException here is only printed, and checkout still starts with whatever keys were
        // put before it.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("email", email);
            jsonObject.put("phone", phone);
            jsonObject.put("purpose", purpose);
            jsonObject.put("amount", amount);
            jsonObject.put("name", buyername);
            jsonObject.put("send_sms", true);
            jsonObject.put("send_email", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Must run before start so that listener is not null when passed.
        initListener();

        instamojoPay.start(activity, jsonObject, listener);

    }

    /**
     * Replaces the listener field with a new instance; success shows the raw response and forwards
     * it with the current order_id, while failure only shows the reason.
     */
    private void initListener() {

        listener = new InstapayListener() {

            @Override
            public void onSuccess(String response) {
                Toast.makeText(getApplicationContext(), response, Toast.LENGTH_LONG).show();

                getPayStatusUpdate(response, order_id);

            }

            @Override
            public void onFailure(int reasonCode, String reason) {

                Toast.makeText(getApplicationContext(), "Failed: " + reason, Toast.LENGTH_LONG).show();

            }
        };

    }

    /**
     * Pulls the payment id out of the raw checkout response and reports it to the server with the
     * order id and item amounts.
     */
    public void getPayStatusUpdate(String payResp, String order_id) {

        // The payment id is the value part of the fourth colon-separated field
        String[] rmoRes = payResp.split(":");
        // For a response shaped like "a:b:c:id=XYZ:d", rmoRes[3] is "id=XYZ" and rmoResId[1] is
        // "XYZ"; fewer than four colon-separated fields, or no '=' in the fourth, throws
        // ArrayIndexOutOfBoundsException.
        String[] rmoResId = rmoRes[3].split("=");

        Log.e("PayMojoID", rmoResId[1]);

        // The order_id parameter shadows the field; initListener passes the field's value.
        if (order_id.equalsIgnoreCase("None")) {

            Toast.makeText(getApplicationContext(), "Oops try again!", Toast.LENGTH_SHORT).show();

        } else {

            apiInterfaces_ = ApiClient.getApiClient().create(ApiInterfaces.class);
            // Sends the order id, the extracted payment id, the full raw response and the four
            // item amounts.
            Call<Pojo> call = apiInterfaces_.getPaymentUpdate(order_id, rmoResId[1], payResp, String.valueOf(cma), String.valueOf(va),
                    String.valueOf(dma), String.valueOf(pta));

            call.enqueue(new Callback<Pojo>() {
                @Override
                public void onResponse(Call<Pojo> call, Response<Pojo> response) {

                    // Any HTTP response, whatever its status, navigates home; only a transport
                    // failure keeps the user here with a Toast.
                    Intent paymentIntent = new Intent(UserAddress.this, HomePage_FL.class);
                    startActivity(paymentIntent);
                    finish();

                }

                @Override
                public void onFailure(Call<Pojo> call, Throwable t) {
                    Toast.makeText(getApplicationContext(), "Oops try again!....", Toast.LENGTH_SHORT).show();
                }
            });


        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.profile_menu, menu);

        MenuItem item = menu.findItem(R.id.logoutbt);
        SpannableString s = new SpannableString("LOGOUT");
        // The span covers the whole title text, so "LOGOUT" is drawn entirely in colorBlue.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)), 0, s.length(), 0);
        item.setTitle(s);

        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.logoutbt) {

            AlertDialog.Builder builder = new AlertDialog.Builder(UserAddress.this);

            builder.setTitle("Logout");
            builder.setIcon(R.drawable.logout);
            builder.setMessage("Do you want to Logout?")
                    .setCancelable(false)
                    .setPositiveButton(Html.fromHtml("<font color='#1a237e'>Yes</font>"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            editor = sharedPreferences.edit();
                            // Logout overwrites the login flag and identity keys with "false" and
                            // "None" instead of removing them, and UserEmail is left as is;
                            // apply() writes in the background.
                            editor.putString("sharedPreferenceTCA", "false");
                            editor.putString("UserName", "None");
                            editor.putString("UserId", "None");
                            editor.putString("SubjectName", "None");
                            editor.apply();

                            // LoginActivity is started before finish() so the user lands on the
                            // login screen.
                            Intent in = new Intent(UserAddress.this, LoginActivity.class);
                            startActivity(in);
                            finish();

                        }
                    })

                    .setNegativeButton(Html.fromHtml("<font color='#1a237e'>No</font>"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });

            AlertDialog alert = builder.create();
            alert.show();

        }

        // The superclass result is returned even after the logout item has been handled.
        return super.onOptionsItemSelected(item);
    }

    private boolean isNetworkAvailable(Context context) {

        // Returns true only for a connected or connecting default network; getActiveNetworkInfo
        // gives null when there is no default network.
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();

    }

}
