/*
 * On a tap in the diamond grid, stores the tapped DiamondItem in the activity's selectedGood and
 * collects the sku of every adapter item. It then opens PayActivity3 with the tapped item as Gson
 * JSON, the sku list as JSON, the activity's payInfoJson and "1". payInfoJson can still be null
 * when the goods result had no payInfo.
 */
package app.pay.ui4;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import android.view.View;

import com.google.gson.Gson;

import app.base.log.util.AppLogger;
import app.nearby.dto.DiamondItem;
import app.util.text.TextViewHelper;

import java.util.ArrayList;
import java.util.List;

public class DiamondItemClickListener implements OnItemClickListener {
    public final PayActivity2 activity;

    public DiamondItemClickListener(PayActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> baseAdapter, View view, int position) {
        AppLogger.AppUtils.log(PayActivity2.class.getSimpleName(), "onClickDiamondItem", 4021, "pay" + " onItemClick");
        this.activity.selectedGood = (DiamondItem) this.activity.adapter.getData().get(position);
        List<String> skuIds = new ArrayList<>();
        // Skus keep adapter order; three items with skus a, b and c give [a, b, c].
        for (int i = 0; i < this.activity.adapter.getItemCount(); i++) {
            DiamondItem item = (DiamondItem) this.activity.adapter.getItem(i);
            skuIds.add(item.sku);
        }
        Gson gson = new Gson();
        String itemJson = gson.toJson(this.activity.selectedGood);
        String skuJson = TextViewHelper.toJson(skuIds);
        PayActivity3.start(this.activity, itemJson, skuJson, this.activity.payInfoJson, "1");
    }
}
