package app.client.main.core.feature.home.match.task;

import com.alneto.app.android.base.base6.home.fragment.MatchFragment;

/**
 * The countdown of the base6 copy's top card, on its two bars.
 */
public class ProgressTimerTask extends com.live.app.core.match.support.ProgressTimerTask {

    public ProgressTimerTask(MatchFragment fragment) {
        super(fragment, fragment.handler, fragment.binding.progressBar, fragment.binding.secondProgressBar, () -> MatchFragment.passTopCardWhenResumed(fragment));
    }
}
