/*
 * Hosts the home tabs in home_container. Each of the four bottom buttons routes through onClick to
 * showFragment, which swaps in a new fragment instance. Because a new instance is built on each
 * tap, a tab does not keep its state when the user leaves and comes back.
 */
package com.bravozo.tca;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Home screen host. Shows HomeFragment and switches to the Daily bites, Payment history and
 * Profile fragments from the bar at the bottom. The fragments read this activity's Intent extras
 * (usrname, SubjectID, MainID).
 */
public class HomePage_FL extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page_fl);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        findViewById(R.id.nav_home).setOnClickListener(this);
        findViewById(R.id.nav_daily).setOnClickListener(this);
        findViewById(R.id.nav_history).setOnClickListener(this);
        findViewById(R.id.nav_profile).setOnClickListener(this);
        // After recreation the FragmentManager restores the fragment that was showing, so
        // HomeFragment is added only on the first creation.
        if (savedInstanceState == null) {
            showFragment(new HomeFragment());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nav_daily:
                showFragment(new DailyBitesFragment());
                break;
            case R.id.nav_history:
                showFragment(new PaymentHistoryFragment());
                break;
            case R.id.nav_profile:
                showFragment(new ProfileFragment());
                break;
            // nav_home is the only other registered button, so it lands here.
            default:
                showFragment(new HomeFragment());
        }
    }

    private void showFragment(Fragment fragment) {
        // Without addToBackStack, Back leaves the activity instead of stepping back through tabs.
        getSupportFragmentManager().beginTransaction().replace(R.id.home_container, fragment).commit();
    }
}
