/*
 * Drives the PDF screens under Robolectric against the site's store. Each test changes the stored
 * user, for example its log_stat, its bought ids or the syllabus name, then opens home and taps a
 * tile. The started screen is built from the captured intent, so it gets that intent's extras.
 * fromTile, row and text are the shared steps, and pdfShown reads back which downloaded file a
 * PDFView loaded. Purchase tests check the pay extras a row or button puts on the PayDetails
 * intent, in id~price form. The later tests cover missing files, rebinding of ticked rows, the
 * Back key and a request that fails after its tab is left.
 */
package com.bravozo.tca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Course material, daily bites, syllabus and notification PDFs. */
public class PdfTest extends AppTest {

    /**
     * Mobile of the seeded user every test here acts as. fromTile and several tests look it up
     * with site.store.userByMobile and set fields on the result, so the store must already hold a
     * user with this number.
     */
    static final String KAVIN = "9000000001";

    /** Kavin's home, then the screen the tile opens. */
    <T extends Activity> T fromTile(int tile, Class<T> screen) throws InterruptedException {
        // Set before homeAs, so the home screen is built against the updated stored user.
        site.store.userByMobile(KAVIN).log_stat = "1";
        HomePage_FL home = HomeTest.homeAs(KAVIN);
        home.findViewById(tile).performClick();
        // The tile's intent is captured and checked before the screen is built from it, so the new
        // activity gets the extras the tap set. The type parameter lets callers use the screen's
        // own class without a cast.
        Intent next = nextStarted(home);
        assertStarts(screen, next);
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The name of the one-page PDF the view shows, once it is downloaded. */
    static String pdfShown(Activity screen, int id) throws InterruptedException {
        PDFView pdf = screen.findViewById(id);
        // waitFor is given the getter itself, so the result is the file once the view reports one
        // loaded. The page count check then holds every fixture to exactly one page.
        File file = waitFor(pdf::getLoadedFile);
        assertEquals(1, pdf.getPageCount());
        // Drops everything up to and including the first underscore: a file named x_unit.pdf
        // yields unit.pdf. A name with no underscore gives indexOf -1, so substring(0) returns it
        // whole.
        return file.getName().substring(file.getName().indexOf('_') + 1);
    }

    /**
     * Builds row i straight from the list's adapter, with null as the convert view so no old row
     * is offered for reuse. Calling it again for an index runs the adapter's binding for that row
     * once more, which the ticking test uses as scrolling.
     */
    static View row(Activity screen, int listId, int i) throws InterruptedException {
        // The list and its adapter are each awaited rather than read once, so a list that fills
        // only after the screen's request returns is still found.
        ListView list = waitFor(() -> screen.findViewById(listId));
        return waitFor(list::getAdapter).getView(i, null, list);
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void courseMaterialUnitShowsItsPdf() throws Exception {
        SubjectUnitViceActivity1 units = fromTile(R.id.course_material, SubjectUnitViceActivity1.class);
        View unit = row(units, R.id.listViewcm, 0);
        // The title is in the activity's own layout, outside the list rows, so it is read from the
        // decor view and not from the row.
        assertEquals("TNPSC / History", text(units.getWindow().getDecorView(), R.id.testnamecm));
        assertEquals("UNIT-1", text(unit, R.id.unitName));
        // The first unit's befr tap must start CourseMaterialView, and the screen is built from
        // that intent so the unit's extras reach it.
        unit.findViewById(R.id.befr).performClick();
        Intent next = nextStarted(units);
        assertStarts(CourseMaterialView.class, next);
        CourseMaterialView view = Robolectric.buildActivity(CourseMaterialView.class, next).setup().get();
        assertEquals("unit.pdf", pdfShown(view, R.id.pdfViewercm));
        assertEquals("Sangam age", text(view.getWindow().getDecorView(), R.id.stxtcm));
    }

    @Test
    public void dailyBitesOfAPaidCategoryShowTheirPdfs() throws Exception {
        // The category id is added to the bought set before the screen opens, so the list fills
        // and the pay button is gone.
        site.store.userByMobile(KAVIN).bought.add("d9");
        DailyBitesActivity daily = fromTile(R.id.dailybites, DailyBitesActivity.class);
        View bite = row(daily, R.id.listViewdb, 1);
        // Two bites are listed; the second, read above, is the one opened.
        assertEquals(2, ((ListView) daily.findViewById(R.id.listViewdb)).getAdapter().getCount());
        assertEquals(View.GONE, daily.findViewById(R.id.paydb).getVisibility());
        assertEquals("Temple architecture", text(bite, R.id.unitSubjectNamedb));
        bite.findViewById(R.id.befrdb).performClick();
        Intent next = nextStarted(daily);
        assertStarts(DailyBytesView.class, next);
        DailyBytesView view = Robolectric.buildActivity(DailyBytesView.class, next).setup().get();
        assertEquals("daily.pdf", pdfShown(view, R.id.pdfViewerdbv));

        // The home screen's daily tab uses the same list id, and its first row must list the first
        // bite.
        HomePage_FL home = HomeTest.homeAs(KAVIN);
        home.findViewById(R.id.nav_daily).performClick();
        assertEquals("Chola administration", text(row(home, R.id.listViewdb, 0), R.id.unitSubjectNamedb));
    }

    @Test
    public void syllabusAndNotificationTilesShowTheSitesPdfs() throws Exception {
        // Both screens use the same PDFView id, and each must show only the file the stored site
        // names for it.
        assertEquals("syllabus.pdf", pdfShown(fromTile(R.id.syllabus, SyllabusActivity.class), R.id.pdfViewerpv));
        assertEquals("notification.pdf", pdfShown(fromTile(R.id.notification, PDFViewer.class), R.id.pdfViewerpv));
    }

    @Test
    public void boughtUnitsArePaidAndOthersOfferPayment() throws Exception {
        SubjectUnitViceActivity1 units = fromTile(R.id.course_material, SubjectUnitViceActivity1.class);
        // Row 1 is unit 2, unbought and priced 150. Its befr button is hidden, and its pay-now tap
        // sends course_str 2~150, the unit id and price joined by a tilde.
        View unit = row(units, R.id.listViewcm, 1);
        assertEquals("₹150", text(unit, R.id.price));
        assertEquals(View.GONE, unit.findViewById(R.id.befr).getVisibility());
        unit.findViewById(R.id.paynow).performClick();
        Intent pay = nextStarted(units);
        assertStarts(PayDetails.class, pay);
        assertEquals("2~150", pay.getStringExtra("course_str"));
        // Row 2, unit 3, is still unbought, so its pay bar shows.
        assertEquals(View.VISIBLE, row(units, R.id.listViewcm, 2).findViewById(R.id.pay_layout).getVisibility());

        // After unit 2 is bought, the screen is built again so it loads with the new bought set.
        // Row 1 then shows a disabled paid button and its befr button.
        site.store.userByMobile(KAVIN).bought.add("2");
        units = Robolectric.buildActivity(SubjectUnitViceActivity1.class).setup().get();
        unit = row(units, R.id.listViewcm, 1);
        assertEquals("paid", ((Button) unit.findViewById(R.id.paynow)).getText().toString());
        assertFalse(unit.findViewById(R.id.paynow).isEnabled());
        assertEquals(View.VISIBLE, unit.findViewById(R.id.befr).getVisibility());
        // Unit 3 is still unbought, so the bar on its row stays.
        assertEquals(View.VISIBLE, row(units, R.id.listViewcm, 2).findViewById(R.id.pay_layout).getVisibility());

        site.store.userByMobile(KAVIN).bought.add("3");
        units = Robolectric.buildActivity(SubjectUnitViceActivity1.class).setup().get();
        // Once unit 3 is bought too, the bar on row 2 is gone.
        assertEquals(View.GONE, row(units, R.id.listViewcm, 2).findViewById(R.id.pay_layout).getVisibility());
    }

    @Test
    public void anUnpaidCategoryOffersPaymentForItsDailyBites() throws Exception {
        DailyBitesActivity daily = fromTile(R.id.dailybites, DailyBitesActivity.class);
        // The lambda yields the pay button only while it is visible and null before that, so
        // waitFor's result is a shown button. The list must then have no adapter at all.
        Button pay = waitFor(() -> daily.findViewById(R.id.paydb).getVisibility() == View.VISIBLE ? daily.findViewById(R.id.paydb) : null);
        assertNull(((ListView) daily.findViewById(R.id.listViewdb)).getAdapter());
        pay.performClick();
        Intent details = nextStarted(daily);
        assertStarts(PayDetails.class, details);
        // Category d9 at price 99 in id~price form. The name carries a trailing comma, and cgst is
        // passed as a string.
        assertEquals("d9~99", details.getStringExtra("num_price_details"));
        assertEquals("course", details.getStringExtra("type"));
        assertEquals("TNPSC / History,", details.getStringExtra("name_details"));
        assertEquals("9", details.getStringExtra("cgst"));

        HomePage_FL home = HomeTest.homeAs(KAVIN);
        home.findViewById(R.id.nav_daily).performClick();
        // The home screen's daily tab offers the same payment, with the pair under the course_str
        // key instead.
        Button fragmentPay = waitFor(() -> home.findViewById(R.id.paydb).getVisibility() == View.VISIBLE ? home.findViewById(R.id.paydb) : null);
        fragmentPay.performClick();
        assertEquals("d9~99", nextStarted(home).getStringExtra("course_str"));
    }

    @Test
    public void aFileTheSiteLacksEndsInTheScreensError() throws Exception {
        // Opened directly with a pdfName the site has no file for, so the HTTP 404 shows in a
        // toast and the PDF view loads nothing.
        CourseMaterialView view = Robolectric.buildActivity(CourseMaterialView.class,
                new Intent().putExtra("pdfName", "gone.pdf")).setup().get();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("error HTTP 404"));
        assertNull(((PDFView) view.findViewById(R.id.pdfViewercm)).getLoadedFile());

        // The first stored material's syllabus name is changed, so the syllabus tile asks for the
        // missing file and its toast ends with that name.
        site.store.materials.get(0).syllabus = "gone.pdf";
        SyllabusActivity syllabus = fromTile(R.id.syllabus, SyllabusActivity.class);
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("gone.pdf"));
        assertNull(((PDFView) syllabus.findViewById(R.id.pdfViewerpv)).getLoadedFile());
    }

