/*
 * Fetches level data once per loadLevelInfo call and reports to the UserLevelView given at
 * construction: the reply's data on success, otherwise one of two error callbacks.
 */
package core.app.main.module.mine.presenter;

import app.base.mvp.BasePresenter;
import app.base.net.ResponseCallback;
import app.nearby.dto.ApiResult;
import app.nearby.dto.LevelInfo;
import app.network.api2.ApiProvider;

/**
 * The signed-in user's level, progress and the level table, from the server.
 */
public class UserLevelPresenterImpl extends BasePresenter<UserLevelView> implements UserLevelPresenter {

    public UserLevelPresenterImpl(UserLevelView view) {
        super(view);
    }

    @Override
    public void loadLevelInfo() {
        ResponseCallback<ApiResult<LevelInfo>> callback = new ResponseCallback<ApiResult<LevelInfo>>() {
            @Override
            public void onSuccess(ApiResult<LevelInfo> result) {
                view.showLevelInfo(result.data);
            }

            @Override
            public void onError(int errorCode, String message) {
                // Code -1 goes to onNetError and every other code, such as a 401 from the server,
                // goes to onError; the message text is dropped.
                if (errorCode == -1) {
                    view.onNetError();
                } else {
                    view.onError();
                }
            }
        };
        // subscribeWith returns the same callback, which is then registered through
        // addSubscription, as VipPresenterImpl does inline.
        ApiProvider.INSTANCE.api.getLevelInfo().subscribeWith(callback);
        addSubscription(callback);
    }
}
