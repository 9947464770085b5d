/*
 * Ties one activity and its purchase callback to the shared GooglePayUtils state, loads product
 * lists and starts purchases from them. The constructor swaps the static callback and listeners
 * over to this session's handlers. refresh builds the shared client if needed, then queries
 * product details and current purchases for one type. Product details arrive later through
 * InventoryListenerImpl, which fills inAppPurchases or subsPurchases. purchaseProduct searches
 * those lists, so it can only succeed after refresh has delivered results for that type.
 */
package app.billing;

import android.app.Activity;

import app.base.log.util.AppLogger;

import com.alneto.app.android.R;

import h.a.a.a.d;
import h.a.a.a.k_2;
import h.a.a.a.m_2;

import java.util.ArrayList;
import java.util.List;

public class GooglePaySession {

    public final Activity activity;

    public GooglePayUtils.PurchaseCallback callback;

    public GooglePayUtils payUtils;

    /**
     * Set by InventoryListenerImpl when an "inapp" query answers. It stays null until then, and
     * purchaseProduct shows a failure toast while it is null.
     */
    public List<m_2> inAppPurchases;

    /**
     * Same as inAppPurchases, but filled by "subs" query results and searched when purchaseProduct
     * is given type 2.
     */
    public List<m_2> subsPurchases;

    public GooglePaySession(Activity activity, GooglePayUtils.PurchaseCallback callback) {
        this.activity = activity;
        this.callback = callback;
        // The previous session's static handlers are cleared first, including the builder's c
        // field. Results that arrive before refresh then reach no earlier activity's callback.
        GooglePayUtils.purchaseCallback = null;
        GooglePayUtils.inventoryListener = null;
        GooglePayUtils.setupListener = null;
        if (GooglePayUtils.billingClientBuilder != null) {
            GooglePayUtils.billingClientBuilder.c = null;
        }
        GooglePayUtils.purchaseCallback = this.callback;
        GooglePayUtils.inventoryListener = new InventoryListenerImpl();
        GooglePayUtils.setupListener = new SetupListenerImpl();
        payUtils = GooglePayUtils.instance;
    }

    /**
     * A type of 2 selects subscriptions; any other value is treated as in-app, following the
     * mapping in GooglePayUtils.
     */
    public void refresh(ArrayList<String> skuList, int type) {
        payUtils.skuList = skuList;
        GooglePayUtils instance = GooglePayUtils.instance;
        // create the billing client once, guarded by the shared instance
        if (GooglePayUtils.billingClient == null) {
            // The second null check inside the lock stops two threads from both building a client.
            // If Play services are unavailable, the client stays null, ensureReady returns false
            // and nothing is queried.
            synchronized (GooglePayUtils.instance) {
                if (GooglePayUtils.billingClient == null) {
                    if (GooglePayUtils.isPlayServicesAvailable(activity)) {
                        GooglePayUtils.billingClientBuilder = d.f(activity);
                        GooglePayUtils.billingClientBuilder.c = instance.new PurchasesResponseListener();
                        GooglePayUtils.billingClientBuilder.a = true;
                        GooglePayUtils.billingClient = GooglePayUtils.billingClientBuilder.a();
                    }
                } else {
                    GooglePayUtils.billingClientBuilder.c = instance.new PurchasesResponseListener();
                }
            }
        } else {
            // Even when the client already exists, a fresh PurchasesResponseListener is installed
            // on the builder.
            GooglePayUtils.billingClientBuilder.c = instance.new PurchasesResponseListener();
        }
        synchronized (GooglePayUtils.instance) {
            // When not connected, ensureReady starts a connection and returns false. The same
            // queries then run from its success callback instead of here.
            if (payUtils.ensureReady(type)) {
                payUtils.queryInventory(payUtils.skuList, type);
                List<k_2> purchases = payUtils.queryPurchases(type);
                // queryPurchases returns null when not connected or when the result code is
                // non-zero, so the callback only ever receives a real list.
                if (GooglePayUtils.purchaseCallback != null && purchases != null) {
                    GooglePayUtils.purchaseCallback.onPurchasesUpdated(purchases);
                }
            }
        }
    }

    public void purchaseProduct(String orderId, String productId, int type) {
        if (!GooglePayUtils.isPlayServicesAvailable(activity)) {
            AppLogger.AppUtils.showToast(R.string.google_inapp_unavailable);
            return;
        }
        // Type 2 searches subsPurchases and every other type searches inAppPurchases. A match
        // needs a() to equal productId exactly, and the first match wins.
        if (type == 2) {
            if (subsPurchases == null) {
                AppLogger.AppUtils.showToast(R.string.google_inapp_failed);
                return;
            }
            m_2 selected = null;
            for (int i = 0; i < subsPurchases.size(); i++) {
                m_2 details = subsPurchases.get(i);
                if (productId.equals(details.a())) {
                    selected = details;
                    break;
                }
            }
            if (selected == null) {
                AppLogger.AppUtils.showToast(R.string.google_inapp_failed);
                return;
            }
            // orderId is passed through unchanged and placed on the flow parameters by
            // launchPurchaseFlow.
            payUtils.launchPurchaseFlow(activity, selected, orderId);
        } else {
            if (inAppPurchases == null) {
                AppLogger.AppUtils.showToast(R.string.google_inapp_failed);
                return;
            }
            m_2 selected = null;
            for (int i = 0; i < inAppPurchases.size(); i++) {
                m_2 details = inAppPurchases.get(i);
                if (productId.equals(details.a())) {
                    selected = details;
                    break;
                }
            }
            if (selected == null) {
                AppLogger.AppUtils.showToast(R.string.google_inapp_failed);
                return;
            }
            payUtils.launchPurchaseFlow(activity, selected, orderId);
        }
    }

    /**
     * A later load for the same type replaces the stored list. A skuType other than "inapp" or
     * "subs" is ignored.
     */
    private class InventoryListenerImpl implements GooglePayUtils.InventoryListener {
        @Override
        public void onSkuDetailsLoaded(List<m_2> products, String skuType) {
            if ("inapp".equals(skuType)) {
                inAppPurchases = products;
            } else if ("subs".equals(skuType)) {
                subsPurchases = products;
            }
        }
    }

    private class SetupListenerImpl implements GooglePayUtils.SetupListener {
    }

}
