package com.alneto.app.android.home.fragment;

import app.match.popup.MatchSuccessListener;
import app.nearby.dto.UserSettings;

/**
 * Holds the fragment that showed the match dialog and the matched user the success page shows.
 */
public class MatchSuccessDialogListener implements MatchSuccessListener {

    public final MatchFragment fragment;
    public final UserSettings matchedUser;

    public MatchSuccessDialogListener(MatchFragment fragment, UserSettings matchedUser) {
        this.fragment = fragment;
        this.matchedUser = matchedUser;
    }
}
