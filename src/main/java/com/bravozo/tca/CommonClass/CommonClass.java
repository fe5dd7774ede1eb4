/*
 * Collects shared helpers: string storage in one preferences file per key, a server check of the
 * user's login and lock state that picks which screen or dialog to open, a due-date warning
 * dialog, a yyyy-MM-dd date parser, and URL getters that add fixed paths to
 * ApiClient.getSiteRoot(). getLoginDetails reads UserId from the default preferences and queues a
 * Retrofit call. Its callback then does one of four things: it clears those preferences and opens
 * LoginActivity, shows a lock dialog, opens the requested activity, or hands over to ShowDialog.
 * ShowDialog compares today with the due date through getTimeStamp and stores the result in the
 * type field, which its OK button reads later. The sharedPreferences, editor, type, type_return
 * and final_type fields are shared by these methods on the same instance.
 */
package com.bravozo.tca.CommonClass;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bravozo.tca.LoginActivity;
import com.bravozo.tca.ModelClass.LoginStatusModal;
import com.bravozo.tca.R;
import com.bravozo.tca.RetrofitDir.ApiClient;
import com.bravozo.tca.RetrofitDir.ApiInterfaces;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommonClass {
    /**
     * Assigned in getLoginDetails when the default preferences are wiped; putSP and putSharedPref
     * use their own local editors instead.
     */
    SharedPreferences.Editor editor;
    /**
     * Holds the default preferences and is assigned by getLoginDetails and ShowDialog before use;
     * the login callback later reads it to clear them.
     */
    SharedPreferences sharedPreferences;

    /**
     * Writes value into a preferences file named after the key itself, so each key lives in its
     * own file and getSP needs that same key to read it back. A null value removes the key, as
     * SharedPreferences.Editor.putString defines.
     */
    public  void putSP(String key, String value, Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
        editor.commit();
    }
    /**
     * Uses the same file-per-key layout as putSharedPref, so either getter reads what either
     * setter wrote; returns null when nothing is stored.
     */
    public  String getSP(String key, Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences(key, Context.MODE_PRIVATE);
        return preferences.getString(key, null);
    }

    /**
     * Written only by the ShowDialog OK handler and returned by ShowDialog.
     */
    boolean type_return=false;
    /**
     * Written in the login callback, either as true when no instalment date or type is on record
     * or as ShowDialog's result, and returned by getLoginDetails.
     */
    boolean final_type=false;
    /**
     * Queues a login-status request and branches on the reply. A response_v of "success" wipes the
     * default preferences and opens LoginActivity. Otherwise an admin_locked of "0" shows the lock
     * dialog. If both the instalment date and type are present, a "0" lock flag for the section
     * named by type ("test", "ebook" or "video") opens ToContext, and anything else shows the
     * due-date dialog. If either is missing, last_ldate is removed and ToContext opens.
     */
    public boolean getLoginDetails(Context context,Class ToContext,String type){

        String userId;
        // A separate instance used only to write last_ldate through putSharedPref.
        CommonClass commonClass=new CommonClass();

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

         // When no UserId is stored, the string "None" is read and sent as the id.
         userId = sharedPreferences.getString("UserId", "None");

        if (userId != null) {
            final Call<LoginStatusModal> loginStatusModalCall = ApiClient.getApiClient().create(ApiInterfaces.class).getLoginDetails(userId);
            Log.d("url_string", "as " + loginStatusModalCall.request().url());

            loginStatusModalCall.enqueue(new retrofit2.Callback<LoginStatusModal>() {
                @Override
                public void onResponse(Call<LoginStatusModal> call, Response<LoginStatusModal> response) {
                    // An error status or empty body opens nothing, as a failed call does.
                    if (response.body() == null) return;
                    // equals is called on response_v, so the body must carry that field; any value
                    // other than exactly "success" goes on to the lock and instalment checks.
                    if (response.body().getResponse_v().equals("success")) {

                            // clear() empties the whole default preference file, not just UserId;
                            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not
                            // an Activity.
                            editor = sharedPreferences.edit();
                            editor.clear();
                            editor.apply();
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                    }  else {
                        // Here "0" means locked: the contact dialog is shown and no activity is
                        // opened.
                        if(response.body().getAdmin_locked().equals("0")){
                            callLayout(context,"Admin Locked Account","Your account is locked by admin. Please contact admin for further details");
                            return;
                        }
                        // TextUtils.isEmpty treats null and "" alike, so both the date and the
                        // type must be non-empty to reach the lock-flag checks.
                        if (!TextUtils.isEmpty(response.body().getInsta_ldate()) && !TextUtils.isEmpty(response.body().getInsta_type())) {

                            // Only the lock flag for the requested section counts: with type
                            // "ebook", lock_test "0" and lock_ebook "1", no branch matches and the
                            // due-date dialog is shown.
                            if(response.body().getLock_test().equalsIgnoreCase("0") && type.equals("test")){
                                Intent intent = new Intent(context, ToContext);
                                context.startActivity(intent);
                            } else if(response.body().getLock_ebook().equalsIgnoreCase("0") && type.equals("ebook")){
                                Intent intent = new Intent(context, ToContext);
                                context.startActivity(intent);
                            } else if(response.body().getLock_video().equalsIgnoreCase("0") && type.equals("video")){
                                Intent intent = new Intent(context, ToContext);
                                context.startActivity(intent);
                            } else {
                                // The dialog decides later whether ToContext opens; last_ldate is
                                // saved as soon as the dialog is shown, before any click.
                                final_type=ShowDialog(context, response.body().getInsta_ldate(), ToContext, type);
                                commonClass.putSharedPref(context, "last_ldate", response.body().getInsta_ldate());
                            }
                        } else {
                            // No instalment is on record, so last_ldate is removed (putString with
                            // null) and the target opens with no dialog.
                            final_type=true;
                            commonClass.putSharedPref(context,"last_ldate",null);
                            Intent intent = new Intent(context, ToContext);
                            context.startActivity(intent);
                        }
                    }


                }

                // A failed request opens nothing and leaves final_type as it was.
                @Override
                public void onFailure(Call<LoginStatusModal> call, Throwable t) {

                }
            });

        } else {
            editor = sharedPreferences.edit();
            editor.clear();
            editor.apply();
            Intent intent = new Intent(context, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        }

       return  final_type;
    }

    /**
     * 0 when the due date is today or later, 1 once it has passed; set by ShowDialog and read by
     * its OK handler.
     */
    int type=0;
    /**
     * Shows a non-cancelable dialog with lastday and compares dates at day precision, since both
     * go through getTimeStamp as midnight values in the default time zone. A lastday equal to
     * today gives equal stamps and type 0. On OK with type 0, it sends the UserId and lastday to
     * updateInstallmentStatus, ignores the reply, dismisses the dialog and opens ToClass. With
     * type 1, OK only dismisses the dialog. loginType is not read.
     */
    public boolean ShowDialog(Context context,String lastday, Class ToClass,String loginType){

        // Formatting today and parsing it back drops the time of day, so today's stamp equals that
        // of a lastday with the same date.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String todayDate = sdf.format(new Date());

        long timeStamp = getTimeStamp(todayDate);
        long timeStamp1 = getTimeStamp(lastday);

        Log.d("getting_time_stamp"," details today "+timeStamp+"  last timespat "+timeStamp1);
        if(timeStamp1>=timeStamp)
            type=0;
        else
            type=1;

        sharedPreferences=PreferenceManager.getDefaultSharedPreferences(context);
        // The same UserId key that getLoginDetails reads, with "None" when it is absent.
        String mobile_no=sharedPreferences.getString("UserId","None");

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        View dialogView = LayoutInflater.from(context).inflate(R.layout.installment_warning, null);

        TextView last_date = (TextView) dialogView.findViewById(R.id.last_date);
        Button ok_btn = (Button) dialogView.findViewById(R.id.ok_btn);

        last_date.setText(lastday);

        builder.setView(dialogView);

        final android.app.AlertDialog mDialog = builder.create();
        // Back presses and outside touches don't close it; only the OK handler dismisses it.
        mDialog.setCancelable(false);
        mDialog.create();
        mDialog.show();

        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (type==0) {
                  type_return = true;

                    // The reply and any failure are ignored, and ToClass opens whatever the
                    // outcome.
                    Call<String> booleanCall= ApiClient.getApiClient().create(ApiInterfaces.class).updateInstallmentStatus(mobile_no,lastday);
                    booleanCall.enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {

                        }
                    });


                    mDialog.dismiss();

                        Intent intent=new Intent(context,ToClass);
                        context.startActivity(intent);


                } else {
                  type_return=false;
                    mDialog.dismiss();
                }
            }
        });

         return type_return;
    }

    /**
     * Shows contact_layout with the given title and description; unlike ShowDialog this dialog
     * stays cancelable, and OK only dismisses it.
     */
    private void callLayout(Context context,String title,String description){

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.contact_layout,null);
        builder.setView(dialogView);
        Button ok_btn=(Button)dialogView.findViewById(R.id.ok_btn);
        TextView description_tv=(TextView) dialogView.findViewById(R.id.dialog_description);
        TextView title_tv=(TextView) dialogView.findViewById(R.id.dialog_title);

        description_tv.setText(description);
        title_tv.setText(title);
        final AlertDialog alertDialog=builder.create();
        alertDialog.show();

        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });


    }
    /**
     * Parses a yyyy-MM-dd string in the default time zone and returns epoch milliseconds at that
     * day's midnight; text after a valid date is ignored by parse. If parsing fails, the stack
     * trace is printed and getTime then throws NullPointerException.
     */
    public long getTimeStamp(String end_date){

        long validity = 0;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date endDate = null;


            try {
                endDate = formatter.parse(end_date);

            } catch (ParseException e) {
                e.printStackTrace();
            }
            validity = endDate.getTime();
            return validity;

    }

    /**
     * Uses the same file-per-key storage as putSP, with the context first; a null value removes
     * the key, which is how getLoginDetails clears last_ldate.
     */
    public void putSharedPref(Context context, String key, String value){
        SharedPreferences prefs = context.getSharedPreferences(
                key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
        editor.commit();
    }

    /**
     * Returns null when the key was never stored or was removed.
     */
    public String getSharedPref(Context context, String key){
        SharedPreferences prefs = context.getSharedPreferences(
                key, Context.MODE_PRIVATE);
        return prefs.getString(key, null);
    }


//  URLLists
public String getBannerURL(){
    // Each URL getter adds a fixed path to ApiClient.getSiteRoot(); folder paths end in "/" so
    // callers can append a file name directly.
    return ApiClient.getSiteRoot() + "upload/banner/small/";
}

    public String getIconURL(){
        return ApiClient.getSiteRoot() + "upload/course/icon/";
    }

    public String getInvoiceURL(){
        // Ends in "?" so callers append the query parameters directly.
        return ApiClient.getSiteRoot() + "download_invoice_mobile.php?";
    }

    public String getPdfURL(){
        return ApiClient.getSiteRoot() + "upload/pdf/";
    }

    public String getProfileImageURL(){
        return ApiClient.getSiteRoot() + "upload/users/small/";
    }
    public String getURLWithoutVideo(){
        return ApiClient.getSiteRoot() + "upload/video/";
    }

    public String getVideoURL(){
        return ApiClient.getSiteRoot() + "upload/video/small/";
    }

    public String imageUploadFileURL(){
        // A full endpoint rather than a folder, so nothing is appended to it.
        return ApiClient.getSiteRoot() + "mobile_demo/mobile-new/updateProfile.php";
    }

    /**
     * Returns the same path as getURLWithoutVideo; getVideoURL points at the small/ folder below
     * it.
     */
    public String tempVideoURL(){
        return ApiClient.getSiteRoot() + "upload/video/";
    }




}
