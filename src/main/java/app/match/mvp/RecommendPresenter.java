/*
 * Turns each RecommendView request into an API call. Every method follows the same steps: build
 * the Observable from an API holder, wrap a ResponseCallback that routes success or error to the
 * attached view, subscribe, then register the callback with addSubscription. loadRoomList falls
 * back to loadMatchFilters when the request has no room type. Results reach the screen only
 * through the RecommendListView callbacks.
 */
package app.match.mvp;

import app.base.mvp.BasePresenter;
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
import core.util.AppUtils;

import java.util.List;

import io.reactivex.Observable;

public class RecommendPresenter extends BasePresenter<RecommendListView> implements RecommendView {

    public RecommendPresenter(RecommendListView listView) {
        super(listView);
    }

    @Override
    public void loadRoomList(RoomListRequest request, boolean isRefresh) {
        // Without a room type no user query is made. The caller's isRefresh is dropped, and the
        // keyword reload always runs as a refresh.
        if (request.roomType == null) {
            loadMatchFilters(true); // 没有关键词时，重新获取分类和关键词
            return;
        }

        // 从服务器获取筛选后的用户列表
        Observable<ApiResult<List<UserProfile>>> call = RoomApiHolder.INSTANCE.api.fetchRoomList(request);
        ResponseCallback<ApiResult<List<UserProfile>>> callback = new ResponseCallback<ApiResult<List<UserProfile>>>() {
            @Override
            public void onSuccess(ApiResult<List<UserProfile>> model) {
                // 服务器成功返回用户数据，展示用户
                RecommendListView listView = view;
                // model.data goes to the view as received; an empty or null list is left for the
                // view to handle.
                listView.showFilteredUsers(model.data, isRefresh);
            }

            @Override
            public void onError(int code, String msg) {
                // 服务器失败时，展示错误信息
                view.onRecommendFailed(code, msg);
            }
        };
        // subscribeWith starts the asynchronous request. The callback is then tracked through
        // addSubscription, tying its lifetime to the presenter.
        call.subscribeWith(callback);
        addSubscription(callback);
    }

    @Override
    public void sendCardAction(ActionRequest request, UserProfile user) {
        Observable<ApiResult<SearchResult>> call = RoomApiHolder.INSTANCE.api.sendCardAction(request);
        ResponseCallback<ApiResult<SearchResult>> callback = new ResponseCallback<ApiResult<SearchResult>>() {
            @Override
            public void onSuccess(ApiResult<SearchResult> model) {
                // The user passed in is handed back with the result, so the view knows which card
                // the action applied to.
                view.showRecommendDetail(model.data, user);
            }

            @Override
            public void onError(int code, String msg) {
                view.onDetailFailed(code, msg);
            }
        };
        call.subscribeWith(callback);
        addSubscription(callback);
    }

    @Override
    public void loadMatchFilters(boolean isRefresh) {
        // 获取分类和关键词
        ProfileApiHolder repository = ProfileApiHolder.INSTANCE;
        KeywordRequest request = new KeywordRequest(AppUtils.getUserId());
        Observable<ApiResult<List<FilterItem>>> call = repository.api.fetchMatchFilters(request);
        ResponseCallback<ApiResult<List<FilterItem>>> callback = new ResponseCallback<ApiResult<List<FilterItem>>>() {
            @Override
            public void onSuccess(ApiResult<List<FilterItem>> resp) {
                // A successful keyword load is delivered through showRecommendUsers, paired with
                // the caller's refresh flag.
                view.showRecommendUsers(resp.data, isRefresh);
            }

            @Override
            public void onError(int code, String msg) {
                // Every failure reports onListFailed. A refresh failure also reports
                // onRecommendFailed, so the view gets two callbacks with the same code and
                // message.
                view.onListFailed(code, msg);
                if(isRefresh) {
                    view.onRecommendFailed(code, msg);
                }
            }
        };
        call.subscribeWith(callback);
        addSubscription(callback);
    }

}
