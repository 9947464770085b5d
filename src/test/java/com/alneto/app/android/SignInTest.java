/*
 * Tests the launcher and each sign-in path by opening real activities from the intents they start,
 * while a BackendRule server stores the accounts. Facebook and Google sign-in are driven by
 * answering the activity result the entrance screen asked for. Password login and registration
 * type into the fields and click. Each success waits for the screen to finish, checks that it
 * started MainActivity and looks up the signed-in account in the Store by the stored user id; each
 * failure is checked by its toast.
 */
package com.alneto.app.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.widget.EditText;

import com.alneto.app.android.base.App;
import com.alneto.app.android.registration.activity.RegistrationActivity;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import app.core.UserManager;
import backend.BackendRule;
import backend.Store;
import core.util.AppUtils;

/** The launcher and every way to sign in, through the real screens and the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Rule
    public BackendRule server = new BackendRule();

    /** Opens the screen an intent names, as the host does. */
    private static Activity open(Intent intent) throws Exception {
        // The intent names its class as a string; asSubclass fails at once if that class is not an
        // Activity.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The host opens the manifest's launcher. */
    private static Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the manifest's launcher activity, so the test starts
        // from the real entry point rather than naming EntranceActivity.
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    private static Activity next(Activity from) throws Exception {
        return open(shadowOf(from).getNextStartedActivity());
    }

    /** Waits until the screen opened MainActivity; the signed-in id is the account the server stored. */
    private static Store.Account awaitMain(Activity activity, Store store) {
        // Sign-in ends asynchronously; once the activity is finishing, its MainActivity intent has
        // been started.
        BackendRule.await(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        return store.accounts.get(AppUtils.getUserId());
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static void type(Activity activity, String account, String password) {
        ((EditText) activity.findViewById(R.id.et_account)).setText(account);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
    }

    @Test
    public void launcherIsTheEntranceScreen() throws Exception {
        Activity entrance = launch();
        // The activity's application is App.instance, so App was created as the application.
        assertSame(App.instance, entrance.getApplication());
        assertTrue(entrance instanceof EntranceActivity);
        assertTrue(entrance.findViewById(R.id.ll_FB).isShown());
    }

    @Test
    public void thirdPartyLoginEndsInMainAndCancelShowsToast() throws Exception {
        Activity entrance = launch();
        click(entrance, R.id.ll_FB);
        ShadowActivity.IntentForResult request = shadowOf(entrance).getNextStartedActivityForResult();
        assertEquals(LoginManager.ACTION_LOGIN, request.intent.getAction());
        // A cancelled result only shows the loginFailed toast.
        shadowOf(entrance).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals(entrance.getString(R.string.loginFailed), ShadowToast.getTextOfLatestToast());

        click(entrance, R.id.ll_FB);
        request = shadowOf(entrance).getNextStartedActivityForResult();
        Intent signedIn = new Intent().putExtra(LoginManager.EXTRA_TOKEN, "sdk-token").putExtra(LoginManager.EXTRA_USER_ID, "fb-7");
        // The result carries the token and user id under LoginManager's keys; fb-7 becomes the
        // facebook link of the stored account.
        shadowOf(entrance).receiveResult(request.intent, Activity.RESULT_OK, signedIn);
        assertEquals("fb-7", awaitMain(entrance, server.backend.store).links.get("facebook"));
    }

    private static String idToken(String subject) {
        // Builds a three-part token whose middle part is the claims, with sub set to the subject,
        // encoded as URL-safe base64 without padding or line breaks; the outer parts are fixed.
        String claims = "{\"sub\":\"" + subject + "\"}";
        return "e30." + Base64.encodeToString(claims.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING) + ".sig";
    }

    private static Intent googleResult(String idToken) {
        GoogleSignInAccount account = GoogleSignInAccount.zaa("g-1", idToken, "a@example.com", "A", "A", "B", null,
                Long.MAX_VALUE / 1000, "obfuscated", Collections.emptySet());
        return new Intent().putExtra("googleSignInAccount", account);
    }

    @Test
    public void googleLoginEndsInMainAndMissingTokenShowsToast() throws Exception {
        Activity entrance = launch();
        click(entrance, R.id.ll_GG);
        ShadowActivity.IntentForResult request = shadowOf(entrance).getNextStartedActivityForResult();
        assertEquals(110, request.requestCode);
        shadowOf(entrance).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals(entrance.getString(R.string.loginFailed), ShadowToast.getTextOfLatestToast());
        // Reset so the next assertion sees a new toast, not the one left by the cancel.
        ShadowToast.reset();
        shadowOf(entrance).receiveResult(request.intent, Activity.RESULT_OK, googleResult(null));
        assertEquals(entrance.getString(R.string.loginFailed), ShadowToast.getTextOfLatestToast());
        // A result without an id token signs nobody in: the user id stays unset.
        assertNull(AppUtils.getUserId());

        shadowOf(entrance).receiveResult(request.intent, Activity.RESULT_OK, googleResult(idToken("google-42")));
        // The subject google-42 becomes the google link of the stored account.
        assertEquals("google-42", awaitMain(entrance, server.backend.store).links.get("google"));
    }

    @Test
    public void passwordLoginChecksFieldsAndPassword() throws Exception {
        Store.Account ann = server.backend.store.newAccount("Ann");
        // The login name and password are set in the Store directly, so the screen's login can
        // match them.
        ann.account = "ann";
        ann.password = "secret1";
        Activity entrance = launch();
        click(entrance, R.id.tv_signIn);
        Activity login = next(entrance);
        type(login, "ann", "");
        click(login, R.id.bt_login);
        // An empty password fails before any request, so the toast is checked at once, with no
        // await.
        assertEquals(login.getString(R.string.please_enter_password), ShadowToast.getTextOfLatestToast());

        type(login, "ann", "wrong");
        click(login, R.id.bt_login);
        // A wrong password needs the server's answer, so the toast is awaited.
        BackendRule.await(() -> login.getString(R.string.wrong_account_or_password).equals(ShadowToast.getTextOfLatestToast()));

        type(login, "ann", "secret1");
        click(login, R.id.bt_login);
        assertEquals(ann, awaitMain(login, server.backend.store));
        // After sign-in, UserManager keeps the typed password.
        assertEquals("secret1", UserManager.getInstance().getPassword());
    }

    @Test
    public void registrationMakesAnAccountOnce() throws Exception {
        Activity entrance = launch();
        click(entrance, R.id.ll_registration);
        Activity registration = next(entrance);
        type(registration, "bob", "pass12");
        click(registration, R.id.bt_login);
        Store.Account bob = awaitMain(registration, server.backend.store);
        assertEquals("bob", bob.account);
        assertEquals("pass12", bob.password);

        // Built directly, because the first registration screen has finished; registering bob
        // again gets the account_taken toast.
        Activity again = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        type(again, "bob", "other1");
        click(again, R.id.bt_login);
        BackendRule.await(() -> again.getString(R.string.account_taken).equals(ShadowToast.getTextOfLatestToast()));
    }
}
