/*
 * Points the shared AvatarAnimatorListener at the base2 MatchFragment's headAvatar;
 * fragment.binding must already be set.
 */
package app.chat.live.main.ui.home.match.anim;

import com.live.app.core.match.support.AvatarAnimatorListener;

import com.alneto.app.android.base.base2.home.fragment.MatchFragment;

/**
 * Shows the base2 copy's headAvatar when its entry animation starts.
 */
public class HeadEnterListener extends AvatarAnimatorListener {

    public HeadEnterListener(MatchFragment fragment) {
        super(fragment.binding.headAvatar);
    }
}
