/*
 * Keeps the MatchFragment it was built for, fixed at construction, as an implementation of
 * RangeFilterPopup.OnConfirmListener.
 */
package com.alneto.app.android.base.base1.home.fragment;

import app.match.dialog.RangeFilterPopup;

/**
 * The fragment's filter callback: the popup files its request under this fragment.
 */
public class FilterConfirmListener implements RangeFilterPopup.OnConfirmListener {

    public final MatchFragment fragment;

    public FilterConfirmListener(MatchFragment fragment) {
        this.fragment = fragment;
    }
}
