/*
 * Turns a tap in the diamond product list into a launch of the payment screen. The tapped item is
 * stored on the activity first, so other code that reads selectedGood sees the same item.
 */
package app.ui.listener;

import android.view.View;

import com.alneto.app.android.mine.activity.DiamondsActivity;
import com.alneto.app.android.mine.activity.PayActivity;
import com.google.gson.Gson;

import common.util.AppUtils;
import app.util.text.TextViewHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;

public class DiamondsItemClickListener implements OnItemClickListener {

    public final DiamondsActivity activity;

    public DiamondsItemClickListener(DiamondsActivity activity) {
        this.activity = activity;
    }

    /**
     * Records the pick and opens PayActivity with the chosen item, every listed id, and the
     * activity's payTypeJson.
     */
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        AppUtils.logError(DiamondsActivity.class.getSimpleName(), "onClickDiamondItem", 4021, "pay onItemClick");
        // PaymentOptionsCallback reads this same field when a pay type is chosen.
        this.activity.selectedGood = this.activity.adapter.getData().get(position);
        // product ids of every diamond item shown in the list
        ArrayList<String> itemIds = new ArrayList();
        // Walks positions 0 to getItemCount()-1 and reads each item's productId. With three items,
        // the list holds three ids in adapter order.
        for (int i = 0; i < this.activity.adapter.getItemCount(); i = i + 1) {
            itemIds.add(this.activity.adapter.getItem(i).productId);
        }
        // The item is serialized with Gson and the id list with TextViewHelper.toJson. payTypeJson
        // is forwarded as text that is already serialized.
        PayActivity.start(this.activity, new Gson().toJson(this.activity.selectedGood), TextViewHelper.toJson(itemIds), this.activity.payTypeJson, "1");
    }
}
