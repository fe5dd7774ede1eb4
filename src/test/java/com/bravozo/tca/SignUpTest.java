/*
 * Runs registration against the site's store. fillForm submits the launcher's form, the site
 * records the new user and its OTP in site.store, and the tests read that OTP back to type it on
 * MobileNoVerification. Success must leave the login keys in shared preferences. A wrong or
 * replaced OTP, an already registered number, invalid fields and an unreachable site must each end
 * with their own toast.
 */
package com.bravozo.tca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign-up: the form, register_new.php, then the OTP on MobileNoVerification. */
public class SignUpTest extends AppTest {

    /**
     * Builds a new launcher for each call, so input from an earlier form never carries over. The
     * launcher is returned so the caller can read what it started.
     */
    static LauncherActivity fillForm(String name, String email, String mobile) {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ((EditText) launcher.findViewById(R.id.yourname)).setText(name);
        ((EditText) launcher.findViewById(R.id.emailtext)).setText(email);
        ((EditText) launcher.findViewById(R.id.mobnum)).setText(mobile);
        launcher.findViewById(R.id.submitbt).performClick();
        return launcher;
    }

    static Intent enterOtp(MobileNoVerification screen, String otp) {
        ((EditText) screen.findViewById(R.id.mobverifyetlp)).setText(otp);
        screen.findViewById(R.id.mnsubmitlp).performClick();
        // Read at once after the tap, so this is null when the screen starts its next activity
        // only after a reply. The success paths call nextStarted instead.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void signUpThroughOtpToWelcomePage() throws Exception {
        Intent next = nextStarted(fillForm("Nila", "nila@mail.example", "9000000099"));
        assertStarts(MobileNoVerification.class, next);
        MobileNoVerification otpScreen = Robolectric.buildActivity(MobileNoVerification.class, next).setup().get();
        enterOtp(otpScreen, site.store.userByMobile("9000000099").otp);

        assertStarts(WelcomePage.class, nextStarted(otpScreen));
        // The launch flag, user id and name must all be stored, and a later launch goes straight
        // to the welcome page.
        assertEquals("true", prefs().getString("sharedPreferenceTCA", null));
        assertEquals("9000000099", prefs().getString("UserId", null));
        assertEquals("Nila", prefs().getString("UserName", null));
        assertStarts(WelcomePage.class, LauncherActivityTest.next());
    }

    @Test
    public void wrongOtpIsRefusedAndResendReplacesTheOtp() throws Exception {
        Intent next = nextStarted(fillForm("Nila", "nila@mail.example", "9000000099"));
        MobileNoVerification otpScreen = Robolectric.buildActivity(MobileNoVerification.class, next).setup().get();
        String first = site.store.userByMobile("9000000099").otp;

        // Picks a six-digit code sure to differ from the real one: 111111 if the real code is
        // 000000, and 000000 otherwise.
        enterOtp(otpScreen, first.equals("000000") ? "111111" : "000000");
        assertEquals("Incorrect credentials please try again!...", toast());
        assertNull(shadowOf(otpScreen).getNextStartedActivity());

        otpScreen.findViewById(R.id.resendotplp).performClick();
        // The lambda stays null while the stored OTP still equals the first, so the value returned
        // is the code the resend put in its place.
        String second = waitFor(() -> site.store.userByMobile("9000000099").otp.equals(first) ? null : site.store.userByMobile("9000000099").otp);
        assertNotEquals(first, second);
        // Clearing toasts means the next check sees only the toast raised by the old code.
        ShadowToast.reset();
        enterOtp(otpScreen, first);
        assertEquals("Incorrect credentials please try again!...", toast());
        enterOtp(otpScreen, second);
        assertStarts(WelcomePage.class, nextStarted(otpScreen));
    }

    @Test
    public void registeredNumberGoesToLoginAndFormChecksSendNothing() throws Exception {
        // A number the store already holds leads to login, not to the OTP screen.
        LauncherActivity launcher = fillForm("Kavin", "kavin@mail.example", "9000000001");
        assertStarts(LoginActivity.class, nextStarted(launcher));
        assertEquals("Already registered user", ShadowToast.getTextOfLatestToast());

        int users = site.store.users.size();
        // Each row is name, email and mobile, then the toast it must raise: an empty name, a
        // malformed email and a non-numeric mobile.
        String[][] forms = {{"", "a@mail.example", "9000000098", "Please enter the required fields"},
                {"Nila", "not-an-email", "9000000098", "Please enter valid email id"},
                {"Nila", "a@mail.example", "phone", "Please enter valid mobile number"}};
        for (String[] form : forms) {
            launcher = fillForm(form[0], form[1], form[2]);
            assertEquals(form[3], ShadowToast.getTextOfLatestToast());
            // Gives any background work the tap started time to post to the main thread, then runs
            // it, before checking that no screen was started.
            Thread.sleep(100);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertNull(shadowOf(launcher).getNextStartedActivity());
        }
        // The user count is unchanged, so none of the three forms reached the site.
        assertEquals(users, site.store.users.size());
    }

    @Test
    public void signUpWithoutANetworkSaysSoAndClosesTheDialog() throws Exception {
        System.setProperty("tca.siteRoot", "http://127.0.0.1:1/"); // nothing listens there
        fillForm("Nila", "nila@mail.example", "9000000099");
        waitFor(() -> "Network Issue try again!..".equals(ShadowToast.getTextOfLatestToast()));
        // The dialog opened for the request must be closed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
