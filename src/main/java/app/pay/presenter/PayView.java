/*
 * Every callback name is declared as an empty default, so an implementing view overrides only the
 * names it needs. The non-empty defaults at the end turn one event into calls on each of its
 * synonyms, in source order. A view that overrides several synonyms of one event therefore sees
 * each of them run once. Overloads are told apart by argument types: PayInfo with GooglePayRequest
 * for Google Play orders, and PayResult with CreateOrderRequest for web orders. Overriding a
 * fan-out default replaces its whole chain instead of adding to it.
 */
package app.pay.presenter;

import java.util.List;

import app.main.module.core.mine.presenter.DiamondsView;
import app.nearby.dto.BannerItem;
import app.nearby.dto.BubbleData;
import app.nearby.dto.DiamondItem;
import app.nearby.dto.GoodsListResult;
import app.nearby.dto.PayError;
import app.nearby.dto.PayInfo;
import app.nearby.dto.PayResult;
import app.nearby.request.CreateOrderRequest;
import app.nearby.request.GooglePayRequest;

/**
 * The diamond view under the names of the three copies that implement it; each copy overrides its
 * own names, and the Mine tab presenter's calls are handed on to them.
 */
public interface PayView extends DiamondsView {

    /**
     * Empty hooks do nothing until a view overrides them. Most of them are called only from the
     * fan-out defaults below.
     */
    default void onGoodListSuccess(GoodsListResult result) {
    }

    default void onGetGoodsListSuccess(GoodsListResult result) {
    }

    default void onGoodListLoaded(GoodsListResult result) {
    }

    default void onGoodListFailed() {
    }

    default void onGetGoodsListFailed() {
    }

    default void onRefresh() {
    }

    default void showPriceText(PayError payError) {
    }

    default void onGetBalanceSuccess(PayError payError) {
    }

    default void showBalance(PayError payError) {
    }

    default void hideBottomBar() {
    }

    default void hideBottomViews() {
    }

    default void hideOrderViews() {
    }

    default void onPayResult(PayInfo payInfo, GooglePayRequest request) {
    }

    default void onGooglePayOrderSuccess(PayInfo payInfo, GooglePayRequest request) {
    }

    default void onPaymentRequest(PayInfo payInfo, GooglePayRequest request) {
    }

    default void onOrderSuccess(PayResult result, CreateOrderRequest request) {
    }

    default void onCreateOrderSuccess(PayResult result, CreateOrderRequest request) {
    }

    default void onPayUrlLoaded(PayResult result, CreateOrderRequest request) {
    }

    default void onPayUrlFailed(int code) {
    }

    default void appendGoods(BubbleData data, boolean first) {
    }

    default void onGetBubblesSuccess(BubbleData data, boolean first) {
    }

    default void showTags(BubbleData data, boolean first) {
    }

    default void showBanners(List<BannerItem> list) {
    }

    default void onGetBanners(List<BannerItem> list) {
    }

    default void showDiamonds(List<BannerItem> list) {
    }

    default void onBannerListFailed() {
    }

    default void onGetBannersFailed() {
    }

    default void onBubbleListFailed() {
    }

    default void onGetBubblesFailed() {
    }

    default void showPageContent() {
    }

    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void onGoodsListLoaded(GoodsListResult result) {
    }

    default void onGoodsListError() {
    }

    default void onNoData() {
    }

    default void hideBalance() {
    }

    default void hideContent() {
    }

    default void showPrice(PayError payError) {
    }

    default void onPayInfoLoaded(PayInfo payInfo, GooglePayRequest request) {
    }

    default void onOrderCreated(PayInfo payInfo, CreateOrderRequest request) {
    }

    default void onOrderCreated(PayResult result, CreateOrderRequest request) {
    }

    default void onPayResult(PayResult result, CreateOrderRequest request) {
    }

    default void onPayUrlSuccess(PayResult result, CreateOrderRequest request) {
    }

    default void onPayUrlError(int code) {
    }

    default void onCreateOrderError(int code) {
    }

    default void onStateChanged(BubbleData data, boolean first) {
    }

    default void onSelectionChanged(BubbleData data, boolean first) {
    }

    default void appendPayTypes(BubbleData data, boolean first) {
    }

    default void onExtraGoodsLoaded(List<BannerItem> list) {
    }

    default void showContent() {
    }

    default void onEmpty() {
    }

    default void onCancel() {
    }

    default void onPayFinished() {
    }

    default void onPayStarted() {
    }

    default void onEmptyAction() {
    }

    default void onEmptyState() {
    }

    default void onOrderCreated(PayInfo payInfo, GooglePayRequest request) {
    }

    default void onPayTypeChanged(BubbleData data, boolean first) {
    }

    default void onPayParamsReceived(PayInfo payInfo, GooglePayRequest request) {
    }

    default void onPayStatusChanged(BubbleData data, boolean first) {
    }

