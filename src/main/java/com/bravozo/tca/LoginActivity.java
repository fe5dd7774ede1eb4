/*
 * Signs an existing user in by mobile number. The login button runs getLoginFieldsData, which
 * validates the number, shows a progress dialog and calls loginCheck. loginCheck sends the number
 * through the Retrofit ApiInterfaces and branches on the login response string. "Success" stores
 * profile data, the course title and image, and the CID, then opens LoginMobileVerify for the OTP
 * step; "NotRegistered" shows a toast; "Locked" and "AlreadyLI" open a dialog built by callLayout.
 * Values go to two stores: the default shared preferences and a private file named "sp". The acc
 * text view goes back to LauncherActivity.
 */
package com.bravozo.tca;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bravozo.tca.CommonClass.CommonClass;
import com.bravozo.tca.RetrofitDir.ApiClient;
import com.bravozo.tca.RetrofitDir.ApiInterfaces;
import com.bravozo.tca.RetrofitDir.Pojo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {
    EditText yourmn;
    Button loginpbt;
    TextView acc;
    /**
     * Holds the last number read by getLoginFieldsData; loginCheck receives it as an argument
     * rather than reading this field.
     */
    String mobile;
    //Permission request code
    private final int PERMISSION_REQUEST_CODE = 100;
    //ProgressDialog
    ProgressDialog progressDialog;
    //Retrofit initialization
    ApiInterfaces apiInterfaces;
    ApiClient apiClient;
    //SharedPreferences
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    SharedPreferences coursePreferences;
    SharedPreferences.Editor courseEditor;
    //Permssions Array List
    String[] permisssionsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // FLAG_SECURE also keeps the window content out of the recent-apps thumbnail and off
        // non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        //Used for not giving screenshot option for app
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // A private file separate from the default preferences: the course title and image go
        // here, while the CID goes to the default store.
        coursePreferences = getSharedPreferences("sp", Context.MODE_PRIVATE);
        progressDialog = new ProgressDialog(this);
        yourmn = findViewById(R.id.yourmn);
        loginpbt = findViewById(R.id.loginpbt);
        acc = findViewById(R.id.cacc);
        acc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, LauncherActivity.class);
                startActivity(intent);
                // Finishing here means the two screens replace each other rather than piling up on
                // the back stack.
                finish();
            }
        });
        loginpbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLoginFieldsData();
            }
        });
    }

    /**
     * The same checks as the sign-up form, for one field. Empty text or the literal "null" asks
     * for a number, and Patterns.PHONE must match before the dialog is shown. The dialog stays up
     * until a loginCheck callback dismisses it.
     */
    public void getLoginFieldsData(){
        mobile = yourmn.getText().toString();
        if (TextUtils.equals(mobile, "null") || TextUtils.isEmpty(mobile)){
            Toast.makeText(getApplicationContext(),"Please enter mobile number",Toast.LENGTH_SHORT).show();
        } else {
            if (Patterns.PHONE.matcher(mobile).matches()) {
                progressDialog.setMessage("Loading...");
                progressDialog.show();
                loginCheck(mobile);
            } else {
                Toast.makeText(getApplicationContext(), "Please enter valid mobile number", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void loginCheck(String validmob) {
        //device id used
        Log.d("getting_andorid_id", " id value as " + Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID));
        // Building the call before enqueue lets request().url() report the final request URL for
        // the log line below.
        apiInterfaces = ApiClient.getApiClient().create(ApiInterfaces.class);
        Call<Pojo> loginCall = apiInterfaces.loginPage(validmob);
        Log.d("getting_url", " login url as " + loginCall.request().url());
        loginCall.enqueue(new Callback<Pojo>() {
            @Override
            public void onResponse(Call<Pojo> call, Response<Pojo> response) {
                Pojo responsevalidate = response.body();
                if (responsevalidate != null) {
                    // The reply is compared case-insensitively, so "success" and "SUCCESS" both
                    // take this branch.
                    if (responsevalidate.getLoginResponse().equalsIgnoreCase("Success")) {
                        //writing profile image and rollno in shared preference
                        CommonClass cc = new CommonClass();
                        // Profile image and roll number are written only when the server sends
                        // non-empty values, so an empty value does not overwrite a stored one.
                        if (!TextUtils.isEmpty(responsevalidate.getProfile_img())) {
                            cc.putSharedPref(LoginActivity.this, "profile_image", responsevalidate.getProfile_img());
                        }
                        if (!TextUtils.isEmpty(responsevalidate.getRoll_num())) {
                            cc.putSharedPref(LoginActivity.this, "roll_number", responsevalidate.getRoll_num());
                        }
                        //intent to mobile verify and giving final otp
                        String cid = responsevalidate.getCid();
                        courseEditor = coursePreferences.edit();
                        courseEditor.putString("Course_Title", responsevalidate.getCourse_Title());
                        courseEditor.putString("Course_Img", responsevalidate.getCourse_Img());
                        courseEditor.apply();
                        courseEditor.commit();
                        // The CID is stored in the default preferences and also sent as the cid
                        // extra. LoginMobileVerify uses it for both confirm and resend, and
                        // user_id carries the mobile number.
                        Intent intent = new Intent(LoginActivity.this, LoginMobileVerify.class);
                        editor = sharedPreferences.edit();
                        editor.putString("CID", cid);
                        editor.apply();
                        intent.putExtra("cid", cid);
                        intent.putExtra("user_id", validmob);
                        startActivity(intent);
                        finish();
                    } else if (responsevalidate.getLoginResponse().equalsIgnoreCase("NotRegistered")) {
                        // The user stays on this screen; nothing is stored.
                        Toast.makeText(getApplicationContext(), "Please register your account!..", Toast.LENGTH_SHORT).show();
                    } else if (responsevalidate.getLoginResponse().equalsIgnoreCase("Locked")) {
                        // Both "Locked" and "AlreadyLI" keep the user here and explain the block
                        // in a modal dialog rather than a short toast.
                        callLayout("Account Locked"," Your account is deactivated by admin. Please contact with admin.");
                    } else if (responsevalidate.getLoginResponse().equalsIgnoreCase("AlreadyLI")) {
                        callLayout("LAST SESSION ACTIVE", "Your last session is active . Please contact with admin.");
                    } else {
                        Toast.makeText(getApplicationContext(), "Oops try again", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Network slow try again!..", Toast.LENGTH_SHORT).show();
                }
                // Runs after every branch, including the one that already called finish().
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<Pojo> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Oops try again!..", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Inflates contact_layout with no parent because the AlertDialog supplies the container. The
     * OK listener is set after create() because it needs the final dialog reference to dismiss it.
     */
    private void callLayout(String d_title,String d_description) {
        AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
        LayoutInflater layoutInflater = LayoutInflater.from(LoginActivity.this);

        View v = layoutInflater.inflate(R.layout.contact_layout, null);
        builder.setView(v);
        Button okButton = (Button) v.findViewById(R.id.ok_btn);
        TextView d_des = (TextView) v.findViewById(R.id.dialog_description);
        TextView d_tit = (TextView) v.findViewById(R.id.dialog_title);
        d_des.setText(d_description);
        d_tit.setText(d_title);

        final AlertDialog dialog = builder.create();
        dialog.show();
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    //Manually asking the permission using this method
    private void requestNeededPermission(Context context,String[] permissionsNeeded) {
        // This code will ask runtime permission only if permissions are not granted earlier
        boolean readSmsMissing = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_SMS)!= PackageManager.PERMISSION_GRANTED;
        boolean receiveSmsMissing = ContextCompat.checkSelfPermission(context, Manifest.permission.RECEIVE_SMS)!= PackageManager.PERMISSION_GRANTED;

        // Because & combines the two checks, the request is made only when both SMS permissions
        // are missing. Otherwise it goes straight to getLoginFieldsData.
        if (readSmsMissing & receiveSmsMissing){
            ActivityCompat.requestPermissions(this,
                    permissionsNeeded,
                    PERMISSION_REQUEST_CODE);
        } else {
            Log.e("PERMISSION STATUS", "success");
            getLoginFieldsData();
        }
    }

    /**
     * Only replies carrying PERMISSION_REQUEST_CODE are handled, and both branches call
     * getLoginFieldsData, so the login goes ahead whatever the user chose.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // check the requestCode for permission request
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // if permission is granted, results will contain only one element PERMISSION_GRANTED
            // else if permission is denied results will contain only one element PERMISSION_DENIED
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getLoginFieldsData();
            } else {
                getLoginFieldsData();
            }
        }
    }
}
