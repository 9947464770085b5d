/*
 * Gives access to the private preferences file named session.
 */
package app.main.module.core.manager.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.alneto.app.android.base.App;

/** The signed-in user's stored values ("session"; cleared on logout). */
public class PrefsManager {

    public final SharedPreferences prefs;

    private PrefsManager(Context context) {
        // The same file SessionManager.logout clears and ImHelper writes the IM sign-in to.
        prefs = context.getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    /** The preferences are kept by the app's context, so each call can hand out a new holder. */
    public static PrefsManager getInstance() {
        return new PrefsManager(App.instance);
    }
}
