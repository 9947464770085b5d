/*
 * Gives the core timer task the fragment's handler, the progressLeft and progressRight bars, and a
 * callback that calls MatchFragment.passTopCardWhenResumed(fragment); fragment.binding must
 * already be set.
 */
package app.chat.core.main.ui.home.match.helper;

import com.alneto.app.android.base.base5.home.fragment.MatchFragment;

/**
 * The countdown of the base5 copy's top card, on its two bars.
 */
public class ProgressTimerTask extends com.live.app.core.match.support.ProgressTimerTask {

    public ProgressTimerTask(MatchFragment fragment) {
        super(fragment, fragment.handler, fragment.binding.progressLeft, fragment.binding.progressRight, () -> MatchFragment.passTopCardWhenResumed(fragment));
    }
}
