/*
 * Tests the Mine tab inside MainActivity against accounts arranged in the server's Store. It
 * checks the counts, the VIP date and badges, each entry's target screen, the copy button, the
 * new-message banner and the response to a VipUpdateEvent. openMineTab opens the main screen,
 * checks the fifth tab and returns the MineFragment's binding; opened clicks a view and loads the
 * class of the activity that started. Data goes into the Store before the tab opens, and each test
 * waits for the asynchronous loads before asserting.
 */
package com.alneto.app.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.alneto.app.android.home.activity.RankActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.alneto.app.android.mine.activity.DiamondsActivity;
import com.alneto.app.android.mine.activity.EditInformationActivity;
import com.alneto.app.android.mine.activity.LinkThirdActivity;
import com.alneto.app.android.mine.activity.PaymentHistoryActivity;
import com.alneto.app.android.mine.activity.SettingActivity;
import com.alneto.app.android.mine.activity.SystemNotificationActivity;
import com.alneto.app.android.mine.activity.UploadAvatarActivity;
import com.alneto.app.android.mine.activity.VipActivity;
import com.alneto.app.android.mine.activity.VisitorActivity;
import com.alneto.app.android.relation.activity.RelationActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.databinding.MineFragmentBinding;
import app.event.VipUpdateEvent;
import app.mine.fragment.MineFragment;
import backend.BackendRule;
import backend.Store;

