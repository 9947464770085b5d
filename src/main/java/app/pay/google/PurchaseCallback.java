/*
 * Receives the server's reply through ResponseCallback and expects an ApiResult whose data is a
 * PayResult. Nothing further happens unless status is 1. The reply's type then chooses between two
 * calls on the billing client, both keyed by the purchase's b() value. That value is the one
 * PayManager sent as purchaseToken.
 */
package app.pay.google;

import com.alneto.app.android.R;

import h.a.a.a.i_2;
import h.a.a.a.k_2;
import app.base.log.util.AppLogger;
import app.main.module.core.manager.common.ApiRequestManager;
import app.base.net.ResponseCallback;
import app.event.VipUpdateEvent;
import app.nearby.dto.ApiResult;
import app.nearby.dto.PayResult;

/**
 * Handles the server's verification of one purchase. On success it finishes the purchase with the
 * billing client, clears cached goods and posts a VipUpdateEvent.
 */
public class PurchaseCallback extends ResponseCallback {

    public final k_2 purchase;
    public final PayManager payManager;

    public PurchaseCallback(PayManager payManagerIn, k_2 purchaseIn) {
        this.payManager = payManagerIn;
        this.purchase = purchaseIn;
    }

    /**
     * Only a toast is shown here; the purchase is not finished with the billing client.
     */
    @Override
    public void onError(int code, String msg) {

        AppLogger.AppUtils.showToast(R.string.update_order_failed);
    }

    @Override
    public void onSuccess(Object o) {
        // A reply of any other shape makes these casts throw ClassCastException.
        ApiResult responseEffect = (ApiResult) o;
        PayResult response = (PayResult) responseEffect.data;
        int code = response.status;
        int type = response.type;
        // A status other than 1 returns silently, with no toast and no billing call.
        if (code != 1) {
            return;
        }
        k_2 purchaseItem = this.purchase;
        // Type 2 builds h.a.a.a.b params and calls billing.a with an AcknowledgeListener. Every
        // other type builds i_2 params and calls billing.b with a ConsumeListener.
        if (type == 2) {
            // If no client exists, this step is skipped, but the cache clearing, event and success
            // toast below still run.
            if (BillingManager.billing != null) {
                h.a.a.a.b.a paramsBuilder = h.a.a.a.b.a();
                paramsBuilder.a = purchaseItem.b();
                h.a.a.a.b params = paramsBuilder.a();
                BillingManager.AcknowledgeListener acknowledgeListener = new BillingManager.AcknowledgeListener();
                BillingManager.billing.a(params, acknowledgeListener);
            }
        } else {
            if (BillingManager.billing != null) {
                i_2.a paramsBuilder = i_2.a();
                paramsBuilder.a = purchaseItem.b();
                i_2 params = paramsBuilder.a();
                BillingManager.ConsumeListener consumeListener = new BillingManager.ConsumeListener();
                BillingManager.billing.b(params, consumeListener);
            }
        }
        ApiRequestManager.getInstance();
        ApiRequestManager.cache = null;
        org.greenrobot.eventbus.EventBus.getDefault().post(new VipUpdateEvent());
        AppLogger.AppUtils.showToast(R.string.google_inapp_success);
    }
}
