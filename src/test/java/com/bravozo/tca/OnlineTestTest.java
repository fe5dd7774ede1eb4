/*
 * Exercises the online-test screens end to end against the site's store. It covers the free, paid,
 * important and weekly tabs of TestActivity and the payment strings their rows hand to PayDetails.
 * It also sits a test on TestPageActivitySample through to PaybackExamResult and QuestionsAns,
 * scores attempts through the API directly, and checks the timer and the Important tab's photo and
 * roll-number upload. The static helpers openTests, rows, label, sit and goTo are shared steps,
 * and PaymentTest reuses openTests. Several tests rewrite store records or prefs first, so each
 * one runs on its own seeded state from AppTest.
 */
package com.bravozo.tca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.bravozo.tca.RetrofitDir.ApiClient;
import com.bravozo.tca.RetrofitDir.ApiInterfaces;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** Online tests: the four tabs, sitting a test, its result and review, the Important tab's upload. */
public class OnlineTestTest extends AppTest {

    /** Stands in for the gallery: one picked image, with its file path in the DATA column. */
    public static class Gallery extends ContentProvider {
        /**
         * Must be set before the provider is registered and queried: both query and openFile
         * dereference it.
         */
        static File photo;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // One column named "_data" with a single row holding the file path, whatever uri,
            // projection or selection is asked for.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{photo.getPath()});
            return cursor;
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // The picked image is read from the same file, opened read-only.
            return ParcelFileDescriptor.open(photo, ParcelFileDescriptor.MODE_READ_ONLY);
        }
        /**
         * Every uri reports a PNG type.
         */
        @Override public String getType(Uri uri) { return "image/png"; }
        /**
         * The provider takes no writes: insert returns null, and delete and update report zero
         * rows.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Opens TestActivity the way a user would: from the home screen of 9000000001, through the
     * online-test button.
     */
    TestActivity openTests() throws Exception {
        // Setting log_stat to "1" matches what a finished login leaves in the store.
        site.store.userByMobile("9000000001").log_stat = "1";
        HomePage_FL home = HomeTest.homeAs("9000000001");
        home.findViewById(R.id.onlinetest).performClick();
        TestActivity tests = Robolectric.buildActivity(TestActivity.class, nextStarted(home)).setup().get();
        // Returns once the list has any adapter, that is, once the first tab's tests have loaded.
        waitFor(() -> ((ListView) tests.findViewById(R.id.listViewta)).getAdapter());
        return tests;
    }

    /** The rows of the list once the tab's adapter is there, as the list shows them. */
    static View[] rows(TestActivity tests, Class<?> adapter) throws InterruptedException {
        ListView list = tests.findViewById(R.id.listViewta);
        // The class check matters because every tab replaces the adapter. The free and paid tabs
        // share TestActivityAdapter, so callers that switch between those two also wait on the row
        // count.
        waitFor(() -> list.getAdapter() != null && adapter.isInstance(list.getAdapter()));
        View[] rows = new View[list.getAdapter().getCount()];
        // With a null convertView each call builds a new row. An array from an earlier call keeps
        // its old views, so callers fetch the rows again after any change that redraws them.
        for (int i = 0; i < rows.length; i++) rows[i] = list.getAdapter().getView(i, null, list);
        return rows;
    }

    /**
     * A hidden action button reads as "", which is how rows without an action are told apart.
     */
    static String label(View row) {
        Button button = row.findViewById(R.id.viewsumtext);
        return button.getVisibility() == View.VISIBLE ? button.getText().toString() : "";
    }

    /**
     * Clicks the row's action button, checks that the exam screen was started, builds it and waits
     * until the counter shows question 1.
     */
    static TestPageActivitySample sit(Activity from, View row) throws InterruptedException {
        row.findViewById(R.id.viewsumtext).performClick();
        Intent exam = nextStarted(from);
        assertStarts(TestPageActivitySample.class, exam);
        TestPageActivitySample page = Robolectric.buildActivity(TestPageActivitySample.class, exam).setup().get();
        waitFor(() -> "1".equals(((TextView) page.findViewById(R.id.noofquesvalue)).getText().toString()));
        return page;
    }

