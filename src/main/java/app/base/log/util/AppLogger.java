package app.base.log.util;

import android.util.Log;
import android.widget.Toast;

import com.alneto.app.android.base.App;

/**
 * Toasts and error reports.
 */
public class AppLogger {

    public static class AppUtils {

        public static void showToast(String msg) {
            Toast.makeText(App.instance, msg, Toast.LENGTH_SHORT).show();
        }

        /** One error line: where it happened, its code and message. */
        public static void logError(String tag, String method, int code, String msg) {
            Log.e(tag, method + " " + code + ": " + msg);
        }
    }
}
