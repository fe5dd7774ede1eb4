/*
 * Landing page with two buttons. One opens Admission_Enquiry; the other opens CoursesListBN and
 * forwards the user id. user_id comes from the "user_id" intent extra, or from the stored "UserId"
 * preference when there is no extra. Each button finishes this page, so Back from the next screen
 * does not return here.
 */
package com.bravozo.tca;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class WelcomePage extends AppCompatActivity {


    Button gsbutton, aebt;

    SharedPreferences.Editor editor;

    String user_id;

    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_page);

        // Marks the window secure, which blocks screenshots.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        aebt = findViewById(R.id.aebt);
        gsbutton = findViewById(R.id.gsbutton);
        user_id = getIntent().getStringExtra("user_id");

        // This fallback gives "None" when neither the extra nor the preference holds an id.
        if (user_id == null) {
            user_id = sharedPreferences.getString("UserId", "None");
        }

        aebt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WelcomePage.this, Admission_Enquiry.class);
                startActivity(intent);
                finish();
            }
        });

        gsbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WelcomePage.this, CoursesListBN.class);
                // Here user_id is the resolved id: the extra if present, otherwise the stored
                // preference value or "None".
                intent.putExtra("user_id", user_id);
                startActivity(intent);
                finish();
            }
        });

    }

}
