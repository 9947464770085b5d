/*
 * Base class for the main-screen tests. Each test gets a fresh server through BackendRule, a reset
 * IM state and a list of the activities it opened, which are destroyed after the test. signIn
 * stores the user id, logs into the IM SDK and saves the login info, so it must run before
 * startMain for the screen to open signed in. startMain takes the intent MainActivity.start builds
 * and opens it through open, which records the controller for destroyScreens.
 */
package com.alneto.app.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.netease.nimlib.sdk.ImCloud;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.main.module.core.im.ImHelper;
import backend.BackendRule;
import backend.Store;
import core.util.AppUtils;

/** What the tests of the main screen, its tabs, chat and calls share: sign-in, opening screens. */
public abstract class MainScreenTest {

    @Rule
    public BackendRule server = new BackendRule();

    /**
     * Holds the controller of every activity opened through open, so destroyScreens can run their
     * teardown before the next test.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    /** The IM stand-in lives as long as the process; account ids start over with each server. */
    @Before
    public void forgetEarlierMessages() {
        ImCloud.INSTANCE.reset();
    }

    @After
    public void destroyScreens() {
        // Tests may call this themselves before asserting on teardown; clearing the list
        // afterwards makes the @After call that follows do nothing rather than destroy twice.
        for (ActivityController<?> controller : started) {
            controller.destroy();
        }
        started.clear();
    }

    /** Signs the app in as a new account, at the server stand-in and the IM stand-in, as sign-in does. */
    Store.Account signIn(String nickname) {
        Store.Account account = server.backend.store.newAccount(nickname);
        // commit, unlike apply, writes before it returns, so the id is already stored when the
        // screen opens.
        RuntimeEnvironment.getApplication().getSharedPreferences(AppUtils.SESSION_PREFS, Context.MODE_PRIVATE)
                .edit().putString(AppUtils.KEY_USER_ID, account.id).commit();
        imLogin(account.id);
        ImHelper.saveLoginInfo(new LoginInfo(account.id, "token"));
        return account;
    }

    /** Signs this client in to the IM stand-in as the account. */
    static void imLogin(String account) {
        result(NIMClient.getService(AuthService.class).login(new LoginInfo(account, "token")));
    }

    /** Waits for the IM stand-in's answer to a request and returns it. */
    static <T> T result(InvocationFuture<T> future) {
        // The callback may run later on the main looper, so the answer is collected in a list and
        // await polls until it is there; onFailed and onException leave the list empty.
        List<T> answer = new ArrayList<>();
        future.setCallback(new RequestCallback<T>() {
            @Override public void onSuccess(T result) { answer.add(result); }
            @Override public void onFailed(int code) { }
            @Override public void onException(Throwable exception) { }
        });
        BackendRule.await(() -> !answer.isEmpty());
        return answer.get(0);
    }

    /** Opens the main screen as the entrance does after sign-in, with the extras a notification adds. */
    MainActivity startMain(Intent extras) {
        // A plain Activity serves as the caller so that MainActivity.start builds its real intent,
        // which is then taken from the shadow rather than launched.
        Activity entrance = Robolectric.buildActivity(Activity.class).setup().get();
        MainActivity.start(entrance);
        Intent intent = shadowOf(entrance).getNextStartedActivity();
        if (extras != null) {
            intent.putExtras(extras);
        }
        return open(MainActivity.class, intent);
    }

    <A extends Activity> A open(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }
}
