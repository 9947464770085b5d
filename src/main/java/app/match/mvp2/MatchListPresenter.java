/*
 * Presenter for the match page. Each method builds a request, subscribes a ResponseCallback to an
 * observable from a shared API holder, and registers that callback through addSubscription.
 * Results and errors go to the MatchPageView held in view. loadRoomList falls back to
 * loadMatchFilters(true) when the request has no room type, so failures on that path reach
 * showListError as well as showLoadError.
 */
package app.match.mvp2;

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
import app.base.mvp.BasePresenter;
import app.base.net.ResponseCallback;

import java.util.List;

import io.reactivex.Observable;

public class MatchListPresenter extends BasePresenter<MatchPageView> implements MatchListView {

    public MatchListPresenter(MatchPageView matchPageView) {
        super(matchPageView);
    }

    @Override
    public void loadRoomList(RoomListRequest request, boolean refresh) {
        // A request without roomType never reaches the room endpoint; the refresh argument is
        // dropped and filters load as a refresh.
        if (request.roomType == null) {
            loadMatchFilters(true);
            return;
        }
        Observable<ApiResult<List<UserProfile>>> observable = RoomApiHolder.INSTANCE.api.fetchRoomList(request);
        ResponseCallback callback = new ResponseCallback() {

            @Override
            public void onError(int code, String msg) {
                // Room list failures reach only showListError.
                view.showListError(code, msg);
            }

            @Override
            public void onSuccess(Object o) {
                ApiResult response = (ApiResult) o;
                // data is cast unchecked to a list of UserProfile, and refresh is forwarded
                // unchanged.
                view.showRecommendList((List<UserProfile>) response.data, refresh);
            }
        };
        // The callback is subscribed first and then handed to addSubscription, so the base
        // presenter holds every request started here.
        observable.subscribeWith(callback);
        addSubscription(callback);
    }

    /**
     * The UserProfile is not sent; it only travels back with the SearchResult to showDetail.
     */
    @Override
    public void sendCardAction(ActionRequest item, UserProfile userProfile) {
        Observable<ApiResult<SearchResult>> observable = RoomApiHolder.INSTANCE.api.sendCardAction(item);
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onError(int code, String msg) {
                // Card action failures go to showSaveError, separate from the list errors.
                view.showSaveError(code, msg);
            }

            @Override
            public void onSuccess(Object o) {
                ApiResult response = (ApiResult) o;
                view.showDetail((SearchResult) response.data, userProfile);
            }
        };
        observable.subscribeWith(callback);
        addSubscription(callback);
    }

    /**
     * Loads online users for the current user id; refreshing is passed to the view and also
     * decides whether errors reach showListError.
     */
    @Override
    public void loadMatchFilters(boolean refreshing) {
        ProfileApiHolder repository = ProfileApiHolder.INSTANCE;
        // The request is rebuilt from the current AppUtils user id on each call.
        KeywordRequest request = new KeywordRequest(AppUtils.getUserId());
        Observable<ApiResult<List<FilterItem>>> observable = repository.api.fetchMatchFilters(request);
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onError(int code, String msg) {
                // Example: when called from loadRoomList, refreshing is true, so a failure calls
                // showLoadError and then showListError. When called with false, only showLoadError
                // runs.
                view.showLoadError(code, msg);
                if (refreshing) {
                    view.showListError(code, msg);
                }
            }

            @Override
            public void onSuccess(Object o) {
                ApiResult response = (ApiResult) o;
                view.showOnlineUsers((List<FilterItem>) response.data, refreshing);
            }
        };
        observable.subscribeWith(callback);
        addSubscription(callback);
    }
}
