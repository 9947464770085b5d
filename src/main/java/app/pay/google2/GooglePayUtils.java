/*
 * Wraps a billing client kept in static fields and drives the purchase path: a readiness check,
 * product and purchase queries, and launching a purchase. The static client, builder and listener
 * fields are shared process-wide and are assigned by InPayUtils; until it builds the client, the
 * query and purchase methods do nothing or report failure. Each query and purchase first checks
 * billingClient.d(), directly or through ensureBillingReady, which registers a listener that
 * reruns the queries when its result code is 0. Results leave through casts to
 * PayViewModel.PayListenerImpl and InPayUtils.InventoryCallbackImpl, so the static listeners must
 * be those types.
 */
package app.pay.google2;

import android.app.Activity;
import android.content.Context;

import com.alneto.app.android.R;
import com.google.android.gms.common.GoogleApiAvailability;

import h.a.a.a.c;
import h.a.a.a.d;
import h.a.a.a.f_2;
import h.a.a.a.g_2;
import h.a.a.a.h_2;
import h.a.a.a.j_2;
import h.a.a.a.k_2;
import h.a.a.a.l_2;
import h.a.a.a.m_2;
import h.a.a.a.o_2;
import app.base.log.util.AppLogger;

import java.util.ArrayList;
import java.util.List;

public class GooglePayUtils {
    /**
     * Shared singleton; InPayUtils synchronizes on this object when it builds the client.
     */
    public static final GooglePayUtils instance = new GooglePayUtils();
    /**
     * Assigned by InPayUtils.queryInventory just before billingClient is built from it; its c
     * field is swapped later to reattach the SkuDetailsResponseListener.
     */
    public static d.a billingClientBuilder;
    public static d billingClient;
    /**
     * These callbacks are cleared and reassigned by each new InPayUtils, so only the most recently
     * constructed one receives results.
     */
    public static PayListener purchaseListener;
    public static ResultCallback resultCallback;
    public static QueryCallback queryCallback;
    /**
     * Replaced by reference in InPayUtils.queryInventory; the readiness listener reads it when it
     * fires, so it holds whatever list was set last.
     */
    public ArrayList<String> productIds = new ArrayList<>();

    /**
     * Returns true only when GoogleApiAvailability exists and reports 0 for this context;
     * InPayUtils checks this before building the client and before each purchase.
     */
    public static boolean isGooglePlayAvailable(final Context context) {
        final GoogleApiAvailability instance = GoogleApiAvailability.getInstance();
        return instance != null && instance.isGooglePlayServicesAvailable(context) == 0;
    }

    public void purchase(final Activity activity, final m_2 product, final String obfuscatedAccountId) {
        // With no client, 0 is reported, and onPayResult shows the failure toast for any value
        // other than 1.
        if (GooglePayUtils.billingClient == null) {
            if (GooglePayUtils.purchaseListener != null) {
                ((PayViewModel.PayListenerImpl)GooglePayUtils.purchaseListener).onPayResult(0);
            }
            return;
        }
        // Subscriptions are recognised by product.b() equal to "subs"; for them a nonzero result
        // code from c("subscriptions") reports 1 and stops.
        final boolean isSubs = "subs".equals(product.b());
        if (isSubs && GooglePayUtils.billingClient.c("subscriptions").a != 0) {
            ((PayViewModel.PayListenerImpl)GooglePayUtils.purchaseListener).onPayResult(1);
            return;
        }
        // Subs map to type 2 and everything else to 1, matching the codes the queries use. When
        // not ready, ensureBillingReady has already registered its listener and 0 is reported.
        if (this.ensureBillingReady(isSubs ? 2 : 1)) {
            final g_2.a builder = g_2.a();
            builder.b(product);
            // The caller's order id travels in the flow params as the account id and is logged
            // below.
            builder.a = obfuscatedAccountId;
            final g_2 flowParams = builder.a();
            AppLogger.AppUtils.log("GooglePayUtils", "onPurchase", 6002, "orderId:" + obfuscatedAccountId);
            GooglePayUtils.billingClient.e(activity, flowParams);
        }
        else if (GooglePayUtils.purchaseListener != null) {
            ((PayViewModel.PayListenerImpl)GooglePayUtils.purchaseListener).onPayResult(0);
        }
    }