    /**
     * onItemClick takes a zero-based position. For example, goTo(page, 3) clicks position 2 and
     * waits for the counter to read "3".
     */
    static void goTo(TestPageActivitySample page, int number) throws InterruptedException {
        page.onItemClick(null, number - 1);
        waitFor(() -> String.valueOf(number).equals(((TextView) page.findViewById(R.id.noofquesvalue)).getText().toString()));
    }

    /**
     * Reads the current text of the TextView with the given id.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsListTheTestsWithTheirButtons() throws Exception {
        TestActivity tests = openTests();
        View[] free = rows(tests, com.bravozo.tca.AdapterClass.TestActivityAdapter.class);
        assertEquals(1, free.length);
        assertEquals("Take test", label(free[0]));

        // The paid tab reuses the free tab's adapter class, so the count of 3 is what shows the
        // paid list has replaced the single free row.
        tests.findViewById(R.id.paidTestta).performClick();
        ListView list = tests.findViewById(R.id.listViewta);
        waitFor(() -> list.getAdapter().getCount() == 3);
        View[] paid = rows(tests, com.bravozo.tca.AdapterClass.TestActivityAdapter.class);
        assertEquals("Take test", label(paid[0]));
        // Row 1 is not bought yet, so it offers "Pay now" with its ₹60 price and a visible check
        // box.
        assertEquals("Pay now", label(paid[1]));
        assertEquals("₹60", ((TextView) paid[1].findViewById(R.id.price)).getText().toString());
        assertEquals(View.VISIBLE, paid[1].findViewById(R.id.check_box).getVisibility());

        tests.findViewById(R.id.imptTest).performClick();
        View[] important = rows(tests, com.bravozo.tca.AdapterClass.ImportantTestAdapter.class);
        // Before a photo and roll number are uploaded, the important row shows no action.
        assertEquals("", label(important[0]));

        tests.findViewById(R.id.weeklyTest).performClick();
        View[] weekly = rows(tests, com.bravozo.tca.AdapterClass.WeeklyAdapter.class);
        assertEquals("Take test", label(weekly[0]));
        // An unbought weekly row offers "BuyNow", and clicking it opens PayDetails.
        assertEquals("BuyNow", label(weekly[1]));
        weekly[1].findViewById(R.id.viewsumtext).performClick();
        assertStarts(PayDetails.class, nextStarted(tests));
    }

    @Test
    public void emptyListsShowTheirMessage() throws Exception {
        // Giving 9000000002 the main and sub ids "1" makes its free and weekly lists empty.
        site.store.userByMobile("9000000002").main_id = "1";
        site.store.userByMobile("9000000002").sub_id = "1";
        prefs().edit().putString("UserId", "9000000002").commit();
        TestActivity tests = Robolectric.buildActivity(TestActivity.class).setup().get();
        // The empty free list is reported by a toast as soon as the screen is set up.
        assertEquals("No test are available", toast());
        tests.findViewById(R.id.weeklyTest).performClick();
        assertEquals("No data found !!!", waitFor(() -> "No data found !!!".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()) ? "No data found !!!" : null));
        // An empty weekly list hides the list view.
        assertEquals(View.GONE, tests.findViewById(R.id.listViewta).getVisibility());
    }

    @Test
    public void theImportantTabShowsItsRowsAfterAnEmptyFreeTab() throws Exception {
        // A single important test for main and sub "1" gives only the Important tab a row.
        site.Store.Test important = new site.Store.Test();
        important.id = "901"; important.kind = "important"; important.main_id = "1"; important.sub_id = "1"; important.title = "Model exam";
        site.store.tests.add(important);
        site.store.userByMobile("9000000002").main_id = "1";
        site.store.userByMobile("9000000002").sub_id = "1";
        prefs().edit().putString("UserId", "9000000002").commit();
        TestActivity tests = Robolectric.buildActivity(TestActivity.class).setup().get();
        assertEquals("No test are available", toast());
        tests.findViewById(R.id.imptTest).performClick();
        assertEquals(1, rows(tests, com.bravozo.tca.AdapterClass.ImportantTestAdapter.class).length);
        // The list is visible again even though the empty free tab loaded first.
        assertEquals(View.VISIBLE, tests.findViewById(R.id.listViewta).getVisibility());
    }

    @Test
    public void emptyFreeAndPaidListsAskToTryAgain() throws Exception {
        // Left without main or sub ids, this user gets "Oops try again!..." for the free list and
        // for the paid list.
        prefs().edit().putString("UserId", "9000000002").commit();
        TestActivity tests = Robolectric.buildActivity(TestActivity.class).setup().get();
        assertEquals("Oops try again!...", toast());
        // Clearing the toasts keeps the second check from passing on the first toast.
        ShadowToast.reset();
        tests.findViewById(R.id.paidTestta).performClick();
        assertEquals("Oops try again!...", toast());
    }

    @Test
    public void paidRowsPayForWhatIsCheckedAndNotOwned() throws Exception {
        // 9000000006 is a separate user, so its own bought set drives which rows have boxes.
        prefs().edit().putString("UserId", "9000000006").commit();
        TestActivity tests = Robolectric.buildActivity(TestActivity.class).setup().get();
        tests.findViewById(R.id.paidTestta).performClick();
        ListView list = tests.findViewById(R.id.listViewta);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        View[] paid = rows(tests, com.bravozo.tca.AdapterClass.TestActivityAdapter.class);
        // A box checked, redrawn and unchecked again leaves the overall button in place.
        paid[1].findViewById(R.id.check_box).performClick();
        // The rows are fetched again after each click so that the box's redrawn state is the one
        // clicked.
        paid = rows(tests, com.bravozo.tca.AdapterClass.TestActivityAdapter.class);
        paid[1].findViewById(R.id.check_box).performClick();
        paid = rows(tests, com.bravozo.tca.AdapterClass.TestActivityAdapter.class);
        assertEquals(View.VISIBLE, paid[2].findViewById(R.id.overall_pay).getVisibility());
        // Looking at the Test 1 bundle selects nothing.
        paid[2].findViewById(R.id.pforoldtest).performClick();
        // The old-test button sends the fixed "m~test~100" whatever is checked.
        assertEquals("m~test~100", nextStarted(tests).getStringExtra("num_price_details"));
        paid[2].findViewById(R.id.pforexam).performClick();
        // Nothing is left checked after the box was ticked and unticked, so paying is refused.
        assertEquals("Please select test for payment", toast());
        // Each checked row keeps its own table's prefix.
        paid[0].findViewById(R.id.check_box).performClick();
        paid[2].findViewById(R.id.check_box).performClick();
        paid[2].findViewById(R.id.pforexam).performClick();
        // Each entry is table prefix, test id and price joined by "~" and ended by a comma, in row
        // order. Row 0 is main test 201 at 50 and row 2 is common test 203 at 40.
        assertEquals("m~201~50,c~203~40,", nextStarted(tests).getStringExtra("num_price_details"));

        // With the psychology bundle bought, a main row still goes to payment.
        site.store.userByMobile("9000000006").bought.add("common");
        tests.findViewById(R.id.paidTestta).performClick();
        waitFor(() -> list.getAdapter().getView(2, null, list).findViewById(R.id.check_box).getVisibility() == View.GONE);
        rows(tests, com.bravozo.tca.AdapterClass.TestActivityAdapter.class)[1].findViewById(R.id.viewsumtext).performClick();
        Intent pay = nextStarted(tests);
        assertStarts(PayDetails.class, pay);
        // Only the clicked row goes to payment, with the same format: m~202 at 60.
        assertEquals("m~202~60,", pay.getStringExtra("num_price_details"));
    }

    @Test
    public void checkAllLeavesOutBoughtTestsAndRedrawingKeepsTheBoxes() throws Exception {
        TestActivity tests = openTests();
        tests.findViewById(R.id.paidTestta).performClick();
        ListView list = tests.findViewById(R.id.listViewta);
        waitFor(() -> list.getAdapter().getCount() == 3);
        // Redrawing the rows keeps the unbought row's box.
        for (int i = 0; i < 3; i++) {
            View[] paid = rows(tests, com.bravozo.tca.AdapterClass.TestActivityAdapter.class);
            assertEquals(View.VISIBLE, paid[2].findViewById(R.id.check_box).getVisibility());
        }

        // Bought entries use the "prefix~id" form of the payment string, so "m~202" marks main
        // test 202 as owned.
        site.store.userByMobile("9000000001").bought.add("m~202");
        tests.findViewById(R.id.paidTestta).performClick();
        // Row 1's label turns to "Take test" once the reloaded list sees the purchase.
        waitFor(() -> "Take test".equals(label(list.getAdapter().getView(1, null, list))));
        list.getAdapter().getView(0, null, list).findViewById(R.id.check_all).performClick();
        View[] paid = rows(tests, com.bravozo.tca.AdapterClass.TestActivityAdapter.class);
        paid[2].findViewById(R.id.pforexam).performClick();
        // Check-all ticks only what is not owned, so test 203 at 40 is all that remains.
        assertEquals("c~203~40,", nextStarted(tests).getStringExtra("num_price_details"));
    }

    @Test
    public void sittingATestScoresItAndShowsTheResultAndReview() throws Exception {
        TestActivity tests = openTests();
        TestPageActivitySample page = sit(tests, rows(tests, com.bravozo.tca.AdapterClass.TestActivityAdapter.class)[0]);
        // The total question count is "3".
        assertEquals("3", text(page, R.id.tquesot));
        // The view webvrlop5 is hidden on the first question and shown on the second.
        assertEquals(View.GONE, page.findViewById(R.id.webvrlop5).getVisibility());
        ((CheckBox) page.findViewById(R.id.cboa)).setChecked(true);
        // Answering A and posting moves the counter to question 2.
        page.findViewById(R.id.postbut).performClick();
        waitFor(() -> "2".equals(text(page, R.id.noofquesvalue)));
        assertEquals(View.VISIBLE, page.findViewById(R.id.webvrlop5).getVisibility());
        ((CheckBox) page.findViewById(R.id.cbob)).setChecked(true);
        ((CheckBox) page.findViewById(R.id.cbmques)).setChecked(true);
        goTo(page, 3);
        // Moving to question 3 updates the tallies. Questions 1 and 2 are answered (2), question 3
        // is not (1), and the box ticked on question 2 counts once (1).
        assertEquals("2", text(page, R.id.ansquesnumot));
        assertEquals("1", text(page, R.id.unanstxtvalot));
        assertEquals("1", text(page, R.id.ansmarvalot));

        page.findViewById(R.id.ende).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent result = nextStarted(page);
        assertStarts(PaybackExamResult.class, result);
        assertEquals("2", result.getStringExtra("anCorrect"));
        // The stored attempt has one answer per question, with "" for the unanswered third. Marks
        // hold "1" only for question 2, where cbmques was ticked.
        assertEquals(Arrays.asList("A", "B", ""), site.store.attempts.get(0).answers);
        assertEquals(Arrays.asList("0", "1", "0"), site.store.attempts.get(0).marks);

        PaybackExamResult shown = Robolectric.buildActivity(PaybackExamResult.class, result).setup().get();
        // The result table fills in asynchronously, so the wait comes before any of its text is
        // read.
        waitFor(() -> ((TableLayout) shown.findViewById(R.id.tledp)).getChildCount() > 0);
        assertEquals("TNPSC / History", text(shown, R.id.testnameesum));
        shown.findViewById(R.id.vsummary).performClick();
        QuestionsAns review = Robolectric.buildActivity(QuestionsAns.class, nextStarted(shown)).setup().get();
        String url = shadowOf((WebView) review.findViewById(R.id.wvqa)).getLastLoadedUrl();
        // The review page loads a URL that names the attempt by its eid.
        assertTrue(url, url.contains("sn=" + site.store.attempts.get(0).eid));
    }

    @Test
    public void scoringCountsOnlyAnswersThatMatchTheKey() throws Exception {
        // Calls the API directly, with no screen, to check scoring.
        ApiInterfaces api = ApiClient.getApiClient().create(ApiInterfaces.class);
        List<List<String>> sittings = Arrays.asList(Arrays.asList("A", "B", "C"), Arrays.asList("A", "C", ""), Arrays.asList("", "", ""));
        String[] expected = {"3", "1", "0"};
        for (int i = 0; i < sittings.size(); i++) {
            // Each sitting opens a new attempt and takes its eid.
            String eid = api.getQuesTestUpdates("9000000001", "101", "free").execute().body().getEidValue();
            // Answers A, B, C score 3, so those are test 101's key. For example, A, C, "" matches
            // only the first answer and scores 1, and all blanks score 0.
            assertEquals(expected[i], api.getUpdateQues("9000000001", eid, sittings.get(i), Arrays.asList(0, 0, 0), "free").execute().body().getNoOFQUES());
        }
        // An unbought paid test opens no attempt.
        assertNull(api.getQuesTestUpdates("9000000001", "202", "paid").execute().body());
    }

    @Test
    public void timeUpSubmitsEvenIfTheUserPressesBack() throws Exception {
        TestActivity tests = openTests();
        TestPageActivitySample page = sit(tests, rows(tests, com.bravozo.tca.AdapterClass.TestActivityAdapter.class)[0]);
        ((CheckBox) page.findViewById(R.id.cboa)).setChecked(true);
        // Ten minutes on the main looper's clock runs the exam timer out and brings up the
        // "Session Completed" dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        android.app.Dialog timeUp = ShadowDialog.getLatestDialog();
        assertEquals("Session Completed", shadowOf(timeUp).getTitle().toString());
        // Back does not close the time-up dialog.
        timeUp.onBackPressed();
        assertTrue(timeUp.isShowing());
        // Five more seconds let the submission go out and the result screen start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent result = nextStarted(page);
        assertStarts(PaybackExamResult.class, result);
        // Only question 1 was answered, with A, which matches the key, so one answer is correct.
        assertEquals("1", result.getStringExtra("anCorrect"));
    }

    @Test
    public void afterAFailedLoadNextStepsFromTheShownQuestionAndTheTimerEndsWithTheScreen() throws Exception {
        TestActivity tests = openTests();
        rows(tests, com.bravozo.tca.AdapterClass.TestActivityAdapter.class)[0].findViewById(R.id.viewsumtext).performClick();
        ActivityController<TestPageActivitySample> exam = Robolectric.buildActivity(TestPageActivitySample.class, nextStarted(tests)).setup();
        TestPageActivitySample page = exam.get();
        waitFor(() -> "1".equals(text(page, R.id.noofquesvalue)));
        // The site answers no question while the attempt is closed.
        site.store.attempts.get(0).score = "0";
        page.findViewById(R.id.postbut).performClick();
        waitFor(() -> "Oops try again!...".equals(ShadowToast.getTextOfLatestToast()));
        // With the score cleared again, the next post steps from the question still shown to 2,
        // not further.
        site.store.attempts.get(0).score = null;
        page.findViewById(R.id.postbut).performClick();
        waitFor(() -> "2".equals(text(page, R.id.noofquesvalue)));

        // Destroying the exam screen and then running ten minutes must not bring up the time-up
        // dialog.
        exam.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            assertNotEquals("Session Completed", String.valueOf(shadowOf(shown).getTitle()));
        }
    }

    @Test
    public void boughtPaidTestStartsAndUnboughtGoesToPayment() throws Exception {
        TestActivity tests = openTests();
        tests.findViewById(R.id.paidTestta).performClick();
        ListView list = tests.findViewById(R.id.listViewta);
        waitFor(() -> list.getAdapter().getCount() == 3);
        View[] paid = rows(tests, com.bravozo.tca.AdapterClass.TestActivityAdapter.class);
        // Row 1 is unbought, so its button leads to payment with only its own entry.
        paid[1].findViewById(R.id.viewsumtext).performClick();
        Intent pay = nextStarted(tests);
        assertStarts(PayDetails.class, pay);
        assertEquals("m~202~60,", pay.getStringExtra("num_price_details"));
        // Row 0 is already owned and opens the exam directly; the views fetched before the click
        // still work.
        sit(tests, paid[0]);
    }

    @Test
    public void importantTestsOpenOnceAPhotoAndRollNumberAreUploaded() throws Exception {
        // Seven bytes, which the upload size check below expects to find on the site.
        Gallery.photo = File.createTempFile("photo", ".png");
        Gallery.photo.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(Gallery.photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        // Registered under the authority "gallery", which is the one in the content uri returned
        // to the screen below.
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        TestActivity tests = openTests();
        tests.findViewById(R.id.imptTest).performClick();
        assertEquals("", label(rows(tests, com.bravozo.tca.AdapterClass.ImportantTestAdapter.class)[0]));

        tests.findViewById(R.id.choose_file).performClick();
        // Without the storage permission, the first click only asks for READ_EXTERNAL_STORAGE.
        assertTrue(Arrays.asList(shadowOf(tests).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.READ_EXTERNAL_STORAGE));
        // Anything started by the first click is drained, so the next read gets the chooser from
        // the second click.
        shadowOf(tests).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        tests.findViewById(R.id.choose_file).performClick();
        Intent chooser = shadowOf(tests).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The picked uri is handed back through the chooser's result, so the screen reads the
        // image from the Gallery provider above.
        shadowOf(tests).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/photo/1")));
        ((EditText) tests.findViewById(R.id.roll_no)).setText("TN2002");
        tests.findViewById(R.id.update_profile_btn).performClick();
        assertEquals("Profile updated successfully", toast());
        assertEquals("TN2002", site.store.userByMobile("9000000001").roll_no);
        // The upload is stored under upload/users/small/ with the user's img name, at the 7 bytes
        // written above.
        assertEquals(7, site.uploads.get("upload/users/small/" + site.store.userByMobile("9000000001").img).length);

        // Reloading the Important tab after the upload turns its row's action into "Take test".
        tests.findViewById(R.id.imptTest).performClick();
        ListView list = tests.findViewById(R.id.listViewta);
        View row = waitFor(() -> {
            View r = list.getAdapter().getView(0, null, list);
            return "Take test".equals(label(r)) ? r : null;
        });
        sit(tests, row);
    }

    @Test
    public void olderScreensShowTheirQuestionAndUnits() throws Exception {
        prefs().edit().putString("UserId", "9000000001").commit();
        // The older exam screen is built directly from extras for test 101: ten exam minutes and
        // three questions.
        TestPageActivity older = Robolectric.buildActivity(TestPageActivity.class, new Intent().putExtra("qpageTitle", "TNPSC / History")
                .putExtra("quesID", "101").putExtra("examTimeq", "10").putExtra("noOfQues", "3")).setup().get();
        waitFor(() -> "1".equals(text(older, R.id.noofquesvalue)));
        assertEquals(View.GONE, older.findViewById(R.id.webvrlop5).getVisibility());
        ((CheckBox) older.findViewById(R.id.cboa)).setChecked(true);
        // Position 1 is question 2.
        older.onItemClick(null, 1);
        waitFor(() -> "2".equals(text(older, R.id.noofquesvalue)));
        assertEquals(View.VISIBLE, older.findViewById(R.id.webvrlop5).getVisibility());
        // The fifth option's web view on question 2 is loaded with "Banawali" through
        // loadDataWithBaseURL.
        assertEquals("Banawali", shadowOf((WebView) older.findViewById(R.id.webvop5)).getLastLoadDataWithBaseURL().data);
        ((CheckBox) older.findViewById(R.id.cbob)).setChecked(true);
        ((CheckBox) older.findViewById(R.id.cbmques)).setChecked(true);
        older.onItemClick(null, 2);
        waitFor(() -> "3".equals(text(older, R.id.noofquesvalue)));
        // uansmarvalot reads "0" at this point.
        assertEquals("0", text(older, R.id.uansmarvalot));
        ((CheckBox) older.findViewById(R.id.cboa)).setChecked(true);
        ((CheckBox) older.findViewById(R.id.cbob)).setChecked(true);
        // Ticking B clears A, so a question holds one choice.
        assertFalse(((CheckBox) older.findViewById(R.id.cboa)).isChecked());
        older.onItemClick(null, 0);
        waitFor(() -> "1".equals(text(older, R.id.noofquesvalue)));
        // Back on question 1, its saved choice A is still ticked.
        assertTrue(((CheckBox) older.findViewById(R.id.cboa)).isChecked());
        // All three questions now have an answer (A, B and B), and one is marked.
        assertEquals("3", text(older, R.id.ansquesnumot));
        assertEquals("1", text(older, R.id.ansmarvalot));

        SubjectUnitViceActivity units = Robolectric.buildActivity(SubjectUnitViceActivity.class, new Intent().putExtra("subject", "History")).setup().get();
        // The unit screen for History lists 5 units.
        assertEquals(5, ((ListView) units.findViewById(R.id.listView)).getAdapter().getCount());
        assertEquals("History", text(units, R.id.testname));
    }
}
