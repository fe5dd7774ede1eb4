// Stand-in for the Atom mobile payment SDK's PayActivity (billing): takes no payment. It finishes
// at once with a failed result (f_code "F") unless a test has called answerPaid(true); then the
// result has f_code "success_00" and a fresh Atom transaction id at index 5.
package com.atom.mobilepaymentsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.concurrent.atomic.AtomicLong;

public class PayActivity extends Activity {
    private static final AtomicLong SEQ = new AtomicLong(System.currentTimeMillis());
    private static volatile boolean paid;

    /** For tests only: make the activity answer paid (true) or unpaid (false, the default). */
    public static void answerPaid(boolean answerPaid) {
        paid = answerPaid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        String[] keys = {"merchantId", "txnid", "amt", "prodid", "date", "atomTxnId", "f_code",
                "clientcode", "custacc", "discriminator"};
        String[] values = {extra(in, "merchantId"), extra(in, "txnid"), extra(in, "amt"),
                extra(in, "prodid"), extra(in, "date"), String.valueOf(SEQ.incrementAndGet()),
                paid ? "success_00" : "F", extra(in, "clientcode"), extra(in, "custacc"),
                extra(in, "discriminator")};
        Intent data = new Intent();
        data.putExtra("status", paid ? "Transaction successful" : "Transaction failed");
        data.putExtra("responseKeyArray", keys);
        data.putExtra("responseValueArray", values);
        setResult(paid ? RESULT_OK : RESULT_CANCELED, data);
        finish();
    }

    private static String extra(Intent in, String name) {
        String v = in.getStringExtra(name);
        return v == null ? "" : v;
    }
}
