/*
 * Handles the video-chat request's answer on a profile page: success copies the room fields into
 * RoomParams and starts a video call; failure shows and logs the server's message.
 */
package app.match.listener;

import com.alneto.app.android.home.activity.PersonalInfoActivity;
import com.call.sdk.chat.engine.session.CallType;
import com.call.sdk.model.RoomParams;

import app.core.callback.ApiCallback;
import app.nearby.dto.UserSettings;
import common.util.AppUtils;

/**
 * Result of asking the server for a video chat: the call is placed with the room it gave.
 */
public class VideoChatCallback implements ApiCallback {

    private final PersonalInfoActivity activity;
    private final String type;

    public VideoChatCallback(PersonalInfoActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSuccess(Object data) {
        activity.hideLoading();
        // The data must be a UserSettings, or the cast throws before any call starts.
        UserSettings room = (UserSettings) data;
        RoomParams params = new RoomParams();
        params.token = room.token;
        params.title = room.title;
        params.coverUrl = room.coverUrl;
        params.address = room.address;
        // Only token, title, cover and address are copied into RoomParams.
        AppUtils.startCall(activity, CallType.VIDEO, params);
    }

    @Override
    public void onError(int code, String msg) {
        activity.hideLoading();
        AppUtils.showToast(msg);
        // type appears only in this log line, naming the request that failed.
        AppUtils.logError("PersonalInfoActivity", type, code, msg);
    }
}
