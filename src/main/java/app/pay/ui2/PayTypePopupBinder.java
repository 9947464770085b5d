package app.pay.ui2;

import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.client.android.core.common.manager.popup.PopupViewHelper;
import app.client.android.core.databinding.PayTypePopupBinding;
import app.client.android.core.net.model.request.CreateOrderRequest;
import app.client.android.core.net.model.request.GooglePayRequest;
import app.nearby.dto.PayType;
import app.vip.adapter2.PayTypePopAdapter;
import app.client.android.core.ui.pay.checkout.contract.OrderPresenter;
import app.client.android.core.ui.pay.helper.PayHelper;

import java.util.List;

public class PayTypePopupBinder implements PopupViewHelper.Binder {

    public final PayActivity2 activity;

    public PayTypePopupBinder(PayActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void bindPopup(View view, PopupWindow popupWindow) {
        PayTypePopupBinding localBinding = PayTypePopupBinding.bind(view);
        localBinding.btnCancel.setOnClickListener(new CancelClickListener(popupWindow));
        List<PayType> payTypes = new Gson().fromJson(activity.orderJson, new TypeToken<List<PayType>>() {
        }.getType());
        if (payTypes == null || payTypes.size() == 0) return;
        localBinding.rvPayType.setLayoutManager(new LinearLayoutManager(activity));
        PayTypePopAdapter adapter = new PayTypePopAdapter(activity);
        localBinding.rvPayType.setAdapter(adapter);
        adapter.w(payTypes);
        adapter.h_3 = new h.d.a.c.a.g.c() {
            @Override
            public void K0(h.d.a.c.a.d<?, ?> baseQuickAdapter, View view, int i) {
                PayType bubbleData = adapter.a_4.get(i);
                if (bubbleData != null && activity.selectedGoods != null) {
                    activity.showLoading();
                    // google 支付
                    if (bubbleData.type.equalsIgnoreCase("googlepay")) {
                        GooglePayRequest request = new GooglePayRequest();
                        request.productId = activity.selectedGoods.productId;
                        request.payType = bubbleData.type;
                        ((OrderPresenter) activity.presenter).createGoogleOrder(request);
                    } else {
                        PayHelper.getInstance();
                        ((OrderPresenter) activity.presenter).requestPayUrl(new CreateOrderRequest(activity.selectedGoods.productId, bubbleData.id, ""));
                    }
                }
            }
        };
    }
}
