package app.client.core.main.module.pay.vip.presenter;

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

/** The VIP list's view under the names its copy implements; the job's calls are handed on. */
public interface VipPayView extends VipView {

    void showLoading();

    void onLoadFinished();

    void onRefresh();

    void onDataEmpty();

    void onGoodListSuccess(GoodsListResult data);

    void onBubblesLoaded(BubbleData data, boolean first);

    void onCreateOrderSuccess(PayInfo payInfo, GooglePayRequest request);

    void onPayInfoLoaded(PayResult data, CreateOrderRequest request);

    void onVipInfoLoaded(PayError data);

    void onBannerPageChanged(int position);

    default void onLoadingError() {
        onRefresh();
    }

    default void onGoodsLoaded(GoodsListResult value) {
        onGoodListSuccess(value);
    }

    default void onPayItemSelected(DiamondItem item, PayResult payResult, CreateOrderRequest request, int code) {
        onPayInfoLoaded(payResult, request);
    }

    default void onError() {
        onDataEmpty();
    }

    default void onPaySuccess() {
        onLoadFinished();
    }

    default void onPayFailed(PayInfo payInfo, PayError payError) {
        onVipInfoLoaded(payError);
    }

    default void onPayCancel(int payType) {
        onBannerPageChanged(payType);
    }

    default void onPayStart() {
        showLoading();
    }

    default void onShowHint(PayHint hint) {
    }

    default void showBubbles(BubbleData data, boolean first) {
        onBubblesLoaded(data, first);
    }
}
