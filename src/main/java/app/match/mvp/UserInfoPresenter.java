/*
 * Loads personal info for a given source through the match API and reports the result to the
 * attached UserInfoListView. The callback is subscribed and then registered with addSubscription,
 * as in the other presenters. On error the view is told first, then the failure is logged.
 */
package app.match.mvp;

import app.base.mvp.BasePresenter;
import app.network.api.MatchApiHolder;
import app.nearby.request.PersonalInfoRequest;
import app.nearby.dto.ApiResult;
import app.nearby.dto.PersonalInfo;
import app.base.net.ResponseCallback;
import core.util.AppUtils;
import io.reactivex.Observable;

public class UserInfoPresenter extends BasePresenter<UserInfoListView> implements UserInfoView {

	public UserInfoPresenter(UserInfoListView userView) {
		super(userView);
	}

	@Override
	public void loadPersonalData(String source) {
		Observable<ApiResult<PersonalInfo>> call = MatchApiHolder.INSTANCE.api.fetchPersonalInfo(new PersonalInfoRequest(source));
		ResponseCallback<ApiResult<PersonalInfo>> callback = new ResponseCallback<ApiResult<PersonalInfo>>() {
			@Override
			public void onSuccess(ApiResult<PersonalInfo> userTags) {
				// The response's data goes to the view as received.
				view.showPersonalInfo(userTags.data);
			}

			@Override
			public void onError(int code, String msg) {
				view.onPersonalInfoFailed(code, msg);
				// The failure is logged under the personal info screen's tag, with the code and
				// message joined into one string.
				AppUtils.logError("PersonalInfoActivity", "loadPersonalData", 1013, "code: " + code + ", msg: " + msg);
			}

		};
		call.subscribeWith(callback);
		addSubscription(callback);
	}
}
