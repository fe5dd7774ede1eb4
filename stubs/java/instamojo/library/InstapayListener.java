// Stand-in for the Instamojo SDK's InstapayListener: the outcome of one payment.
package instamojo.library;

public interface InstapayListener {
    void onSuccess(String response);

    void onFailure(int code, String reason);
}
