/*
 * Drives the ebook screens from a seeded user through categories, a category's books, a book's
 * files and the PDF reader. Each test first edits the site's store or the stored preferences, then
 * builds screens with Robolectric. Each later screen is built from the intent the previous one
 * started, so a wrong target fails at that step. Rows are built from list adapters only after the
 * site's reply has set them. The tests check which books open, which offer payment, what the
 * payment intent carries, and how selection holds up when rows are rebound.
 */
package com.bravozo.tca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Ebooks: categories, a category's books, a book's files and the PDF reader. */
public class EbookTest extends AppTest {

    /**
     * Checks that the intent targets the expected screen before building it, so a wrong navigation
     * fails here rather than as a cast error; setup() takes the activity through create, start and
     * resume.
     */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertStarts(screen, intent);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Row i of the screen's list, once the site's rows are there. */
    static View row(Activity activity, int listId, int i) throws InterruptedException {
        // Waits for the adapter because the list is filled from a network reply, not during setup.
        ListView list = activity.findViewById(listId);
        waitFor(list::getAdapter);
        // Passing null as the convert view builds a fresh row on every call. Each call therefore
        // binds row i again, which is what the rebinding test relies on: any selection shown must
        // be kept outside the view.
        return list.getAdapter().getView(i, null, list);
    }

    @Test
    public void boughtEbookFileOpensFromTheHomeTile() throws Exception {
        // Edits the store before home is built, so the first requests home sends already see this
        // user's state and bought ebook "1".
        site.store.userByMobile("9000000001").log_stat = "1";
        site.store.userByMobile("9000000001").ebooks.add("1");
        HomePage_FL home = HomeTest.homeAs("9000000001");
        home.findViewById(R.id.ebook).performClick();
        EbookMainActivity main = open(EbookMainActivity.class, nextStarted(home));

        RecyclerView categories = main.findViewById(R.id.ebookcatlist);
        waitFor(categories::getAdapter);
        // The seed data has two categories. The first, bound at position 0 with view type 0, is
        // the one that is clicked.
        assertEquals(2, categories.getAdapter().getItemCount());
        RecyclerView.ViewHolder category = categories.getAdapter().createViewHolder(categories, 0);
        categories.getAdapter().bindViewHolder(category, 0);
        assertEquals("TNPSC Group 2", ((TextView) category.itemView.findViewById(R.id.title)).getText().toString());
        category.itemView.findViewById(R.id.relativeLayout).performClick();
        EbookActivity books = open(EbookActivity.class, nextStarted(main));

        // Book 0 shows "View" rather than "Paynow" because ebook "1" was added to the user's
        // purchases above.
        View book = row(books, R.id.ebooklist, 0);
        assertEquals("Indian History", ((TextView) book.findViewById(R.id.testSubjectNameta)).getText().toString());
        assertEquals("View", ((Button) book.findViewById(R.id.viewsumtext)).getText().toString());
        book.findViewById(R.id.viewsumtext).performClick();
        ViewEbookPDFActivity files = open(ViewEbookPDFActivity.class, nextStarted(books));

        // Row 1 is the second file of the book. Its PDF is the one the reader is expected to load.
        View file = row(files, R.id.rlistov, 1);
        assertEquals("Modern India", ((TextView) file.findViewById(R.id.testSubjectNameta)).getText().toString());
        file.findViewById(R.id.viewsumtext).performClick();
        EookBokkPDFActiviity reader = open(EookBokkPDFActiviity.class, nextStarted(files));
        PDFView pdf = reader.findViewById(R.id.pdfViewerpv);
        // waitFor yields the loaded file once it is non-null, so the name is checked only after
        // the PDF has been opened.
        assertTrue(waitFor(pdf::getLoadedFile).getName().endsWith("ebook-history-2.pdf"));
        assertEquals(1, pdf.getPageCount());
        assertEquals("Modern India", ((Toolbar) reader.findViewById(R.id.tbpdfviewer)).getTitle().toString());

        // The files screen's back control starts the books screen again and carries the category
        // id "1" it came from.
        files.findViewById(R.id.ovba).performClick();
        Intent back = nextStarted(files);
        assertStarts(EbookActivity.class, back);
        assertEquals("1", back.getStringExtra("meb_id"));
        Toolbar bar = books.findViewById(R.id.tbebook);
        // The toolbar's navigation icon is a child ImageButton with no id of its own, so every
        // ImageButton child is clicked to reach it.
        for (int i = 0; i < bar.getChildCount(); i++) if (bar.getChildAt(i) instanceof ImageButton) bar.getChildAt(i).performClick();
        assertStarts(EbookMainActivity.class, nextStarted(books));
    }

    /**
     * Builds the books screen straight from a category id, skipping home. The caller must first
     * put a UserId in the preferences.
     */
    static EbookActivity books(String meb_id) {
        return Robolectric.buildActivity(EbookActivity.class, new Intent().putExtra("meb_id", meb_id)).setup().get();
    }

