package app.social.client.core.ui.pay.vip.presenter;

import app.nearby.dto.BubbleData;
import app.nearby.dto.DiamondItem;
import app.nearby.dto.GoodsListResult;
import app.nearby.dto.PayError;
import app.nearby.dto.PayInfo;
import app.nearby.dto.PayResult;
import app.nearby.request.CreateOrderRequest;
import app.nearby.request.GooglePayRequest;
import core.app.main.module.mine.presenter.VipView;
import core.app.main.module.network.model.response.PayHint;

/** A VIP list copy's view under the names it implements; the job's calls are handed on. */
public interface PayView extends VipView {

    void onGoodListLoaded(GoodsListResult result);

    void onNetworkError();

    void showBubbleMessages(BubbleData data, boolean first);

    void onOrderFailed(int code);

    void showLoading();

    void onTabSelected(int position);

    void onPayTypeSelected(PayError item);

    void onOrderCreated(PayInfo payInfo, GooglePayRequest request);

    void onPayCallback(PayResult payResult, CreateOrderRequest request);

    void onEmpty();

    void onLoadingHidden();

    default void onGoodsLoaded(GoodsListResult value) {
        onGoodListLoaded(value);
    }

    default void onLoadingError() {
        onNetworkError();
    }

    default void showBubbles(BubbleData data, boolean first) {
        showBubbleMessages(data, first);
    }

    default void onCreateOrderFailed(int code) {
        onOrderFailed(code);
    }

    default void onPayItemSelected(DiamondItem item, PayResult payResult, CreateOrderRequest request, int code) {
    }

    default void onError() {
    }

    default void onPaySuccess() {
    }

    default void onPayFailed(PayInfo payInfo, PayError payError) {
    }

    default void onPayCancel(int payType) {
    }

    default void onPayStart() {
    }

    default void onShowHint(PayHint hint) {
    }
}
