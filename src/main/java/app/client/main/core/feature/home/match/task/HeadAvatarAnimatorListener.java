package app.client.main.core.feature.home.match.task;

import com.live.app.core.match.support.AvatarAnimatorListener;

import com.alneto.app.android.base.base6.home.fragment.MatchFragment;

/**
 * Shows the base6 copy's headAvatar when its entry animation starts.
 */
public class HeadAvatarAnimatorListener extends AvatarAnimatorListener {

    public HeadAvatarAnimatorListener(MatchFragment fragment) {
        super(fragment.binding.headAvatar);
    }
}
