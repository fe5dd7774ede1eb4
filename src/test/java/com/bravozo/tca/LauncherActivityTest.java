/*
 * Checks what the launcher does on start from the stored preferences alone, running on
 * Robolectric's runner directly with no test site. With no session it shows the sign-up form and
 * starts nothing. With a session it routes to home only when both category and subject are set,
 * and to the welcome page when either is "None".
 */
package com.bravozo.tca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start job: LauncherActivity shows the sign-up form or routes by the stored session. */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    static void store(String tca, String category, String subject) {
        // Writes straight to the default shared preferences. These persist between launcher builds
        // within a test, so each store call overrides the last.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("sharedPreferenceTCA", tca).putString("SubjectCategory", category)
                .putString("SubjectName", subject).commit();
    }

    static Intent next() {
        // Builds a new launcher on every call and returns the intent it started, or null if it
        // started none.
        return shadowOf(Robolectric.buildActivity(LauncherActivity.class).setup().get()).getNextStartedActivity();
    }

    @Test
    public void newUserSeesTheSignUpForm() {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // With no stored session, nothing is started and the form stays on screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        for (int id : new int[]{R.id.yourname, R.id.emailtext, R.id.mobnum, R.id.submitbt, R.id.logintxtbt}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
    }

    @Test
    public void storedSessionRoutesBySubject() {
        store("true", "TNPSC", "History");
        assertEquals(HomePage_FL.class.getName(), next().getComponent().getClassName());
        // A session with a category or subject of "None" routes to the welcome page instead of
        // home.
        store("true", "None", "History");
        assertEquals(WelcomePage.class.getName(), next().getComponent().getClassName());
        store("true", "TNPSC", "None");
        assertEquals(WelcomePage.class.getName(), next().getComponent().getClassName());
    }
}
