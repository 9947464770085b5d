package app.nearby.ui;

import android.location.Location;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Handles the cached-location read after the settings check passes. A null or failed result keeps
 * any earlier lastLocation. Live updates start only when no location has ever been found;
 * otherwise the radar is drawn.
 */
public class LocationCompleteListener implements OnCompleteListener<Location> {

    public final NearbyFragment callback;

    public LocationCompleteListener(NearbyFragment fragment) {
        this.callback = fragment;
    }

    @Override
    public void onComplete(@NonNull Task<Location> task) {
        Location loc;

        if (task.isSuccessful()) {
            loc = task.getResult();
            if (loc != null) {
                callback.lastLocation = loc;
            }
            if (callback.lastLocation == null) {
                NearbyFragment.requestLocationUpdates(callback);
            } else {
                callback.updateRadarView();
            }
        } else {
            if (callback.lastLocation == null) {
                NearbyFragment.requestLocationUpdates(callback);
            } else {
                callback.updateRadarView();
            }
        }
    }

}
