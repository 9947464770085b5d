package app.ui.pay.checkout.mvp;

import app.nearby.dto.BubbleData;
import app.nearby.dto.DiamondItem;
import app.nearby.dto.PayInfo;
import app.nearby.dto.PayResult;
import app.nearby.request.CreateOrderRequest;
import app.nearby.request.GooglePayRequest;

/** The checkout's view under the names its copy implements; the job's calls are handed on. */
public interface PayView<P> extends com.app.core.base.mine.presenter.PayView<P> {

    void onGooglePayInfo(PayInfo payInfo, GooglePayRequest request);

    void onPayUrlCreated(PayResult payResult, CreateOrderRequest request);

    void onCreateOrderError(int code);

    void onConsumeSuccess();

    void onBubbleDataLoaded(BubbleData data, boolean first);

    void showLoading();

    void hideLoading();

    default void onGoogleOrderCreated(PayInfo payInfo, GooglePayRequest request) {
        onGooglePayInfo(payInfo, request);
    }

    default void onPayUrlReceived(DiamondItem product, PayResult result, CreateOrderRequest request, int openMode) {
        onPayUrlCreated(result, request);
    }

    default void onGetPayUrlFailed(int code) {
        onCreateOrderError(code);
    }

    default void onBubbleData(BubbleData data, boolean first) {
        onBubbleDataLoaded(data, first);
    }

    default void onPayStateChanged() {
        onConsumeSuccess();
    }
}
