/*
 * Shows the course-material units for the signed-in user's subject in a list and lets the user log
 * out. onCreate reads the user id from default shared preferences, builds a table from subject
 * name to logo drawable, shows a progress dialog and starts getCourseMaterialModule. Its Retrofit
 * callback fills the header, loads the icon and binds a SubjectUnitWiseAdapter1 to the list, and
 * it dismisses the dialog in every outcome. The logout menu item asks for confirmation, then
 * logoutStat resets the stored session keys and opens LoginActivity. The back arrow, the back key
 * and onBackPressed each start HomePage_FL and finish this screen.
 */
package com.bravozo.tca;

import android.app.ProgressDialog;
import android.content.Context;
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bravozo.tca.AdapterClass.SubjectUnitWiseAdapter1;
import com.bravozo.tca.CommonClass.CommonClass;
import com.bravozo.tca.ModelClass.TestSubjectSelectionModel1;
import com.bravozo.tca.RetrofitDir.ApiClient;
import com.bravozo.tca.RetrofitDir.ApiInterfaces;
import com.bravozo.tca.RetrofitDir.Pojo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class SubjectUnitViceActivity1 extends AppCompatActivity {

    /**
     * user_id is read once in onCreate and falls back to "None" when no user is stored; that value
     * is still sent in both requests.
     */
    String subject_name, user_id;
    CommonClass commonClass;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    TextView testnamecm, cor;
    ListView list;
    ApiInterfaces apiInterfaces;
    ImageView back, tnpsccm;
    /**
     * Rebuilt from scratch on each response that has materials, so the list never mixes rows from
     * two responses.
     */
    List<TestSubjectSelectionModel1> modelList;
    ProgressDialog progressDialog;
    Toolbar tbcm;
    /**
     * Keys must match exactly the text after the first slash in the category name, including
     * spelling and case, or the lookup finds no logo.
     */
    Map<String, Integer> map;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_unitwise);
        // FLAG_SECURE stops screenshots and screen recording of this window and blanks it in the
        // recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        commonClass = new CommonClass();
        // Clears any stored discount each time this screen is created.
        commonClass.putSP("discount", null, getApplicationContext());
        progressDialog = new ProgressDialog(SubjectUnitViceActivity1.this);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        user_id = sharedPreferences.getString("UserId", "None");
        testnamecm = findViewById(R.id.testnamecm);
        cor = findViewById(R.id.cor);
        list = findViewById(R.id.listViewcm);
        back = findViewById(R.id.back);
        tnpsccm = findViewById(R.id.tnpsccm);
        tbcm = (Toolbar) findViewById(R.id.tbcm);
        setSupportActionBar(tbcm);
        tbcm.inflateMenu(R.menu.profile_menu);
        subject_name = sharedPreferences.getString("SubjectName", "None");

        // Commerce in both media shares one logo, so two keys point to the same drawable.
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


        // The dialog stays up until the callback dismisses it on success, empty or failed results.
        progressDialog.setMessage("Loading!...");
        progressDialog.show();

        // The call is asynchronous and returns at once; the list is filled later on the main
        // thread by Retrofit's callback.
        getCourseMaterialModule(user_id, SubjectUnitViceActivity1.this);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent trip = new Intent(SubjectUnitViceActivity1.this, HomePage_FL.class);
                startActivity(trip);
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here and consumed, so onBackPressed does not start the home
        // screen a second time.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(SubjectUnitViceActivity1.this, HomePage_FL.class));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(SubjectUnitViceActivity1.this, HomePage_FL.class));
        finish();
    }

    public void getCourseMaterialModule(String user_id, Context context) {

        // A new service proxy is created for each request rather than kept between calls.
        apiInterfaces = ApiClient.getApiClient().create(ApiInterfaces.class);
        Call<List<Pojo>> call = apiInterfaces.getCourseMaterial(user_id);

        call.enqueue(new retrofit2.Callback<List<Pojo>>() {
            @Override
            public void onResponse(Call<List<Pojo>> call, Response<List<Pojo>> response) {

                // Retrofit returns a null body for a non-2xx response, which lands in the "Oops
                // try again!.." branch.
                List<Pojo> body = response.body();
                if(body!=null){
                    if(body.size()!= 0){

                        // The category name must contain a slash; for "Class 12 / Tamil" the
                        // second part, trimmed, is "Tamil", which is the key used for the logo map
                        // below.
                        String categoryName = body.get(0).getCategoryName().split("/")[1].trim();
                        testnamecm.setText(body.get(0).getCategoryName());

                        // The full icon URL is the common icon base URL followed by the first
                        // row's image path, scaled to 170 by 170 pixels before display.
                        Glide.with(getApplicationContext()).load(commonClass.getIconURL()+body.get(0).getImagePath()).apply(new RequestOptions().override(170, 170)).into(tnpsccm);

                        // Only the first row's pdf name is checked: "None" in any case means the
                        // server has no materials, even if more rows came back.
                        if(body.get(0).getPdfName().equalsIgnoreCase("None")){
                            Toast.makeText(getApplicationContext(), "No Materials to show under this category...", Toast.LENGTH_SHORT).show();
                        }else{

                            int i = body.size();
                            body.get(0).getPaidStatus().equalsIgnoreCase("paid");

                            modelList = new ArrayList<>();
                            for (int j = 0; j < i; j++) {
                                // Each row supplies its own titles, price, paid flags and tax
                                // values, but the logo and image path come from the first row, so
                                // every row shows the same images.
                                modelList.add(new TestSubjectSelectionModel1(body.get(j).getUnitTitle(), body.get(j).getPdfTitle(), body.get(j).getPdfName(), map.get(categoryName), body.get(0).getImagePath(), body.get(j).getPrice(), body.get(j).getPaidStatus(), body.get(j).getNum(),  body.get(j).getFullpaid(), body.get(j).getCgst(), body.get(j).getSgst()));
                            }
                            // The adapter is also handed the ListView, so it can reach the list
                            // directly as well as through setAdapter.
                            SubjectUnitWiseAdapter1 subjectUnitWiseAdapter = new SubjectUnitWiseAdapter1(context, R.layout.course_table_row, modelList, list);
                            subjectUnitWiseAdapter.notifyDataSetChanged();
                            list.setAdapter(subjectUnitWiseAdapter);
                        }
                    }else{
                        Toast.makeText(getApplicationContext(), "No Materials to show under this category.", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(getApplicationContext(), "Oops try again!..", Toast.LENGTH_SHORT).show();
                }
                // Reached after the null, empty, "None" and filled branches alike, so the dialog
                // always closes on a response.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<List<Pojo>> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Oops try again!...", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.profile_menu, menu);

        MenuItem tagItem = menu.findItem(R.id.logoutbt);
        SpannableString s = new SpannableString("LOGOUT");
        // The span covers the whole title, from 0 to its length, so all of "LOGOUT" is drawn in
        // the blue colour resource.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)), 0, s.length(), 0);
        tagItem.setTitle(s);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection

        switch (item.getItemId()) {
            // Only the logout item is handled here; any other item just goes to the superclass
            // below.
            case R.id.logoutbt:
                AlertDialog.Builder builder = new AlertDialog.Builder(SubjectUnitViceActivity1.this);
                builder.setTitle("Logout");
                builder.setIcon(R.drawable.logout);
                builder.setMessage("Do you want to Logout?")
                        .setCancelable(false)
                        .setPositiveButton(Html.fromHtml("<font color='#1a237e'>Yes</font>"), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                progressDialog.setMessage("Loading!..");
                                progressDialog.show();

                                // The progress dialog is shown first, and logoutStat's callback
                                // dismisses it on every path.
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
                break;
        }
        // The superclass result is returned for logout too; the dialog has already been shown by
        // then.
        return super.onOptionsItemSelected(item);
    }

    public void logoutStat() {

        apiInterfaces = ApiClient.getApiClient().create(ApiInterfaces.class);
        Call<Pojo> call = apiInterfaces.getLogout(user_id);

        call.enqueue(new retrofit2.Callback<Pojo>() {
            @Override
            public void onResponse(Call<Pojo> call, Response<Pojo> response) {

                Pojo body = response.body();

                if(body!=null){
                    // Only an update status equal to "Success", ignoring case, ends the session;
                    // any other status leaves the user logged in.
                    if(body.getUpdateStatus().equalsIgnoreCase("Success")){
                        editor = sharedPreferences.edit();
                        // UserId and SubjectName go back to "None", the same default onCreate uses
                        // when it reads them.
                        editor.putString("sharedPreferenceTCA", "false");
                        editor.putString("UserName", "None");
                        editor.putString("UserId", "None");
                        editor.putString("SubjectName", "None");
                        editor.apply();

                        Intent trip = new Intent(SubjectUnitViceActivity1.this, LoginActivity.class);
                        startActivity(trip);
                        // Finishing removes this screen, so back from the login screen does not
                        // return to it.
                        finish();
                    }else{
                        Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_SHORT).show();
                    }

                }else{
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

    @Override
    protected void onStop() {
        // check_list is cleared whenever the screen leaves view, and cleared again in onDestroy in
        // case the activity is destroyed.
        commonClass.putSP("check_list", null, getApplicationContext());
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        commonClass.putSP("check_list", null, getApplicationContext());
    }

}
