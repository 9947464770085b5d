/*
 * Runs the match screen's network calls. Each request builds an RxJava Observable from a singleton
 * API holder and subscribes a ResponseCallback that forwards either the data or the error code and
 * message to MatchListView. The callback is then registered with addSubscription. The class
 * implements MatchInfoView, the interface the screen calls into. A room list request without
 * roomType turns into a filter load.
 */
package app.match.presenter2;

import app.base.mvp.BasePresenter;
import app.base.net.ResponseCallback;
import core.util.AppUtils;
import app.network.api.ProfileApiHolder;
import app.network.api.RoomApiHolder;
import app.nearby.dto.ApiResult;
import app.nearby.dto.FilterItem;
import app.nearby.dto.SearchResult;
import app.nearby.dto.UserProfile;
import app.nearby.request.ActionRequest;
import app.nearby.request.KeywordRequest;
import app.nearby.request.RoomListRequest;

import java.util.List;

import io.reactivex.Observable;

public class MatchInfoPresenter extends BasePresenter<MatchListView> implements MatchInfoView {

    public MatchInfoPresenter(MatchListView view) {
        super(view);
    }

    /**
     * A null roomType ignores the request and isRefresh and calls loadMatchFilters(true).
     * Otherwise profiles go to showList with the caller's isRefresh, and errors go to showFailure.
     */
    @Override
    public void loadRoomList(RoomListRequest request, boolean isRefresh) {
        if (request.roomType == null) {
            loadMatchFilters(true);
        } else {
            Observable<ApiResult<List<UserProfile>>> obs = RoomApiHolder.INSTANCE.api.fetchRoomList(request);

            ResponseCallback<ApiResult<List<UserProfile>>> subscription = new ResponseCallback<ApiResult<List<UserProfile>>>() {
                @Override
                public void onSuccess(ApiResult<List<UserProfile>> result) {
                    view.showList(result.data, isRefresh);
                }

                @Override
                public void onError(int code, String msg) {
                    view.showFailure(code, msg);
                }
            };
            obs.subscribeWith(subscription);
            addSubscription(subscription);
        }
    }

    /**
     * profile is passed through so showDetail can pair the server's SearchResult with the card
     * acted on. Errors go to showLoadError.
     */
    @Override
    public void sendCardAction(ActionRequest request, UserProfile profile) {
        Observable<ApiResult<SearchResult>> obs = RoomApiHolder.INSTANCE.api.sendCardAction(request);
        ResponseCallback<ApiResult<SearchResult>> subscription = new ResponseCallback<ApiResult<SearchResult>>() {
            @Override
            public void onSuccess(ApiResult<SearchResult> result) {
                view.showDetail(result.data, profile);
            }

            @Override
            public void onError(int code, String msg) {
                view.showLoadError(code, msg);
            }
        };
        obs.subscribeWith(subscription);
        addSubscription(subscription);
    }

    /**
     * Filters are fetched for the current user's id. Errors always reach showError; only refreshes
     * also call showFailure, for example the fallback from loadRoomList, which passes true.
     */
    @Override
    public void loadMatchFilters(final boolean isRefresh) {
        ProfileApiHolder matchService = ProfileApiHolder.INSTANCE;

        Observable<ApiResult<List<FilterItem>>> obs = matchService.api.fetchMatchFilters(new KeywordRequest(AppUtils.getUserId()));

        ResponseCallback<ApiResult<List<FilterItem>>> subscription = new ResponseCallback<ApiResult<List<FilterItem>>>() {
            @Override
            public void onSuccess(ApiResult<List<FilterItem>> result) {
                view.showPersons(result.data, isRefresh);
            }

            @Override
            public void onError(int code, String msg) {
                view.showError(code, msg);
                if(isRefresh){
                    view.showFailure(code, msg);

                }
            }
        };
        obs.subscribeWith(subscription);
        addSubscription(subscription);

    }
}
