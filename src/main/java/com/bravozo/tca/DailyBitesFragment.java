/*
 * Loads the logged-in user's daily-bites materials from the server and shows them either as a list
 * of PDFs or as a pay prompt. onCreateView binds the views, reads the stored user id and starts
 * getCourseMaterialModule, whose callback decides the screen from row 0 of the reply. A paid reply
 * with a real PDF name fills listViewdb. An unpaid reply stores row 0 in unpaid and shows paydb,
 * whose click sends that row's price data to PayDetails. The options menu offers logout, which
 * calls the server, resets the stored login keys and returns to LoginActivity. progressDialog is
 * shared by the load and logout paths, and each callback dismisses it.
 */
package com.bravozo.tca;

import android.app.Activity;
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.fragment.app.Fragment;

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

/**
 * A simple {@link Fragment} subclass.
 */
public class DailyBitesFragment extends Fragment {

    /**
     * Gets an adapter only in the paid case; otherwise it stays empty.
     */
    ListView listViewdb;
    String user_id;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    Toolbar tbdb;
    String subject_name;
    ImageView tnpscdb;
    TextView testnamedb,cordb;
    /**
     * Maps a subject name, taken from the text after the first '/' of the category name, to a logo
     * drawable for each list row. Lookup is exact, so case and spelling must match a key, and an
     * unknown subject yields null.
     */
    Map<String, Integer> map;
    ApiInterfaces apiInterfaces;
    ProgressDialog progressDialog;
    CommonClass commonClass;
    RelativeLayout heardb;
    /**
     * Stays null until a paid response with a real PDF name arrives.
     */
    List<DailyBytesModel>modelList;
    /**
     * Row 0 of an unpaid reply, read by the pay button; while null, a click only shows a toast.
     */
    Pojo unpaid;
    Button paydb;

