/*
 * Holds the process-wide purchase state shared by the pay screens: one PayListenerImpl that
 * GooglePayUtils calls back into, one current InPayUtils, and a LiveData with the last purchase
 * result. Purchases reported by the billing code become getPrice server requests, each answered by
 * an OrderUpdateCallback. The single instance comes from InstanceHolder, and every listener-typed
 * field refers to the same listener.
 */
package app.pay.google2;

import android.app.Activity;
import android.text.TextUtils;

import com.alneto.app.android.R;

import androidx.lifecycle.MutableLiveData;

import h.a.a.a.k_2;
import app.base.log.util.AppLogger;
import app.util.text.TextViewHelper;
import app.pay.util.PayHelper;
import app.network.api2.ApiProvider;
import h.e.a.a.r.a.a.PriceRequest;

import java.util.List;

public class PayViewModel {

	/**
	 * The only PayListenerImpl; the seven fields below are aliases of it.
	 */
	public final PayListenerImpl listener = new PayListenerImpl();
	public final PayListenerImpl callback = listener;
	public final PayListenerImpl billingCallback = listener;
	public final PayListenerImpl payListener = listener;
	public final PayListenerImpl client = listener;
	public final PayListenerImpl payView = listener;
	public final PayListenerImpl purchaseCallback = listener;
	public final PayListenerImpl payClient = listener;
	/** The helper under the names the copied screens set before they ask for it. */
	public InPayUtils presenter;
	public InPayUtils payTypePresenter;
	public InPayUtils payTypeManager;
	public InPayUtils manager;
	public InPayUtils processor;
	/**
	 * Replaced by each getInPayUtils call, so observers must attach to the current instance after
	 * that call.
	 */
	public MutableLiveData<Integer> purchaseResult = new MutableLiveData();
	public InPayUtils inPayUtils;

	/**
	 * Creates an InPayUtils only when inPayUtils is null, and creating one rebinds GooglePayUtils'
	 * static callbacks to this view model's listener.
	 */
	public InPayUtils getInPayUtils(Activity activity) {
		purchaseResult = new MutableLiveData();
		if (inPayUtils == null) {
			AppLogger.AppUtils.log("PayActivity", "getInPayUtils", 4018, "getInPayUtils is null");
			inPayUtils = new InPayUtils(activity, listener);
		}
		return inPayUtils;
	}

	/**
	 * Each of these methods copies one alias field into inPayUtils before delegating; if that
	 * alias is null, a new InPayUtils is built and stored only in inPayUtils, not in the alias.
	 */
	public InPayUtils attach(Activity activity) {
		inPayUtils = presenter;
		return getInPayUtils(activity);
	}

	public InPayUtils getPayTypePresenter(Activity activity) {
		inPayUtils = payTypePresenter;
		return getInPayUtils(activity);
	}

	public InPayUtils obtain(Activity activity) {
		inPayUtils = payTypeManager;
		return getInPayUtils(activity);
	}

	public InPayUtils getManager(Activity activity) {
		inPayUtils = manager;
		return getInPayUtils(activity);
	}

	public InPayUtils getProcessor(Activity activity) {
		inPayUtils = processor;
		return getInPayUtils(activity);
	}

	public InPayUtils createProcessor(Activity activity) {
		inPayUtils = processor;
		return getInPayUtils(activity);
	}

	public class PayListenerImpl implements GooglePayUtils.PayListener {
		/**
		 * Any value other than 1 shows the failure toast, and the value is always posted.
		 * LiveData.setValue must run on the main thread, so results must be delivered there.
		 */
		public void onPayResult(final int purchaseResult) {
			if (purchaseResult != 1) {
				AppLogger.AppUtils.showToast(R.string.google_inapp_failed);
			}
			PayViewModel.this.purchaseResult.setValue(purchaseResult);
		}

		public void onPurchasesReceived(List<k_2> purchases) {
			// Sends one getPrice request per purchase. Each response gets its own
			// OrderUpdateCallback holding that purchase.
			for (k_2 skuDetails : purchases) {
				PriceRequest request = new PriceRequest();
				request.purchaseToken = skuDetails.b();
				request.goodsId = skuDetails.c();
				PayHelper.getInstance();
				request.aaId = "";
				// orderId is set only when a() is non-null with a non-empty a; otherwise
				// PriceRequest keeps its default.
				if (skuDetails.a() != null && !TextUtils.isEmpty(skuDetails.a().a)) {
					request.orderId = skuDetails.a().a;
				}
				StringBuilder builder = TextViewHelper.newBuilderFrom("purchaseToken:");
				builder.append(request.purchaseToken);
				builder.append(",req.goodsId:");
				builder.append(request.goodsId);
				builder.append(",req.aaId:");
				builder.append(request.aaId);
				builder.append(",req.orderId:");
				TextViewHelper.appendAndReportLabel(builder, request.orderId, "GooglePayUtils", "onPurchaseSuccess", 6001);
				ApiProvider.INSTANCE.api.getPrice(request).subscribeWith(new OrderUpdateCallback(PayViewModel.this, skuDetails));
			}
		}
	}

	/**
	 * The JVM creates the instance on first use of InstanceHolder, and class initialization is
	 * thread-safe.
	 */
	public static class InstanceHolder {
		public static final PayViewModel instance = new PayViewModel();
	}

	public static class Holder {
		/**
		 * Both fields point at InstanceHolder's instance, so every route yields the same view
		 * model.
		 */
		public static final PayViewModel INSTANCE = InstanceHolder.instance;
		public static final PayViewModel instance = INSTANCE;
	}
}
