/*
 * Each action subscribes a ResponseCallback to one server call, registers it with addSubscription
 * and reports the result to the view. Success passes the channel on, so the view knows which
 * account changed. Link and unlink failures carry no detail, while loading the status tells a code
 * of -1 apart from other errors.
 */
package core.app.main.module.mine.presenter;

import java.util.List;

import app.base.mvp.BasePresenter;
import app.base.net.ResponseCallback;
import app.main.module.core.api.model.request.GoogleLoginRequest;
import app.main.module.core.api.model.request.LoginRequest;
import app.nearby.dto.ApiResult;
import app.nearby.dto.FollowItem;
import app.network.api2.ApiProvider;
import io.reactivex.Observable;

/**
 * Which third-party accounts ("facebook", "google") are linked to the signed-in account, and
 * linking or unlinking one at the server.
 */
public class UserInfoPresenterImpl extends BasePresenter<UserInfoView> implements UserInfoPresenter {

    public UserInfoPresenterImpl(UserInfoView view) {
        super(view);
    }

    @Override
    public void loadLinkStatus() {
        ResponseCallback<ApiResult<List<FollowItem>>> callback = new ResponseCallback<ApiResult<List<FollowItem>>>() {
            @Override
            public void onSuccess(ApiResult<List<FollowItem>> result) {
                view.showLinkStatus(result.data);
            }

            @Override
            public void onError(int errorCode, String message) {
                // Code -1 goes to onNetError; any other code goes to the generic error.
                if (errorCode == -1) {
                    view.onNetError();
                } else {
                    view.onError();
                }
            }
        };
        ApiProvider.INSTANCE.api.getLinkedAccounts().subscribeWith(callback);
        // Every request here is registered this way right after it starts.
        addSubscription(callback);
    }

    @Override
    public void linkGoogle(GoogleLoginRequest request) {
        // "google" is the channel string passed back to onLinkSuccess.
        link(ApiProvider.INSTANCE.api.linkGoogle(request), "google");
    }

    @Override
    public void linkFacebook(LoginRequest request) {
        link(ApiProvider.INSTANCE.api.linkFacebook(request), "facebook");
    }

    /**
     * Shared by both link methods: only the request and the channel reported on success differ.
     */
    private void link(Observable<ApiResult> call, String channel) {
        ResponseCallback<ApiResult> callback = new ResponseCallback<ApiResult>() {
            @Override
            public void onSuccess(ApiResult result) {
                view.onLinkSuccess(channel);
            }

            @Override
            public void onError(int errorCode, String message) {
                view.onLinkFailed();
            }
        };
        call.subscribeWith(callback);
        addSubscription(callback);
    }

    @Override
    public void unlink(String channel) {
        // The unlink request body is a FollowItem carrying only the channel.
        FollowItem item = new FollowItem();
        item.channel = channel;
        ResponseCallback<ApiResult> callback = new ResponseCallback<ApiResult>() {
            @Override
            public void onSuccess(ApiResult result) {
                view.onUnlinkSuccess(channel);
            }

            @Override
            public void onError(int errorCode, String message) {
                view.onUnlinkFailed();
            }
        };
        ApiProvider.INSTANCE.api.unlink(item).subscribeWith(callback);
        addSubscription(callback);
    }
}
