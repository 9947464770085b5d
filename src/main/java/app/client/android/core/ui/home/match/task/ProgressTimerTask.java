package app.client.android.core.ui.home.match.task;

import com.alneto.app.android.base.base1.home.fragment.MatchFragment;

/**
 * The countdown of the base1 copy's top card, on its two bars.
 */
public class ProgressTimerTask extends com.live.app.core.match.support.ProgressTimerTask {

    public ProgressTimerTask(MatchFragment fragment) {
        super(fragment, fragment.handler, fragment.binding.progressLeft, fragment.binding.progressRight, () -> MatchFragment.passTopCardWhenResumed(fragment));
    }
}
