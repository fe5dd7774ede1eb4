/*
 * Lists five fixed units in a ListView for a subject screen. The title comes from the "subject"
 * extra when extras are present. Each row's second text joins the value stored under "sub" in the
 * private "sub" preferences file with the subject field, separated by " - ".
 */
package com.bravozo.tca;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bravozo.tca.AdapterClass.SubjectUnitWiseAdapter;
import com.bravozo.tca.ModelClass.TestSubjectSelectionModel;

import java.util.ArrayList;
import java.util.List;

public class SubjectUnitViceActivity extends AppCompatActivity {


    TextView testname;
    ListView list;
    List<TestSubjectSelectionModel> modelList;
    ImageView back;
    SharedPreferences sp;
    String subject;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_unitwise);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


        testname = findViewById(R.id.testname);
        list =  findViewById(R.id.listView);
        back = findViewById(R.id.back);

        // Without extras the title keeps whatever the layout sets.
        if (getIntent().getExtras() != null) {
            testname.setText(getIntent().getExtras().getString("subject"));
            subject = (getIntent().getExtras().getString("subject"));
        }
        subject = "ENGLISH";
        // This is a separate preferences file named "sub", not the default shared preferences, and
        // the default is null when the key is absent.
        sp = getSharedPreferences("sub", Context.MODE_PRIVATE);
        String sub = sp.getString("sub",null);


        // The rows are UNIT-1 to UNIT-5 with an empty third value. For example, a stored sub of
        // "A" gives the second text "A - ENGLISH".
        modelList = new ArrayList<>();
        modelList.add(new TestSubjectSelectionModel("UNIT-1",sub+" - "+subject,""));
        modelList.add(new TestSubjectSelectionModel("UNIT-2",sub+" - "+subject,""));
        modelList.add(new TestSubjectSelectionModel("UNIT-3",sub+" - "+subject,""));
        modelList.add(new TestSubjectSelectionModel("UNIT-4",sub+" - "+subject,""));
        modelList.add(new TestSubjectSelectionModel("UNIT-5",sub+" - "+subject,""));

        // The adapter inflates test_sub_row for each of the five models.
        SubjectUnitWiseAdapter adapter = new SubjectUnitWiseAdapter(SubjectUnitViceActivity.this, R.layout.test_sub_row, modelList);
        list.setAdapter(adapter);

        back.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing the activity returns to the screen that opened it.
                        finish();
                    }
                }
        );


    }
}
