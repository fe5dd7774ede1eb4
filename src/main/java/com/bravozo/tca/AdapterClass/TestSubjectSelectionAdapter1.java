/*
 * Binds one row per test subject in a ListView, showing its name, subject and question count, and
 * opens TestActivity when the row's main area is tapped. It passes the subject name and the
 * question count with every non-digit removed, both as String extras, and keeps no state beyond
 * the list it was given.
 */
package com.bravozo.tca.AdapterClass;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravozo.tca.ModelClass.TestSubjectSelectionModel;
import com.bravozo.tca.TestActivity;
import com.bravozo.tca.R;

import java.util.List;

public class TestSubjectSelectionAdapter1 extends ArrayAdapter<TestSubjectSelectionModel> {
    Context context;
    int resource;
    List<TestSubjectSelectionModel> modelList;

    public TestSubjectSelectionAdapter1(@NonNull Context context, int resource, @NonNull List<TestSubjectSelectionModel> objects) {
        super(context, resource, objects);
        this.context = context;
        this.resource = resource;
        this.modelList = objects;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A new row is inflated on each call, so convertView is never reused.
        convertView = LayoutInflater.from(context).inflate(resource, null, false);
        TextView testName = convertView.findViewById(R.id.testName);
        TextView testSubjectName = convertView.findViewById(R.id.testSubjectName);
        TextView testQnsCount = convertView.findViewById(R.id.testQnsCount);
        RelativeLayout befr = convertView.findViewById(R.id.befr);

        TestSubjectSelectionModel model = modelList.get(position);
        testName.setText(model.getTestName());
        testSubjectName.setText(model.getTestSubjectName());
        testQnsCount.setText(model.getQnsCount());

        befr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, 30 Qns becomes 30, which reaches TestActivity as a String, not an
                // int; a count with no digits gives an empty string.
                String qnsCount = model.getQnsCount().replaceAll("[^0-9]", "");
                Intent intent = new Intent(getContext(), TestActivity.class);
                intent.putExtra("subject_name", model.getTestSubjectName());
                intent.putExtra("qns_count", qnsCount);
                context.startActivity(intent);
            }
        });

        return convertView;
    }
}
