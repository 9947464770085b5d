package app.nearby.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.alneto.app.android.home.activity.PersonalInfoActivity;
import com.alneto.app.android.mine.activity.VipActivity;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.model.LatLng;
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
import app.event.RefreshNearbyEvent;
import app.nearby.dto.AnchorInfo;
import backend.BackendRule;
import backend.Store;
import org.greenrobot.eventbus.EventBus;
import core.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class NearbyFragmentTest {

    @Rule
    public BackendRule server = new BackendRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private FragmentActivity activity;
    private NearbyFragment fragment;
    private Store.Account me;

    @Before
    public void showTab() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new NearbyFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    private void signIn() {
        me = server.backend.store.newAccount("me");
        app.getSharedPreferences(AppUtils.SESSION_PREFS, Context.MODE_PRIVATE)
                .edit().putString(AppUtils.KEY_USER_ID, me.id).commit();
    }

    private final List<Object> cameraMoves = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private static <T> T service(Class<T> type, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
    }

    /** What the maps service hands over once the map is ready; it records where the camera is moved. */
    private GoogleMap readyMap() {
        CameraUpdateFactory.zza(service(ICameraUpdateFactoryDelegate.class, (p, m, a) -> ObjectWrapper.wrap(a[0])));
        IUiSettingsDelegate ui = service(IUiSettingsDelegate.class, (p, m, a) -> null);
        return new GoogleMap(service(IGoogleMapDelegate.class, (p, m, a) -> {
            if (m.getName().equals("moveCamera")) {
                cameraMoves.add(ObjectWrapper.unwrap((IObjectWrapper) a[0]));
            }
            return m.getName().equals("getUiSettings") ? ui : null;
        }));
    }

    private NearbyBinding view() {
        return fragment.binding;
    }

    /** The location service answers the cached-location read with a fix; the radar runs until the list is in. */
    private void deliverFixAndRunRadar() {
        Location fix = new Location("fused");
        fix.setLatitude(52.52);
        fix.setLongitude(13.40);
        new LocationCompleteListener(fragment).onComplete(Tasks.forResult(fix));
        assertEquals(View.VISIBLE, view().statusView.getVisibility());
        BackendRule.await(() -> !fragment.loading);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
    }

    /** Anchor slots of the drawn layout that show an anchor. */
    private List<View> shownAnchors() {
        List<View> shown = new ArrayList<>();
        if (view().anchorContainer.getChildCount() > 0) {
            ViewGroup layout = (ViewGroup) view().anchorContainer.getChildAt(0);
            for (int i = 1; i < layout.getChildCount(); i++) {
                if (layout.getChildAt(i).getVisibility() == View.VISIBLE) {
                    shown.add(layout.getChildAt(i));
                }
            }
        }
        return shown;
    }

    private Intent tapAndAwaitScreen(View anchor) {
        ShadowActivity host = shadowOf(activity);
        anchor.performClick();
        BackendRule.await(() -> host.peekNextStartedActivity() != null);
        return host.getNextStartedActivity();
    }

    @Test
    public void locatedUserSeesServerAnchorsAndTapOpensVipPageOrProfile() {
        signIn();
        Store.Account anna = server.backend.store.newAccount("Anna");
        server.backend.store.newAccount("Olga");
        server.backend.store.newAccount("Lena");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        // The tab is shown before its map is ready: the load waits for the map.
        EventBus.getDefault().post(new RefreshNearbyEvent());
        assertFalse(fragment.hasPermission);
        fragment.onMapReady(readyMap());
        assertTrue(fragment.hasPermission);
        deliverFixAndRunRadar();

        assertEquals(List.of(new LatLng(52.52, 13.40)), cameraMoves);
        assertEquals(View.GONE, view().statusView.getVisibility());
        assertEquals(View.GONE, view().emptyView.getVisibility());
        List<View> anchors = shownAnchors();
        assertEquals(3, anchors.size());
        assertEquals(1, UserManager.getInstance().getLayoutIndex());
        assertTrue(UserManager.getInstance().getLastLocationTime() > 0);

        Intent vipPage = tapAndAwaitScreen(anchors.get(0));
        assertEquals(VipActivity.class.getName(), vipPage.getComponent().getClassName());
        assertEquals("5", vipPage.getStringExtra("fromType"));

        me.vip = true;
        me.vipExpire = System.currentTimeMillis() + 86400000L;
        Intent profile = tapAndAwaitScreen(anchors.get(0));
        assertEquals(PersonalInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(anna.id, profile.getStringExtra("intent_key_user_id"));
    }

    @Test
    public void forcedCheckAsksForPermissionOnlyTwoHoursAfterTheLastFix() {
        signIn();
        server.backend.store.newAccount("Anna");
        UserManager.getInstance().setLastLocationTime(System.currentTimeMillis() - 3600000L);

        // Within the window: no prompt, the list loads without a location.
        view().retryView.performClick();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(View.VISIBLE, view().emptyView.getVisibility());
        BackendRule.await(() -> !fragment.loading);
        assertEquals(1, shownAnchors().size());

        // After it: the prompt; a grant goes on to the location.
        UserManager.getInstance().setLastLocationTime(System.currentTimeMillis() - 3 * 3600000L);
        view().retryView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(asked);
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment.hasPermission);
    }

    @Test
    public void layoutsRotateThroughFourAndShowAtMostNineAnchors() {
        List<AnchorInfo> many = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            many.add(new AnchorInfo());
        }
        UserManager.getInstance().setLayoutIndex(3);
        fragment.renderAnchors(many);
        assertEquals(0, UserManager.getInstance().getLayoutIndex());
        assertEquals(9, shownAnchors().size());

        // No data clears the anchors and keeps the index.
        fragment.renderAnchors(null);
        assertEquals(0, UserManager.getInstance().getLayoutIndex());
        assertEquals(0, view().anchorContainer.getChildCount());
    }

    @Test
    public void emptyStateWhenTheServerHasNoneAndRetryWhenItFails() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        // Not signed in: the server refuses the list.
        view().refreshButton.performClick();
        deliverFixAndRunRadar();
        assertEquals(View.VISIBLE, view().retryView.getVisibility());
        assertEquals(View.GONE, view().emptyView.getVisibility());

        signIn();
        view().retryView.performClick();
        assertEquals(View.GONE, view().retryView.getVisibility());
        deliverFixAndRunRadar();
        assertEquals(View.VISIBLE, view().emptyView.getVisibility());
        assertEquals(0, shownAnchors().size());
    }
}
