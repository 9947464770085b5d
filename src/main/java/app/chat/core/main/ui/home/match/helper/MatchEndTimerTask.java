/*
 * Adds no behaviour: its constructor passes the base5 fragment straight to ProgressTimerTask.
 */
package app.chat.core.main.ui.home.match.helper;

import com.alneto.app.android.base.base5.home.fragment.MatchFragment;

/**
 * The base5 copy's countdown after the match page closed.
 */
public class MatchEndTimerTask extends ProgressTimerTask {

    public MatchEndTimerTask(MatchFragment fragment) {
        super(fragment);
    }
}
