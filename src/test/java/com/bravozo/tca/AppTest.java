/*
 * Base for the Robolectric tests. Before each test it starts a StubSite and sets the value start
 * returns as the tca.siteRoot property. ApiClient reads that property and rebuilds Retrofit
 * whenever the base URL differs, so every test talks to its own fresh site. The static helpers
 * drive screens and wait on the main looper for replies, started activities and toasts.
 * loginWithOtp chains them through LoginActivity and LoginMobileVerify.
 */
package com.bravozo.tca;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Supplier;

import site.StubSite;

/** Runs each test against a fresh stub site loaded from the seed data. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    StubSite site;

    @Before
    public void startSite() throws Exception {
        site = new StubSite();
        // Must be set before any activity builds its API client, or that client would point at the
        // old root.
        System.setProperty("tca.siteRoot", site.start(0));
    }

    @After
    public void stopSite() {
        site.stop();
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Lets replies arrive on the main looper until the value is there (15 s at most). */
    static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        // 750 rounds of a 20 ms sleep make the 15 s limit.
        for (int i = 0; i < 750; i++) {
            // Running the queued main-looper tasks lets Retrofit callbacks posted there execute.
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            // Both null and Boolean.FALSE count as not ready, so a supplier can return a boolean
            // condition; any other value, even an empty string, ends the wait.
            if (v != null && !Boolean.FALSE.equals(v)) return v;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    static Intent nextStarted(Activity activity) throws InterruptedException {
        // getNextStartedActivity removes the intent it returns, so repeated calls step through
        // later starts.
        return waitFor(() -> shadowOf(activity).getNextStartedActivity());
    }

    static void assertStarts(Class<?> expected, Intent intent) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    static String toast() throws InterruptedException {
        return waitFor(ShadowToast::getTextOfLatestToast);
    }

    /**
     * The click only sends the request; callers wait for the result with nextStarted.
     */
    static LoginActivity login(String mobile) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.yourmn)).setText(mobile);
        login.findViewById(R.id.loginpbt).performClick();
        return login;
    }

    Intent loginWithOtp(String mobile) throws Exception {
        Intent next = nextStarted(login(mobile));
        assertStarts(LoginMobileVerify.class, next);
        LoginMobileVerify verify = Robolectric.buildActivity(LoginMobileVerify.class, next).setup().get();
        ((EditText) verify.findViewById(R.id.mobverifyetlp)).setText(site.store.userByMobile(mobile).otp);
        verify.findViewById(R.id.mnsubmitlp).performClick();
        return nextStarted(verify);
    }
}
