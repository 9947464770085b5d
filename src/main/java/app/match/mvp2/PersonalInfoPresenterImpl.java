package app.match.mvp2;

import app.core.AppLogger;
import app.match.repository.PersonalInfoRepository;
import app.model.request.PersonalInfoRequest;
import app.nearby.dto.ApiResult;
import app.nearby.dto.PersonalInfo;
import app.mvp.BasePresenter;
import app.network.ResponseCallback;
import app.util.text.TextViewHelper;

public class PersonalInfoPresenterImpl extends BasePresenter<PersonalInfoView> implements PersonalInfoPresenter {

    public PersonalInfoPresenterImpl(PersonalInfoView personalInfoView) {
        super(personalInfoView);
    }

    @Override
    public void loadPersonalInfo(String uid) {
        // Fetches the profile for uid; success passes the data to the view, and failure shows an
        // error and is logged.
        j.b.b<ApiResult<PersonalInfo>> observable = PersonalInfoRepository.INSTANCE.api.getPersonalInfo(new PersonalInfoRequest(uid));
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onError(int code, String msg) {
                view.showPersonalInfoError(code, msg);
                // Failure is also logged under event code 1013, with a message built from the code
                // and msg.
                AppLogger.AppUtils.logEvent("PersonalInfoActivity", "loadPersonalData", 1013,
                        TextViewHelper.appendToString(new StringBuilder().append("code: ").append(code), ", msg: ", msg));
            }

            @Override
            public void onSuccess(Object o) {
                ApiResult response = (ApiResult) o;
                view.showPersonalInfo((PersonalInfo) response.data);
            }
        };
        observable.a(callback);
        addSubscription(callback);
    }
}
