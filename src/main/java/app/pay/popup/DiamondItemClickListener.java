/*
 * Item click handler for the diamond grid of PayActivity2, which owns the adapter, the selection
 * and the payConfigJson that this handler reads.
 */
package app.pay.popup;

import android.view.View;

import com.google.gson.Gson;

import common.util.AppUtils;
import app.nearby.dto.DiamondItem;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;

/**
 * Opens PayActivity3 for the tapped diamond item. It passes the item and every listed product id
 * as JSON, plus payConfigJson.
 */
public class DiamondItemClickListener implements OnItemClickListener {

	public final PayActivity2 activity;

	public DiamondItemClickListener(PayActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
		AppUtils.logError(PayActivity2.class.getSimpleName(), "onClickDiamondItem", 4021, "pay onItemClick");
		// position indexes getData(), the adapter's list of DiamondItem. The choice is saved on
		// the activity before the next screen opens.
		activity.selectedGood = (DiamondItem) activity.adapter.getData().get(position);
		ArrayList<String> ids = new ArrayList<>();
		// Every item is cast to DiamondItem, so the adapter must hold only those.
		for (int i = 0; i < activity.adapter.getItemCount(); i++) {
			ids.add(((DiamondItem) activity.adapter.getItem(i)).productId);
		}
		String itemJson = new Gson().toJson(activity.selectedGood);
		String idsJson = app.util.text.TextViewHelper.toJson(ids);
		// payConfigJson stays null until a goods load has returned a payConfig.
		PayActivity3.start(activity, itemJson, idsJson, activity.payConfigJson, "1");
	}
}
