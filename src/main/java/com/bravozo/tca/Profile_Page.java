/*
 * Shows the signed-in user's profile, lets the user edit and save it, and logs the user out. On
 * create it reads the stored UserId, shows a progress dialog and asks the API for the profile. The
 * first record it gets back fills the read-only text views and the cached user* strings. The edit
 * button hides the read-only sections and copies those cached strings into editable fields. The
 * save button sends the field contents back, and a successful reply refreshes the read-only views
 * and hides the fields again. Logout, once confirmed, resets the stored session keys and opens the
 * login screen without calling the server.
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
import android.text.style.ForegroundColorSpan;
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

import com.bravozo.tca.RetrofitDir.ApiClient;
import com.bravozo.tca.RetrofitDir.ApiInterfaces;
import com.bravozo.tca.RetrofitDir.Pojo;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One activity holds both display mode and edit mode, and switches between them only by changing
 * view visibility.
 */
public class Profile_Page extends AppCompatActivity {
    /**
     * This dialog is shared by the load and the save requests. It is shown before each request is
     * queued, and every callback branch dismisses it.
     */
    ProgressDialog progressDialog_;
    SharedPreferences sharedPreferences_;
    ApiInterfaces apiInterfaces_;
    /**
     * Read once in onCreate and sent as is with both requests. It holds "None" when no user id is
     * stored.
     */
    String user_id_;
    Toolbar tbpp;
    TextView uemailpp,unamepp,mnopp,adpp,uaddpp,ucitypp,ustatepp,uconpp,upincodepp;

    /**
     * These hold the last values the server returned, and the edit button uses them to seed the
     * edit fields. Until a load succeeds they are null, which a TextView shows as empty text.
     */
    String userMail,userName,userMN,userAddress,userCity,userState,userCountry,userPincode;

    /**
     * The edit button shows these fields, and a successful save hides them again.
     */
    EditText usermailid,usernames,useradds,usercity,userstate,usercountry,userpincode;

