/*
 * Same countdown as ProgressTimerTask, built from the same fragment; it adds only its own type.
 */
package app.main.shared.core.ui.home.match.task;

import com.alneto.app.android.base.base3.home.fragment.MatchFragment;

/**
 * The base3 copy's countdown after the match page closed.
 */
public class MatchEndTask extends ProgressTimerTask {

    public MatchEndTask(MatchFragment fragment) {
        super(fragment);
    }
}
