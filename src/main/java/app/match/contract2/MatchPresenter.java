/*
 * Sends three kinds of match requests through shared API holders and routes each reply to the
 * MatchListView given to the constructor. Each success handler casts the untyped result to the
 * matching ApiResult and passes its data field on. Each error handler forwards code and message to
 * a view error method. loadMatchList hands off to loadMatchFilters when the request has no room
 * type, so candidates are fetched instead of a list.
 */
package app.match.contract2;

import app.base.mvp.BasePresenter;
import app.network.api.ProfileApiHolder;
import app.network.api.RoomApiHolder;
import app.nearby.request.ActionRequest;
import app.nearby.request.RoomListRequest;
import app.nearby.request.KeywordRequest;
import app.nearby.dto.ApiResult;
import app.nearby.dto.FilterItem;
import app.nearby.dto.SearchResult;
import app.nearby.dto.UserProfile;
import app.base.net.ResponseCallback;
import core.util.AppUtils;

import java.util.List;

import io.reactivex.Observable;

public class MatchPresenter extends BasePresenter<MatchListView> implements MatchRequestView {
    public MatchPresenter(MatchListView mView) {
        super(mView);
    }

    /**
     * With no room type, no list request is sent. The candidate load runs instead with isRefresh
     * true, so a failure there also shows the toast.
     */
    @Override
    public void loadMatchList(RoomListRequest matchRequest, boolean isReset) {
        if (matchRequest.roomType == null) {
            loadMatchFilters(true);
            return;
        }
        Observable<ApiResult<List<UserProfile>>> request = RoomApiHolder.INSTANCE.api.fetchRoomList(matchRequest);

        ResponseCallback matchListResponseListener = new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                // The cast is unchecked, and response.data goes to the view without a null check.
                ApiResult<List<UserProfile>> response = (ApiResult<List<UserProfile>>) result;
                view.showMatchList(response.data, isReset);
            }

            @Override
            public void onError(int code, String msg) {
                // List failures go only to showErrorToast, while the other two calls use their own
                // error methods.
                view.showErrorToast(code, msg);
            }
        };
        request.subscribeWith(matchListResponseListener);
        // Each callback is subscribed and then registered with addSubscription.
        addSubscription(matchListResponseListener);
    }

    @Override
    public void sendCardAction(ActionRequest actionRequest, UserProfile userProfile) {
        Observable<ApiResult<SearchResult>> actionResponseRequest = RoomApiHolder.INSTANCE.api.sendCardAction(actionRequest);
        ResponseCallback matchDetailResultResponseListener = new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                ApiResult<SearchResult> response = (ApiResult<SearchResult>) result;
                // userProfile is captured from the call, so the view gets back the card the action
                // was sent for, paired with the server's SearchResult.
                view.showMatchDetail(response.data, userProfile);
            }

            @Override
            public void onError(int code, String msg) {
                view.onDetailError(code, msg);
            }
        };
        actionResponseRequest.subscribeWith(matchDetailResultResponseListener);
        addSubscription(matchDetailResultResponseListener);
    }

    @Override
    public void loadMatchFilters(boolean isRefresh) {
        // 通过仓库加载候选列表
        ProfileApiHolder repository = ProfileApiHolder.INSTANCE;
        // The filter request is keyed only by the current user id from AppUtils. isRefresh does
        // not change what is asked for.
        KeywordRequest pageRequest = new KeywordRequest(AppUtils.getUserId());
        Observable<ApiResult<List<FilterItem>>> request = repository.api.fetchMatchFilters(pageRequest);
        ResponseCallback candidatesResponseListener = new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                ApiResult<List<FilterItem>> pp = (ApiResult<List<FilterItem>>) result;
                view.showCandidates(pp.data, isRefresh);
            }

            @Override
            public void onError(int code, String msg) {
                view.onCandidatesError(code, msg);
                // A refresh failure shows a toast on top of onCandidatesError, while a non-refresh
                // failure reports only through onCandidatesError. For example, loadMatchList with
                // a null room type passes true, so the toast appears.
                if (isRefresh) {
                    view.showErrorToast(code, msg);
                }
            }
        };
        request.subscribeWith(candidatesResponseListener);
        addSubscription(candidatesResponseListener);
    }

}
