// Stand-in for the AppsFlyer attribution SDK, which no registry serves: see README.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/** Logs the in-app events the app reports instead of sending them anywhere. */
public class AppsFlyerLib {

    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.i("AppsFlyer", eventName + " " + eventValues);
    }
}
