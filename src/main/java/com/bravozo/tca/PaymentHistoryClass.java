/*
 * Shows the signed-in user's payment history and offers a logout. onCreate reads the stored user
 * id from the default shared preferences, shows a progress dialog and calls getPaidStatus. That
 * method runs an asynchronous Retrofit request, and its callback either shows a no-payment text or
 * fills the RecyclerView with PaymentModel rows built from the response. The logout path runs from
 * the menu item through a confirmation dialog to logoutStat. It uses the same preferences, user id
 * and progress dialog, and on success clears the stored login keys and opens LoginActivity.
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravozo.tca.AdapterClass.PaymentAdapter;
import com.bravozo.tca.ModelClass.PaymentModel;
import com.bravozo.tca.RetrofitDir.ApiClient;
import com.bravozo.tca.RetrofitDir.ApiInterfaces;
import com.bravozo.tca.RetrofitDir.Pojo;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Single screen whose fields are set in onCreate and then read by both network callbacks, so
 * onCreate must run before either request is made.
 */
public class PaymentHistoryClass extends AppCompatActivity {
    Toolbar tbph;
    RecyclerView rvph;
    /**
     * Holds "None" when no user id was stored, and that value is sent to the server unchanged by
     * both requests.
     */
    String user_id;
    /**
     * Rebuilt from scratch on each response whose first row is marked "yes".
     */
    List<PaymentModel> paymentModels;
    /**
     * Reassigned on every request by creating a new service from ApiClient.
     */
    ApiInterfaces apiInterfaces;
    SharedPreferences sharedPreferences;
    /**
     * Only obtained inside the logout success branch.
     */
    SharedPreferences.Editor editor;
    /**
     * One dialog is shared by the history load and the logout call, and each callback dismisses
     * it.
     */
    ProgressDialog progressDialog;
    TextView paytext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_history_fragment);
        // FLAG_SECURE stops screenshots and screen recording of this window and blanks it in the
        // recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        sharedPreferences= PreferenceManager.getDefaultSharedPreferences(PaymentHistoryClass.this);
        // "None" is the fallback when the key is absent, for example after a logout has reset it.
        user_id=sharedPreferences.getString("UserId","None");
        // Created before getPaidStatus runs, because both of that call's callbacks dismiss it.
        progressDialog = new ProgressDialog(PaymentHistoryClass.this);
        paytext=findViewById(R.id.paytext);

        tbph=findViewById(R.id.tbph);

        setSupportActionBar(tbph);
        getSupportActionBar().setHomeButtonEnabled(true);
        tbph.inflateMenu(R.menu.profile_menu);
        rvph=findViewById(R.id.rvph);
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip
        // re-measuring itself.
        rvph.setHasFixedSize(true);
        rvph.setLayoutManager(new LinearLayoutManager(PaymentHistoryClass.this));
        progressDialog.setMessage("Loading!...");
        // The dialog stays up until onResponse or onFailure dismisses it.
        progressDialog.show();
        getPaidStatus(user_id);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Explicitly opens HomePage_FL after the default back handling, so leaving this screen
        // lands on the home page rather than on whatever was beneath it.
        startActivity(new Intent(PaymentHistoryClass.this, HomePage_FL.class));
        finish();
    }

    /**
     * Fetches the payment rows for the given user id and updates the views from the main-thread
     * callback.
     */
    public void getPaidStatus(String userid) {
        apiInterfaces= ApiClient.getApiClient().create(ApiInterfaces.class);
        Call<List<Pojo>> call=apiInterfaces.getPaymentHistoryData(userid);
        // Building the request only to log its URL does not send it; the request is sent by
        // enqueue below.
        Log.d("getting_payment_url"," url as "+call.request().url());
        // enqueue runs the request off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, so the views can be changed directly inside them.
        call.enqueue(new Callback<List<Pojo>>() {
            @Override
            public void onResponse(Call<List<Pojo>> call, Response<List<Pojo>> response) {
                // Null for a non-success HTTP status or an empty body, and that case falls to the
                // toast branch.
                List<Pojo> userModelList=response.body();

                if(userModelList!=null) {
                    // Only the first row's pay-start flag decides which view is shown, for the
                    // whole list; an empty list shows the no-payment text too. A null flag throws
                    // here. A flag other than "no" or "yes" leaves both views as they are and only
                    // dismisses the dialog.
                    if (userModelList.isEmpty() || userModelList.get(0).getPayStart().equalsIgnoreCase("no")){
                        rvph.setVisibility(View.GONE);
                        paytext.setVisibility(View.VISIBLE);


                    }
                    else if (userModelList.get(0).getPayStart().equalsIgnoreCase("yes")){
                        rvph.setVisibility(View.VISIBLE);
                        paytext.setVisibility(View.GONE);
                        paymentModels=new ArrayList<>();
                        for (int i=0;i<userModelList.size();i++){
                            // Adds one model per response row in the same order, so index i in
                            // paymentModels matches index i in userModelList, which the next loop
                            // relies on.
                            paymentModels.add(new PaymentModel(userModelList.get(i).getcTitle(),userModelList.get(i).getUserName(),userModelList.get(i).getUserMobile(),userModelList.get(i).getUserEmail(),userModelList.get(i).getUserAddress(),userModelList.get(i).getUserCity(),
                                    userModelList.get(i).getUserState(),userModelList.get(i).getUserCountry(),userModelList.get(i).getUserPincode(),userModelList.get(i).getOrderID(),userModelList.get(i).getOrderDate()
                                    ,userModelList.get(i).getCourseMaterialPrice(),userModelList.get(i).getExamPrice(),userModelList.get(i).getVideoPrice(),userModelList.get(i).getDailyMaterialPrice(),
                                    userModelList.get(i).getTotalPrice(),userModelList.get(i).getSelexam(),userModelList.get(i).getSelcourse(),userModelList.get(i).getSelvideo(),userModelList.get(i).getExam_str()
                                    ,userModelList.get(i).getCourse_str(),userModelList.get(i).getVideo_str(),userModelList.get(i).getNew_exam(),userModelList.get(i).getOld_exam(),userModelList.get(i).getEbook_price(),userModelList.get(i).getUebook_price(),
                                    userModelList.get(i).getSelebook(),userModelList.get(i).getMain_video(),userModelList.get(i).getCommon_video(),userModelList.get(i).getDiscount_price(),userModelList.get(i).getCgst(),userModelList.get(i).getSgst(),
                                    userModelList.get(i).getCexam_price(),userModelList.get(i).getEbookoth_name(),userModelList.get(i).getEbookoth_price(),userModelList.get(i).getPayment_his_type(),userModelList.get(i).getInstallMentClasses(),
                                    userModelList.get(i).getSpl_dis(),
                                    userModelList.get(i).getCommon_video_tamil(),
                                    userModelList.get(i).getCommon_video_english(),
                                    userModelList.get(i).getWeekly_fullprice(),
                                    userModelList.get(i).getSelweek_price(),
                                    userModelList.get(i).getSelweek()));

                        }

                        // Each check reads the raw response row, and TextUtils.isEmpty is true for
                        // both null and "". When the raw value is null or empty, the model at the
                        // same index gets "0" (or "Demo" for the other-ebook name). For example, a
                        // row whose exam price arrives as "" ends up with exam price "0" in its
                        // model. Fields not listed here, such as total price, order id and ebook
                        // price, pass through exactly as received.
                        for (int i=0;i<paymentModels.size();i++){
                            if (TextUtils.isEmpty(userModelList.get(i).getCommon_video_english())){
                                paymentModels.get(i).setCommon_video_english("0");
                            }
                            if (TextUtils.isEmpty(userModelList.get(i).getCommon_video_tamil())){
                                paymentModels.get(i).setCommon_video_tamil("0");
                            }
                            if (TextUtils.isEmpty(userModelList.get(i).getCourseMaterialPrice())){
                                paymentModels.get(i).setCoursematprice("0");
                            }
                            if (TextUtils.isEmpty(userModelList.get(i).getExamPrice())){
                                paymentModels.get(i).setExamprice("0");
                            }
                            if (TextUtils.isEmpty(userModelList.get(i).getVideoPrice())){
                                paymentModels.get(i).setVideoprice("0");
                            }
                            if (TextUtils.isEmpty(userModelList.get(i).getDailyMaterialPrice())){
                                paymentModels.get(i).setDailymaterialprice("0");
                            }
                            if (TextUtils.isEmpty(userModelList.get(i).getSelexam())){
                                paymentModels.get(i).setSelexam("0");
                            }
                            if (TextUtils.isEmpty(userModelList.get(i).getSelcourse())){
                                paymentModels.get(i).setSelcourse("0");
                            }
                            if (TextUtils.isEmpty(userModelList.get(i).getSelvideo())){
                                paymentModels.get(i).setSelvideo("0");
                            }
                            if (TextUtils.isEmpty(userModelList.get(i).getNew_exam())){
                                paymentModels.get(i).setNew_exam("0");
                            }
                            if (TextUtils.isEmpty(userModelList.get(i).getOld_exam())){
                                paymentModels.get(i).setOld_exam("0");
                            }
                            if (TextUtils.isEmpty(userModelList.get(i).getUebook_price())){
                                paymentModels.get(i).setUebook_price("0");
                            }
                            if (TextUtils.isEmpty(userModelList.get(i).getSelebook())){
                                paymentModels.get(i).setSelebook("0");
                            }
                            if (TextUtils.isEmpty(userModelList.get(i).getMain_video())){
                                paymentModels.get(i).setMain_video("0");
                            }
                            if (TextUtils.isEmpty(userModelList.get(i).getCommon_video())){
                                paymentModels.get(i).setCommon_video("0");
                            }
                            if (TextUtils.isEmpty(userModelList.get(i).getDiscount_price())){
                                paymentModels.get(i).setDiscount_price("0");
                            }
                            if (TextUtils.isEmpty(userModelList.get(i).getSgst())){
                                paymentModels.get(i).setSgst("0");
                            }
                            if (TextUtils.isEmpty(userModelList.get(i).getCgst())){
                                paymentModels.get(i).setCgst("0");
                            }
                            if (TextUtils.isEmpty(userModelList.get(i).getCexam_price())){
                                paymentModels.get(i).setCexam_price("0");
                            }
                            if (TextUtils.isEmpty(userModelList.get(i).getEbookoth_name())){
                                // Unlike the price and selection fields, this name field defaults
                                // to the text "Demo" rather than "0".
                                paymentModels.get(i).setEbookoth_name("Demo");
                            }
                            if (TextUtils.isEmpty(userModelList.get(i).getEbookoth_price())){
                                paymentModels.get(i).setEbookoth_price("0");
                            }
                            if (TextUtils.isEmpty(userModelList.get(i).getSpl_dis())){
                                paymentModels.get(i).setSpl_dis("0");
                            }
                            if (TextUtils.isEmpty(userModelList.get(i).getSelweek())){
                                paymentModels.get(i).setSelweek("0");
                            }
                            if (TextUtils.isEmpty(userModelList.get(i).getSelweek_price())){
                                paymentModels.get(i).setSelweek_price("0");
                            }
                        }
                        // Setting a new adapter replaces any list shown earlier.
                        PaymentAdapter adapter=new PaymentAdapter(PaymentHistoryClass.this,paymentModels,PaymentHistoryClass.this);
                        rvph.setAdapter(adapter);
                    }


                }
                else{
                    // Reached only when the body is null; the dialog is still dismissed just
                    // below.
                    Toast.makeText(PaymentHistoryClass.this, "Oops try again!...", Toast.LENGTH_SHORT).show();
                }
                progressDialog.dismiss();

            }


            @Override
            public void onFailure(Call<List<Pojo>> call, Throwable t) {
                // Called for network errors or when the response cannot be converted to a list of
                // Pojo. The dialog is dismissed first so the screen does not stay blocked.
                progressDialog.dismiss();
                Toast.makeText(PaymentHistoryClass.this, "Oops try again!....", Toast.LENGTH_SHORT).show();

            }
        });

    }

    /***
     * Menu Creation starts
     ****/
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.profile_menu, menu);
        // Assumes profile_menu contains an item with id logoutbt; its title is replaced below.
        final MenuItem logoutbt =menu.findItem(R.id.logoutbt);

        SpannableString s = new SpannableString("LOGOUT");
        final int fcolor=getResources().getColor(R.color.colorBlue);
        // The span covers the whole title, from index 0 to its length 6, so every letter of
        // "LOGOUT" takes the blue color.
        s.setSpan(new ForegroundColorSpan(fcolor), 0, s.length(), 0);
        logoutbt.setTitle(s);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();

        // Only the logout item gets special handling, and it only opens a confirmation dialog.
        if (id==R.id.logoutbt) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle("Logout");
            alertDialogBuilder.setIcon(R.drawable.logout);
            // setCancelable(false) stops the back key or an outside tap from closing the dialog,
            // so the user must pick Yes or No.
            alertDialogBuilder.setMessage("Do you want to Logout?")
                    .setCancelable(false)
                    .setPositiveButton(Html.fromHtml("<font color='#1a237e'>Yes</font>"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Reuses the shared progress dialog, which logoutStat's callbacks
                            // dismiss.
                            progressDialog.setMessage("Loading!..");
                            progressDialog.show();
                            logoutStat();
                        }
                    })
                    .setNegativeButton(Html.fromHtml("<font color='#1a237e'>No</font>"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Cancelling only closes the dialog; nothing is stored or sent.
                            dialog.cancel();
                        }
                    });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();

        }
        // Returns the superclass result for every item, including logout, after the dialog has
        // been shown.
        return super.onOptionsItemSelected(item);

    }

    /**
     * Tells the server to log out the user id read in onCreate, and clears the local login state
     * only when the server reports success.
     */
    public void logoutStat() {
        apiInterfaces= ApiClient.getApiClient().create(ApiInterfaces.class);
        Call<Pojo> call=apiInterfaces.getLogout(user_id);
        call.enqueue(new Callback<Pojo>() {
            @Override
            public void onResponse(Call<Pojo> call, Response<Pojo> response) {
                Pojo logoutResponse=response.body();

                if(logoutResponse!=null){
                    // The status is compared ignoring case, so "success" or "SUCCESS" are accepted
                    // too.
                    if (logoutResponse.getUpdateStatus().equalsIgnoreCase("Success")){
                        editor = sharedPreferences.edit();
                        // Resets the login flag and the stored name, id and subject; other keys in
                        // the preferences are left as they are.
                        editor.putString("sharedPreferenceTCA", "false");
                        editor.putString("UserName","None");
                        editor.putString("UserId","None");
                        editor.putString("SubjectName","None");
                        // apply() writes to disk in the background, but the in-memory preferences
                        // change at once, so the login screen opened next already sees "None".
                        editor.apply();
                        Intent itlogout=new Intent(PaymentHistoryClass.this,LoginActivity.class);
                        startActivity(itlogout);
                        // Finishing keeps the back key from returning to this screen after logout.
                        finish();
                    }
                    else {
                        // Any other status leaves the stored login untouched.
                        Toast.makeText(PaymentHistoryClass.this, "Please try again", Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    Toast.makeText(PaymentHistoryClass.this, "Oops try again!....", Toast.LENGTH_SHORT).show();

                }
                // Runs after both branches, so the dialog closes whether or not the logout
                // succeeded.
                progressDialog.dismiss();

            }


            @Override
            public void onFailure(Call<Pojo> call, Throwable t) {
                // A failed request leaves the stored login unchanged and only informs the user.
                progressDialog.dismiss();
                Toast.makeText(PaymentHistoryClass.this, "Oops try again!.....", Toast.LENGTH_SHORT).show();

            }
        });

    }
}
