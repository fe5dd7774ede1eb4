/*
 * Lists embedded video frames for the stored user. onCreate binds the views, shows a progress
 * dialog and calls getYouTubeURL with the stored "UserId". In that reply, the first entry sets the
 * header title and image, and its availability flag decides whether a list is built. When it is,
 * each entry's URL is wrapped in an iframe HTML string and passed through YouTube_Vid objects to
 * YouTube_Adapter_Vid. The Back key, the vplay icon and onBackPressed each go to HomePage_FL and
 * finish. The toolbar menu offers a logout, confirmed in a dialog, which runs logoutStat;
 * progressDialog is shared by the loading and logout requests.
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
import com.bumptech.glide.request.RequestOptions;
import com.bravozo.tca.AdapterClass.YouTube_Adapter_Vid;
import com.bravozo.tca.CommonClass.CommonClass;
import com.bravozo.tca.ModelClass.YouTube_Vid;
import com.bravozo.tca.RetrofitDir.ApiClient;
import com.bravozo.tca.RetrofitDir.ApiInterfaces;
import com.bravozo.tca.RetrofitDir.Pojo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Youtube_Video_Activity extends AppCompatActivity {


    SharedPreferences.Editor editor;

    /**
     * Filled alongside youTube_vids with equal but separate objects. It is created once per
     * activity and never cleared, while youTube_vids is what the adapter receives.
     */
    Vector <YouTube_Vid> youTubeVids = new Vector<>();

    RecyclerView recyclerView;

    /**
     * Recreated on each reply that has videos, so the adapter sees only the entries of that reply.
     */
    List<YouTube_Vid> youTube_vids;


    /**
     * Holds the "UserId" preference value. That value is the key for both the sample-video request
     * and the logout request.
     */
    String mobile_no;

    TextView testnameyv;

    SharedPreferences sharedPreferences;

    CommonClass commonClass;

    ProgressDialog progressDialog;

    ImageView vplay, tnpscyv;

    ApiInterfaces apiInterfaces;

    String subject_name;

    RecyclerView.LayoutManager layoutManager;

    Map<String, Integer> map;

    Toolbar tbyv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube__video_);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        commonClass = new CommonClass();

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        progressDialog = new ProgressDialog(Youtube_Video_Activity.this);

        // "None" when no user id has been stored, for instance after logoutStat has cleared it.
        mobile_no = sharedPreferences.getString("UserId", "None");

        recyclerView = (RecyclerView) findViewById(R.id.rlist);

        vplay = findViewById(R.id.vplay);

        tnpscyv = findViewById(R.id.tnpscyv);

        testnameyv = findViewById(R.id.testnameyv);

        tbyv = findViewById(R.id.tbyv);

        // Making the toolbar the action bar is what routes onCreateOptionsMenu and
        // onOptionsItemSelected through it.
        setSupportActionBar(tbyv);
        tbyv.inflateMenu(R.menu.profile_menu);

        subject_name = sharedPreferences.getString("SubjectName", "None");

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

        vplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Youtube_Video_Activity.this, HomePage_FL.class);
                startActivity(intent);
                finish();
            }
        });

        layoutManager = new LinearLayoutManager(Youtube_Video_Activity.this);
        recyclerView.setLayoutManager(layoutManager);
        // Tells RecyclerView that adapter changes never alter its own size, so it can skip
        // re-measuring itself.
        recyclerView.setHasFixedSize(true);

        progressDialog.setMessage("Loading!...");
        progressDialog.show();

        // Runs asynchronously; the dialog shown just above is closed in either callback.
        getYouTubeURL(mobile_no);

    }

    /**
     * The Back key is handled here and consumed, so onBackPressed does not start HomePage_FL a
     * second time.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            Intent intent = new Intent(Youtube_Video_Activity.this, HomePage_FL.class);
            startActivity(intent);
            finish();
            return true;
        }

        // Keys other than Back keep their default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity first. HomePage_FL is still started
        // afterwards, and the second finish has no further effect.
        super.onBackPressed();
        Intent intent = new Intent(Youtube_Video_Activity.this, HomePage_FL.class);
        startActivity(intent);
        finish();
    }

    //for dynamic URL retrieve
    public void getYouTubeURL(String mobile_no) {

        apiInterfaces = ApiClient.getApiClient().create(ApiInterfaces.class);
        // The sample-video list is requested by the stored user id, which is "None" when nobody is
        // stored.
        Call<List<Pojo>> call = apiInterfaces.getSampleVideosURL(mobile_no);
        call.enqueue(new Callback<List<Pojo>>() {
            @Override
            public void onResponse(Call<List<Pojo>> call, Response<List<Pojo>> response) {
                // body() is null for a non-2xx reply, which leads to the two-dot toast; an empty
                // list leads to the one-dot toast.
                List<Pojo> links = response.body();
                if (links != null) {
                    if (links.size() != 0) {
                        String title = links.get(0).getHptitle();
                        // The part after the first "/", or the whole title when it has none.
                        // setTitle is then not used.
                        String listSplt[] = title.split("/");
                        String setTitle = (listSplt.length > 1 ? listSplt[1] : title).trim();
                        // The header shows the full title, not the part after the split.
                        testnameyv.setText(links.get(0).getHptitle());
                        // The header image path is the first entry's image path, appended to the
                        // getIconURL prefix.
                        Glide.with(getApplicationContext()).load(commonClass.getIconURL() + links.get(0).getImagePath()).apply(new RequestOptions().override(170, 170)).into(tnpscyv);
                        // The flag is taken from the first entry only. "0", compared ignoring
                        // case, means no videos; any other value builds rows from every entry, the
                        // first one included.
                        if (links.get(0).getVidAvail().equalsIgnoreCase("0")) {
                            Toast.makeText(getApplicationContext(), "No videos are available", Toast.LENGTH_SHORT).show();
                        } else {
                            int listsize = links.size();
                            youTube_vids = new ArrayList<>();

                            Log.e("cex", "\\");
                            Log.e("cex1", "\"");

                            // These pieces hold escaped quotes. They are used only to build
                            // readUrl, which is logged and is not passed to the adapter.
                            String startFrame = "<iframe width=" + "\\" + "\"" + "100%" + "\\" + "\"" + " height=" + "\\" + "\"" + "100%" + "\\" + "\"" + " src=" + "\\" + "\"" + "";
                            String endFrame = "" + "\\" + "\"" + " frameborder=" + "\\" + "\"" + "0" + "\\" + "\"" + " allowfullscreen></iframe>";

                            for (int i = 0; i < listsize; i++) {
                                String url = links.get(i).getYoutube_url();
                                // inputStrNew is inputStr wrapped in double quotes, and it is only
                                // logged.
                                String inputStrNew = "\"<iframe width=100% height=100% src=" + url + " style=overflow:hidden;overflow-x:hidden;overflow-y:hidden;height:100%;width:100%;position:absolute;top:0px;left:0px;right:0px;bottom:0px frameborder=0 allowfullscreen></iframe>\"";
                                // The URL goes into src without quotes. For a url U this gives
                                // "<iframe width=100% height=100% src=U style=…>". The style pins
                                // the frame to fill its container and hides the scrollbars.
                                String inputStr = "<iframe width=100% height=100% src=" + url + " style=overflow:hidden;overflow-x:hidden;overflow-y:hidden;height:100%;width:100%;position:absolute;top:0px;left:0px;right:0px;bottom:0px frameborder=0 allowfullscreen></iframe>";

                                String readUrl = "\"" + startFrame + url + endFrame + "\"";

                                Log.e("URLYT", readUrl);
                                Log.e("OJK", inputStrNew);
                                Log.e("pli", inputStr);

                                // Both lists get their own YouTube_Vid built from the same HTML
                                // string.
                                youTubeVids.add(new YouTube_Vid(inputStr));
                                youTube_vids.add(new YouTube_Vid(inputStr));
                            }

                            // The adapter receives both the application context and this activity.
                            YouTube_Adapter_Vid recyclerViewAdapter = new YouTube_Adapter_Vid(youTube_vids, getApplicationContext(), Youtube_Video_Activity.this);
                            recyclerView.setAdapter(recyclerViewAdapter);
                        }

                    } else {
                        Toast.makeText(getApplicationContext(), "Oops try again!.", Toast.LENGTH_SHORT).show();

                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Oops try again!..", Toast.LENGTH_SHORT).show();
                }
                // Reached on every onResponse path, including the empty and null cases.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<List<Pojo>> call, Throwable t) {
                progressDialog.dismiss();
                // Covers network errors and replies that could not be converted into a Pojo list.
                Toast.makeText(getApplicationContext(), "Oops try again!...", Toast.LENGTH_SHORT).show();
            }
        });
    }


//menu

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.profile_menu, menu);
        MenuItem item = menu.findItem(R.id.logoutbt);
        SpannableString spannableString = new SpannableString("LOGOUT");
        // The span colours all six characters of "LOGOUT" blue, from index 0 to the full length,
        // with no span flags.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)), 0, spannableString.length(), 0);
        item.setTitle(spannableString);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the logout item is handled here; every item, logout included, still returns the
        // value from super.
        if (item.getItemId() == R.id.logoutbt) {
            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Youtube_Video_Activity.this);
            alertDialogBuilder.setTitle("Logout");
            alertDialogBuilder.setIcon(R.drawable.logout);
            alertDialogBuilder
                    .setMessage("Do you want to Logout?")
                    .setCancelable(false)
                    .setPositiveButton(Html.fromHtml("<font color='#1a237e'>Yes</font>"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // This reuses the loading dialog; logoutStat dismisses it in both of
                            // its callbacks.
                            progressDialog.setMessage("Loading!..");
                            progressDialog.show();

                            logoutStat();
                        }
                    })
                    .setNegativeButton(Html.fromHtml("<font color='#1a237e'>No</font>"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            // Choosing "No" closes the dialog without sending any request.
                            dialog.cancel();

                        }
                    });

            AlertDialog alertDialog = alertDialogBuilder.create();

            alertDialog.show();


        }

        return super.onOptionsItemSelected(item);
    }

    public void logoutStat() {
        apiInterfaces = ApiClient.getApiClient().create(ApiInterfaces.class);
        Call<Pojo> call = apiInterfaces.getLogout(mobile_no);
        call.enqueue(new Callback<Pojo>() {
            @Override
            public void onResponse(Call<Pojo> call, Response<Pojo> response) {
                Pojo pojo = response.body();
                if (pojo != null) {
                    // The stored login is cleared only when the server replies "Success", compared
                    // ignoring case; any other status leaves it in place and shows a toast.
                    if (pojo.getUpdateStatus().equalsIgnoreCase("Success")) {
                        editor = sharedPreferences.edit();
                        editor.putString("sharedPreferenceTCA", "false");
                        // The cleared keys are reset to "None", the same default the getString
                        // calls use. Afterwards, a cleared value reads the same as one that was
                        // never set.
                        editor.putString("UserName", "None");
                        editor.putString("UserId", "None");
                        editor.putString("SubjectName", "None");
                        // apply updates the in-memory preferences at once and writes them to disk
                        // in the background.
                        editor.apply();
                        Intent intent = new Intent(Youtube_Video_Activity.this, LoginActivity.class);
                        startActivity(intent);
                        // This activity is finished so that Back from the login screen does not
                        // return to the video list.
                        finish();

                    } else {
                        Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(getApplicationContext(), "Oops try again!....", Toast.LENGTH_SHORT).show();
                }
                // Dismissed on every onResponse path, after the success check.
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
