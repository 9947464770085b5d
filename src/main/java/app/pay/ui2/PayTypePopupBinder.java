/*
 * Fills the pay-type popup for PayActivity2. The list comes from parsing activity.orderJson as
 * PayType JSON, and a tap sends the order request through that activity's OrderPresenter.
 */
package app.pay.ui2;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.manager.popup.PopupDialogs;
import app.databinding.PayTypePopupBinding;
import app.nearby.request.CreateOrderRequest;
import app.nearby.request.GooglePayRequest;
import app.nearby.dto.PayType;
import app.vip.adapter2.PayTypePopAdapter;
import app.client.android.core.ui.pay.checkout.contract.OrderPresenter;
import app.pay.util.PayHelper;

import java.util.List;

public class PayTypePopupBinder implements PopupDialogs.PopupInitListener {

    public final PayActivity2 activity;

    public PayTypePopupBinder(PayActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void initPopup(View view, PopupWindow popupWindow) {
        // Cancel is wired before the list check, so the popup can still be closed when the list is
        // empty.
        PayTypePopupBinding localBinding = PayTypePopupBinding.bind(view);
        localBinding.btnCancel.setOnClickListener(new CancelClickListener(popupWindow));
        List<PayType> payTypes = new Gson().fromJson(activity.orderJson, new TypeToken<List<PayType>>() {
        }.getType());
        // A null or empty parse result leaves the list with no adapter and no click handling.
        if (payTypes == null || payTypes.size() == 0) return;
        localBinding.rvPayType.setLayoutManager(new LinearLayoutManager(activity));
        PayTypePopAdapter adapter = new PayTypePopAdapter(activity);
        localBinding.rvPayType.setAdapter(adapter);
        adapter.setList(payTypes);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                PayType payType = adapter.getData().get(position);
                // Taps are ignored until the activity has selectedGoods. Otherwise loading is
                // shown, and this code leaves the popup open.
                if (payType != null && activity.selectedGoods != null) {
                    activity.showLoading();
                    // google 支付
                    if (payType.type.equalsIgnoreCase("googlepay")) {
                        // Google orders need only productId and the type. Other methods request a
                        // pay URL with payType.id, matching PayActivity3's pay button.
                        GooglePayRequest request = new GooglePayRequest();
                        request.productId = activity.selectedGoods.productId;
                        request.payType = payType.type;
                        ((OrderPresenter) activity.presenter).createGoogleOrder(request);
                    } else {
                        PayHelper.getInstance();
                        ((OrderPresenter) activity.presenter).requestPayUrl(new CreateOrderRequest(activity.selectedGoods.productId, payType.id, ""));
                    }
                }
            }
        });
    }
}
