/*
 * Drives the match tab end to end under Robolectric, against a BackendRule backend whose Store the
 * tests fill with accounts and later read to see what the app sent. Each test signs in through the
 * real login screen, hosts a MatchFragment alone in a bare FragmentActivity, presses start, and
 * then swipes, taps or opens popups. The choreographer is paused, so nothing animates or times out
 * unless frames or await move the main looper's clock. Every action is therefore followed by one
 * of them. Other tests import the static frames and await helpers.
 */
package com.alneto.app.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.alneto.app.android.home.activity.MatchSuccessActivity;
import com.alneto.app.android.home.activity.PersonalInfoActivity;
import com.alneto.app.android.home.fragment.MatchFragment;
import com.alneto.app.android.login.activity.LoginActivity;
import com.alneto.app.android.mine.activity.DiamondsActivity;
import com.alneto.app.android.mine.activity.VipActivity;
import com.alneto.app.android.R;
import com.call.sdk.chat.engine.session.state.CallManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.TimerTask;
import java.util.function.BooleanSupplier;

import app.match.popup.AgeFilterPopup;
import app.nearby.dto.FilterItem;
import app.nearby.dto.UserProfile;
import app.nearby.dto.UserSettings;
import app.databinding.MatchSuccessBinding;
import backend.BackendRule;
import backend.Store;
import core.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class MatchFragmentTest {

    /**
     * The rule's backend supplies the Store that signIn and the tests fill with accounts and then
     * read back.
     */
    @Rule
    public BackendRule server = new BackendRule();

    private Store store;
    private Store.Account me;
    /**
     * This is null once a test has destroyed its own host, so close does not destroy it a second
     * time.
     */
    private ActivityController<FragmentActivity> host;
    private MatchFragment fragment;

    /** Animations still running would hold up the next test's frames. */
    @After
    public void close() {
        if (host != null) {
            host.destroy();
        }
        // 2000 ms runs 125 frames of 16 ms each.
        frames(2000);
    }

    /** Signed in with a password, as a user would: the match page shows the profile sign-in kept. */
    @Before
    public void signIn() {
        store = server.backend.store;
        me = store.newAccount("me");
        // The login name and password must match what the form below types, or the login screen
        // never finishes and the wait below fails.
        me.account = "me";
        me.password = "secret1";
        // The avatar is a URL on the backend, which the match page later shows for this side of
        // the match.
        me.avatar = server.backend.url() + "/me.png";
        // setup runs create, start and resume, so the fields exist before text is typed into them.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText("me");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret1");
        login.findViewById(R.id.bt_login).performClick();
        // The login screen finishing marks the sign-in as done; every test relies on the session
        // it leaves.
        BackendRule.await(login::isFinishing);
        // Taking this intent off the queue means later nextStarted calls see only what the test
        // itself starts.
        nextStarted(); // the main screen, whose match tab showTab hosts alone
        // Frames run only as the clock moves: the ringing screens animate for ever.
        ShadowChoreographer.setPaused(true);
    }

    /** Runs the main looper frame by frame for the given time. */
    public static void frames(long millis) {
        // The loop rounds millis up to whole 16 ms frames. For example, frames(100) runs at t = 0,
        // 16, …, 96, which is 7 frames or 112 ms of looper time.
        for (long t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** Runs the main looper, frames included, until the condition holds. */
    public static void await(BooleanSupplier condition) {
        // The deadline uses the wall clock rather than the looper's clock, so a condition that
        // never holds fails after 30 s instead of hanging the run.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for the app", System.currentTimeMillis() < end);
            // Each pass moves the looper one frame. The short real sleep then lets work on other
            // threads run and post back before the condition is checked again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // await declares no checked exceptions, so an interrupt is rethrown as a test
                // failure.
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Each avatar URL is built from the account name, so two users share an avatar only when a
     * test copies one across.
     */
    private Store.Account user(String name, String country, int gender, int age) {
        Store.Account account = store.newAccount(name);
        account.avatar = server.backend.url() + "/" + name + ".png";
        account.country = country;
        account.gender = gender;
        account.age = age;
        return account;
    }

    /** The tab as MainActivity shows it. */
    private void showTab() {
        // The host is resumed before the fragment is added. commitNow attaches the fragment
        // synchronously, so its binding exists when this method returns.
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        fragment = new MatchFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The first frame lays out the empty deck before anyone can tap start.
        frames(100);
    }

    /** The start button, then the 2 s wait, then the server's cards. */
    private void start() {
        // frames(2000) runs out the 2 s search wait on the looper clock before the wait for the
        // server's answer.
        fragment.binding.matchButton.performClick();
        frames(2000);
        // The wait ends when the searching layout hides because cards were dealt, or when the
        // error layout shows. On an error, a test therefore fails on its own asserts rather than
        // on a timeout.
        await(() -> fragment.binding.searchingLayout.getVisibility() == View.GONE
                || fragment.binding.errorLayout.getVisibility() == View.VISIBLE);
        frames(100);
    }

    private void swipe(boolean right) {
        if (right) {
            fragment.binding.swipeView.swipeRight(10);
        } else {
            fragment.binding.swipeView.swipeLeft(10);
        }
        // 100 ms of frames lets the card leave the stack and the fragment react before the test
        // checks anything.
        frames(100);
    }

    /** A tap on the middle of the card stack. */
    private void tap() {
        View stack = fragment.binding.swipeView;
        long now = SystemClock.uptimeMillis();
        // Down and up share one timestamp and the stack's centre, with no move between them: the
        // shape of a tap rather than a drag.
        stack.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, stack.getWidth() / 2f, stack.getHeight() / 2f, 0));
        stack.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, stack.getWidth() / 2f, stack.getHeight() / 2f, 0));
        // idle runs only what is already due and does not advance the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent nextStarted() {
        // getNextStartedActivity removes the intent it returns, so each call yields the next one,
        // or null once none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Each user is dealt once, and like and pass reach that user: Olga has no avatar and Ivan
     * shares Anna's. The tap on Anna's open card opens her profile, not the VIP page of Olga's
     * locked card beneath it.
     */
    @Test
    public void likeBackIsAMatchPassIsRecordedAndACardOpensTheProfile() {
        Store.Account anna = user("Anna", "BR", 2, 25);
        // Anna already likes me, so a right swipe on her card makes a match.
        anna.likes.add(me.id);
        Store.Account olga = user("Olga", "RU", 2, 30);
        olga.avatar = null;
        // membersOnly makes Olga's card the locked one beneath Anna's.
        olga.membersOnly = true;
        Store.Account ivan = user("Ivan", "RU", 1, 30);
        ivan.avatar = anna.avatar;
        showTab();
        start();
        assertEquals("Anna", fragment.cardAdapter.items.get(0).title);
        assertEquals("Olga", fragment.cardAdapter.items.get(1).title);
        // currentMatch is the top card, the one that taps and swipes act on.
        assertEquals("Anna", fragment.currentMatch.title);
        // Anna has no video: the card counts down 8 s (80 ticks) instead.
        assertEquals(80, fragment.binding.progressLeft.getMax());

        tap();
        Intent profile = nextStarted();
        assertEquals(PersonalInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(anna.id, profile.getStringExtra("intent_key_user_id"));

        // The like reaches the backend, and dialogShowing stays true while the match animation
        // runs.
        swipe(true);
        await(() -> fragment.dialogShowing);
        assertTrue(me.likes.contains(anna.id));
        // The success page starts only once the animation ends, so the test waits for its intent
        // to be queued instead of reading it at once.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent success = nextStarted();
        assertEquals(MatchSuccessActivity.class.getName(), success.getComponent().getClassName());

        // Building the page from the intent it was started with checks what the fragment passed to
        // it.
        ActivityController<MatchSuccessActivity> controller = Robolectric.buildActivity(MatchSuccessActivity.class, success).setup();
        MatchSuccessActivity page = controller.get();
        assertTrue(((MatchSuccessBinding) page.binding).topText.getText().toString().contains("Anna"));
        // The avatars are compared through their view tags, which here carry the image URLs of
        // both sides of the match.
        assertEquals(anna.avatar, ((MatchSuccessBinding) page.binding).femaleAvatar.getTag());
        assertEquals(me.avatar, ((MatchSuccessBinding) page.binding).maleAvatar.getTag());
        ((MatchSuccessBinding) page.binding).actionButton.performClick();
        controller.destroy();
        // This is the intent the action button started, after the page itself has been destroyed.
        Intent vip = nextStarted();
        assertEquals(VipActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals("3", vip.getStringExtra("fromType"));
        // One more frame must run before the fragment reads the match as over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        assertFalse(fragment.dialogShowing);

        // A left swipe marks Olga as seen at the backend without adding her to my likes.
        swipe(false);
        await(() -> me.seen.contains(olga.id));
        assertFalse(me.likes.contains(olga.id));
        swipe(true);
        await(() -> me.likes.contains(ivan.id));
        // After the third card is swiped, the deck is empty and the empty layout shows.
        await(() -> fragment.binding.emptyLayout.getVisibility() == View.VISIBLE);
    }

    /** A match with a member calls them at once, with no match page. */
    @Test
    public void aMatchWithAMemberPlacesAVideoCall() {
        Store.Account anna = user("Anna", "BR", 2, 25);
        anna.likes.add(me.id);
        anna.vip = true;
        // The expiry is one day ahead (86,400,000 ms = 24 h), so the membership counts as current.
        anna.vipExpire = System.currentTimeMillis() + 86_400_000L;
        showTab();
        start();
        swipe(true);
        // The call session turning busy shows that a call was placed.
        await(() -> CallManager.getInstance().session.isBusy());
        // Hanging up leaves the shared CallManager instance idle for later tests.
        CallManager.getInstance().session.hangUp();
        assertFalse(fragment.dialogShowing);
    }

    /** A match made as the app leaves still opens its page; a screen closed meanwhile drops the animation. */
    @Test
    public void aMatchMadeAsTheAppLeavesStillOpensItsPageAndAClosedScreenDropsTheAnimation() {
        user("Anna", "BR", 2, 25).likes.add(me.id);
        user("Olga", "RU", 2, 30).likes.add(me.id);
        showTab();
        start();
        swipe(true);
        await(() -> fragment.dialogShowing);
        // The screen leaves while the match animation is still running.
        host.pause().stop();
        // 2100 ms runs 132 frames, just past the animation, so the page's start is checked after
        // the animation would have ended.
        frames(2100);
        assertEquals(MatchSuccessActivity.class.getName(), nextStarted().getComponent().getClassName());

        host.start().resume();
        // Posting this event ends the first match before the second swipe, on Olga, can start
        // another.
        org.greenrobot.eventbus.EventBus.getDefault().post(new app.event.MatchEndEvent());
        swipe(true);
        await(() -> fragment.dialogShowing);
        // This time the screen is destroyed mid-animation. With host set to null, close skips its
        // own destroy, and the frames that follow only have to run without throwing.
        host.pause().stop().destroy();
        host = null;
        frames(2100);
    }

    @Test
    public void aLockedCardOpensTheVipPageReportReachesTheServerAndAServerErrorShowsTheErrorLayout() {
        Store.Account anna = user("Anna", "BR", 2, 25);
        anna.membersOnly = true;
        showTab();
        start();
        // With a single user dealt, the stack's first child is her card.
        View vipLayer = fragment.binding.swipeView.getChildAt(0).findViewById(R.id.fl_vip);
        assertEquals(View.VISIBLE, vipLayer.getVisibility());
        tap();
        assertEquals("3", nextStarted().getStringExtra("fromType"));

        fragment.binding.reportButton.performClick();
        // The report button opens a popup of reasons. Its first child is clicked as the chosen
        // reason.
        ViewGroup reasons = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        reasons.getChildAt(0).performClick();
        await(() -> store.reports.size() == 1);
        // Each stored report is an array whose index 1 holds the reported user's id.
        assertEquals(anna.id, store.reports.get(0)[1]);

        // Clearing the session prefs drops the signed-in session, so the refresh below ends on the
        // error layout.
        RuntimeEnvironment.getApplication().getSharedPreferences(AppUtils.SESSION_PREFS, Context.MODE_PRIVATE)
                .edit().clear().commit();
        fragment.binding.refreshButton.performClick();
        frames(2000);
        await(() -> fragment.binding.errorLayout.getVisibility() == View.VISIBLE);
        // The card's countdown ends with the screen: its timer takes no more work.
        host.destroy();
        host = null;
        // schedule throwing IllegalStateException shows the timer was cancelled when the screen
        // was destroyed.
        assertThrows(IllegalStateException.class, () -> fragment.progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 0));
    }

    @Test
    public void aMembersFilterGoesWithTheNextLoadAndOthersAreSentToTheVipPage() {
        user("Anna", "BR", 2, 25);
        user("Olga", "RU", 2, 40);
        user("Ivan", "RU", 1, 40);
        showTab();
        // The region list loads from the server, so the test waits for its items before picking
        // one.
        await(() -> fragment.filterPopup.adapter.getItemCount() == 3);
        AgeFilterPopup popup = fragment.filterPopup;
        // Clicking the item at position 2 picks the RU region, as a user's tap would.
        popup.adapter.onItemClickListener.onItemClick(null, 0, new FilterItem("RU", "RU", "RU"), 2);
        popup.binding.genderTwo.performClick();
        popup.binding.rangeSeekBar.setProgress(35, 45);

        // For a non-member, confirm opens the VIP page, and the filter never reaches the match
        // request, whose roomType stays empty.
        popup.binding.btnConfirm.performClick();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("3", nextStarted().getStringExtra("fromType"));
        assertEquals("", fragment.matchRequest.roomType);

        // The same choices are made again, this time as a member with a current expiry.
        me.vip = true;
        me.vipExpire = System.currentTimeMillis() + 86_400_000L;
        popup.adapter.onItemClickListener.onItemClick(null, 0, new FilterItem("RU", "RU", "RU"), 2);
        popup.binding.genderTwo.performClick();
        popup.binding.rangeSeekBar.setProgress(35, 45);
        popup.binding.btnConfirm.performClick();
        // The saved region shows the filter was kept for the next load.
        await(() -> "RU".equals(popup.savedRegion));
        start();
        // Only Olga fits the filter of RU, the second gender choice and ages 35 to 45. Anna is in
        // BR and 25, and Ivan is RU and 40 but of the other gender.
        for (UserProfile card : fragment.cardAdapter.items) {
            assertEquals("Olga", card.title);
        }
    }

    @Test
    public void theMatchPageSendsAMemberWithoutDiamondsToTheDiamondsPage() {
        // The matched member is built here, with no backend account, and launched from a throwaway
        // host.
        UserSettings member = new UserSettings();
        member.title = "Anna";
        member.isOnline = true;
        MatchSuccessActivity.launch(Robolectric.buildActivity(FragmentActivity.class).setup().get(), member);
        ActivityController<MatchSuccessActivity> controller = Robolectric.buildActivity(MatchSuccessActivity.class, nextStarted()).setup();
        ((MatchSuccessBinding) controller.get().binding).actionButton.performClick();
        assertEquals(DiamondsActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The match page finishes itself after sending the user on.
        assertTrue(controller.get().isFinishing());
        controller.destroy();
    }
}
