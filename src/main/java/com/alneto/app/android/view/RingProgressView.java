/*
 * Draws an arc from twelve o'clock clockwise; a ValueAnimator raises its sweep from zero and the
 * view redraws on each frame.
 */
package com.alneto.app.android.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring drawn around its content, filling up over a set time.
 */
public class RingProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float sweep;
    private ValueAnimator animator;

    /**
     * Only this two-argument constructor exists, the one used when the view is inflated from XML.
     */
    public RingProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFFF4081);
    }

    /**
     * Fills the ring from empty to progress out of max in duration ms; listener hears the end.
     */
    public void startAnimation(int max, int progress, long duration, Animator.AnimatorListener listener) {
        // Target sweep in degrees: max 10 and progress 5 give 180, half the ring; max must be
        // non-zero.
        animator = ValueAnimator.ofFloat(0, 360f * progress / max);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            sweep = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(listener);
        animator.start();
    }

    /** Stops the fill where it is; the listener hears nothing more. */
    public void cancelAnimation() {
        if (animator != null) {
            // The listeners are removed first, so cancel delivers no cancel or end events to them.
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a twentieth of the width and the arc box is inset by one stroke: a 200 px
        // view gets a 10 px ring drawn on the box from 10 to 190.
        float stroke = getWidth() / 20f;
        paint.setStrokeWidth(stroke);
        bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        canvas.drawArc(bounds, -90, sweep, false, paint);
    }
}
