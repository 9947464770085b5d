/*
 * Implements the age filter popup's listener interface and keeps, in a public final field, the
 * MatchFragment it was built for.
 */
package com.alneto.app.android.home.fragment;

import app.match.popup.AgeFilterPopup;

public class FilterSelectListener implements AgeFilterPopup.FilterListener {

    public final MatchFragment fragment;

    public FilterSelectListener(MatchFragment fragment) {
        this.fragment = fragment;
    }
}
