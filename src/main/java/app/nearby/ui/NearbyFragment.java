/*
 * Shows a map-backed radar screen that finds the device location and fills up to nine nearby
 * entries around the user's avatar. Each pass starts in checkLocationPermission. With permission,
 * it tries the cached location and checks location settings, and the listener classes fall back to
 * live updates; every path ends in updateRadarView or the empty view. Both outcomes call
 * loadNearby, and onNearbyLoaded or onLoadFailed later clears the loading flag. The map from
 * onMapReady is used only to centre the camera, and refresh events wait for it.
 */
package app.nearby.ui;

import android.Manifest;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alneto.app.android.R;
import com.alneto.app.android.home.activity.PersonalInfoActivity;
import com.alneto.app.android.mine.activity.VipActivity;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.Places;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.base.fragment.BaseFragment;
import app.core.UserManager;
import app.core.callback.ApiCallback;
import app.core.manager.ApiRequestManager;
import app.base.image.ImageLoader;
import app.databinding.NearbyBinding;
import app.event.LocationSettingsEvent;
import app.event.RefreshNearbyEvent;
import app.event.ResetUserInfoEvent;
import app.event.VipUpdateEvent;
import app.nearby.dto.AnchorInfo;
import app.nearby.dto.AuthStatus;
import app.nearby.dto.UserInfo;
import app.nearby.request.NearbyQuery;
import app.presenter.nearby.NearbyPresenter;
import app.presenter.nearby.NearbyPresenterImpl;
import app.presenter.nearby.NearbyView;
import app.util.Logger;
import common.util.AppUtils;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements NearbyView for the load results and OnMapReadyCallback so that getMapAsync in
 * onViewCreated can deliver the map.
 */
