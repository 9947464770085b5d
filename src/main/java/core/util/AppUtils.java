/*
 * Static helpers: read the signed-in user id from the session preferences, write an error line to
 * the log, and turn dp into whole pixels.
 */
package core.util;

import android.content.Context;
import android.util.Log;

import com.alneto.app.android.base.App;

public class AppUtils {

    public static final String SESSION_PREFS = "session";
    public static final String KEY_USER_ID = "userId";

    /** The signed-in user's id, or null before sign-in. */
    public static String getUserId() {
        // Before App.context is set there are no preferences to read, so null comes back, the same
        // as when no id is stored.
        if (App.context == null) {
            return null;
        }
        return App.context.getSharedPreferences(SESSION_PREFS, Context.MODE_PRIVATE).getString(KEY_USER_ID, null);
    }

    public static void logError(String tag, String method, int code, String message) {
        // The line reads method, then the code in brackets, then the message, e.g. load [401]
        // denied.
        Log.e(tag, method + " [" + code + "] " + message);
    }

    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel, e.g. 3.5 dp at density 1.5 is 5.25 and becomes 5.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
