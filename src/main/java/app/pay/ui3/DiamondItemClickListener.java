/*
 * Handles a tap in PayActivity2's diamond grid. It stores the tapped item as the activity's
 * selectedDiamond and collects the skuId of every adapter item in order. It then opens
 * PayActivity3 with the item and the SKU list as JSON, together with the activity's payConfigJson.
 */
package app.pay.ui3;

import android.view.View;

import app.base.log.util.AppLogger;
import app.nearby.dto.DiamondItem;
import app.util.text.TextViewHelper;
import com.google.gson.Gson;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class DiamondItemClickListener implements OnItemClickListener {

    public final PayActivity2 activity;

    public DiamondItemClickListener(PayActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
        AppLogger.AppUtils.log(PayActivity2.class.getSimpleName(), "onClickDiamondItem", 4021, "pay onItemClick");
        PayActivity2 activity = this.activity;
        // position indexes the adapter's data list. Every item there must be a DiamondItem, or the
        // cast in the loop throws.
        activity.selectedDiamond = activity.diamondAdapter.getData().get(position);

        List<String> skuIds = new ArrayList<>();
        for (int i = 0; i < activity.diamondAdapter.getItemCount(); i++) {
            DiamondItem item = (DiamondItem) activity.diamondAdapter.getItem(i);
            skuIds.add(item.skuId);
        }
        String itemJson = new Gson().toJson(activity.selectedDiamond);
        String skuIdsJson = TextViewHelper.toJson(skuIds);
        // payConfigJson holds the payConfig JSON and stays null until a goods list that has a config
        // loads.
        PayActivity3.start(activity, itemJson, skuIdsJson, activity.payConfigJson, "1");
    }
}