    /**
     * Gives the row's View visibility constant (VISIBLE, INVISIBLE or GONE) for one child view.
     */
    static int shown(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    @Test
    public void boughtBooksOpenUnboughtOnesOfferPayment() throws Exception {
        // The books screen is built without home here, so the user id it asks the site about comes
        // only from this stored value.
        prefs().edit().putString("UserId", "9000000001").commit();
        EbookActivity books = books("1");
        View last = row(books, R.id.ebooklist, 2);
        // Nothing is bought yet, so the last row offers payment: a check box, pay for selected,
        // and pay for everything.
        assertEquals("Paynow", ((Button) last.findViewById(R.id.viewsumtext)).getText().toString());
        assertEquals(View.VISIBLE, shown(last, R.id.check_box));
        assertEquals(View.VISIBLE, shown(last, R.id.pforexam));
        assertEquals(View.VISIBLE, shown(last, R.id.overall_pay));
        last.findViewById(R.id.overall_pay).performClick();
        // Paying for everything starts an intent marked with spinner_type "common", which sets it
        // apart from the selected-books path.
        assertEquals("common", nextStarted(books).getStringExtra("spinner_type"));
        last.findViewById(R.id.check_box).performClick();
        last.findViewById(R.id.pforexam).performClick();
        // After ticking only the last book, pay for selected starts PayDetails with that book's
        // price, 100, as the total.
        Intent pay = nextStarted(books);
        assertStarts(PayDetails.class, pay);
        assertEquals(100, pay.getIntExtra("total", 0));

        // Two of three bought: those open, the third is still for sale alone or selected.
        site.store.userByMobile("9000000001").ebooks.addAll(java.util.Arrays.asList("1", "2"));
        // The screen is rebuilt because the purchases are read when it loads, so the open screen
        // does not show the new state.
        books = books("1");
        last = row(books, R.id.ebooklist, 2);
        // With some books bought, pay for everything is hidden, but the unbought row can still be
        // paid for alone.
        assertEquals(View.GONE, shown(last, R.id.overall_pay));
        assertEquals(View.VISIBLE, shown(last, R.id.pforexam));
        View first = row(books, R.id.ebooklist, 0);
        assertEquals("View", ((Button) first.findViewById(R.id.viewsumtext)).getText().toString());
        // A bought row's check box is INVISIBLE, not GONE, so the row keeps its layout.
        assertEquals(View.INVISIBLE, shown(first, R.id.check_box));
        first.findViewById(R.id.viewsumtext).performClick();
        assertStarts(ViewEbookPDFActivity.class, nextStarted(books));
        last.findViewById(R.id.viewsumtext).performClick();
        pay = nextStarted(books);
        // The detail string lists the unbought book as its id and price joined by "~" with a
        // trailing comma, here book 3 at 100.
        assertEquals("3~100,", pay.getStringExtra("num_price_details"));
        assertEquals(100, pay.getIntExtra("total", 0));
    }

    static boolean ticked(View row) {
        return ((CheckBox) row.findViewById(R.id.check_box)).isChecked();
    }

    /** Pays for the selected books from the last row; the total charged. */
    static int paySelected(EbookActivity books) throws InterruptedException {
        row(books, R.id.ebooklist, 2).findViewById(R.id.pforexam).performClick();
        return nextStarted(books).getIntExtra("total", 0);
    }

    @Test
    public void selectionSurvivesRebinding() throws Exception {
        // Books 150, 100 and 100, none bought. A row bound again shows what is selected.
        prefs().edit().putString("UserId", "9000000001").commit();
        EbookActivity books = books("1");
        // Ticking book 0 alone charges its price, 150.
        row(books, R.id.ebooklist, 0).findViewById(R.id.check_box).performClick();
        assertTrue(ticked(row(books, R.id.ebooklist, 0)));
        assertEquals(150, paySelected(books));

        // Uncheck all, tick the first: binding other rows keeps it.
        row(books, R.id.ebooklist, 2).findViewById(R.id.uncheck_all).performClick();
        row(books, R.id.ebooklist, 0).findViewById(R.id.check_box).performClick();
        // Binding row 1 between the tick and the check makes sure that binding another row does
        // not clear the selection.
        row(books, R.id.ebooklist, 1);
        assertTrue(ticked(row(books, R.id.ebooklist, 0)));
        assertEquals(150, paySelected(books));

        // Check all, untick the first: binding it again leaves it out.
        row(books, R.id.ebooklist, 2).findViewById(R.id.check_all).performClick();
        // Check all selects 150 + 100 + 100. Unticking book 0 leaves 100 + 100 = 200.
        row(books, R.id.ebooklist, 0).findViewById(R.id.check_box).performClick();
        assertTrue(!ticked(row(books, R.id.ebooklist, 0)));
        assertEquals(200, paySelected(books));
    }

    @Test
    public void bookWithNoFileReturnsToItsCategory() throws Exception {
        prefs().edit().putString("UserId", "9000000001").commit();
        // Book 3 is bought, so its row opens the files screen, but it has no file. The screen
        // toasts and sends the user back to category "1".
        site.store.userByMobile("9000000001").ebooks.add("3");
        EbookActivity books = books("1");
        row(books, R.id.ebooklist, 2).findViewById(R.id.viewsumtext).performClick();
        ViewEbookPDFActivity files = open(ViewEbookPDFActivity.class, nextStarted(books));
        assertEquals("No PDF Found", toast());
        Intent back = nextStarted(files);
        assertStarts(EbookActivity.class, back);
        assertEquals("1", back.getStringExtra("meb_id"));
    }
}
