/*
 * Gives VIP screens empty defaults for every callback name, plus four fan-out defaults that pass
 * one event to its synonyms in source order. Overloads are separate hooks chosen by argument
 * types. So onPayResult(PayInfo, GooglePayRequest) and onPayResult(PayResult, CreateOrderRequest)
 * differ, as do the three onPayFailed forms and the two onRetry forms. A view that overrides a
 * fan-out default replaces its whole chain rather than adding to it.
 */
package app.pay.presenter;

import java.util.List;

import app.nearby.dto.BannerItem;
import app.nearby.dto.BubbleData;
import app.nearby.dto.DiamondItem;
import app.nearby.dto.GoodsListResult;
import app.nearby.dto.PayError;
import app.nearby.dto.PayInfo;
import app.nearby.dto.PayResult;
import app.nearby.request.CreateOrderRequest;
import app.nearby.request.GooglePayRequest;
import core.app.main.module.network.model.response.PayHint;

/**
 * The VIP view under the names of the copies that implement it; each copy overrides its own names,
 * and the Mine tab presenter's calls are handed on to them.
 */
public interface VipView extends core.app.main.module.mine.presenter.VipView {

    /**
     * Empty hooks; a screen overrides only the ones it needs.
     */
    default void onGoodListLoaded(GoodsListResult result) {
    }

    default void showGoodList(GoodsListResult result) {
    }

    default void onGoodsListSuccess(GoodsListResult result) {
    }

    default void showGoods(GoodsListResult result) {
    }

    default void onLoadFailed() {
    }

    default void onPayRetry() {
    }

    default void onBannerLoaded(List<BannerItem> list) {
    }

    default void onBannersLoaded(List<BannerItem> list) {
    }

    default void onMessagesLoaded(BubbleData data, boolean first) {
    }

    default void onStateChanged(BubbleData data, boolean first) {
    }

    default void showMarquee(BubbleData data, boolean first) {
    }

    default void onOrderCreated(PayResult result, CreateOrderRequest request) {
    }

    default void onPayResult(PayResult result, CreateOrderRequest request) {
    }

    default void onCreateOrder(PayResult result, CreateOrderRequest request) {
    }

    default void onOrderResult(PayInfo payInfo, GooglePayRequest request) {
    }

    default void onCreateOrderSuccess(PayInfo payInfo, GooglePayRequest request) {
    }

    default void onPayInfoLoaded(PayInfo payInfo, GooglePayRequest request) {
    }

    default void onPayResult(PayInfo payInfo, GooglePayRequest request) {
    }

    default void onPayFailed(int code) {
    }

    default void onPayUrlFailed(int code) {
    }

    default void onPayError(PayError payError) {
    }

    default void onPayTypeChanged(PayError payError) {
    }

    default void onPayFailed(PayError payError) {
    }

    default void onGoodsSelected(PayError payError) {
    }

    default void onItemSelected(int position) {
    }

    default void onRetry() {
    }

    default void onRetry(int code) {
    }

    default void onLoading() {
    }

    /**
     * showLoading and hideLoading are empty here, and none of this interface's fan-out defaults
     * calls them.
     */
    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void onLoadFinish() {
    }

    default void onLoadSuccess() {
    }

    default void onLoadComplete() {
    }

    default void onCancel() {
    }

    default void onPayCancelled() {
    }

    default void onEmptyAction() {
    }

    default void onLoadFinished() {
    }

    default void onRefresh() {
    }

    default void onDataEmpty() {
    }

    default void onNetworkError() {
    }

    default void onEmpty() {
    }

    default void onLoadingHidden() {
    }

    default void onGoodListSuccess(GoodsListResult result) {
    }

    default void onBubblesLoaded(BubbleData data, boolean first) {
    }

    default void showBubbleMessages(BubbleData data, boolean first) {
    }

    default void onPayInfoLoaded(PayResult result, CreateOrderRequest request) {
    }

    default void onPayCallback(PayResult result, CreateOrderRequest request) {
    }

    default void onOrderCreated(PayInfo payInfo, GooglePayRequest request) {
    }

    default void onVipInfoLoaded(PayError payError) {
    }

    default void onPayTypeSelected(PayError payError) {
    }

    default void onOrderFailed(int code) {
    }

    default void onBannerPageChanged(int position) {
    }

    default void onTabSelected(int position) {
    }

    /**
     * Five names get the same list object, onGoodListLoaded first and onGoodListSuccess last.
     */
    default void onGoodsLoaded(GoodsListResult value) {
        onGoodListLoaded(value);
        showGoodList(value);
        onGoodsListSuccess(value);
        showGoods(value);
        onGoodListSuccess(value);
    }

    /**
     * A load error runs five hooks. onError is an empty default declared further down, so it does
     * something only when a view overrides it.
     */
    default void onLoadingError() {
        onLoadFailed();
        onPayRetry();
        onError();
        onRefresh();
        onNetworkError();
    }

    /**
     * Only two names get the banner list: onBannerLoaded, then onBannersLoaded.
     */
    default void showBanners(List<BannerItem> data) {
        onBannerLoaded(data);
        onBannersLoaded(data);
    }

    /**
     * Five names get the bubble data and the first flag unchanged, onMessagesLoaded first.
     */
    default void showBubbles(BubbleData data, boolean first) {
        onMessagesLoaded(data, first);
        onStateChanged(data, first);
        showMarquee(data, first);
        onBubblesLoaded(data, first);
        showBubbleMessages(data, first);
    }

    default void onPayItemSelected(DiamondItem item, PayResult payResult, CreateOrderRequest request, int code) {
    }

    default void onError() {
    }

    default void onPaySuccess() {
    }

    default void onCreateOrderFailed(int code) {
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
