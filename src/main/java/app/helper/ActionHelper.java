/*
 * Keeps the activity given at construction in a final public field.
 */
package app.helper;

import android.app.Activity;

/**
 * Holds the screen that actions of a profile page run in.
 */
public class ActionHelper {

    public final Activity activity;

    public ActionHelper(Activity activity) {
        this.activity = activity;
    }
}
