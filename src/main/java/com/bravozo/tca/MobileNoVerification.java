/*
 * Verifies the OTP for a newly signed-up user. The user id, name and email come from the intent
 * extras, with the *Temp preferences as a fallback. Submit checks that the field is not empty,
 * shows the shared progress dialog and calls otpConfirm. On success, otpConfirm writes the session
 * keys and moves on to WelcomePage. Resend calls otpResend. Every callback branch of both calls
 * dismisses the dialog. Each call builds its API proxy from ApiClient's shared Retrofit instance
 * at the moment it runs.
 */
package com.bravozo.tca;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bravozo.tca.RetrofitDir.ApiClient;
import com.bravozo.tca.RetrofitDir.ApiInterfaces;
import com.bravozo.tca.RetrofitDir.Pojo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * OTP step after sign-up. The user enters the OTP sent to the new number; on success the session
 * is stored as after a login without a subject, and the user goes on to WelcomePage.
 */
public class MobileNoVerification extends AppCompatActivity {
    TextView resendotplp;
    EditText mobverifyetlp;
    Button mnsubmitlp;
    String user_id, user_name, user_email;
    ProgressDialog progressDialog;
    ApiInterfaces apiInterfaces;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_mobile_verify);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // One dialog serves both buttons; each request shows it and its callbacks dismiss it.
        progressDialog = new ProgressDialog(this);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // LauncherActivity sends the new user both as extras and under the *Temp keys.
        Intent intent = getIntent();
        // A value stays null only if it is missing from both the extra and the preference. A null
        // user_id is then sent as is in both requests.
        user_id = intent.getStringExtra("user_id") != null ? intent.getStringExtra("user_id") : sharedPreferences.getString("UserIDTemp", null);
        user_name = intent.getStringExtra("user_name") != null ? intent.getStringExtra("user_name") : sharedPreferences.getString("UserNameTemp", null);
        user_email = intent.getStringExtra("user_email") != null ? intent.getStringExtra("user_email") : sharedPreferences.getString("UserEmailTemp", null);
        mobverifyetlp = findViewById(R.id.mobverifyetlp);
        mnsubmitlp = findViewById(R.id.mnsubmitlp);
        resendotplp = findViewById(R.id.resendotplp);

        mnsubmitlp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String otp = mobverifyetlp.getText().toString();
                // Only an empty string is rejected; spaces pass and are sent as the OTP.
                if (TextUtils.isEmpty(otp)) {
                    Toast.makeText(getApplicationContext(), "Please enter OTP", Toast.LENGTH_SHORT).show();
                } else {
                    progressDialog.setMessage("Loading...");
                    progressDialog.show();
                    otpConfirm(otp);
                }
            }
        });
        resendotplp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog.setMessage("Loading...");
                progressDialog.show();
                otpResend();
            }
        });
    }

    public void otpResend() {
        // ApiClient rebuilds Retrofit when the site root changes, so creating the proxy here picks
        // up the current root.
        apiInterfaces = ApiClient.getApiClient().create(ApiInterfaces.class);
        apiInterfaces.resendOtpVerify(user_id, "Yes").enqueue(new Callback<Pojo>() {
            @Override
            public void onResponse(Call<Pojo> call, Response<Pojo> response) {
                progressDialog.dismiss();
                Pojo resendResponse = response.body();
                // A missing body, or any value other than "Success" in any letter case, shows the
                // toast. A successful resend only closes the dialog.
                if (resendResponse == null || !"Success".equalsIgnoreCase(resendResponse.getResendOtp())) {
                    Toast.makeText(getApplicationContext(), "Oops try again!.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Pojo> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Oops try again!...", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void otpConfirm(String otp) {
        apiInterfaces = ApiClient.getApiClient().create(ApiInterfaces.class);
        apiInterfaces.mobileNumberVerify(user_id, otp).enqueue(new Callback<Pojo>() {
            @Override
            public void onResponse(Call<Pojo> call, Response<Pojo> response) {
                progressDialog.dismiss();
                Pojo otpresponse = response.body();
                // A missing body gets a different toast from a wrong OTP, so the two cases can be
                // told apart.
                if (otpresponse == null) {
                    Toast.makeText(getApplicationContext(), "Oops try again!..", Toast.LENGTH_SHORT).show();
                } else if ("Success".equalsIgnoreCase(otpresponse.getMobnoverifyresponse())) {
                    // The new user has no subject yet: stored as LoginMobileVerify does for that case.
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // The flag is stored as the string "true", not as a boolean, so readers must
                    // use getString.
                    editor.putString("sharedPreferenceTCA", "true");
                    editor.putString("UserId", user_id);
                    editor.putString("UserName", user_name);
                    editor.putString("UserEmail", user_email);
                    // The "None" subject values mark a user who has not chosen a subject yet; the
                    // tests seed the same pair.
                    editor.putString("SubjectName", "None");
                    editor.putString("SubjectCategory", "None");
                    // apply updates the in-memory preferences at once, so WelcomePage sees these
                    // values even before the disk write ends.
                    editor.apply();
                    startActivity(new Intent(MobileNoVerification.this, WelcomePage.class));
                    // finish keeps Back on WelcomePage from returning to the OTP form.
                    finish();
                } else {
                    // Any value other than "Success" is treated as a wrong OTP.
                    Toast.makeText(getApplicationContext(), "Incorrect credentials please try again!...", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Pojo> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Oops try again!...", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
