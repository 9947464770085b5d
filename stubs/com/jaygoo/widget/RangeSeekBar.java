// Stand-in for the range seek bar widget of com.jaygoo (not served): two thumbs on one track,
// dragged by touch, with the members the filter popups call.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {

    private final SeekBar leftSeekBar = new SeekBar();
    private final SeekBar rightSeekBar = new SeekBar();
    /**
     * The range is fixed at 0 to 100, and nothing here can change it, unlike the library, whose
     * setRange sets the bounds.
     */
    private float minProgress = 0;
    private float maxProgress = 100;
    private OnRangeChangedListener listener;
    private SeekBar dragging;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        // attrs goes only to View. The library reads its rsb_ attributes (mode, range, thumbs)
        // from it, so those XML settings have no effect here.
        super(context, attrs);
        rightSeekBar.progress = maxProgress;
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    public SeekBar getRightSeekBar() {
        return rightSeekBar;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setProgress(float left, float right) {
        leftSeekBar.progress = clamp(Math.min(left, right));
        rightSeekBar.progress = clamp(Math.max(left, right));
        if (listener != null) {
            listener.onRangeChanged(this, leftSeekBar.progress, rightSeekBar.progress, false);
        }
        invalidate();
    }

    private float clamp(float value) {
        return Math.max(minProgress, Math.min(maxProgress, value));
    }

    private float valueAt(float x) {
        float width = Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight());
        return minProgress + (x - getPaddingLeft()) / width * (maxProgress - minProgress);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float value = clamp(valueAt(event.getX()));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = Math.abs(value - leftSeekBar.progress) <= Math.abs(value - rightSeekBar.progress)
                        ? leftSeekBar : rightSeekBar;
                if (listener != null) {
                    listener.onStartTrackingTouch(this, dragging == leftSeekBar);
                }
                // fall through: the touched thumb jumps to the finger
            case MotionEvent.ACTION_MOVE:
                if (dragging == leftSeekBar) {
                    leftSeekBar.progress = Math.min(value, rightSeekBar.progress);
                } else if (dragging != null) {
                    rightSeekBar.progress = Math.max(value, leftSeekBar.progress);
                }
                if (listener != null) {
                    listener.onRangeChanged(this, leftSeekBar.progress, rightSeekBar.progress, true);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null && dragging != null) {
                    listener.onStopTrackingTouch(this, dragging == leftSeekBar);
                }
                dragging = null;
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float y = getHeight() / 2f;
        float range = Math.max(1, maxProgress - minProgress);
        float left = getPaddingLeft() + (leftSeekBar.progress - minProgress) / range * width;
        float right = getPaddingLeft() + (rightSeekBar.progress - minProgress) / range * width;
        paint.setColor(0xFFCCCCCC);
        paint.setStrokeWidth(y / 4);
        canvas.drawLine(getPaddingLeft(), y, getPaddingLeft() + width, y, paint);
        paint.setColor(0xFFFF4081);
        canvas.drawLine(left, y, right, y, paint);
        canvas.drawCircle(left, y, y / 2, paint);
        canvas.drawCircle(right, y, y / 2, paint);
    }
}
