/*
 * Mirrors the created activities in a list through lifecycle callbacks, adding on create and
 * removing on destroy; finishAll ends them in bulk.
 */
package app.main.module.core.manager.global;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open screens, in the order they were created. App registers it for the activity
 * lifecycle.
 */
public class ActivityStackManager implements Application.ActivityLifecycleCallbacks {

    private static final ActivityStackManager instance = new ActivityStackManager();

    public final List<Activity> activities = new ArrayList<>();

    public static ActivityStackManager getInstance() {
        return instance;
    }

    /**
     * Same as the destroy callback; removing an absent screen does nothing.
     */
    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every open screen but the given one, which the caller finishes itself. */
    public void finishAll(Activity except) {
        // Loops over a copy so changes to activities during the loop can't break the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity != except) {
                activity.finish();
            }
        }
        // Cleared at once, the excepted screen included; the later destroy callbacks then find
        // nothing to remove.
        activities.clear();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Appended, so the list keeps creation order.
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
