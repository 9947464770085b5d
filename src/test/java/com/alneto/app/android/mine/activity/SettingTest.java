/*
 * Checks that each row of SettingActivity starts its own screen, and that logging out posts a
 * LoginOutEvent, clears the stored user id and closes Setting. The other screen tests also use
 * signIn. It creates the account in the backend store and writes its id to the session
 * preferences, which the app reads as the signed-in user.
 */
package com.alneto.app.android.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alneto.app.android.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.main.module.core.event.LoginOutEvent;
import backend.BackendRule;
import backend.Store;
import core.util.AppUtils;

/** Setting hosts the account screens, one row each, and logout. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Rule
    public BackendRule server = new BackendRule();

    /** Signs an account in on this device, as sign-in does. */
    static Store.Account signIn(BackendRule server, String nickname) {
        Store.Account me = server.backend.store.newAccount(nickname);
        RuntimeEnvironment.getApplication().getSharedPreferences(AppUtils.SESSION_PREFS, Context.MODE_PRIVATE)
                .edit().putString(AppUtils.KEY_USER_ID, me.id).commit();
        return me;
    }

    /**
     * Set by onLogout only while this instance is registered on the default EventBus, and null
     * otherwise.
     */
    public LoginOutEvent loggedOut;

    @Subscribe
    public void onLogout(LoginOutEvent event) {
        loggedOut = event;
    }

    private static String opened(Activity setting, int rowId) {
        setting.findViewById(rowId).performClick();
        Intent next = shadowOf(setting).getNextStartedActivity();
        // Null when the click started nothing.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void eachRowOpensItsScreenAndLogoutPostsTheEvent() {
        signIn(server, "me");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(AboutMiloActivity.class.getName(), opened(setting, R.id.rl_about));
        assertEquals(ContactUsActivity.class.getName(), opened(setting, R.id.rl_contact_us));
        assertEquals(BlockedListActivity.class.getName(), opened(setting, R.id.rl_blocked_list));
        assertEquals(UserInfoActivity.class.getName(), opened(setting, R.id.rl_account));
        assertEquals(UserLevelActivity.class.getName(), opened(setting, R.id.rl_user_level));

        // Registered only around the click. Unregistering in finally means the default bus never
        // keeps this instance after the test, even when the click throws.
        EventBus.getDefault().register(this);
        try {
            setting.findViewById(R.id.tv_log_out).performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertNotNull(loggedOut);
        assertNull(AppUtils.getUserId());
        assertTrue(setting.isFinishing());
    }
}
