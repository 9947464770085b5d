package app.client.main.core.feature.home.match.task;

import com.alneto.app.android.base.base4.home.fragment.MatchFragment;

/**
 * The countdown of the base4 copy's top card, on its two bars.
 */
public class CountdownTask extends com.live.app.core.match.support.ProgressTimerTask {

    public CountdownTask(MatchFragment fragment) {
        super(fragment, fragment.handler, fragment.binding.progressBar, fragment.binding.secondaryProgressBar, () -> MatchFragment.passTopCardWhenResumed(fragment));
    }
}
