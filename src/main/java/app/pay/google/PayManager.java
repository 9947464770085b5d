/*
 * Keeps one process-wide PayManager, reachable through SingletonHolder or Holder, holding a single
 * GooglePayUtils and one PurchaseListenerImpl. Each purchase reported to the listener becomes a
 * PriceRequest sent to the server by pay(). The server's reply is handled by a PurchaseCallback,
 * and launch result codes are published through resultLiveData.
 */
package app.pay.google;

import android.app.Activity;
import android.text.TextUtils;

import com.alneto.app.android.R;

import androidx.lifecycle.MutableLiveData;

import h.a.a.a.k_2;
import app.base.log.util.AppLogger;
import app.network.api2.ApiProvider;
import app.util.text.TextViewHelper;
import app.pay.util.PayHelper;
import h.e.a.a.r.a.a.PriceRequest;

import java.util.List;

public class PayManager {

    public GooglePayUtils payUtils;

    /**
     * callback and listener refer to this same object, so all three names share one listener.
     */
    public final PurchaseListenerImpl listenerImpl = new PurchaseListenerImpl();
    public final PurchaseListenerImpl callback = listenerImpl;
    public final PurchaseListenerImpl listener = listenerImpl;

    public static class SingletonHolder {
        public static final PayManager instance = new PayManager();
    }

    public static class Holder {
        public static final PayManager INSTANCE = SingletonHolder.instance;
    }

    public MutableLiveData<Integer> resultLiveData = new MutableLiveData<>();
    public GooglePayUtils getPayUtils(Activity activity) {
        // A new LiveData is made on every call, so observers of an earlier instance receive no
        // later result codes.
        resultLiveData = new MutableLiveData<>();
        // The helper is created only once, so later calls get a helper still bound to the first
        // Activity passed in.
        if (payUtils == null) {
            AppLogger.AppUtils.log("PayActivity", "getInPayUtils", 4018, "getInPayUtils is null");
            payUtils = new GooglePayUtils(activity, listenerImpl);
        }
        return payUtils;
    }

    public class PurchaseListenerImpl implements BillingManager.PurchaseListener {
        @Override
        public void onSuccess(List<k_2> billingList) {

            // Sends one server request per item. aaId is always empty, and orderId is set only
            // when a() is non-null and its a field is non-empty.
            for (k_2 purchase : billingList) {
                PriceRequest serverReq = new PriceRequest();
                serverReq.purchaseToken = (purchase.b());
                serverReq.goodsId = purchase.c();
                PayHelper.getInstance();
                serverReq.aaId = "";
                if(purchase.a()!=null){
                    if(!TextUtils.isEmpty(purchase.a().a)){
                        serverReq.orderId = purchase.a().a;
                    }
                }
                TextViewHelper.appendAndReportLabel(TextViewHelper.newBuilderFrom("purchaseToken:").append(serverReq.purchaseToken).append(",req.goodsId:").append(serverReq.goodsId)
                        .append(",req.aaId:").append(serverReq.aaId).append(",req.orderId:"), serverReq.orderId, "GooglePayUtils",
                        "onPurchaseSuccess", 6001);
                PayManager.this.pay(serverReq, purchase);
            }

        }

        @Override
        public void onResult(int code) {
            // Only code 1 skips the failure toast, and the code is published either way. setValue
            // must be called on the main thread, as LiveData requires.
            if (code != 1) {
                AppLogger.AppUtils.showToast(R.string.google_inapp_failed);
            }
            PayManager.this.resultLiveData.setValue(code);
        }
    }

    private void pay(PriceRequest req, final k_2 purchase) {

        // Each purchase gets its own callback, so the server's reply can finish that exact
        // purchase.
        PurchaseCallback observer = new PurchaseCallback(this, purchase);
        ApiProvider.INSTANCE.api.getPrice(req).subscribeWith(observer);

    }
}
