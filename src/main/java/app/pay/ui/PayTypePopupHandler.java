/*
 * Fills a payment-method popup for PayTypeActivity and starts payment when a method is tapped. The
 * method list is parsed from host.orderJson and the product comes from host.selectedGood. Tapping
 * Google Pay asks the host's presenter for pay info, and any other method asks it to create an
 * order. The handler keeps no state beyond the host, so results come back through the host's
 * presenter callbacks.
 */
package app.pay.ui;

import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.manager.popup.PopupDialogs;
import app.nearby.dto.PayType;
import app.nearby.request.CreateOrderRequest;
import app.nearby.request.GooglePayRequest;
import app.databinding.PayTypePopupBinding;
import app.vip.adapter.PayTypePopAdapter;
import app.client.core.main.ui.store.pay.presenter.PayPresenter;
import app.client.core.main.ui.store.pay.presenter.PayTypePresenterImpl;
import app.pay.util.PayHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class PayTypePopupHandler implements PopupDialogs.PopupInitListener {

    /**
     * Supplies orderJson, selectedGood, basePresenter and the loading view, and must stay alive
     * while the popup is shown.
     */
    public final PayTypeActivity host;

    public PayTypePopupHandler(PayTypeActivity host) {
        this.host = host;
    }

    @Override
    public void initPopup(View view, PopupWindow popupWindow) {
        PopupCloseListener closeListener = new PopupCloseListener(popupWindow);
        PayTypePopupBinding binding = PayTypePopupBinding.bind(view);

        // 设置关闭按钮的点击监听器
        binding.closeButton.setOnClickListener(closeListener);

        // 解析支付方式列表
        Gson gson = new Gson();
        Type listType = new TypeToken<List<PayType>>() {}.getType();
        List<PayType> payTypes = gson.fromJson(host.orderJson, listType);
        
        // A null or empty parse result leaves the list without an adapter, so only the close
        // button works.
        if (payTypes == null || payTypes.size() == 0) {
            return;
        }

        // 设置列表和适配器
        binding.rvPayType.setLayoutManager(new LinearLayoutManager(host));
        PayTypePopAdapter adapter = new PayTypePopAdapter(host);
        binding.rvPayType.setAdapter(adapter);
        adapter.setList(payTypes);

        // 设置支付方式选择监听器
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                PayType selectedPayType = adapter.getData().get(position);
                // Taps are ignored while the host has no selectedGood, so no loading is shown that
                // nothing would hide.
                if (selectedPayType != null && host.selectedGood != null) {
                    host.showLoading();
                    
                    // 根据支付方式类型创建不同的订单请求
                    if (selectedPayType.payTypeCode.equalsIgnoreCase("googlepay")) {
                        GooglePayRequest request = new GooglePayRequest();
                        request.productId = host.selectedGood.productId;
                        request.payType = selectedPayType.payTypeCode;
                        ((PayTypePresenterImpl) host.basePresenter).loadPayInfo(request);
                    } else {
                        // Both paths cast basePresenter to PayTypePresenterImpl, so the host must
                        // have set that presenter before any tap.
                        PayPresenter presenter = 
                            (PayTypePresenterImpl) host.basePresenter;
                        PayHelper.getInstance();
                        CreateOrderRequest request = new CreateOrderRequest(
                                host.selectedGood.productId,
                                selectedPayType.payTypeId,
                                ""
                        );
                        presenter.createOrder(request);
                    }
                }
            }
        });
    }
}
