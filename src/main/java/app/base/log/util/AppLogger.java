/*
 * Static helpers: toasts shown against App.instance, so no activity is needed, log lines at warn
 * and error level in one fixed shape, a dp conversion delegated to common.util.AppUtils, and a
 * permission request.
 */
package app.base.log.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.alneto.app.android.base.App;
import com.live.app.core.common.util.permission.PermissionCallback;

/**
 * Toasts and error reports.
 */
public class AppLogger {

    public static class AppUtils {

        public static void showToast(String msg) {
            // App.instance must be set before the first toast, and Toast.makeText must be called
            // on a thread with a Looper, normally the main thread.
            Toast.makeText(App.instance, msg, Toast.LENGTH_SHORT).show();
        }

        public static void showToast(int resId) {
            Toast.makeText(App.instance, resId, Toast.LENGTH_SHORT).show();
        }

        /** One reported event: where it happened, its code and label. */
        public static void log(String tag, String msg, int code, String label) {
            // For example, log("Pay", "query", 3, "timeout") writes "query 3: timeout" at warn
            // level under the tag Pay.
            Log.w(tag, msg + " " + code + ": " + label);
        }

        public static int dp2px(Context context, double dp) {
            // The double is narrowed to float before conversion.
            return common.util.AppUtils.dpToPx(context, (float) dp);
        }

        public static void logError(String tag, String method, int code, String msg) {
            Log.e(tag, method + " " + code + ": " + msg);
        }

        /** Asks the system for the permissions; the answer goes to the activity (the callback may be null). */
        public static void requestPermissions(Activity activity, PermissionCallback callback, String... permissions) {
            // Request code 0 is always used, so the result reaches the activity's
            // onRequestPermissionsResult with code 0.
            ActivityCompat.requestPermissions(activity, permissions, 0);
        }
    }
}
