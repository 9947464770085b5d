/*
 * Turns a PageRequest into the body the history call takes, then hands the loaded page, or a
 * failure, to the view.
 */
package com.app.core.base.mine.presenter;

import com.app.core.base.model.remote.request.PageRequest;

import java.util.List;

import app.base.mvp.BasePresenter;
import app.base.net.ResponseCallback;
import app.nearby.dto.ApiResult;
import app.nearby.dto.ChatRecord;
import app.network.api2.ApiProvider;
import h.e.a.a.r.a.a.FriendListRequest;

/**
 * Loads the payment history page by page.
 */
public class PaymentHistoryPresenterImpl extends BasePresenter<PaymentHistoryView> implements PaymentHistoryPresenter {

    public PaymentHistoryPresenterImpl(PaymentHistoryView view) {
        super(view);
    }

    @Override
    public void loadPaymentHistory(PageRequest request) {
        // Only page and pageSize are copied, because the call takes a FriendListRequest and not
        // the PageRequest.
        FriendListRequest body = new FriendListRequest();
        body.page = request.page;
        body.pageSize = request.pageSize;
        addSubscription(ApiProvider.INSTANCE.api.getPaymentHistory(body).subscribeWith(new ResponseCallback<ApiResult<List<ChatRecord>>>() {
            @Override
            public void onSuccess(ApiResult<List<ChatRecord>> result) {
                // result.data reaches the view as it is, with no null or empty check, so the view
                // decides what an empty page means.
                view.onHistoryLoaded(result.data);
            }

            @Override
            public void onError(int errorCode, String message) {
                // The error code and message are dropped here.
                view.onLoadFailed();
            }
        }));
    }
}
