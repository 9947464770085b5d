/*
 * Switches between one centered text, standing for the loading, empty or error state, and the
 * registered contentViews. Each state shows the text and hides every content view, and showContent
 * does the reverse. Only the error state takes taps, and it passes them to refreshListener when
 * one is set.
 */
package com.alneto.app.android.common.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alneto.app.android.R;

/**
 * Covers a screen's content while it loads, is empty or failed; contentViews are shown only in
 * the content state. A tap on the error state calls the refresh listener.
 */
public class PageStateView extends FrameLayout {

    public interface OnClickRefreshListener {
        void onRefresh();
    }

    /**
     * Stays empty until the owner assigns it; until then, state changes only show or hide this
     * view itself.
     */
    public View[] contentViews = new View[0];
    public final TextView stateText;
    public OnClickRefreshListener refreshListener;

    public PageStateView(Context context) {
        super(context);
        stateText = new TextView(context);
        stateText.setGravity(Gravity.CENTER);
        stateText.setTextColor(0xFF999999);
        addView(stateText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Starts hidden, so nothing covers the content until one of the show methods runs.
        setVisibility(GONE);
    }

    public void setOnClickRefreshListener(OnClickRefreshListener listener) {
        refreshListener = listener;
    }

    public void showLoading() {
        showState(R.string.page_state_loading, false);
    }

    public void showEmpty() {
        showState(R.string.page_state_empty, false);
    }

    /** The empty state of a page that has its own picture for it. */
    public void showEmpty(int imageRes) {
        showEmpty();
        stateText.setCompoundDrawablesWithIntrinsicBounds(0, imageRes, 0, 0);
    }

    public void showError() {
        showState(R.string.page_state_error, true);
    }

    public void showContent() {
        setVisibility(GONE);
        setContentVisibility(VISIBLE);
    }

    private void showState(int textRes, boolean refreshable) {
        stateText.setText(textRes);
        setOnClickListener(refreshable ? v -> {
            if (refreshListener != null) refreshListener.onRefresh();
        } : null);
        // Needed besides the listener: setting a listener makes the view clickable, but clearing
        // it does not undo that.
        setClickable(refreshable);
        setContentVisibility(GONE);
        setVisibility(VISIBLE);
    }

    private void setContentVisibility(int visibility) {
        for (View view : contentViews) {
            view.setVisibility(visibility);
        }
    }
}
