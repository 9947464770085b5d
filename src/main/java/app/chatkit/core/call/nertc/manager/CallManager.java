package app.chatkit.core.call.nertc.manager;

import android.content.Context;
import android.content.Intent;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avsignalling.SignallingService;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;

import app.chatkit.core.call.nertc.constant.CallExtrasKeys;

/**
 * The call kit: set up once the IM sign-in is done, then follows incoming calls of the IM
 * signalling service, opening the configured call screen for each, and answers them.
 */
public class CallManager {

    private static final CallManager INSTANCE = new CallManager();

    public Context context;
    public String appKey;
    public CallConfig config;

    /** An invitation opens the audio or video call screen by its channel type, as its notification does. */
    private final Observer<SignallingService.Invitation> invitations = invitation -> {
        Intent intent = new Intent()
                .putExtra(CallExtrasKeys.CHANNEL_ID, invitation.channelId)
                .putExtra(CallExtrasKeys.FROM_ACCOUNT, invitation.fromAccount)
                .putExtra(CallExtrasKeys.REQUEST_ID, invitation.requestId)
                .putExtra(CallExtrasKeys.CHANNEL_TYPE, String.valueOf(invitation.type.getValue()))
                .putExtra("invent_call_received", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClassName(context, invitation.type == ChannelType.AUDIO
                ? config.activityProvider.getAudioActivityName() : config.activityProvider.getVideoActivityName());
        context.startActivity(intent);
    };

    public static CallManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appKey, CallConfig config) {
        this.context = context;
        this.appKey = appKey;
        this.config = config;
        NIMClient.getService(SignallingService.class).observeIncomingCall(invitations, true);
    }

    public void accept(String channelId, String fromAccount, String requestId, RequestCallback<Void> callback) {
        NIMClient.getService(SignallingService.class).accept(channelId, fromAccount, requestId).setCallback(callback);
    }

    public void reject(String channelId, String fromAccount, String requestId, RequestCallback<Void> callback) {
        NIMClient.getService(SignallingService.class).rejectInvite(channelId, fromAccount, requestId).setCallback(callback);
    }

    public void hangup(String channelId, RequestCallback<Void> callback) {
        NIMClient.getService(SignallingService.class).leave(channelId).setCallback(callback);
    }
}
