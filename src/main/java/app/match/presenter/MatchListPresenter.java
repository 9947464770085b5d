/*
 * Presenter behind the match list: it loads room users, sends card actions and loads filter tags,
 * forwarding each result to MatchView. Each request builds a ResponseCallback that calls one
 * success method or one error method on the view. A room request without a roomType is turned into
 * a filter-tag refresh instead of a room-list call.
 */
package app.match.presenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.base.mvp.BasePresenter;
import core.util.AppUtils;
import app.network.api.ProfileApiHolder;
import app.network.api.RoomApiHolder;
import app.nearby.request.ActionRequest;
import app.nearby.request.KeywordRequest;
import app.nearby.request.RoomListRequest;
import app.nearby.dto.ApiResult;
import app.nearby.dto.FilterItem;
import app.nearby.dto.SearchResult;
import app.nearby.dto.UserProfile;
import app.base.net.ResponseCallback;

import java.util.List;

import io.reactivex.Observable;

/**
 * Presenter for the match list. Every request subscribes its callback and then passes that same
 * callback to addSubscription.
 */
public class MatchListPresenter extends BasePresenter<MatchView> implements MatchListView {

    public MatchListPresenter(MatchView view) {
        super(view);
    }

    @Override
    public void loadRoomList(RoomListRequest request, boolean refresh) {
        // With no roomType the room list is not requested at all. Filter tags load with refresh
        // set to true, so a failure there also reaches showFailure.
        if (request.roomType == null) {
            loadMatchFilters(true);
            return;
        }

        Observable<ApiResult<List<UserProfile>>> observable = RoomApiHolder.INSTANCE.api.fetchRoomList(request);
        ResponseCallback<ApiResult<List<UserProfile>>> callback = new ResponseCallback<ApiResult<List<UserProfile>>>() {
            @Override
            public void onSuccess(@NonNull ApiResult<List<UserProfile>> result) {
                // refresh is passed through unchanged for the view to act on.
                view.showUserList(result.data, refresh);
            }

            @Override
            public void onError(int code, @Nullable String msg) {
                view.showFailure(code, msg);
            }
        };
        observable.subscribeWith(callback);
        addSubscription(callback);
    }

    /**
     * profile is captured by the callback, so showInfo can pair the server reply with the card the
     * action was made on.
     */
    @Override
    public void sendCardAction(ActionRequest request, final UserProfile profile) {
        Observable<ApiResult<SearchResult>> observable = RoomApiHolder.INSTANCE.api.sendCardAction(request);
        ResponseCallback<ApiResult<SearchResult>> callback = new ResponseCallback<ApiResult<SearchResult>>() {

            @Override
            public void onSuccess(@NonNull ApiResult<SearchResult> result) {
                view.showInfo(result.data, profile);
            }

            @Override
            public void onError(int code, @Nullable String msg) {
                view.showLoadError(code, msg);
            }
        };
        observable.subscribeWith(callback);
        addSubscription(callback);
    }

    @Override
    public void loadMatchFilters(boolean refresh) {
        ResponseCallback<ApiResult<List<FilterItem>>> callback = new ResponseCallback<ApiResult<List<FilterItem>>>() {
            @Override
            public void onSuccess(@NonNull ApiResult<List<FilterItem>> result) {
                view.showMatchList(result.data, refresh);
            }

            @Override
            public void onError(int code, @Nullable String msg) {
                // Errors always go to showError; on a refresh they also go to showFailure, the
                // same method that room-list errors use.
                view.showError(code, msg);
                if (refresh) {
                    view.showFailure(code, msg);
                }
            }
        };
        // Filter tags are requested for the current user's id.
        ProfileApiHolder.INSTANCE.api.fetchMatchFilters(new KeywordRequest(AppUtils.getUserId())).subscribeWith(callback);
        addSubscription(callback);
    }
}
