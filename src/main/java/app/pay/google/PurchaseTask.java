/*
 * Runnable that asks the shared billing client for details on skuList through an n_2 request and
 * hands the reply to a BillingResponseCallback on the given helper.
 */
package app.pay.google;

import h.a.a.a.n_2;

import java.util.ArrayList;

public class PurchaseTask implements Runnable {

    public final GooglePayUtils payUtils;
    public final ArrayList skuList;
    public final String goodsId;

    public PurchaseTask(GooglePayUtils utils, ArrayList skuList, String goodsId) {
        this.payUtils = utils;
        this.skuList = skuList;
        this.goodsId = goodsId;
    }

    @Override
    public void run() {
        // Without a built client the task returns and sends no request.
        if (BillingManager.billing == null) {
            BillingManager.BillingCallback callback = BillingManager.billingCallback;
            if (callback != null) {
                GooglePayUtils.BillingListener listener = (GooglePayUtils.BillingListener) callback;
            }
            return;
        }
        n_2.a requestBuilder = n_2.a();
        requestBuilder.b(skuList);
        requestBuilder.a = goodsId;
        // goodsId serves both as the request's a field and as the callback's skuType, so only
        // "subs" fills the subscription list.
        BillingManager.billing.h(requestBuilder.a(), payUtils.new BillingResponseCallback(BillingManager.billingCallback, goodsId));
    }
}
