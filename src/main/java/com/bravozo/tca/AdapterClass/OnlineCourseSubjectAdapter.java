/*
 * Shows each course subject as a row with its name and a 170-pixel icon, and lets the user make
 * that subject their default. Tapping a row opens a confirmation dialog, and choosing Yes shows a
 * shared progress dialog and sends the course, subject and user ids through a Retrofit call. On a
 * "Success" status the subject name is saved under "SubjectName" in the default preferences, the
 * home page is started and the hosting activity is finished. Any other outcome shows a toast, and
 * the progress dialog is dismissed once the request ends.
 */
package com.bravozo.tca.AdapterClass;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bravozo.tca.CommonClass.CommonClass;
import com.bravozo.tca.HomePage_FL;
import com.bravozo.tca.ModelClass.OnlineCourseListModel;
import com.bravozo.tca.R;
import com.bravozo.tca.RetrofitDir.ApiClient;
import com.bravozo.tca.RetrofitDir.ApiInterfaces;
import com.bravozo.tca.RetrofitDir.Pojo;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OnlineCourseSubjectAdapter extends ArrayAdapter<OnlineCourseListModel> {
    Context context;
    int resource;
     List<OnlineCourseListModel> list;
     ProgressDialog progressDialog;
     CommonClass commonClass;
     /**
      * Set in getView and read by the response callback; a callback exists only after a row was
      * bound and tapped, so the field is set by then.
      */
     SharedPreferences sharedPreferences;
     SharedPreferences.Editor editor;
     ApiInterfaces apiInterfaces;


    public OnlineCourseSubjectAdapter(Context context, int resource, List<OnlineCourseListModel> objects) {
        super(context, resource, objects);
        this.context = context;
        this.resource = resource;
        this.list = objects;
        commonClass = new CommonClass();


    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call, so each row's listener holds only the model at
        // its own position.
        View view=LayoutInflater.from(context).inflate(resource,null,false);
        // One dialog serves every row, so a row bound while a request is pending does not replace
        // the dialog its callback dismisses.
        if (progressDialog==null) progressDialog=new ProgressDialog(getContext());
        sharedPreferences= PreferenceManager.getDefaultSharedPreferences(context);

        RelativeLayout relativeLayout=(RelativeLayout)view.findViewById(R.id.relay);
        TextView textView=(TextView)view.findViewById(R.id.name);
        ImageView imageView=(ImageView)view.findViewById(R.id.src_img);
        final OnlineCourseListModel courseListModel=list.get(position);
        textView.setText(courseListModel.getCourse_name());
        // Log.e throws on a null message, so the path is logged as text.
        Log.e("ImageValue",courseListModel.getImagePath()+"");
        // The icon URL is the common icon prefix followed by the model's image path, decoded at
        // 170 by 170 pixels.
        Glide.with(context)
                .load(commonClass.getIconURL()+courseListModel.getImagePath())
                .apply(new RequestOptions().override(170,170)).into(imageView);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String course_name=courseListModel.getCourse_name();
                final String course_id=courseListModel.getCourse_id();
                final String subject_id=courseListModel.getSubject_id();
                final String user_id=courseListModel.getUser_id();

                AlertDialog.Builder builder=new AlertDialog.Builder(getContext());
                builder.setTitle("Subject Selection");
                builder.setIcon(courseListModel.getImg());
                // With setCancelable(false), a back press or an outside tap does not close the
                // dialog; only Yes or No do.
                builder.setMessage("Confirm "+course_name+ " Subject as default?").setCancelable(false)
                        .setPositiveButton(Html.fromHtml("<font color='#1a237e'>Yes</font>"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The progress dialog goes up before the request is queued, so it
                                // covers the whole round trip.
                                progressDialog.setMessage("Loading!...");
                                progressDialog.show();

                                //send event
                                statusUpdateSubject(course_id,subject_id,user_id,context,course_name);

                            }
                        }).setNegativeButton(Html.fromHtml("<font color='#1a237e'>No</font>"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                AlertDialog dialog=builder.create();

                dialog.show();

            }
        });
        return view;
    }

    /**
     * Queues an asynchronous updateUserStatus request; its callbacks run after this method
     * returns. The context must be an Activity, since success finishes it.
     */
    private void statusUpdateSubject(String course_id, String subject_id, String user_id, final Context context, final String course_name) {
        apiInterfaces= ApiClient.getApiClient().create(ApiInterfaces.class);

        Call<Pojo> call=apiInterfaces.updateUserStatus(course_id,subject_id,user_id);

        call.enqueue(new Callback<Pojo>() {
            @Override
            public void onResponse(Call<Pojo> call, Response<Pojo> response) {
                Pojo result=response.body();
                // A null body, such as on an error status code, shows "Oops try again"; a status
                // other than "Success", compared ignoring case, shows "Please try again".
                if (result!=null){
                    if (result.getUpdateStatus().equalsIgnoreCase("Success")){

                        Log.e("PLD",course_name+"");

                        Intent intent=new Intent(getContext(),HomePage_FL.class);
                        // apply writes to disk in the background but updates the in-memory
                        // preferences at once, so the home page sees the new subject name as soon
                        // as it starts.
                        editor= sharedPreferences.edit();
                        editor.putString("SubjectName",course_name);
                        editor.apply();
                        // The cast below requires an Activity; any other context throws
                        // ClassCastException after the home page has already been started.
                        context.startActivity(intent);
                        ((Activity)context).finish();

                    }else {
                        Toast.makeText(getContext(), "Please try again", Toast.LENGTH_SHORT).show();
                    }

                }else {
                    Toast.makeText(getContext(), "Oops try again", Toast.LENGTH_SHORT).show();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<Pojo> call, Throwable t) {
                    progressDialog.dismiss();
                Toast.makeText(getContext(), "Oops try again!...", Toast.LENGTH_SHORT).show();
            }
        });


    }


}
