/*
 * Shows the stored user's payable videos in a list, fetched once from the server with type "main"
 * when the screen opens, and lets the user switch between that list and a "common" view with two
 * category buttons. The fetched list is kept in payVideoAdapterNews and reused without refetching:
 * the main button shows it again, and the two category buttons filter it by mctype through
 * getSortType. The paid count built in the fetch callback is passed to every adapter. The back key
 * and the back image both open HomePage_FL and finish this screen, and the toolbar menu offers a
 * logout that must be confirmed.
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
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravozo.tca.AdapterClass.PayVideoAdapterNew;
import com.bravozo.tca.CommonClass.CommonClass;
import com.bravozo.tca.ModelClass.PayVideoModel;
import com.bravozo.tca.ModelClass.PayVideoModelNew;
import com.bravozo.tca.RetrofitDir.ApiClient;
import com.bravozo.tca.RetrofitDir.ApiInterfaces;
import com.bravozo.tca.RetrofitDir.Pojo;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayVideos extends AppCompatActivity implements View.OnClickListener {
    RelativeLayout rlpovs;
    /**
     * user_id and subject_name are read from default shared preferences in onCreate and fall back
     * to "None" when absent; user_id is sent unchanged to both the video list and logout calls.
     */
    String payResult, pageTitle, user_id,subject_name;
    CommonClass commonClass;
    ImageView povsba, tnpscpovs;
    TextView testnamepovs;
    RecyclerView rlistpovs;
    List<PayVideoModel> payVideoModels;
    /**
     * Holds the last successful server list and is the only source for the main and category
     * views, so until the first response arrives it is the empty list created in onCreate.
     */
    List<PayVideoModelNew> payVideoAdapterNews;
    Toolbar tbpovs;
    ProgressDialog progressDialog;
    SharedPreferences sharedPreferences;
    RecyclerView.LayoutManager layoutManager;
    SharedPreferences.Editor editor;
    ApiInterfaces apiInterfaces;
    Button common_video_btn, main_video_btn, c_tamil_btn, c_eng_btn;
    LinearLayout common_cat_layout;
    /**
     * demoList is replaced on each category click by the filtered copy from getSortType; mainList
     * is created in onCreate and not read afterwards in this class.
     */
    List<PayVideoModelNew> mainList, demoList;
    /**
     * Running count of videos whose paid status is "yes". It is only added to and never reset
     * here, so it is correct only while the list is fetched once.
     */
    int common_pay=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_videos);

        //to prevent screenshots
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        commonClass = new CommonClass();

        //clearing Discount values
        commonClass.putSP("discount", null, getApplicationContext());

        povsba = findViewById(R.id.povsba);
        tnpscpovs = findViewById(R.id.tnpscpovs);
        testnamepovs = findViewById(R.id.testnamepovs);
        rlistpovs = findViewById(R.id.rlistpovs);
        tbpovs = findViewById(R.id.tbpovs);
        rlpovs = findViewById(R.id.rlpovs);
        setSupportActionBar(tbpovs);
        mainList = new ArrayList<>();

        //adding menu to toolbar
        tbpovs.inflateMenu(R.menu.profile_menu);


        // These values must be read before getVideoListNew runs, because the request takes
        // user_id.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        user_id = sharedPreferences.getString("UserId", "None");
        subject_name = sharedPreferences.getString("SubjectName", "None");

        // One dialog instance serves both the initial load and the logout call, and each network
        // callback dismisses it.
        progressDialog = new ProgressDialog(this);

        //setting layout to Recycler view
        layoutManager = new LinearLayoutManager(this);
        rlistpovs.setLayoutManager(layoutManager);
        rlistpovs.setHasFixedSize(true);

        //on Click listener for Image click
        povsba.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PayVideos.this, HomePage_FL.class);
                startActivity(intent);
                finish();
            }
        });
        main_video_btn = findViewById(R.id.main_video_btn);
        common_video_btn = findViewById(R.id.common_video_btn);
        main_video_btn.setOnClickListener(this);
        common_video_btn.setOnClickListener(this);
        // Starts as empty lists so the button handlers can call size() safely before the network
        // response lands.
        payVideoAdapterNews = new ArrayList<>();
        demoList = new ArrayList<>();

        common_cat_layout = findViewById(R.id.common_cat_layout);
        c_tamil_btn = findViewById(R.id.c_tamil_btn);
        c_eng_btn = findViewById(R.id.c_eng_btn);
        c_tamil_btn.setOnClickListener(this);
        c_eng_btn.setOnClickListener(this);


        // The dialog is shown before the request is queued, and it is dismissed in both onResponse
        // and onFailure, so a failed request does not leave the spinner up.
        progressDialog.setMessage("Loading!...");
        progressDialog.show();
        getVideoListNew("main");

    }

    /**
     * Queues an asynchronous request for the user's videos of the given type. The callback runs
     * later on the main thread, so the fields it sets are not ready when this method returns.
     */
    private void getVideoListNew(final String btn_type) {
        apiInterfaces = ApiClient.getApiClient().create(ApiInterfaces.class);
        Call<List<PayVideoModelNew>> payList = apiInterfaces.getPayVideosList(user_id, btn_type);
        // Logs the full request URL, including the user id and type query values that Retrofit
        // built.
        Log.d("getting_url" , " video list url as "+payList.request().url());

        payList.enqueue(new Callback<List<PayVideoModelNew>>() {
            @Override
            public void onResponse(Call<List<PayVideoModelNew>> call, Response<List<PayVideoModelNew>> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    // A null body is replaced by an empty list, so the size check below never
                    // works on null.
                    payVideoAdapterNews = response.body() != null ? response.body() : new ArrayList<>();
                    // Only a 2xx response is read; an error status leaves the previous list and
                    // adapter in place. An empty list, or no body, hides the recycler instead of
                    // setting an empty adapter.
                    if(payVideoAdapterNews.size() == 0){
                        rlistpovs.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(), "No videos available...", Toast.LENGTH_SHORT).show();
                    }else{
                        rlistpovs.setVisibility(View.VISIBLE);
                        //counting the paid videos
                        for(int x = 0;x<payVideoAdapterNews.size();x++){
                            if(payVideoAdapterNews.get(x).getPaid_status().equals("yes")){
                                common_pay+=1;
                            }
                        }
                        Log.d("common_paid" , " values as "+common_pay);
                        // The adapter gets the fetched type and 0, 0 for its two int flags; the
                        // category buttons pass 1, 0 and 1, 1 instead.
                        PayVideoAdapterNew payVideoAdapterNew = new PayVideoAdapterNew(PayVideos.this, payVideoAdapterNews, rlistpovs, btn_type,0,0,common_pay);
                        rlistpovs.setAdapter(payVideoAdapterNew);
                    }

                }

            }

            @Override
            public void onFailure(Call<List<PayVideoModelNew>> call, Throwable t) {
                // On failure nothing is shown and the list stays as it was, hidden or empty, with
                // no message.
                progressDialog.dismiss();
            }
        });

    }

    //To get back..
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key this screen opens HomePage_FL and finishes itself, so back always goes
        // to that home screen rather than to whatever screen came before.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(PayVideos.this, HomePage_FL.class);
            startActivity(intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    //code for Menu creation
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.profile_menu, menu);
        MenuItem logout = menu.findItem(R.id.logoutbt);
        // The span covers index 0 to the full length, so the whole LOGOUT title is drawn in
        // colorBlue.
        SpannableString s = new SpannableString("LOGOUT");
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)), 0, s.length(), 0);
        logout.setTitle(s);
        return true;
    }

    //Perform action on menu items click
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int mid = item.getItemId();
        if (mid == R.id.logoutbt) {
            // setCancelable(false) means only Yes or No can close the dialog, so tapping outside
            // it does not dismiss it.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Logout");
            builder.setIcon(R.drawable.logout);
            builder.setMessage("Do you want to Logout?")
                    .setCancelable(false)
                    .setPositiveButton(Html.fromHtml("<font color='#1a237e'>Yes</font>"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // The progress dialog is shown before logoutStat queues its request,
                            // and both of that request's callbacks dismiss it.
                            progressDialog.setMessage("Loading!..");
                            progressDialog.show();
                            logoutStat();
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
        return super.onOptionsItemSelected(item);
    }

    //to clear the stored video list on closing the activity
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the stored "video_list" value as the activity is destroyed. onStop does the same,
        // so the value is already cleared whenever the screen leaves view.
        commonClass.putSP("video_list", null, getApplicationContext());
    }

    //to clear the stored video list on closing the activity
    @Override
    protected void onStop() {
        super.onStop();
        commonClass.putSP("video_list", null, getApplicationContext());
    }

    //method to update log status
    public void logoutStat() {

        // Tells the server about the logout. Local login values are reset only after the reply
        // reports success.
        apiInterfaces = ApiClient.getApiClient().create(ApiInterfaces.class);
        //notifying the server of the logout
        apiInterfaces.getLogout(user_id)
                .enqueue(new Callback<Pojo>() {
                    @Override
                    public void onResponse(Call<Pojo> call, Response<Pojo> response) {
                        Pojo pojo = response.body();
                        if (pojo != null) {
                            //checking for status..
                            if (pojo.getUpdateStatus().equalsIgnoreCase("Success")) {
                                // Writes "false" and "None" over the login keys, which are the
                                // same defaults onCreate uses when they are missing. apply() saves
                                // them in the background before LoginActivity starts.
                                editor = sharedPreferences.edit();
                                editor.putString("sharedPreferenceTCA", "false");
                                editor.putString("UserName", "None");
                                editor.putString("UserId", "None");
                                editor.putString("SubjectName", "None");
                                editor.apply();
                                Intent intent = new Intent(PayVideos.this, LoginActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "Oops try again!....", Toast.LENGTH_SHORT).show();
                        }
                        // Runs after every branch, so the dialog is dismissed whether the logout
                        // succeeded, was refused or had no body.
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<Pojo> call, Throwable t) {
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Oops try again!.....", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Each branch first sets button colours, with colorDGreen marking the chosen button and
        // colorSb the others, then decides what the list shows.
        switch (v.getId()) {
            case R.id.main_video_btn:
                common_cat_layout.setVisibility(View.GONE);
                c_eng_btn.setBackgroundColor(getResources().getColor(R.color.colorSb));
                c_tamil_btn.setBackgroundColor(getResources().getColor(R.color.colorSb));
                main_video_btn.setBackgroundColor(getResources().getColor(R.color.colorDGreen));
                common_video_btn.setBackgroundColor(getResources().getColor(R.color.colorSb));

                // Rebuilds the adapter from the list already fetched, with no new request. If the
                // fetch has not returned yet, the list is still empty and "No data found !!!" is
                // shown.
                if (payVideoAdapterNews.size() != 0) {
                    PayVideoAdapterNew payVideoAdapterNew1 = new PayVideoAdapterNew(PayVideos.this, payVideoAdapterNews, rlistpovs, "main",0,0,common_pay);
                    rlistpovs.setAdapter(payVideoAdapterNew1);
                    rlistpovs.setVisibility(View.VISIBLE);
                } else {
                    rlistpovs.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), "No data found !!!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.common_video_btn:
                c_eng_btn.setBackgroundColor(getResources().getColor(R.color.colorSb));
                c_tamil_btn.setBackgroundColor(getResources().getColor(R.color.colorSb));
                main_video_btn.setBackgroundColor(getResources().getColor(R.color.colorSb));
                common_video_btn.setBackgroundColor(getResources().getColor(R.color.colorDGreen));

                // Only reveals the category buttons and hides the list. Nothing is displayed until
                // the user picks a category.
                common_cat_layout.setVisibility(View.VISIBLE);
                rlistpovs.setVisibility(View.GONE);
                break;

            case R.id.c_tamil_btn:
                c_eng_btn.setBackgroundColor(getResources().getColor(R.color.colorSb));
                c_tamil_btn.setBackgroundColor(getResources().getColor(R.color.colorDGreen));

                rlistpovs.setVisibility(View.VISIBLE);
                // Category "0" keeps only videos whose mctype is exactly "0". If none match, the
                // list is hidden and a toast is shown.
                demoList = getSortType("0");
                if (demoList.size() != 0) {
                    rlistpovs.setVisibility(View.VISIBLE);
                    PayVideoAdapterNew payVideoAdapterNew1 = new PayVideoAdapterNew(PayVideos.this, demoList, rlistpovs, "common",1,0,common_pay);
                    rlistpovs.setAdapter(payVideoAdapterNew1);
                } else {
                    rlistpovs.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), "No data found", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.c_eng_btn:
                c_tamil_btn.setBackgroundColor(getResources().getColor(R.color.colorSb));
                c_eng_btn.setBackgroundColor(getResources().getColor(R.color.colorDGreen));

                rlistpovs.setVisibility(View.VISIBLE);
                // Same flow as the other category, but keeps mctype "1" and passes 1, 1 to the
                // adapter.
                demoList = getSortType("1");
                if (demoList.size() != 0) {
                    rlistpovs.setVisibility(View.VISIBLE);
                    PayVideoAdapterNew payVideoAdapterNew1 = new PayVideoAdapterNew(PayVideos.this, demoList, rlistpovs, "common",1,1,common_pay);
                    rlistpovs.setAdapter(payVideoAdapterNew1);
                } else {
                    rlistpovs.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), "No data found", Toast.LENGTH_SHORT).show();
                }
                break;
        }


    }

    /**
     * Returns a new list, so filtering never changes the fetched list. Example: mctypes "0", null,
     * "1", "0" with type "0" return the first and fourth videos.
     */
    public List<PayVideoModelNew> getSortType(String type) {
        List<PayVideoModelNew> demoList = new ArrayList<>();
        for (int x = 0; x < payVideoAdapterNews.size(); x++) {
            // Videos with a null or empty mctype are skipped, so they never show under either
            // category.
            if (!TextUtils.isEmpty(payVideoAdapterNews.get(x).getMctype())) {
                if (payVideoAdapterNews.get(x).getMctype().equals(type)) {
                    demoList.add(payVideoAdapterNews.get(x));
                }
            }
        }
        return demoList;
    }


}
