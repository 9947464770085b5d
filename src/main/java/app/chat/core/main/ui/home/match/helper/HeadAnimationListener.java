/*
 * Points the shared AvatarAnimatorListener at the base5 MatchFragment's headView; fragment.binding
 * must already be set.
 */
package app.chat.core.main.ui.home.match.helper;

import com.live.app.core.match.support.AvatarAnimatorListener;

import com.alneto.app.android.base.base5.home.fragment.MatchFragment;

/**
 * Shows the base5 copy's headView when its entry animation starts.
 */
public class HeadAnimationListener extends AvatarAnimatorListener {

    public HeadAnimationListener(MatchFragment fragment) {
        super(fragment.binding.headView);
    }
}
