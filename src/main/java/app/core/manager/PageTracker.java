package app.core.manager;

import app.core.callback.ApiCallback;
import app.nearby.request.PersonalInfoRequest;
import app.network.api2.ApiProvider;

/**
 * The actions a profile page starts at the server: follow a user, start a video chat (the
 * callback gets the call's UserSettings).
 */
public class PageTracker extends TaggedCalls {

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
}
