// Stand-in for the Instamojo SDK's InstamojoPay (billing): takes no payment. start() answers unpaid
// ("Payment cancelled") unless a test has called answerPaid(true); then it answers success with a
// fresh payment id in the "status=..:orderId=..:txnId=..:paymentId=..:token=.." form.
package instamojo.library;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicLong;

public class InstamojoPay extends BroadcastReceiver {
    private static final AtomicLong SEQ = new AtomicLong(System.currentTimeMillis());
    private static volatile boolean paid;

    /** For tests only: make start() answer paid (true) or unpaid (false, the default). */
    public static void answerPaid(boolean answerPaid) {
        paid = answerPaid;
    }

    public void start(Activity activity, JSONObject details, InstapayListener listener) {
        if (!paid) {
            listener.onFailure(0, "Payment cancelled");
            return;
        }
        long n = SEQ.incrementAndGet();
        listener.onSuccess("status=success:orderId=" + n + ":txnId=" + n + ":paymentId=MOJO" + n + ":token=x");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
