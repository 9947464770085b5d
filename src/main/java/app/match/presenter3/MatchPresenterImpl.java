/*
 * Backs the match screen with three network calls: match filters for a keyword, the user's auth
 * status, and match records for a request. Each method wraps an RxJava Observable from an API
 * holder singleton in a ResponseCallback, subscribes it and registers it through addSubscription.
 * Results reach MatchView as an empty, content or error state, followed by the data.
 */
package app.match.presenter3;

import app.base.mvp.BasePresenter;
import app.base.net.AuthApiHolder;
import app.base.net.ResponseCallback;
import app.nearby.request.KeywordRequest;
import app.nearby.request.MatchRequest;

import app.network.api.ProfileApiHolder;
import app.nearby.dto.ApiResult;
import app.nearby.dto.AuthStatus;
import app.nearby.dto.FilterItem;
import app.nearby.dto.MatchInfo;
import app.nearby.dto.MatchRecord;

import java.util.List;

import io.reactivex.Observable;

public class MatchPresenterImpl extends BasePresenter<MatchView> implements MatchPresenter {
    public MatchPresenterImpl(MatchView view) {
        super(view);
    }

    @Override
    public void loadMatchFilters(String keyword, boolean refresh) {
        // The keyword is wrapped in a KeywordRequest and posted to the match filter endpoint.
        Observable<ApiResult<List<FilterItem>>> call = ProfileApiHolder.INSTANCE.api.fetchMatchFilters(new KeywordRequest(keyword));
        ResponseCallback<ApiResult<List<FilterItem>>> callback = new ResponseCallback<ApiResult<List<FilterItem>>>(){

            @Override
            public void onError(int errorCode, String message) {
                // Failures only hide the loading indicator; no error state or message reaches the
                // view.
                view.hideLoading();
            }

            @Override
            public void onSuccess(ApiResult<List<FilterItem>> data) {
                // A null or empty list shows the empty state, so showRecommendUsers never gets an
                // empty list; refresh passes through unchanged.
                if (data.data == null || data.data.size() <= 0) {
                    view.showEmpty();
                } else {
                    view.showContent();
                    view.showRecommendUsers(data.data, refresh);
                }
            }
        };

        // subscribeWith starts the call and returns the callback, which addSubscription then keeps
        // with the presenter's other calls.
        call.subscribeWith(callback);
        addSubscription(callback);
    }

    @Override
    public void loadUserProfile() {
        // The profile comes from AuthApiHolder's auth status call, not from ProfileApi.
        Observable<ApiResult<AuthStatus>> call = AuthApiHolder.INSTANCE.fetchAuthStatus();
        ResponseCallback<ApiResult<AuthStatus>> callback = new ResponseCallback<ApiResult<AuthStatus>>() {

            @Override
            public void onError(int errorCode, String message) {
                view.hideLoading();
            }

            @Override
            public void onSuccess(ApiResult<AuthStatus> data) {
                view.showUserProfile(data.data);
            }
        };

        call.subscribeWith(callback);
        addSubscription(callback);
    }

    @Override
    public void loadMatchRecords(MatchRequest request, String tag) {
        Observable<ApiResult<List<MatchRecord>>> call = ProfileApiHolder.INSTANCE.api.fetchMatchRecords(request);
        ResponseCallback<ApiResult<List<MatchRecord>>> callback = new ResponseCallback<ApiResult<List<MatchRecord>>>() {

            @Override
            public void onError(int errorCode, String message) {
                view.hideLoading();
                view.hideRefreshing();
                // Unlike the other two calls, a records failure also stops refreshing and shows
                // the error state.
                view.showError();
            }

            @Override
            public void onSuccess(ApiResult<List<MatchRecord>> data) {
                if (data.data != null && data.data.size() > 0) {
                    view.showContent();
                    // Records are bundled with the caller's tag, and the original request goes
                    // back with them so the view can tell which query they answer.
                    MatchInfo matchInfo = new MatchInfo();
                    matchInfo.tag = tag;
                    matchInfo.records = data.data;
                    view.showMatchInfo(matchInfo, request);
                } else {
                    view.showEmpty();
                }
            }
        };

        call.subscribeWith(callback);
        addSubscription(callback);
    }
}
