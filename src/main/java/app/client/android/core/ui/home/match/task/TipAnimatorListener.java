package app.client.android.core.ui.home.match.task;

import com.live.app.core.match.support.AvatarAnimatorListener;

import com.alneto.app.android.base.base1.home.fragment.MatchFragment;

/**
 * Shows the base1 copy's headRight when its entry animation starts.
 */
public class TipAnimatorListener extends AvatarAnimatorListener {

    public TipAnimatorListener(MatchFragment fragment) {
        super(fragment.binding.headRight);
    }
}
