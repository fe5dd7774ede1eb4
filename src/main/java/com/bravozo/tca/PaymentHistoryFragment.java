/*
 * Shows the signed-in user's payment history and lets them log out. On view creation the fragment
 * reads the stored user id, shows a progress dialog and calls getPaidStatus. That call fetches the
 * history asynchronously and, on reply, either shows a "no payments" text or fills the
 * RecyclerView through PaymentAdapter. The toolbar's LOGOUT item opens a confirmation dialog;
 * confirming calls logoutStat, which asks the server to end the session, clears the stored login
 * values and sends the user to LoginActivity. The progress dialog is shared by both network calls
 * and is dismissed in each of their callbacks.
 */
package com.bravozo.tca;

import android.app.Activity;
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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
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

public class PaymentHistoryFragment extends Fragment {
    /**
     * List of payment rows; it is shown only when the server reports payments exist.
     */
    RecyclerView rvph;
    ApiInterfaces apiInterfaces;
    SharedPreferences sharedPreferences;
    /**
     * Id read from preferences at view creation and reused by logoutStat, so both calls send the
     * same value.
     */
    String user_id;
    ProgressDialog progressDialog;
    /**
     * Rebuilt from scratch on each successful "yes" reply and handed to the adapter.
     */
    List<PaymentModel> paymentModels;
    Toolbar tbph;
    /**
     * Text shown in place of the list when the server reports no payments.
     */
    TextView paytext;
    SharedPreferences.Editor editor;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_payment_history_fragment, container, false);

        // FLAG_SECURE goes on the host activity's window rather than this view, so screenshots and
        // non-secure displays are blocked for the whole activity.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // "None" is used when no id is stored, and that string is then sent to the server as the
        // user id.
        user_id = sharedPreferences.getString("UserId", "None");
        progressDialog = new ProgressDialog(getContext());
        paytext = v.findViewById(R.id.paytext);
        tbph = v.findViewById(R.id.tbph);
        ((AppCompatActivity) getActivity()).setSupportActionBar(tbph);
        ((AppCompatActivity) getContext()).getSupportActionBar().setHomeButtonEnabled(true);
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected would not be
        // called.
        setHasOptionsMenu(true);

        tbph.inflateMenu(R.menu.profile_menu);

        rvph = v.findViewById(R.id.rvph);
        // The list's own size does not change with its contents, which lets RecyclerView skip full
        // relayouts when items change.
        rvph.setHasFixedSize(true);
        rvph.setLayoutManager(new LinearLayoutManager(getContext()));
        progressDialog.setMessage("Loading!...");
        // The dialog stays up until one of the getPaidStatus callbacks dismisses it.
        progressDialog.show();
        getPaidStatus(user_id);
        return v;
    }
    /**
     * Sends the history request on a background thread via enqueue; both callbacks run later on
     * the main thread and must dismiss the progress dialog.
     */
    public void getPaidStatus(final String user_id){
        apiInterfaces = ApiClient.getApiClient().create(ApiInterfaces.class);
        Call<List<Pojo>> call = apiInterfaces.getPaymentHistoryData(user_id);
        call.enqueue(new Callback<List<Pojo>>() {
            @Override
            public void onResponse(Call<List<Pojo>> call, Response<List<Pojo>> response) {
                // The user may have switched to another tab before the reply arrived.
                if (!isAdded()) { progressDialog.dismiss(); return; }
                // The body is null when the response is not successful or cannot be parsed, which
                // falls into the toast branch below.
                List<Pojo> pojoList = response.body();
                if(pojoList!=null && !pojoList.isEmpty()) {
                    // The first element's pay-start flag decides the view for the whole list: "no"
                    // shows the empty text, "yes" builds the list, and any other value changes
                    // neither visibility nor adapter.
                    if (pojoList.get(0).getPayStart().equalsIgnoreCase("no")) {
                        rvph.setVisibility(View.GONE);
                        paytext.setVisibility(View.VISIBLE);
                    } else if (pojoList.get(0).getPayStart().equalsIgnoreCase("yes")) {
                        rvph.setVisibility(View.VISIBLE);
                        paytext.setVisibility(View.GONE);
                        paymentModels = new ArrayList<>();
                        // Each server item maps to one model, copied by position into the
                        // constructor, so the argument order must match PaymentModel's parameter
                        // order exactly.
                        for (int i = 0; i < pojoList.size(); i++) {
                            paymentModels.add(new PaymentModel(pojoList.get(i).getcTitle(), pojoList.get(i).getUserName(), pojoList.get(i).getUserMobile(),
                                    pojoList.get(i).getUserEmail(), pojoList.get(i).getUserAddress(), pojoList.get(i).getUserCity(), pojoList.get(i).getUserState(),
                                    pojoList.get(i).getUserCountry(), pojoList.get(i).getUserPincode(), pojoList.get(i).getOrderID(),
                                    pojoList.get(i).getOrderDate(), pojoList.get(i).getCourseMaterialPrice(), pojoList.get(i).getExamPrice(),
                                    pojoList.get(i).getVideoPrice(), pojoList.get(i).getDailyMaterialPrice(), pojoList.get(i).getTotalPrice(),
                                    pojoList.get(i).getSelexam(), pojoList.get(i).getSelcourse(), pojoList.get(i).getSelvideo(), pojoList.get(i).getExam_str(),
                                    pojoList.get(i).getCourse_str(), pojoList.get(i).getVideo_str(), pojoList.get(i).getNew_exam(), pojoList.get(i).getOld_exam(),
                                    pojoList.get(i).getEbook_price(), pojoList.get(i).getUebook_price(), pojoList.get(i).getSelebook(), pojoList.get(i).getMain_video(),
                                    pojoList.get(i).getCommon_video(), pojoList.get(i).getDiscount_price(), pojoList.get(i).getCgst(), pojoList.get(i).getSgst(),
                                    pojoList.get(i).getCexam_price(), pojoList.get(i).getEbookoth_name(), pojoList.get(i).getEbookoth_price(), pojoList.get(i).getPayment_his_type(),
                                    pojoList.get(i).getInstallMentClasses(), pojoList.get(i).getSpl_dis(), pojoList.get(i).getCommon_video_tamil(),
                                    pojoList.get(i).getCommon_video_english(), pojoList.get(i).getWeekly_fullprice(),
                                    pojoList.get(i).getSelweek_price(),pojoList.get(i).getSelweek()));
                        }
                        // The two lists have equal length, so index i addresses the same record in
                        // both. TextUtils.isEmpty is true for both null and "", so for example a
                        // null exam price becomes "0" in the model. Fields not listed here, such
                        // as total price or order id, keep whatever the server sent.
                        for(int i=0;i<paymentModels.size();i++){
                            if(TextUtils.isEmpty(pojoList.get(i).getCourseMaterialPrice())){
                                paymentModels.get(i).setCoursematprice("0");
                            }
                            if(TextUtils.isEmpty(pojoList.get(i).getExamPrice())){
                                paymentModels.get(i).setExamprice("0");
                            }
                            if(TextUtils.isEmpty(pojoList.get(i).getVideoPrice())){
                                paymentModels.get(i).setVideoprice("0");
                            }
                            if(TextUtils.isEmpty(pojoList.get(i).getDailyMaterialPrice())){
                                paymentModels.get(i).setDailymaterialprice("0");
                            }
                            if(TextUtils.isEmpty(pojoList.get(i).getSelexam())){
                                paymentModels.get(i).setSelexam("0");
                            }
                            if(TextUtils.isEmpty(pojoList.get(i).getSelcourse())){
                                paymentModels.get(i).setSelcourse("0");
                            }
                            if(TextUtils.isEmpty(pojoList.get(i).getSelvideo())){
                                paymentModels.get(i).setSelvideo("0");
                            }
                            if(TextUtils.isEmpty(pojoList.get(i).getNew_exam())){
                                paymentModels.get(i).setNew_exam("0");
                            }
                            if(TextUtils.isEmpty(pojoList.get(i).getOld_exam())){
                                paymentModels.get(i).setOld_exam("0");
                            }
                            if (TextUtils.isEmpty(pojoList.get(i).getUebook_price())){
                                paymentModels.get(i).setUebook_price("0");
                            }
                            if (TextUtils.isEmpty(pojoList.get(i).getSelebook())){
                                paymentModels.get(i).setSelebook("0");
                            }
                            if (TextUtils.isEmpty(pojoList.get(i).getMain_video())){
                                paymentModels.get(i).setMain_video("0");
                            }
                            if (TextUtils.isEmpty(pojoList.get(i).getCommon_video())){
                                paymentModels.get(i).setCommon_video("0");
                            }
                            if (TextUtils.isEmpty(pojoList.get(i).getDiscount_price())){
                                paymentModels.get(i).setDiscount_price("0");
                            }
                            if (TextUtils.isEmpty(pojoList.get(i).getSgst())){
                                paymentModels.get(i).setSgst("0");
                            }
                            if (TextUtils.isEmpty(pojoList.get(i).getCgst())){
                                paymentModels.get(i).setCgst("0");
                            }

                            if (TextUtils.isEmpty(pojoList.get(i).getCexam_price())){
                                paymentModels.get(i).setCexam_price("0");
                            }
                            if (TextUtils.isEmpty(pojoList.get(i).getEbookoth_name())){
                                // The other-ebook name defaults to text rather than a number.
                                paymentModels.get(i).setEbookoth_name("Demo");
                            }
                            if (TextUtils.isEmpty(pojoList.get(i).getEbookoth_price())){
                                paymentModels.get(i).setEbookoth_price("0");
                            }
                            if (TextUtils.isEmpty(pojoList.get(i).getSpl_dis())){
                                paymentModels.get(i).setSpl_dis("0");
                            }
                            if (TextUtils.isEmpty(pojoList.get(i).getSelweek())){
                                paymentModels.get(i).setSelweek("0");
                            }
                            if (TextUtils.isEmpty(pojoList.get(i).getSelweek_price())) {
                                paymentModels.get(i).setSelweek_price("0");
                            }

                        }
                        // A new adapter is attached on every reply, replacing any earlier one.
                        PaymentAdapter adapter = new PaymentAdapter(getContext(), paymentModels, getActivity());
                        rvph.setAdapter(adapter);
                    }
                } else {
                    // Reached for a null body or an empty list, so the user is asked to retry.
                    Toast.makeText(getContext(), "Oops try again!...", Toast.LENGTH_SHORT).show();
                }
                // Dismissed after every branch, including the unrecognised pay-start case.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<List<Pojo>> call, Throwable t) {
                // Dismissed before the attachment check so the dialog closes even if the fragment
                // has gone; the toast needs an attached context.
                progressDialog.dismiss();
                if (isAdded()) Toast.makeText(getContext(), "Oops try again!....", Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater){
        menuInflater.inflate(R.menu.profile_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.logoutbt);
        // The span covers the whole title, from 0 to its length, so every letter of LOGOUT is
        // drawn in the blue color.
        SpannableString spannableString = new SpannableString("LOGOUT");
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)),
                0, spannableString.length(), 0);
        menuItem.setTitle(spannableString);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.logoutbt:
                // Only the logout item is handled here; the click itself returns whatever the
                // superclass returns.
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("Logout");
                builder.setIcon(R.drawable.logout);
                // Not cancelable, so back presses and taps outside do not close it; only Yes or No
                // do.
                builder.setMessage("Do you want to Logout?")
                        .setCancelable(false)
                        .setPositiveButton(Html.fromHtml("<font color='#1a237e'>Yes</font>"), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                progressDialog.setMessage("Loading!..");
                                progressDialog.show();
                                // The progress dialog shown just above is dismissed by
                                // logoutStat's callbacks.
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
     * Asks the server to log out the stored user id; local login data is cleared only when the
     * server replies "Success".
     */
    public void logoutStat(){

        apiInterfaces = ApiClient.getApiClient().create(ApiInterfaces.class);
        Call<Pojo> call = apiInterfaces.getLogout(user_id);
        // The reply may come after the user has left this tab; the host activity still ends the session.
        final Activity activity = getActivity();
        call.enqueue(new Callback<Pojo>() {
            @Override
            public void onResponse(Call<Pojo> call, Response<Pojo> response) {

                Pojo pojo = response.body();
                if( pojo!=null) {
                    if (pojo.getUpdateStatus().equalsIgnoreCase("Success")) {
                        editor = sharedPreferences.edit();
                        // These values mark the user as logged out; "None" matches the default
                        // onCreateView uses when no id is stored.
                        editor.putString("sharedPreferenceTCA", "false");
                        editor.putString("UserName","None");
                        editor.putString("UserId","None");
                        editor.putString("SubjectName","None");
                        // apply updates the in-memory preferences at once and writes to disk in
                        // the background.
                        editor.apply();
                        Intent intent = new Intent(activity, LoginActivity.class);
                        activity.startActivity(intent);
                        // Finishing the host removes it from the back stack, so Back from the
                        // login screen does not return here.
                        activity.finish();
                    } else {
                        Toast.makeText(activity, "Please try again", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(activity, "Oops try again!....", Toast.LENGTH_SHORT).show();
                }
                // Closes the dialog after both the success and retry paths; onFailure closes it as
                // well.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<Pojo> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(activity, "Oops try again!.....", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
