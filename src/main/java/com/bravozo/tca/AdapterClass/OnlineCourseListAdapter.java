/*
 * Lists courses by name and image. Tapping a course saves its name as the "SubjectCategory"
 * preference, opens the course subject screen with the course id, name and user id, and finishes
 * the host activity.
 */
package com.bravozo.tca.AdapterClass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravozo.tca.CourseSubjectActivity;
import com.bravozo.tca.ModelClass.OnlineCourseListModel;
import com.bravozo.tca.R;

import java.util.List;

public class OnlineCourseListAdapter extends ArrayAdapter<OnlineCourseListModel> {

    Context context;
    int resource;
    List<OnlineCourseListModel> list;
    SharedPreferences sharedPreferences;
    /**
     * Static, so one editor is shared by all instances and replaced on each tap.
     */
    public static SharedPreferences.Editor editor;


    public OnlineCourseListAdapter(Context context, int resource, List<OnlineCourseListModel> list) {
        super(context, resource, list);
        this.context = context;
        this.resource = resource;
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on each call and convertView is not reused.
        View rowView = LayoutInflater.from(context).inflate(resource, null, false);
        sharedPreferences= PreferenceManager.getDefaultSharedPreferences(context);
        RelativeLayout layout = (RelativeLayout) rowView.findViewById(R.id.relay);
        TextView courseName = (TextView) rowView.findViewById(R.id.name);
        ImageView imageView = rowView.findViewById(R.id.src_img);
        final OnlineCourseListModel model=list.get(position);
        courseName.setText(model.getCourse_name());
        // getImg supplies a drawable resource id, not a URL.
        imageView.setImageResource(model.getImg());

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), CourseSubjectActivity.class);
                editor = sharedPreferences.edit();
                editor.putString("SubjectCategory", model.getCourse_name());
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the next screen can read "SubjectCategory" straight away.
                editor.apply();
                intent.putExtra("course_id",model.getCourse_id());
                intent.putExtra("subject", model.getCourse_name());
                intent.putExtra("user_id", model.getUser_id());
                // The finish below casts context to Activity, so the adapter must be given an
                // Activity context; finishing removes the course list from the back stack.
                context.startActivity(intent);
                ((Activity) context).finish();
            }
        });
        return rowView;
    }
}
