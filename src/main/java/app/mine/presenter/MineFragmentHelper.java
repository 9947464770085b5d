/*
 * Each load method follows one pattern: build a ResponseCallback, subscribe it to the matching
 * ApiProvider call, then pass it to addSubscription. Results go straight to the MineView. The four
 * loads are independent and can be started in any order. Only loadUserDetail tells the view that a
 * load failed.
 */
package app.mine.presenter;

import java.util.List;

import app.base.mvp.BasePresenter;
import app.base.net.ResponseCallback;
import app.nearby.dto.ApiResult;
import app.nearby.dto.FollowItem;
import app.nearby.dto.UserInfo;
import app.nearby.dto.UserStats;
import app.network.api2.ApiProvider;

/**
 * Loads the Mine tab's data from the server and hands each answer to the tab. A failed load of
 * counts, notices or links leaves the tab as it is.
 */
public class MineFragmentHelper extends BasePresenter<MineView> implements MinePresenter {

    public MineFragmentHelper(MineView view) {
        super(view);
    }

    @Override
    public void loadRelationCounts() {
        ResponseCallback<ApiResult<UserStats>> callback = new ResponseCallback<ApiResult<UserStats>>() {
            @Override
            public void onSuccess(ApiResult<UserStats> result) {
                // A reply without data leaves the shown counts unchanged rather than passing null
                // to the view.
                if (result.data != null) {
                    view.showUserStats(result.data);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
            }
        };
        ApiProvider.INSTANCE.api.getUserStats().subscribeWith(callback);
        addSubscription(callback);
    }

    @Override
    public void loadNotificationCount() {
        ResponseCallback<ApiResult<Integer>> callback = new ResponseCallback<ApiResult<Integer>>() {
            @Override
            public void onSuccess(ApiResult<Integer> result) {
                // result.data is passed unchecked, so updateMessageBadge can receive null.
                view.updateMessageBadge(result.data);
            }

            @Override
            public void onError(int errorCode, String message) {
            }
        };
        ApiProvider.INSTANCE.api.getUnreadCount().subscribeWith(callback);
        addSubscription(callback);
    }

    @Override
    public void loadUserDetail() {
        ResponseCallback<ApiResult<UserInfo>> callback = new ResponseCallback<ApiResult<UserInfo>>() {
            @Override
            public void onSuccess(ApiResult<UserInfo> result) {
                // result.data is passed unchecked and may be null.
                view.onUserInfoLoaded(result.data);
            }

            @Override
            public void onError(int errorCode, String message) {
                // The error code and message are not passed on; the view only learns that the load
                // failed.
                view.onUserDetailFailed();
            }
        };
        ApiProvider.INSTANCE.api.getUserInfo().subscribeWith(callback);
        addSubscription(callback);
    }

    @Override
    public void loadLinkedAccounts() {
        ResponseCallback<ApiResult<List<FollowItem>>> callback = new ResponseCallback<ApiResult<List<FollowItem>>>() {
            @Override
            public void onSuccess(ApiResult<List<FollowItem>> result) {
                // The list may be null or empty, so showLinkedAccounts has to cope with both.
                view.showLinkedAccounts(result.data);
            }

            @Override
            public void onError(int errorCode, String message) {
            }
        };
        ApiProvider.INSTANCE.api.getLinkedAccounts().subscribeWith(callback);
        addSubscription(callback);
    }
}
