/*
 * Shows a subject's online video list for the signed-in user, and handles the way back home and
 * logout. onCreate reads the stored user id and subject name from default shared preferences,
 * wires the views, shows a progress dialog and starts getOnlineVideoLinks. That method's
 * asynchronous callback fills the header text, the icon and the RecyclerView, then dismisses the
 * same dialog. The first row of the server reply carries the page title, image path, availability
 * flag and pay result for the whole list. Logout from the toolbar menu reuses that progress
 * dialog, and on a success status it resets the stored login keys before opening the login screen.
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
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bravozo.tca.AdapterClass.OnVideoAdapter;
import com.bravozo.tca.CommonClass.CommonClass;
import com.bravozo.tca.ModelClass.PayOnlineVideoModel;
import com.bravozo.tca.RetrofitDir.ApiClient;
import com.bravozo.tca.RetrofitDir.ApiInterfaces;
import com.bravozo.tca.RetrofitDir.Pojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OnlineVC extends AppCompatActivity {


    ImageView ovba,tnpscov;
    TextView testnameov;
    RecyclerView rlistov;
    List<PayOnlineVideoModel> videoCourseModals;
    Button buttonpa;
    ProgressDialog progressDialog;
    RecyclerView.LayoutManager layoutManager;
    ApiInterfaces apiInterfaces;
    /**
     * user_id is read once in onCreate, with "None" when no id was stored. pageTitle and payResult
     * are taken from row 0 of the latest video reply.
     */
    String user_id,subject_name,pageTitle,payResult;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    Toolbar tbvc;
    CommonClass commonClass;
    /**
     * Maps subject names to drawable ids; lookups must match these keys exactly, including case
     * and spacing.
     */
    Map<String, Integer> map;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_vc);

        /////disable screen shot////
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        ////////////////////

        //find view by id//
        commonClass = new CommonClass();
        ovba = (ImageView)findViewById(R.id.ovba);
        tnpscov = (ImageView)findViewById(R.id.tnpscov);
        testnameov = (TextView)findViewById(R.id.testnameov);
        rlistov = (RecyclerView)findViewById(R.id.rlistov);
        buttonpa = findViewById(R.id.pbutton);
        tbvc =findViewById(R.id.tbvc);

        setSupportActionBar(tbvc);
        tbvc.inflateMenu(R.menu.profile_menu);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The fallback "None" is not filtered out, so it is sent to the server unchanged by
        // getOnlineVideoLinks and logoutStat.
        user_id= sharedPreferences.getString("UserId","None");
        progressDialog = new ProgressDialog(this);
        layoutManager = new LinearLayoutManager(this);
        rlistov.setLayoutManager(layoutManager);
        // Tells RecyclerView that adapter changes do not change its own size, so it can skip a
        // full relayout when items change.
        rlistov.setHasFixedSize(true);
        subject_name = sharedPreferences.getString("SubjectName","None");

        //creating map for img//
        map = new HashMap<>();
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


        // Opens the home page and finishes this activity, so this screen is not left on the back
        // stack behind it.
        ovba.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OnlineVC.this, HomePage_FL.class);
                startActivity(intent);
                finish();
            }
        });

        //getting online video list//
        progressDialog.setMessage("Loading!...");
        // The dialog is shown before the request starts so that either callback path can dismiss
        // it when the reply arrives.
        progressDialog.show();
        getOnlineVideoLinks(user_id);


        buttonpa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This activity is not finished here, so it stays on the stack beneath the payment
                // screen.
                Intent intent = new Intent(OnlineVC.this,PayDetails.class);
                startActivity(intent);
            }
        });



    }




    /**
     * Back key opens the home page and finishes here, and consumes the key so onBackPressed does
     * not open it again.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(this,HomePage_FL.class));

            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this,HomePage_FL.class));

        finish();

    }

    //getting online video links//
    public void getOnlineVideoLinks(String userid){
        // Builds a fresh service proxy from the shared client on each call and stores it in the
        // field, which logoutStat also overwrites.
        apiInterfaces = ApiClient.getApiClient().create(ApiInterfaces.class);
        Call<List<Pojo>> call = apiInterfaces.getOnlineVideos(userid);

        // enqueue runs the request off the main thread, and Retrofit on Android delivers both
        // callbacks on the main thread, so views can be changed directly inside them.
        call.enqueue(new Callback<List<Pojo>>() {
            @Override
            public void onResponse(Call<List<Pojo>> call, Response<List<Pojo>> response) {
                // body() is null on a non-success HTTP code, which is reported as a failure.
                List<Pojo> searchResults = response.body();
                if (searchResults == null) {
                    // Calling onFailure directly reuses its dismiss and toast, so an HTTP error
                    // such as 404 shows the same message as a network failure.
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                int rowCount = searchResults.size();
                if (rowCount != 0){
                    // Only row 0 supplies the title and the pay state; the other rows contribute
                    // only their video URL, title and thumbnail.
                    pageTitle = searchResults.get(0).getPageTitle();
                    payResult = searchResults.get(0).getPayResult();
                    // For "Group / Tamil" the result is "Tamil"; a title without a "/" is kept
                    // whole. The trimmed part is not used further.
                    String[] pTitle = pageTitle.split("/");
                    String result = (pTitle.length > 1 ? pTitle[1] : pageTitle).trim();

                    testnameov.setText(pageTitle);

                    // The full image address is the base from CommonClass followed by row 0's
                    // relative image path, and Glide scales the image to 170 by 170 pixels.
                    Glide.with(getApplicationContext()).
                            load(commonClass.getIconURL()+searchResults.get(0).getImagePath()).
                            apply(new RequestOptions().override(170,170)).
                            into(tnpscov);

                    // A "0" flag in any case hides both the list and the pay button. Any other
                    // value, including an empty string, goes to the list branch.
                    if (searchResults.get(0).getOnvcAvail().equalsIgnoreCase("0")){
                        rlistov.setVisibility(View.GONE);
                        buttonpa.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(), "No videos available...", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        rlistov.setVisibility(View.VISIBLE);
                        videoCourseModals = new ArrayList<>();
                        int size = searchResults.size();
                        // "1" passes the real video URLs and hides the pay button. "0" passes
                        // empty URLs and shows the button. Any other value sets no adapter and
                        // leaves the button's visibility unchanged.
                        if (payResult.equals("1")){
                            for(int i=0;i < size;i++) {
                                videoCourseModals.add(new PayOnlineVideoModel(searchResults.get(i).getVideoURL(), searchResults.get(i).getVideoTitle(),searchResults.get(i).getVideoThumbnail()));
                            }
                            OnVideoAdapter videoCourseAdapter = new OnVideoAdapter(videoCourseModals,getApplicationContext(),OnlineVC.this);
                            rlistov.setAdapter(videoCourseAdapter);
                            buttonpa.setVisibility(View.GONE);
                        }
                        else if (payResult.equals("0")){
                            for(int i=0;i < size;i++) {
                                // The URL is replaced with an empty string, so the adapter gets
                                // only the title and thumbnail for each row of an unpaid list.
                                videoCourseModals.add(new PayOnlineVideoModel("", searchResults.get(i).getVideoTitle(),searchResults.get(i).getVideoThumbnail()));
                            }
                            OnVideoAdapter videoCourseAdapter = new OnVideoAdapter(videoCourseModals,getApplicationContext(),OnlineVC.this);
                            rlistov.setAdapter(videoCourseAdapter);
                            buttonpa.setVisibility(View.VISIBLE);
                        }
                    }
                }
                else {
                    // A reply with zero rows shows the same hidden list and toast as the "0"
                    // availability flag.
                    rlistov.setVisibility(View.GONE);
                    buttonpa.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), "No videos available...", Toast.LENGTH_SHORT).show();
                }

                // This one dismiss covers both the non-empty and the empty reply; the null-body
                // case has already dismissed through onFailure.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<List<Pojo>> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Oops try again!....", Toast.LENGTH_SHORT).show();
            }
        });
    }




    //toolbar//
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.profile_menu, menu);

        // The title is rebuilt as a span over all six characters of "LOGOUT", so the whole label
        // takes the blue colour resource.
        MenuItem mi = menu.findItem(R.id.logoutbt);
        SpannableString s = new SpannableString("LOGOUT");
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)), 0, s.length(), 0);
        mi.setTitle(s);
        return true;
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // setCancelable(false) keeps the dialog open on back or outside touches, so only Yes or No
        // closes it.
        if (id==R.id.logoutbt){
            final AlertDialog.Builder dialog = new AlertDialog.Builder(OnlineVC.this);
            dialog.setTitle("Logout");
            dialog.setIcon(R.drawable.logout);
            dialog.setMessage("Do you want to Logout?")
                    .setCancelable(false).setPositiveButton(Html.fromHtml("<font color='#1a237e'>Yes</font>"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    progressDialog.setMessage("Loading!..");
                    progressDialog.show();
                    // The progress dialog shown just above stays up until logoutStat's callback
                    // dismisses it.
                    logoutStat();
                }

            }).setNegativeButton(Html.fromHtml("<font color='#1a237e'>No</font>"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            AlertDialog alertDialog = dialog.create();
            alertDialog.show();
        }
        // Every item, including logout, is also passed to the superclass handler.
        return super.onOptionsItemSelected(item);
    }

    //logout fun//
    public void logoutStat(){
        apiInterfaces = ApiClient.getApiClient().create(ApiInterfaces.class);
        // Uses the user_id read in onCreate, so it logs out the account that was stored when this
        // screen opened.
        Call<Pojo> call = apiInterfaces.getLogout(user_id);
        call.enqueue(new Callback<Pojo>() {
            @Override
            public void onResponse(Call<Pojo> call, Response<Pojo> response) {
                Pojo logoutResponse = response.body();
                if (logoutResponse != null){
                    // Only a "Success" status, in any case, clears the session. Each key is reset
                    // to the same "None" default that onCreate treats as absent, and the login
                    // flag becomes the string "false".
                    if (logoutResponse.getUpdateStatus().equalsIgnoreCase("Success")){
                        editor = sharedPreferences.edit();
                        editor.putString("sharedPreferenceTCA", "false");
                        editor.putString("UserName","None");
                        editor.putString("UserId","None");
                        editor.putString("SubjectName","None");
                        editor.apply();
                        Intent i = new Intent(OnlineVC.this, LoginActivity.class);
                        startActivity(i);
                        // Finishing here keeps this screen from staying on the back stack under
                        // the login screen.
                        finish();
                    }
                    else {
                        Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    Toast.makeText(getApplicationContext(), "Oops try again!....", Toast.LENGTH_SHORT).show();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<Pojo> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Oops try again!.....", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
