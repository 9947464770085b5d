/*
 * Drives a CountdownPopup from its Timer thread and posts every view change to the main looper.
 */
package com.app.core.base.mine.popup;

import android.os.Handler;
import android.os.Looper;

import java.util.TimerTask;

/**
 * Counts the popup's seconds down once a second on the timer's thread, shows them, and at 0
 * stops the timer and closes the popup.
 */
public class CountdownTask extends TimerTask {

    public final CountdownPopup popup;
    private final Handler main = new Handler(Looper.getMainLooper());

    public CountdownTask(CountdownPopup popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        // This is a post-decrement, so left holds the value before the drop: with seconds at 3 the
        // runs show 3s, 2s and 1s, and the run that reads 0 closes the popup.
        int left = popup.seconds--;
        if (left > 0) {
            // Views may only be touched on the main thread, so the change is posted there.
            main.post(() -> popup.binding.countdownText.setText(left + "s"));
            return;
        }
        popup.timer.cancel();
        main.post(() -> {
            popup.dismiss();
            onFinished();
        });
    }

    /** Runs on the main thread once the popup closed. */
    public void onFinished() {
    }
}
