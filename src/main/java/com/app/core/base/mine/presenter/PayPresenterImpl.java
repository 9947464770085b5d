/*
 * Each call sends one request and answers through the view, and every subscription goes to
 * addSubscription. The request objects and arguments are handed back with the result, so the view
 * keeps no state of its own to continue.
 */
package com.app.core.base.mine.presenter;

import android.text.TextUtils;

import app.base.mvp.BasePresenter;
import app.base.net.ResponseCallback;
import app.nearby.dto.ApiResult;
import app.nearby.dto.DiamondItem;
import app.nearby.dto.PayInfo;
import app.nearby.dto.PayResult;
import app.nearby.request.CreateOrderRequest;
import app.nearby.request.GooglePayRequest;
import app.network.api2.ApiProvider;

/**
 * Creates the checkout's orders at the server: a Google Play order (then paid through billing) or
 * a web order with its pay page.
 */
public class PayPresenterImpl extends BasePresenter<PayView> implements PayPresenter {

    public PayPresenterImpl(PayView view) {
        super(view);
    }

    @Override
    public void createGoogleOrder(GooglePayRequest request, String source) {
        addSubscription(ApiProvider.INSTANCE.api.getOrderDetail(request).subscribeWith(new ResponseCallback<ApiResult<PayInfo>>() {
            @Override
            public void onSuccess(ApiResult<PayInfo> result) {
                // result.data is passed on without a null check, and the original request goes
                // back with it.
                view.onGoogleOrderCreated(result.data, request);
            }

            @Override
            public void onError(int errorCode, String message) {
                // Both calls share this failure callback, which passes only the error code.
                view.onCreateOrderFailed(errorCode);
            }
        }));
    }

    @Override
    public void createOrder(DiamondItem item, CreateOrderRequest request, String source, int openMode) {
        addSubscription(ApiProvider.INSTANCE.api.createOrder(request).subscribeWith(new ResponseCallback<ApiResult<PayResult>>() {
            @Override
            public void onSuccess(ApiResult<PayResult> result) {
                // A reply with no data, or with a null or empty payUrl, counts as a failure and is
                // reported with the server's result code; TextUtils.isEmpty covers both null and
                // empty.
                if (result.data == null || TextUtils.isEmpty(result.data.payUrl)) {
                    view.onGetPayUrlFailed(result.code);
                } else {
                    view.onPayUrlReceived(item, result.data, request, openMode);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                view.onCreateOrderFailed(errorCode);
            }
        }));
    }
}
