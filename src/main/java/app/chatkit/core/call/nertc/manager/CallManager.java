package app.chatkit.core.call.nertc.manager;

import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avsignalling.SignallingService;

/**
 * The call kit: set up once the IM sign-in is done, then answers incoming calls through the IM
 * signalling service.
 */
public class CallManager {

    private static final CallManager INSTANCE = new CallManager();

    public Context context;
    public String appKey;
    public CallConfig config;

    public static CallManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appKey, CallConfig config) {
        this.context = context;
        this.appKey = appKey;
        this.config = config;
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
