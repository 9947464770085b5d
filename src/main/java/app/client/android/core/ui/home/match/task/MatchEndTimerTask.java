package app.client.android.core.ui.home.match.task;

import com.alneto.app.android.base.base1.home.fragment.MatchFragment;

/**
 * The base1 copy's countdown after the match page closed.
 */
public class MatchEndTimerTask extends ProgressTimerTask {

    public MatchEndTimerTask(MatchFragment fragment) {
        super(fragment);
    }
}
