package app.match.mvp;

import app.base.BasePresenter;
import app.match.data.PersonalInfoApi;
import app.model.request.PersonalInfoRequest;
import app.nearby.dto.ApiResult;
import app.nearby.dto.PersonalInfo;
import app.net.ResponseCallback;
import app.util.log.AppLogger;

/**
 * Fetches personal info for a source string and forwards either the data or the failure to the
 * view.
 */
public class UserInfoPresenter extends BasePresenter<UserInfoListView> implements UserInfoView {

	public UserInfoPresenter(UserInfoListView userView) {
		super(userView);
	}

	@Override
	public void loadPersonalData(String source) {
		j.b.b<ApiResult<PersonalInfo>> call = PersonalInfoApi.INSTANCE.service.getPersonalInfo(new PersonalInfoRequest(source));
		ResponseCallback<ApiResult<PersonalInfo>> callback = new ResponseCallback<ApiResult<PersonalInfo>>() {
			@Override
			public void onSuccess(ApiResult<PersonalInfo> userTags) {
				mView.showPersonalInfo(userTags.data);
			}

			@Override
			public void onFailure(int code, String msg) {
				mView.onPersonalInfoFailed(code, msg);
				// The failure is logged under "PersonalInfoActivity" with event 1013, after the
				// view has been told.
				AppLogger.AppUtils.log("PersonalInfoActivity", "loadPersonalData", 1013, "code: " + code + ", msg: " + msg);
			}

		};
		call.a(callback);
		addDisposable(callback);
	}
}
