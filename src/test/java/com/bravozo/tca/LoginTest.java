/*
 * Drives the login screens under Robolectric against the site's store and checks where each
 * account lands. Each test logs in through the AppTest helpers login or loginWithOtp. It then
 * reads the started intent, the latest toast or dialog, the stored preferences or the store's user
 * record. The last test rewrites the tca.siteRoot system property after the verify screen is
 * built, so only the resend request sees the changed root.
 */
package com.bravozo.tca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log-in: login.php, then the OTP and this device's id on LoginMobileVerify. */
public class LoginTest extends AppTest {

    @Test
    public void userWithSubjectLogsInToHome() throws Exception {
        // loginWithOtp goes through login.php and the OTP screen and returns the intent started at
        // the end; the extras checked below come from the store's record for 9000000001.
        Intent home = loginWithOtp("9000000001");
        assertStarts(HomePage_FL.class, home);
        assertEquals("Kavin", home.getStringExtra("usrname"));
        assertEquals("History", home.getStringExtra("SubjectID"));
        assertEquals("TNPSC", home.getStringExtra("MainID"));
        // The store's log_stat for this user reads "1" once the login has gone through.
        assertEquals("1", site.store.userByMobile("9000000001").log_stat);
    }

    @Test
    public void userWithoutSubjectLogsInToWelcomeAndStaysLoggedIn() throws Exception {
        assertStarts(WelcomePage.class, loginWithOtp("9000000002"));
        // The session is kept as the mobile number under UserId; the next launch reads it.
        assertEquals("9000000002", prefs().getString("UserId", null));
        // The next start routes by the stored session, not to the sign-up form.
        assertStarts(WelcomePage.class, LauncherActivityTest.next());
    }

    @Test
    public void refusedLoginsTakeTheirOwnBranches() throws Exception {
        // No account in the store has this number, so only the toast appears and no screen starts.
        LoginActivity screen = login("9000000077");
        assertEquals("Please register your account!..", toast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Each pair holds a mobile number and the title its refusal dialog must carry.
        String[][] dialogs = {{"9000000003", "Account Locked"}, {"9000000004", "LAST SESSION ACTIVE"}};
        for (String[] d : dialogs) {
            screen = login(d[0]);
            // The loading dialog, which has no title view, may still be the latest one.
            Dialog dialog = waitFor(() -> {
                Dialog latest = ShadowDialog.getLatestDialog();
                // A missing or hidden dialog yields null, so waitFor keeps polling until the
                // titled dialog is the latest one showing.
                TextView title = latest == null || !latest.isShowing() ? null : latest.findViewById(R.id.dialog_title);
                return title != null && title.getText().toString().equals(d[1]) ? latest : null;
            });
            dialog.dismiss();
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
    }

    @Test
    public void resendSendsANewLoginOtp() throws Exception {
        Intent next = nextStarted(login("9000000002"));
        LoginMobileVerify verify = Robolectric.buildActivity(LoginMobileVerify.class, next).setup().get();
        // The first OTP is read before the resend, and waitFor returns the store's OTP only once
        // it differs from that value.
        String first = site.store.userByMobile("9000000002").otp;
        verify.findViewById(R.id.resendotplp).performClick();
        String second = waitFor(() -> first.equals(site.store.userByMobile("9000000002").otp) ? null : site.store.userByMobile("9000000002").otp);
        ((EditText) verify.findViewById(R.id.mobverifyetlp)).setText(first);
        verify.findViewById(R.id.mnsubmitlp).performClick();
        assertEquals("Incorrect credentials please try again!...", toast());
        ((EditText) verify.findViewById(R.id.mobverifyetlp)).setText(second);
        verify.findViewById(R.id.mnsubmitlp).performClick();
        assertStarts(WelcomePage.class, nextStarted(verify));
    }

    @Test
    public void refusedResendClosesTheDialog() throws Exception {
        Intent next = nextStarted(login("9000000002"));
        LoginMobileVerify verify = Robolectric.buildActivity(LoginMobileVerify.class, next).setup().get();
        // The root is changed only after the verify screen was built, so the login request itself
        // still reached the site.
        System.setProperty("tca.siteRoot", System.getProperty("tca.siteRoot") + "gone/"); // every script answers 404
        verify.findViewById(R.id.resendotplp).performClick();
        waitFor(() -> "Oops try again!..".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure toast, the latest dialog is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
