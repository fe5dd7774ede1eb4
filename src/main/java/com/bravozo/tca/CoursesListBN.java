/*
 * Lists all courses for the user. onCreate takes user_id from the intent extra or, failing that,
 * from the stored login id. It then shows a progress dialog and calls coursesList. That method
 * fetches the course list through Retrofit, turns each entry into an OnlineCourseListModel and
 * attaches the models to OnlineCourseListAdapter. Both the reply path and the failure path dismiss
 * the dialog.
 */
package com.bravozo.tca;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bravozo.tca.AdapterClass.OnlineCourseListAdapter;
import com.bravozo.tca.ModelClass.OnlineCourseListModel;
import com.bravozo.tca.RetrofitDir.ApiClient;
import com.bravozo.tca.RetrofitDir.ApiInterfaces;
import com.bravozo.tca.RetrofitDir.Pojo;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CoursesListBN extends AppCompatActivity {

    TextView mTextMessage;
    ProgressDialog progressDialog;
    ApiInterfaces apiInterfaces;
    SharedPreferences sharedPreferences;
    String user_id;
    ImageView back;
    ListView listView;
    List<OnlineCourseListModel> list;
     String [] courses={"TRB","PG-TRB","TET","SPL.TEACHER(DRAWING)","TNPSC"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_courses_list_bn);
        // Blocks screenshots and hides the screen content in the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        progressDialog=new ProgressDialog(this);
        mTextMessage = (TextView) findViewById(R.id.message);
        back=findViewById(R.id.back);
        listView=findViewById(R.id.listView);

        user_id=getIntent().getStringExtra("user_id");
        // Falls back to the saved "UserId"; when no one has logged in the value is "None", and it
        // still goes into every row.
        if(user_id==null)
        {
            user_id=sharedPreferences.getString("UserId","None");
        }

        // loader part
        progressDialog.setMessage("Loading!...");
        // Only the callbacks of coursesList dismiss this dialog.
        progressDialog.show();
        // api call
        coursesList(this);
        // back button code
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    public void coursesList(final Context context)
    {
        apiInterfaces= ApiClient.getApiClient().create(ApiInterfaces.class);
        Call<List<Pojo>> listCall=apiInterfaces.getCourseList();
        listCall.enqueue(new Callback<List<Pojo>>() {
            @Override
            public void onResponse(Call<List<Pojo>> call, Response<List<Pojo>> response) {
                List<Pojo> listResponse=response.body();
                if(listResponse!=null)
                {
                    // An empty reply still builds and attaches an empty adapter. Unlike the
                    // subject screen, it shows no toast.
                    int count=listResponse.size();
                    list=new ArrayList<>();
                    for(int i=0;i<count;i++)
                    {
                        // Each row carries the course title and id, an empty subject id and image,
                        // the same user_id and the same tnpsc drawable.
                        list.add(new OnlineCourseListModel(
                                listResponse.get(i).getCourse_title(),
                                listResponse.get(i).getCourse_id(),
                                "",
                                user_id,R.drawable.tnpsc,""));
                    }

                    OnlineCourseListAdapter courseListAdapter=new OnlineCourseListAdapter(context,R.layout.online_course_rowitem,list);
                    listView.setAdapter(courseListAdapter);
                }
                else
                {
                    // A null body, for example from an error status code, keeps the old list and
                    // only shows a toast.
                    Toast.makeText(getApplicationContext(),"Oops try again!..",Toast.LENGTH_SHORT).show();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<List<Pojo>> call, Throwable t) {
                // Network or parsing failures close the loader and show a toast; the list stays as
                // it was.
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(),"Oops try again!...",Toast.LENGTH_SHORT).show();
            }
        });

    }

}
