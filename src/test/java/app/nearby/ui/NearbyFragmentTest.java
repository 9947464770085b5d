/*
 * Drives NearbyFragment on a bare FragmentActivity against the backend rule. It checks when a
 * forced check prompts for location permission, how anchor layouts rotate and cap what they show,
 * and when the empty and retry views appear. The public static helpers take the fragment or host
 * as an argument so other tests can reuse them, and they reach the fragment only through its
 * public fields and LocationCompleteListener. Each test starts from a fresh activity and fragment
 * built by showTab.
 */
package app.nearby.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.tasks.Tasks;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.core.UserManager;
import app.databinding.NearbyBinding;
import app.nearby.dto.AnchorInfo;
import backend.BackendRule;
import core.util.AppUtils;

/** The rules the Nearby tab rests on, with the tab alone on a plain host; NearbyTabTest uses it as a user would. */
@RunWith(RobolectricTestRunner.class)
public class NearbyFragmentTest {

    @Rule
    public BackendRule server = new BackendRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private FragmentActivity activity;
    private NearbyFragment fragment;

    @Before
    public void showTab() {
        // setup() takes the activity through create, start and resume, so the fragment is added to
        // a live, visible host.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new NearbyFragment();
        // commitNow runs the transaction at once, so the fragment's views exist when the test body
        // starts.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    private void signIn() {
        // The id comes from a new account in the backend store, and commit (not apply) writes it
        // before returning, so AppUtils.getUserId sees it on the very next request.
        app.getSharedPreferences(AppUtils.SESSION_PREFS, Context.MODE_PRIVATE)
                .edit().putString(AppUtils.KEY_USER_ID, server.backend.store.newAccount("me").id).commit();
    }

    @SuppressWarnings("unchecked")
    private static <T> T service(Class<T> type, InvocationHandler handler) {
        // A dynamic proxy implementing only the given interface; every call goes to handler with
        // the proxy, the Method and the arguments.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
    }

    /** What the maps service hands over once the map is ready; where the camera is moved goes to cameraMoves. */
    public static GoogleMap readyMap(List<Object> cameraMoves) {
        // CameraUpdateFactory.zza is handed a delegate that wraps its first argument, so each
        // camera update built afterwards carries that argument, which moveCamera below unwraps
        // into cameraMoves.
        CameraUpdateFactory.zza(service(ICameraUpdateFactoryDelegate.class, (p, m, a) -> ObjectWrapper.wrap(a[0])));
        IUiSettingsDelegate ui = service(IUiSettingsDelegate.class, (p, m, a) -> null);
        // Only moveCamera and getUiSettings are handled: getUiSettings returns a ui-settings proxy
        // whose calls all return null, and every other map call returns null.
        return new GoogleMap(service(IGoogleMapDelegate.class, (p, m, a) -> {
            if (m.getName().equals("moveCamera")) {
                cameraMoves.add(ObjectWrapper.unwrap((IObjectWrapper) a[0]));
            }
            return m.getName().equals("getUiSettings") ? ui : null;
        }));
    }

    /** The location service answers the cached-location read with a fix; the radar runs until the list is in. */
    public static void deliverFixAndRunRadar(NearbyFragment fragment, double latitude, double longitude) {
        Location fix = new Location("fused");
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // Calling onComplete directly with an already successful task skips the location service,
        // so the fragment handles the fix on this thread at once.
        new LocationCompleteListener(fragment).onComplete(Tasks.forResult(fix));
        // Checked straight after the fix and before any looper work, so onComplete itself must
        // show the status view.
        assertEquals(View.VISIBLE, fragment.binding.statusView.getVisibility());
        BackendRule.await(() -> !fragment.loading);
        // Advances the main looper clock by 2900 ms so that work posted with a delay of up to that
        // long runs before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
    }

    /** Anchor slots of the drawn layout that show an anchor. */
    public static List<View> shownAnchors(NearbyFragment fragment) {
        List<View> shown = new ArrayList<>();
        ViewGroup container = fragment.binding.anchorContainer;
        // An empty container, with no layout drawn yet or the anchors cleared, gives an empty
        // list.
        if (container.getChildCount() > 0) {
            ViewGroup layout = (ViewGroup) container.getChildAt(0);
            // Child 0 of the drawn layout is never counted; only children from index 1 that are
            // VISIBLE are returned, so hidden slots are left out.
            for (int i = 1; i < layout.getChildCount(); i++) {
                if (layout.getChildAt(i).getVisibility() == View.VISIBLE) {
                    shown.add(layout.getChildAt(i));
                }
            }
        }
        return shown;
    }

