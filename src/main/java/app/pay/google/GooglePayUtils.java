/*
 * Hooks an Activity and a purchase listener into BillingManager's static callback slots, builds
 * the shared billing client on demand, and launches purchases from cached product lists. The
 * constructor must run first, because queryPurchases reads the static listener it installs and
 * uses the billing field it sets. queryPurchases stores the sku list on the BillingManager
 * instance, then builds the client or re-attaches its update listener under a lock. If the manager
 * reports ready, it fetches details and passes them to that listener. BillingResponseCallback
 * fills inAppProducts and subscriptionProducts, and startPurchase reads them; both stay null until
 * a reply with code 0 and a non-null list arrives.
 */
package app.pay.google;

import android.app.Activity;

import com.alneto.app.android.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import h.a.a.a.d;
import h.a.a.a.k_2;
import h.a.a.a.h_2;
import h.a.a.a.m_2;
import h.a.a.a.o_2;
import app.base.log.util.AppLogger;

import java.util.ArrayList;
import java.util.List;

public class GooglePayUtils {

    public final Activity activity;
    public BillingManager.PurchaseListener purchaseListener;
    public BillingManager billing;
    public List<m_2> inAppProducts;
    public List<m_2> subscriptionProducts;

    /**
     * Every listener slot is static, so the most recently constructed helper replaces any earlier
     * one. Clearing builder.c first detaches the previous update listener from an existing builder
     * before the new callbacks are set.
     */
    public GooglePayUtils(Activity activity, BillingManager.PurchaseListener listener) {

        this.activity = activity;
        this.purchaseListener = listener;
        BillingManager.purchaseListener = null;
        BillingManager.billingCallback = null;
        BillingManager.serviceCallback = null;
        if(BillingManager.builder!=null){
            BillingManager.builder.c=null;
        }

        BillingManager.purchaseListener = this.purchaseListener;
        BillingManager.billingCallback = new BillingListener();
        BillingManager.serviceCallback = new ServiceListener();

        this.billing = BillingManager.instance;
    }

    /**
     * Copying into an ArrayList gives the argument the static type ArrayList, so the overload
     * below is chosen rather than this method calling itself.
     */
    public void queryPurchases(List<String> skuList, int skuType) {
        queryPurchases(new ArrayList<>(skuList), skuType);
    }

    public void queryPurchases(ArrayList<String> skuList, int skuType) {
        billing.skuList = skuList;

        final Activity activity = this.activity;

        final BillingManager instance = BillingManager.instance;
        // Double-checked locking on the shared instance. The inner check stops two threads that
        // both saw null from each building a client.
        if (BillingManager.billing == null) {
            synchronized (instance) {
                if (BillingManager.billing == null) {

                    boolean available = false;
                    GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
                    // Only ConnectionResult.SUCCESS counts as available; any other result leaves
                    // BillingManager.billing null.
                    if (apiAvailability != null && apiAvailability.isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS) {
                        available = true;
                    }
                    if (available) {
                        d.a clientBuilder = d.f(activity);
                        // The builder is kept in a static field so later calls can attach a fresh
                        // PurchaseUpdateListener to it without rebuilding the client.
                        BillingManager.builder = clientBuilder;
                        clientBuilder.c = instance.new PurchaseUpdateListener();
                        clientBuilder.a = true;
                        BillingManager.billing = clientBuilder.a();
                    }
                    else{
                        BillingManager.ServiceCallback requestCallback = BillingManager.serviceCallback;
                        if(requestCallback != null){
                            ServiceListener serviceListener = (ServiceListener) requestCallback;
                        }
                    }
                } else {
                    // Reached when another thread built the client between the two checks, so only
                    // the update listener is replaced.
                    BillingManager.builder.c = instance.new PurchaseUpdateListener();
                }
            }
        }
        else{
            BillingManager.builder.c = instance.new PurchaseUpdateListener();
        }

            final BillingManager billingManager = BillingManager.instance;
            synchronized (billingManager) {
                // Details are fetched and delivered only when isReady reports true for this
                // skuType; otherwise the call ends without notifying anyone.
                boolean ready = billingManager.isReady(skuType);
                if (ready) {
                    billingManager.querySkuDetails(billingManager.skuList, skuType);
                    List<k_2> skuDetails = billingManager.getSkuDetails(skuType);
                    if (BillingManager.purchaseListener != null && skuDetails != null) {
                        BillingManager.PurchaseListener listener = BillingManager.purchaseListener;
                        // The static listener must be a PayManager.PurchaseListenerImpl, because
                        // any other PurchaseListener makes this cast throw ClassCastException.
                        final PayManager.PurchaseListenerImpl purchaseListenerImpl = (PayManager.PurchaseListenerImpl) listener;
                        purchaseListenerImpl.onSuccess(skuDetails);
                    }
                }
            }
    }

