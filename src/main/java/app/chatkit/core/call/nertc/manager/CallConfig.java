package app.chatkit.core.call.nertc.manager;

import com.milo.michat.achat.ui.model.ProfileManager;

/** How calls are shown: the call screens, and where the other party's profile comes from. */
public class CallConfig {

    public final CallActivityProvider activityProvider;
    public final ProfileManager profileManager;

    public CallConfig(String account, String token, CallActivityProvider activityProvider, ProfileManager profileManager) {
        this.activityProvider = activityProvider;
        this.profileManager = profileManager;
    }
}
