/*
 * Keeps the MatchFragment that the age range popup was given as its confirm listener.
 */
package com.alneto.app.android.base.base3.home.fragment;

import app.match.dialog3.AgeRangePopup;

public class PopupListener implements AgeRangePopup.ConfirmListener {

    public final MatchFragment fragment;

    public PopupListener(MatchFragment fragment) {
        this.fragment = fragment;
    }
}
