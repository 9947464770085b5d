/*
 * Tests the Nearby tab with location permission granted. Once the map is ready, a location fix
 * moves the camera there and the radar shows one anchor for each other account. Helpers from
 * NearbyFragmentTest supply a map that records camera moves, deliver the fix and find the anchor
 * views. Tapping an anchor opens the VIP page while the user is not VIP, and the profile once the
 * server marks the account VIP.
 */
package com.alneto.app.android;

import static app.nearby.ui.NearbyFragmentTest.deliverFixAndRunRadar;
import static app.nearby.ui.NearbyFragmentTest.readyMap;
import static app.nearby.ui.NearbyFragmentTest.shownAnchors;
import static app.nearby.ui.NearbyFragmentTest.tapAndAwaitScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.alneto.app.android.home.activity.PersonalInfoActivity;
import com.alneto.app.android.mine.activity.VipActivity;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.core.UserManager;
import app.nearby.ui.NearbyFragment;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class NearbyTabTest extends MainScreenTest {

    @Test
    public void locatedUserSeesServerAnchorsAndTapOpensVipPageOrProfile() {
        Store.Account me = signIn("me");
        Store.Account anna = server.backend.store.newAccount("Anna");
        server.backend.store.newAccount("Olga");
        server.backend.store.newAccount("Lena");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = startMain(null);
        // Index 1 of main.fragments is the Nearby tab.
        NearbyFragment nearby = (NearbyFragment) main.fragments.get(1);

        // The tab is shown before its map is ready: the load waits for the map.
        main.findViewById(R.id.tab_video).performClick();
        // hasPermission stays false until onMapReady, even though the permissions were granted
        // before the screen opened.
        assertFalse(nearby.hasPermission);
        List<Object> cameraMoves = new ArrayList<>();
        nearby.onMapReady(readyMap(cameraMoves));
        assertTrue(nearby.hasPermission);
        deliverFixAndRunRadar(nearby, 52.52, 13.40);

        // The camera moved exactly once, to the delivered fix.
        assertEquals(List.of(new LatLng(52.52, 13.40)), cameraMoves);
        assertEquals(View.GONE, nearby.binding.statusView.getVisibility());
        assertEquals(View.GONE, nearby.binding.emptyView.getVisibility());
        List<View> anchors = shownAnchors(nearby);
        // Three other accounts give three anchors; the signed-in account gets none.
        assertEquals(3, anchors.size());
        assertEquals(1, UserManager.getInstance().getLayoutIndex());

        Intent vipPage = tapAndAwaitScreen(main, anchors.get(0));
        assertEquals(VipActivity.class.getName(), vipPage.getComponent().getClassName());
        assertEquals("5", vipPage.getStringExtra("fromType"));

        // Only the server's account changes and no event is posted, so the next tap reads the VIP
        // state again; the first anchor is Anna, the first account made after me.
        me.vip = true;
        me.vipExpire = System.currentTimeMillis() + 86400000L;
        Intent profile = tapAndAwaitScreen(main, anchors.get(0));
        assertEquals(PersonalInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(anna.id, profile.getStringExtra("intent_key_user_id"));
    }
}
