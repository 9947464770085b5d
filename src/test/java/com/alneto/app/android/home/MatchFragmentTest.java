package com.alneto.app.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alneto.app.android.home.activity.MatchSuccessActivity;
import com.alneto.app.android.home.activity.PersonalInfoActivity;
import com.alneto.app.android.home.fragment.MatchFragment;
import com.alneto.app.android.mine.activity.VipActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.core.UserManager;
import app.databinding.MatchSuccessBinding;
import app.nearby.dto.UserInfo;
import backend.BackendRule;
import backend.Store;
import core.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class MatchFragmentTest {

    @Rule
    public BackendRule server = new BackendRule();

    private Store store;
    private Store.Account me;
    private FragmentActivity host;
    private MatchFragment fragment;

    @Before
    public void signIn() {
        // Frames run only as the clock moves: the ringing screens animate for ever.
        ShadowChoreographer.setPaused(true);
        store = server.backend.store;
        me = store.newAccount("me");
        RuntimeEnvironment.getApplication().getSharedPreferences(AppUtils.SESSION_PREFS, Context.MODE_PRIVATE)
                .edit().putString(AppUtils.KEY_USER_ID, me.id).commit();
        UserInfo info = new UserInfo();
        info.avatarUrl = server.backend.url() + "/me.png";
        UserManager.getInstance().saveUser(info);
    }

    /** Runs the main looper, frames included, until the condition holds. */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for the app", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private Store.Account user(String name, String country, int gender, int age) {
        Store.Account account = store.newAccount(name);
        account.avatar = server.backend.url() + "/" + name + ".png";
        account.country = country;
        account.gender = gender;
        account.age = age;
        return account;
    }

    /** The tab as MainActivity shows it; the filter list has come. */
    private void showTab() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new MatchFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        await(() -> fragment.filterPopup.adapter.getItemCount() > 0);
    }

    /** The start button, then the 2 s wait, then the server's cards. */
    private void start() {
        fragment.binding.matchButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await(() -> fragment.binding.searchingLayout.getVisibility() == View.GONE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private void swipe(boolean right) {
        if (right) {
            fragment.binding.swipeView.swipeRight(10);
        } else {
            fragment.binding.swipeView.swipeLeft(10);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void likeBackIsAMatchPassIsRecordedAndACardOpensTheProfile() {
        Store.Account anna = user("Anna", "BR", 2, 25);
        anna.likes.add(me.id);
        Store.Account olga = user("Olga", "RU", 2, 30);
        showTab();
        start();
        assertEquals(2, fragment.cardAdapter.getCount());
        assertEquals("Anna", fragment.currentMatch.title);

        long now = SystemClock.uptimeMillis();
        fragment.binding.swipeView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        fragment.binding.swipeView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        Intent profile = nextStarted();
        assertEquals(PersonalInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(anna.id, profile.getStringExtra("intent_key_user_id"));

        swipe(true);
        await(() -> fragment.dialogShowing);
        assertTrue(me.likes.contains(anna.id));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent success = nextStarted();
        assertEquals(MatchSuccessActivity.class.getName(), success.getComponent().getClassName());

        MatchSuccessActivity page = Robolectric.buildActivity(MatchSuccessActivity.class, success).setup().get();
        assertTrue(((MatchSuccessBinding) page.binding).topText.getText().toString().contains("Anna"));
        ((MatchSuccessBinding) page.binding).actionButton.performClick();
        Intent vip = nextStarted();
        assertEquals(VipActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals("3", vip.getStringExtra("fromType"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        assertFalse(fragment.dialogShowing);

        swipe(false);
        await(() -> me.seen.contains(olga.id));
        assertFalse(me.likes.contains(olga.id));
    }
}
