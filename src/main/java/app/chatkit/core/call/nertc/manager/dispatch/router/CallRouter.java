package app.chatkit.core.call.nertc.manager.dispatch.router;

import app.chatkit.core.call.nertc.manager.CallManager;

/** The call screens named by the call kit's configuration. */
public class CallRouter {

    public static class Holder {
        public static final CallRouter INSTANCE = new CallRouter();
    }

    public String getAudioActivityName() {
        return CallManager.getInstance().config.activityProvider.getAudioActivityName();
    }

    public String getVideoActivityName() {
        return CallManager.getInstance().config.activityProvider.getVideoActivityName();
    }
}
