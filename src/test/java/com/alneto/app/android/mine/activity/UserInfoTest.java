/*
 * Tests the account screen against the BackendRule server: the nickname from the saved user, the
 * password row, and linking or unlinking Facebook and Google. Each tap starts an activity for
 * result, and the test feeds back a result intent with the extras the screen reads. The screen
 * then calls the backend and sets the row's status to Link or Unlink. open waits for "Link" on the
 * Facebook row, which shows the linked accounts have loaded.
 */
package com.alneto.app.android.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alneto.app.android.R;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashSet;

import app.core.UserManager;
import app.nearby.dto.UserInfo;
import backend.BackendRule;
import backend.Store;

/** Account: nickname, the password action, and linking a third-party account. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

    @Rule
    public BackendRule server = new BackendRule();

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps the Facebook row and answers the sign-in SDK's request as its host would. */
    private static void linkFacebook(UserInfoActivity screen, String sdkUserId) {
        screen.findViewById(R.id.rl_FB).performClick();
        // The tap must have started an activity for result with the login action. The result is
        // delivered for that same request.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(LoginManager.ACTION_LOGIN, request.getAction());
        // The backend links the account by the user id sent with this result.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(LoginManager.EXTRA_TOKEN, "token-" + sdkUserId).putExtra(LoginManager.EXTRA_USER_ID, sdkUserId));
    }

    private UserInfoActivity open() {
        UserInfoActivity screen = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // Every test starts unlinked, so "Link" on the Facebook row means the linked-account list
        // has been bound.
        BackendRule.await(() -> "Link".equals(text(screen, R.id.tv_facebook_status)));
        return screen;
    }

    @Test
    public void linkThenUnlinkChangesTheStatusAtTheServerAndOnScreen() {
        Store.Account me = SettingTest.signIn(server, "me");
        UserInfo info = new UserInfo();
        info.nickname = "Mia";
        // The nickname shown is read from the user saved on the device.
        UserManager.getInstance().saveUser(info);
        UserInfoActivity screen = open();
        assertEquals("Mia", text(screen, R.id.tv_nickname));
        assertEquals("Link", text(screen, R.id.tv_google_status));

        linkFacebook(screen, "fb-1");
        BackendRule.await(() -> "Unlink".equals(text(screen, R.id.tv_facebook_status)));
        assertEquals("fb-1", me.links.get("facebook"));
        // "Linked" is the toast shown after a successful link.
        assertEquals("Linked", ShadowToast.getTextOfLatestToast());

        // Tapping the same row while it is linked unlinks it, and the status goes back to Link.
        screen.findViewById(R.id.rl_FB).performClick();
        BackendRule.await(() -> "Link".equals(text(screen, R.id.tv_facebook_status)));
        assertNull(me.links.get("facebook"));
    }

    @Test
    public void aGoogleAccountLinksByItsIdToken() {
        Store.Account me = SettingTest.signIn(server, "me");
        UserInfoActivity screen = open();
        screen.findViewById(R.id.rl_GG).performClick();
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The id token is three parts separated by dots. The middle part is base64url JSON whose
        // sub claim, g-1, the backend takes as the Google account id.
        String idToken = "e30." + Base64.getUrlEncoder().withoutPadding()
                .encodeToString("{\"sub\":\"g-1\"}".getBytes(StandardCharsets.UTF_8)) + ".sig";
        // Built through the SDK's factory so the screen receives a real GoogleSignInAccount.
        // Arguments other than the ids and the token stay empty.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("g-1", idToken, null, null, null, null, null, 0L, "g-1", new HashSet<>());
        // The result carries the account and a success status under the keys the sign-in result is
        // read from.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS));
        BackendRule.await(() -> "Unlink".equals(text(screen, R.id.tv_google_status)));
        assertEquals("g-1", me.links.get("google"));
    }

    @Test
    public void anAccountLinkedToSomeoneElseIsNotLinked() {
        // Another account already holds fb-1, so linking it to "me" is refused.
        server.backend.store.newAccount("other").links.put("facebook", "fb-1");
        Store.Account me = SettingTest.signIn(server, "me");
        UserInfoActivity screen = open();
        linkFacebook(screen, "fb-1");
        // The refusal shows as "Could not link" and leaves both the row and the account unchanged.
        BackendRule.await(() -> "Could not link".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Link", text(screen, R.id.tv_facebook_status));
        assertNull(me.links.get("facebook"));
    }

    @Test
    public void thePasswordRowFollowsWhetherTheAccountHasOne() {
        SettingTest.signIn(server, "me");
        UserInfoActivity screen = open();
        // With no password saved on the device, the row offers Set password and opens the set
        // screen.
        assertEquals("Set password", text(screen, R.id.tv_change_password));
        screen.findViewById(R.id.rl_Change_password).performClick();
        assertEquals(SetAccountPWBActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Saving a password on the device is enough: a newly opened screen shows Change password
        // and opens the change screen.
        UserManager.getInstance().savePassword("secret1");
        UserInfoActivity again = open();
        assertEquals("Change password", text(again, R.id.tv_change_password));
        again.findViewById(R.id.rl_Change_password).performClick();
        assertEquals(ChangePasswordActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
