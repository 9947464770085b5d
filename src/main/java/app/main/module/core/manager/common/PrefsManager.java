package app.main.module.core.manager.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.alneto.app.android.base.App;

/** The signed-in user's stored values ("session"; cleared on logout). */
public class PrefsManager {

    private static PrefsManager instance;

    public final SharedPreferences prefs;

    private PrefsManager(Context context) {
        prefs = context.getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    public static synchronized PrefsManager getInstance() {
        if (instance == null) {
            instance = new PrefsManager(App.instance);
        }
        return instance;
    }
}
