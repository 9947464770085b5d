/*
 * Fills a popup with pay types parsed from the host PayActivity2's payConfigJson and starts
 * payment for the host's selected product when a type is tapped. initPopup receives the already
 * inflated view and its window. Google Pay requests pay parameters and other types create an
 * order, both through the host's mvpPresenter.
 */
package app.pay.popup;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.nearby.request.CreateOrderRequest;
import app.nearby.request.GooglePayRequest;
import app.nearby.dto.PayType;
import app.databinding.PayTypePopupBinding;
import app.pay.adapter.PopPayTypeAdapter;
import app.social.client.main.ui.feature.pay.contract.DefaultPayPresenter;
import app.pay.util.PayHelper;
import app.manager.popup.PopupDialogs;

import java.util.List;

public class PayTypePopup implements PopupDialogs.PopupInitListener {

    /**
     * Host screen supplying the config JSON, the selected product, the loading view and the
     * presenter.
     */
    public final PayActivity2 activity;

    public PayTypePopup(PayActivity2 activity) {
        this.activity = activity;
    }

    /**
     * 显示支付方式
     */
    @Override
    public void initPopup(View view, PopupWindow popupWindow) {
        PayTypePopupBinding binding = PayTypePopupBinding.bind(view);
        // Wired before the empty check, so the popup can still be closed when there are no pay
        // types.
        binding.ivClose.setOnClickListener(new DismissClickListener(popupWindow));
        Gson gson = new Gson();
        List<PayType> payTypes = gson.fromJson(activity.payConfigJson, new TypeToken<List<PayType>>() {
        }.getType());
        // A missing, "null" or empty config leaves the list unset.
        if (payTypes == null || payTypes.size() == 0) return;
        binding.rvPayType.setLayoutManager(new LinearLayoutManager(activity));
        final PopPayTypeAdapter adapter = new PopPayTypeAdapter(activity);
        binding.rvPayType.setAdapter(adapter);
        adapter.setList(payTypes);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> baseAdapter, View itemView, int position) {
                PayType payType = (PayType) adapter.getData().get(position);
                if (payType == null) {
                    return;
                }
                // With no product selected the tap is ignored and no loading is shown.
                if (activity.selectedGood == null) return;
                activity.showLoading();
                // The type name is compared case-insensitively; any non-Google type creates an
                // order with its id widened to long.
                if (payType.type.equalsIgnoreCase("googlepay")) {
                    GooglePayRequest googlePayRequest = new GooglePayRequest();
                    googlePayRequest.productId = activity.selectedGood.productId;
                    googlePayRequest.payType = payType.type;
                    ((DefaultPayPresenter) activity.mvpPresenter).requestGooglePay(googlePayRequest);
                } else {
                    PayHelper.getInstance();
                    ((DefaultPayPresenter) activity.mvpPresenter).createOrder(new CreateOrderRequest(activity.selectedGood.productId, (long) payType.id, ""));
                }
            }
        });
    }
}
