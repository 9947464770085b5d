/*
 * Builds the pay-type popup content when PopupDialogs asks for it. The close button dismisses the
 * window, and tapping a listed pay type starts a payment through the activity's presenter. Two
 * pieces of activity state are read: payTypeJson when the popup opens, and selectedGood at tap
 * time. selectedGood must already be set, for example by the diamond list tap, for a tap to do
 * anything.
 */
package app.ui.listener;

import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alneto.app.android.mine.activity.DiamondsActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.databinding.PayTypePopupBinding;
import app.manager.popup.PopupDialogs;
import app.nearby.dto.PayType;
import app.nearby.request.CreateOrderRequest;
import app.nearby.request.GooglePayRequest;
import app.ui.adapter.PayTypePopAdapter;
import app.main.module.core.mine.presenter.DiamondsPresenter;
import com.app.core.base.mine.presenter.PayPresenter;
import com.app.core.base.util.ClientInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

/**
 * Fills the pay-type popup from the activity's payTypeJson and starts payment for the item held in
 * selectedGood.
 */
public class PaymentOptionsCallback implements PopupDialogs.PopupInitListener {

    public final DiamondsActivity activity;

    public PaymentOptionsCallback(DiamondsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void initPopup(View contentView, final PopupWindow popupWindow) {
        PayTypePopupBinding binding = PayTypePopupBinding.bind(contentView);
        // PopupDismissListener only calls dismiss on the window passed here.
        binding.closeButton.setOnClickListener(new PopupDismissListener(popupWindow));
        // payTypeJson is parsed as a list of PayType. A null or empty list leaves the popup with
        // only the close button wired.
        List<PayType> payTypes = new Gson().fromJson(this.activity.payTypeJson, new TypeToken<List<PayType>>() {
        }.getType());
        if (payTypes != null && payTypes.size() != 0) {
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
            // The adapter is final so the anonymous click listener can read its data.
            final PayTypePopAdapter adapter = new PayTypePopAdapter(this.activity);
            binding.recyclerView.setAdapter(adapter);
            adapter.setList(payTypes);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> quickAdapter, View view, int position) {
                    PayType payType = adapter.getData().get(position);
                    // A null row or a missing selected item makes the tap do nothing, and loading
                    // is not shown.
                    if (payType != null && PaymentOptionsCallback.this.activity.selectedGood != null) {
                        // Loading is shown before both payment branches and is not hidden anywhere
                        // in this class.
                        PaymentOptionsCallback.this.activity.showLoading();
                        // The match ignores case, so "GooglePay" and "googlepay" both take this
                        // branch.
                        if (payType.payCode.equalsIgnoreCase("googlepay")) {
                            GooglePayRequest payRequest = new GooglePayRequest();
                            // The request carries the item id and pay code, and the price goes to
                            // payWithGoogle separately.
                            payRequest.diamondId = PaymentOptionsCallback.this.activity.selectedGood.id;
                            payRequest.payCode = payType.payCode;
                            ((DiamondsPresenter) PaymentOptionsCallback.this.activity.presenter).payWithGoogle(payRequest, PaymentOptionsCallback.this.activity.selectedGood.price);
                            // Returning here keeps this branch from also creating an order.
                            return;
                        }
                        // Every other pay type creates an order with the client id, the item price and the pay type's open mode.
                        PayPresenter presenter = (DiamondsPresenter) PaymentOptionsCallback.this.activity.presenter;
                        // Besides the request, createOrder receives the whole selectedGood object
                        // as its first argument. The presenter is cast to DiamondsPresenter and
                        // called through its PayPresenter type.
                        presenter.createOrder(PaymentOptionsCallback.this.activity.selectedGood, new CreateOrderRequest(PaymentOptionsCallback.this.activity.selectedGood.id, payType.id, ClientInfo.getClientId()), PaymentOptionsCallback.this.activity.selectedGood.price, payType.openMode);
                    }
                }
            });
        }
    }
}
