/*
 * Delayed reload posted by MatchFragment. It loads the room list with the fragment's matchRequest,
 * and when reset is set it first zeroes emptyRetryCount.
 */
package com.alneto.app.android.home.fragment;

public class ReloadCardsTask implements Runnable {

    private final MatchFragment fragment;
    private final boolean reset;

    public ReloadCardsTask(MatchFragment fragment, boolean reset) {
        this.fragment = fragment;
        this.reset = reset;
    }

    @Override
    public void run() {
        if (reset) {
            fragment.emptyRetryCount = 0;
        }
        MatchFragment.presenterOf(fragment).loadRoomList(fragment.matchRequest, reset);
    }
}
