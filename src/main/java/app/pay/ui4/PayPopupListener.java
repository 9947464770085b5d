/*
 * Fills a payment-method popup for PayActivity2 by decoding the host's payInfoJson into a list and
 * starting an order for the tapped method. The host's selectedGood, presenter and showLoading are
 * read at tap time, so the values current at that moment are used.
 */
package app.pay.ui4;

import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.nearby.dto.PayType;
import app.nearby.request.CreateOrderRequest;
import app.nearby.request.GooglePayRequest;
import app.databinding.PayTypePopupBinding;
import app.vip.pay.adapter.PayTypePopAdapter;
import app.ui.pay.checkout.mvp.VipPayController;
import app.ui.pay.checkout.mvp.VipPayPresenter;
import app.pay.util.PayHelper;
import app.manager.popup.PopupDialogs;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

public class PayPopupListener implements PopupDialogs.PopupInitListener {
    public final PayActivity2 host;

    public PayPopupListener(PayActivity2 host) {
        this.host = host;
    }

    @Override
    public void initPopup(View view, PopupWindow popupWindow) {
        PayTypePopupBinding binding = PayTypePopupBinding.bind(view);
        // The close button is wired even when the decoded list turns out empty.
        binding.ivClose.setOnClickListener(new PopupDismissListener(popupWindow));
        List list = (List) new Gson().fromJson(host.payInfoJson, new TypeToken<List<PayType>>() {
        }.getType());
        // A null or empty list leaves the list view without an adapter, so the popup offers only
        // its close button.
        if (list != null && list.size() != 0) {
            binding.rvPayType.setLayoutManager(new LinearLayoutManager(host));
            final PayTypePopAdapter adapter = new PayTypePopAdapter(host);
            binding.rvPayType.setAdapter(adapter);
            adapter.setList(list);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> baseAdapter, View itemView, int position) {
                    PayType payType = adapter.getData().get(position);
                    if (payType == null) {
                        return;
                    }
                    // Taps do nothing while the host has no selected product. Otherwise the loader
                    // shows before the request, and the popup is not dismissed here.
                    if (host.selectedGood != null) {
                        host.showLoading();
                        // Google Pay goes through createGooglePayOrder, and any other code through
                        // createOrder with the method's numeric id, the same split as the pay
                        // button in PayActivity3.
                        if (payType.code.equalsIgnoreCase("googlepay")) {
                            GooglePayRequest googlePayRequest = new GooglePayRequest();
                            googlePayRequest.productId = host.selectedGood.id;
                            googlePayRequest.payType = payType.code;
                            ((VipPayController) host.presenter).createGooglePayOrder(googlePayRequest);
                            return;
                        }
                        PayActivity2 activity = host;
                        VipPayPresenter presenter = (VipPayController) activity.presenter;
                        String productId = activity.selectedGood.id;
                        long payTypeId = payType.id;
                        PayHelper.getInstance();
                        CreateOrderRequest createOrderRequest = new CreateOrderRequest(productId, payTypeId, "");
                        presenter.createOrder(createOrderRequest);
                    }
                }
            });
        }
    }
}
