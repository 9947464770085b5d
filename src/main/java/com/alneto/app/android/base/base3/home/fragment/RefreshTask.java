/*
 * Posted by scheduleRequest 2000 ms ahead; it loads the match list through the fragment's
 * presenter, using requestParams.
 */
package com.alneto.app.android.base.base3.home.fragment;

public class RefreshTask implements Runnable {

    public final MatchFragment fragment;
    public final boolean refresh;

    public RefreshTask(MatchFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        // A refresh sets emptyCount back to 0 before loading, so the empty checks count again from
        // the start.
        if (refresh) {
            fragment.emptyCount = 0;
        }
        MatchFragment.presenter(fragment).loadMatchList(fragment.requestParams, this.refresh);
    }
}
