/*
 * Shows one view the moment an animation it listens to starts, so the view can stay invisible
 * through any start delay and appear exactly when its entry begins.
 */
package com.live.app.core.match.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.alneto.app.android.home.fragment.MatchFragment;

/**
 * The avatar of the start screen stays hidden until its entry animation starts.
 */
public class AvatarAnimatorListener extends AnimatorListenerAdapter {

    private final View view;

    public AvatarAnimatorListener(MatchFragment fragment) {
        this(fragment.binding.avatarView);
    }

    /**
     * Lets subclasses reveal another view of the same screen.
     */
    protected AvatarAnimatorListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.setVisibility(View.VISIBLE);
    }
}
