/*
 * Filter-popup listener that keeps a reference to the MatchFragment whose initView created it.
 */
package com.alneto.app.android.base.base5.home.fragment;

import app.match.dialog5.MatchFilterPopup;

public class PopupListener implements MatchFilterPopup.MatchFilterListener {
    public final MatchFragment fragment;

    public PopupListener(MatchFragment fragment) {
        this.fragment = fragment;
    }
}
