/*
 * Both outcomes share one path: the answer is stored in fragment.hasPermission before
 * fetchLastLocation(force) is called, so the fragment can branch on it. force is only passed
 * through and is never read here.
 */
package app.nearby.ui;

import com.live.app.core.common.util.permission.PermissionCallback;

/**
 * Answer to the location permission prompt. Granted goes on to the location; denied loads the
 * list without one, as a forced check within the re-ask window does.
 */
public class LocationPermissionCallback implements PermissionCallback {

    public final NearbyFragment fragment;
    public final boolean force;

    public LocationPermissionCallback(NearbyFragment fragment, boolean force) {
        this.fragment = fragment;
        this.force = force;
    }

    @Override
    public void onGranted() {
        fragment.hasPermission = true;
        fragment.fetchLastLocation(force);
    }

    @Override
    public void onDenied() {
        fragment.hasPermission = false;
        fragment.fetchLastLocation(force);
    }
}
