/*
 * Fetches one user's PersonalInfo through MatchApiHolder's API and hands it to the view's
 * showPersonalData, registering the ResponseCallback with addSubscription. On failure it reports
 * the code and message to the view through showLoadError. It also logs them with the activity and
 * method names as tags.
 */
package app.match.presenter2;

import app.base.mvp.BasePresenter;
import app.base.net.ResponseCallback;
import core.util.AppUtils;
import app.network.api.MatchApiHolder;
import app.nearby.dto.ApiResult;
import app.nearby.dto.PersonalInfo;
import app.nearby.request.PersonalInfoRequest;
import app.util.text.TextViewHelper;
import io.reactivex.Observable;

public class PersonalInfoPresenterImpl extends BasePresenter<PersonalInfoView> implements PersonalInfoPresenter {

    public PersonalInfoPresenterImpl(PersonalInfoView view) {
        super(view);
    }

    @Override
    public void loadPersonalData(String userId) {
        // userId is wrapped as given into a PersonalInfoRequest, with no null or empty check here.
        Observable<ApiResult<PersonalInfo>> obs = MatchApiHolder.INSTANCE.api.fetchPersonalInfo(new PersonalInfoRequest(userId));
        ResponseCallback<ApiResult<PersonalInfo>> subscription = new ResponseCallback<ApiResult<PersonalInfo>>() {
            @Override
            public void onSuccess(ApiResult<PersonalInfo> result) {
                view.showPersonalData(result.data);
            }

            @Override
            public void onError(int code, String msg) {
                view.showLoadError(code, msg);
                AppUtils.logError("PersonalInfoActivity", "loadPersonalData", 1013,
                        TextViewHelper.appendTwoStrings(new StringBuilder().append("code: ").append(code), ", msg: ", msg));
            }
        };
        obs.subscribeWith(subscription);
        addSubscription(subscription);
    }
}
