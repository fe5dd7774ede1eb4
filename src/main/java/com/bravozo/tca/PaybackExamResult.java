/*
 * Shows the summary of a finished exam. onCreate reads the user's mobile number, exam id, timing,
 * test type, title and marks from the launching Intent. getExamTable then fetches that exam's
 * details from the server and fills a bordered table with one label/value row per field. A
 * progress dialog shown before each network call stays up until its Retrofit callback succeeds or
 * fails. Buttons lead to the answer review, the home screen or the test list, and the toolbar menu
 * offers logout, which asks the server and, on success, resets the stored login preferences before
 * opening the login screen.
 */
package com.bravozo.tca;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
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

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaybackExamResult extends AppCompatActivity {
    /**
     * Copied from the launching Intent in onCreate and never reassigned, so getExamTable and the
     * answer-review Intent both see the values the screen was started with.
     */
    String marksObtained,eidValue, examTime,testst,testet,testType,quesName;
    /**
     * Exact-match lookup from a subject name string to a drawable resource id, filled once in
     * onCreate.
     */
    Map<String, Integer> map;
    String subject_name;
    CommonClass commonClass;
    /**
     * Shared by the exam fetch and logout; each caller shows it before starting its request, and
     * the callbacks of both requests dismiss it on every path.
     */
    ProgressDialog progressDialog;
    SharedPreferences sharedPreferences;
    /**
     * Only assigned inside the logout success callback, where it writes the reset login values.
     */
    SharedPreferences.Editor editor;
    String userMobileNO;
    Toolbar tbesum;
    ImageView backbuttonesum,tnpscesum;
    RelativeLayout pageHeadesum;
    TextView testnameesum;
    ApiInterfaces apiInterfaces;
    /**
     * Receives the summary rows; rows appear in the order getExamTable adds them.
     */
    TableLayout tledp;
    Button vsummary,btdash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payback_exam_result);
        // FLAG_SECURE makes the system block screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        commonClass = new CommonClass();
        progressDialog = new ProgressDialog(this);
        sharedPreferences= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        tbesum=findViewById(R.id.tbesum);
        setSupportActionBar(tbesum);
        // The same menu resource is also inflated in onCreateOptionsMenu, which is where the
        // logout item gets its coloured title.
        tbesum.inflateMenu(R.menu.profile_menu);
        backbuttonesum=findViewById(R.id.backbuttonesum);
        tnpscesum=findViewById(R.id.tnpscesum);
        pageHeadesum=findViewById(R.id.pageHeadesum);
        testnameesum=findViewById(R.id.testnameesum);
        tledp=findViewById(R.id.tledp);
        vsummary=findViewById(R.id.vsummary);
        btdash=findViewById(R.id.btdash);
        // Extra keys here must match those the launching screen used; a key that was not supplied
        // yields null.
        Intent i=getIntent();
        userMobileNO=i.getStringExtra("mobileNo");
        eidValue=i.getStringExtra("eidUser");
        examTime=i.getStringExtra("examTimeq");
        testst=i.getStringExtra("examst");
        testet=i.getStringExtra("examet");
        testType=i.getStringExtra("testtype");
        quesName=i.getStringExtra("questit");
        marksObtained=i.getStringExtra("anCorrect");
        // Log.e rejects a null message, so each logged extra must be present when this screen is
        // started.
        Log.e("mobileNo",userMobileNO);
        Log.e("eidUser",eidValue);
        Log.e("examTimeq",examTime);
        Log.e("examst",testst);
        Log.e("examet",testet);
        Log.e("testtype",testType);
        Log.e("questit",quesName);

        // Falls back to "None" when no subject has been stored, for example right after logout
        // resets this key.
        subject_name =  sharedPreferences.getString("SubjectName","None");
        // Keys must match the stored subject text character for character; both commerce keys
        // share one drawable.
        map = new HashMap<String, Integer>();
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
        // Shown before the request starts; the getExamTable callbacks dismiss it whether the call
        // succeeds or fails.
        progressDialog.setMessage("Loading!...");
        progressDialog.show();

        // The request is asynchronous, so the table is still empty when onCreate returns and fills
        // only once the response arrives.
        getExamTable(userMobileNO,eidValue,examTime,testst,testet,testType,quesName);
        // Forwards the exam identifiers under new key names (eidvalue, testmethod, UMnumber and so
        // on), which is what QuestionsAns must read; finish removes this summary from the back
        // stack.
        vsummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(PaybackExamResult.this,QuestionsAns.class);
                i.putExtra("eidvalue",eidValue);
                i.putExtra("testmethod",testType);
                i.putExtra("UMnumber",userMobileNO);
                i.putExtra("eTime",examTime);
                i.putExtra("teStartT",testst);
                i.putExtra("teEndT",testet);
                i.putExtra("quesNAme",quesName);
                startActivity(i);
                finish();
            }
        });
        // Opens the home screen and closes this one, so Back from home does not return here.
        btdash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(PaybackExamResult.this,HomePage_FL.class);
                startActivity(i);
                finish();
            }
        });
        // The toolbar back icon opens the test list as a new screen instead of popping the stack,
        // then closes this one.
        backbuttonesum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(PaybackExamResult.this,TestActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Back gets the same handling as the toolbar back icon; other keys reach the default handling
     * unchanged.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intents = new Intent(this, TestActivity.class);
            startActivity(intents);
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Requests the exam details for the given mobile number, test type and exam id, and in the
     * success callback builds nine rows: Name, Email, Mobile Number, Exam Title, Duration, Total
     * Question, Start Time, End Time, Marks Obtained. Only name, email, category, image and
     * question count come from the server; the other values are the method's parameters or fields
     * taken from the Intent.
     */
    public void getExamTable(String mobileno,String eidUser,String examtime,String teststartt,String testendt,String testMethod,String questionn){
        Log.e("EIDVV",eidUser);
        // A fresh service proxy is created on each call from the shared Retrofit client.
        apiInterfaces = ApiClient.getApiClient().create(ApiInterfaces.class);
        // Retrofit delivers these callbacks on the Android main thread, which is why they can
        // touch views and dialogs directly.
        apiInterfaces.getExamDetailsShown(mobileno,testMethod,eidUser).enqueue(new Callback<Pojo>() {
            @Override
            public void onResponse(Call<Pojo> call, Response<Pojo> response) {
                Pojo pojo = response.body();
                // A null body, such as after a non-success HTTP status, skips the table and only
                // shows a toast.
                if (pojo != null) {
                    Log.e("UOC", pojo.getNoOFQUES());
                    Log.e("PNAME", pojo.getCategoryName());
                    String testnameShown=pojo.getCategoryName();
                    // Takes the trimmed text after the first slash: "Group A / Tamil" splits into
                    // ["Group A ", " Tamil"] and gives "Tamil". The category name must contain a
                    // slash, or indexing [1] throws.
                    String subNamemn=testnameShown.split("/")[1].trim();
                    testnameesum.setText(pojo.getCategoryName());
                    // The image URL is the configured icon base joined directly to the server's
                    // image path, so the path must carry any separator the base lacks; the image
                    // is resized to 170 by 170 pixels.
                    Glide.with(getApplicationContext()).load(commonClass.getIconURL() +pojo.getImagePath()).apply(new RequestOptions().override(170, 170)).into(tnpscesum);

                    // Each row is a label cell and a value cell. Each cell gets its own stroked
                    // RectShape drawable, which draws an outline only and gives the table its grid
                    // look, and the row background is set white behind them.
                    TableRow tr1 = new TableRow(getApplicationContext());
                    TextView textview1 = new TextView(getApplicationContext());
                    textview1.setText(" Name ");
                    textview1.setPadding(20, 10, 50, 10);
                    textview1.setTextColor(Color.BLACK);
                    // STROKE style draws just the rectangle's edge; the default fill style would
                    // paint the whole cell.
                    ShapeDrawable shapedrawable1 = new ShapeDrawable(new RectShape());
                    shapedrawable1.getPaint().setStyle(Paint.Style.STROKE);
                    shapedrawable1.getPaint().setColor(Color.parseColor("#bdbdbd"));
                    textview1.setBackground(shapedrawable1);
                    tr1.addView(textview1);
                    tr1.setBackgroundColor(Color.parseColor("#FFFFFF"));

                    TextView tv1 = new TextView(getApplicationContext());
                    tv1.setText(pojo.getUserName());
                    tv1.setPadding(50, 10, 75, 10);
                    tv1.setTextColor(Color.BLACK);
                    ShapeDrawable shapedrawable2 = new ShapeDrawable(new RectShape());
                    shapedrawable2.getPaint().setStyle(Paint.Style.STROKE);
                    shapedrawable2.getPaint().setColor(Color.parseColor("#bdbdbd"));
                    tv1.setBackground(shapedrawable2);
                    tr1.addView(tv1);
                    tr1.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    // Rows are appended in call order, so moving a block changes its position in
                    // the table.
                    tledp.addView(tr1);

                    TableRow tr2 = new TableRow(getApplicationContext());
                    TextView textview2 = new TextView(getApplicationContext());
                    textview2.setText(" Email ");
                    textview2.setPadding(20, 10, 50, 10);
                    textview2.setTextColor(Color.BLACK);
                    ShapeDrawable eshapedrawable1 = new ShapeDrawable(new RectShape());
                    eshapedrawable1.getPaint().setStyle(Paint.Style.STROKE);
                    eshapedrawable1.getPaint().setColor(Color.parseColor("#bdbdbd"));
                    textview2.setBackground(eshapedrawable1);
                    tr2.addView(textview2);
                    tr2.setBackgroundColor(Color.parseColor("#FFFFFF"));

                    TextView tv2 = new TextView(getApplicationContext());
                    // Shown as returned; a null email leaves the cell empty.
                    tv2.setText(pojo.getUserMail());
                    tv2.setPadding(50, 10, 75, 10);
                    tv2.setTextColor(Color.BLACK);
                    ShapeDrawable eshapedrawable2= new ShapeDrawable(new RectShape());
                    eshapedrawable2.getPaint().setStyle(Paint.Style.STROKE);
                    eshapedrawable2.getPaint().setColor(Color.parseColor("#bdbdbd"));
                    tv2.setBackground(eshapedrawable2);
                    tr2.addView(tv2);
                    tr2.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    tledp.addView(tr2);

                    TableRow tr3 = new TableRow(getApplicationContext());
                    TextView textview3 = new TextView(getApplicationContext());
                    textview3.setText(" Mobile Number ");
                    textview3.setPadding(20, 10, 50, 10);
                    textview3.setTextColor(Color.BLACK);
                    ShapeDrawable mshapedrawable = new ShapeDrawable(new RectShape());
                    mshapedrawable.getPaint().setStyle(Paint.Style.STROKE);
                    mshapedrawable.getPaint().setColor(Color.parseColor("#bdbdbd"));
                    textview3.setBackground(mshapedrawable);
                    tr3.addView(textview3);
                    tr3.setBackgroundColor(Color.parseColor("#FFFFFF"));

                    TextView tv3 = new TextView(getApplicationContext());
                    // Uses the caller's mobile number, not a server value, so it always matches
                    // the number used for the request.
                    tv3.setText(mobileno);
                    tv3.setPadding(50, 10, 75, 10);
                    tv3.setTextColor(Color.BLACK);
                    ShapeDrawable emshapedrawable = new ShapeDrawable(new RectShape());
                    emshapedrawable.getPaint().setStyle(Paint.Style.STROKE);
                    emshapedrawable.getPaint().setColor(Color.parseColor("#bdbdbd"));
                    tv3.setBackground(emshapedrawable);
                    tr3.addView(tv3);
                    tr3.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    tledp.addView(tr3);

                    TableRow tr4 = new TableRow(getApplicationContext());
                    TextView textview4 = new TextView(getApplicationContext());
                    textview4.setText(" Exam Title ");
                    textview4.setPadding(20, 10, 50, 10);
                    textview4.setTextColor(Color.BLACK);
                    ShapeDrawable extshapedrawable = new ShapeDrawable(new RectShape());
                    extshapedrawable.getPaint().setStyle(Paint.Style.STROKE);
                    extshapedrawable.getPaint().setColor(Color.parseColor("#bdbdbd"));
                    textview4.setBackground(extshapedrawable);
                    tr4.addView(textview4);
                    tr4.setBackgroundColor(Color.parseColor("#FFFFFF"));

                    TextView tv4 = new TextView(getApplicationContext());
                    // The exam title comes from the Intent's question title, not from the server's
                    // category name shown in the header.
                    tv4.setText(questionn);
                    tv4.setPadding(50, 10, 75, 10);
                    tv4.setTextColor(Color.BLACK);
                    ShapeDrawable extsshapedrawable= new ShapeDrawable(new RectShape());
                    extsshapedrawable.getPaint().setStyle(Paint.Style.STROKE);
                    extsshapedrawable.getPaint().setColor(Color.parseColor("#bdbdbd"));
                    tv4.setBackground(extsshapedrawable);
                    tr4.addView(tv4);
                    tr4.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    tledp.addView(tr4);

                    TableRow tr5 = new TableRow(getApplicationContext());
                    TextView textview5 = new TextView(getApplicationContext());
                    textview5.setText(" Duration ");
                    textview5.setPadding(20, 10, 50, 10);
                    textview5.setTextColor(Color.BLACK);
                    ShapeDrawable durshapedrawable = new ShapeDrawable(new RectShape());
                    durshapedrawable.getPaint().setStyle(Paint.Style.STROKE);
                    durshapedrawable.getPaint().setColor(Color.parseColor("#bdbdbd"));
                    textview5.setBackground(durshapedrawable);
                    tr5.addView(textview5);
                    tr5.setBackgroundColor(Color.parseColor("#FFFFFF"));

                    TextView tv5 = new TextView(getApplicationContext());
                    // No space is inserted: an exam time of "30" displays as "30Min".
                    tv5.setText(examtime+"Min");
                    tv5.setPadding(50, 10, 75, 10);
                    tv5.setTextColor(Color.BLACK);
                    ShapeDrawable dsshapedrawable= new ShapeDrawable(new RectShape());
                    dsshapedrawable.getPaint().setStyle(Paint.Style.STROKE);
                    dsshapedrawable.getPaint().setColor(Color.parseColor("#bdbdbd"));
                    tv5.setBackground(dsshapedrawable);
                    tr5.addView(tv5);
                    tr5.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    tledp.addView(tr5);

                    TableRow tr5n = new TableRow(getApplicationContext());
                    TextView textview5n = new TextView(getApplicationContext());
                    textview5n.setText(" Total Question ");
                    textview5n.setPadding(20, 10, 50, 10);
                    textview5n.setTextColor(Color.BLACK);
                    ShapeDrawable n5shapedrawable = new ShapeDrawable(new RectShape());
                    n5shapedrawable.getPaint().setStyle(Paint.Style.STROKE);
                    n5shapedrawable.getPaint().setColor(Color.parseColor("#bdbdbd"));
                    textview5n.setBackground(n5shapedrawable);
                    tr5n.addView(textview5n);
                    tr5n.setBackgroundColor(Color.parseColor("#FFFFFF"));

                    TextView tv5n = new TextView(getApplicationContext());
                    // Logged and displayed with getNoOfQues, while the earlier logs use the
                    // differently cased getNoOFQUES getter.
                    Log.e("NOQ", pojo.getNoOfQues());
                    tv5n.setText(pojo.getNoOfQues());
                    tv5n.setPadding(50, 10, 75, 10);
                    tv5n.setTextColor(Color.BLACK);
                    ShapeDrawable n3shapedrawable = new ShapeDrawable(new RectShape());
                    n3shapedrawable.getPaint().setStyle(Paint.Style.STROKE);
                    n3shapedrawable.getPaint().setColor(Color.parseColor("#bdbdbd"));
                    tv5n.setBackground(n3shapedrawable);
                    tr5n.addView(tv5n);
                    tr5n.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    tledp.addView(tr5n);

                    TableRow tr6 = new TableRow(getApplicationContext());
                    TextView textview6 = new TextView(getApplicationContext());
                    textview6.setText(" Start Time ");
                    textview6.setPadding(20, 10, 50, 10);
                    textview6.setTextColor(Color.BLACK);
                    ShapeDrawable tshapedrawable1 = new ShapeDrawable(new RectShape());
                    tshapedrawable1.getPaint().setStyle(Paint.Style.STROKE);
                    tshapedrawable1.getPaint().setColor(Color.parseColor("#bdbdbd"));
                    textview6.setBackground(tshapedrawable1);
                    tr6.addView(textview6);
                    tr6.setBackgroundColor(Color.parseColor("#FFFFFF"));

                    TextView tv6 = new TextView(getApplicationContext());
                    tv6.setText(teststartt);
                    tv6.setPadding(50, 10, 75, 10);
                    tv6.setTextColor(Color.BLACK);
                    ShapeDrawable tsshapedrawable2= new ShapeDrawable(new RectShape());
                    tsshapedrawable2.getPaint().setStyle(Paint.Style.STROKE);
                    tsshapedrawable2.getPaint().setColor(Color.parseColor("#bdbdbd"));
                    tv6.setBackground(tsshapedrawable2);
                    tr6.addView(tv6);
                    tr6.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    tledp.addView(tr6);

                    TableRow tr7 = new TableRow(getApplicationContext());
                    TextView textview7 = new TextView(getApplicationContext());
                    textview7.setText(" End Time ");
                    textview7.setPadding(20, 10, 50, 10);
                    textview7.setTextColor(Color.BLACK);
                    ShapeDrawable edshapedrawable = new ShapeDrawable(new RectShape());
                    edshapedrawable.getPaint().setStyle(Paint.Style.STROKE);
                    edshapedrawable.getPaint().setColor(Color.parseColor("#bdbdbd"));
                    textview7.setBackground(edshapedrawable);
                    tr7.addView(textview7);
                    tr7.setBackgroundColor(Color.parseColor("#FFFFFF"));

                    TextView tv7 = new TextView(getApplicationContext());
                    tv7.setText(testendt);
                    tv7.setPadding(50, 10, 75, 10);
                    tv7.setTextColor(Color.BLACK);
                    ShapeDrawable esshapedrawable= new ShapeDrawable(new RectShape());
                    esshapedrawable.getPaint().setStyle(Paint.Style.STROKE);
                    esshapedrawable.getPaint().setColor(Color.parseColor("#bdbdbd"));
                    tv7.setBackground(esshapedrawable);
                    tr7.addView(tv7);
                    tr7.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    tledp.addView(tr7);

                    TableRow tr8 = new TableRow(getApplicationContext());
                    TextView textview8 = new TextView(getApplicationContext());
                    textview8.setText(" Marks Obtained ");
                    textview8.setPadding(20, 10, 50, 10);
                    textview8.setTextColor(Color.BLACK);
                    ShapeDrawable m2shapedrawable = new ShapeDrawable(new RectShape());
                    m2shapedrawable.getPaint().setStyle(Paint.Style.STROKE);
                    m2shapedrawable.getPaint().setColor(Color.parseColor("#bdbdbd"));
                    textview8.setBackground(m2shapedrawable);
                    tr8.addView(textview8);
                    tr8.setBackgroundColor(Color.parseColor("#FFFFFF"));

                    TextView tv8 = new TextView(getApplicationContext());
                    Log.e("ANSCORR", pojo.getNoOFQUES());
                    // Marks come from the Intent's anCorrect extra, not from the server response.
                    tv8.setText(marksObtained);
                    tv8.setPadding(50, 10, 75, 10);
                    tv8.setTextColor(Color.BLACK);
                    ShapeDrawable m3shapedrawable = new ShapeDrawable(new RectShape());
                    m3shapedrawable.getPaint().setStyle(Paint.Style.STROKE);
                    m3shapedrawable.getPaint().setColor(Color.parseColor("#bdbdbd"));
                    tv8.setBackground(m3shapedrawable);
                    tr8.addView(tv8);
                    tr8.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    tledp.addView(tr8);




                } else {
                    // Shown only when the server returned no body; the dialog is still dismissed
                    // below.
                    Toast.makeText(getApplicationContext(), "Oops try again!..", Toast.LENGTH_SHORT).show();
                }
                // Runs after both branches so the loading dialog never stays up after a response.
                progressDialog.dismiss();
            }
            @Override
            public void onFailure(Call<Pojo> call, Throwable t) {
                // Network errors and response-parsing failures land here; no rows are added, so
                // the table stays empty.
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Oops try again!....", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Because the toolbar is the support action bar, the items inflated here appear in it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.profile_menu, menu);
        MenuItem logOutBt = menu.findItem(R.id.logoutbt);
        SpannableString spannableString = new SpannableString("LOGOUT");
        // The span covers all six characters of "LOGOUT" (0 to length), colouring the whole title.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)), 0, spannableString.length(), 0);
        logOutBt.setTitle(spannableString);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Any other item, including none matched here, goes straight to the default handling
        // below.
        if (id == R.id.logoutbt) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Logout");
            builder.setIcon(R.drawable.logout);
            // setCancelable(false) means the dialog can only be closed with Yes or No, not with
            // Back or an outside tap.
            builder.setMessage("Do you want to Logout?")
                    .setCancelable(false)
                    .setPositiveButton(Html.fromHtml("<font color='#1a237e'>Yes</font>"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Progress is shown before the request so logoutStat's callbacks have
                            // a visible dialog to dismiss.
                            progressDialog.setMessage("Loading!..");
                            progressDialog.show();
                            logoutStat();
                        }
                    })
                    .setNegativeButton(Html.fromHtml("<font color='#1a237e'>No</font>"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Closes the dialog and leaves the session unchanged.
                            dialog.cancel();
                        }
                    });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * Tells the server to log out the stored mobile number and, only when the reply's update
     * status is "Success", clears the local login state and opens LoginActivity.
     */
    public void logoutStat() {
        apiInterfaces = ApiClient.getApiClient().create(ApiInterfaces.class);
        apiInterfaces.getLogout(userMobileNO).enqueue(new Callback<Pojo>() {
            @Override
            public void onResponse(Call<Pojo> call, Response<Pojo> response) {
                Pojo logoutResponse = response.body();
                if (logoutResponse != null) {
                    // Any capitalisation of "Success" counts; any other status keeps the user
                    // logged in and only shows a toast.
                    if (logoutResponse.getUpdateStatus().equalsIgnoreCase("Success")) {
                        editor=sharedPreferences.edit();
                        // Overwrites the login flag and stored user and subject values with
                        // "false" and "None" instead of removing the keys; apply writes them
                        // asynchronously, which is enough because they are read later.
                        editor.putString("sharedPreferenceTCA","false");
                        editor.putString("UserName","None");
                        editor.putString("UserId","None");
                        editor.putString("SubjectName","None");
                        editor.apply();
                        // finish closes this screen so Back from the login screen does not return
                        // to the summary.
                        Intent intent=new Intent(PaybackExamResult.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Oops try again!....", Toast.LENGTH_SHORT).show();
                }
                // Runs after every response branch, including success, where the activity is
                // already finishing.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<Pojo> call, Throwable t) {
                // Network failures leave every stored login value unchanged, so the user stays
                // logged in.
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Oops try again!.....", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
