package app.billing.helper;

import h.a.a.a.n_2;

import java.util.ArrayList;

/**
 * Queries product details for the given ids and passes the result to a SkuDetailsHandler.
 */
public class ProductQueryTask implements Runnable {

    public final BillingManager owner;
    public final ArrayList products;
    public final String productId;

    public ProductQueryTask(BillingManager owner, ArrayList products, String productId) {
        this.owner = owner;
        this.products = products;
        this.productId = productId;
    }

    @Override
    public void run() {

        // no billing client yet
        if (BillingManager.client == null) {
            if (BillingManager.billingCallback != null) {
                InAppPurchaseHelper.BillingListener billingListener = (InAppPurchaseHelper.BillingListener) BillingManager.billingCallback;
            }
            // Without a client the query is dropped, not retried.
            return;
        }

        n_2.a builder = n_2.a();
        builder.b(products);
        builder.a = productId;
        // The handler gets whichever billing callback is registered when run executes, not the one
        // present at construction.
        BillingManager.client.h(builder.a(), owner.new SkuDetailsHandler(BillingManager.billingCallback, productId));
    }
}
