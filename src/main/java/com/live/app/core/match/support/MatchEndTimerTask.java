/*
 * Behaves exactly like ProgressTimerTask on the fragment's own bars, handler and pass action; it
 * adds nothing.
 */
package com.live.app.core.match.support;

import com.alneto.app.android.home.fragment.MatchFragment;

/**
 * The countdown after the match page closed: it goes on from where the bars stopped.
 */
public class MatchEndTimerTask extends ProgressTimerTask {

    public MatchEndTimerTask(MatchFragment fragment) {
        super(fragment);
    }
}
