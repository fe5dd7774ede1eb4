/*
 * Walks purchases through the payment screens against the site's store, with the two gateway
 * classes answering paid or unpaid as each test sets. The helpers chain the usual path: paidTab,
 * then payFor and priced, then checkout and pay. That path runs from a paid row through
 * PayDetails, AddressPage and PayStart to PayActivity, whose result is fed back to PayStart. The
 * tests check the prices and GST shown, the order and payment recorded in the store, what the user
 * then owns, and how failures from the site are reported. Some tests rewrite tca.siteRoot to reach
 * a missing path or a closed port. The @After method resets both gateways to unpaid.
 */
package com.bravozo.tca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.atom.mobilepaymentsdk.PayActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import instamojo.library.InstamojoPay;

/** Buying: PayDetails or PayDetailsMain, the address and order, PayStart and the gateway, the receipt. */
public class PaymentTest extends AppTest {

    /**
     * The mobile number of the store's user that these purchases are made for.
     */
    static final String KAVIN = "9000000001";

    @After
    public void gatewaysUnpaid() {
        // Both gateways go back to answering unpaid, so a test that sets paid does not carry over
        // into the next.
        PayActivity.answerPaid(false);
        InstamojoPay.answerPaid(false);
    }

    site.Store.Order lastOrder() {
        // Lists the most recent order, so it must run after at least one order exists.
        return site.store.orders.get(site.store.orders.size() - 1);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Values go to the ids by index, so they must come in the same order as the ids.
     */
    static void fillAddress(Activity page, int[] ids, String... values) {
        for (int i = 0; i < ids.length; i++) ((EditText) page.findViewById(ids[i])).setText(values[i]);
    }

    /**
     * The order the address values must follow: email, name, street, city, state, country,
     * pincode.
     */
    static final int[] ADDRESS = {R.id.ymailidap, R.id.ynameap, R.id.yaddap, R.id.ycityap, R.id.ystateap, R.id.ycountryap, R.id.ypincodeap};

    /** PayDetails as the pay button starts it, once its table is priced. */
    static PayDetails priced(Intent payDetails) throws InterruptedException {
        PayDetails details = Robolectric.buildActivity(PayDetails.class, payDetails).setup().get();
        // The total label changes once the site has priced the table, so the wait comes before any
        // reading.
        waitFor(() -> text(details, R.id.total).startsWith("Total Amount"));
        return details;
    }

    /** From PayDetails through the address and the order to PayStart. */
    static PayStart checkout(PayDetails details) throws Exception {
        details.findViewById(R.id.paybut).performClick();
        AddressPage address = Robolectric.buildActivity(AddressPage.class, nextStarted(details)).setup().get();
        fillAddress(address, ADDRESS, "kavin@mail.example", "Kavin", "12 North Street", "Madurai", "Tamil Nadu", "India", "625001");
        address.findViewById(R.id.fpaybutap).performClick();
        // PayStart is built from the intent the address page started once the order is placed.
        return Robolectric.buildActivity(PayStart.class, nextStarted(address)).setup().get();
    }

    /** PayStart's confirm hands the order to the gateway stand-in, whose answer comes back to PayStart. */
    static void pay(PayStart start) {
        start.findViewById(R.id.payConfirm).performClick();
        // The confirm button must start the gateway's PayActivity.
        Intent toGateway = shadowOf(start).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), toGateway.getComponent().getClassName());
        // The gateway is only created, which is enough for it to set the result that is relayed to
        // PayStart.
        PayActivity gateway = Robolectric.buildActivity(PayActivity.class, toGateway).create().get();
        shadowOf(start).receiveResult(toGateway, shadowOf(gateway).getResultCode(), shadowOf(gateway).getResultIntent());
    }

    TestActivity paidTab() throws Exception {
        prefs().edit().putString("UserId", KAVIN).putString("UserName", "Kavin").putString("SubjectName", "History").commit();
        // With flag "1" the screen opens on its paid tab, which the count of 3 confirms.
        TestActivity tests = Robolectric.buildActivity(TestActivity.class, new Intent().putExtra("flag", "1")).setup().get();
        ListView list = tests.findViewById(R.id.listViewta);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        return tests;
    }

    static Intent payFor(TestActivity tests, int row) throws InterruptedException {
        ListView list = tests.findViewById(R.id.listViewta);
        list.getAdapter().getView(0, null, list);
        list.getAdapter().getView(row, null, list).findViewById(R.id.viewsumtext).performClick();
        return nextStarted(tests);
    }

    @Test
    public void buyingOneTestTakesPaymentAndMakesItBought() throws Exception {
        // Row 1 is main test 202, priced at 60 in the paid tab.
        PayStart start = checkout(priced(payFor(paidTab(), 1)));
        assertEquals("Overall Amount : ₹70", text(start, R.id.over_all_total_amount));
        // The order's first item names m~202, once any "bought:" prefix is stripped.
        assertEquals("m~202", lastOrder().items.get(0).replace("bought:", ""));

        // Unpaid (the gateway's own answer): the failure shows and nothing is bought.
        pay(start);
        assertEquals("Technical issue please try again", ShadowToast.getTextOfLatestToast());
        // An unpaid answer records no payment on the order.
        assertNull(lastOrder().payment);
        assertFalse(site.store.userByMobile(KAVIN).bought.contains("m~202"));

        PayActivity.answerPaid(true);
        pay(start);
        Intent receipt = nextStarted(start);
        assertStarts(PaybackPayment.class, receipt);
        // The receipt carries the id of the order just paid.
        assertEquals(lastOrder().orderID, receipt.getStringExtra("ppOrderid"));
        assertTrue(site.store.userByMobile(KAVIN).bought.contains("m~202"));
        PaybackPayment shown = Robolectric.buildActivity(PaybackPayment.class, receipt).setup().get();
        assertTrue(((android.widget.TableLayout) shown.findViewById(R.id.tlpp)).getChildCount() > 0);

        TestActivity tests = paidTab();
        ListView list = tests.findViewById(R.id.listViewta);
        // After payment the same row offers "Take test" instead of payment.
        assertEquals("Take test", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.viewsumtext)).getText().toString());
    }

    @Test
    public void buyingTheWholeSetGivesItsDiscountAndBuysEverything() throws Exception {
        prefs().edit().putString("UserId", KAVIN).putString("UserName", "Kavin").putString("SubjectName", "History").commit();
        PayDetailsMain set = Robolectric.buildActivity(PayDetailsMain.class, new Intent().putExtra("intent_preview", "test")
                .putExtra("spinner_type", "main")).setup().get();
        waitFor(() -> text(set, R.id.amounttot).length() > 0);
        // Units 350, tests 150, videos 1000, ebooks 300, less the flat 20; GST 9% + 9% of each less its share.
        assertEquals("1780", text(set, R.id.amounttot));
        // 2098 − 1780 = 318 of GST, shown as 159 + 159.
        assertEquals("Total Amount : ₹2098", text(set, R.id.over_all_amount));
        set.findViewById(R.id.paybut).performClick();
        AddressPageMain address = Robolectric.buildActivity(AddressPageMain.class, nextStarted(set)).setup().get();
        fillAddress(address, ADDRESS, "kavin@mail.example", "Kavin", "12 North Street", "Madurai", "Tamil Nadu", "India", "625001");
        address.findViewById(R.id.fpaybutap).performClick();
        PayStart start = Robolectric.buildActivity(PayStart.class, nextStarted(address)).setup().get();
        // The order sent to the site stores the same 2098 as total_amt.
        assertEquals("2098", lastOrder().fields.get("total_amt"));

        PayActivity.answerPaid(true);
        pay(start);
        assertStarts(PaybackPayment.class, nextStarted(start));
        // A whole-set purchase grants the tests, the videos and the ebooks at once.
        Store_assertBought(site.store.userByMobile(KAVIN));
    }

    @Test
    public void aWholeSetWhoseDiscountIsZeroGetsItsGst() throws Exception {
        prefs().edit().putString("UserId", KAVIN).putString("UserName", "Kavin").putString("SubjectName", "History").commit();
        PayDetailsMain set = Robolectric.buildActivity(PayDetailsMain.class, new Intent().putExtra("spinner_type", "common")).setup().get();
        waitFor(() -> text(set, R.id.amounttot).length() > 0);
        ((android.widget.Spinner) set.findViewById(R.id.spinner)).setSelection(1);
        // 340 is the 300 of ebooks plus the 40 of common tests.
        waitFor(() -> text(set, R.id.amounttot).equals("340"));
        // Ebooks 300 and common tests 40, common discount "0": GST 9% + 9% of each, 27 + 3 twice.
        assertEquals("₹ (30 + 30)", text(set, R.id.gst_tag));
        // 340 + 30 + 30 = 400.
        assertEquals("Total Amount : ₹400", text(set, R.id.over_all_amount));
    }

    static void Store_assertBought(site.Store.User user) {
        // Bought tests 1, 2, 3 and "all", the "main" videos and ebooks 1, 2 and 3 must all be
        // present.
        assertTrue(user.bought.containsAll(java.util.Arrays.asList("1", "2", "3", "all")));
        assertTrue(user.videos_bought.contains("main"));
        assertTrue(user.ebooks.containsAll(java.util.Arrays.asList("1", "2", "3")));
    }

    @Test
    public void discountTierAndGstShapeTheTotal() throws Exception {
        prefs().edit().putString("UserId", KAVIN).commit();
        // Three tests priced 50, 60 and 40 sum to 150.
        Intent three = new Intent().putExtra("intent_preview", "test").putExtra("type", "test")
                .putExtra("num_price_details", "m~201~50,m~202~60,c~203~40,").putExtra("name_details", "A,B,C,")
                .putExtra("common_str_name", "A,B,C,").putExtra("cgst", "9").putExtra("sgst", "9");
        PayDetails details = priced(three);
        // Three tests: the 5% tier, struck-through subtotal; GST 9% + 9% on the subtotal (13 + 13).
        assertEquals("Total Amount : ₹143", text(details, R.id.total));
        // The undiscounted subtotal of 150 is shown separately.
        assertEquals("₹150", text(details, R.id.overall_amount));
        assertEquals("Overall Amount : ₹169", text(details, R.id.over_all_total_amount));

        PayDetails untaxed = priced(new Intent(three).putExtra("num_price_details", "m~202~60,")
                .putExtra("name_details", "B,").putExtra("cgst", "0").putExtra("sgst", "0"));
        assertEquals("Total Amount : ₹60", text(untaxed, R.id.total));
        assertEquals(View.GONE, untaxed.findViewById(R.id.gst_tag).getVisibility());

        // Bought at the tier, the order's card in the history shows its discount: 150 + 26 - 169.
        PayActivity.answerPaid(true);
        pay(checkout(details));
        // Card 1 of the payment history is the order just paid.
        String card = HistoryTest.table(HistoryTest.card(Robolectric.buildActivity(PaymentHistoryClass.class).setup().get(), 1));
        assertTrue(card, card.contains("Discount Price |₹7|"));
    }

    @Test
    public void aMissingAddressFieldStopsTheOrderAndTheAddressIsKept() throws Exception {
        PayDetails details = priced(payFor(paidTab(), 1));
        details.findViewById(R.id.paybut).performClick();
        Intent toAddress = nextStarted(details);
        AddressPage address = Robolectric.buildActivity(AddressPage.class, toAddress).setup().get();
        // The city is left empty.
        fillAddress(address, ADDRESS, "kavin@mail.example", "Kavin", "12 North Street", "", "Tamil Nadu", "India", "625001");
        address.findViewById(R.id.fpaybutap).performClick();
        // An empty required field is refused with a toast.
        assertEquals("Please fill required fields", ShadowToast.getTextOfLatestToast());
        assertEquals(2, site.store.orders.size());

        ((EditText) address.findViewById(R.id.ycityap)).setText("Madurai");
        address.findViewById(R.id.fpaybutap).performClick();
        nextStarted(address);
        // Building the address page again from the same intent shows the city typed before, so the
        // address was kept.
        AddressPage again = Robolectric.buildActivity(AddressPage.class, toAddress).setup().get();
        assertEquals("Madurai", text(again, R.id.ycityap));
    }

    @Test
    public void userAddressPaysThroughInstamojoOnlyWhenPaid() throws Exception {
        prefs().edit().putString("UserId", KAVIN).putString("UserName", "Kavin").putString("UserEmail", "kavin@mail.example").commit();
        // The purchase amounts reach UserAddress as the int extras 150 and 177.
        Intent exams = new Intent().putExtra("paidTestMat", 150).putExtra("totalAm", 177);
        int[] fields = {R.id.yadd, R.id.ycity, R.id.ystate, R.id.ycountry, R.id.ypincode};
        UserAddress unpaid = Robolectric.buildActivity(UserAddress.class, exams).setup().get();
        fillAddress(unpaid, fields, "12 North Street", "Madurai", "Tamil Nadu", "India", "625001");
        unpaid.findViewById(R.id.fpaybut).performClick();
        // An unpaid answer from Instamojo shows its failure toast, and "all" stays unbought.
        assertEquals("Failed: Payment cancelled", waitFor(() -> ShadowToast.getTextOfLatestToast()));
        assertFalse(site.store.userByMobile(KAVIN).bought.contains("all"));

        InstamojoPay.answerPaid(true);
        UserAddress paid = Robolectric.buildActivity(UserAddress.class, exams).setup().get();
        fillAddress(paid, fields, "12 North Street", "Madurai", "Tamil Nadu", "India", "625001");
        paid.findViewById(R.id.fpaybut).performClick();
        // A paid answer returns to the home screen with "all" bought.
        assertStarts(HomePage_FL.class, nextStarted(paid));
        assertTrue(site.store.userByMobile(KAVIN).bought.contains("all"));
    }

    @Test
    public void aWholeSetWithoutAnItemOrADiscountStillGetsItsGst() throws Exception {
        prefs().edit().putString("UserId", KAVIN).putString("UserName", "Kavin").putString("SubjectName", "History").commit();
        Intent main = new Intent().putExtra("intent_preview", "test").putExtra("spinner_type", "main");
        // Setting the "all" bundle price to "0" leaves the set without its tests.
        site.store.bundle_prices.put("all", "0");
        site.store.discount_all = "60";
        PayDetailsMain set = Robolectric.buildActivity(PayDetailsMain.class, main).setup().get();
        waitFor(() -> text(set, R.id.amounttot).length() > 0);
        // Units 350, videos 1000, ebooks 300 less 20 each, no tests on offer: 29 + 88 + 25.
        assertEquals("1590", text(set, R.id.amounttot));
        assertEquals("₹ (142 + 142)", text(set, R.id.gst_tag));

        site.store.discount_all = null;
        PayDetailsMain undiscounted = Robolectric.buildActivity(PayDetailsMain.class, main).setup().get();
        waitFor(() -> text(undiscounted, R.id.amounttot).length() > 0);
        // Without a discount the set costs the full 1650.
        assertEquals("1650", text(undiscounted, R.id.amounttot));
        assertEquals("₹ (148 + 148)", text(undiscounted, R.id.gst_tag));
    }

    @Test
    public void aDiscountTheSiteCantGiveSendsTheBuyerBack() throws Exception {
        prefs().edit().putString("UserId", KAVIN).commit();
        Intent two = new Intent().putExtra("intent_preview", "test").putExtra("type", "test")
                .putExtra("num_price_details", "m~202~60,c~203~40,").putExtra("name_details", "B,C,").putExtra("cgst", "9").putExtra("sgst", "9");
        // The root is read first, because each pass of the loop replaces it.
        String root = System.getProperty("tca.siteRoot");
        // An error status from the site, then no site at all.
        for (String gone : new String[]{root + "gone/", "http://127.0.0.1:1/"}) {
            System.setProperty("tca.siteRoot", gone);
            // The toasts are cleared so each pass checks only its own toast.
            ShadowToast.reset();
            PayDetails details = Robolectric.buildActivity(PayDetails.class, two).setup().get();
            // On either failure PayDetails sends the buyer back to TestActivity with a toast.
            assertStarts(TestActivity.class, nextStarted(details));
            assertEquals("Oops try again!...", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aPaymentTheSiteCantRecordIsReported() throws Exception {
        String root = System.getProperty("tca.siteRoot");
        // The whole checkout runs against the working root; only the payment report afterwards
        // loses the site.
        PayStart start = checkout(priced(payFor(paidTab(), 1)));
        PayActivity.answerPaid(true);
        System.setProperty("tca.siteRoot", "http://127.0.0.1:1/");
        pay(start);
        // The failure toast here ends with four dots.
        waitFor(() -> "Oops try again!....".equals(ShadowToast.getTextOfLatestToast()));
        // No payment is recorded when the report does not get through.
        assertNull(lastOrder().payment);

        // The working root is restored for the Instamojo half of the test.
        System.setProperty("tca.siteRoot", root);
        ShadowToast.reset();
        // UserAddress takes the buyer's email from prefs, so it is stored first.
        prefs().edit().putString("UserEmail", "kavin@mail.example").commit();
        InstamojoPay.answerPaid(true);
        UserAddress paid = Robolectric.buildActivity(UserAddress.class, new Intent().putExtra("paidTestMat", 150).putExtra("totalAm", 177)).setup().get();
        fillAddress(paid, new int[]{R.id.yadd, R.id.ycity, R.id.ystate, R.id.ycountry, R.id.ypincode}, "12 North Street", "Madurai", "Tamil Nadu", "India", "625001");
        paid.findViewById(R.id.fpaybut).performClick();
        // The order is already on its way; the report that follows finds no site.
        System.setProperty("tca.siteRoot", "http://127.0.0.1:1/");
        waitFor(() -> "Oops try again!....".equals(ShadowToast.getTextOfLatestToast()));
        // The failed report leaves "all" unbought.
        assertFalse(site.store.userByMobile(KAVIN).bought.contains("all"));
    }
}
