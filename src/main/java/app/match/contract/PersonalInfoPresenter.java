/*
 * Fetches one user's personal info by id and reports it to the display: the data on success, the
 * code and message on failure. The callback is subscribed to the call and then passed to
 * addSubscription.
 */
package app.match.contract;

import app.base.mvp.BasePresenter;
import app.network.api.MatchApiHolder;
import app.nearby.dto.ApiResult;
import app.nearby.dto.PersonalInfo;
import app.nearby.request.PersonalInfoRequest;
import app.base.net.ResponseCallback;
import core.util.AppUtils;
import io.reactivex.Observable;

public class PersonalInfoPresenter extends BasePresenter<PersonalInfoDisplay> implements PersonalInfoView {
    public PersonalInfoPresenter(PersonalInfoDisplay view) {
        super(view);
    }

    @Override
    public void loadPersonalInfo(String userId) {
        // The id goes into a PersonalInfoRequest unchanged; a null or empty id is not checked
        // here.
        Observable<ApiResult<PersonalInfo>> apiResultObservable = MatchApiHolder.INSTANCE.api.fetchPersonalInfo(new PersonalInfoRequest(userId));

        ResponseCallback<ApiResult<PersonalInfo>> apiResultResponseCallback = new ResponseCallback<ApiResult<PersonalInfo>>() {
            @Override
            public void onError(int code, String msg) {
                view.showPersonalInfoError(code, msg);
                // After the display is told, the failure is also logged along with its code and
                // message.
                AppUtils.logError("PersonalInfoActivity", "loadPersonalData", 1013, "code: " + code + ", msg: " + msg);
            }

            @Override
            public void onSuccess(ApiResult<PersonalInfo> userPersonalResultApiResult) {
                view.showPersonalInfo(userPersonalResultApiResult.data);
            }
        };
        apiResultObservable.subscribeWith(apiResultResponseCallback);
        addSubscription(apiResultResponseCallback);
    }
}
