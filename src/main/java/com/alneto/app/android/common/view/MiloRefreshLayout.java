/*
 * Turns two gestures into requests: a downward drag that starts while the first child is at its
 * top is intercepted and becomes a refresh when the finger lifts, and scrolling a RecyclerView
 * child down to its end asks for more. The refreshing and loadingMore flags block a second request
 * of the same kind until finishRefresh or finishLoadMore clears them, and no load-more starts
 * while a refresh runs.
 */
package com.alneto.app.android.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps a list: pulling down at its top asks for a refresh, scrolling to its end asks for the next
 * page. Each request lasts until finishRefresh / finishLoadMore.
 */
public class MiloRefreshLayout extends FrameLayout {

    public interface MiloRefreshListener {
        void onRefresh(MiloRefreshLayout refreshLayout);

        void onLoadMore(MiloRefreshLayout refreshLayout);
    }

    public static class SimpleRefreshListener implements MiloRefreshListener {
        @Override
        public void onRefresh(MiloRefreshLayout refreshLayout) {
        }

        @Override
        public void onLoadMore(MiloRefreshLayout refreshLayout) {
        }
    }

    public MiloRefreshListener listener;
    public boolean refreshing;
    public boolean loadingMore;
    private float downY;
    private boolean pulling;

    public MiloRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMiloRefreshListener(MiloRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Only RecyclerView children get the end-of-list check, so other child types never start a
        // load-more.
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // dy > 0 limits this to downward scrolls, so an upward scroll or a
                    // zero-distance call while at the end does not fire it.
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        autoLoadMore();
                    }
                }
            });
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Only the first child decides whether the content is at its top; with no child, any
            // downward drag counts.
            View child = getChildCount() > 0 ? getChildAt(0) : null;
            boolean atTop = child == null || !child.canScrollVertically(-1);
            // The drag must pass the touch slop: with a slop of 16 px, a finger that went down at
            // y 100 is taken at y 120 (20 > 16) but not at y 110.
            if (atTop && ev.getY() - downY > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                pulling = true;
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (pulling && ev.getActionMasked() == MotionEvent.ACTION_UP) {
            pulling = false;
            autoRefresh();
        }
        // Returning true while pulling keeps the rest of the gesture, including the ACTION_UP that
        // starts the refresh, coming to this view.
        return pulling;
    }

    public void autoRefresh() {
        if (!refreshing && listener != null) {
            refreshing = true;
            listener.onRefresh(this);
        }
    }

    public void autoLoadMore() {
        if (!loadingMore && !refreshing && listener != null) {
            loadingMore = true;
            listener.onLoadMore(this);
        }
    }

    public void finishRefresh() {
        refreshing = false;
    }

    public void finishLoadMore() {
        loadingMore = false;
    }
}
