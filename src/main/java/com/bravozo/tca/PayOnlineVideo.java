/*
 * Shows the online videos of one category picked on an earlier screen, fetching their links from
 * the server and handing them to a list that can play them. onCreate reads the user id from
 * preferences and the category ids and titles from the launching intent, shows a progress dialog
 * and calls getOnlineVideosLinks. That method's callback fills the list, or shows a toast for an
 * empty, unavailable or failed reply, and then dismisses the dialog. The back key and the back
 * image both return to PayVideos. The toolbar menu offers a confirmed logout through logoutStat,
 * and onDestroy releases the list's player.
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
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bravozo.tca.AdapterClass.PayOnlineVideoAdapter;
import com.bravozo.tca.CommonClass.CommonClass;
import com.bravozo.tca.ModelClass.PayOnlineVideoModel;
import com.bravozo.tca.RecyclerView.VideoPlayerRecyclerView;
import com.bravozo.tca.RetrofitDir.ApiClient;
import com.bravozo.tca.RetrofitDir.ApiInterfaces;
import com.bravozo.tca.RetrofitDir.Pojo;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayOnlineVideo extends AppCompatActivity {
    ApiInterfaces apiInterfaces;
    ProgressDialog progressDialog;
    RecyclerView.LayoutManager layoutManager;
    VideoPlayerRecyclerView rvidlist;
    CommonClass commonClass;
    Toolbar tbvideosl;
    ImageView bbvideosl, tnpscvidlist;
    TextView testnamevidlist, videotitle;
    List<PayOnlineVideoModel> payOnlineVideoModels;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * user_id and subject_name fall back to "None" when no one is signed in; the category and
     * title strings come from intent extras and stay null if the sender left them out.
     */
    String user_id, subject_name,vcatnum,maincatnum,subcatnum,pagetitlev,videotitlev,imagepathv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_online_video);
        // FLAG_SECURE stops screenshots and screen recording of this window while the videos are
        // shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        commonClass = new CommonClass();
        tbvideosl = findViewById(R.id.tbvideosl);
        bbvideosl = findViewById(R.id.bbvideosl);
        tnpscvidlist = findViewById(R.id.tnpscvidlist);
        testnamevidlist = findViewById(R.id.testnamevidlist);
        rvidlist = findViewById(R.id.rvidlist);
        videotitle = findViewById(R.id.videotitle);
        setSupportActionBar(tbvideosl);
        tbvideosl.inflateMenu(R.menu.profile_menu);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // logoutStat writes "None" to this same key, so a signed-out user is sent to the server as
        // "None".
        user_id = sharedPreferences.getString("UserId", "None");
        subject_name = sharedPreferences.getString("SubjectName", "None");
        progressDialog = new ProgressDialog(this);

        layoutManager = new LinearLayoutManager(this);
        rvidlist.setLayoutManager(layoutManager);
        // Tells the list that item changes never resize it, so it can skip a full relayout on
        // updates.
        rvidlist.setHasFixedSize(true);

        /**get intent*/
        Intent intent = getIntent();
        // A missing extra gives null, which is passed unchanged into the request built by
        // getOnlineVideosLinks.
        vcatnum = intent.getStringExtra("vcatnum");
        maincatnum = intent.getStringExtra("maincatnum");
        subcatnum = intent.getStringExtra("subcatnum");
        pagetitlev = intent.getStringExtra("pagetitlev");
        videotitlev = intent.getStringExtra("videotitlev");
        imagepathv = intent.getStringExtra("imagepathv");

        testnamevidlist.setText(pagetitlev);
        videotitle.setText("VIDEO/"+videotitlev);
        // The icon URL is the common prefix plus the path from the intent, scaled to 170 by 170
        // pixels; a null path is appended as the text "null".
        Glide.with(getApplicationContext()).load(commonClass.getIconURL()+imagepathv).apply(new RequestOptions().override(170, 170)).into(tnpscvidlist);

        // Same as the back key: open PayVideos and close this screen so it is not left on the
        // stack.
        bbvideosl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PayOnlineVideo.this,PayVideos.class);
                startActivity(intent);
                finish();
            }
        });
        // Shown before the request starts; only the request callbacks dismiss it.
        progressDialog.setMessage("Loading!...");
        progressDialog.show();
        getOnlineVideosLinks(vcatnum,maincatnum,subcatnum);
    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent e) {
        switch(keycode) {
            // Back opens PayVideos and finishes this activity, then the key is still passed on to
            // the superclass.
            case KeyEvent.KEYCODE_BACK:
                Intent intent = new Intent(PayOnlineVideo.this,PayVideos.class);
                startActivity(intent);
                finish();
                break;
        }
        return super.onKeyDown(keycode, e);
    }
    /**
     * Queues one asynchronous request; note the server call takes the ids in the order main, sub,
     * video category, unlike this method's parameters.
     */
    public void getOnlineVideosLinks(String vcatnum,String maincatnum,String subcatnum) {
        apiInterfaces = ApiClient.getApiClient().create(ApiInterfaces.class);//class have all methods dec to call query
        Call<List<Pojo>> call = apiInterfaces.getVideosURLLinks(maincatnum,subcatnum,vcatnum);
        Log.d("get_url", " as " + call.request().url());//print url only
        call.enqueue(new Callback<List<Pojo>>() {
            @Override
            public void onResponse(Call<List<Pojo>> call, Response<List<Pojo>> response) {
                List<Pojo> videos = response.body();
                // A null body (such as an error reply) or an empty list leaves the current list
                // untouched and only shows a toast.
                if(videos == null || videos.size() == 0){
                    Toast.makeText(getApplicationContext(),"Oops try again!....", Toast.LENGTH_SHORT).show();
                }
                else if(videos.get(0).getOnvcAvail().equalsIgnoreCase("0")){
                    rvidlist.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(),"No videos available...", Toast.LENGTH_SHORT).show();
                }
                else{
                    rvidlist.setVisibility(View.VISIBLE);
                    // A new list is built on every reply, each Pojo becoming one model of URL,
                    // title and thumbnail in server order.
                    payOnlineVideoModels= new ArrayList<>();
                    for(int i=0;i<videos.size();i++){
                        Log.e("pvideoThumbnail",videos.get(i).getVideoThumbnail());
                        Log.e("pvideoURL",videos.get(i).getVideoURL());
                        payOnlineVideoModels.add(new PayOnlineVideoModel(videos.get(i).getVideoURL(),videos.get(i).getVideoTitle(),videos.get(i).getVideoThumbnail()));
                    }
                    Log.e("listSize", String.valueOf(payOnlineVideoModels.size()));
                    // The same list goes to the player list and to the adapter, so a row's
                    // position matches the media it plays.
                    rvidlist.setMediaObjects(payOnlineVideoModels);
                    PayOnlineVideoAdapter adapter = new PayOnlineVideoAdapter(payOnlineVideoModels, getApplicationContext(),PayOnlineVideo.this);
                    rvidlist.setAdapter(adapter);
                }
                // Reached after any of the three branches, so the dialog closes once a reply
                // arrives.
                progressDialog.dismiss();
            }
            @Override
            public void onFailure(Call<List<Pojo>> call, Throwable t) {
                // A network or parse failure leaves the list as it was.
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(),"Oops try again!.....", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Returns a Glide manager bound to this activity whose loads show the launcher background
     * while loading and when a load fails.
     */
    private RequestManager initGlide() {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_launcher_background)
                .error(R.drawable.ic_launcher_background);

        return Glide.with(PayOnlineVideo.this).setDefaultRequestOptions(options);
    }
    @Override
    protected void onDestroy() {
        // Releases the list's player before the activity goes; the null check covers a layout
        // without this view.
        if (rvidlist != null) {
            rvidlist.releasePlayer();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.profile_menu, menu);
        // Colors the whole logout title blue by spanning from 0 to its full length.
        MenuItem item= menu.findItem(R.id.logoutbt);
        SpannableString s = new SpannableString("LOGOUT");
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)), 0, s.length(), 0);
        item.setTitle(s);
        return true;
    }
    // Activity responses for menu item clicks
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the logout item is handled here; the dialog cannot be cancelled by touching
        // outside, so the user must choose Yes or No.
        if (item.getItemId() == R.id.logoutbt) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle("Logout");
            builder.setIcon(R.drawable.logout);
            builder.setMessage("Do you want to Logout?")
                    .setCancelable(false)
                    .setPositiveButton(Html.fromHtml("<font color='#1a237e'>Yes</font>"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // The dialog is shown before the request and closed in logoutStat's
                            // callbacks.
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

    /**
     * Sends the stored user id to the logout endpoint; only an update status of "Success", in any
     * case, signs the user out locally.
     */
    public void logoutStat() {
        apiInterfaces = ApiClient.getApiClient().create(ApiInterfaces.class);//class have all methods dec to call query
        Call<Pojo> call = apiInterfaces.getLogout(user_id);
        call.enqueue(new Callback<Pojo>() {
            @Override
            public void onResponse(Call<Pojo> call, Response<Pojo> response) {
                Pojo pojo = response.body();
                if (pojo != null) {
                    if (pojo.getUpdateStatus().equalsIgnoreCase("Success")) {
                        // Resets the sign-in flag and the three user keys to their signed-out
                        // values; apply writes them in the background before LoginActivity starts.
                        editor = sharedPreferences.edit();
                        editor.putString("sharedPreferenceTCA", "false");
                        editor.putString("UserName", "None");
                        editor.putString("UserId", "None");
                        editor.putString("SubjectName", "None");
                        editor.apply();
                        Intent intent = new Intent(PayOnlineVideo.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Oops try again!....", Toast.LENGTH_SHORT).show();
                }
                // Closes the dialog whether or not the logout succeeded, unless the activity was
                // already finished.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<Pojo> call, Throwable t) {
                // On failure the stored session is kept, so the user remains signed in.
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Oops try again!.....", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