    /**
     * Returns true only when the client exists and d() returns true. When the client exists but
     * d() is false, it passes a listener to i and returns false at once; if that listener later
     * gets result code 0, it runs queryPurchasesAsync and queryPurchases with the captured n and
     * forwards any purchases to the pay listener.
     */
    public boolean ensureBillingReady(final int n) {
        if (GooglePayUtils.billingClient == null) {
            return false;
        }
        if (!GooglePayUtils.billingClient.d()) {
            // Not connected yet: connect, then query details and owned purchases once ready
            GooglePayUtils.billingClient.i(new f_2() {
                @Override
                public void a(final h_2 result) {
                    if (result.a == 0) {
                        // productIds is read when the listener fires, not when it was registered.
                        GooglePayUtils.this.queryPurchasesAsync(GooglePayUtils.this.productIds, n);
                        final List<k_2> queryPurchases = GooglePayUtils.this.queryPurchases(n);
                        if (GooglePayUtils.purchaseListener != null && queryPurchases != null) {
                            ((PayViewModel.PayListenerImpl)GooglePayUtils.purchaseListener).onPurchasesReceived(queryPurchases);
                        }
                    }
                }
                
                @Override
                public void b() {
                }
            });
            return false;
        }
        return true;
    }

    /**
     * Maps 2 to "subs" and any other value to "inapp"; for example i = 5 gives "inapp" and
     * readiness type 1. When ready it returns result.a from g(s) only if result.b.a is 0; when not
     * ready it calls ensureBillingReady and returns null, so callers must accept null.
     */
    public List<k_2> queryPurchases(final int i) {
        List<k_2> purchases = null;
        final String s = (i == 2) ? "subs" : "inapp";
        if (GooglePayUtils.billingClient != null) {
            if (!GooglePayUtils.billingClient.d()) {
                this.ensureBillingReady(("subs".equals(s) ? 2 : 1));
            }
            else {
                final k_2.a result = GooglePayUtils.billingClient.g(s);
                if (result != null && result.b.a == 0) {
                    purchases = result.a;
                }
            }
        }
        return purchases;
    }

    /**
     * The task is run synchronously on the calling thread only when ready; otherwise it is
     * dropped, and the readiness listener calls this method again later.
     */
    public void queryPurchasesAsync(final ArrayList<String> list, final int n) {
        final String s = (n == 2) ? "subs" : "inapp";
        final QueryInventoryTask queryInventoryTask = new QueryInventoryTask(this, list, s);
        if (this.ensureBillingReady(("subs".equals(s) ? 2 : 1))) {
            queryInventoryTask.run();
        }
    }
    
    /**
     * Passed by OrderUpdateCallback for type 2 replies; the result is ignored.
     */
    public static class BillingSetupListener implements c
    {
        @Override
        public void a(final h_2 result) {
        }
    }
    
    /**
     * Passed by OrderUpdateCallback for non-type-2 replies; both arguments are ignored.
     */
    public static class ConsumeResponseListener implements j_2
    {
        @Override
        public void a(final h_2 result, final String s) {
        }
    }
    
    /**
     * Bound to the QueryCallback and type captured when QueryInventoryTask runs. On result code 0
     * with a non-null list, it stores the list in the owning InPayUtils under the matching type,
     * where launchPurchaseFlow later searches it; a failure, another type or a null callback is
     * ignored. The callback is cast, so it must be an InPayUtils.InventoryCallbackImpl.
     */
    public class InventoryQueryListener implements o_2
    {
        public final QueryCallback listener;
        public final String type;
        
        public InventoryQueryListener(final QueryCallback callback, final String type) {
            listener = callback;
            this.type = type;
        }
        
        @Override
        public void a(final h_2 result, final List<m_2> list) {
            if (listener == null) {
                return;
            }
            if (result.a == 0 && list != null) {
                final String type = this.type;
                final InPayUtils.InventoryCallbackImpl callback = (InPayUtils.InventoryCallbackImpl)listener;
                if ("inapp".equals(type)) {
                    callback.outer.inAppPurchases = list;
                }
                else if ("subs".equals(type)) {
                    callback.outer.subsPurchases = list;
                }
            }
        }
    }
    
    public interface PayListener
    {
    }
    
    public interface QueryCallback
    {
    }
    
    public interface ResultCallback
    {
    }
    
    /**
     * Attached to the builder's c field by InPayUtils; when invoked, result code 0 with a list
     * forwards it to onPurchasesReceived, and anything else shows the failure toast.
     */
    public class SkuDetailsResponseListener implements l_2
    {
        @Override
        public void a(final h_2 result, final List<k_2> list) {
            if (GooglePayUtils.purchaseListener == null) {
                return;
            }
            if (result.a == 0 && list != null) {
                ((PayViewModel.PayListenerImpl)GooglePayUtils.purchaseListener).onPurchasesReceived(list);
            }
            else {
                AppLogger.AppUtils.showToast(R.string.google_inapp_failed);
            }
        }
    }
}
