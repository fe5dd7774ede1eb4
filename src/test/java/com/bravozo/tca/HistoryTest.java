/*
 * Checks the payment history screen and the home history tab against orders seeded on the site.
 * Helpers bind an order card from the history list once its adapter arrives, then read its fields
 * and flatten its item table into text for matching. The tests cover a plain order, an instalment
 * order, users with no orders, the invoice link, and replies that arrive after the user has left
 * the history tab. The site root is read from the tca.siteRoot system property, which one test
 * changes to make requests fail.
 */
package com.bravozo.tca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Payment history: the order cards, instalments, the empty state and the invoice address. */
public class HistoryTest extends AppTest {

    /**
     * Reaches the history screen from the home tile, so the intent it builds from is the one home
     * started.
     */
    static PaymentHistoryClass history(String mobile) throws Exception {
        HomePage_FL home = HomeTest.homeAs(mobile);
        home.findViewById(R.id.payment_history).performClick();
        return Robolectric.buildActivity(PaymentHistoryClass.class, nextStarted(home)).setup().get();
    }

    /** The first order card, bound as the list shows it. */
    static View card(Activity screen) throws InterruptedException {
        return card(screen, 0);
    }

    static View card(Activity screen, int position) throws InterruptedException {
        // Both the list and its adapter are waited for, because in the home tab the list exists
        // only once the fragment is shown and the adapter only once the reply is in.
        RecyclerView list = waitFor(() -> screen.findViewById(R.id.rvph));
        RecyclerView.Adapter adapter = waitFor(list::getAdapter);
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        // Binds a fresh holder of view type 0 at the given position, so the card reflects what the
        // adapter holds without a layout pass.
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * Writes each cell's text followed by "|" and ends each row with a newline. A row with
     * "Ancient South India" and "₹50" gives "Ancient South India|₹50|". Every table row must be a
     * ViewGroup of TextViews, or the casts throw.
     */
    static String table(View card) {
        StringBuilder text = new StringBuilder();
        TableLayout table = card.findViewById(R.id.tlph);
        for (int i = 0; i < table.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) table.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) text.append(((TextView) row.getChildAt(j)).getText()).append('|');
            text.append('\n');
        }
        return text.toString();
    }

    static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void ordersAreListedWithTheirItemsAndTotals() throws Exception {
        site.store.userByMobile("9000000001").log_stat = "1";
        View card = card(history("9000000001"));
        assertEquals("Kavin", text(card, R.id.nameFieldValue));
        assertEquals("TCA0901", text(card, R.id.orderIDFieldValue));
        assertEquals("No", text(card, R.id.txt_s_no));
        String items = table(card);
        assertTrue(items, items.contains("Ancient South India|₹50|"));
        // The "₹4" cell is matched on its own, without a neighbouring item name. Item names must
        // not carry an " Ebook " label.
        assertTrue(items, items.contains("₹4|"));
        assertFalse(items, items.contains(" Ebook "));

        HomePage_FL home = HomeTest.homeAs("9000000001");
        home.findViewById(R.id.nav_history).performClick();
        // The home history tab shows the same first order, since card finds the list by id in any
        // activity.
        assertEquals("TCA0901", text(card(home), R.id.orderIDFieldValue));
    }

    @Test
    public void anOrderOnInstalmentsShowsTheScheduleAndBalance() throws Exception {
        prefs().edit().putString("UserId", "9000000005").commit();
        // User 9000000005 is on instalments: the card says "Yes", shows a balance of ₹93 and lists
        // two instalments.
        View card = card(Robolectric.buildActivity(PaymentHistoryClass.class).setup().get());
        assertEquals("Yes", text(card, R.id.txt_s_no));
        assertEquals("₹93", text(card, R.id.remaining_balance));
        assertEquals(2, ((RecyclerView) card.findViewById(R.id.installment_rv)).getAdapter().getItemCount());
    }

    @Test
    public void aUserWithNoOrderSeesTheEmptyState() throws Exception {
        prefs().edit().putString("UserId", "9000000006").commit();
        PaymentHistoryClass shown = Robolectric.buildActivity(PaymentHistoryClass.class).setup().get();
        // The empty-state text appears after the reply, so it is waited for, and the list is then
        // checked as hidden.
        waitFor(() -> shown.findViewById(R.id.paytext).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, shown.findViewById(R.id.rvph).getVisibility());

        // An id the site doesn't know: no rows at all.
        prefs().edit().putString("UserId", "None").commit();
        PaymentHistoryClass none = Robolectric.buildActivity(PaymentHistoryClass.class).setup().get();
        waitFor(() -> none.findViewById(R.id.paytext).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theInvoiceButtonOpensTheOrdersInvoicePage() throws Exception {
        site.store.userByMobile("9000000001").log_stat = "1";
        PaymentHistoryClass screen = history("9000000001");
        card(screen).findViewById(R.id.downoad_invoice).performClick();
        // The invoice opens as an ACTION_VIEW intent with a URL rather than a component, so it is
        // read straight from the shadow instead of through assertStarts.
        Intent browser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The URL is built from the site root with the user's mobile as login_userid and the order
        // id as oid.
        assertEquals(System.getProperty("tca.siteRoot") + "download_invoice_mobile.php?login_userid=9000000001&oid=TCA0901", browser.getDataString());
        // Fetches the page from the test site itself, to check that the link leads to this order's
        // invoice with its item.
        try (InputStream page = new URL(browser.getDataString()).openStream()) {
            String html = new String(page.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("Invoice TCA0901") && html.contains("<li>Ancient South India</li>"));
        }
    }

    @Test
    public void repliesAfterLeavingTheHistoryTabEndNoSessionBadly() throws Exception {
        site.store.userByMobile("9000000001").log_stat = "1";
        HomePage_FL home = HomeTest.homeAs("9000000001");
        home.findViewById(R.id.nav_history).performClick();
        card(home);
        // Log out, then leave the tab before the reply: the session still ends.
        shadowOf(home).clickMenuItem(R.id.logoutbt);
        AlertDialog confirm = (AlertDialog) HomeTest.dialogShowing();
        // Holding the store's lock across the click and the tab switch means the log-out reply is
        // handled by a fragment that is no longer shown.
        synchronized (site.store) { // the site answers once the tab is left
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            home.findViewById(R.id.nav_profile).performClick();
            home.getSupportFragmentManager().executePendingTransactions();
        }
        assertStarts(LoginActivity.class, nextStarted(home));
        // The session flag is still cleared even though the reply came after the tab changed.
        assertEquals("false", prefs().getString("sharedPreferenceTCA", null));

        // The history request fails after the tab is left.
        System.setProperty("tca.siteRoot", "http://127.0.0.1:1/");
        home.findViewById(R.id.nav_history).performClick();
        home.getSupportFragmentManager().executePendingTransactions();
        // Keeps the loading dialog the history tab showed. After leaving the tab, the test waits
        // until the failed reply has dismissed it.
        Dialog loading = ShadowDialog.getLatestDialog();
        home.findViewById(R.id.nav_profile).performClick();
        home.getSupportFragmentManager().executePendingTransactions();
        waitFor(() -> !loading.isShowing());
    }
}
