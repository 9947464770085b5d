package app.client.main.core.feature.home.match.task;

import com.live.app.core.match.support.AvatarAnimatorListener;

import com.alneto.app.android.base.base6.home.fragment.MatchFragment;

/**
 * Shows the base6 copy's headBlink when its entry animation starts.
 */
public class HeadBlinkAnimatorListener extends AvatarAnimatorListener {

    public HeadBlinkAnimatorListener(MatchFragment fragment) {
        super(fragment.binding.headBlink);
    }
}
