package app.client.main.core.feature.home.match.task;

import com.alneto.app.android.base.base4.home.fragment.MatchFragment;

/**
 * The base4 copy's countdown after the match page closed.
 */
public class ProgressTask extends CountdownTask {

    public ProgressTask(MatchFragment fragment) {
        super(fragment);
    }
}
