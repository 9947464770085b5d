package app.core.manager;

import app.core.callback.ApiCallback;
import app.nearby.dto.MatchDetail;
import app.nearby.request.MatchDetailRequest;
import app.nearby.request.PersonalInfoRequest;
import app.network.api.MatchApiHolder;
import app.network.api2.ApiProvider;

/**
 * The actions a profile page starts at the server: follow a user, start a video chat (the
 * callback gets the call's UserSettings), check whether a call is allowed.
 */
public class PageTracker extends TaggedCalls {

    /** Outcome of checkAllowCall: allowed, refused for a reason (1 no diamonds, 2 members only), or an error. */
    public interface CallCallback {
        void onError(int code, String msg);

        void onSuccess(MatchDetail detail);

        void onFailed(int type);
    }

    private static final PageTracker INSTANCE = new PageTracker();

    public static PageTracker getInstance() {
        return INSTANCE;
    }

    public void follow(String tag, String userId, ApiCallback callback) {
        call(tag, ApiProvider.INSTANCE.api.follow(new PersonalInfoRequest(userId)), callback);
    }

    public void startVideoChat(String tag, String targetId, String type, ApiCallback callback) {
        call(tag, ApiProvider.INSTANCE.api.startVideoChat(new PersonalInfoRequest(targetId)), callback);
    }

    public void checkAllowCall(String tag, String targetUid, String type, CallCallback callback) {
        call(tag, MatchApiHolder.INSTANCE.api.fetchMatchDetail(new MatchDetailRequest(targetUid)), new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                MatchDetail detail = (MatchDetail) data;
                if (detail.state == 0) {
                    callback.onSuccess(detail);
                } else {
                    callback.onFailed(detail.state);
                }
            }

            @Override
            public void onError(int code, String msg) {
                callback.onError(code, msg);
            }
        });
    }
}
