package app.pay.ui;

import android.view.View;

import com.google.gson.Gson;

import app.base.log.util.AppLogger;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Listener for handling click events on diamond items.
 */
public class DiamondItemClickListener implements OnItemClickListener {
    public final PayTypeActivity activity;
    public DiamondItemClickListener(PayTypeActivity activity) {
        this.activity = activity;
    }

    /**
     * Handles the item click event.
     *
     * @param adapter    The adapter associated with the RecyclerView.
     * @param view       The view that was clicked.
     * @param position   The position of the clicked item.
     */
    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Log the item click event

        AppLogger.AppUtils.log(PayTypeActivity.class.getSimpleName(), "onClickDiamondItem", 4021, "pay onItemClick");
        // Retrieve the selected good item
        activity.selectedGood = activity.payAdapter.getData().get(position);

        // Initialize a list to hold product IDs
        List<String> productIds = new ArrayList<>();
        // Every product id in the adapter is sent, not just the selected one. For example, three
        // items give a three-element JSON array.
        for (int i = 0; i < activity.payAdapter.getItemCount(); i++) {
            productIds.add(activity.payAdapter.getItem(i).productId);
        }

        // Serialize the selected good and product IDs to JSON
        String itemJson = new Gson().toJson(activity.selectedGood);
        // itemJson holds the whole selected item as JSON, not only its id. orderJson stays null
        // until a goods list with orderInfo has loaded.
        String productIdsJson = new Gson().toJson(productIds);

        // Start the PayActivity with the captured data
        PayActivity2.start(activity, itemJson, productIdsJson, activity.orderJson, "1");
    }

}
