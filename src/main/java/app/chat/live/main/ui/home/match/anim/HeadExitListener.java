package app.chat.live.main.ui.home.match.anim;

import com.live.app.core.match.support.AvatarAnimatorListener;

import com.alneto.app.android.base.base2.home.fragment.MatchFragment;

/**
 * Shows the base2 copy's headView when its entry animation starts.
 */
public class HeadExitListener extends AvatarAnimatorListener {

    public HeadExitListener(MatchFragment fragment) {
        super(fragment.binding.headView);
    }
}
