/*
 * Reuses the avatar listener's reveal-on-start behaviour for the head view of the same fragment
 * binding.
 */
package com.live.app.core.match.support;

import com.alneto.app.android.home.fragment.MatchFragment;

/**
 * The head of the start screen stays hidden until its entry animation starts.
 */
public class HeadAnimatorListener extends AvatarAnimatorListener {

    public HeadAnimatorListener(MatchFragment fragment) {
        super(fragment.binding.headView);
    }
}
