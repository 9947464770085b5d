/*
 * Runnable that the fragment's handler runs 2 s after it is queued: it reloads the room list
 * through the presenter, and zeroes emptyCount first when the refresh is a clearing one.
 */
package com.alneto.app.android.base.base5.home.fragment;

public class RefreshTask implements Runnable {
    private final MatchFragment fragment;
    private final boolean refresh;

    public RefreshTask(final MatchFragment fragment, final boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        if (refresh) {
            fragment.emptyCount = 0;
        }
        MatchFragment.presenterOf(fragment).loadRoomList(fragment.requestParams, refresh);
    }
}
