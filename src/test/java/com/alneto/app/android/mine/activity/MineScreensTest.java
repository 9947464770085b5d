/*
 * Checks the screens opened from the Mine tab against the backend, signed in by writing the
 * account id into the session prefs. The screens covered are system notices, friends, visitors,
 * profile editing, photo and avatar uploads, and linking a third-party account. Each test sets up
 * backend data, builds the screen, waits for the load, acts on it, and checks both the screen and
 * the Store.
 */
package com.alneto.app.android.mine.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.alneto.app.android.relation.activity.RelationActivity;

import java.io.ByteArrayInputStream;

import com.alneto.app.android.R;
import com.call.sdk.chat.engine.session.state.CallManager;
import com.facebook.login.LoginManager;

import app.databinding.ActivityEditInformationBinding;
import app.databinding.ActivityLinkThirdBinding;
import app.databinding.ActivityListBinding;
import app.databinding.ActivityUploadAvatarBinding;
import app.databinding.SystemNotifyItemBinding;
import app.util.LinkClickSpan;
import backend.BackendRule;
import backend.Store;
import core.util.AppUtils;

/** The screens the Mine tab opens, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {

    @Rule
    public BackendRule server = new BackendRule();

    private Store store;
    private Store.Account me;

    @Before
    public void signIn() {
        store = server.backend.store;
        me = store.newAccount("me");
        RuntimeEnvironment.getApplication().getSharedPreferences(AppUtils.SESSION_PREFS, Context.MODE_PRIVATE)
                .edit().putString(AppUtils.KEY_USER_ID, me.id).commit();
    }

    @Test
    public void noticesShowNewestFirstAndATappedLinkOpens() {
        store.notice(me, "Welcome");
        // This notice is added last, so newest-first puts it at row 0.
        store.notice(me, "Read <a href=\"https://example.org/rules\">the rules</a>");

        SystemNotificationActivity activity = Robolectric.buildActivity(SystemNotificationActivity.class).setup().get();
        BackendRule.await(() -> activity.adapter.getData().size() == 2);
        // Loading the notices marks them read at the backend.
        assertTrue(me.notices.get(0).read);

        ActivityListBinding views = (ActivityListBinding) activity.binding;
        // measure(0, 0) passes an UNSPECIFIED spec both ways. The layout that follows creates the
        // rows so child 0 can be read.
        views.recyclerView.measure(0, 0);
        views.recyclerView.layout(0, 0, 480, 800);
        SystemNotifyItemBinding row = SystemNotifyItemBinding.bind(views.recyclerView.getChildAt(0));
        assertEquals("Read the rules", row.tvContent.getText().toString());
        Spanned text = (Spanned) row.tvContent.getText();
        // The span a tap on the link reaches is the list's own.
        ClickableSpan link = text.getSpans(5, 5, ClickableSpan.class)[0];
        assertTrue(link instanceof LinkClickSpan);
        // The span's onClick is called as a tap on the link would call it.
        link.onClick(row.tvContent);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.org/rules", opened.getDataString());
    }

    @Test
    public void friendsAreTheUsersFollowedBothWays() {
        Store.Account friend = store.newAccount("friend");
        Store.Account idol = store.newAccount("idol");
        me.following.add(friend.id);
        me.following.add(idol.id);
        // friend follows back and idol does not, so only friend appears in the list.
        friend.following.add(me.id);

        RelationActivity friends = Robolectric.buildActivity(RelationActivity.class,
                new Intent().putExtra("type", 0)).setup().get();
        BackendRule.await(() -> !friends.adapter.getData().isEmpty());
        assertEquals("friend", friends.adapter.getData().get(0).nickname);
        assertEquals(1, friends.adapter.getData().size());
    }

    /**
     * The list is laid out first, so its first child exists.
     */
    private View firstRow(ActivityListBinding list, int id) {
        list.recyclerView.measure(0, 0);
        list.recyclerView.layout(0, 0, 480, 800);
        return list.recyclerView.getChildAt(0).findViewById(id);
    }

    @Test
    public void aNonMemberIsSentToTheVipPageAndAMemberOpensOrCallsAVisitor() {
        Store.Account visitor = store.newAccount("visitor");
        // The visit is recorded against me and counts toward my unseen visits.
        store.visit(visitor, me);

        VisitorActivity gated = Robolectric.buildActivity(VisitorActivity.class).setup().get();
        BackendRule.await(() -> gated.adapter.getData().size() == 1);
        assertFalse(gated.adapter.useCircleAvatar);
        // Opening the list clears the unseen count at the backend.
        assertEquals(0, me.unseenVisits);
        firstRow((ActivityListBinding) gated.binding, R.id.fl_header).performClick();
        // For a non-member, the header and the video button send to the VIP page, each with its
        // own fromType.
        assertEquals("4", shadowOf(gated).getNextStartedActivity().getStringExtra("fromType"));
        firstRow((ActivityListBinding) gated.binding, R.id.iv_visitor_video).performClick();
        assertEquals("3", shadowOf(gated).getNextStartedActivity().getStringExtra("fromType"));

        me.vip = true;
        me.vipExpire = System.currentTimeMillis() + 86_400_000L;
        // A new screen is built after the membership change and reads it on load.
        VisitorActivity member = Robolectric.buildActivity(VisitorActivity.class).setup().get();
        BackendRule.await(() -> member.adapter.useCircleAvatar && member.adapter.getData().size() == 1);
        firstRow((ActivityListBinding) member.binding, R.id.fl_header).performClick();
        assertEquals(visitor.id, shadowOf(member).getNextStartedActivity().getStringExtra("intent_key_user_id"));
        firstRow((ActivityListBinding) member.binding, R.id.iv_visitor_video).performClick();
        BackendRule.await(() -> CallManager.getInstance().session.isBusy());
        // The call's token is the visitor's id, so the call goes to that visitor.
        assertEquals(visitor.id, CallManager.getInstance().session.params.token);
        // Hanging up leaves the shared call session idle for other tests.
        CallManager.getInstance().session.hangUp();
    }

    @Test
    public void editedInformationIsSavedAtTheServer() {
        EditInformationActivity activity = Robolectric.buildActivity(EditInformationActivity.class).setup().get();
        ActivityEditInformationBinding views = (ActivityEditInformationBinding) activity.binding;
        BackendRule.await(() -> views.etNickname.getText().toString().equals("me"));

        // A nickname of a single space is rejected as empty, and the screen stays open.
        views.etNickname.setText(" ");
        views.saveButton.performClick();
        BackendRule.await(() -> "nickname is empty".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        views.etNickname.setText("Mia");
        // The height field is set directly, without going through any picker.
        activity.height = 172;
        views.saveButton.performClick();
        BackendRule.await(activity::isFinishing);
        assertEquals("Mia", me.nickname);
        assertEquals(172, me.height);
    }

    @Test
    public void aPickedPictureIsUploadedAsPhotoAndAsAvatar() {
        byte[] picture = {1, 2, 3};
        Uri uri = Uri.parse("content://pictures/1");
        // The content resolver serves these three bytes when the picked URI is opened.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(uri, new ByteArrayInputStream(picture));

        UploadPhotoActivity photos = Robolectric.buildActivity(UploadPhotoActivity.class).setup().get();
        BackendRule.await(() -> photos.delegate.getItemCount() == 1);
        // Tapping the first item launches a system pick for content.
        photos.delegate.onItemClickListener.onItemClick(0);
        Intent pick = shadowOf(photos).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The pick result hands back the registered URI, which the screen then uploads.
        shadowOf(photos).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        BackendRule.await(() -> photos.delegate.getItemCount() == 2);
        // This upload is stored under file id "1", and my first photo is the URL of the new second
        // item.
        assertArrayEquals(picture, store.files.get("1"));
        assertEquals(me.photos.get(0), photos.delegate.items.get(1).url);

        // The stream is registered again because the first upload consumed it.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(uri, new ByteArrayInputStream(picture));
        UploadAvatarActivity avatar = Robolectric.buildActivity(UploadAvatarActivity.class).setup().get();
        assertNull(me.avatar);
        ((ActivityUploadAvatarBinding) avatar.binding).pickButton.performClick();
        shadowOf(avatar).receiveResult(shadowOf(avatar).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(uri));
        BackendRule.await(avatar::isFinishing);
        // The avatar upload is the second file, so its URL ends in /files/2.
        assertEquals(server.backend.url() + "/files/2", me.avatar);
    }

    @Test
    public void aFacebookAccountIsLinkedThroughItsSignIn() {
        LinkThirdActivity activity = Robolectric.buildActivity(LinkThirdActivity.class).setup().get();
        ActivityLinkThirdBinding views = (ActivityLinkThirdBinding) activity.binding;
        String link = activity.getString(R.string.link);
        // Before linking, the Facebook row shows the plain link text.
        BackendRule.await(() -> views.tvFacebookStatus.getText().toString().equals(link));

        views.rlFB.performClick();
        Intent signIn = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginManager.ACTION_LOGIN, signIn.getAction());
        // The sign-in result carries a token and a user id. The screen sends them to the backend,
        // which records the id under "facebook".
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, new Intent()
                .putExtra(LoginManager.EXTRA_TOKEN, "token").putExtra(LoginManager.EXTRA_USER_ID, "fb-7"));
        String linked = activity.getString(R.string.link_success);
        BackendRule.await(() -> views.tvFacebookStatus.getText().toString().equals(linked));
        assertEquals("fb-7", me.links.get("facebook"));
        // Only the account that was signed in is linked: the Google row still shows the plain link
        // text.
        assertEquals(link, views.tvGoogleStatus.getText().toString());
    }
}
