/*
 * Holder.INSTANCE gives a single shared manager. getSession and attach build a GooglePaySession
 * with the shared PurchaseListener on their first call and return that same session on later
 * calls. The listener sends one PriceRequest per purchase through ApiProvider, each answered by
 * its own PurchaseResponseCallback, and a failure is toasted unless its state is 1 before being
 * posted to updateState.
 */
package app.billing;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.alneto.app.android.R;

import java.util.List;

import app.base.log.util.AppLogger;
import app.network.api2.ApiProvider;
import h.a.a.a.k_2;
import h.e.a.a.r.a.a.PriceRequest;

/**
 * Holds the purchase session of the newest copied pay screen and the listener that sends its paid
 * purchases to the server for confirmation; a failed purchase is posted to updateState.
 */
public class GooglePayManager {

    public GooglePaySession session;
    /**
     * callback and payUtils refer to this same listener object under other names.
     */
    public final PurchaseListener listener = new PurchaseListener();
    public final PurchaseListener callback = listener;
    public final PurchaseListener payUtils = listener;
    public final MutableLiveData<Integer> updateState = new MutableLiveData<>();

    public GooglePaySession getSession(Activity activity) {
        if (session == null) {
            session = new GooglePaySession(activity, listener);
        }
        return session;
    }

    public GooglePaySession attach(Activity activity) {
        return getSession(activity);
    }

    public class PurchaseListener implements GooglePayUtils.PurchaseCallback {

        @Override
        public void onPurchasesUpdated(List<k_2> details) {
            for (k_2 purchase : details) {
                PriceRequest request = new PriceRequest();
                request.purchaseToken = purchase.b();
                request.goodsId = purchase.c();
                // orderId is copied only when a() is non-null and its field a is non-empty;
                // otherwise PriceRequest keeps its default.
                if (purchase.a() != null && !TextUtils.isEmpty(purchase.a().a)) {
                    request.orderId = purchase.a().a;
                }
                ApiProvider.INSTANCE.api.getPrice(request).subscribeWith(new PurchaseResponseCallback(this, purchase));
            }
        }

        @Override
        public void onPurchaseFailed(int state) {
            // State 1 skips the toast but is still posted below.
            if (state != 1) {
                AppLogger.AppUtils.showToast(R.string.google_inapp_failed);
            }
            // LiveData.setValue must be called on the main thread, so onPurchaseFailed must be
            // too.
            updateState.setValue(state);
        }
    }

    public static class Holder {
        /**
         * Created when Holder is first used, not when GooglePayManager is loaded.
         */
        public static final GooglePayManager INSTANCE = new GooglePayManager();
    }
}
