package com.live.app.core.match.support;

import androidx.lifecycle.Lifecycle;

import com.alneto.app.android.home.fragment.MatchFragment;

/**
 * One tick (100 ms) of the top card's countdown: both bars drop by one on the main thread. When
 * they run out, the card is passed (swiped left) once the fragment is resumed.
 */
public class ProgressTimerTask extends java.util.TimerTask {

    private final MatchFragment fragment;
    private boolean finished;

    public ProgressTimerTask(MatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.handler.post(() -> {
            if (finished) {
                return;
            }
            if (fragment.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                finished = true;
                cancel();
                return;
            }
            int progress = fragment.binding.progressLeft.getProgress() - 1;
            fragment.binding.progressLeft.setProgress(progress);
            fragment.binding.progressRight.setProgress(progress);
            if (progress <= 0) {
                finished = true;
                cancel();
                fragment.runWhenResumed();
            }
        });
    }
}
