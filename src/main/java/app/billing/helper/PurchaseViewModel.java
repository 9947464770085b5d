/*
 * Its handler runs on the main looper: a message with what 1001 goes to
 * callback.onPurchaseConfirmed with obj cast to PayResult, and every other message is swallowed.
 */
package app.billing.helper;

import android.os.Handler;
import android.os.Looper;

import app.nearby.dto.PayResult;

/**
 * Passes purchase results on to the screens' callback: a confirmed purchase arrives as message
 * 1001 carrying the server's PayResult.
 */
public class PurchaseViewModel {

    public Callback callback;

    public final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        // obj must be a PayResult, or the cast throws on the main thread.
        if (message.what == 1001 && callback != null) {
            callback.onPurchaseConfirmed((PayResult) message.obj);
        }
        // Returning true marks every message as handled, so Handler.handleMessage is never
        // reached.
        return true;
    });

    public interface Callback {
        void onPurchaseConfirmed(PayResult result);

        void onPurchaseFailed(int code);

        void onUpdateNeeded();
    }
}
