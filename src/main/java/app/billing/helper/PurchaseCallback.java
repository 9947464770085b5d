/*
 * Handles the server's reply to a purchase report. An error only shows a failure toast. A success
 * whose status is 1 finishes the purchase with BillingManager's client through one of two calls,
 * chosen by the result's type. It then posts VipUpdateEvent, shows a success toast and logs an
 * AppsFlyer purchase event. If the view model has a callback, the PayResult is passed to the view
 * model's handler as message 1001 after 200 ms. Any other status does nothing at all.
 */
package app.billing.helper;

import android.os.Message;

import com.appsflyer.AppsFlyerLib;
import com.alneto.app.android.R;
import com.alneto.app.android.base.App;

import h.a.a.a.i_2;
import h.a.a.a.k_2;
import app.base.net.ResponseCallback;
import app.chatkit.core.util.ToastUtils;
import app.event.VipUpdateEvent;
import app.nearby.dto.ApiResult;
import app.nearby.dto.PayResult;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class PurchaseCallback extends ResponseCallback {
    public final PurchaseViewModel viewModel;
    public final k_2 request;

    public PurchaseCallback(PurchaseViewModel viewModel, k_2 request) {
        this.viewModel = viewModel;
        this.request = request;
    }

    /**
     * The code and message are ignored, so every kind of failure shows the same toast.
     */
    @Override
    public void onError(int code, String message) {
        ToastUtils.showToast(R.string.update_order_failed);
    }

    @Override
    public void onSuccess(Object data) {
        // The cast is unchecked and assumes the reply wraps a PayResult, the payload that getPrice
        // and createOrder declare. A null data field throws a NullPointerException when status is
        // read.
        ApiResult<PayResult> apiResult = (ApiResult<PayResult>) data;
        PayResult payResult = apiResult.data;
        int status = payResult.status;
        int type = payResult.type;
        // A status other than 1 skips the billing call, the event, the toast, the logging and the
        // handler message without any notice.
        if (status == 1) {
            // Type 2 purchases are acknowledged, all others are consumed
            if (type == 2) {
                // With no client, the billing step is skipped, but the event, the toast and the
                // logging below still run.
                if (BillingManager.client != null) {
                    h.a.a.a.b.a paramsBuilder = h.a.a.a.b.a();
                    // Both branches build their parameters from the same request.b() value of the
                    // request passed to the constructor.
                    paramsBuilder.a = request.b();
                    h.a.a.a.b params = paramsBuilder.a();
                    BillingManager.client.a(params, new BillingHelper.AcknowledgeListener());
                }
            } else {
                if (BillingManager.client != null) {
                    i_2.a paramsBuilder = i_2.a();
                    paramsBuilder.a = request.b();
                    i_2 params = paramsBuilder.a();
                    BillingManager.client.b(params, new BillingHelper.ConsumeListener());
                }
            }
            EventBus.getDefault().post(new VipUpdateEvent());
            ToastUtils.showToast(R.string.google_inapp_success);
            PayResult purchase = apiResult.data;
            HashMap<String, Object> eventValues = new HashMap<>();
            eventValues.put("af_revenue", purchase.revenue);
            eventValues.put("af_content_type", purchase.contentType);
            eventValues.put("af_content_id", purchase.contentId);
            // The currency is always sent as "USD", whatever purchase the revenue belongs to.
            eventValues.put("af_currency", "USD");
            AppsFlyerLib.getInstance().logEvent(App.context, "af_purchase", eventValues);
            if (viewModel.callback != null) {
                // Removing any pending 1001 message first means that two successes within 200 ms
                // deliver only the later PayResult.
                viewModel.handler.removeMessages(1001);
                Message message = Message.obtain();
                message.what = 1001;
                message.obj = apiResult.data;
                viewModel.handler.sendMessageDelayed(message, 200);
            }
        }
    }
}
