/*
 * Handles a failed repeat of the settings check from onActivityResult by redrawing from the
 * fragment's current location, or showing the empty view if there is none.
 */
package app.nearby.ui;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

public class LocationFailureListener implements OnFailureListener {

    public final NearbyFragment owner;

    public LocationFailureListener(NearbyFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        NearbyFragment.showLastLocation(owner, false);
    }
}
