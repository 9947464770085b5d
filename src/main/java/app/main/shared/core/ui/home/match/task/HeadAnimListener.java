/*
 * Hands the base3 MatchFragment's headRight view to AvatarAnimatorListener, which does the work.
 */
package app.main.shared.core.ui.home.match.task;

import com.live.app.core.match.support.AvatarAnimatorListener;

import com.alneto.app.android.base.base3.home.fragment.MatchFragment;

/**
 * Shows the base3 copy's headRight when its entry animation starts.
 */
public class HeadAnimListener extends AvatarAnimatorListener {

    public HeadAnimListener(MatchFragment fragment) {
        super(fragment.binding.headRight);
    }
}