    @Test
    public void unitsTickedForPaymentStayAsTheUserLeftThemWhenRowsAreBoundAgain() throws Exception {
        SubjectUnitViceActivity1 units = fromTile(R.id.course_material, SubjectUnitViceActivity1.class);
        // Check all, then untick unit 3 and scroll it back into view: only unit 2 is paid for.
        row(units, R.id.listViewcm, 0).findViewById(R.id.check_all).performClick();
        // Only binds row 1 again, with no click, between the select-all and the untick.
        row(units, R.id.listViewcm, 1);
        row(units, R.id.listViewcm, 2).findViewById(R.id.check_box).performClick();
        // Row 2 is built again before its pay button is used, so the untick must survive a fresh
        // binding.
        row(units, R.id.listViewcm, 2).findViewById(R.id.pforexam).performClick();
        String selected = nextStarted(units).getStringExtra("course_str");
        // The message argument is the extras string, so a failure shows what was selected. Entries
        // end in a comma, so 2~150, matches unit 2 exactly, and no 3~ means unit 3 was left out.
        assertTrue(selected, selected.contains("2~150,") && !selected.contains("3~"));

        // Uncheck all, tick units 2 and 3 and scroll: both are still paid for.
        row(units, R.id.listViewcm, 0).findViewById(R.id.uncheck_all).performClick();
        row(units, R.id.listViewcm, 1).findViewById(R.id.check_box).performClick();
        row(units, R.id.listViewcm, 2).findViewById(R.id.check_box).performClick();
        // Row 1 is bound again before paying, so its tick must outlast rebinding too.
        row(units, R.id.listViewcm, 1);
        row(units, R.id.listViewcm, 2).findViewById(R.id.pforexam).performClick();
        selected = nextStarted(units).getStringExtra("course_str");
        // Unit 3 appears at 200 beside unit 2 at 150.
        assertTrue(selected, selected.contains("2~150,") && selected.contains("3~200,"));
    }

