/*
 * Bridges billing results to PurchaseViewModel: PurchaseHandler posts each purchase to the server
 * as a PriceRequest with its own PurchaseCallback, toasts failures, and passes failures and update
 * requests on to the view model's callback when one is set.
 */
package app.billing.helper;

import com.alneto.app.android.R;

import java.util.List;

import app.chatkit.core.util.ToastUtils;
import app.network.api2.ApiProvider;
import h.a.a.a.k_2;
import h.e.a.a.r.a.a.PriceRequest;

public class PaymentHelper {

    /**
     * The purchase listener handed to InAppPurchaseHelper: sends each purchase to the server for
     * confirmation, and tells the view model of a purchase that ended unpaid.
     */
    public static class PurchaseHandler implements BillingManager.PurchaseCallback {
        /**
         * Its callback is read at each event, so the callback may be set or replaced after this
         * handler is built.
         */
        public final PurchaseViewModel viewModel;

        public PurchaseHandler(PurchaseViewModel viewModel) {
            this.viewModel = viewModel;
        }

        public void onPurchasesLoaded(List<k_2> purchases) {
            for (k_2 purchase : purchases) {
                PriceRequest request = new PriceRequest();
                request.purchaseToken = purchase.b();
                request.goodsId = purchase.c();
                // Copied whenever a() is non-null, even when its field a is empty.
                if (purchase.a() != null) {
                    request.orderId = purchase.a().a;
                }
                // One request per purchase, each with its own callback, so replies may arrive in
                // any order.
                ApiProvider.INSTANCE.api.getPrice(request).subscribeWith(new PurchaseCallback(viewModel, purchase));
            }
        }

        /** The purchase flow ended unpaid (cancelled or failed). */
        public void onPurchaseFailed(int code) {
            // The toast appears even when no callback is set.
            ToastUtils.showToast(R.string.google_inapp_failed);
            if (viewModel.callback != null) {
                viewModel.callback.onPurchaseFailed(code);
            }
        }

        /** Google Play can't subscribe until it is updated. */
        public void onUpdateNeeded() {
            if (viewModel.callback != null) {
                viewModel.callback.onUpdateNeeded();
            }
        }
    }
}
