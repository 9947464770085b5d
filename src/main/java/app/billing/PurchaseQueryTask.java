/*
 * Sends one product details request for a fixed skus list and type to the shared client. The reply
 * goes to a QueryResponseListener bound to the inventory listener current when run executes, not
 * when the task was built.
 */
package app.billing;

import h.a.a.a.n_2;

import java.util.ArrayList;

public class PurchaseQueryTask implements Runnable {

    public final GooglePayUtils payUtils;

    public final ArrayList skus;

    public final String skuType;

    public PurchaseQueryTask(GooglePayUtils payUtils, ArrayList<String> skus, String skuType) {
        this.payUtils = payUtils;
        this.skus = skus;
        this.skuType = skuType;
    }

    @Override
    public void run() {
        if (GooglePayUtils.billingClient == null) {
            return;
        }
        n_2.a queryRequest = n_2.a();
        queryRequest.b(skus);
        queryRequest.a = skuType;
        GooglePayUtils.billingClient.h(queryRequest.a(), payUtils.new QueryResponseListener(GooglePayUtils.inventoryListener, skuType));
    }

}
