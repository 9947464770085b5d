/*
 * Backs the recommend screen with three calls: the recommend page, fetched as match filters keyed
 * by the current user id; a room list for a RoomListRequest; and an action sent on a user card.
 * Each call wraps an RxJava Observable in a ResponseCallback, subscribes it and registers it with
 * addSubscription. The payload, or the error code and message, then goes to RecommendView.
 * loadRoomList falls back to loadRecommendPage when no room type is given.
 */
package app.match.presenter3;

import app.base.mvp.BasePresenter;
import app.base.net.ResponseCallback;
import app.nearby.request.ActionRequest;
import app.nearby.request.KeywordRequest;
import app.nearby.request.RoomListRequest;

import app.network.api.ProfileApiHolder;
import app.network.api.RoomApiHolder;
import app.nearby.dto.ApiResult;
import app.nearby.dto.FilterItem;
import app.nearby.dto.SearchResult;
import app.nearby.dto.UserProfile;
import core.util.AppUtils;

import java.util.List;

import io.reactivex.Observable;

public class RecommendPresenterImpl extends BasePresenter<RecommendView> implements RecommendPresenter {
    public RecommendPresenterImpl(RecommendView view) {
        super(view);
    }

    @Override
    public void loadRecommendPage(boolean refresh) {
        // The current user's id serves as the keyword, so this shares the match filter endpoint
        // with MatchPresenterImpl.
        Observable<ApiResult<List<FilterItem>>> call = ProfileApiHolder.INSTANCE.api.fetchMatchFilters(new KeywordRequest(AppUtils.getUserId()));
        ResponseCallback<ApiResult<List<FilterItem>>> callback = new ResponseCallback<ApiResult<List<FilterItem>>>(){

            @Override
            public void onError(int errorCode, String message) {
                view.showRecommendError(errorCode, message);
                // A failed refresh is also reported as a room list error; the fallback in
                // loadRoomList runs this with refresh true.
                if (refresh) {
                    view.showRoomListError(errorCode, message);
                }
            }

            @Override
            public void onSuccess(ApiResult<List<FilterItem>> data) {
                // data.data goes to the view as is, null or empty included; there is no empty
                // check here.
                view.showRecommendUsers(data.data, refresh);
            }
        };

        call.subscribeWith(callback);
        addSubscription(callback);
    }

    @Override
    public void loadRoomList(RoomListRequest request, boolean refresh) {
        // With no room type no room request is made: a RoomListRequest whose roomType is null
        // loads the recommend page with refresh true, whatever refresh was passed.
        if (request.roomType == null) {
            loadRecommendPage(true);
            return;
        }
        Observable<ApiResult<List<UserProfile>>> call = RoomApiHolder.INSTANCE.api.fetchRoomList(request);
        ResponseCallback<ApiResult<List<UserProfile>>> callback = new ResponseCallback<ApiResult<List<UserProfile>>>(){

            @Override
            public void onError(int errorCode, String message) {
                view.showRoomListError(errorCode, message);
            }

            @Override
            public void onSuccess(ApiResult<List<UserProfile>> data) {
                view.showRoomList(data.data, refresh);
            }
        };

        call.subscribeWith(callback);
        addSubscription(callback);
    }

    @Override
    public void sendCardAction(ActionRequest request, UserProfile userProfile) {
        Observable<ApiResult<SearchResult>> call = RoomApiHolder.INSTANCE.api.sendCardAction(request);
        ResponseCallback<ApiResult<SearchResult>> callback = new ResponseCallback<ApiResult<SearchResult>>(){

            @Override
            public void onError(int errorCode, String message) {
                view.showRoomDetailError(errorCode, message);
            }

            @Override
            public void onSuccess(ApiResult<SearchResult> data) {
                // The callback captures the card's UserProfile and returns it with the result,
                // pairing each response with the card that sent it.
                view.showRoomDetail(data.data, userProfile);
            }
        };

        call.subscribeWith(callback);
        addSubscription(callback);
    }
}
