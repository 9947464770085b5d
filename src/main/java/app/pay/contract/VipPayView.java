package app.pay.contract;

import java.util.List;

import app.main.module.core.mine.presenter.DiamondsView;
import app.nearby.dto.BannerItem;
import app.nearby.dto.BubbleData;
import app.nearby.dto.DiamondItem;
import app.nearby.dto.PayError;
import app.nearby.dto.PayInfo;
import app.nearby.dto.PayResult;
import app.nearby.request.CreateOrderRequest;
import app.nearby.request.GooglePayRequest;

/** The diamond list's view under the names its copy implements; the job's calls are handed on. */
public interface VipPayView extends DiamondsView {

    void onEmptyResult();

    void showLoading();

    void hideLoading();

    void onCreateOrderError(int code);

    void onPayUrlFailed(int code);

    void onPayError(PayError error);

    void onPayInfo(PayInfo data, GooglePayRequest request);

    void onCreateOrderSuccess(PayResult data, CreateOrderRequest request);

    void onBannerList(List<BannerItem> list);

    void showTags(BubbleData data, boolean first);

    void onRefreshEnd();

    default void onLoadError() {
        onEmptyResult();
    }

    default void hidePayInfo() {
        hideLoading();
    }

    default void onPayErrorCallback(PayError payError) {
        onPayError(payError);
    }

    default void onLoadFinish() {
        onRefreshEnd();
    }

    default void onGetBannerSuccess(List<BannerItem> list) {
        onBannerList(list);
    }

    default void onLoadStart() {
        showLoading();
    }

    default void onPayInfoGot(PayInfo payInfo, GooglePayRequest request) {
        onPayInfo(payInfo, request);
    }

    default void onCreateOrderFailed(int code) {
        onCreateOrderError(code);
    }

    default void onPayUrlGot(DiamondItem item, PayResult result, CreateOrderRequest request, int payWay) {
        onCreateOrderSuccess(result, request);
    }

    default void onGetPayUrlFailed(int code) {
        onPayUrlFailed(code);
    }

    default void onGetBubbleSuccess(BubbleData data, boolean first) {
        showTags(data, first);
    }
}
