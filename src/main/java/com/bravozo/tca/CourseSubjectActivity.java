/*
 * Shows the subjects of one course as a list. onCreate takes the subject name, course id and user
 * id from the launching intent's extras and writes the subject name into a private "sub"
 * preference file. It then shows a progress dialog and calls getSubjectList. That method enqueues
 * a Retrofit request and, in the callback, builds one OnlineCourseListModel per returned subject
 * and gives the models to OnlineCourseSubjectAdapter. Every reply path and the failure path close
 * the dialog.
 */
package com.bravozo.tca;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bravozo.tca.AdapterClass.OnlineCourseSubjectAdapter;
import com.bravozo.tca.ModelClass.OnlineCourseListModel;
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

public class CourseSubjectActivity extends AppCompatActivity {

    SharedPreferences sharedPreferences;
    String course_id,user_id;
    ImageView back;
    ProgressDialog progressDialog;
    ApiInterfaces apiInterfaces;
    ListView list;
    List<OnlineCourseListModel> modelList;
    Map<String,Integer> map;
    TextView course_sbname;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_subject);
        // FLAG_SECURE stops screenshots and screen recording of this list, and blanks it in the
        // recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        progressDialog=new ProgressDialog(this);
        list=findViewById(R.id.listView2);
        back=findViewById(R.id.back);
        course_sbname=findViewById(R.id.course_name);
        map=new HashMap<>();
        Bundle bundle=getIntent().getExtras();
        // Without extras, the title stays unset and course_id and user_id stay null, so the
        // request is sent with a null course id.
        if(bundle!=null){
            course_sbname.setText(bundle.getString("subject"));
            // store the subject in its own shared preference file

            SharedPreferences subjectPreferences = getSharedPreferences("sub",
                    Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = subjectPreferences.edit();

            editor.putString("sub", bundle.getString("subject"));
            editor.apply();
            course_id=bundle.getString("course_id");
            user_id=bundle.getString("user_id");
            // A caller may pass only the course, so the id falls back to the stored login id, or
            // "None" if no one has logged in.
            if(user_id==null)
            {
                user_id=sharedPreferences.getString("UserId","None");
            }
        }
        // Maps a subject title, exactly as spelled here, to a local logo drawable; a title not
        // listed gives null from get.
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
        // The dialog is shown before the asynchronous call, and the callback is the only place
        // that dismisses it.
        progressDialog.show();
        // api call
        getSubjectList(course_id,this);
        // back button code
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    public void getSubjectList(String course_id, final Context context)
    {
        // The service is rebuilt from the shared client on each call and kept in the field.
        apiInterfaces= ApiClient.getApiClient().create(ApiInterfaces.class);
        Call<List<Pojo>> listCall=apiInterfaces.getSubjectList(course_id);
        // Retrofit runs the request off the main thread and delivers onResponse and onFailure on
        // it, so the views can be touched directly.
        listCall.enqueue(new Callback<List<Pojo>>() {
            @Override
            public void onResponse(Call<List<Pojo>> call, Response<List<Pojo>> response) {
                List<Pojo> subjects=response.body();
                if(subjects!=null)
                {
                    // An empty list only shows a toast and leaves any earlier adapter in place.
                    if(subjects.size()>0) {
                        modelList=new ArrayList<>();
                        for(int i=0;i<subjects.size();i++)
                        {
                            if(map!=null) {
                                // Log.e throws on a null message, so each value is logged as
                                // text ("null" for a missing title, id or extra).
                                Log.e("1", subjects.get(i).getSubject_title()+"");
                                Log.e("2", course_id+"");
                                Log.e("3", subjects.get(i).getSubject_id()+"");
                                Log.e("4", user_id+"");
                                Log.e("5", map.get(subjects.get(i).getSubject_title())+"");
                                // Every row gets the same course_id and user_id, a drawable id of
                                // 0 and the image path sent by the server for that subject.
                                modelList.add(new OnlineCourseListModel(subjects.get(i).getSubject_title(), course_id,
                                        subjects.get(i).getSubject_id(), user_id, 0,subjects.get(i).getSubject_img()));
                            }
                            else
                            {
                                Toast.makeText(getApplicationContext(),"Check with Admin",Toast.LENGTH_SHORT).show();
                            }
                        }
                        // The adapter is built once after the loop, so the list shows all subjects
                        // together.
                        OnlineCourseSubjectAdapter adapter=new OnlineCourseSubjectAdapter(context,R.layout.online_course_rowitem,modelList);
                        list.setAdapter(adapter);

                    }
                    else {
                        Toast.makeText(getApplicationContext(), "There is no subject belongs to this course", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Toast.makeText(getApplicationContext(),"Oops try again!..",Toast.LENGTH_SHORT).show();
                }
                // Runs after every branch, including the null-body case that a non-2xx reply
                // produces.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<List<Pojo>> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(),"Oops try again!...",Toast.LENGTH_SHORT).show();
            }
        });
    }
}
