/*
 * Receives completion of a Google sign-out task and writes one log line. The line is the same
 * whether the task succeeded, failed or was canceled.
 */
package app.main.module.core;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.main.module.core.util.Logger;

public class GoogleSignOutListener implements OnCompleteListener<Void> {

    /**
     * The activity is accepted but not kept.
     */
    public GoogleSignOutListener(Activity activity) {
    }

    @Override
    public void onComplete(Task<Void> task) {
        Logger.log("LockUGoogleLoginUtils", "loginOutSuccess");
    }
}
