/*
 * Stores and reads the IM account and token in the session preferences, and reads the IM app key
 * from the manifest.
 */
package app.main.module.core.im;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.netease.nimlib.sdk.auth.LoginInfo;

import app.main.module.core.manager.common.PrefsManager;

/** The IM sign-in of the signed-in user (kept with the session) and the IM app key. */
public class ImHelper {

    /** Kept after a successful IM login; the session's logout clears it. */
    public static void saveLoginInfo(LoginInfo info) {
        // Both values share the session file that SessionManager.logout clears, under the keys
        // imAccount and imToken; apply writes in the background.
        PrefsManager.getInstance().prefs.edit()
                .putString("imAccount", info.getAccount())
                .putString("imToken", info.getToken())
                .apply();
    }

    /** The stored IM sign-in, or null when there is none. */
    public static LoginInfo getLoginInfo() {
        SharedPreferences prefs = PrefsManager.getInstance().prefs;
        String account = prefs.getString("imAccount", null);
        // Only the account decides; a missing token still yields a LoginInfo with a null token.
        if (account == null) {
            return null;
        }
        return new LoginInfo(account, prefs.getString("imToken", null));
    }

    /** The app key from the manifest meta-data "com.netease.nim.appKey", or null. */
    public static String getAppKey(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the application declares no meta-data at all.
            return info.metaData == null ? null : info.metaData.getString("com.netease.nim.appKey");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
