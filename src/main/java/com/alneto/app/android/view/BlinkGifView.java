/*
 * Drives an AnimationDrawable set as the image. play restarts it from the first frame in repeat
 * mode, and unless looping is on, a posted stopper halts it after getDuration milliseconds. The
 * same stopper Runnable is removed before each play and in stop, so at most one stop is pending. A
 * lifecycle owner, when given, stops it on destroy.
 */
package com.alneto.app.android.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import android.widget.ImageView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Plays its frame animation (an animation-list drawable): looping, or loopCount times, and stops
 * when its lifecycle owner is destroyed.
 */
public class BlinkGifView extends ImageView {

    private boolean loop;
    /**
     * Passes to run when not looping; values below 1 count as one pass.
     */
    private int loopCount = 1;
    private final Runnable stopper = this::stop;

    public BlinkGifView(Context context) {
        this(context, null);
    }

    public BlinkGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                stop();
            }
        });
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setLoopCount(int loopCount) {
        // Setting a count turns looping off, so whichever of setLoop(true) and setLoopCount is
        // called last decides.
        this.loop = false;
        this.loopCount = loopCount;
    }

    public void play() {
        AnimationDrawable animation = animation();
        removeCallbacks(stopper);
        // Stopping first makes start begin again from the first frame rather than be ignored while
        // the animation is running.
        animation.stop();
        // Repeat mode is forced on; the stopper bounds the number of passes instead.
        animation.setOneShot(false);
        animation.start();
        if (!loop) {
            postDelayed(stopper, getDuration());
        }
    }

    public void stop() {
        removeCallbacks(stopper);
        Drawable drawable = getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }
    }

    /**
     * One pass over all frames times the loop count.
     */
    public long getDuration() {
        AnimationDrawable animation = animation();
        long total = 0;
        for (int i = 0; i < animation.getNumberOfFrames(); i++) {
            total += animation.getDuration(i);
        }
        // Example: three frames of 100 ms with loopCount 2 give 300 × 2 = 600 ms.
        return total * Math.max(1, loopCount);
    }

    private AnimationDrawable animation() {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof AnimationDrawable)) {
            // play and getDuration need the animation-list; stop checks the type itself and
            // tolerates any other drawable.
            throw new IllegalStateException("BlinkGifView needs an animation-list drawable");
        }
        return (AnimationDrawable) drawable;
    }
}