public class NearbyFragment extends BaseFragment<NearbyBinding, NearbyPresenter>
        implements NearbyView, OnMapReadyCallback {

    /**
     * Null until onMapReady; while it is null, updateRadarView skips centring and onRefreshNearby
     * defers.
     */
    public GoogleMap map;
    /**
     * Created in onViewCreated; the static helpers, the listener classes and onDestroy all use it,
     * so no location call may run before then.
     */
    public FusedLocationProviderClient locationClient;
    /**
     * Set by checkLocationPermission just before fetchLastLocation reads it to choose its branch.
     */
    public boolean hasPermission;
    /**
     * Written here and by the location listeners only with non-null results, so a known fix is
     * reused until a newer one arrives.
     */
    public Location lastLocation;
    /** The live updates asked for when no location was known; onDestroy stops them. */
    public LocationUpdateCallback locationCallback;
    /**
     * Cleared by each loadNearby and filled only when onNearbyLoaded receives updateLocation true.
     */
    public List<AnchorInfo> nearbyList;
    /**
     * Built together with innerRadarAnim on first use in updateRadarView, and cancelled by
     * cancelRadarAnimations.
     */
    public AnimatorSet outerRadarAnim;
    public AnimatorSet innerRadarAnim;
    /**
     * Set when a refresh event arrives before the map is ready. onMapReady consumes it, because
     * updateRadarView centres the map.
     */
    public boolean pendingRefresh = false;

    /**
     * True from loadNearby until onNearbyLoaded or onLoadFailed; avatar and refresh clicks are
     * ignored in that span.
     */
    public boolean loading = false;
    /**
     * Maps the rotating index 0 to 3 used by renderAnchors to one of four entry layouts.
     */
    public HashMap<Integer, Integer> layoutIds = new HashMap<>();

    /**
     * Every delayed task goes through this handler, so onDestroy can drop them all at once.
     */
    public Handler handler = new Handler();

    public NearbyFragment() {
        new LatLng(-33.8523341, 151.2106085);
    }

    /**
     * The force flag is not used; this simply redraws from the current lastLocation, which shows
     * the empty view and a plain list fetch when none is known.
     */
    public static void showLastLocation(NearbyFragment fragment, boolean force) {
        fragment.updateRadarView();
    }

    /**
     * Starts live updates when no fix is known; it is static so the listener classes can call it
     * with their fragment.
     */
    public static void requestLocationUpdates(NearbyFragment fragment) {
        // High accuracy, every 2000 ms, and no more often than every 1000 ms;
        // LocationUpdateCallback removes itself after the first usable fix.
        LocationRequest request = LocationRequest.create()
                .setInterval(2000L)
                .setFastestInterval(1000L)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Permission is checked again because this runs from asynchronous callbacks. Without
        // permission nothing is requested, and the screen keeps its current state.
        if (ContextCompat.checkSelfPermission(fragment.getContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(fragment.getContext(),
                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Kept in the field so that onDestroy can remove the updates if no fix has arrived.
            fragment.locationCallback = new LocationUpdateCallback(fragment);
            fragment.locationClient.requestLocationUpdates(request, fragment.locationCallback,
                    Looper.getMainLooper());
        }
    }

    /**
     * Without permission the empty view shows, but the list is still fetched through
     * loadNearby(false).
     */
    public final void fetchLastLocation(final boolean force) {
        // The catch covers a SecurityException from getLastLocation when permission is gone even
        // though hasPermission is still true; it is only logged, so the screen stays as it was.
        try {
            if (hasPermission) {
                LocationManager locationManager =
                        (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
                // Provider state is read directly from LocationManager to decide whether the
                // settings check is worth running.
                boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                // With no provider enabled only the cached location is tried; otherwise the settings are checked first.
                if (!(gpsEnabled || networkEnabled)) {
                    // The task result can be null; a null result keeps any earlier lastLocation.
                    locationClient.getLastLocation().addOnCompleteListener(getActivity(),
                            new OnCompleteListener<Location>() {
                                @Override
                                public void onComplete(@NonNull Task<Location> task) {
                                    Location loc;

                                    if (task.isSuccessful()) {
                                        loc = task.getResult();
                                        if (loc != null) {
                                            lastLocation = loc;
                                        }
                                        if (lastLocation == null) {
                                            // With no fix at all, the settings check runs anyway;
                                            // its success path can still start live updates.
                                            requestLocationSettings(force);
                                        } else {
                                            updateRadarView();
                                        }
                                    } else {
                                        if (lastLocation == null) {
                                            requestLocationSettings(force);
                                        } else {
                                            updateRadarView();
                                        }
                                    }
                                }
                            });
                } else {
                    requestLocationSettings(force);
                }
            } else {
                binding.emptyView.setVisibility(View.VISIBLE);
                binding.avatarView.setVisibility(View.GONE);
                binding.statusView.setVisibility(View.GONE);
                loadNearby(false);
            }
        } catch (SecurityException e) {
            // Logged only; no empty view or list load follows on this path.
            Log.e("Exception: %s", e.getMessage(), e);
        }
    }

    /**
     * Checks whether device settings allow a high-accuracy request. On success, the cached
     * location is read through LocationCompleteListener. A resolvable failure opens the system
     * dialog with request code 2, which onActivityResult handles.
     */
    public final void requestLocationSettings(boolean force) {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        // The interval is 60 * 60000 = 3,600,000 ms, one hour; the request is only built for the
        // settings check and never starts updates.
        builder.addLocationRequest(LocationRequest.create()
                .setInterval(60 * 60000)
                .setFastestInterval(1000)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY));

        LocationServices.getSettingsClient(getActivity())
                .checkLocationSettings(builder.build())
                .addOnSuccessListener(getActivity(), new OnSuccessListener<LocationSettingsResponse>() {
                    @Override
                    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                        // Permission is checked again because the result arrives asynchronously;
                        // without it the flow ends here with the screen unchanged.
                        if (ContextCompat.checkSelfPermission(getContext(),
                                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                                ContextCompat.checkSelfPermission(getContext(),
                                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                            locationClient.getLastLocation().addOnCompleteListener(getActivity(),
                                    new LocationCompleteListener(NearbyFragment.this));
                        }
                    }
                })
                .addOnFailureListener(getActivity(), new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // With no location known yet, a failure that no dialog resolves shows the
                        // empty state and loads the list without one.
                        if (e instanceof ResolvableApiException) {
                            // Location settings are not satisfied, but this can be fixed
                            // by showing the user a dialog.
                            e.printStackTrace();
                            try {
                                // Show the dialog by calling startResolutionForResult(),
                                // and check the result in onActivityResult().
                                ((ResolvableApiException) e).startResolutionForResult(getActivity(), 2);
                            } catch (IntentSender.SendIntentException sendEx) {
                                // If the dialog cannot be shown, this falls back the same way as
                                // an unresolvable failure, but only when no fix is known.
                                if (lastLocation == null) {
                                    showLastLocation(NearbyFragment.this, false);
                                }
                            }
                        } else if (lastLocation == null) {
                            showLastLocation(NearbyFragment.this, false);
                        }
                    }
                });
    }

    /**
     * Starts every location pass. It resets the retry, status and radar state, then fetches the
     * location if permission is held or asks for it otherwise. The force flag only matters when
     * permission is missing.
     */
    public final void checkLocationPermission(final boolean force) {
        binding.retryView.setVisibility(View.GONE);
        // Stops the radar first so that updateRadarView restarts both rings from the beginning.
        cancelRadarAnimations();
        binding.statusView.setVisibility(View.GONE);
        // Either fine or coarse permission is enough. When a prompt is needed,
        // LocationPermissionCallback is passed as its callback together with the force flag.
        if (AppUtils.isPermissionGranted(this, Manifest.permission.ACCESS_FINE_LOCATION) ||
                AppUtils.isPermissionGranted(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            // Stored before the call because fetchLastLocation reads the field, not a parameter.
            hasPermission = true;
            fetchLastLocation(force);
            Logger.log("nearbyFragment", "getLocationPermission granted");
        } else {
            if (force) {
                // With force, a new prompt appears only when more than 2 * 60 * 60 * 1000 =
                // 7,200,000 ms have passed since UserManager's last location time. For example, a
                // time 90 minutes old gives 5,400,000, which is not above the limit, so there is
                // no prompt. fetchLastLocation then shows the empty view and loads the list
                // without a location.
                if (System.currentTimeMillis() - UserManager.getInstance().getLastLocationTime() > 2 * 60 * 60 * 1000) {
                    AppUtils.requestPermissions(this, new LocationPermissionCallback(this, force),
                            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                } else {
                    hasPermission = false;
                    fetchLastLocation(force);
                }
            } else {
                // Without force, for example after an avatar or refresh tap, the prompt is always
                // shown.
                AppUtils.requestPermissions(this, new LocationPermissionCallback(this, force),
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            }
        }
    }

    /**
     * The null checks cover passes that run before updateRadarView has first built the sets.
     */
    public final void cancelRadarAnimations() {
        if (outerRadarAnim != null) {
            outerRadarAnim.cancel();
        }

        if (innerRadarAnim != null) {
            innerRadarAnim.cancel();
        }
    }

    /**
     * With a location it centres the map once onMapReady has set it; zoom level is 13. Without one
     * it shows the empty view and still fetches with false.
     */
    public final void updateRadarView() {
        if (lastLocation != null) {
            Logger.log("NearbyFragment", lastLocation.getLatitude() + "");
            // The camera is only centred when the map has already arrived; a later onMapReady does
            // not recentre on its own.
            if (map != null) {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()), 13));
            }
            binding.emptyView.setVisibility(View.GONE);
            binding.avatarView.setVisibility(View.VISIBLE);
            // Passes true here, while the no-location branch passes false.
            loadNearby(true);

            // Both sets are rebuilt when either is missing, so they always share one lifetime;
            // both come from the same animator resource with linear timing.
            if (outerRadarAnim == null || innerRadarAnim == null) {
                outerRadarAnim = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.nearby_radar);
                outerRadarAnim.setInterpolator(new LinearInterpolator());
                outerRadarAnim.setTarget(binding.outerRadarView);

                innerRadarAnim = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.nearby_radar);
                innerRadarAnim.setInterpolator(new LinearInterpolator());
                innerRadarAnim.setTarget(binding.innerRadarView);
            }
            // The inner ring starts 900 ms after the outer ring, so the two pulses are offset.
            innerRadarAnim.setStartDelay(900L);
            outerRadarAnim.start();
            innerRadarAnim.start();
            // RadarRepeatTask gets this fragment after 2900 ms; onDestroy removes it along with
            // every other pending post.
            handler.postDelayed(new RadarRepeatTask(this), 2900L);
            // While statusView is visible, the avatar and refresh clicks in onViewCreated are
            // ignored.
            binding.statusView.setVisibility(View.VISIBLE);
        } else {
            Logger.log("NearbyFragment", "lastknown null");
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.avatarView.setVisibility(View.GONE);
            binding.statusView.setVisibility(View.GONE);
            loadNearby(false);
        }
    }

    /**
     * Sets loading, clears nearbyList, and asks the presenter for a query of 9, passing force
     * through. The loading flag stays true until onNearbyLoaded or onLoadFailed.
     */
    public final void loadNearby(boolean force) {
        loading = true;
        nearbyList = null;
        presenter.fetchNearby(new NearbyQuery(9), force);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void locationSettingsEvent(LocationSettingsEvent event) {
        // Sends a result delivered through the event bus into the same request-code switch; data
        // is null, and the switch never reads it.
        onActivityResult(event.requestCode, event.resultCode, null);
    }

    @Override
    public void createBinding(LayoutInflater inflater, ViewGroup parent) {
        binding = NearbyBinding.inflate(inflater, parent, false);
    }

    @Override
    public void onEmptyState() {

    }

    @Override
    public void onLoadFailed() {
        // Clears loading and shows retry, whose tap starts a forced pass.
        loading = false;
        binding.retryView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNearbyLoaded(List<AnchorInfo> data, boolean updateLocation) {
        Logger.log("nearbyFragment", updateLocation + ":hasLocation");
        // With updateLocation the list is only stored. Otherwise it is drawn, and nearbyList stays
        // null from loadNearby.
        if (updateLocation) {
            nearbyList = data;
        } else {
            renderAnchors(data);
        }

        // After loadNearby, nearbyList is non-null only when updateLocation was true and data was
        // non-null.
        if (nearbyList != null) {
            Logger.log("nearbyFragment", nearbyList.size() + ",near size");
        }

        if (data != null) {
            Logger.log("nearbyFragment", data.size() + ",list size");
        }

        // Cleared last, so the avatar and refresh taps stay blocked until the result has been
        // handled.
        loading = false;
    }

    @Override
    public void refreshAvatar() {
        // With no user info the current image stays; the same placeholder is used while loading
        // and on error.
        UserInfo user = UserManager.getInstance().getUserInfo();
        if (user != null) {
            ImageLoader.loadImage(this, user.avatarUrl, binding.avatarView,
                    R.mipmap.header_img_male_registration_act, R.mipmap.header_img_male_registration_act);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this fragment's toString, the tag renderAnchors uses for
        // its tap requests.
        ApiRequestManager.getInstance().cancel(toString());
        EventBus.getDefault().unregister(this);
        cancelRadarAnimations();
        // A null token removes every pending post, including RadarRepeatTask and the 1.5 s recheck
        // from onActivityResult.
        handler.removeCallbacksAndMessages(null);
        // Null unless requestLocationUpdates ran; otherwise updates may still be active if no fix
        // has arrived.
        if (locationCallback != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Zoom, rotate and scroll are all disabled, so the user cannot move the camera; only
        // updateRadarView positions it.
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        googleMap.getUiSettings().setZoomGesturesEnabled(false);
        googleMap.getUiSettings().setRotateGesturesEnabled(false);
        googleMap.getUiSettings().setScrollGesturesEnabled(false);
        map = googleMap;
        // Both methods return null, so markers fall back to the default info window.
        map.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                Logger.log("onMapReady", "getInfoWindow");
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });
        Logger.log("onMapReady", "onMapReady");
        // A refresh that arrived before the map now runs as a forced pass, and the flag is cleared
        // so it runs only once.
        if (pendingRefresh) {
            checkLocationPermission(true);
            pendingRefresh = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState, View view) {
        new NearbyPresenterImpl(this);
        // Keys 0 to 3 match the (index + 1) % 4 rotation in renderAnchors.
        layoutIds.put(0, R.layout.nearby_anchor_list_one);
        layoutIds.put(1, R.layout.nearby_anchor_list_two);
        layoutIds.put(2, R.layout.nearby_anchor_list_three);
        layoutIds.put(3, R.layout.nearby_anchor_list_four);
        // Registered here and unregistered in onDestroy; the subscriber methods run on the main
        // thread.
        EventBus.getDefault().register(this);
        Places.initialize(getActivity().getApplicationContext(), "YOUR_PLACES_API_KEY");
        Places.createClient(getContext());
        // Must exist before any location call, since every fetch path goes through locationClient.
        locationClient = LocationServices.getFusedLocationProviderClient(getContext());

        // Assumes the layout holds a SupportMapFragment with id map; onMapReady receives the map
        // later, asynchronously.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        binding.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored while a load is running or the status view is showing, which is the case
                // after a location was found.
                if (loading || binding.statusView.getVisibility() != View.GONE) {
                    return;
                }
                checkLocationPermission(false);
            }
        });

        binding.refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loading || binding.statusView.getVisibility() != View.GONE) {
                    return;
                }
                checkLocationPermission(false);
            }
        });

        binding.retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry passes force, so without permission the two-hour rule in
                // checkLocationPermission decides whether a prompt appears.
                checkLocationPermission(true);
            }
        });
        // Shows the stored avatar at once; refreshAvatar and resetUserInfoEvent repeat this load
        // later.
        UserInfo user = UserManager.getInstance().getUserInfo();
        if (user != null) {
            ImageLoader.loadImage(this, user.avatarUrl, binding.avatarView,
                    R.mipmap.header_img_male_registration_act, R.mipmap.header_img_male_registration_act);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Code 1 schedules a forced pass 1500 ms later; the post is dropped if onDestroy runs
            // first.
            case 1:
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkLocationPermission(true);
                    }
                }, 1500L);
                break;
            // Code 2 comes from the settings dialog started in requestLocationSettings. The check
            // is repeated without looking at resultCode, so even a declined dialog ends in
            // SettingsSuccessListener or LocationFailureListener.
            case 2:
                LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
                builder.addLocationRequest(LocationRequest.create()
                        .setInterval(60 * 60000)
                        .setFastestInterval(1000)
                        .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY));

                // The listeners are tied to the activity, so Play services drops them when the
                // activity stops.
                LocationServices.getSettingsClient(getActivity())
                        .checkLocationSettings(builder.build())
                        .addOnSuccessListener(getActivity(), new SettingsSuccessListener(this))
                        .addOnFailureListener(getActivity(), new LocationFailureListener(this));
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getVipEvent(VipUpdateEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshNearby(RefreshNearbyEvent event) {
        // updateRadarView centres the map, so the refresh waits for onMapReady when it is still null.
        if (map != null) {
            checkLocationPermission(true);
        } else {
            pendingRefresh = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetUserInfoEvent(ResetUserInfoEvent event) {
        // Reloads the avatar in the same way as refreshAvatar.
        UserInfo user = UserManager.getInstance().getUserInfo();
        if (user != null) {
            ImageLoader.loadImage(this, user.avatarUrl, binding.avatarView,
                    R.mipmap.header_img_male_registration_act, R.mipmap.header_img_male_registration_act);
        }
    }

    /**
     * Draws up to nine entries into one of four layouts, moving one layout forward per non-null
     * list. With a stored index of 3, (3 + 1) % 4 = 0 picks the first layout. Entry i fills child
     * i + 1 of rlt_anchors, so child 0 is never an entry slot, and a list of n entries needs at
     * least min(n, 9) + 1 children.
     */
    public final void renderAnchors(List<AnchorInfo> data) {
        int nextIndex = UserManager.getInstance().getLayoutIndex();
        nextIndex = (nextIndex + 1) % 4;
        // Old views are removed even for a null list, which leaves the container empty.
        binding.anchorContainer.removeAllViews();

        if (data != null) {
            // Inflating with attach set to true returns the container itself, and rlt_anchors is
            // then found inside the newly added layout.
            final RelativeLayout layout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(layoutIds.get(nextIndex),
                    binding.anchorContainer, true).findViewById(R.id.rlt_anchors);

            for (int i = 0; i < data.size(); i++) {
                // Entries past the ninth are dropped; only filled slots are made visible here.
                if (i < 9) {
                    final AnchorInfo user = data.get(i);
                    RelativeLayout view = (RelativeLayout) layout.getChildAt(i + 1);
                    view.setVisibility(View.VISIBLE);
                    // Assumes the first child of each slot is the ImageView that receives the
                    // photo.
                    ImageView avatarIcon = (ImageView) view.getChildAt(0);
                    ImageLoader.loadImage(this, user.photoUrl, avatarIcon, R.mipmap.nearby_anchor_placeholder, R.mipmap.nearby_anchor_placeholder);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each tap sends a request tagged with this fragment, so onDestroy
                            // cancels any reply still pending.
                            ApiRequestManager.getInstance().request(NearbyFragment.this.toString(), new ApiCallback() {
                                @Override
                                public void onError(int code, String msg) {
                                    // An error is only logged; the tap has no visible effect.
                                    AppUtils.logError("NearbyFragment", "getVipOnClickMapTabMarker", 1019,
                                            "code: " + code + ", msg:" + msg);
                                }

                                @Override
                                public void onSuccess(Object data) {
                                    // The reply is cast to AuthStatus. When authenticated, the
                                    // profile opens with anchorName; otherwise the VIP screen
                                    // opens with type "5".
                                    if (((AuthStatus) data).isAuthenticated) {
                                        PersonalInfoActivity.launch(getContext(), user.anchorName);
                                    } else {
                                        VipActivity.startWithType(getContext(), "5");
                                    }
                                }
                            });
                        }
                    });
                } else {
                    break;
                }
            }

            // Saved only after a non-null list, so a null list does not advance the rotation.
            UserManager.getInstance().setLayoutIndex(nextIndex);
        }
    }
}
