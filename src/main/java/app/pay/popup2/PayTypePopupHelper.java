/*
 * Fills the pay type popup when PopupDialogs initialises it. The close button dismisses the popup,
 * the JSON pay types are parsed into a list, and a row tap sends a request through the activity's
 * presenter cast to PopupPayPresenter. It reads payConfigJson, selectedGood and presenter from the
 * PayActivity2 it holds and calls that activity's showLoading, so these must be set before the
 * popup opens.
 */
package app.pay.popup2;

import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.databinding.PayTypePopupBinding;
import app.nearby.request.CreateOrderRequest;
import app.nearby.request.GooglePayRequest;
import app.nearby.dto.PayType;
import app.vip.adapter3.PopPayTypeAdapter;
import app.pay.contract.PopupPayPresenter;
import app.pay.util.PayHelper;
import app.manager.popup.PopupDialogs;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

/**
 * Shows the pay types from PayActivity2.payConfigJson in a popup. Tapping a row starts payment at once
 * for the activity's selected good.
 */
public class PayTypePopupHelper implements PopupDialogs.PopupInitListener {

    public final PayActivity2 payActivity;

    public PayTypePopupHelper(PayActivity2 activity) {
        this.payActivity = activity;
    }

    @Override
    public void initPopup(View view, PopupWindow pop) {
        PayTypePopupBinding layout = PayTypePopupBinding.bind(view);
        layout.closeButton.setOnClickListener(new PopupDismissListener(pop));
        String payTypeInfo = payActivity.payConfigJson;
        List<PayType> payTypeList = new Gson().fromJson(payTypeInfo, new TypeToken<List<PayType>>() {
        }.getType());

        // With null or empty JSON, or an empty array, the method stops before the list gets an
        // adapter, leaving only the close button working.
        if (payTypeList == null || payTypeList.size() == 0) {
            return;
        }

        layout.recyclerView.setLayoutManager(new LinearLayoutManager(payActivity));

        PopPayTypeAdapter adapter = new PopPayTypeAdapter(payActivity);
        layout.recyclerView.setAdapter(adapter);
        adapter.setList(payTypeList);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                PayType item = adapter.getData().get(position);
                // With no selected good, the tap does nothing and no loading view is shown.
                if (item != null && payActivity.selectedGood != null) {
                    payActivity.showLoading();

                    // Uses the same split as PayActivity3: "googlepay" in any letter case sends a
                    // GooglePayRequest with the good's product id, and every other type creates an
                    // order using the row's pay type id.
                    if (item.type.equalsIgnoreCase("googlepay")) {
                        GooglePayRequest request = new GooglePayRequest();
                        request.productId = payActivity.selectedGood.productId;
                        request.payType = item.type;
                        ((PopupPayPresenter) payActivity.presenter).googlePay(request);
                    } else {
                        PayHelper.getInstance();
                        ((PopupPayPresenter) payActivity.presenter).createOrder(new CreateOrderRequest(payActivity.selectedGood.productId, item.id, ""));
                    }
                }
            }
        });
    }
}
