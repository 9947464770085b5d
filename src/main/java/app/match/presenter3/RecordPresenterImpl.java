/*
 * Loads the user info and the banner list from ProfileApi. Each call wraps an RxJava Observable in
 * a ResponseCallback, subscribes it and registers it with addSubscription, then reports to
 * RecordView.
 */
package app.match.presenter3;

import app.base.mvp.BasePresenter;
import app.base.net.ResponseCallback;

import app.network.api.ProfileApiHolder;
import app.nearby.dto.ApiResult;
import app.nearby.dto.PayType;
import account.model.UserInfo;

import java.util.List;

import io.reactivex.Observable;

public class RecordPresenterImpl extends BasePresenter<RecordView> implements RecordPresenter {
    public RecordPresenterImpl(RecordView view) {
        super(view);
    }

    @Override
    public void loadUserInfo() {
        Observable<ApiResult<UserInfo>> call = ProfileApiHolder.INSTANCE.api.fetchUserInfo();
        ResponseCallback<ApiResult<UserInfo>> callback = new ResponseCallback<ApiResult<UserInfo>>(){

            @Override
            public void onError(int errorCode, String message) {
                // The error code and message are dropped; the view only learns that the call
                // failed.
                view.showUserInfoError();
            }

            @Override
            public void onSuccess(ApiResult<UserInfo> data) {
                // The whole ApiResult is passed on, not data.data, so the view unwraps the payload
                // itself.
                view.showUserInfo(data);
            }
        };

        call.subscribeWith(callback);
        addSubscription(callback);
    }

    @Override
    public void loadBanners() {
        Observable<ApiResult<List<PayType>>> call = ProfileApiHolder.INSTANCE.api.fetchBanners();
        ResponseCallback<ApiResult<List<PayType>>> callback = new ResponseCallback<ApiResult<List<PayType>>>() {

            @Override
            public void onError(int errorCode, String message) {
                view.showBannerError();
            }

            @Override
            public void onSuccess(ApiResult<List<PayType>> data) {
                view.showBanners(data);
            }
        };

        call.subscribeWith(callback);
        addSubscription(callback);
    }
}
