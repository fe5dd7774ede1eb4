/*
 * Fills one list row per DailyBytesModel with its subject name. Tapping the row's outer layout
 * opens DailyBytesView with that item's title, pdf name, id and image path as extras. The
 * constructor stores the list, context and layout id, and getView reads them for each position.
 */
package com.bravozo.tca.AdapterClass;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravozo.tca.DailyBytesView;
import com.bravozo.tca.ModelClass.DailyBytesModel;
import com.bravozo.tca.R;

import java.util.List;

public class DailyBytesAdapter extends ArrayAdapter<DailyBytesModel> {

    List<DailyBytesModel> modelList;
    Context context;
    int resource;

    public DailyBytesAdapter(Context context, int resource, List<DailyBytesModel> modelList) {
        super(context, resource, modelList);
        this.modelList = modelList;
        this.context = context;
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Each call inflates a fresh row from the constructor's layout id without attaching it to
        // parent, so every returned view gets its own listener for exactly this position.
        View view = layoutInflater.inflate(resource, null, false);


        final TextView unitSubjectNamedb = (TextView) view.findViewById(R.id.unitSubjectNamedb);
        RelativeLayout befr = (RelativeLayout) view.findViewById(R.id.befrdb);


        // The model is final so the click listener below still reads this position's item when it
        // is tapped later.
        final DailyBytesModel model = modelList.get(position);
        Log.e("MNM", model.getUnitSubjectName());
        unitSubjectNamedb.setText(model.getUnitSubjectName());

        befr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The opened screen receives the keys pdfTitle, pdfName, IntId and imageValue, and
                // pdfTitle reuses the subject name shown in the row.
                Intent i = new Intent(getContext(), DailyBytesView.class);
                i.putExtra("pdfTitle", model.getUnitSubjectName());
                i.putExtra("pdfName", model.getPdfName());
                i.putExtra("IntId", model.getIntid());
                i.putExtra("imageValue", model.getImageVpath());
                context.startActivity(i);
            }

        });
        return view;

    }
}
