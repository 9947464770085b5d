/*
 * Drives the app by hand: it opens the launcher activity, then applies each step from the
 * app.steps property and prints the visible views after every screen change or tap. A step without
 * '=' finds the view by resource name, clicks it and waits about a second. It then opens the
 * started activity, or prints the current screen again. A step with '=' sets the text and prints
 * nothing. open and awaitServer serve both the first screen and every later one.
 */
package com.alneto.app.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app in its host (not part of the test suite; README gives the command): the host
 * creates App and opens the manifest's launcher against the server at app.base.url, and this prints
 * what the screen shows. Then it takes the steps in -Dapp.steps, comma-separated: "id" taps that
 * view, "id=text" types into it. Each screen is printed once the server had a second to answer; a tap
 * that opens a screen goes on there.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity screen = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // An unset property becomes an empty string, whose split gives one empty step that is
        // skipped; empty entries such as the middle of "a,,b" are skipped too.
        for (String step : System.getProperty("app.steps", "").split(",")) {
            if (step.isEmpty()) {
                continue;
            }
            // The limit 2 splits only at the first '=', so "et_account=a=b" types "a=b".
            String[] parts = step.split("=", 2);
            View view = screen.findViewById(app.getResources().getIdentifier(parts[0], "id", app.getPackageName()));
            System.out.println("> " + step);
            if (parts.length == 2) {
                ((TextView) view).setText(parts[1]);
                continue;
            }
            view.performClick();
            awaitServer();
            Intent started = shadowOf(screen).getNextStartedActivity();
            // Only an intent with a component names a screen to open; any other started intent is
            // printed as it is, and the current screen is printed again.
            if (started != null && started.getComponent() != null) {
                screen = open(started);
            } else {
                if (started != null) {
                    System.out.println("started " + started);
                }
                print(screen);
            }
        }
    }

    private static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        awaitServer();
        print(screen);
        return screen;
    }

    /** A second for the server's replies, which arrive on the main looper. */
    private static void awaitServer() throws InterruptedException {
        // 100 rounds of idling the main looper and sleeping 10 ms give replies from other threads
        // about a second to be posted and run.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getName());
        print(screen.getWindow().getDecorView(), "  ");
        // Nothing here resets ShadowToast, so the same latest toast may print again after later
        // screens.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Each shown view that has an id or text: [id] text. */
    private static void print(View view, String indent) {
        // isShown is false when the view or any ancestor is hidden, so a hidden subtree is skipped
        // as a whole.
        if (!view.isShown()) {
            return;
        }
        String id = "";
        try {
            // Resolves the id to its entry name, printed as "[name] "; if that fails, id stays
            // empty and only the text is printed.
            id = view.getId() == View.NO_ID ? "" : "[" + view.getResources().getResourceEntryName(view.getId()) + "] ";
        } catch (Resources.NotFoundException e) {
            // an id made at run time
        }
        String text = view instanceof TextView ? String.valueOf(((TextView) view).getText()) : "";
        // A view with neither id nor text prints nothing, but its children are still printed one
        // level deeper.
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + id + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
