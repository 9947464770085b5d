package app.chat.live.main.ui.home.match.anim;

import com.alneto.app.android.base.base2.home.fragment.MatchFragment;

/**
 * The base2 copy's countdown after the match page closed.
 */
public class MatchEndProgressTask extends MatchStartProgressTask {

    public MatchEndProgressTask(MatchFragment fragment) {
        super(fragment);
    }
}
