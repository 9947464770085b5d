/*
 * The shared billing state lives in static fields, while productIds sits on INSTANCE. isReady,
 * querySkuDetails, getPurchases and launchPurchase all go through client. Results come back
 * through purchaseCallback, which every path casts to PaymentHelper.PurchaseHandler, and through a
 * BillingCallback that SkuDetailsHandler casts to InAppPurchaseHelper.BillingListener. A type of 2
 * maps to "subs" and any other value to "inapp".
 */
package app.billing.helper;

import android.app.Activity;

import com.google.android.gms.common.GoogleApiAvailability;

import java.util.ArrayList;
import java.util.List;

import h.a.a.a.d;
import h.a.a.a.f_2;
import h.a.a.a.g_2;
import h.a.a.a.h_2;
import h.a.a.a.k_2;
import h.a.a.a.l_2;
import h.a.a.a.m_2;
import h.a.a.a.o_2;

/**
 * The billing client and the listeners of the newest InAppPurchaseHelper, in static fields: the
 * results of billing calls go to whichever screen built its helper last.
 */
public class BillingManager {

    public static final BillingManager INSTANCE = new BillingManager();
    /**
     * This must be a PaymentHelper.PurchaseHandler, or the casts below throw ClassCastException; a
     * null value is skipped by isReady's callback and by PurchasesUpdatedHandler.
     */
    public static PurchaseCallback purchaseCallback;
    public static BillingCallback billingCallback;
    public static ConsumeCallback consumeCallback;
    public static d.a clientBuilder;
    public static d client;

    /**
     * The ids isReady queries once client.i reports code 0; this list starts empty.
     */
    public ArrayList<String> productIds = new ArrayList<>();

    /** 0 is the Play services success code; anything else (missing, out of date) is unavailable. */
    public static boolean isPlayServicesAvailable(Activity activity) {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        return availability != null && availability.isGooglePlayServicesAvailable(activity) == 0;
    }

    /**
     * True when the client is connected. Otherwise this starts the connection and returns false;
     * once connected, the product query and the owned purchases of this type follow.
     */
    public boolean isReady(int type) {
        // With no client, this returns false and starts nothing.
        if (client == null) {
            return false;
        }
        if (!client.d()) {
            // client.i receives an f_2 whose a(h_2) runs with the result; only result code 0
            // continues.
            client.i(new f_2() {
                @Override
                public void a(h_2 result) {
                    if (result.a == 0) {
                        // productIds is read when the callback runs, so ids added after isReady
                        // was called are still queried.
                        querySkuDetails(productIds, type);
                        List<k_2> purchases = getPurchases(type);
                        // A null purchase list, which getPurchases returns on any failure, skips
                        // the handler.
                        if (purchaseCallback != null && purchases != null) {
                            ((PaymentHelper.PurchaseHandler) purchaseCallback).onPurchasesLoaded(purchases);
                        }
                    }
                }

                @Override
                public void b() {
                }
            });
            // Returns false even when the start succeeds; callers hear of the follow-up only
            // through the callback above.
            return false;
        }
        return true;
    }

    /** Type 2 queries subscriptions, any other type in-app products. */
    public void querySkuDetails(ArrayList<String> ids, int type) {
        // For example, type 2 queries "subs" and type 1 queries "inapp"; run() is called directly,
        // on the current thread.
        new ProductQueryTask(this, ids, type == 2 ? "subs" : "inapp").run();
    }

    /** The owned purchases of the type, or null when the client can't tell. */
    public List<k_2> getPurchases(int type) {
        if (client == null || !client.d()) {
            return null;
        }
        k_2.a result = client.g(type == 2 ? "subs" : "inapp");
        // A null reply and a non-zero code both give null, the same as a missing client.
        return result != null && result.b.a == 0 ? result.a : null;
    }

    /**
     * Starts the purchase flow, with the server's order id as account id. A subscription on a
     * client that can't subscribe asks for a Google Play update instead.
     */
    public void launchPurchase(Activity activity, m_2 product, String accountId) {
        // When c("subscriptions") returns a non-zero code for a subs product, the handler's
        // onUpdateNeeded runs and no purchase flow starts.
        if ("subs".equals(product.b()) && client.c("subscriptions").a != 0) {
            ((PaymentHelper.PurchaseHandler) purchaseCallback).onUpdateNeeded();
            return;
        }
        g_2.a builder = g_2.a();
        builder.b(product);
        builder.a = accountId;
        client.e(activity, builder.a());
    }

    /**
     * Empty marker interfaces: the code casts them to PaymentHelper.PurchaseHandler or
     * InAppPurchaseHelper.BillingListener before calling anything.
     */
    public interface PurchaseCallback {
    }

    public interface BillingCallback {
    }

    public interface ConsumeCallback {
    }

    /** Purchases made: paid ones go to the server for confirmation, others are reported failed. */
    public class PurchasesUpdatedHandler implements l_2 {
        @Override
        public void a(h_2 result, List<k_2> list) {
            // With no listener registered, the result is dropped.
            if (purchaseCallback == null) {
                return;
            }
            // A null list goes to onPurchaseFailed even with code 0, so the handler can receive 0
            // as a failure code.
            if (result.a == 0 && list != null) {
                ((PaymentHelper.PurchaseHandler) purchaseCallback).onPurchasesLoaded(list);
            } else {
                ((PaymentHelper.PurchaseHandler) purchaseCallback).onPurchaseFailed(result.a);
            }
        }
    }

    /** Hands the product details found to the helper whose billing listener asked for them. */
    public class SkuDetailsHandler implements o_2 {
        public final BillingCallback callback;
        public final String skuType;

        public SkuDetailsHandler(BillingCallback callback, String skuType) {
            this.callback = callback;
            this.skuType = skuType;
        }

        @Override
        public void a(h_2 result, List<m_2> list) {
            // A null callback, a non-zero code or a null list returns early, and the helper keeps
            // its previous lists.
            if (callback == null || result.a != 0 || list == null) {
                return;
            }
            // The callback must be an InAppPurchaseHelper.BillingListener, or this cast throws.
            InAppPurchaseHelper helper = ((InAppPurchaseHelper.BillingListener) callback).helper;
            // skuType chooses which list is replaced; the new list replaces the old one rather
            // than being merged into it.
            if ("subs".equals(skuType)) {
                helper.subsProducts = list;
            } else {
                helper.inAppProducts = list;
            }
        }
    }
}
