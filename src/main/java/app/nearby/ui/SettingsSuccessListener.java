/*
 * Runs when the settings check repeated in onActivityResult passes. If fine or coarse permission
 * is still held, it reads the cached location and hands the task to SettingsLocationListener,
 * which reaches the fragment through this listener's field. Without permission nothing more
 * happens, and the screen stays as it was.
 */
package app.nearby.ui;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

public class SettingsSuccessListener implements OnSuccessListener<LocationSettingsResponse> {

    public final NearbyFragment fragment;

    public SettingsSuccessListener(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
        if (ContextCompat.checkSelfPermission(fragment.getContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(fragment.getContext(),
                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            fragment.locationClient.getLastLocation().addOnCompleteListener(fragment.getActivity(),
                    new SettingsLocationListener(this));
        }
    }
}
