/*
 * Binds one activity to the shared GooglePayUtils and offers two operations: loading product
 * details and owned purchases, and launching a purchase for a product id. queryInventory builds
 * the static billing client once under a lock on GooglePayUtils.instance, then triggers the
 * queries; product details come back through InventoryQueryListener into inAppPurchases or
 * subsPurchases on this object. launchPurchaseFlow searches those lists, so a purchase can only
 * start after an inventory query for the same type has returned. The short public methods at the
 * end all delegate to these two.
 */
package app.pay.google2;

import android.app.Activity;

import com.alneto.app.android.R;

import h.a.a.a.d;
import h.a.a.a.k_2;
import h.a.a.a.m_2;
import app.base.log.util.AppLogger;

import java.util.ArrayList;
import java.util.List;

public class InPayUtils {

	public final Activity activity;
	public GooglePayUtils.PayListener listener;
	public GooglePayUtils payUtils;

	/**
	 * Filled asynchronously by InventoryQueryListener; null until the first successful query for
	 * that type.
	 */
	public List<m_2> inAppPurchases;
	public List<m_2> subsPurchases;

	/**
	 * Each construction clears the static callbacks in GooglePayUtils and rebinds them to this
	 * instance, so inventory results go to the last InPayUtils built. The builder's c listener is
	 * nulled here and set again by queryInventory.
	 */
	public InPayUtils(Activity activity, GooglePayUtils.PayListener listener) {
		this.activity = activity;
		this.listener = listener;
		GooglePayUtils.purchaseListener = null;
		GooglePayUtils.queryCallback = null;
		GooglePayUtils.resultCallback = null;
		if (GooglePayUtils.billingClientBuilder != null) {
			GooglePayUtils.billingClientBuilder.c = null;
		}
		GooglePayUtils.purchaseListener = this.listener;
		GooglePayUtils.queryCallback = new InventoryCallbackImpl(this);
		GooglePayUtils.resultCallback = new ResultCallbackImpl();
		payUtils = GooglePayUtils.instance;
	}

	/**
	 * productType 2 queries subscriptions and any other value in-app products. The list is stored
	 * by reference in the shared GooglePayUtils, so later changes by the caller reach later
	 * queries.
	 */
	public void queryInventory(ArrayList<String> productIds, int productType) {
		payUtils.productIds = productIds;
		GooglePayUtils utils = GooglePayUtils.instance;
		// Build the billing client once; afterwards only reattach the purchases listener
		if (GooglePayUtils.billingClient == null) {
			// The second null test inside the lock catches a client built by another thread after
			// the first test.
			synchronized (GooglePayUtils.instance) {
				if (GooglePayUtils.billingClient == null) {
					// Without Play services no client is built; ensureBillingReady below then
					// returns false and the call does nothing.
					if (GooglePayUtils.isGooglePlayAvailable(activity)) {
						d.a builder = d.f(activity);
						GooglePayUtils.billingClientBuilder = builder;
						builder.c = utils.new SkuDetailsResponseListener();
						builder.a = true;
						GooglePayUtils.billingClient = builder.a();
					}
				} else {
					GooglePayUtils.billingClientBuilder.c = utils.new SkuDetailsResponseListener();
				}
			}
		} else {
			// Relies on billingClientBuilder having been stored when the client was built.
			GooglePayUtils.billingClientBuilder.c = utils.new SkuDetailsResponseListener();
		}
		synchronized (GooglePayUtils.instance) {
			// When not ready, ensureBillingReady's listener runs the same two queries once its
			// result code is 0, so both paths end by forwarding purchases to the listener.
			if (utils.ensureBillingReady(productType)) {
				utils.queryPurchasesAsync(utils.productIds, productType);
				List<k_2> purchases = utils.queryPurchases(productType);
				if (GooglePayUtils.purchaseListener != null && purchases != null) {
					((PayViewModel.PayListenerImpl) GooglePayUtils.purchaseListener).onPurchasesReceived(purchases);
				}
			}
		}
	}

	/**
	 * productType 2 searches subsPurchases, any other value inAppPurchases. A null list, or no
	 * product whose a() equals productId, shows the failure toast and stops; otherwise the first
	 * match goes to GooglePayUtils.purchase with orderId as the account id.
	 */
	public void launchPurchaseFlow(String orderId, String productId, int productType) {
		if (!GooglePayUtils.isGooglePlayAvailable(activity)) {
			AppLogger.AppUtils.showToast(R.string.google_inapp_unavailable);
			return;
		}
		if (productType == 2) {
			if (subsPurchases == null) {
				AppLogger.AppUtils.showToast(R.string.google_inapp_failed);
				return;
			}
			m_2 product = null;
			for (int i = 0; i < subsPurchases.size(); i++) {
				m_2 p = subsPurchases.get(i);
				if (productId.equals(p.a()) || productId.equals(p.a())) {
					product = p;
					break;
				}
			}
			if (product == null) {
				AppLogger.AppUtils.showToast(R.string.google_inapp_failed);
				return;
			}
			payUtils.purchase(activity, product, orderId);
		} else {
			if (inAppPurchases == null) {
				AppLogger.AppUtils.showToast(R.string.google_inapp_failed);
				return;
			}
			m_2 product = null;
			for (int i = 0; i < inAppPurchases.size(); i++) {
				m_2 p = inAppPurchases.get(i);
				if(productId.equals(p.a()) || productId.equals(p.a())) {
					product = p;
					break;
				}
			}
			if (product == null) {
				AppLogger.AppUtils.showToast(R.string.google_inapp_failed);
				return;
			}
			payUtils.purchase(activity, product, orderId);
		}
	}

	/**
	 * Holds the InPayUtils that receives inventory lists; InventoryQueryListener casts the static
	 * queryCallback to this type.
	 */
	public static class InventoryCallbackImpl implements GooglePayUtils.QueryCallback {
		public final InPayUtils outer;

		public InventoryCallbackImpl(InPayUtils outer) {
			this.outer = outer;
		}
	}

	public class ResultCallbackImpl implements GooglePayUtils.ResultCallback {
	}

	public void queryProducts(List<String> productIds, int productType) {
		// Copies the list, unlike the other entry points, so later changes by the caller don't
		// reach the stored productIds.
		queryInventory(new ArrayList<>(productIds), productType);
	}

	public void requestPayTypes(ArrayList<String> productIds, int productType) {
		queryInventory(productIds, productType);
	}

	public void querySkuDetails(ArrayList<String> productIds, int productType) {
		queryInventory(productIds, productType);
	}

	public void bindProducts(ArrayList<String> productIds, int productType) {
		queryInventory(productIds, productType);
	}

	public void launchPay(String orderId, String productId, int productType) {
		launchPurchaseFlow(orderId, productId, productType);
	}

	public void launchPurchase(String orderId, String productId, int productType) {
		launchPurchaseFlow(orderId, productId, productType);
	}

	public void startPay(String orderId, String productId, int productType) {
		launchPurchaseFlow(orderId, productId, productType);
	}

	public void purchase(String orderId, String productId, int productType) {
		launchPurchaseFlow(orderId, productId, productType);
	}

	public void handlePayment(String orderId, String productId, int productType) {
		launchPurchaseFlow(orderId, productId, productType);
	}
}
