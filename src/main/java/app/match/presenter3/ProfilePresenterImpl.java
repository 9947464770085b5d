/*
 * Loads one user's personal info through MatchApi, wrapping the user id in a PersonalInfoRequest.
 * The result or the error code and message go to ProfileView, and the subscription is registered
 * with addSubscription.
 */
package app.match.presenter3;

import app.base.mvp.BasePresenter;
import app.base.net.ResponseCallback;
import app.nearby.request.PersonalInfoRequest;

import app.network.api.MatchApiHolder;
import app.nearby.dto.ApiResult;
import app.nearby.dto.PersonalInfo;
import core.util.AppUtils;

import io.reactivex.Observable;

public class ProfilePresenterImpl extends BasePresenter<ProfileView> implements ProfilePresenter {
    public ProfilePresenterImpl(ProfileView view) {
        super(view);
    }

    @Override
    public void loadPersonalInfo(String userId) {
        Observable<ApiResult<PersonalInfo>> call = MatchApiHolder.INSTANCE.api.fetchPersonalInfo(new PersonalInfoRequest(userId));
        ResponseCallback<ApiResult<PersonalInfo>> callback = new ResponseCallback<ApiResult<PersonalInfo>>(){

            @Override
            public void onError(int errorCode, String message) {

                view.showPersonalInfoError(errorCode, message);
                // Each failure is also logged with a fixed source tag, method name and code 1013,
                // followed by the server's code and message.
                AppUtils.logError("PersonalInfoActivity", "loadPersonalData", 1013, "code: " + errorCode + ", msg: " + message);
            }

            @Override
            public void onSuccess(ApiResult<PersonalInfo> data) {
                // data.data is passed as is, so a null payload reaches the view as null.
                view.showPersonalInfo(data.data);
            }
        };

        call.subscribeWith(callback);
        addSubscription(callback);
    }
}
