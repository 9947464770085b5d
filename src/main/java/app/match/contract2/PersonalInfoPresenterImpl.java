/*
 * Loads one user's profile through the match API holder and hands it to the PersonalInfoView from
 * the constructor. A failure is shown through showError and then written to the error log with its
 * code and message.
 */
package app.match.contract2;

import app.base.mvp.BasePresenter;
import app.network.api.MatchApiHolder;
import app.nearby.request.PersonalInfoRequest;
import app.nearby.dto.ApiResult;
import app.nearby.dto.PersonalInfo;
import app.base.net.ResponseCallback;
import core.util.AppUtils;
import io.reactivex.Observable;

public class PersonalInfoPresenterImpl extends BasePresenter<PersonalInfoView> implements PersonalInfoPresenter {

    public PersonalInfoPresenterImpl(PersonalInfoView view) {
        super(view);
    }

    @Override
    public void loadPersonalData(String userId) {
        Observable<ApiResult<PersonalInfo>> callback = MatchApiHolder.INSTANCE.api.fetchPersonalInfo(
                new PersonalInfoRequest(userId)
        );

        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                // Unchecked cast; response.data reaches the view without a null check.
                ApiResult<PersonalInfo> response = (ApiResult<PersonalInfo>) result;
                view.showPersonalInfo(response.data);
            }

            @Override
            public void onError(int code, String msg) {
                view.showError(code, msg);

                // Runs after showError, so the view is told before the log call. The tag and
                // method strings are fixed labels, not taken from the caller.
                AppUtils.logError("PersonalInfoActivity", "loadPersonalData", 1013, "code: " + code + ", msg: " + msg);
            }
        };

        callback.subscribeWith(responseCallback);
        addSubscription(responseCallback);
    }
}
