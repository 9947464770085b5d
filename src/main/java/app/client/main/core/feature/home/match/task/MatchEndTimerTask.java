package app.client.main.core.feature.home.match.task;

import com.alneto.app.android.base.base6.home.fragment.MatchFragment;

/**
 * The base6 copy's countdown after the match page closed.
 */
public class MatchEndTimerTask extends ProgressTimerTask {

    public MatchEndTimerTask(MatchFragment fragment) {
        super(fragment);
    }
}
