/*
 * Fetches profile tags for a ProfileRequest from ProfileApi. It subscribes a ResponseCallback,
 * registers it with addSubscription, and sends the tag list or the error code and message to
 * SettingView.
 */
package app.match.presenter3;

import app.base.mvp.BasePresenter;
import app.base.net.ResponseCallback;
import app.nearby.request.ProfileRequest;

import app.network.api.ProfileApiHolder;
import app.nearby.dto.ApiResult;
import app.nearby.dto.ProfileTag;

import java.util.List;

import io.reactivex.Observable;

public class SettingPresenterImpl extends BasePresenter<SettingView> implements SettingPresenter {
    public SettingPresenterImpl(SettingView view) {
        super(view);
    }

    @Override
    public void loadProfileTags(ProfileRequest request) {
        Observable<ApiResult<List<ProfileTag>>> call = ProfileApiHolder.INSTANCE.api.fetchProfileTags(request);
        ResponseCallback<ApiResult<List<ProfileTag>>> callback = new ResponseCallback<ApiResult<List<ProfileTag>>>() {

            @Override
            public void onError(int errorCode, String message) {
                view.showProfileTagsError(errorCode, message);
            }

            @Override
            public void onSuccess(ApiResult<List<ProfileTag>> data) {
                // data.data is passed as is, so a null payload reaches the view as null.
                view.showProfileTags(data.data);
            }
        };

        call.subscribeWith(callback);
        addSubscription(callback);
    }
}
