/*
 * Drives the change-password and set-password screens against the in-process server from
 * BackendRule, filling their fields and tapping Save through save. A toast returned straight from
 * the click means the screen refused the input itself. Null means the request went out, and
 * toastAfterReply then waits for the toast of the answer. Each test also checks the account's
 * password in the backend store, so a check that the screen skips shows up as a changed stored
 * password.
 */
package com.alneto.app.android.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.alneto.app.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.core.UserManager;
import backend.BackendRule;
import backend.Store;
import core.util.AppUtils;

/** Change password and set password: the rules checked on the screen and the server's answers. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    @Rule
    public BackendRule server = new BackendRule();

    /**
     * Three values fill old, new and confirm on the change screen, and two fill new and confirm on
     * the set screen. The number of values picks the layout, and they must be given in that order.
     */
    private static String save(android.app.Activity screen, String... fields) {
        int[] ids = fields.length == 3
                ? new int[]{R.id.et_old_password, R.id.et_password, R.id.et_confirm_password}
                : new int[]{R.id.et_new_password, R.id.et_confirm_password};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) screen.findViewById(ids[i])).setText(fields[i]);
        }
        // Clearing earlier toasts first makes the returned text belong to this click alone.
        ShadowToast.reset();
        screen.findViewById(R.id.bt_save).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    private static String toastAfterReply() {
        // The reply comes back asynchronously, so the toast is read only once one exists.
        BackendRule.await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void theNewPasswordMustHave6To15CharactersAndBeConfirmed() {
        Store.Account me = SettingTest.signIn(server, "me");
        me.password = "secret1";
        UserManager.getInstance().savePassword("secret1");
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        // The screen prefills the current password from the one saved on the device.
        assertEquals("secret1", ((EditText) screen.findViewById(R.id.et_old_password)).getText().toString());

        String rule = screen.getString(R.string.pwb_rules);
        // "abc12" has 5 characters and the 16-letter value is one over 15, so both stop at the
        // length rule.
        assertEquals(rule, save(screen, "secret1", "abc12", "abc12"));
        assertEquals(rule, save(screen, "secret1", "abcdefghijklmnop", "abcdefghijklmnop"));
        assertEquals(screen.getString(R.string.notMatch), save(screen, "secret1", "newpass1", "newpass2"));
        // The stored password is unchanged, so none of the three attempts reached the server.
        assertEquals("secret1", me.password);
    }

    @Test
    public void aWrongCurrentPasswordIsRefusedAndTheRightOneChangesItAndLogsOut() {
        Store.Account me = SettingTest.signIn(server, "me");
        me.password = "secret1";
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Setting is opened first so the test can see that a successful change closes it too.
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();

        // Null here means the screen found nothing wrong, so only the server can refuse the old
        // password.
        assertNull(save(screen, "wrong12", "newpass1", "newpass1"));
        assertEquals(screen.getString(R.string.oldPasswordError), toastAfterReply());
        assertEquals("secret1", me.password);

        // The padded confirm value still matches, and the stored password has no spaces, so both
        // fields are trimmed before they are compared and sent.
        assertNull(save(screen, "secret1", "newpass1", " newpass1 "));
        assertEquals(screen.getString(R.string.changepasswordsuccess), toastAfterReply());
        assertEquals("newpass1", me.password);
        // A successful change signs out: the device's user id is cleared and both screens close.
        assertNull(AppUtils.getUserId());
        assertTrue(screen.isFinishing());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void setPasswordSavesItAtTheServerAndOnTheDevice() {
        Store.Account me = SettingTest.signIn(server, "me");
        SetAccountPWBActivity screen = Robolectric.buildActivity(SetAccountPWBActivity.class).setup().get();
        // "abcdef" has exactly 6 characters, the fewest allowed, so only the mismatch stops it.
        assertEquals(screen.getString(R.string.notMatch), save(screen, "abcdef", "abcdeg"));

        assertNull(save(screen, "abcdef", "abcdef"));
        assertEquals(screen.getString(R.string.setPWBSuccess), toastAfterReply());
        assertEquals("abcdef", me.password);
        assertTrue(UserManager.getInstance().hasPassword());
        assertTrue(screen.isFinishing());
    }
}
