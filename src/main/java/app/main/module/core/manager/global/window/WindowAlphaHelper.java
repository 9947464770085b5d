/*
 * Sets the window alpha back to 1, fully opaque, and reapplies the attributes, since editing the
 * params alone leaves the window unchanged.
 */
package app.main.module.core.manager.global.window;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Undoes the dimming of a screen behind a popup.
 */
public class WindowAlphaHelper {

    public static void restore(Activity activity) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 1f;
        activity.getWindow().setAttributes(params);
    }
}
