/*
 * Handles the server's reply to an order update for one purchase. On success with status 1, it
 * finishes the purchase with the shared client, using purchase.b() as the key. Type 2 goes through
 * b and BillingSetupListener, and every other type through i_2 and ConsumeResponseListener. It
 * then clears the ApiRequestManager cache, posts VipUpdateEvent and shows a success toast. An
 * error only shows a toast.
 */
package app.billing;

import app.main.module.core.manager.common.ApiRequestManager;
import app.event.VipUpdateEvent;
import app.base.log.util.AppLogger;
import app.nearby.dto.ApiResult;
import app.nearby.dto.PayResult;
import app.base.net.ResponseCallback;

import com.alneto.app.android.R;

import h.a.a.a.b;
import h.a.a.a.i_2;
import h.a.a.a.k_2;

import org.greenrobot.eventbus.EventBus;

public class PurchaseResponseCallback extends ResponseCallback {

    public final k_2 purchase;

    public final GooglePayManager.PurchaseListener provider;

    public PurchaseResponseCallback(GooglePayManager.PurchaseListener provider, k_2 purchase) {
        this.provider = provider;
        this.purchase = purchase;
    }

    @Override
    public void onError(int errorCode, String error) {
        AppLogger.AppUtils.showToast(R.string.update_order_failed);
    }

    @Override
    public void onSuccess(Object any) {
        // The casts assume data holds a PayResult; any other shape throws ClassCastException here.
        PayResult transaction = (PayResult) ((ApiResult) any).data;
        int orderState = transaction.status;
        int vipType = transaction.type;
        // Any status other than 1 does nothing at all, with no toast and no event.
        if (orderState == 1) {
            // consume or acknowledge purchase
            if (vipType == 2) {
                // With no client, the purchase is not finished, but the cache is still cleared and
                // the event still posted.
                if (GooglePayUtils.billingClient != null) {
                    b.a builder = b.a();
                    builder.a = purchase.b();
                    b acknowledgeParams = builder.a();
                    GooglePayUtils.billingClient.a(acknowledgeParams, new GooglePayUtils.BillingSetupListener());
                }
            } else {
                if (GooglePayUtils.billingClient != null) {
                    i_2.a builder = i_2.a();
                    builder.a = purchase.b();
                    i_2 consumeParams = builder.a();
                    GooglePayUtils.billingClient.b(consumeParams, new GooglePayUtils.ConsumeResponseListener());
                }
            }
            // clear cache data
            ApiRequestManager.getInstance();
            // Cleared before VipUpdateEvent is posted, so the cache is already empty when the event goes
            // out.
            ApiRequestManager.cache = null;
            EventBus.getDefault().post(new VipUpdateEvent());
            AppLogger.AppUtils.showToast(R.string.google_inapp_success);
        }
    }

}
