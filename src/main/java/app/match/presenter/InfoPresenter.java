/*
 * Loads one user's personal info and passes the outcome to InfoView: the data on success, or the
 * code and message on failure, with the failure also written to the error log.
 */
package app.match.presenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.base.mvp.BasePresenter;
import core.util.AppUtils;
import app.util.text.TextViewHelper;
import app.network.api.MatchApiHolder;
import app.nearby.request.PersonalInfoRequest;
import app.nearby.dto.ApiResult;
import app.nearby.dto.PersonalInfo;
import app.base.net.ResponseCallback;
import io.reactivex.Observable;

public class InfoPresenter extends BasePresenter<InfoView> implements DetailView {
    public InfoPresenter(InfoView view) {
        super(view);
    }

    @Override
    public void loadInfo(String id) {
        // The id is wrapped in a PersonalInfoRequest; nothing is sent until subscribeWith runs
        // below.
        Observable<ApiResult<PersonalInfo>> observable = MatchApiHolder.INSTANCE.api.fetchPersonalInfo(new PersonalInfoRequest(id));
        ResponseCallback<ApiResult<PersonalInfo>> callback = new ResponseCallback<ApiResult<PersonalInfo>>() {
            @Override
            public void onSuccess(@NonNull ApiResult<PersonalInfo> personalInfoApiResult) {
                view.showPersonalInfo(personalInfoApiResult.data);
            }

            @Override
            public void onError(int code, @Nullable String msg) {
                view.showInfoError(code, msg);
                // Logs under the tag "PersonalInfoActivity" with code 1013, joining the error code
                // and msg into one text.
                AppUtils.logError("PersonalInfoActivity", "loadPersonalData", 1013, TextViewHelper.appendTwoStrings(new StringBuilder().append("code: ").append(code), ", msg: ", msg));
            }
        };
        observable.subscribeWith(callback);
        // The same callback object is first subscribed and then handed to BasePresenter's
        // addSubscription.
        addSubscription(callback);
    }
}
