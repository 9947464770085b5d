/*
 * Runs on a timer thread but does all its work through the handler, so the bars and the finished
 * flag are only touched on that handler's thread. Each tick sets both bars to the left bar's value
 * minus one; at zero the task cancels itself and runs the done action, and on a destroyed owner it
 * cancels without running it.
 */
package com.live.app.core.match.support;

import android.os.Handler;
import android.widget.ProgressBar;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.alneto.app.android.home.fragment.MatchFragment;

/**
 * One tick (100 ms) of the top card's countdown: both bars drop by one on the main thread. When
 * they run out, the card is passed (swiped left) once the fragment is resumed.
 */
public class ProgressTimerTask extends java.util.TimerTask {

    private final LifecycleOwner owner;
    private final Handler handler;
    private final ProgressBar left;
    private final ProgressBar right;
    private final Runnable whenDone;
    /**
     * Guards ticks that were already posted before cancel() took effect: without it a queued tick
     * could lower the bars again or run whenDone a second time.
     */
    private boolean finished;

    public ProgressTimerTask(MatchFragment fragment) {
        this(fragment, fragment.handler, fragment.binding.progressLeft, fragment.binding.progressRight, fragment::passTopCardWhenResumed);
    }

    /** For the copied match screens: their handler, their two bars and what passes their card. */
    protected ProgressTimerTask(LifecycleOwner owner, Handler handler, ProgressBar left, ProgressBar right, Runnable whenDone) {
        this.owner = owner;
        this.handler = handler;
        this.left = left;
        this.right = right;
        this.whenDone = whenDone;
    }

    @Override
    public void run() {
        handler.post(() -> {
            if (finished) {
                return;
            }
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                finished = true;
                cancel();
                return;
            }
            int progress = left.getProgress() - 1;
            left.setProgress(progress);
            right.setProgress(progress);
            // Example: with the left bar at 30 the done action runs on the 30th tick, about three
            // seconds in; the right bar's own value is never read.
            if (progress <= 0) {
                finished = true;
                cancel();
                whenDone.run();
            }
        });
    }
}
