/*
 * Loads a user's personal info with a PersonalInfoRequest built from the uid and passes the result
 * to showPersonalInfo. On failure the view is told first through showPersonalInfoError, and then
 * the code and message are logged. As in the other presenters, the callback is subscribed and then
 * registered with addSubscription.
 */
package app.match.mvp2;

import core.util.AppUtils;
import app.network.api.MatchApiHolder;
import app.nearby.request.PersonalInfoRequest;
import app.nearby.dto.ApiResult;
import app.nearby.dto.PersonalInfo;
import app.base.mvp.BasePresenter;
import app.base.net.ResponseCallback;
import app.util.text.TextViewHelper;
import io.reactivex.Observable;

public class PersonalInfoPresenterImpl extends BasePresenter<PersonalInfoView> implements PersonalInfoPresenter {

    public PersonalInfoPresenterImpl(PersonalInfoView personalInfoView) {
        super(personalInfoView);
    }

    @Override
    public void loadPersonalInfo(String uid) {
        Observable<ApiResult<PersonalInfo>> observable = MatchApiHolder.INSTANCE.api.fetchPersonalInfo(new PersonalInfoRequest(uid));
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onError(int code, String msg) {
                view.showPersonalInfoError(code, msg);
                // The log entry uses fixed tag and method names, with a text combining the error
                // code and the message.
                AppUtils.logError("PersonalInfoActivity", "loadPersonalData", 1013,
                        TextViewHelper.appendTwoStrings(new StringBuilder().append("code: ").append(code), ", msg: ", msg));
            }

            @Override
            public void onSuccess(Object o) {
                ApiResult response = (ApiResult) o;
                view.showPersonalInfo((PersonalInfo) response.data);
            }
        };
        observable.subscribeWith(callback);
        addSubscription(callback);
    }
}
