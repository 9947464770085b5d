/*
 * Runnable that MatchFragment posts to load a page of matches through its presenter. A refreshing
 * load first zeroes the fragment's count of empty results.
 */
package com.alneto.app.android.base.base1.home.fragment;

public class RefreshMatchesTask implements Runnable {
    public final MatchFragment fragment;
    public final boolean refresh;

    public RefreshMatchesTask(MatchFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        if (refresh) {
            fragment.emptyCount = 0;
        }
        MatchFragment.getMatchPresenter(fragment).loadRoomList(fragment.requestParams, refresh);
    }
}
