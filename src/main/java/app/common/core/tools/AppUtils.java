package app.common.core.tools;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.alneto.app.android.base.App;

/**
 * App-wide helpers: version name, toasts and the soft keyboard.
 */
public final class AppUtils {

    public static final AppUtils INSTANCE = new AppUtils();

    public String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public void showToast(String text) {
        Toast.makeText(App.instance, text, Toast.LENGTH_SHORT).show();
    }

    /** One info line: where it happened, its code and message. */
    public void logInfo(String tag, String method, int code, String msg) {
        Log.i(tag, method + " " + code + ": " + msg);
    }

    public void showToast(int resId) {
        Toast.makeText(App.instance, resId, Toast.LENGTH_SHORT).show();
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