    /** Taps the anchor and returns the screen it opens once the server has answered. */
    public static Intent tapAndAwaitScreen(Activity host, View anchor) {
        ShadowActivity shadow = shadowOf(host);
        // What the host started earlier (e.g. the main screen's permission prompt) doesn't count.
        while (shadow.getNextStartedActivity() != null) {
        }
        // The drain loop above has already emptied the started-activity queue, so the intent
        // returned below can only come from this tap.
        anchor.performClick();
        // peek waits without consuming the intent; getNextStartedActivity then takes that same
        // intent.
        BackendRule.await(() -> shadow.peekNextStartedActivity() != null);
        return shadow.getNextStartedActivity();
    }

    private NearbyBinding view() {
        return fragment.binding;
    }

    @Test
    public void forcedCheckAsksForPermissionOnlyTwoHoursAfterTheLastFix() {
        signIn();
        server.backend.store.newAccount("Anna");
        // The last fix is set one hour (3600000 ms) back, inside the two-hour window the test name
        // gives.
        UserManager.getInstance().setLastLocationTime(System.currentTimeMillis() - 3600000L);

        // Within the window: no prompt, the list loads without a location.
        view().retryView.performClick();
        // Both checks run straight after the click: no prompt was asked for, and the empty view is
        // already visible before loading ends.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(View.VISIBLE, view().emptyView.getVisibility());
        BackendRule.await(() -> !fragment.loading);
        // The store holds the signed-in account and Anna, and one anchor is drawn.
        assertEquals(1, shownAnchors(fragment).size());

        // After it: the prompt; a grant goes on to the location.
        UserManager.getInstance().setLastLocationTime(System.currentTimeMillis() - 3 * 3600000L);
        view().retryView.performClick();
        // idle runs the pending main-looper work before the last permission request is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(asked);
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        // The grant is made in the shadow application and reported through the result callback;
        // the results array carries two grants, so the request is expected to name two
        // permissions.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment.hasPermission);
    }

    @Test
    public void layoutsRotateThroughFourAndShowAtMostNineAnchors() {
        List<AnchorInfo> many = new ArrayList<>();
        // Twelve anchors, more than are shown, so the cap is exercised.
        for (int i = 0; i < 12; i++) {
            many.add(new AnchorInfo());
        }
        UserManager.getInstance().setLayoutIndex(3);
        // Starting from index 3, rendering moves to the next of four layouts and wraps round to 0.
        fragment.renderAnchors(many);
        assertEquals(0, UserManager.getInstance().getLayoutIndex());
        // Nine of the twelve anchors are shown and the other three are left out.
        assertEquals(9, shownAnchors(fragment).size());

        // No data clears the anchors and keeps the index.
        fragment.renderAnchors(null);
        // With null the container ends with no children at all rather than an empty layout.
        assertEquals(0, UserManager.getInstance().getLayoutIndex());
        assertEquals(0, view().anchorContainer.getChildCount());
    }

    @Test
    public void emptyStateWhenTheServerHasNoneAndRetryWhenItFails() {
        // Granted up front so the refresh reaches the location step without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        // Not signed in: the server refuses the list. The map isn't ready yet: the radar runs without it.
        view().refreshButton.performClick();
        // Both rounds use the same fix, so the outcomes differ only by sign-in.
        deliverFixAndRunRadar(fragment, 52.52, 13.40);
        // The refusal shows the retry view and not the empty view, so a failure is kept apart from
        // an empty answer.
        assertEquals(View.VISIBLE, view().retryView.getVisibility());
        assertEquals(View.GONE, view().emptyView.getVisibility());

        signIn();
        view().retryView.performClick();
        // The retry view is already hidden by the click itself, before any reply.
        assertEquals(View.GONE, view().retryView.getVisibility());
        deliverFixAndRunRadar(fragment, 52.52, 13.40);
        assertEquals(View.VISIBLE, view().emptyView.getVisibility());
        // With only the signed-in account in the store there is nobody to list, so the empty view
        // shows and no anchors are drawn.
        assertEquals(0, shownAnchors(fragment).size());
    }
}
