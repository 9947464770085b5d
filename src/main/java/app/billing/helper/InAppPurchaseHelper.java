package app.billing.helper;

import android.app.Activity;

import com.alneto.app.android.R;
import com.google.android.gms.common.GoogleApiAvailability;

import common.util.AppUtils;
import h.a.a.a.k_2;
import h.a.a.a.m_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds an Activity to the shared BillingManager singleton. Constructing a helper replaces every
 * callback an earlier helper registered.
 */
public class InAppPurchaseHelper {

    public final Activity activity;

    public List<m_2> inAppProducts;

    public List<m_2> subsProducts;

    // concrete Manager implementation
    public BillingManager manager;

    // purchase listener
    public BillingManager.PurchaseCallback listener;

    public InAppPurchaseHelper(Activity activity, BillingManager.PurchaseCallback listener) {
        this.activity = activity;
        this.listener = listener;

        // Wipe the overwritten listeners with null values
        BillingManager.purchaseCallback = null;
        BillingManager.billingCallback = null;
        BillingManager.consumeCallback = null;

        // Detaches the earlier helper's purchases listener from the builder. queryPurchases
        // attaches a new one.
        if (BillingManager.clientBuilder != null) {
            BillingManager.clientBuilder.c = null;
        }

        // Register callbacks
        BillingManager.purchaseCallback = this.listener;
        BillingManager.billingCallback = new BillingListener();
        BillingManager.consumeCallback = new ConsumeListener();

        manager = BillingManager.INSTANCE;
    }

    /**
     * Creates the client on first use. The check is repeated under the lock on
     * BillingManager.INSTANCE so concurrent callers build only one client.
     */
    public void queryPurchases(ArrayList<String> productIdList, int type) {
        manager.productIds = productIdList;

        BillingManager billingManager = BillingManager.INSTANCE;
        Activity context = this.activity;
        // build the billing client once, otherwise re-attach the purchases listener
        if (BillingManager.client == null) {
            synchronized (BillingManager.INSTANCE) {
                if (BillingManager.client == null) {
                    GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
                    // The client is only built when the availability check returns 0
                    // (ConnectionResult.SUCCESS). Otherwise client stays null and product queries
                    // are dropped.
                    if (availability != null && availability.isGooglePlayServicesAvailable(context) == 0) {
                        h.a.a.a.d.a builder = h.a.a.a.d.f(context);
                        BillingManager.clientBuilder = builder;
                        builder.c = billingManager.new PurchasesUpdatedHandler();
                        builder.a = true;
                        BillingManager.client = builder.a();
                    } else if (BillingManager.consumeCallback != null) {
                        ConsumeListener consumeListener = (ConsumeListener) BillingManager.consumeCallback;
                    }
                } else {
                    // The client already exists, so only the builder's purchases listener is
                    // replaced with a handler from this manager.
                    BillingManager.clientBuilder.c = billingManager.new PurchasesUpdatedHandler();
                }
            }
        } else {
            BillingManager.clientBuilder.c = billingManager.new PurchasesUpdatedHandler();
        }

        synchronized (BillingManager.INSTANCE) {
            // Nothing is queried or reported unless the manager is ready for this type.
            if (billingManager.isReady(type)) {
                billingManager.querySkuDetails(billingManager.productIds, type);
                List<k_2> purchases = billingManager.getPurchases(type);
                // The cast requires the purchase callback to be a PaymentHelper.PurchaseHandler.
                // Any other PurchaseCallback throws ClassCastException.
                if (BillingManager.purchaseCallback != null && purchases != null) {
                    ((PaymentHelper.PurchaseHandler) BillingManager.purchaseCallback).onPurchasesLoaded(purchases);
                }
            }
        }
    }

    /**
     * Type 2 looks in subsProducts and any other type in inAppProducts. A null list or an unknown
     * id only shows a toast.
     */
    public void purchase(String openId, String productId, int productType) {
        // Check whether the Google Play service is available on current phone.
        if (!BillingManager.isPlayServicesAvailable(activity)) {
            AppUtils.showToast(R.string.google_inapp_unavailable);
            return;
        }

        List<m_2> products;
        if (productType == 2) {

            if (subsProducts == null) {
                AppUtils.showToast(R.string.google_inapp_failed);
                return;
            }

            products = subsProducts;
        } else {

            if (inAppProducts == null) {
                AppUtils.showToast(R.string.google_inapp_failed);
                return;
            }

            products = inAppProducts;
        }

        m_2 checkProduct = null;
        for (int i = 0; i < products.size(); i++) {
            m_2 object = products.get(i);
            // productId must be non-null. The first product with an equal id is used.
            if (productId.equals(object.a())) {
                checkProduct = object;
                break;
            }
        }

        if (checkProduct == null) {
            // product id not found
            AppUtils.showToast(R.string.google_inapp_failed);
            return;
        }

        // openId is passed through unchanged with the chosen product.
        manager.launchPurchase(activity, checkProduct, openId);
    }

    // Billing callback implementation: the product details found are stored on its helper
    public class BillingListener implements BillingManager.BillingCallback {
        public final InAppPurchaseHelper helper = InAppPurchaseHelper.this;
    }

    // Implementation of consumption Listener
    public class ConsumeListener implements BillingManager.ConsumeCallback {
    }

}
