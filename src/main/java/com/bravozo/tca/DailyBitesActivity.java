/*
 * Shows the daily-bites materials of the logged-in user, or a pay button when the user has not
 * paid. onCreate reads the stored "UserId", sets up the views, shows a progress dialog and calls
 * getCourseMaterialModule. Its callback fills the header from the first row. For a paid category
 * it lists each row's PDF through DailyBytesAdapter. Otherwise it keeps the first row in unpaid
 * and reveals the pay button, which opens PayDetails with that row's number, price and tax values.
 * The back controls lead to HomePage_FL. The logout menu item asks for confirmation and then calls
 * logoutStat, which on success resets the stored login keys and opens LoginActivity.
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
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bravozo.tca.AdapterClass.DailyBytesAdapter;
import com.bravozo.tca.CommonClass.CommonClass;
import com.bravozo.tca.ModelClass.DailyBytesModel;
import com.bravozo.tca.RetrofitDir.ApiClient;
import com.bravozo.tca.RetrofitDir.ApiInterfaces;
import com.bravozo.tca.RetrofitDir.Pojo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DailyBitesActivity extends AppCompatActivity {
    ImageView back_btn;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    String  user_id,subject_name;
    TextView cordb,testnamedb;
    ListView listViewdb;
    ImageView tnpscdb;
    CommonClass commonClass;
    List<DailyBytesModel> modelList;
    /**
     * Null until an unpaid reply arrives; the pay button checks it, so a tap before the load
     * finishes only shows a toast.
     */
    Pojo unpaid;
    Button paydb;
    ApiInterfaces apiInterfaces;
    /**
     * Maps a subject name to its logo drawable; it is looked up with the key cut from the category
     * name.
     */
    Map<String,Integer> map;
    Toolbar tbdb;
    ProgressDialog progressDialog;
    RelativeLayout heardb;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_bites_fragment);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        back_btn=findViewById(R.id.back_btn);
        back_btn.setVisibility(View.VISIBLE);
        commonClass=new CommonClass();
        progressDialog=new ProgressDialog(this);
        sharedPreferences= PreferenceManager.getDefaultSharedPreferences(this);
        // "None" when no one has logged in; it is still sent as the user id for the request and
        // the logout.
        user_id=sharedPreferences.getString("UserId","None");
        tnpscdb=findViewById(R.id.tnpscdb);
        testnamedb=findViewById(R.id.testnamedb);
        cordb=findViewById(R.id.cordb);
        listViewdb=findViewById(R.id.listViewdb);
        paydb=findViewById(R.id.paydb);
        tbdb=findViewById(R.id.tbdb);
        heardb=findViewById(R.id.heardb);
        subject_name=sharedPreferences.getString("SubjectName","None");
        map=new HashMap<>();
        map.put("Tamil",R.drawable.tamillogo2);
        map.put("English",R.drawable.englishlogo2);
        map.put("Mathematics",R.drawable.mathslogo2);
        map.put("Physcis",R.drawable.physicslogo2);
        map.put("Chemistry",R.drawable.chemistrylogo2);
        map.put("Zoology",R.drawable.zoologylogo2);
        map.put("Botany",R.drawable.botonylogo2);
        map.put("History",R.drawable.historylogo2);
        map.put("Commerce Tamil Medium",R.drawable.commercelogo2);
        map.put("Commerce English Medium",R.drawable.commercelogo2);
        map.put("Economics",R.drawable.economicslogo2);
        map.put("GK and Psychology",R.drawable.gklogo2);
        // loader part
        progressDialog.setMessage("Loading!...");
        progressDialog.show();
        // api call
        getCourseMaterialModule(user_id,this);

        paydb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // unpaid is the category row of an unpaid reply: its num and price are bought as a
                // course item.
                if(unpaid!=null){
                        Intent intent=new Intent(DailyBitesActivity.this,PayDetails.class);
                        // Number and price are joined with "~", for example num 3 and price 499
                        // give "3~499". The name is followed by a comma, and the same strings are
                        // sent twice under different keys.
                        intent.putExtra("num_price_details", unpaid.getNum()+"~"+unpaid.getPrice());
                        intent.putExtra("name_details", unpaid.getCategoryName()+",");
                        intent.putExtra("type", "course");
                        intent.putExtra("intent_preview", "daily");
                        intent.putExtra("common_str_name", unpaid.getCategoryName()+",");
                        intent.putExtra("course_str", unpaid.getNum()+"~"+unpaid.getPrice());
                        intent.putExtra("cgst", unpaid.getCgst());
                        intent.putExtra("sgst", unpaid.getSgst());
                        startActivity(intent);
                }else {
                    Toast.makeText(getApplicationContext(),"No materials found ",Toast.LENGTH_SHORT).show();
                }
            }
        });




        // Starts HomePage_FL without finishing, so this screen stays on the back stack beneath it.
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(getApplicationContext(),HomePage_FL.class);
                startActivity(intent);
            }
        });


    }
    @Override
    public void onBackPressed() {
        // The default handling finishes the activity. HomePage_FL is then started, so pressing
        // back leads to the home page instead of to whatever screen opened this one.
        super.onBackPressed();
        Intent intent=new Intent(this,HomePage_FL.class);
        startActivity(intent);
        finish();
    }
    public void getCourseMaterialModule(String user_id, final Context context)
    {
        apiInterfaces= ApiClient.getApiClient().create(ApiInterfaces.class);
        Call<List<Pojo>> listCall=apiInterfaces.getCommonDailyBites(user_id);
        listCall.enqueue(new Callback<List<Pojo>>() {
            @Override
            public void onResponse(Call<List<Pojo>> call, Response<List<Pojo>> response) {
                List<Pojo> list=response.body();
                if(list!=null)
                {
                    if(list.size()!=0) {

                        // Takes the text after the first "/" and trims it, for example "Daily
                        // Bites / Tamil" gives "Tamil". A name without "/" has no element 1, and
                        // the array access throws.
                        String categoryKey=list.get(0).getCategoryName().split("/")[1].trim();
                        testnamedb.setText(list.get(0).getCategoryName());
                        // The image URL is the common icon prefix plus the row's path, scaled to
                        // 170 by 170 pixels before it is shown.
                        Glide.with(DailyBitesActivity.this)
                                .load(commonClass.getIconURL()+list.get(0).getImagePath())
                                .apply(new RequestOptions().override(170,170))
                                .into(tnpscdb);
                        // The first row's paid status decides for the whole reply.
                        if(list.get(0).getPaidStatus().equalsIgnoreCase("paid"))
                        {
                            // A first row whose PDF name is "None" means the category holds no
                            // files, so nothing is listed.
                            if(list.get(0).getPdfName().equalsIgnoreCase("None"))
                            {
                                Toast.makeText(DailyBitesActivity.this,"No Materials to show under this category.",Toast.LENGTH_SHORT).show();
                            }else {
                                int count = list.size();
                                modelList = new ArrayList<>();
                                for (int i = 0; i < count; i++) {

                                    Log.e("Check",list.get(0).getPdfTitle());
                                    Log.e("Check1",list.get(0).getPdfName());
                                    // Title and file name come from each row, while the logo and
                                    // image path come from the first row, so every item shares one
                                    // icon.
                                    modelList.add(new DailyBytesModel(list.get(i).getPdfTitle(), list.get(i).getPdfName(),map.get(categoryKey),list.get(0).getImagePath()));
                                }
                                DailyBytesAdapter adapter = new DailyBytesAdapter(context,R.layout.daily_bytes_sub,modelList);
                                listViewdb.setAdapter(adapter);
                            }
                        }
                        else
                        {
                          // Only the first row is kept for payment, and the list adapter is not
                          // set.
                          paydb.setVisibility(View.VISIBLE);
                          unpaid=list.get(0);
                        }
                    }else {
                        Toast.makeText(DailyBitesActivity.this,"Oops try again!.",Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Toast.makeText(DailyBitesActivity.this,"Oops try again!..",Toast.LENGTH_SHORT).show();
                }
                // Runs on every reply path; only the failure callback has its own dismiss.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<List<Pojo>> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(DailyBitesActivity.this,"Oops try again!...",Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the logout item is handled here; every item is still passed on to the superclass.
        if (item.getItemId() == R.id.logoutbt) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Logout");
            builder.setIcon(R.drawable.logout);
            builder.setMessage("Do you want to Logout?")
                    .setCancelable(false)
                    .setPositiveButton(Html.fromHtml("<font color='#1a237e'>Yes</font>"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // The loader covers the logout request, and both logoutStat callbacks
                            // dismiss it.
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

    public void logoutStat()
    {
        apiInterfaces= ApiClient.getApiClient().create(ApiInterfaces.class);
        Call<Pojo> logoutCall=apiInterfaces.getLogout(user_id);
        logoutCall.enqueue(new Callback<Pojo>() {
            @Override
            public void onResponse(Call<Pojo> call, Response<Pojo> response) {
                Pojo logoutResponse=response.body();
                if(logoutResponse!=null)
                {
                    // Only a case-insensitive "Success" clears the session; any other status keeps
                    // the user logged in and shows a toast.
                    if(logoutResponse.getUpdateStatus().equalsIgnoreCase("Success"))
                    {
                        // Setting the ids back to "None" matches the default other screens use
                        // when the key is missing, so they behave as if no one had logged in.
                        editor = sharedPreferences.edit();
                        editor.putString("sharedPreferenceTCA", "false");
                        editor.putString("UserName", "None");
                        editor.putString("UserId", "None");
                        editor.putString("SubjectName", "None");
                        editor.apply();
                        Intent intent = new Intent(DailyBitesActivity.this, LoginActivity.class);
                        startActivity(intent);
                        // Finishing removes this screen, so back from the login page does not
                        // return to it.
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(),"Please try again",Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(getApplicationContext(),"Oops try again!....",Toast.LENGTH_SHORT).show();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<Pojo> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(),"Oops try again!.....",Toast.LENGTH_SHORT).show();
            }
        });
    }
}
