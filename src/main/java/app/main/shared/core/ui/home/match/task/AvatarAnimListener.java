/*
 * Hands the base3 MatchFragment's headLeft view to AvatarAnimatorListener, which does the work.
 */
package app.main.shared.core.ui.home.match.task;

import com.live.app.core.match.support.AvatarAnimatorListener;

import com.alneto.app.android.base.base3.home.fragment.MatchFragment;

/**
 * Shows the base3 copy's headLeft when its entry animation starts.
 */
public class AvatarAnimListener extends AvatarAnimatorListener {

    /**
     * The fragment's binding must be inflated before this is built.
     */
    public AvatarAnimListener(MatchFragment fragment) {
        super(fragment.binding.headLeft);
    }
}
