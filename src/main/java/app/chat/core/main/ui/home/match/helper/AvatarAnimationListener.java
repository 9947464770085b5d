/*
 * Points the shared AvatarAnimatorListener at the base5 MatchFragment's avatarView;
 * fragment.binding must already be set.
 */
package app.chat.core.main.ui.home.match.helper;

import com.live.app.core.match.support.AvatarAnimatorListener;

import com.alneto.app.android.base.base5.home.fragment.MatchFragment;

/**
 * Shows the base5 copy's avatarView when its entry animation starts.
 */
public class AvatarAnimationListener extends AvatarAnimatorListener {

    public AvatarAnimationListener(MatchFragment fragment) {
        super(fragment.binding.avatarView);
    }
}
