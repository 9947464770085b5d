/*
 * Finishes the cached-location lookup started by SettingsSuccessListener after the repeated
 * settings check, reaching the fragment through that listener. A non-null result updates
 * lastLocation. If a location is then known, the radar is redrawn; if not, live updates start. A
 * failed task keeps the earlier location and takes the same branch.
 */
package app.nearby.ui;

import android.location.Location;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class SettingsLocationListener implements OnCompleteListener<Location> {

    public final SettingsSuccessListener owner;

    public SettingsLocationListener(SettingsSuccessListener listener) {
        owner = listener;
    }

    @Override
    public void onComplete(@NonNull Task<Location> task) {
        Location loc;

        if (task.isSuccessful()) {
            loc = task.getResult();
            if (loc != null) {
                // Reads the result a second time; the value is the same one checked above.
                owner.fragment.lastLocation = task.getResult();
            }
            if (owner.fragment.lastLocation == null) {
                NearbyFragment.requestLocationUpdates(owner.fragment);
            } else {
                owner.fragment.updateRadarView();
            }
        } else {
            if (owner.fragment.lastLocation == null) {
                NearbyFragment.requestLocationUpdates(owner.fragment);
            } else {
                owner.fragment.updateRadarView();
            }
        }
    }
}
