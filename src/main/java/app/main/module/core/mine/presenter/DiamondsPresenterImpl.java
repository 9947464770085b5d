/*
 * Every call sends one API request, subscribes a ResponseCallback and registers it with
 * addSubscription so it is disposed with the presenter. loadGoods fires two independent requests,
 * goods and balance, whose answers may come in either order, each with its own failure path. The
 * two order paths differ: createGoogleOrder hands the server's PayInfo straight to the view, while
 * createOrder checks that a pay URL came back before reporting success.
 */
package app.main.module.core.mine.presenter;

import android.text.TextUtils;

import app.base.mvp.BasePresenter;
import app.base.net.ResponseCallback;
import app.nearby.dto.ApiResult;
import app.nearby.dto.BubbleData;
import app.nearby.dto.DiamondItem;
import app.nearby.dto.GoodsListResult;
import app.nearby.dto.PayError;
import app.nearby.dto.PayInfo;
import app.nearby.dto.PayResult;
import app.nearby.request.CreateOrderRequest;
import app.nearby.request.GooglePayRequest;
import app.nearby.request.PageRequest;
import app.network.api2.ApiProvider;

/**
 * Loads the diamond page (goods, balance, bubbles) and creates the orders of its pay-type popup.
 */
public class DiamondsPresenterImpl extends BasePresenter<DiamondsView> implements DiamondsPresenter {

    /**
     * Null until setPageRequest is called; loadGoods sends whatever it holds at that moment.
     */
    public PageRequest pageRequest;

    public DiamondsPresenterImpl(DiamondsView view) {
        super(view);
    }

    @Override
    public void setPageRequest(PageRequest request) {
        pageRequest = request;
    }

    @Override
    public void loadGoods() {
        // Only a goods failure calls onLoadError; the balance request below is sent regardless of
        // it.
        addSubscription(ApiProvider.INSTANCE.api.getGoodsList(pageRequest).subscribeWith(new ResponseCallback<ApiResult<GoodsListResult>>() {
            @Override
            public void onSuccess(ApiResult<GoodsListResult> result) {
                view.onGetGoodListSuccess(result.data);
            }

            @Override
            public void onError(int errorCode, String message) {
                view.onLoadError();
            }
        }));
        // A balance failure hides the pay info rather than reporting an error.
        addSubscription(ApiProvider.INSTANCE.api.getBalance().subscribeWith(new ResponseCallback<ApiResult<PayError>>() {
            @Override
            public void onSuccess(ApiResult<PayError> result) {
                view.onPayErrorCallback(result.data);
            }

            @Override
            public void onError(int errorCode, String message) {
                view.hidePayInfo();
            }
        }));
    }

    @Override
    public void loadBubbles(boolean first) {
        addSubscription(ApiProvider.INSTANCE.api.getBubbles().subscribeWith(new ResponseCallback<ApiResult<BubbleData>>() {
            @Override
            public void onSuccess(ApiResult<BubbleData> result) {
                view.onGetBubbleSuccess(result.data, first);
            }

            // A failed bubble load is dropped; the view is not told.
            @Override
            public void onError(int errorCode, String message) {
            }
        }));
    }

    @Override
    public void payWithGoogle(GooglePayRequest request, String price) {
        // The price goes in as createGoogleOrder's source argument, which that method does not
        // read.
        createGoogleOrder(request, price);
    }

    @Override
    public void createGoogleOrder(GooglePayRequest request, String source) {
        // The request is passed back with the PayInfo so the view knows which pack the order
        // belongs to.
        addSubscription(ApiProvider.INSTANCE.api.getOrderDetail(request).subscribeWith(new ResponseCallback<ApiResult<PayInfo>>() {
            @Override
            public void onSuccess(ApiResult<PayInfo> result) {
                view.onPayInfoGot(result.data, request);
            }

            @Override
            public void onError(int errorCode, String message) {
                view.onCreateOrderFailed(errorCode);
            }
        }));
    }

    @Override
    public void createOrder(DiamondItem item, CreateOrderRequest request, String source, int openMode) {
        addSubscription(ApiProvider.INSTANCE.api.createOrder(request).subscribeWith(new ResponseCallback<ApiResult<PayResult>>() {
            @Override
            public void onSuccess(ApiResult<PayResult> result) {
                // A success with no data, or with a null or empty URL, counts as a failure and
                // reports the response's own code; for example, data with url "" goes to
                // onGetPayUrlFailed(result.code).
                if (result.data == null || TextUtils.isEmpty(result.data.url)) {
                    view.onGetPayUrlFailed(result.code);
                } else {
                    view.onPayUrlGot(item, result.data, request, openMode);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                view.onCreateOrderFailed(errorCode);
            }
        }));
    }
}
