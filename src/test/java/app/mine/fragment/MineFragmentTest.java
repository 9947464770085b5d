package app.mine.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.alneto.app.android.MainActivity;
import com.alneto.app.android.home.activity.RankActivity;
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
import backend.BackendRule;
import backend.Store;
import core.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Rule
    public BackendRule server = new BackendRule();

    private Store store;
    private Store.Account me;

    @Before
    public void signIn() {
        store = server.backend.store;
        me = store.newAccount("Mia");
        me.gender = 2;
        RuntimeEnvironment.getApplication().getSharedPreferences(AppUtils.SESSION_PREFS, Context.MODE_PRIVATE)
                .edit().putString(AppUtils.KEY_USER_ID, me.id).commit();
    }

    private MainActivity activity;

    private MineFragment openMineTab() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.tabGroup.check(activity.tabIds[4]);
        for (Fragment fragment : activity.fragments) {
            if (fragment instanceof MineFragment) return (MineFragment) fragment;
        }
        throw new AssertionError("no Mine tab");
    }

    private Class<?> opened(View entry) {
        entry.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() == null ? null : classOf(intent);
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void showsTheStoredUserAndOpensEveryEntry() {
        Store.Account friend = store.newAccount("friend");
        me.following.add(friend.id);
        friend.following.add(me.id);
        store.newAccount("fan").following.add(me.id);
        store.visit(friend, me);
        for (int i = 0; i < 4; i++) store.visit(friend, me);
        store.notice(me, "Welcome");
        me.vip = true;
        me.vipExpire = System.currentTimeMillis() + 86_400_000L * 30;

        MineFragment mine = openMineTab();
        MineFragmentBinding views = mine.binding;
        BackendRule.await(() -> views.tvNickname.getText().toString().equals("Mia")
                && views.tvVipExpireDate.getVisibility() == View.VISIBLE
                && views.ivNotifyDot.getVisibility() == View.VISIBLE);
        assertEquals("ID: " + me.id, views.tvUserId.getText().toString());
        assertEquals("1", views.tvBuddyCount.getText().toString());
        assertEquals("1", views.tvAttentionCount.getText().toString());
        assertEquals("2", views.tvFansCount.getText().toString());
        assertEquals("5", views.tvVisitorCount.getText().toString());
        assertEquals(new SimpleDateFormat("yyyy.MM.dd", Locale.US).format(new Date(me.vipExpire)),
                views.tvVipExpireDate.getText().toString());
        assertEquals(View.GONE, views.llMember.getVisibility());

        views.tvCopy.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(me.id, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        assertEquals(RelationActivity.class, opened(views.llBuddy));
        assertEquals(RelationActivity.class, opened(views.llFans));
        assertEquals(VipActivity.class, opened(views.rlMembership));
        assertEquals(VisitorActivity.class, opened(views.rlVisitors));
        assertEquals(View.GONE, views.tvVisitorCount.getVisibility());
        assertEquals(EditInformationActivity.class, opened(views.rlEditInfo));
        assertEquals(UploadAvatarActivity.class, opened(views.ivHeaderImg));
        assertEquals(DiamondsActivity.class, opened(views.llDiamonds));
        assertEquals(SystemNotificationActivity.class, opened(views.rltNotify));
        assertEquals(PaymentHistoryActivity.class, opened(views.rlPayHistory));
        assertEquals(RankActivity.class, opened(views.llRanking));
        assertEquals(SettingActivity.class, opened(views.rlSetting));
        assertEquals(LinkThirdActivity.class, opened(views.tvMineLogin));

        views.llNewMessage.setVisibility(View.VISIBLE);
        views.llNewMessage.performClick();
        assertEquals(activity.tabIds[3], activity.tabGroup.getCheckedRadioButtonId());
    }

    @Test
    public void aNonMemberSeesTheMemberOfferAManyVisitorBadgeAndNoLinkEntryOnceLinked() {
        Store.Account visitor = store.newAccount("visitor");
        for (int i = 0; i < 150; i++) store.visit(visitor, me);
        me.links.put("google", "g-1");

        MineFragment mine = openMineTab();
        MineFragmentBinding views = mine.binding;
        BackendRule.await(() -> views.tvVisitorCount.getText().toString().equals("99+")
                && views.llMember.getVisibility() == View.VISIBLE
                && views.tvMineLogin.getVisibility() == View.GONE);
        assertEquals(View.GONE, views.tvVipExpireDate.getVisibility());
        assertEquals(View.GONE, views.llRanking.getVisibility());
        views.llMember.performClick();
        assertEquals("2", shadowOf(activity).getNextStartedActivity().getStringExtra("fromType"));
    }
}