    /**
     * An inapp value of 2 searches subscriptionProducts and any other value searches
     * inAppProducts. The first entry whose a() equals productType is launched. For example, with
     * inapp 2 and a productType missing from the list, the failure toast shows and nothing
     * launches.
     */
    public void startPurchase(String goodsId, String productType, int inapp) {

        // Availability is checked before either list, so a device without billing gets the
        // unavailable message rather than the generic failure.
        if (!BillingManager.isBillingAvailable(activity)) {
            AppLogger.AppUtils.showToast(R.string.google_inapp_unavailable);
            return;
        }
        if (inapp == 2) {
            if (subscriptionProducts == null) {
                AppLogger.AppUtils.showToast(R.string.google_inapp_failed);
                return;
            }
            m_2 product = null;
            for (int i = 0; i < subscriptionProducts.size(); i++) {
                if (productType.equals(subscriptionProducts.get(i).a())) {
                    product = subscriptionProducts.get(i);
                    break;
                }
            }
            if (product == null) {
                AppLogger.AppUtils.showToast(R.string.google_inapp_failed);
                return;
            }
            billing.launchPurchase(activity, product, goodsId);

        } else {
            if (inAppProducts == null) {
                AppLogger.AppUtils.showToast(R.string.google_inapp_failed);
                return;
            }
            m_2 product = null;
            for (int i = 0; i < inAppProducts.size(); i++) {
                if (productType.equals(inAppProducts.get(i).a())) {
                    product = inAppProducts.get(i);
                    break;
                }
            }
            if (product == null) {
                AppLogger.AppUtils.showToast(R.string.google_inapp_failed);
                return;
            }
            billing.launchPurchase(activity, product, goodsId);
        }
    }


    /**
     * Has no methods of its own. Instances only fill BillingManager.billingCallback and are handed
     * to BillingResponseCallback, which checks only that the callback is non-null.
     */
    public class BillingListener implements BillingManager.BillingCallback {

        public final GooglePayUtils utils = GooglePayUtils.this;

        public BillingListener() {
        }

    }

    /**
     * Empty marker stored in BillingManager.serviceCallback by the constructor.
     */
    public class ServiceListener implements BillingManager.ServiceCallback {

        public ServiceListener() {
        }

    }

    /** Keeps the product details found for the helper that asked for them. */
    public class BillingResponseCallback implements o_2 {
        public final BillingManager.BillingCallback callback;
        public final String skuType;

        public BillingResponseCallback(BillingManager.BillingCallback callback, String skuType) {
            this.callback = callback;
            this.skuType = skuType;
        }

        @Override
        public void a(h_2 result, List<m_2> list) {
            // A null callback, a result code other than 0, or a null list leaves both cached lists
            // unchanged.
            if (callback == null || result.a != 0 || list == null) {
                return;
            }
            // Only the exact string "subs" routes to subscriptionProducts. Since PurchaseTask
            // passes its goodsId here, any other goodsId fills inAppProducts.
            if ("subs".equals(skuType)) {
                subscriptionProducts = list;
            } else {
                inAppProducts = list;
            }
        }
    }
}
