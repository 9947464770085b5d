/*
 * Tests MainActivity itself: the startup loads it triggers against the server, tab switching in
 * both directions, logout, the unread badge and the double-back exit. Each test signs in through
 * MainScreenTest and opens the screen. It then drives the screen by clicks, EventBus posts or
 * direct listener calls, and reads the resulting state.
 */
package com.alneto.app.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.TimerTask;

import app.chatkit.core.monitor.UnreadCountMonitor;
import app.event.VipUpdateEvent;
import app.main.module.core.util.HeartbeatManager;
import app.main.module.core.event.LoginOutEvent;
import app.main.module.core.manager.common.ApiRequestManager;
import app.main.module.core.manager.common.PrefsManager;
import backend.BackendRule;
import backend.Store;
import core.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends MainScreenTest {

    @Test
    public void mainScreenLoadsTheUserAndSwitchesTabsUntilLogout() {
        Store.Account me = signIn("me");
        MainActivity main = startMain(null);
        // Startup makes several independent loads, so the test waits for all three results: a
        // tradeTip preference is stored, the server has recorded the account online, and
        // ApiRequestManager.cache is set.
        BackendRule.await(() -> PrefsManager.getInstance().prefs.getString("tradeTip", null) != null && me.lastOnline > 0
                && ApiRequestManager.cache != null);
        assertFalse(ApiRequestManager.cache.isAuthenticated);
        // Making the account VIP on the server changes nothing by itself; the VipUpdateEvent makes
        // the app ask again, and the cache then reports authenticated.
        me.vip = true;
        me.vipExpire = System.currentTimeMillis() + 86400000L;
        EventBus.getDefault().post(new VipUpdateEvent());
        BackendRule.await(() -> ApiRequestManager.cache != null && ApiRequestManager.cache.isAuthenticated);

        // Tabs and pages stay in sync both ways: clicking the Hot tab selects page 2, and moving
        // the pager to page 4 checks the Mine tab.
        main.findViewById(R.id.tab_hot).performClick();
        assertEquals(2, main.viewPager.getCurrentItem());
        main.viewPager.setCurrentItem(4);
        assertEquals(R.id.tab_mine, main.tabGroup.getCheckedRadioButtonId());

        // Logout starts EntranceActivity, clears the stored user id and finishes this screen, all
        // before the post returns.
        EventBus.getDefault().post(new LoginOutEvent());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(EntranceActivity.class.getName(), next.getComponent().getClassName());
        assertNull(AppUtils.getUserId());
        assertTrue(main.isFinishing());
        // Closed, the screen and its tabs leave no listener behind and the heartbeat takes no more work.
        destroyScreens();
        assertTrue(UnreadCountMonitor.Holder.INSTANCE.listeners.isEmpty());
        // java.util.Timer throws IllegalStateException when schedule is called after cancel, so
        // this proves the heartbeat timer was cancelled on destroy.
        assertThrows(IllegalStateException.class, () -> HeartbeatManager.instance.timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 0));
    }

    @Test
    public void unreadBadgeHidesAtZeroAndShows99AboveIt() {
        signIn("me");
        MainActivity main = startMain(null);
        TextView badge = main.findViewById(R.id.unreadCountView);
        // The listener is called directly, not through the IM SDK, so each count is checked alone:
        // 0 hides the badge, 5 shows as 5, and 150 is capped at 99.
        main.unreadCountListener.onUnreadCount(0);
        assertEquals(View.GONE, badge.getVisibility());
        main.unreadCountListener.onUnreadCount(5);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("5", badge.getText().toString());
        main.unreadCountListener.onUnreadCount(150);
        assertEquals("99", badge.getText().toString());
    }

    @Test
    public void secondBackWithinASecondMovesTheTaskBack() {
        signIn("me");
        MainActivity main = startMain(null);
        // The clock moves forward before the first press so that press lands outside the window of
        // any earlier time; the second press comes without advancing the clock, so it counts as a
        // repeat.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(main.getString(R.string.pleaseAgain), ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(main).isTaskMovedToBack());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(shadowOf(main).isTaskMovedToBack());
    }
}
