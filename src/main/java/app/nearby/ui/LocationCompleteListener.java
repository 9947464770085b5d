/*
 * Handles the finished cached-location lookup started by requestLocationSettings. A non-null
 * result replaces fragment.lastLocation. If a location is then known, the radar is redrawn; if
 * not, live updates start. A failed task skips the replacement and takes the same branch using
 * whatever location the fragment already held.
 */
package app.nearby.ui;

import android.location.Location;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class LocationCompleteListener implements OnCompleteListener<Location> {

    public final NearbyFragment fragment;

    public LocationCompleteListener(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(@NonNull Task<Location> task) {
        Location loc;

        if (task.isSuccessful()) {
            loc = task.getResult();
            // A null result keeps the earlier fix instead of clearing it.
            if (loc != null) {
                fragment.lastLocation = loc;
            }
            if (fragment.lastLocation == null) {
                NearbyFragment.requestLocationUpdates(fragment);
            } else {
                fragment.updateRadarView();
            }
        } else {
            if (fragment.lastLocation == null) {
                NearbyFragment.requestLocationUpdates(fragment);
            } else {
                fragment.updateRadarView();
            }
        }
    }

}
