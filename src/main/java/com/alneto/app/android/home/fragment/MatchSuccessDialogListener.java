/*
 * Two final references, set once at construction, make up all of its state; it implements
 * MatchSuccessListener.
 */
package com.alneto.app.android.home.fragment;

import androidx.fragment.app.Fragment;

import app.match.popup.MatchSuccessListener;
import app.nearby.dto.UserSettings;

/**
 * Holds the fragment that showed the match dialog (this screen's or a copy's) and the matched user
 * the success page shows.
 */
public class MatchSuccessDialogListener implements MatchSuccessListener {

    public final Fragment fragment;
    public final UserSettings matchedUser;

    public MatchSuccessDialogListener(Fragment fragment, UserSettings matchedUser) {
        this.fragment = fragment;
        this.matchedUser = matchedUser;
    }
}
