/*
 * Keeps the MatchFragment it was built for, fixed at construction, as an implementation of
 * AgeFilterPopup.FilterCallback.
 */
package com.alneto.app.android.base.base2.home.fragment;

import app.match.dialog2.AgeFilterPopup;

/**
 * The fragment's filter callback: the popup files its request under this fragment.
 */
public class FilterSelectionHandler implements AgeFilterPopup.FilterCallback {

    public final MatchFragment fragment;

    public FilterSelectionHandler(MatchFragment fragment) {
        this.fragment = fragment;
    }
}
