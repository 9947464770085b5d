package app.client.main.core.feature.home.match.task;

import com.live.app.core.match.support.AvatarAnimatorListener;

import com.alneto.app.android.base.base4.home.fragment.MatchFragment;

/**
 * Shows the base4 copy's headAvatarView when its entry animation starts.
 */
public class HeadAnimatorListener extends AvatarAnimatorListener {

    public HeadAnimatorListener(MatchFragment fragment) {
        super(fragment.binding.headAvatarView);
    }
}
