/*
 * Turns the three match requests into network calls and routes each outcome to the list view.
 * Every method builds an Observable from a singleton API holder, subscribes an anonymous
 * ResponseCallback to it, then passes that same callback to addSubscription. Room list results go
 * to showUserList or onListError, filter results to showTagList or onMatchError, and card action
 * results to showDetail or onMatchDetailError.
 */
package app.match.contract;

import app.base.mvp.BasePresenter;
import app.network.api.ProfileApiHolder;
import app.network.api.RoomApiHolder;
import app.nearby.dto.ApiResult;
import app.nearby.dto.FilterItem;
import app.nearby.dto.SearchResult;
import app.nearby.dto.UserProfile;
import app.nearby.request.ActionRequest;
import app.nearby.request.KeywordRequest;
import app.nearby.request.RoomListRequest;
import app.base.net.ResponseCallback;
import core.util.AppUtils;

import java.util.List;

import io.reactivex.Observable;

public class MatchPresenter extends BasePresenter<MatchListView> implements MatchDetailView {

    public MatchPresenter(MatchListView view) {
        super(view);
    }

    @Override
    public void loadRoomList(RoomListRequest request, boolean refresh) {

       // With no room type, no room list is fetched; the filters load instead with true, so a
       // failure there also reaches onListError.
       if (request.roomType==null){
           loadMatchFilters(true);
           return;
       }
        // The request is sent as given; roomType is the only field checked here.
        Observable<ApiResult<List<UserProfile>>> src = RoomApiHolder.INSTANCE.api.fetchRoomList(request);
        ResponseCallback<ApiResult<List<UserProfile>>> callback = new ResponseCallback<ApiResult<List<UserProfile>>>() {
            @Override
            public void onError(int code, String msg) {
                view.onListError(code, msg);
            }

            @Override
            public void onSuccess(ApiResult<List<UserProfile>> response) {
                // refresh is handed through unchanged for the view to interpret.
                view.showUserList(response.data, refresh);
            }
        };

        // subscribeWith starts the call with this callback as subscriber; the same callback then
        // goes to the base presenter through addSubscription.
        src.subscribeWith(callback);
        addSubscription(callback);
    }

    @Override
    public void loadMatchFilters(boolean refresh) {

        ProfileApiHolder model = ProfileApiHolder.INSTANCE;
        // Filters are requested for the current user id from AppUtils, not for any value the
        // caller passes in.
        Observable<ApiResult<List<FilterItem>>> src = model.api.fetchMatchFilters(new KeywordRequest(AppUtils.getUserId()));
        ResponseCallback<ApiResult<List<FilterItem>>> callback = new ResponseCallback<ApiResult<List<FilterItem>>>() {
            @Override
            public void onError(int code, String msg) {
                // A failure always reports a match error. A list error is added only when called
                // with true, as loadRoomList does when no tag is set.
                view.onMatchError(code, msg);
                if (refresh)view.onListError(code, msg);

            }

            @Override
            public void onSuccess(ApiResult<List<FilterItem>> response) {
                // The flag is passed through unchanged, so the fallback from loadRoomList arrives
                // here as true.
                view.showTagList(response.data, refresh);
            }
        };

        src.subscribeWith(callback);
        addSubscription(callback);
    }


    @Override
    public void sendCardAction(ActionRequest request, UserProfile profile) {

        // The profile is not sent; only the callback holds it, for the success path.
        Observable<ApiResult<SearchResult>> src = RoomApiHolder.INSTANCE.api.sendCardAction(request);
        ResponseCallback<ApiResult<SearchResult>> callback = new ResponseCallback<ApiResult<SearchResult>>() {
            @Override
            public void onError(int code, String msg) {
                view.onMatchDetailError(code, msg);
            }

            @Override
            public void onSuccess(ApiResult<SearchResult> response) {
                // profile is the profile passed in, returned alongside the result so the view knows
                // who was matched.
                view.showDetail(response.data, profile);
            }
        };

        src.subscribeWith(callback);
        addSubscription(callback);
    }
}