    default void onEmptyResult() {
    }

    default void onRefreshEnd() {
    }

    default void onPayError(PayError payError) {
    }

    default void onPayInfo(PayInfo payInfo, GooglePayRequest request) {
    }

    default void onGooglePayInfo(PayInfo payInfo, GooglePayRequest request) {
    }

    default void onPayUrlCreated(PayResult result, CreateOrderRequest request) {
    }

    default void onBannerList(List<BannerItem> list) {
    }

    default void onBubbleDataLoaded(BubbleData data, boolean first) {
    }

    default void onConsumeSuccess() {
    }

    /**
     * Four names get the same result object in this order. A hook that changes the object affects
     * the hooks after it.
     */
    default void onGetGoodListSuccess(GoodsListResult result) {
        onGoodListSuccess(result);
        onGetGoodsListSuccess(result);
        onGoodListLoaded(result);
        onGoodsListLoaded(result);
    }

    /**
     * A failed load runs eight hooks, including onRefresh and several empty-state names. A view
     * that reacts in more than one of them does the work each time.
     */
    default void onLoadError() {
        onGoodListFailed();
        onGetGoodsListFailed();
        onRefresh();
        onGoodsListError();
        onNoData();
        onEmptyAction();
        onEmptyState();
        onEmptyResult();
    }

    /**
     * Hides six parts of the screen. hideLoading is also called by onLoadFinish, so either path
     * hides the loading indicator.
     */
    default void hidePayInfo() {
        hideBottomBar();
        hideBottomViews();
        hideOrderViews();
        hideBalance();
        hideContent();
        hideLoading();
    }

    /**
     * One PayError reaches the price, balance and error hooks. For example, a view overriding
     * showBalance and onPayError gets two calls per error, showBalance first.
     */
    default void onPayErrorCallback(PayError payError) {
        showPriceText(payError);
        onGetBalanceSuccess(payError);
        showBalance(payError);
        showPrice(payError);
        onPayError(payError);
    }

    /**
     * Content is shown before hideLoading runs, and both happen before onPayFinished and
     * onRefreshEnd.
     */
    default void onLoadFinish() {
        showPageContent();
        showContent();
        hideLoading();
        onPayFinished();
        onRefreshEnd();
    }

    /**
     * Five names get the same list reference, showDiamonds and onExtraGoodsLoaded among them.
     */
    default void onGetBannerSuccess(List<BannerItem> list) {
        showBanners(list);
        onGetBanners(list);
        showDiamonds(list);
        onExtraGoodsLoaded(list);
        onBannerList(list);
    }

    /**
     * showLoading runs before onPayStarted.
     */
    default void onLoadStart() {
        showLoading();
        onPayStarted();
    }

    /**
     * Eight hooks taking PayInfo with GooglePayRequest get the data, then onOrderCreated gets it
     * once more with a null CreateOrderRequest.
     */
    default void onPayInfoGot(PayInfo payInfo, GooglePayRequest request) {
        onPayResult(payInfo, request);
        onGooglePayOrderSuccess(payInfo, request);
        onPaymentRequest(payInfo, request);
        onPayInfoLoaded(payInfo, request);
        onPayParamsReceived(payInfo, request);
        onOrderCreated(payInfo, request);
        onPayInfo(payInfo, request);
        onGooglePayInfo(payInfo, request);
        // The cast is required. With a bare null, both onOrderCreated(PayInfo, CreateOrderRequest)
        // and onOrderCreated(PayInfo, GooglePayRequest) would fit, and the call would not compile.
        onOrderCreated(payInfo, (CreateOrderRequest) null);
    }

    /**
     * Seven synonyms each get the result and request. Here onPayResult and onOrderCreated resolve
     * to their PayResult overloads.
     */
    default void onPayUrlGot(DiamondItem item, PayResult result, CreateOrderRequest request, int payWay) {
        onOrderSuccess(result, request);
        onCreateOrderSuccess(result, request);
        onPayUrlLoaded(result, request);
        onOrderCreated(result, request);
        onPayResult(result, request);
        onPayUrlSuccess(result, request);
        onPayUrlCreated(result, request);
    }

    /**
     * Both failure names get the same code, onPayUrlFailed first.
     */
    default void onGetPayUrlFailed(int code) {
        onPayUrlFailed(code);
        onPayUrlError(code);
    }

    default void onCreateOrderFailed(int code) {
        onCreateOrderError(code);
    }

    /**
     * Nine names get the bubble data and the first flag unchanged, in this order.
     */
    default void onGetBubbleSuccess(BubbleData data, boolean first) {
        appendGoods(data, first);
        onGetBubblesSuccess(data, first);
        showTags(data, first);
        onStateChanged(data, first);
        onSelectionChanged(data, first);
        appendPayTypes(data, first);
        onPayStatusChanged(data, first);
        onPayTypeChanged(data, first);
        onBubbleDataLoaded(data, first);
    }
}