    @Test
    public void theBackKeyOpensHomeOnce() throws Exception {
        SubjectUnitViceActivity1 units = fromTile(R.id.course_material, SubjectUnitViceActivity1.class);
        units.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        units.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // A full press, down then up, is sent. The second read below must be null, so home is
        // started once for the press and not once per event.
        assertStarts(HomePage_FL.class, shadowOf(units).getNextStartedActivity());
        assertNull(shadowOf(units).getNextStartedActivity());
    }

    @Test
    public void dailyBitesFailureAfterLeavingTheTabIsIgnored() throws Exception {
        HomePage_FL home = HomeTest.homeAs(KAVIN);
        // Switched after home has loaded, so only requests made from here on fail.
        System.setProperty("tca.siteRoot", "http://127.0.0.1:1/"); // nothing listens there
        home.findViewById(R.id.nav_daily).performClick();
        // Runs the fragment change now, so the daily tab is shown and then replaced before
        // HomeTest.allReplies runs.
        home.getSupportFragmentManager().executePendingTransactions();
        home.findViewById(R.id.nav_profile).performClick();
        home.getSupportFragmentManager().executePendingTransactions();
        HomeTest.allReplies();
        // The daily tab is already gone when its request fails. The test expects nothing to throw
        // and this to be the latest toast.
        assertEquals("Oops try again", ShadowToast.getTextOfLatestToast());
    }
}
