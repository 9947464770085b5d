/*
 * Handles a tap on a diamond good by storing it as the activity's selected good and opening
 * PayActivity3. It passes the item as JSON, every product id in the grid as a JSON list, the
 * stored pay-channel JSON and the string "1".
 */
package app.pay.popup2;

import android.view.View;

import com.google.gson.Gson;

import app.nearby.dto.DiamondItem;
import app.base.log.util.AppLogger;
import app.util.text.TextViewHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class DiamondItemClickListener implements OnItemClickListener {

    public final PayActivity2 activity;

    public DiamondItemClickListener(PayActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View v, int position) {
            AppLogger.AppUtils.log(PayActivity2.class.getSimpleName(), "onClickDiamondItem", 4021, "pay onItemClick");
            // The selection is read from the adapter's data at the tapped position, so it matches
            // the list as it was last set.
            activity.selectedGood = activity.adapter.getData().get(position);
            List<String> productIds = new ArrayList<>();
            // Collects the ids of every good in the grid in display order, not just the tapped
            // one; for three goods, this gives a list of three ids.
            for (int i = 0;i < activity.adapter.getItemCount();i++) {
                productIds.add(((DiamondItem)activity.adapter.getItem(i)).productId);
            }
            String itemJson = new Gson().toJson(activity.selectedGood);
            String productIdsJson = TextViewHelper.toJson(productIds);
            // payConfigJson is still null here if the goods list arrived without pay channels.
            PayActivity3.start(activity, itemJson, productIdsJson, activity.payConfigJson, "1");
    }
}
