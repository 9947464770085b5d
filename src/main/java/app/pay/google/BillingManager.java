/*
 * Every field except skuList is static, so all users of BillingManager share one billing object
 * and one set of listeners, and setting a listener replaces the previous one. isReady returns true
 * only when billing.d() is true. Otherwise it hands a listener to billing.i and returns false.
 * Only when that listener's a receives result.a 0 are skuList's ids queried and the purchases from
 * getSkuDetails sent to purchaseListener.
 */
package app.pay.google;

import android.app.Activity;

import com.google.android.gms.common.GoogleApiAvailability;

import java.util.ArrayList;
import java.util.List;

import app.billing.helper.BillingHelper;
import h.a.a.a.d;
import h.a.a.a.f_2;
import h.a.a.a.g_2;
import h.a.a.a.h_2;
import h.a.a.a.k_2;
import h.a.a.a.l_2;
import h.a.a.a.m_2;

/**
 * This copy's billing client and the listeners of its newest GooglePayUtils, in static fields:
 * product details go to that helper, purchases and results to its purchase listener.
 */
public class BillingManager {

    public static final BillingManager instance = new BillingManager();
    public static PurchaseListener purchaseListener;
    public static BillingCallback billingCallback;
    public static ServiceCallback serviceCallback;
    public static d.a builder;
    public static d billing;

    /**
     * These ids are queried when isReady's listener fires, so fill the list before calling
     * isReady.
     */
    public ArrayList<String> skuList = new ArrayList<>();

    public static boolean isBillingAvailable(Activity activity) {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        // 0 is the ConnectionResult success code of Google Play services.
        return availability != null && availability.isGooglePlayServicesAvailable(activity) == 0;
    }

    /** True when connected; otherwise connects and, once connected, queries and reports purchases. */
    public boolean isReady(int type) {
        if (billing == null) {
            return false;
        }
        if (!billing.d()) {
            billing.i(new f_2() {
                @Override
                public void a(h_2 result) {
                    // Any other result.a skips both steps, so purchaseListener hears nothing from
                    // this path.
                    if (result.a == 0) {
                        querySkuDetails(skuList, type);
                        // A null from getSkuDetails (billing.d() false, or result.b.a not 0) means
                        // purchaseListener is not called.
                        List<k_2> purchases = getSkuDetails(type);
                        if (purchaseListener != null && purchases != null) {
                            purchaseListener.onSuccess(purchases);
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

    /** Type 2 queries subscriptions, any other type in-app products, for the newest helper. */
    public void querySkuDetails(ArrayList<String> ids, int type) {
        if (billingCallback instanceof GooglePayUtils.BillingListener) {
            GooglePayUtils utils = ((GooglePayUtils.BillingListener) billingCallback).utils;
            // Example: type 2 runs PurchaseTask with "subs", and type 1 with "inapp". With any
            // other billingCallback, including null, nothing runs.
            new PurchaseTask(utils, ids, type == 2 ? "subs" : "inapp").run();
        }
    }

    /** The owned purchases of the type, or null when the client can't tell. */
    public List<k_2> getSkuDetails(int type) {
        if (billing == null || !billing.d()) {
            return null;
        }
        k_2.a result = billing.g(type == 2 ? "subs" : "inapp");
        // A null result or a nonzero result.b.a gives null rather than an empty list.
        return result != null && result.b.a == 0 ? result.a : null;
    }

    /** Starts the purchase; a subscription Google Play can't make reports 1 (update needed). */
    public void launchPurchase(Activity activity, m_2 product, String accountId) {
        // Only "subs" products check billing.c("subscriptions"); when its a is nonzero, the
        // listener gets 1 and no flow starts, while "inapp" skips the check. Precondition: billing
        // is set, as it is once isReady returns true.
        if ("subs".equals(product.b()) && billing.c("subscriptions").a != 0) {
            if (purchaseListener != null) {
                purchaseListener.onResult(1);
            }
            return;
        }
        g_2.a flow = g_2.a();
        flow.b(product);
        flow.a = accountId;
        billing.e(activity, flow.a());
    }

    /**
     * onSuccess receives purchase lists from isReady and PurchaseUpdateListener. onResult receives
     * int codes: 1 from launchPurchase, or result.a of a failed update.
     */
    public interface PurchaseListener {
        void onSuccess(List<k_2> purchases);

        void onResult(int code);
    }

    /**
     * querySkuDetails checks billingCallback against GooglePayUtils.BillingListener to find its
     * helper.
     */
    public interface BillingCallback {
    }

    public interface ServiceCallback {
    }

    /** Purchases made go to the listener; a failed flow reports its code. */
    public class PurchaseUpdateListener implements l_2 {
        /**
         * With no purchaseListener set, both outcomes are dropped. A result.a of 0 with a null
         * list is treated as a failure and reports 0 through onResult.
         */
        @Override
        public void a(h_2 result, List<k_2> list) {
            if (purchaseListener == null) {
                return;
            }
            if (result.a == 0 && list != null) {
                purchaseListener.onSuccess(list);
            } else {
                purchaseListener.onResult(result.a);
            }
        }
    }

    /**
     * Empty subclasses, so the BillingHelper behaviour is used unchanged.
     */
    public static class AcknowledgeListener extends BillingHelper.AcknowledgeListener {
    }

    public static class ConsumeListener extends BillingHelper.ConsumeListener {
    }
}
