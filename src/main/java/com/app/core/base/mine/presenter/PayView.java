/*
 * Callbacks from the pay presenter to the checkout: web pay URL ready or missing, order creation
 * failed, Google order created, progress, bubble data and pay state changes.
 */
package com.app.core.base.mine.presenter;

import app.base.mvp.BaseListView;
import app.base.mvp.IPresenter;
import app.nearby.dto.BubbleData;
import app.nearby.dto.DiamondItem;
import app.nearby.dto.PayInfo;
import app.nearby.dto.PayResult;
import app.nearby.request.CreateOrderRequest;
import app.nearby.request.GooglePayRequest;

/** The checkout screen; P is the presenter it drives. */
public interface PayView<P> extends BaseListView<IPresenter> {

    /**
     * openMode comes back exactly as it was given to createOrder.
     */
    void onPayUrlReceived(DiamondItem product, PayResult result, CreateOrderRequest request, int openMode);

    void onGetPayUrlFailed(int code);

    void showProgress();

    void hideProgress();

    void onCreateOrderFailed(int code);

    void onBubbleData(BubbleData data, boolean first);

    void onPayStateChanged();

    void onGoogleOrderCreated(PayInfo payInfo, GooglePayRequest request);
}
