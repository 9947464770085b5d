/*
 * Handles a tap on a goods grid item. It records the tapped DiamondItem as the activity's
 * selection, then opens PayActivity3 with that item, every listed product id and the stored order
 * info, each as a JSON string.
 */
package app.pay.ui2;

import android.view.View;

import app.nearby.dto.DiamondItem;
import common.util.AppUtils;

import com.google.gson.Gson;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;

public class DiamondItemClickListener implements OnItemClickListener {

    public final PayActivity2 payActivity;

    public DiamondItemClickListener(PayActivity2 payActivity) {
        this.payActivity = payActivity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        AppUtils.logError(PayActivity2.class.getSimpleName(), "onClickDiamondItem", 4021, "pay onItemClick");
        PayActivity2 payActivity = this.payActivity;
        payActivity.selectedGoods = (DiamondItem) payActivity.goodsAdapter.getData().get(position);

        ArrayList<String> productIds = new ArrayList<>();
        // Collects the product ids of all adapter items in order, not only the tapped one. For
        // example, three items give a JSON array of three ids.
        for (int i = 0; i < this.payActivity.goodsAdapter.getItemCount(); ++i) {
            DiamondItem item = (DiamondItem) payActivity.goodsAdapter.getItem(i);
            productIds.add(item.productId);
        }
        String itemJson = new Gson().toJson(this.payActivity.selectedGoods);
        String productIdsJson = new Gson().toJson(productIds);
        PayActivity3.start(this.payActivity, itemJson, productIdsJson, this.payActivity.orderJson, "1");
    }
}
