/*
 * Exercises the home activity and its fragments against the test site: greeting, banners, gated
 * tiles, notifications, profile editing, and log-out. homeAs writes a stored session for a seed
 * user and builds home visibly, so clicks and dialogs work. dialogShowing and allReplies wait on
 * asynchronous replies, either for a dialog to appear or for the OkHttp dispatcher to drain and
 * the main looper to run its callbacks. Several tests hold the site store's lock while switching
 * tabs, so replies land after the fragment that sent them is gone.
 */
package com.bravozo.tca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bravozo.tca.RetrofitDir.ApiClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;
import java.util.stream.Collectors;

import okhttp3.OkHttpClient;

/** HomePage_FL and HomeFragment: greeting, banners, the tile gate, notifications, profile, log-out. */
public class HomeTest extends AppTest {

    /** Home as a seed user whose session is already stored on this device. */
    static HomePage_FL homeAs(String mobile) {
        // Writes every key home reads for a session, so it opens as logged in without the OTP
        // flow. visible() attaches the window, which clicks and dialogs need.
        prefs().edit().putString("sharedPreferenceTCA", "true").putString("UserId", mobile).putString("UserName", "Seed user")
                .putString("SubjectCategory", "TNPSC").putString("SubjectName", "History").commit();
        return Robolectric.buildActivity(HomePage_FL.class).setup().visible().get();
    }

    static HomeFragment homeFragment(HomePage_FL home) {
        // Casts whatever sits in the container, so it only works while the home tab is shown.
        return (HomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.home_container);
    }

    static Dialog dialogShowing() throws InterruptedException {
        // Returns the latest dialog only once it is showing, so waitFor keeps polling until then.
        return waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
    }

