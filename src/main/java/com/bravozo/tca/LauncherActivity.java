/*
 * Shows a sign-up form for name, email and mobile number, unless the default shared preferences
 * mark the user as signed in. In that case it forwards at once to WelcomePage or HomePage_FL,
 * depending on whether the subject keys still hold "None". The submit button runs getFieldsData,
 * which checks the three fields and, when they pass, shows a progress dialog and calls
 * registerUser. registerUser sends the fields through the Retrofit ApiInterfaces; a "Registered"
 * reply stores them under temporary keys and opens MobileNoVerification, while "ORegistered" sends
 * the user to LoginActivity. Both Retrofit callbacks dismiss the dialog that was shown before the
 * call.
 */
package com.bravozo.tca;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bravozo.tca.RetrofitDir.ApiClient;
import com.bravozo.tca.RetrofitDir.ApiInterfaces;
import com.bravozo.tca.RetrofitDir.Pojo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LauncherActivity extends AppCompatActivity {
    //Permission request code
    private final int PERMISSION_REQUEST_CODE = 100;
    //SharedPreferences
    SharedPreferences sharedPreferences;
    ApiInterfaces apiInterfaces;

    TextView logintxtbt;
    Button submitbt;
    ProgressDialog progressDialog;
    //Editext
    EditText yourname,emailtext,mobnum;
    /**
     * Static, so every instance of this activity shares it; registerUser reassigns it from
     * sharedPreferences.edit() before each use.
     */
    public static SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher_activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The signed-in flag is stored as the string "true", not a boolean. A missing key reads as
        // "false", so a first run falls through to the form. LoginMobileVerify writes "true" after
        // a successful OTP check.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        if (sharedPreferences.getString("sharedPreferenceTCA","false").equalsIgnoreCase("true")) {
            Log.e("CCV1","1");
            // A signed-in user whose SubjectCategory or SubjectName is still the default "None"
            // (compared case-insensitively) goes to WelcomePage. HomePage_FL opens only when both
            // keys hold other values.
            if (sharedPreferences.getString("SubjectCategory", "None").equalsIgnoreCase("None")) {
                Log.e("CCV2","2");
                Intent homePage=new Intent(LauncherActivity.this,WelcomePage.class);
                startActivity(homePage);
                // finish() only schedules the activity to close; onCreate keeps running and still
                // looks up and wires the form views below, even on a redirect.
                finish();
            } else if(sharedPreferences.getString("SubjectName", "None").equalsIgnoreCase("None")){
                Intent homePage=new Intent(LauncherActivity.this,WelcomePage.class);
                Log.e("CCV3","3");
                startActivity(homePage);
                finish();
            }
            else{
                Intent homePage=new Intent(LauncherActivity.this,HomePage_FL.class);
                Log.e("CCV4","4");
                startActivity(homePage);
                finish();
            }
        }
        // Created once here and shared by getFieldsData, which shows it, and by the registerUser
        // callbacks, which dismiss it.
        progressDialog =new ProgressDialog(this);
        yourname = findViewById(R.id.yourname);
        emailtext = findViewById(R.id.emailtext);
        mobnum = findViewById(R.id.mobnum);
        logintxtbt = findViewById(R.id.logintxtbt);
        submitbt = findViewById(R.id.submitbt);

        logintxtbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //open the Login Activity for Login
                Intent launcherPage=new Intent(LauncherActivity.this,LoginActivity.class);
                startActivity(launcherPage);
                // Closing this activity takes the sign-up form off the back stack, so Back from
                // LoginActivity does not return here.
                finish();
            }
        });

        submitbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFieldsData();
            }
        });
    }

    /**
     * Reads the three fields and checks them in order. An empty field, or one holding the literal
     * text "null", stops with a single toast. Next the email must match Patterns.EMAIL_ADDRESS,
     * then the number must match Patterns.PHONE. Only the first failing check is reported, so a
     * bad email hides a bad number.
     */
    public void getFieldsData(){
        String name = yourname.getText().toString();
        String email = emailtext.getText().toString();
        String mobileNo = mobnum.getText().toString();
        if (TextUtils.equals(name, "null") || TextUtils.isEmpty(name) || TextUtils.equals(email, "null")
                || TextUtils.isEmpty(email) || TextUtils.equals(mobileNo, "null") || TextUtils.isEmpty(mobileNo)) {
            Toast.makeText(getApplicationContext(),"Please enter the required fields",Toast.LENGTH_SHORT).show();
        }
            else {
                if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    if (Patterns.PHONE.matcher(mobileNo).matches()) {
                        // The dialog goes up before the asynchronous request and stays up until
                        // one of registerUser's callbacks dismisses it.
                        progressDialog.setMessage("Loading...");
                        progressDialog.show();
                        registerUser(name,email,mobileNo);
                    } else {
                        Toast.makeText(getApplicationContext(), "Please enter valid mobile number", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Please enter valid email id", Toast.LENGTH_SHORT).show();
                }
            }
    }

    //Manually asking the permission using this method
    private void requestNeededPermission(Context context,String[] permissionsNeeded) {
        // This code will ask runtime permission only if permissions are not granted earlier
        boolean readSmsMissing = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_SMS)!= PackageManager.PERMISSION_GRANTED;
        boolean receiveSmsMissing = ContextCompat.checkSelfPermission(context, Manifest.permission.RECEIVE_SMS)!= PackageManager.PERMISSION_GRANTED;

        // Because & combines the two checks, the request is made only when both READ_SMS and
        // RECEIVE_SMS are missing. If either is already granted, it skips the request and runs
        // getFieldsData directly.
        if (readSmsMissing & receiveSmsMissing){
            ActivityCompat.requestPermissions(this,
                    permissionsNeeded,
                    PERMISSION_REQUEST_CODE);
        } else {
            Log.e("PERMISSION STATUS", "success");
            getFieldsData();
        }
    }

    /**
     * Only the first entry of grantResults is checked, and both outcomes show a toast and then
     * call getFieldsData. Validation and registration therefore go ahead whether or not the
     * permission was granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // check the requestCode for permission request
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // if permission is granted, results will contain only one element PERMISSION_GRANTED
            // else if permission is denied results will contain only one element PERMISSION_DENIED
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getApplicationContext(),"Permission Granted", Toast.LENGTH_SHORT).show();
                getFieldsData();
            } else {
                Toast.makeText(getApplicationContext(),"Permission Denied", Toast.LENGTH_SHORT).show();
                getFieldsData();
            }
        }
    }

    //Register user to get OTP
    public void registerUser(String idname, String idemail,String idmobno){
        // A new ApiInterfaces proxy is built from ApiClient on every registration attempt and
        // stored in the field.
        apiInterfaces = ApiClient.getApiClient().create(ApiInterfaces.class);
        Call<Pojo> registerCall = apiInterfaces.registerUser(idname,idemail,idmobno);
        // enqueue runs the request off the main thread, and Retrofit on Android delivers
        // onResponse and onFailure back on it. That is what lets these callbacks show toasts,
        // dismiss the dialog and start activities.
        registerCall.enqueue(new Callback<Pojo>() {
            @Override
            public void onResponse(Call<Pojo> call, Response<Pojo> response) {
                Log.e("S1","1");
                // body() is null for a non-2xx reply or an empty body; that case gets the same
                // network-issue toast as onFailure.
                Pojo validResponse = response.body();
                if (validResponse!=null){
                    Log.e("S2","2");
                    // The reply string is compared case-insensitively. Any value other than
                    // "Registered" or "ORegistered" leaves the user on the form with no message;
                    // only the dialog is dismissed.
                    if (validResponse.getRegisterResponse().equalsIgnoreCase("Registered")){
                        Intent intent = new Intent(LauncherActivity.this, MobileNoVerification.class);
                        // The entered values are saved under the *Temp keys and also passed as
                        // extras for MobileNoVerification, with the mobile number sent as user_id.
                        editor = sharedPreferences.edit();
                        editor.putString("UserIDTemp",idmobno);
                        editor.putString("UserNameTemp",idname);
                        editor.putString("UserEmailTemp",idemail);
                        editor.apply();
                        intent.putExtra("user_name",idname);
                        intent.putExtra("user_id", idmobno);
                        intent.putExtra("user_email", idemail);
                        startActivity(intent);
                        finish();
                    } else if (validResponse.getRegisterResponse().equalsIgnoreCase("ORegistered")) {
                        Toast.makeText(getApplicationContext(), "Already registered user", Toast.LENGTH_SHORT).show();
                        Intent intent =new Intent(LauncherActivity.this,LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Network Issue try again!..", Toast.LENGTH_SHORT).show();
                }
                // Runs after every branch, including those that already called finish(), so the
                // dialog never outlives the activity's window.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<Pojo> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Network Issue try again!..", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
