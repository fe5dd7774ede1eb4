/*
 * Handles the second login step. It reads the cid and user_id extras sent by LoginActivity and
 * lets the user type the OTP, then confirm it or ask for a resend. otpConfirm sends the OTP, the
 * cid and the device's ANDROID_ID. On "Success" it writes the signed-in flag and user details to
 * the default preferences, then opens WelcomePage or HomePage_FL depending on whether a subject id
 * came back. otpResend sends the flag "Yes" with the cid and reports only failures. Each button
 * shows the progress dialog before its request, and both Retrofit callbacks dismiss it.
 */
package com.bravozo.tca;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bravozo.tca.CommonClass.CommonClass;
import com.bravozo.tca.RetrofitDir.ApiClient;
import com.bravozo.tca.RetrofitDir.ApiInterfaces;
import com.bravozo.tca.RetrofitDir.Pojo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginMobileVerify extends AppCompatActivity {
    TextView resendotplp;
    EditText mobverifyetlp;
    Button mnsubmitlp;
    /**
     * user_id holds the mobile number from LoginActivity's user_id extra; it is saved as UserId
     * after a successful confirm.
     */
    String ftu_status,user_id;

    ProgressDialog progressDialog;
    //Retrofit initialization
    ApiInterfaces apiInterfaces;
    ApiClient apiClient;
    //SharedPreferences
    SharedPreferences sharedPreferences;
    /**
     * Static, so every instance shares it; otpConfirm reassigns it from sharedPreferences.edit()
     * before writing.
     */
    public static SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_mobile_verify);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        progressDialog = new ProgressDialog(this);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        ftu_status = sharedPreferences.getString("idftu", "false");

        //getting cid and user id from the intent
        Intent intent=getIntent();
        // Final so the two anonymous listeners below can capture it; confirm and resend send the
        // same cid.
        final String cid = intent.getStringExtra("cid");
        user_id = intent.getStringExtra("user_id");
        Log.e("CC",cid);
        mobverifyetlp = findViewById(R.id.mobverifyetlp);
        mnsubmitlp = findViewById(R.id.mnsubmitlp);
        resendotplp = findViewById(R.id.resendotplp);

        //submitting the entered otp
        mnsubmitlp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                {
                   // Only empty text or the literal "null" is rejected here; no length or digit
                   // check is made before the OTP is sent.
                   String otp=mobverifyetlp.getText().toString();
                    if (TextUtils.equals(otp, "null") || TextUtils.isEmpty(otp)) {
                        Toast.makeText(getApplicationContext(), "Please enter OTP", Toast.LENGTH_SHORT).show();
                    } else {
                        progressDialog.setMessage("Loading...");
                        progressDialog.show();
                        otpConfirm(otp,cid);
                    }
                }
            }
        });
        resendotplp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog.setMessage("Loading...");
                progressDialog.show();
                // The resend request passes the fixed flag "Yes" together with the cid from the
                // intent.
                otpResend("Yes",cid);
            }
        });
    }

    /**
     * A "Success" reply is only logged, so the user sees no message when the resend works.
     * "Failure", a null body and network errors each show a toast, and any other reply string is
     * silent.
     */
    public void otpResend(String resendFlag,String cid){
        apiInterfaces = ApiClient.getApiClient().create(ApiInterfaces.class);
        Call<Pojo> otpresendpage = apiInterfaces.loginOTPResend(resendFlag,cid);
        otpresendpage.enqueue(new Callback<Pojo>() {
            @Override
            public void onResponse(Call<Pojo> call, Response<Pojo> response) {
                Pojo otpResendResponse = response.body();
                if (otpResendResponse != null) {
                    if (otpResendResponse.getLoginOTPResend().equalsIgnoreCase("Success")){
                        Log.e("Status","1");
                    } else if (otpResendResponse.getLoginOTPResend().equalsIgnoreCase("Failure")) {
                        Toast.makeText(getApplicationContext(),"Oops try again!.",Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Oops try again!..", Toast.LENGTH_SHORT).show();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<Pojo> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Oops try again!...", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void otpConfirm(String otp,String cid){
        //getting the android id of the device
        String deviceID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // A fresh ApiInterfaces proxy is built per attempt; the device id goes as the third
        // argument of loginConfirm, after the OTP and cid.
        apiInterfaces = ApiClient.getApiClient().create(ApiInterfaces.class);
        Call<Pojo> otpconfirm = apiInterfaces.loginConfirm(otp, cid, deviceID);
        otpconfirm.enqueue(new Callback<Pojo>() {
            @Override
            public void onResponse(Call<Pojo> call, Response<Pojo> response) {
                Pojo otpresponse = response.body();
                if (otpresponse != null ) {
                    Log.e("Check","3");
                    Log.e("DCC",otpresponse.getLoggedIn());
                    if (otpresponse.getLoggedIn().equalsIgnoreCase("Success")) {
                        Log.e("Check","2");
                        // A null Sub_id means no subject is chosen yet. Both subject keys are set
                        // to "None", and LauncherActivity sends a user with those values to
                        // WelcomePage.
                        if(otpresponse.getSub_id()==null) {
                            //writing profile image and rollno in shared perference
                            CommonClass cc = new CommonClass();
                            // Profile image and roll number are written only on this branch; the
                            // branch with a subject leaves earlier stored values in place.
                            cc.putSharedPref(LoginMobileVerify.this,"profile_image",otpresponse.getImg());
                            cc.putSharedPref(LoginMobileVerify.this,"roll_number",otpresponse.getRoll_no());
                            String username = otpresponse.getUsername();
                            String usermail = otpresponse.getUsermail();
                            Log.e("Vall", usermail);
                            // Setting sharedPreferenceTCA to "true" is what makes LauncherActivity
                            // skip the sign-up form on the next start.
                            editor = sharedPreferences.edit();
                            editor.putString("sharedPreferenceTCA", "true");
                            editor.putString("UserId", user_id);
                            editor.putString("UserName", username);
                            editor.putString("UserEmail", usermail);
                            editor.putString("SubjectName", "None");
                            editor.putString("SubjectCategory", "None");
                            editor.apply();
                            Intent intent = new Intent(LoginMobileVerify.this, WelcomePage.class);
                            startActivity(intent);
                            finish();
                        } else {
                            String username = otpresponse.getUsername();
                            String usermail = otpresponse.getUsermail();
                            Log.e("Vall", usermail);
                            editor = sharedPreferences.edit();
                            // The subject keys are left as they are, and the subject and main ids
                            // travel as intent extras.
                            editor.putString("sharedPreferenceTCA", "true");
                            editor.putString("UserId", user_id);
                            editor.putString("UserName", username);
                            editor.putString("UserEmail", usermail);
                            editor.apply();
                            // The three values go as extras: SubjectID carries getSub_name() and
                            // MainID carries getMain_name().
                            Intent intent = new Intent(LoginMobileVerify.this, HomePage_FL.class);
                            intent.putExtra("usrname", username);
                            intent.putExtra("SubjectID", otpresponse.getSub_name());
                            intent.putExtra("MainID", otpresponse.getMain_name());
                            startActivity(intent);
                            finish();
                        }
                    } else if (otpresponse.getLoggedIn().equalsIgnoreCase("Failure")) {
                        Log.e("Check","1");
                        Toast.makeText(getApplicationContext(), "Incorrect credentials please try again!...", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "Oops try again!.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Oops try again!..", Toast.LENGTH_SHORT).show();
                }
                // Runs after every branch, including the ones that already called finish().
                progressDialog.dismiss();
            }
            @Override
            public void onFailure(Call<Pojo> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Oops try again!...", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
