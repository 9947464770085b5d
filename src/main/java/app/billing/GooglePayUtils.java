/*
 * Keeps one shared billing client, its builder and the current listeners as static state, next to
 * a singleton that holds the skuList. ensureReady is the gate: it returns true only when
 * billingClient.d() is true. Otherwise it starts a connection whose success callback reruns the
 * inventory and purchase queries. queryInventory and queryPurchases both pass through that gate,
 * so before a connection they do nothing or return null. The response listeners pass results on
 * only when the result code is 0, and only to whichever static listener or callback is set at that
 * moment.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;

import app.base.log.util.AppLogger;

import com.alneto.app.android.R;
import com.google.android.gms.common.ConnectionResult;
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

import java.util.ArrayList;
import java.util.List;

public class GooglePayUtils {

    public static final GooglePayUtils instance = new GooglePayUtils();

    public static d.a billingClientBuilder;

    public static d billingClient;

    public static InventoryListener inventoryListener;

    public static SetupListener setupListener;

    public static PurchaseCallback purchaseCallback;

    public ArrayList<String> skuList = new ArrayList<String>();

    /**
     * Returns false both when no GoogleApiAvailability instance is available and for any status
     * other than SUCCESS.
     */
    public static boolean isPlayServicesAvailable(Context context) {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        return availability != null && availability.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    public static class ConsumeResponseListener implements j_2 {
        @Override
        public void a(h_2 billingResult, String purchaseToken) {
        }
    }

    public class PurchasesResponseListener implements l_2 {
        @Override
        public void a(h_2 billingResult, List<k_2> purchases) {
            // With no callback set, even failures are silent. The failure toast shows only when a
            // callback exists and the code is non-zero or the list is null.
            if (purchaseCallback == null) {
                return;
            }
            if (billingResult.a == 0 && purchases != null) {
                purchaseCallback.onPurchasesUpdated(purchases);
            } else {
                AppLogger.AppUtils.showToast(R.string.google_inapp_failed);
            }
        }
    }

    public class QueryResponseListener implements o_2 {

        public final InventoryListener listener;

        public final String skuType;

        public QueryResponseListener(InventoryListener listener, String skuType) {
            this.listener = listener;
            this.skuType = skuType;
        }

        @Override
        public void a(h_2 billingResult, List<m_2> products) {
            if (listener == null) {
                return;
            }
            // skuType is carried through so the receiver knows which list to fill. A non-zero code
            // or a null list is dropped without notice.
            if (billingResult.a == 0 && products != null) {
                listener.onSkuDetailsLoaded(products, skuType);
            }
        }
    }

    public static class BillingSetupListener implements c {

        @Override
        public void a(h_2 billingResult) {
        }

    }

    /**
     * Failure state 0 means there is no client or the client is not ready. State 1 means a "subs"
     * product while billingClient.c("subscriptions") returns a non-zero code.
     */
    public void launchPurchaseFlow(Activity activity, m_2 product, String orderId) {
        if (billingClient == null) {
            if (purchaseCallback != null) {
                purchaseCallback.onPurchaseFailed(0);
            }
            return;
        }
        if ("subs".equals(product.b()) && billingClient.c("subscriptions").a != 0) {
            purchaseCallback.onPurchaseFailed(1);
            return;
        }
        // The type is rebuilt from product.b(): "subs" gives 2, and anything else gives 1, for the
        // readiness check.
        int type = "subs".equals(product.b()) ? 2 : 1;
        // If not ready, the connection ensureReady starts only reruns the queries, never this
        // purchase, so failure 0 is reported at once.
        if (ensureReady(type)) {
            g_2.a builder = g_2.a();
            builder.b(product);
            builder.a = orderId;
            g_2 billingFlowParams = builder.a();
            AppLogger.AppUtils.log("GooglePayUtils", "onPurchase", 6002, "orderId:" + orderId);
            billingClient.e(activity, billingFlowParams);
        } else if (purchaseCallback != null) {
            purchaseCallback.onPurchaseFailed(0);
        }
    }

    public boolean ensureReady(final int type) {
        if (billingClient == null) {
            return false;
        }
        if (billingClient.d()) {
            return true;
        }
        // The callback captures type and reads skuList when it fires. A successful connection
        // therefore refreshes products and purchases for the type that triggered it.
        billingClient.i(new f_2() {

            @Override
            public void a(h_2 result) {
                if (result.a == 0) {
                    // query product details
                    queryInventory(skuList, type);
                    // query purchases details
                    List<k_2> purchases = queryPurchases(type);
                    if (purchaseCallback != null && purchases != null) {
                        purchaseCallback.onPurchasesUpdated(purchases);
                    }
                }
            }

            @Override
            public void b() {
            }

        });
        // Returns false even though the connection may still succeed. Callers treat this as "skip
        // now" and rely on the callback.
        return false;
    }

    public List<k_2> queryPurchases(int type) {
        List<k_2> purchases = null;
        String skuType = type == 2 ? "subs" : "inapp";
        if (billingClient != null) {
            if (!billingClient.d()) {
                // A non-ready client only triggers a connection here, and the method returns null.
                // Purchases then reach the callback later from the connection handler.
                ensureReady("subs".equals(skuType) ? 2 : 1);
            } else {
                k_2.a result = billingClient.g(skuType);
                if (result != null) {
                    h_2 billingResult = result.b;
                    if (billingResult.a == 0) {
                        purchases = result.a;
                    }
                }
            }
        }
        return purchases;
    }

    /**
     * The task runs on the calling thread and only when ready; otherwise it is dropped and
     * reissued by the connection callback. For example, type 2 maps to "subs", which maps back to
     * queryType 2.
     */
    public void queryInventory(ArrayList<String> skuList, int type) {
        String skuType = type == 2 ? "subs" : "inapp";
        Runnable runnable = new PurchaseQueryTask(this, skuList, skuType);
        int queryType = "subs".equals(skuType) ? 2 : 1;
        if (ensureReady(queryType)) {
            runnable.run();
        }
    }

    public interface InventoryListener {

        void onSkuDetailsLoaded(List<m_2> products, String skuType);

    }

    /**
     * onPurchaseFailed receives 0 or 1 from launchPurchaseFlow, as described there.
     */
    public interface PurchaseCallback {

        void onPurchasesUpdated(List<k_2> details);

        void onPurchaseFailed(int state);

    }

    public interface SetupListener {

    }

}
