/*
 * Handles the server reply to the getPrice request sent for one purchase by PayViewModel. On
 * status 1 it hands the purchase to the billing client, using call a for type 2 and call b
 * otherwise, both keyed by the skuDetails.b() value that was sent as purchaseToken. It then clears
 * the pending order check, posts a VipUpdateEvent and shows a success toast. Other statuses do
 * nothing, and errors show a failure toast.
 */
package app.pay.google2;

import com.alneto.app.android.R;

import h.a.a.a.i_2;
import h.a.a.a.k_2;
import app.base.log.util.AppLogger;
import app.base.net.ResponseCallback;
import app.core.manager.ApiRequestManager;
import app.event.VipUpdateEvent;
import app.nearby.dto.ApiResult;
import app.nearby.dto.PayResult;

public class OrderUpdateCallback extends ResponseCallback {
    public final PayViewModel payViewModel;
    /**
     * The purchase this reply belongs to; its b() value keys the billing call.
     */
    public final k_2 skuDetails;

    public OrderUpdateCallback(final PayViewModel payViewModel, final k_2 skuDetails) {
        this.payViewModel = payViewModel;
        this.skuDetails = skuDetails;
    }

    @Override
    public void onError(final int n, final String s) {
        // The error code and message are not used.
        AppLogger.AppUtils.showToast(R.string.update_order_failed);
    }

    @Override
    public void onSuccess(final Object o) {
        // Both casts require the response to be an ApiResult whose data is a PayResult.
        final PayResult response = (PayResult) ((ApiResult) o).data;
        final int status = response.status;
        final int type = response.type;
        if (status == 1) {
            // Order confirmed by the server: acknowledge or consume the purchase
            if (type == 2) {
                if (GooglePayUtils.billingClient != null) {
                    final h.a.a.a.b.a builder = h.a.a.a.b.a();
                    builder.a = this.skuDetails.b();
                    final h.a.a.a.b params = builder.a();
                    GooglePayUtils.billingClient.a(params, new GooglePayUtils.BillingSetupListener());
                }
            }
            else {
                if (GooglePayUtils.billingClient != null) {
                    final i_2.a builder = i_2.a();
                    builder.a = this.skuDetails.b();
                    final i_2 params = builder.a();
                    GooglePayUtils.billingClient.b(params, new GooglePayUtils.ConsumeResponseListener());
                }
            }
            // Runs right after the billing call is handed off, without waiting for its result.
            ApiRequestManager.getInstance().checkGoogleOrder = null;
            org.greenrobot.eventbus.EventBus.getDefault().post(new VipUpdateEvent());
            AppLogger.AppUtils.showToast(R.string.google_inapp_success);
        }
    }
}
