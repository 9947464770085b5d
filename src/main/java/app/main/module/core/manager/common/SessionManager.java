/*
 * Logout steps run in order: clear the session preferences, log out of IM, reset the VIP cache,
 * then restart at the launcher screen.
 */
package app.main.module.core.manager.common;

import android.app.Activity;
import android.content.Intent;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

/** Ends the signed-in session: stored values, IM sign-in, cached state; back to the launcher. */
public class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public void logout(Activity activity) {
        PrefsManager.getInstance().prefs.edit().clear().apply();
        NIMClient.getService(AuthService.class).logout();
        ApiRequestManager.cache = null;
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        // CLEAR_TASK with NEW_TASK removes the task's other screens before the launcher starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        // Also ends the current screen.
        activity.finish();
    }
}