    public DailyBitesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_daily_bites_fragment, container, false);

        // The flag is set on the host activity's window, so it covers the whole activity and not
        // just this fragment.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        commonClass = new CommonClass();
        // Shared by the material load and the logout call; each of their callbacks dismisses it.
        progressDialog=new ProgressDialog(getContext());
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // "None" is the fallback when no login is stored, and it is sent to the server unchanged.
        user_id=sharedPreferences.getString("UserId", "None");


        tnpscdb = (ImageView)view.findViewById(R.id.tnpscdb);
        testnamedb = (TextView)view.findViewById(R.id.testnamedb);
        cordb = (TextView)view.findViewById(R.id.cordb);
        listViewdb = (ListView)view.findViewById(R.id.listViewdb);
        paydb = (Button)view.findViewById(R.id.paydb);
        tbdb=(Toolbar)view.findViewById(R.id.tbdb);
        heardb = (RelativeLayout)view.findViewById(R.id.heardb);

        ((AppCompatActivity) getActivity()).setSupportActionBar(tbdb);
        ((AppCompatActivity) getContext()).getSupportActionBar().setHomeButtonEnabled(true);
        setHasOptionsMenu(true);
        tbdb.inflateMenu(R.menu.profile_menu);
        subject_name=sharedPreferences.getString("SubjectName", "None");

        // Two commerce keys share one logo, so the map has more keys than distinct images.
        map = new HashMap<String, Integer>();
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

        progressDialog.setMessage("Loading!...");
        // Shown before the request so the user waits; the request callbacks, not this method,
        // dismiss it.
        progressDialog.show();
        // Enqueues and returns at once, so the view is returned before any data is shown.
        getCourseMaterialModule(user_id,getContext());

        paydb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // unpaid is the category row of an unpaid reply: its num and price are bought as a
                // course item.
                if(unpaid!=null)
                {
                        Intent intent = new Intent(getContext(), PayDetails.class);
                        // Joins num and price with '~', so num 5 and price 300 give "5~300"; the
                        // same string is also sent as course_str.
                        intent.putExtra("num_price_details", unpaid.getNum()+"~"+unpaid.getPrice());
                        // The trailing comma is appended here and again for common_str_name.
                        intent.putExtra("name_details", unpaid.getCategoryName()+",");
                        intent.putExtra("type", "course");
                        intent.putExtra("intent_preview", "daily");
                        intent.putExtra("common_str_name", unpaid.getCategoryName()+",");
                        intent.putExtra("course_str", unpaid.getNum()+"~"+unpaid.getPrice());
                        intent.putExtra("cgst", unpaid.getCgst());
                        intent.putExtra("sgst", unpaid.getSgst());
                        startActivity(intent);
                }
                else
                {
                    Toast.makeText(getContext(),"No materials found ",Toast.LENGTH_SHORT).show();
                }
            }
        });
        return view;
    }

    /**
     * Builds the API client and enqueues the request; Retrofit delivers the callback on the main
     * thread, so views can be updated directly in it.
     */
    public void getCourseMaterialModule(String userId,final Context context) {
        apiInterfaces = ApiClient.getApiClient().create(ApiInterfaces.class);
        Call<List<Pojo>> call = apiInterfaces.getCommonDailyBites(userId);
        call.enqueue(new Callback<List<Pojo>>() {
            @Override
            public void onResponse(Call<List<Pojo>> call, Response<List<Pojo>> response) {
                // The user may have switched to another tab before the reply arrived.
                if (!isAdded()) { progressDialog.dismiss(); return; }
                // A null body and an empty list each lead to their own toast, and the dialog is
                // still dismissed below.
                List<Pojo> pojoList = response.body();
                if(pojoList!=null)
                {
                    if(pojoList.size()!=0)
                    {
                        // The category name must contain a '/'; for example, "Group 2 / Tamil"
                        // splits to "Tamil" after trim, while a name with no slash makes index 1
                        // throw.
                        String subject = pojoList.get(0).getCategoryName().split("/")[1].trim();
                        testnamedb.setText(pojoList.get(0).getCategoryName());
                        // The icon URL is the common icon base plus row 0's image path, and the
                        // image is resized to 170 by 170.
                        Glide.with(getContext()).load(commonClass.getIconURL() + pojoList.get(0).getImagePath()).apply(new RequestOptions().override(170, 170)).into(tnpscdb);
                        // Only row 0's paid status is checked, and it decides for the whole reply.
                        if(pojoList.get(0).getPaidStatus().equalsIgnoreCase("paid")) {
                            // "None" as row 0's PDF name marks a paid reply with nothing to show,
                            // so no list is built.
                            if (pojoList.get(0).getPdfName().equalsIgnoreCase("None")) {
                                Toast.makeText(getContext(),"No Materials to show under this category.",Toast.LENGTH_SHORT).show();
                            } else {
                                int dataSize = pojoList.size();
                                modelList=new ArrayList<>();
                                for (int k = 0; k < dataSize; k++) {
                                    Log.e("Check",pojoList.get(0).getPdfTitle());
                                    Log.e("Check1",pojoList.get(0).getPdfName());
                                    // Each row keeps its own title and file name, but every row
                                    // gets row 0's subject logo and image path.
                                    modelList.add(new DailyBytesModel(pojoList.get(k).getPdfTitle(),
                                            pojoList.get(k).getPdfName(),map.get(subject),
                                            pojoList.get(0).getImagePath()));
                                }
                                // Uses the context passed to getCourseMaterialModule, not the
                                // fragment's current one.
                                DailyBytesAdapter dailyBytesAdapter = new DailyBytesAdapter(context, R.layout.daily_bytes_sub, modelList);
                                listViewdb.setAdapter(dailyBytesAdapter);
                            }
                        }
                        else
                        {
                            // Unpaid case: the list is left empty; the pay button sells row 0.
                            paydb.setVisibility(View.VISIBLE);
                            // Kept so the pay button, set up earlier, can read it when clicked.
                            unpaid=pojoList.get(0);
                        }
                    }
                    else
                    {
                        Toast.makeText(getContext(),"Oops try again!.",Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Toast.makeText(getContext(),"Oops try again!..",Toast.LENGTH_SHORT).show();
                }
                // Reached on every branch after the isAdded check, which dismisses the dialog by
                // itself.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<List<Pojo>> call, Throwable t) {
                progressDialog.dismiss();
                // The dialog is dismissed even when detached, but the toast needs an attached
                // context.
                if (isAdded()) Toast.makeText(getContext(),"Oops try again!...",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The menu's logout title is recoloured blue across its full length.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.profile_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.logoutbt);
        SpannableString spannableString = new SpannableString("LOGOUT");
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)), 0, spannableString.length(), 0);
        menuItem.setTitle(spannableString);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if(id==R.id.logoutbt)
        {
            // The dialog cannot be cancelled by touching outside it, so the user must answer Yes
            // or No.
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("Logout");
            builder.setIcon(R.drawable.logout);
            builder.setMessage("Do you want to Logout?")
                    .setCancelable(false)
                    .setPositiveButton(Html.fromHtml("<font color='#1a237e'>Yes</font>"), new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int which) {
                            progressDialog.setMessage("Loading!..");
                            progressDialog.show();
                            // The dialog is shown first, and logoutStat's callbacks dismiss it.
                            logoutStat();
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

        // Returns the superclass result even after the logout item was handled here.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks the server to log out user_id; only an update status of "Success", in any case, clears
     * the login.
     */
    public void logoutStat()
    {
        apiInterfaces = ApiClient.getApiClient().create(ApiInterfaces.class);
        Call<Pojo> call = apiInterfaces.getLogout(user_id);
        // The reply may come after the user has left this tab; the host activity still ends the session.
        final Activity activity = getActivity();
        call.enqueue(new Callback<Pojo>() {
            @Override
            public void onResponse(Call<Pojo> call, Response<Pojo> response) {
                Pojo logoutResponse = response.body();
                if(logoutResponse!=null) {
                    if (logoutResponse.getUpdateStatus().equalsIgnoreCase("Success")) {
                        // Resets the login keys to the same "None" defaults that onCreateView
                        // reads, and stores the login flag as the string "false".
                        editor = sharedPreferences.edit();
                        editor.putString("sharedPreferenceTCA", "false");
                        editor.putString("UserName", "None");
                        editor.putString("UserId", "None");
                        editor.putString("SubjectName", "None");
                        // apply writes in the background, so the login screen can start at once.
                        editor.apply();
                        Intent intent = new Intent(activity, LoginActivity.class);
                        activity.startActivity(intent);
                        // Finishing the host activity keeps the user from navigating back to this
                        // logged-in screen.
                        activity.finish();
                    } else {
                        Toast.makeText(activity, "Please try again", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Toast.makeText(activity,"Oops try again!....",Toast.LENGTH_SHORT).show();
                }
                // Dismissed on success, on failure and on a null body.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<Pojo> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(activity,"Oops try again!.....",Toast.LENGTH_SHORT).show();
            }
        });
    }
}
