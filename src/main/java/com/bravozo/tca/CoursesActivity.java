/*
 * Shows the activity_courses layout and holds no state, network calls or listeners.
 */
package com.bravozo.tca;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class CoursesActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_courses);
    }
}
