/*
 * Loads a test's question page in a WebView and offers a logout that the server has to confirm.
 * The exam id, test type and mobile number arrive as intent extras and are built into the page
 * URL. The "free" type uses a sample page, and every other type uses a main page with the mobile
 * number appended. Both the toolbar back button and the device back key open TestActivity. Logout
 * shows a progress dialog and calls the logout API with the mobile number. It clears the stored
 * session only when the server answers Success.
 */
package com.bravozo.tca;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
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
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bravozo.tca.RetrofitDir.ApiClient;
import com.bravozo.tca.RetrofitDir.ApiInterfaces;
import com.bravozo.tca.RetrofitDir.Pojo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionsAns extends AppCompatActivity {
    WebView wvqa;
    /**
     * onCreate fills these from intent extras. userMN is used both in the page URL and in the
     * logout request.
     */
    String eidValue, testType, webUrl, userMN,exTime,testStartT,testEndT,questionN;
    Toolbar tbqa;
    ImageView backbuttonqa;
    SharedPreferences.Editor editor;
    ProgressDialog progressDialog;
    SharedPreferences sharedPreferences;
    ApiInterfaces apiInterfaces_;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questions_ans);

        // FLAG_SECURE keeps the question page out of screenshots and out of the recent-apps
        // thumbnail.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        progressDialog = new ProgressDialog(this);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        tbqa = findViewById(R.id.tbqa);
        setSupportActionBar(tbqa);
        tbqa.inflateMenu(R.menu.profile_menu);


        wvqa = findViewById(R.id.wvqa);
        backbuttonqa = findViewById(R.id.backbuttonqa);
        // Each extra is read as a String, and a missing extra gives null.
        Intent intent = getIntent();
        eidValue = intent.getStringExtra("eidvalue");
        testType = intent.getStringExtra("testmethod");
        userMN = intent.getStringExtra("UMnumber");
        exTime = intent.getStringExtra("eTime");
        testStartT = intent.getStringExtra("teStartT");
        testEndT = intent.getStringExtra("teEndT");
        questionN = intent.getStringExtra("quesNAme");
        // JavaScript is enabled for every page loaded in this view.
        wvqa.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to a browser. Load errors are shown as a toast with the error description.
        wvqa.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(getApplicationContext(), description, Toast.LENGTH_SHORT).show();
            }

            // The newer overload forwards its error code, description and URL to the older one, so
            // one toast path covers both API levels.
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                // Redirect to deprecated method, so you can use it in all SDK versions
                onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
            }
        });
        // The "testmethod" extra must be present, because equalsIgnoreCase is called on it. For
        // example, "FREE" matches, and only sn and testm are sent to the sample page.
        if (testType.equalsIgnoreCase("free")) {
            webUrl = "https://www.quizportal.example/sampleTestQA.php?sn=" + eidValue + "&testm=" + testType;
        } else
        if(testType.equalsIgnoreCase("important")){
            // For example, eidValue "7", testType "important" and userMN "m" give
            // mainTestQA.php?sn=7&testm=important&mobile_no=m.
            webUrl = "https://www.quizportal.example/mainTestQA.php?sn=" + eidValue +"&testm=" + testType+"&mobile_no="+userMN;
        }else{
            webUrl = "https://www.quizportal.example/mainTestQA.php?sn=" + eidValue +"&testm=" + testType+"&mobile_no="+userMN;
        }
        Log.e("WEBURL", webUrl);
        wvqa.loadUrl(webUrl);
        backbuttonqa.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The toolbar back button passes flag "1" to TestActivity. The device back
                        // key below passes no extra.
                        Intent intent = new Intent(QuestionsAns.this, TestActivity.class);
                        intent.putExtra("flag","1");
                        startActivity(intent);
                        finish();
                    }
                });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // TestActivity is started and this activity is finished; after that, the key event still
        // goes on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(QuestionsAns.this, TestActivity.class));
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The WebView is paused and resumed together with the activity, so its processing stops
        // while the screen is not in the foreground.
        wvqa.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        wvqa.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.profile_menu, menu);
        final MenuItem logoutItem = menu.findItem(R.id.logoutbt);
        SpannableString s = new SpannableString("LOGOUT");
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)), 0, s.length(), 0);
        logoutItem.setTitle(s);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if(id == R.id.logoutbt) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Logout");
            builder.setIcon(R.drawable.logout);
            builder.setMessage("Do you want to Logout?").setCancelable(false)
                    .setPositiveButton(Html.fromHtml("<font color='#1a237e'>Yes</font>"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                          // The dialog stays up until logoutStat's callback dismisses it.
                          progressDialog.setMessage("Loading!..");
                          progressDialog.show();
                          logoutStat();
                        }
                    })
                    .setNegativeButton(Html.fromHtml("<font color='#1a237e'>No</font>"), new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            dialog.cancel();
                        }
                    });
            final AlertDialog alert1 = builder.create();
            alert1.show();
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Sends the mobile number from the intent to the logout API. The local session keys are reset
     * only on a Success status, so on any failure the user stays signed in on this device.
     */
    public void logoutStat(){
        apiInterfaces_ = ApiClient.getApiClient().create(ApiInterfaces.class);
        Call<Pojo> call = apiInterfaces_.getLogout(userMN);
        call.enqueue(new Callback<Pojo>() {
            @Override
            public void onResponse(Call<Pojo> call, Response<Pojo> response) {
                Pojo logoutstat = response.body();
                if(logoutstat!=null){
                    // The status is compared without regard to case, so "success" also counts.
                    if(logoutstat.getUpdateStatus().equalsIgnoreCase("Success")){
                        editor = sharedPreferences.edit();
                        editor.putString("sharedPreferenceTCA", "false");
                        editor.putString("UserName", "None");
                        editor.putString("UserId", "None");
                        editor.putString("SubjectName", "None");
                        // The same four session keys as on the profile screen are overwritten, and
                        // then the login screen replaces this one.
                        editor.apply();
                        Intent intent = new Intent(QuestionsAns.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }else{
                        Toast.makeText(getApplicationContext(),"Please try again", Toast.LENGTH_SHORT).show();
                    }

                }else{
                    Toast.makeText(getApplicationContext(),"Oops try again!....", Toast.LENGTH_SHORT).show();
                }
                // The dialog is dismissed after every response, including the Success path that
                // has already called finish().
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<Pojo> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(),"Oops try again!.....", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
