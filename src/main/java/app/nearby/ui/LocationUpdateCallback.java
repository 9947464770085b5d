/*
 * Receives the live updates that requestLocationUpdates starts, and hands the first usable fix to
 * the fragment.
 */
package app.nearby.ui;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

public class LocationUpdateCallback extends LocationCallback {

    public final NearbyFragment owner;

    public LocationUpdateCallback(NearbyFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        // A result without a location redraws from what the fragment already held and leaves the
        // updates running, so a later result can still succeed.
        if (locationResult == null || locationResult.getLastLocation() == null) {
            NearbyFragment.showLastLocation(owner, false);
        } else {
            // Updates are removed at the first fix, so the radar and the list load once per
            // request rather than on every update that arrives one to two seconds apart.
            owner.locationClient.removeLocationUpdates(this);
            owner.lastLocation = locationResult.getLastLocation();
            owner.updateRadarView();
        }
    }

    @Override
    public void onLocationAvailability(LocationAvailability locationAvailability) {

    }
}
