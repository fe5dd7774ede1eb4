/*
 * Binds one row per test subject in a ListView and lets the user start a free test from it. A row
 * first shows its collapsed part; tapping it hides that part and reveals the expanded part holding
 * the free and paid test links. The free link opens TestActivity with the subject name and the
 * question count reduced to its digits.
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

public class TestSubjectSelectionAdapter extends ArrayAdapter<TestSubjectSelectionModel> {
    Context context;
    int resource;
    List<TestSubjectSelectionModel> modelList;

    public TestSubjectSelectionAdapter(@NonNull Context context, int resource, @NonNull List<TestSubjectSelectionModel> objects) {
        super(context, resource, objects);
        this.context = context;
        this.resource = resource;
        this.modelList = objects;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Each call inflates a new row, so a row that is bound again starts collapsed.
        convertView = LayoutInflater.from(context).inflate(resource, null, false);
        TextView freeTest = convertView.findViewById(R.id.freeTest);
        TextView paidTest = convertView.findViewById(R.id.paidTest);
        TextView testName = convertView.findViewById(R.id.testName);
        TextView testSubjectName = convertView.findViewById(R.id.testSubjectName);
        TextView testQnsCount = convertView.findViewById(R.id.testQnsCount);
        RelativeLayout aftr = convertView.findViewById(R.id.aftr);
        RelativeLayout befr = convertView.findViewById(R.id.befr);

        TestSubjectSelectionModel model = modelList.get(position);
        testName.setText(model.getTestName());
        testSubjectName.setText(model.getTestSubjectName());
        testQnsCount.setText(model.getQnsCount());

        befr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expansion goes one way; nothing in the row collapses it again.
                aftr.setVisibility(View.VISIBLE);
                befr.setVisibility(View.GONE);
            }
        });

        freeTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops every non-digit, so 25 Questions becomes 25; the count is passed on as a
                // String, and a text without digits gives an empty string.
                String qnsCount = model.getQnsCount().replaceAll("[^0-9]", "");
                Intent intent = new Intent(getContext(), TestActivity.class);
                intent.putExtra("subject_name", model.getTestSubjectName());
                intent.putExtra("qns_count", qnsCount);
                context.startActivity(intent);
            }
        });
        paidTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        return convertView;
    }
}