    /** Lets every request under way finish and its reply run on the main looper. */
    static void allReplies() throws InterruptedException {
        // Retrofit's call factory is taken to be an OkHttpClient. Zero running calls means every
        // reply has been received, and idling the main looper then runs the callbacks they posted.
        waitFor(() -> ((OkHttpClient) ApiClient.getApiClient().callFactory()).dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Set<Thread> timerThreads() {
        // java.util.Timer names its threads "Timer-" followed by a number, so this matches timer
        // threads only.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().matches("Timer-\\d+")).collect(Collectors.toSet());
    }

    @Test
    public void homeShowsTheUserBannersTilesAndOtherFragments() throws Exception {
        // Taken before home opens, so the banner timer can be found as the one new thread.
        Set<Thread> timers = timerThreads();
        // Logging in by OTP yields the intent that starts home, so this covers the fresh-login
        // path instead of a stored session.
        HomePage_FL home = Robolectric.buildActivity(HomePage_FL.class, loginWithOtp("9000000001")).setup().visible().get();
        assertEquals("Hi Kavin", ((TextView) home.findViewById(R.id.hpun)).getText().toString());
        assertEquals("TNPSC / History", ((TextView) home.findViewById(R.id.sname)).getText().toString());
        ViewPager pager = home.findViewById(R.id.mainbanner_view_pager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        Set<Thread> bannerTimer = timerThreads();
        bannerTimer.removeAll(timers);
        // Exactly one new timer thread means the banners started a single auto-scroll timer.
        assertEquals(1, bannerTimer.size());
        pager.setCurrentItem(2);
        // The fragment's currentPage field follows pages set on the pager from outside.
        assertEquals(2, homeFragment(home).currentPage);

        home.findViewById(R.id.onlinetest).performClick();
        assertStarts(TestActivity.class, nextStarted(home));

        // Buttons and expected fragments are paired by index. Home comes last, so the test ends on
        // the home tab.
        int[] buttons = {R.id.nav_daily, R.id.nav_history, R.id.nav_profile, R.id.nav_home};
        Class<?>[] fragments = {DailyBitesFragment.class, PaymentHistoryFragment.class, ProfileFragment.class, HomeFragment.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.home_container);
            assertEquals(fragments[i], shown.getClass());
        }
        // The banner timer ended with the first home view.
        waitFor(() -> !bannerTimer.iterator().next().isAlive());
    }

    @Test
    public void gateBranches() throws Exception {
        // Locked by the admin: the dialog, and nothing opens.
        HomePage_FL home = homeAs("9000000003");
        home.findViewById(R.id.onlinetest).performClick();
        Dialog locked = dialogShowing();
        assertEquals("Admin Locked Account", ((TextView) locked.findViewById(R.id.dialog_title)).getText().toString());
        // The locked account gets only the dialog; no screen is started.
        assertNull(shadowOf(home).getNextStartedActivity());
        locked.dismiss();

        // On instalments, due date ahead: the warning, then OK opens the screen.
        home = homeAs("9000000005");
        home.findViewById(R.id.course_material).performClick();
        Dialog warning = dialogShowing();
        // The warning shows the instalment due date taken from the seed data.
        assertEquals("2099-12-31", ((TextView) warning.findViewById(R.id.last_date)).getText().toString());
        warning.findViewById(R.id.ok_btn).performClick();
        assertStarts(SubjectUnitViceActivity1.class, nextStarted(home));
        // OK also records on the site that this due date was seen. That write is asynchronous,
        // hence the wait.
        waitFor(() -> "2099-12-31".equals(site.store.userByMobile("9000000005").insta_seen));

        // Overdue: OK only closes the warning; the test lock flag "0" opens tests without it.
        home = homeAs("9000000006");
        home.findViewById(R.id.course_material).performClick();
        warning = dialogShowing();
        warning.findViewById(R.id.ok_btn).performClick();
        assertFalse(warning.isShowing());
        // The pause and the looper idle give any delayed start a chance to happen before the test
        // asserts that none did.
        Thread.sleep(200);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(home).getNextStartedActivity());
        home.findViewById(R.id.onlinetest).performClick();
        assertStarts(TestActivity.class, nextStarted(home));
        // The online test opens without any new dialog showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void accountOnAnotherDeviceLogsOut() throws Exception {
        HomePage_FL home = homeAs("9000000004");
        // User 9000000004's session belongs to another device, so building home alone sends the
        // user to login with a toast and clears the flag.
        assertStarts(LoginActivity.class, nextStarted(home));
        assertEquals("User Already Logged in Some Device", toast());
        assertEquals("false", prefs().getString("sharedPreferenceTCA", null));
    }

    @Test
    public void notificationsCountUnreadAndOpenTheirSection() throws Exception {
        site.store.userByMobile("9000000001").log_stat = "1";
        // Notification "1" is marked read, so three of the seed notifications count as unread.
        site.store.userByMobile("9000000001").read_notifications.add("1");
        HomePage_FL home = homeAs("9000000001");
        TextView badge = home.findViewById(R.id.txt_noti_count);
        // waitFor returns "3" only once the badge shows it, so a mismatch fails by timing out.
        assertEquals("3", waitFor(() -> badge.getText().toString().equals("3") ? "3" : null));

        home.findViewById(R.id.notification_bell).performClick();
        RecyclerView list = dialogShowing().findViewById(R.id.notification_rv);
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        // Position 3 is the fourth notification. Clicking it opens the test section and marks id
        // "4" read on the site.
        list.getAdapter().bindViewHolder(row, 3);
        assertEquals("Weekly test this Sunday", ((TextView) row.itemView.findViewById(R.id.message)).getText().toString());
        row.itemView.findViewById(R.id.relativeLayout).performClick();
        assertStarts(TestActivity.class, nextStarted(home));
        waitFor(() -> site.store.userByMobile("9000000001").read_notifications.contains("4"));

        // A new home reads the count again: 3 unread minus the one just opened gives 2.
        TextView newBadge = homeAs("9000000001").findViewById(R.id.txt_noti_count);
        waitFor(() -> newBadge.getText().toString().equals("2"));
    }

    @Test
    public void profileIsShownAndSaved() throws Exception {
        site.store.userByMobile("9000000001").log_stat = "1";
        HomePage_FL home = homeAs("9000000001");
        // Lets the home tab's banner load arrive before switching to the profile tab.
        waitFor(() -> ((ViewPager) home.findViewById(R.id.mainbanner_view_pager)).getAdapter());
        home.findViewById(R.id.nav_profile).performClick();
        EditText mail = waitFor(() -> home.findViewById(R.id.usermailidf));
        waitFor(() -> mail.getText().toString().equals("kavin@mail.example"));
        ((EditText) home.findViewById(R.id.usercityf)).setText("Madurai");
        // Saving from the profile tab restarts home and stores the new city on the site.
        home.findViewById(R.id.sdetailsf).performClick();
        assertStarts(HomePage_FL.class, nextStarted(home));
        assertEquals("Madurai", site.store.userByMobile("9000000001").city);

        // The standalone profile page reads the same site record, so the city saved from the tab
        // shows here. Its own edit-and-save path is then checked with the pincode.
        Profile_Page page = Robolectric.buildActivity(Profile_Page.class).setup().get();
        waitFor(() -> ((TextView) page.findViewById(R.id.uemailpp)).getText().toString().equals("kavin@mail.example"));
        assertEquals("Madurai", ((TextView) page.findViewById(R.id.ucitypp)).getText().toString());
        page.findViewById(R.id.editbt).performClick();
        ((EditText) page.findViewById(R.id.userpincode)).setText("625001");
        page.findViewById(R.id.sdetails).performClick();
        waitFor(() -> ((TextView) page.findViewById(R.id.upincodepp)).getText().toString().equals("625001"));
        assertEquals("625001", site.store.userByMobile("9000000001").pincode);
    }

    /**
     * Logs out through the options menu and its confirm dialog, from any screen with that menu. It
     * then checks that the session flag and the user id are reset in the preferences.
     */
    static void logOutFrom(android.app.Activity screen) throws InterruptedException {
        shadowOf(screen).clickMenuItem(R.id.logoutbt);
        ((AlertDialog) dialogShowing()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertStarts(LoginActivity.class, nextStarted(screen));
        assertEquals("false", prefs().getString("sharedPreferenceTCA", null));
        assertEquals("None", prefs().getString("UserId", null));
    }

    @Test
    public void logOutEndsTheSessionFromHomeAndFromAnotherScreen() throws Exception {
        HomePage_FL home = Robolectric.buildActivity(HomePage_FL.class, loginWithOtp("9000000001")).setup().visible().get();
        logOutFrom(home);
        // The site's log_stat goes to "0" as well as the local flag.
        assertEquals("0", site.store.userByMobile("9000000001").log_stat);

        Intent again = loginWithOtp("9000000001");
        assertStarts(HomePage_FL.class, again);
        // The answer review screen carries the same log-out menu. It is built with the extras it
        // reads for a free test.
        QuestionsAns review = Robolectric.buildActivity(QuestionsAns.class, new Intent().putExtra("eidvalue", "1")
                .putExtra("testmethod", "free").putExtra("UMnumber", "9000000001")).setup().get();
        logOutFrom(review);
        assertEquals("0", site.store.userByMobile("9000000001").log_stat);
        // The stored subject is reset to "None" as well.
        assertTrue(prefs().getString("SubjectName", "").equals("None"));
    }

    @Test
    public void failedStatusAndProfileRepliesAndASaveAfterLeavingTheTab() throws Exception {
        site.store.userByMobile("9000000001").log_stat = "1";
        HomePage_FL home = homeAs("9000000001");
        String root = System.getProperty("tca.siteRoot");
        System.setProperty("tca.siteRoot", root + "gone/"); // every script answers 404
        // The gate's status call fails: nothing opens.
        home.findViewById(R.id.onlinetest).performClick();
        // The profile load fails: saving the form as it stands changes nothing.
        home.findViewById(R.id.nav_profile).performClick();
        // Waits for both failed replies to be handled before checking their effects.
        allReplies();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("Please try again", ShadowToast.getTextOfLatestToast());
        home.findViewById(R.id.sdetailsf).performClick();
        // The profile form was never filled, so saving it unchanged is refused with this toast.
        assertEquals("No change in fields", ShadowToast.getTextOfLatestToast());

        // A save whose reply comes after the user has gone to the home tab is kept; home stays.
        System.setProperty("tca.siteRoot", root);
        home.findViewById(R.id.nav_profile).performClick();
        EditText mail = waitFor(() -> home.findViewById(R.id.usermailidf));
        waitFor(() -> mail.getText().toString().equals("kavin@mail.example"));
        ((EditText) home.findViewById(R.id.usercityf)).setText("Madurai");
        home.findViewById(R.id.sdetailsf).performClick();
        // The tab changes right after the click, so the save reply comes after the profile
        // fragment has left. Unlike the save above, no screen is restarted.
        home.findViewById(R.id.nav_home).performClick();
        home.getSupportFragmentManager().executePendingTransactions();
        allReplies();
        assertEquals("Madurai", site.store.userByMobile("9000000001").city);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());
    }

    @Test
    public void sessionEndsWhenItsReplyComesAfterLeavingTheTab() throws Exception {
        // Another device holds the session; the user goes to another tab before the check answers.
        HomePage_FL home;
        // The lock delays the session-check reply until the daily tab has replaced home.
        synchronized (site.store) { // the site answers once the tab is left
            home = homeAs("9000000004");
            home.findViewById(R.id.nav_daily).performClick();
            home.getSupportFragmentManager().executePendingTransactions();
        }
        assertStarts(LoginActivity.class, nextStarted(home));
        assertEquals("false", prefs().getString("sharedPreferenceTCA", null));

        // Log-out from each tab that offers it, then another tab before the reply.
        for (int tab : new int[]{R.id.nav_home, R.id.nav_daily, R.id.nav_profile}) {
            home = homeAs("9000000001");
            home.findViewById(tab).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(home).clickMenuItem(R.id.logoutbt);
            AlertDialog confirm = (AlertDialog) dialogShowing();
            synchronized (site.store) {
                confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                home.findViewById(R.id.nav_history).performClick();
                home.getSupportFragmentManager().executePendingTransactions();
            }
            assertStarts(LoginActivity.class, nextStarted(home));
            // Home finishes as it hands over to login.
            assertTrue(home.isFinishing());
            assertEquals("None", prefs().getString("UserId", null));
        }
    }
}