    Button sdetails;
    ImageView editbt;
    RelativeLayout rlbipp,rraipp;
    TextView binfopp;
    /**
     * Assigned only when logout is confirmed.
     */
    SharedPreferences.Editor editor;
    ImageView bbpp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile__page);

        // FLAG_SECURE blocks screenshots and screen recording of this window, and shows it blank
        // in the recent-apps list.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        progressDialog_ = new ProgressDialog(this);
        sharedPreferences_ = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // This is the same key that logout resets to "None".
        user_id_ = sharedPreferences_.getString("UserId", "None");


        tbpp = findViewById(R.id.tbpp);
        setSupportActionBar(tbpp);
        tbpp.inflateMenu(R.menu.profile_menu);

        usermailid = findViewById(R.id.usermailid);
        usernames = findViewById(R.id.usernames);
        useradds = findViewById(R.id.useradds);
        usercity = findViewById(R.id.usercity);
        userstate = findViewById(R.id.userstate);
        usercountry = findViewById(R.id.usercountry);
        userpincode = findViewById(R.id.userpincode);
        sdetails = findViewById(R.id.sdetails);



        editbt = findViewById(R.id.editbt);

        bbpp = findViewById(R.id.bbpp);
        binfopp = findViewById(R.id.binfopp);

        uemailpp = findViewById(R.id.uemailpp);
        unamepp = findViewById(R.id.unamepp);
        mnopp = findViewById(R.id.mnopp);
        adpp = findViewById(R.id.adpp);
        uaddpp = findViewById(R.id.uaddpp);
        ucitypp = findViewById(R.id.ucitypp);
        ustatepp = findViewById(R.id.ustatepp);
        uconpp = findViewById(R.id.uconpp);
        upincodepp = findViewById(R.id.upincodepp);

        rlbipp = findViewById(R.id.rlbipp);
        rraipp = findViewById(R.id.rraipp);


        // The dialog is shown here and dismissed inside the asynchronous callbacks of getUserData.
        progressDialog_.setMessage("Loading!..");
        progressDialog_.show();
        getUserData(user_id_);

        editbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hiding the read-only headers and sections frees the space for the edit fields
                // below.
                binfopp.setVisibility(View.GONE);
                rlbipp.setVisibility(View.GONE);
                adpp.setVisibility(View.GONE);
                rraipp.setVisibility(View.GONE);


                // The fields are seeded from the cached strings, not from the text views, so both
                // always start from the last server reply.
                usermailid.setText(userMail, TextView.BufferType.EDITABLE);
                usernames.setText(userName, TextView.BufferType.EDITABLE);

                useradds.setText(userAddress, TextView.BufferType.EDITABLE);
                usercity.setText(userCity, TextView.BufferType.EDITABLE);
                userstate.setText(userState, TextView.BufferType.EDITABLE);
                usercountry.setText(userCountry, TextView.BufferType.EDITABLE);
                userpincode.setText(userPincode, TextView.BufferType.EDITABLE);

                usermailid.setVisibility(View.VISIBLE);
                usernames.setVisibility(View.VISIBLE);

                useradds.setVisibility(View.VISIBLE);
                usercity.setVisibility(View.VISIBLE);
                userstate.setVisibility(View.VISIBLE);
                usercountry.setVisibility(View.VISIBLE);
                userpincode.setVisibility(View.VISIBLE);

                sdetails.setVisibility(View.VISIBLE);


            }
        });


        sdetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The current text of all seven fields is sent, changed or not, in the argument
                // order that getUserUpdatedData passes on to the API.
                progressDialog_.setMessage("Loading!..");
                progressDialog_.show();
                getUserUpdatedData(user_id_,usermailid.getText().toString(),usernames.getText().toString(),useradds.getText().toString(),usercity.getText().toString(),userstate.getText().toString()
                        ,usercountry.getText().toString(),userpincode.getText().toString());

            }
        });
        bbpp.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing the activity returns to whatever screen is below it in the back
                        // stack.
                        finish();
                    }
                }
        );

    }

    /**
     * Builds the API service on each call and queues the profile request. Retrofit runs the
     * request off the main thread and delivers the callbacks on the main thread, so the callbacks
     * can touch views. Only the first element of the returned list is used.
     */
    public void getUserData(final String userid){
        apiInterfaces_ = ApiClient.getApiClient().create(ApiInterfaces.class);
        Call<List<Pojo>> call = apiInterfaces_.getUserProfile(userid);
        call.enqueue(new Callback<List<Pojo>>() {
            @Override
            public void onResponse(Call<List<Pojo>> call, Response<List<Pojo>> response) {

                List<Pojo> pojoList = response.body();
                // A non-2xx response gives a null body in Retrofit, so both a server error and an
                // empty list lead to the toast.
                if(pojoList != null && pojoList.size()!=0){
                    userMail = pojoList.get(0).getUserMail();
                    userName = pojoList.get(0).getUserName();
                    userMN = pojoList.get(0).getUserMN();
                    userAddress = pojoList.get(0).getUserAddress();
                    userCity = pojoList.get(0).getUserCity();
                    userState = pojoList.get(0).getUserState();
                    userCountry = pojoList.get(0).getUserCountry();
                    userPincode = pojoList.get(0).getUserPincode();

                    binfopp.setVisibility(View.VISIBLE);
                    rlbipp.setVisibility(View.VISIBLE);
                    uemailpp.setText(userMail);
                    unamepp.setText(userName);
                    mnopp.setText(userMN);

                    adpp.setVisibility(View.VISIBLE);
                    rraipp.setVisibility(View.VISIBLE);
                    uaddpp.setText(userAddress);
                    ucitypp.setText(userCity);
                    ustatepp.setText(userState);
                    uconpp.setText(userCountry);
                    upincodepp.setText(userPincode);
                }else{
                    Toast.makeText(getApplicationContext(),"Please try again",Toast.LENGTH_SHORT).show();
                }
                // The dialog is dismissed after either branch, so it never stays up once a
                // response arrives.
                progressDialog_.dismiss();
            }

            @Override
            public void onFailure(Call<List<Pojo>> call, Throwable t) {
                progressDialog_.dismiss();
                Toast.makeText(getApplicationContext(),"Oops try again",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The server is expected to echo the saved record as a list. The reply fills the cache and the
     * views, not the text the user typed, so the display shows what the server actually stored.
     */
    public void getUserUpdatedData(final String userid,final String usermailid,final String username,final String useradds,final String usercity,final String userstate,final String usercountry,final String userpincode){
        apiInterfaces_ = ApiClient.getApiClient().create(ApiInterfaces.class);
        Call<List<Pojo>> call = apiInterfaces_.getUpdateUserProfile(userid,usermailid,username,useradds,usercity,userstate,usercountry,userpincode);
        call.enqueue(new Callback<List<Pojo>>() {
            @Override
            public void onResponse(Call<List<Pojo>> call, Response<List<Pojo>> response) {

                List<Pojo> pojoList = response.body();
                // On a null or empty reply the edit fields stay visible with the user's input, so
                // the user can press save again.
                if(pojoList != null && pojoList.size()!=0){
                    userMail = pojoList.get(0).getUserMail();
                    userName = pojoList.get(0).getUserName();
                    userMN = pojoList.get(0).getUserMN();
                    userAddress = pojoList.get(0).getUserAddress();
                    userCity = pojoList.get(0).getUserCity();
                    userState = pojoList.get(0).getUserState();
                    userCountry = pojoList.get(0).getUserCountry();
                    userPincode = pojoList.get(0).getUserPincode();

                    binfopp.setVisibility(View.VISIBLE);
                    rlbipp.setVisibility(View.VISIBLE);
                    uemailpp.setText(userMail);
                    unamepp.setText(userName);
                    mnopp.setText(userMN);

                    adpp.setVisibility(View.VISIBLE);
                    rraipp.setVisibility(View.VISIBLE);
                    uaddpp.setText(userAddress);
                    ucitypp.setText(userCity);
                    ustatepp.setText(userState);
                    uconpp.setText(userCountry);
                    upincodepp.setText(userPincode);

                    // The this-qualifier is needed because the String parameters shadow the
                    // EditText fields that have the same names. Without it these calls would
                    // resolve to the String parameter and would not compile.
                    Profile_Page.this.usermailid.setVisibility(View.GONE);
                    // Needs no qualifier, because the parameter is named username and does not
                    // shadow usernames.
                    usernames.setVisibility(View.GONE);

                    Profile_Page.this.useradds.setVisibility(View.GONE);
                    Profile_Page.this.usercity.setVisibility(View.GONE);
                    Profile_Page.this.userstate.setVisibility(View.GONE);
                    Profile_Page.this.usercountry.setVisibility(View.GONE);
                    Profile_Page.this.userpincode.setVisibility(View.GONE);

                    sdetails.setVisibility(View.GONE);
                }else{
                    Toast.makeText(getApplicationContext(),"Please try again",Toast.LENGTH_SHORT).show();
                }
                progressDialog_.dismiss();
            }

            @Override
            public void onFailure(Call<List<Pojo>> call, Throwable t) {
                progressDialog_.dismiss();
                Toast.makeText(getApplicationContext(),"Oops try again",Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.profile_menu, menu);
        // Recolours the logout item by giving it a spanned title.
        final MenuItem logoutItem = menu.findItem(R.id.logoutbt);
        SpannableString s = new SpannableString("LOGOUT");
        // The span covers all six characters of "LOGOUT", from 0 to the length, with no span
        // flags.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)), 0, s.length(), 0);
        logoutItem.setTitle(s);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        // Only the logout item is handled here; every item falls through to the superclass
        // afterwards.
        if(id == R.id.logoutbt) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Logout");
            builder.setIcon(R.drawable.logout);
            // With setCancelable(false), the back key and taps outside the dialog do not close it,
            // so the user has to pick Yes or No.
            builder.setMessage("Do you want to Logout?").setCancelable(false)
                    .setPositiveButton(Html.fromHtml("<font color='#1a237e'>Yes</font>"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            // These four keys are overwritten rather than removed, so later reads
                            // get "false" or "None" instead of their defaults. apply() writes to
                            // disk asynchronously.
                            editor = sharedPreferences_.edit();
                            editor.putString("sharedPreferenceTCA", "false");
                            editor.putString("UserName","None");
                            editor.putString("UserId","None");
                            editor.putString("SubjectName","None");
                            editor.apply();
                            // finish() removes this screen, so going back from the login screen
                            // does not return to the profile.
                            Intent intent = new Intent(Profile_Page.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    })
                    .setNegativeButton(Html.fromHtml("<font color='#1a237e'>No</font>"), new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            dialog.cancel();
                        }
                    });
            final AlertDialog alert = builder.create();
            alert.show();
        }
        // The superclass result is returned even after logout has been handled.
        return super.onOptionsItemSelected(item);
    }


}
