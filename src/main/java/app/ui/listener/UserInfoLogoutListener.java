/*
 * Logs a sign-out success message once the task completes. The activity passed to the constructor
 * is not kept.
 */
package app.ui.listener;

import com.alneto.app.android.mine.activity.UserInfoActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.main.module.core.util.Logger;

public class UserInfoLogoutListener implements OnCompleteListener<Void> {

    public UserInfoLogoutListener(UserInfoActivity activity) {
    }

    /**
     * Runs on every completion without reading the task's result.
     */
    @Override
    public void onComplete(Task<Void> task) {
        Logger.info("LockUGoogleLoginUtils", "loginOutSuccess");
    }
}
