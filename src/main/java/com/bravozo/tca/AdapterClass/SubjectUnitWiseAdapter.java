/*
 * Fills each row of a list view with one test's name, subject name and question count, taken from
 * the model at that row's position. The layout passed to the constructor must contain the three
 * text views with the ids looked up here.
 */
package com.bravozo.tca.AdapterClass;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravozo.tca.ModelClass.TestSubjectSelectionModel;
import com.bravozo.tca.R;

import java.util.List;

public class SubjectUnitWiseAdapter extends ArrayAdapter<TestSubjectSelectionModel> {

    Context context;
    int resource;
    List<TestSubjectSelectionModel> modelList;

    public SubjectUnitWiseAdapter(Context context, int resource, List<TestSubjectSelectionModel> modelList){
        super(context,resource,modelList);
        this.context = context;
        this.resource = resource;
        this.modelList = modelList;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A new row view is inflated on every call and convertView is never reused. Because no
        // parent is passed, the layout parameters set on the layout's root are not applied.
        View view = LayoutInflater.from(context).inflate(resource,null,false);

        TextView testName, testSubjectName, testQnsCount;

        testName = view.findViewById(R.id.testName);
        testSubjectName = view.findViewById(R.id.testSubjectName);
        testQnsCount = view.findViewById(R.id.testQnsCount);

        // The index is taken to match a model in the list; an index outside it would throw.
        TestSubjectSelectionModel model = modelList.get(position);

        testName.setText(model.getTestName());
        testSubjectName.setText(model.getTestSubjectName());
        testQnsCount.setText(model.getQnsCount());

        return view;
    }
}
