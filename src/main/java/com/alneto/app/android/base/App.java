/*
 * Keeps the Application in static fields for code without a context; both fields stay null until
 * onCreate runs.
 */
package com.alneto.app.android.base;

import android.app.Application;
import android.content.Context;

import app.main.module.core.manager.global.ActivityStackManager;

public class App extends Application {

    public static App instance;
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        // Registered after the static fields are set, ActivityStackManager receives lifecycle
        // callbacks for every activity from then on.
        registerActivityLifecycleCallbacks(ActivityStackManager.getInstance());
    }
}
