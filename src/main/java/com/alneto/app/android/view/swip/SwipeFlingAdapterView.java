/*
 * Builds at most four card views from the adapter, adding item 0 last so it is on top. They are
 * rebuilt only on a layout pass after dataChanged is set and while no fling is running. Touches
 * pass through onInterceptTouchEvent, which lets the top card's clickable views keep taps, and
 * then onTouchEvent. That drags the top card, turns a release into a click, a fling or a spring
 * back, and reports progress to FlingListener. A finished fling asks the listener to remove the
 * first item, then reports the exit with the item saved when the fling began.
 */
package com.alneto.app.android.view.swip;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewConfiguration;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * A stack of cards from an adapter: item 0 lies on top and is dragged or flung left (pass) or
 * right (like). The stack is rebuilt on the layout pass after the adapter changes, so a listener
 * that removes the first item sees the old top card until then.
 */
public class SwipeFlingAdapterView extends FrameLayout {

    /**
     * Cards built at once; items beyond this are not inflated until they move up.
     */
    private static final int MAX_VISIBLE = 4;
    /**
     * After a rebuild, an adapter holding this many items or fewer triggers onAdapterAboutToEmpty.
     */
    private static final int MIN_ADAPTER_STACK = 6;

    private BaseAdapter adapter;
    private FlingListener flingListener;
    private ItemClickListener itemClickListener;
    private boolean needSwipe = true;
    private boolean inLayout;
    private boolean animating;
    /**
     * The card being dragged or flung. It is null while the stack is empty, and between a fling's
     * end and the next rebuild, which blocks touches and flings meanwhile.
     */
    private View topView;
    /**
     * X of the last ACTION_DOWN, from which the drag distance is measured.
     */
    private float downX;
    private boolean dragging;
    /**
     * Set by the observer, by setAdapter and by a finished fling; cleared only when a rebuild
     * actually happens.
     */
    private boolean dataChanged;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Marks the stack stale; the rebuild waits for the next onLayout.
            dataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            dataChanged = true;
            requestLayout();
        }
    };

    public SwipeFlingAdapterView(Context context) {
        this(context, null);
    }

    public SwipeFlingAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            // With the adapter dropped, onLayout falls back to the plain frame layout and flings
            // return early.
            if (event == Lifecycle.Event.ON_DESTROY && adapter != null) {
                adapter.unregisterDataSetObserver(observer);
                adapter = null;
            }
        });
    }

    public void setIsNeedSwipe(boolean needSwipe) {
        this.needSwipe = needSwipe;
    }

    public void setFlingListener(FlingListener listener) {
        this.flingListener = listener;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setAdapter(BaseAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        // The adapter must be non-null; the old observer is removed first, so an adapter no longer
        // shown cannot trigger rebuilds.
        adapter.registerDataSetObserver(observer);
        dataChanged = true;
        requestLayout();
    }

    @Override
    public void requestLayout() {
        // Requests raised while onLayout builds cards, for example by views created in getView,
        // would otherwise queue another pass.
        if (!inLayout) {
            super.requestLayout();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (adapter == null) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        // During a fling the old cards stay and the flag survives, so the rebuild happens on the
        // first layout after the animation.
        boolean rebuild = dataChanged && !animating;
        inLayout = true;
        if (rebuild) {
            dataChanged = false;
            // Old card views are thrown away, and getView is offered no convertView.
            removeAllViewsInLayout();
            int count = Math.min(adapter.getCount(), MAX_VISIBLE);
            // Lower cards are added first so item 0 is drawn on top.
            for (int position = count - 1; position >= 0; position--) {
                View child = adapter.getView(position, null, this);
                addViewInLayout(child, -1, child.getLayoutParams() != null
                        ? child.getLayoutParams() : generateDefaultLayoutParams(), true);
                // Each card is measured to exactly this view's measured size, so all cards cover
                // the whole frame.
                child.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
            }
            // The last child added is item 0, the top card.
            topView = count > 0 ? getChildAt(getChildCount() - 1) : null;
        }
        // The frame's own layout then positions the cards that were just measured.
        super.onLayout(changed, left, top, right, bottom);
        inLayout = false;
        // Runs only after a real rebuild, so the listener hears the remaining count once per
        // change: with 5 items it gets onAdapterAboutToEmpty(5).
        if (rebuild && flingListener != null && adapter.getCount() <= MIN_ADAPTER_STACK) {
            flingListener.onAdapterAboutToEmpty(adapter.getCount());
        }
    }

    public void swipeLeft(int duration) {
        fling(false, duration);
    }

    public void swipeRight(int duration) {
        fling(true, duration);
    }

    private void fling(boolean right, long duration) {
        // Ignored while another fling runs or when there is no card, so repeated calls cannot
        // fling twice.
        if (topView == null || animating || adapter == null || adapter.getCount() == 0) {
            return;
        }
        animating = true;
        // Saved now because the listener removes it from the adapter before the exit callbacks
        // run.
        final Object item = adapter.getItem(0);
        // Far enough to leave the screen: a 1080 px view with a 1000 px card moves 2496 px, and
        // the sign picks the side.
        float target = (right ? 1 : -1) * (getWidth() + topView.getWidth()) * 1.2f;
        topView.animate()
                .translationX(target)
                .rotation(right ? 20 : -20)
                .setDuration(duration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animating = false;
                        // The listener is cleared because the view's animator keeps it for later
                        // animations.
                        topView.animate().setListener(null);
                        topView = null;
                        // Forces a rebuild even if the adapter does not notify, so the next card
                        // becomes topView.
                        dataChanged = true;
                        if (flingListener != null) {
                            // Called before the exit callbacks, so item 0 is already gone from the
                            // adapter when they run.
                            flingListener.removeFirstObjectInAdapter();
                            if (right) {
                                flingListener.onRightCardExit(item);
                            } else {
                                flingListener.onLeftCardExit(item);
                            }
                        }
                        requestLayout();
                    }
                });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Taps reach the top card's own buttons, never the cards below it: a touch that none of the
        // top card's views takes stays here. A drag past the touch slop is taken over here.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && topView != null && !animating) {
            // Recorded here as well, since the down event never reaches onTouchEvent when a child
            // takes it.
            downX = event.getX();
            dragging = false;
            // The point is moved into the card's own frame; returning true takes the whole gesture
            // here from the start.
            return !takesTouch(topView, event.getX() - topView.getLeft(), event.getY() - topView.getTop());
        }
        if (topView == null || animating || !needSwipe) {
            return false;
        }
        // A child that took the down loses the gesture once the horizontal move passes the touch
        // slop.
        return event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no top card, or during a fling, the gesture is declined.
        if (topView == null || animating) {
            return false;
        }
        float dx = event.getX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                dragging = false;
                // Returning true on down keeps the following moves and the up coming here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!needSwipe) {
                    // With swiping off the gesture is still consumed, so the release becomes a
                    // click.
                    return true;
                }
                if (Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                }
                if (dragging) {
                    topView.setTranslationX(dx);
                    // The tilt grows with distance: dragging the full width tilts the card 20
                    // degrees.
                    topView.setRotation(dx / Math.max(1, getWidth()) * 20);
                    if (flingListener != null) {
                        // Progress is the drag over half the width, clamped to -1..1: at width
                        // 1000, dx -250 gives -0.5 and dx 700 gives 1; the first value passed is
                        // its magnitude.
                        float progress = Math.max(-1, Math.min(1, dx / Math.max(1, getWidth() / 2f)));
                        flingListener.onScroll(Math.abs(progress), progress);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    // A release without a drag is a click on item 0.
                    if (itemClickListener != null && adapter != null && adapter.getCount() > 0) {
                        itemClickListener.onItemClicked(event, topView, adapter.getItem(0));
                    }
                } else if (Math.abs(dx) > getWidth() / 4f) {
                    fling(dx > 0, 200);
                } else {
                    reset();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture springs back.
                reset();
                dragging = false;
                return true;
        }
        return false;
    }

    /** Whether a clickable view of this card lies under the point (in the card's coordinates). */
    private static boolean takesTouch(View view, float x, float y) {
        // Hidden views and points outside the view never count.
        if (view.getVisibility() != VISIBLE || x < 0 || y < 0 || x >= view.getWidth() || y >= view.getHeight()) {
            return false;
        }
        if (view.isClickable() || view.isLongClickable()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried from the last drawn first; the point is shifted into each child's
            // frame with the parent's scroll added back.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (takesTouch(child, x - child.getLeft() + group.getScrollX(), y - child.getTop() + group.getScrollY())) {
                    return true;
                }
            }
        }
        return false;
    }

    private void reset() {
        // Springs back over 150 ms and clears any fling listener left on the animator.
        topView.animate().translationX(0).rotation(0).setDuration(150).setListener(null);
        if (flingListener != null) {
            // The listener hears zero progress, so any drag feedback can be reset.
            flingListener.onScroll(0, 0);
        }
    }

    public interface FlingListener {
        void removeFirstObjectInAdapter();

        void onLeftCardExit(Object dataObject);

        void onRightCardExit(Object dataObject);

        void onAdapterAboutToEmpty(int itemsInAdapter);

        /**
         * The first value is the magnitude of the second, which runs from -1 (left) to 1 (right).
         */
        void onScroll(float scrollProgressPercent, float scrollXProgress);
    }

    public interface ItemClickListener {
        void onItemClicked(MotionEvent event, View v, Object dataObject);
    }
}
