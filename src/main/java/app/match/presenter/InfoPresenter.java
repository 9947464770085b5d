package app.match.presenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.base.BasePresenter;
import app.common.AppUtils;
import app.match.repository.PersonalInfoRepository;
import app.model.request.PersonalInfoRequest;
import app.nearby.dto.ApiResult;
import app.nearby.dto.PersonalInfo;
import app.network.ResponseCallback;

/**
 * Loads personal info for a single id and hands the result or the error to InfoView.
 */
public class InfoPresenter extends BasePresenter<InfoView> implements DetailView {
    public InfoPresenter(InfoView view) {
        super(view);
    }

    @Override
    public void loadInfo(String id) {
        j.b.b<ApiResult<PersonalInfo>> observable = PersonalInfoRepository.INSTANCE.api.getPersonalInfo(new PersonalInfoRequest(id));
        ResponseCallback<ApiResult<PersonalInfo>> callback = new ResponseCallback<ApiResult<PersonalInfo>>() {
            @Override
            public void onSuccess(@NonNull ApiResult<PersonalInfo> personalInfoApiResult) {
                view.showPersonalInfo(personalInfoApiResult.data);
            }

            @Override
            public void onError(int code, @Nullable String msg) {
                // Failures go to the view. They are also logged under
                // PersonalInfoActivity/loadPersonalData with code 1013, plus the error code and
                // message.
                view.showInfoError(code, msg);
                AppUtils.INSTANCE.reportLog("PersonalInfoActivity", "loadPersonalData", 1013, h.a.b.a.a.Q(new StringBuilder().append("code: ").append(code), ", msg: ", msg));
            }
        };
        observable.a(callback);
        addDisposable(callback);
    }
}