/** The Mine tab of the main screen, against the server and IM stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest extends MainScreenTest {

    /**
     * Set by openMineTab and read by opened, so openMineTab must run first in each test.
     */
    private MainActivity main;

    private MineFragmentBinding openMineTab() {
        main = startMain(null);
        main.tabGroup.check(main.tabIds[4]);
        // The fragment is found by type rather than by position in the list.
        for (Fragment fragment : main.fragments) {
            if (fragment instanceof MineFragment) return ((MineFragment) fragment).binding;
        }
        throw new AssertionError("no Mine tab");
    }

    private Class<?> opened(View entry) {
        entry.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        try {
            // Loads the started component by name so the caller can compare it with a class
            // literal; an unknown name fails the test as an AssertionError.
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Signed out, the server gives no user: copy has no ID to copy. */
    @Test
    public void copyWithNoUserLoadedCopiesNothing() {
        // No signIn here, so no user is loaded and the copy click leaves the clipboard without a
        // primary clip.
        openMineTab().tvCopy.performClick();
        assertFalse(((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).hasPrimaryClip());
    }

    @Test
    public void showsTheStoredUserAndOpensEveryEntry() {
        Store store = server.backend.store;
        Store.Account me = signIn("Mia");
        Store.Account friend = store.newAccount("friend");
        // Worked counts: the mutual follow with friend gives one buddy and one followed account,
        // and friend plus the one-way fan give two fans.
        me.following.add(friend.id);
        friend.following.add(me.id);
        store.newAccount("fan").following.add(me.id);
        // Five visits by friend give a visitor count of 5.
        for (int i = 0; i < 5; i++) store.visit(friend, me);
        store.notice(me, "Welcome");
        me.vip = true;
        // Thirty days of VIP, so the expiry date shows and the member offer stays hidden.
        me.vipExpire = System.currentTimeMillis() + 86_400_000L * 30;

        MineFragmentBinding views = openMineTab();
        // Waits for the last of the loads rather than a fixed time; the views asserted next are
        // filled by then.
        BackendRule.await(() -> views.tvNickname.getText().toString().equals("Mia")
                && views.tvVipExpireDate.getText().length() > 0
                && views.ivNotifyDot.getVisibility() == View.VISIBLE
                && views.tvFansCount.getText().toString().equals("2")
                && views.tvMineLogin.getVisibility() == View.VISIBLE);
        assertEquals("ID: " + me.id, views.tvUserId.getText().toString());
        assertEquals("1", views.tvBuddyCount.getText().toString());
        assertEquals("1", views.tvAttentionCount.getText().toString());
        assertEquals("5", views.tvVisitorCount.getText().toString());
        // Both sides use the yyyy.MM.dd pattern in the US locale, so only the day of expiry is
        // compared.
        assertEquals(new SimpleDateFormat("yyyy.MM.dd", Locale.US).format(new Date(me.vipExpire)),
                views.tvVipExpireDate.getText().toString());
        assertEquals(View.GONE, views.llMember.getVisibility());

        views.tvCopy.performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(me.id, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        assertEquals(RelationActivity.class, opened(views.llBuddy));
        assertEquals(RelationActivity.class, opened(views.llFans));
        assertEquals(VipActivity.class, opened(views.rlMembership));
        assertEquals(VisitorActivity.class, opened(views.rlVisitors));
        // Opening the visitors entry hides its count at once.
        assertEquals(View.GONE, views.tvVisitorCount.getVisibility());
        assertEquals(EditInformationActivity.class, opened(views.rlEditInfo));
        assertEquals(UploadAvatarActivity.class, opened(views.ivHeaderImg));
        assertEquals(DiamondsActivity.class, opened(views.llDiamonds));
        assertEquals(SystemNotificationActivity.class, opened(views.rltNotify));
        assertEquals(PaymentHistoryActivity.class, opened(views.rlPayHistory));
        assertEquals(RankActivity.class, opened(views.llRanking));
        assertEquals(SettingActivity.class, opened(views.rlSetting));
        assertEquals(LinkThirdActivity.class, opened(views.tvMineLogin));

        // a chat message from another account shows the banner, which leads to the Messages tab
        imLogin(friend.id);
        result(NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage(me.id, SessionTypeEnum.P2P, "hi"), false));
        imLogin(me.id);
        BackendRule.await(() -> views.llNewMessage.getVisibility() == View.VISIBLE);
        // The expected text uses the SDK's own total rather than a fixed 1, so every unread
        // message is counted.
        int unread = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        assertEquals(main.getString(R.string.unread_message, String.valueOf(unread)), views.tvNewMessage.getText().toString());
        views.llNewMessage.performClick();
        // Index 3 is the Messages tab; the banner click checks it in the tab group.
        assertEquals(main.tabIds[3], main.tabGroup.getCheckedRadioButtonId());
    }

    @Test
    public void aNonMemberSeesTheMemberOfferAManyVisitorBadgeAndNoLinkEntryOnceLinked() {
        Store.Account me = signIn("Mia");
        Store.Account visitor = server.backend.store.newAccount("visitor");
        // 150 visits exceed 99, so the count is shown as 99+.
        for (int i = 0; i < 150; i++) server.backend.store.visit(visitor, me);
        // A stored google link hides the link entry, tvMineLogin.
        me.links.put("google", "g-1");

        MineFragmentBinding views = openMineTab();
        BackendRule.await(() -> views.tvVisitorCount.getText().toString().equals("99+")
                && views.llMember.getVisibility() == View.VISIBLE
                && views.tvMineLogin.getVisibility() == View.GONE);
        assertEquals(View.GONE, views.tvVipExpireDate.getVisibility());
        assertEquals(View.GONE, views.llRanking.getVisibility());
        views.llMember.performClick();
        // The member offer opens its screen with fromType 2.
        assertEquals("2", shadowOf(main).getNextStartedActivity().getStringExtra("fromType"));

        // a purchase elsewhere: the tab asks for the VIP state again
        me.vip = true;
        me.vipExpire = System.currentTimeMillis() + 86_400_000L;
        // Only the server's account changes; the event makes the tab ask for the VIP state again,
        // which shows the date and hides the offer.
        EventBus.getDefault().post(new VipUpdateEvent());
        BackendRule.await(() -> views.tvVipExpireDate.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, views.llMember.getVisibility());
    }
}
