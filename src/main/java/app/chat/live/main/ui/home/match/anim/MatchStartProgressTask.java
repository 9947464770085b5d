package app.chat.live.main.ui.home.match.anim;

import com.alneto.app.android.base.base2.home.fragment.MatchFragment;

/**
 * The countdown of the base2 copy's top card, on its two bars.
 */
public class MatchStartProgressTask extends com.live.app.core.match.support.ProgressTimerTask {

    public MatchStartProgressTask(MatchFragment fragment) {
        super(fragment, fragment.handler, fragment.binding.leftProgress, fragment.binding.rightProgress, fragment::passTopCardWhenResumed);
    }
}
