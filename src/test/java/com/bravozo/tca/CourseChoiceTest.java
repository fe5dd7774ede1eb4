/*
 * Tests the WelcomePage flows against the stub site: sending an admission enquiry, picking a
 * course and subject, a course without subjects, and a later login that restores the choice. Each
 * screen is built from the intent the previous screen started, so its extras carry over. tapRow
 * waits for the site's rows before searching them. chooseCourseAndSubject runs the whole path from
 * WelcomePage to HomePage_FL for the other tests.
 */
package com.bravozo.tca;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.bravozo.tca.RetrofitDir.ApiClient;
import com.bravozo.tca.RetrofitDir.ApiInterfaces;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** WelcomePage: the admission enquiry, and choosing a course and a subject. */
public class CourseChoiceTest extends AppTest {

    static Intent click(Activity activity, int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        // Returns the intent started by the click and fails if none appears within the wait limit.
        return nextStarted(activity);
    }

    /** Taps the row of the list whose text is the given name, once the site's rows are there. */
    static void tapRow(Activity activity, int listId, String name) throws InterruptedException {
        ListView list = activity.findViewById(listId);
        // The adapter is set only when the site's reply arrives, so a null adapter means not
        // loaded yet.
        waitFor(() -> list.getAdapter());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // With a null convertView, getView builds a fresh row for each index. The first row
            // whose name matches gets the click, and no match throws.
            android.view.View row = list.getAdapter().getView(i, null, list);
            if (((android.widget.TextView) row.findViewById(R.id.name)).getText().toString().equals(name)) {
                row.findViewById(R.id.relay).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    static void chooseCourseAndSubject(String course, String subject) throws Exception {
        WelcomePage welcome = Robolectric.buildActivity(WelcomePage.class).setup().get();
        CoursesListBN courses = Robolectric.buildActivity(CoursesListBN.class, click(welcome, R.id.gsbutton)).setup().get();
        tapRow(courses, R.id.listView, course);
        CourseSubjectActivity subjects = Robolectric.buildActivity(CourseSubjectActivity.class, nextStarted(courses)).setup().get();
        tapRow(subjects, R.id.listView2, subject);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertStarts(HomePage_FL.class, nextStarted(subjects));
    }

    @Test
    public void admissionEnquiryIsSentAndReturnsToWelcome() throws Exception {
        WelcomePage welcome = Robolectric.buildActivity(WelcomePage.class).setup().get();
        Admission_Enquiry form = Robolectric.buildActivity(Admission_Enquiry.class, click(welcome, R.id.aebt)).setup().get();
        ((EditText) form.findViewById(R.id.unae)).setText("Nila");
        ((EditText) form.findViewById(R.id.eidae)).setText("nila@mail.example");
        ((EditText) form.findViewById(R.id.mnae)).setText("9000000099");
        ((EditText) form.findViewById(R.id.msgae)).setText("When does the next batch start?");
        ((Spinner) form.findViewById(R.id.spae)).setSelection(4);
        // Idling lets the posted spinner-selection callback run before submit reads the form.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertStarts(WelcomePage.class, click(form, R.id.aesubmit));
        assertEquals("Mail sent successfully", toast());
        // After a successful send the form fields are cleared.
        assertEquals("", ((EditText) form.findViewById(R.id.unae)).getText().toString());
        assertEquals(1, site.store.enquiries.size());
        // Spinner index 4 must produce the course name "TNPSC" in the stored enquiry.
        assertEquals("TNPSC", site.store.enquiries.get(0).get("coursename"));
        assertEquals("When does the next batch start?", site.store.enquiries.get(0).get("msg"));
    }

    @Test
    public void choosingASubjectRecordsItAndOpensHome() throws Exception {
        // commit writes synchronously, so the logged-in state is stored before the first activity
        // is built.
        prefs().edit().putString("sharedPreferenceTCA", "true").putString("UserId", "9000000002")
                .putString("SubjectName", "None").putString("SubjectCategory", "None").commit();
        chooseCourseAndSubject("PG-TRB", "Chemistry");

        assertEquals("PG-TRB", prefs().getString("SubjectCategory", null));
        assertEquals("Chemistry", prefs().getString("SubjectName", null));
        // The site must record the ids "2" and "5" that its seed data has for PG-TRB and
        // Chemistry.
        assertEquals("2", site.store.userByMobile("9000000002").main_id);
        assertEquals("5", site.store.userByMobile("9000000002").sub_id);
        assertStarts(HomePage_FL.class, LauncherActivityTest.next());
    }

    @Test
    public void courseWithoutSubjectsSaysSo() throws Exception {
        CoursesListBN courses = Robolectric.buildActivity(CoursesListBN.class).setup().get();
        // TET is seeded without subjects, so the subject screen shows only the toast.
        tapRow(courses, R.id.listView, "TET");
        Robolectric.buildActivity(CourseSubjectActivity.class, nextStarted(courses)).setup();
        assertEquals("There is no subject belongs to this course", toast());
    }

    @Test
    public void nextLoginAfterTheChoiceGoesHome() throws Exception {
        // Signs up a new user with the SignUpTest helpers, then enters the OTP the site stored for
        // that number.
        Intent otp = nextStarted(SignUpTest.fillForm("Nila", "nila@mail.example", "9000000099"));
        MobileNoVerification verify = Robolectric.buildActivity(MobileNoVerification.class, otp).setup().get();
        SignUpTest.enterOtp(verify, site.store.userByMobile("9000000099").otp);
        nextStarted(verify);
        chooseCourseAndSubject("TNPSC", "Economics");
        // execute blocks until the reply, so the logout is finished before the next login.
        ApiClient.getApiClient().create(ApiInterfaces.class).getLogout("9000000099").execute();

        // Clearing local state means the subject in the home intent can only come from the site's
        // record of the earlier choice.
        prefs().edit().clear().commit();
        Intent home = loginWithOtp("9000000099");
        assertStarts(HomePage_FL.class, home);
        // SubjectID carries the subject name and MainID the course name, not numeric ids.
        assertEquals("Economics", home.getStringExtra("SubjectID"));
        assertEquals("TNPSC", home.getStringExtra("MainID"));
    }
}
