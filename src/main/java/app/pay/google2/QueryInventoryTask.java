/*
 * Runnable that passes the product ids and type to the static billing client's h call, with a new
 * InventoryQueryListener bound to the QueryCallback current when run is called. With no client it
 * does nothing.
 */
package app.pay.google2;

import h.a.a.a.n_2;

import java.util.ArrayList;

public class QueryInventoryTask implements Runnable {

	public final GooglePayUtils utils;
	public final ArrayList productIds;
	public final String skuType;

	public QueryInventoryTask(GooglePayUtils utils, ArrayList productIds, String skuType) {
		this.utils = utils;
		this.productIds = productIds;
		this.skuType = skuType;
	}

	@Override
	public void run() {
		if (GooglePayUtils.billingClient == null) {
			return;
		}
		n_2.a builder = n_2.a();
		builder.b(productIds);
		builder.a = skuType;
		GooglePayUtils.billingClient.h(builder.a(), utils.new InventoryQueryListener(GooglePayUtils.queryCallback, skuType));
	}
}
