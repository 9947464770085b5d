/*
 * Chat tests built on MainScreenTest's helpers: Bob's messages are sent through his own IM
 * session, and the app is checked from Ann's side. One test follows a message notification into
 * the chat, replies, receives a second message while the chat is open, and confirms from Bob's
 * session what he received. The other opens the same kind of conversation from the messages tab.
 */
package com.alneto.app.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.milo.michat.ui.TalkActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.databinding.TalkBinding;
import app.main.module.core.message.fragment.MessageFragment;
import backend.BackendRule;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class ChatTest extends MainScreenTest {

    Store.Account ann;
    Store.Account bob;

    /** Bob writes to Ann, who is signed in on this app. */
    void bobWritesToAnn(String text) {
        // Bob is created once per test and reused, so every message comes from the same account
        // and stays in one conversation.
        bob = bob != null ? bob : server.backend.store.newAccount("Bob");
        imLogin(bob.id);
        // The text goes out as a P2P message to ann.id while Bob's session is active, and result
        // takes the send's outcome before the session switches back.
        result(NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage(ann.id, SessionTypeEnum.P2P, text), false));
        imLogin(ann.id);
    }

    /** The signed-in account's conversation with the other account. */
    static List<IMMessage> messagesWith(String other) {
        // Reads from whichever session is logged in, so the answer depends on the last imLogin;
        // the 0 and 100 arguments are passed as given.
        return result(NIMClient.getService(MsgService.class).queryMessageList(other, SessionTypeEnum.P2P, 0, 100));
    }

    @Test
    public void messageNotificationOpensTheChatWhoseReplyReachesTheSender() {
        ann = signIn("Ann");
        MainActivity main = startMain(null);
        bobWritesToAnn("hi Ann");
        // The unread badge reaches 1 only after the message arrives, so this is also the wait for
        // delivery.
        BackendRule.await(() -> "1".equals(((TextView) main.findViewById(R.id.unreadCountView)).getText().toString()));
        IMMessage notified = messagesWith(bob.id).get(0);

        // The notified message goes in under the extra a notification would carry and is delivered
        // through onNewIntent, as it would be for a running main screen.
        Intent notification = new Intent().putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", notified);
        main.onNewIntent(notification);
        // Read straight after onNewIntent, so the chat must be started synchronously.
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(TalkActivity.class.getName(), chat.getComponent().getClassName());
        TalkActivity talk = open(TalkActivity.class, chat);
        TalkBinding binding = (TalkBinding) talk.binding;
        // Waits both for the loaded history of one message and for the title naming Bob.
        BackendRule.await(() -> talk.adapter.getItemCount() == 1 && "Bob".equals(binding.titleText.getText().toString()));
        binding.messageInput.setText("hello Bob");
        binding.sendButton.performClick();
        // The reply counts once it is in the list as the second item.
        BackendRule.await(() -> talk.adapter.getItemCount() == 2);

        // A message that arrives while the chat is open shows at once and is read.
        bobWritesToAnn("still there?");
        // The message arrives while the chat is open and is appended as the third item.
        BackendRule.await(() -> talk.adapter.getItemCount() == 3);
        assertEquals("still there?", talk.adapter.getItem(2).getContent());
        // Idling lets the main screen's badge update before it is checked; GONE means the open
        // chat marked the message read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, main.findViewById(R.id.unreadCountView).getVisibility());

        // Switching to Bob reads the same conversation from his side.
        imLogin(bob.id);
        List<IMMessage> bobSees = messagesWith(ann.id);
        // Index 1 holds Ann's reply between Bob's two messages, which assumes the list is oldest
        // first.
        assertEquals("hello Bob", bobSees.get(1).getContent());
        assertEquals(ann.id, bobSees.get(1).getFromAccount());
    }

    @Test
    public void messagesTabListsTheConversationsAndOpensOne() {
        ann = signIn("Ann");
        // Bob writes before the main screen starts, so the tab must load the conversation rather
        // than receive it live.
        bobWritesToAnn("are you there?");
        MainActivity main = startMain(null);
        main.findViewById(R.id.tab_message).performClick();
        // Index 3 of main.fragments is the messages tab's fragment.
        MessageFragment messages = (MessageFragment) main.fragments.get(3);
        BackendRule.await(() -> messages.adapter.getItemCount() == 1);
        assertEquals("are you there?", messages.adapter.getItem(0).getContent());
        // The content is the last message and the unread count is 1, since the chat was never
        // opened.
        assertEquals(1, messages.adapter.getItem(0).getUnreadCount());

        // A RecyclerView has no view holders until it is measured and laid out; 1000 by 1000 px
        // gives room for the first row.
        messages.binding.messageList.measure(0, 0);
        messages.binding.messageList.layout(0, 0, 1000, 1000);
        messages.binding.messageList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        // The chat is opened by the sender's account id, passed as EXTRA_SESSION_ID.
        assertEquals(bob.id, chat.getStringExtra(TalkActivity.EXTRA_SESSION_ID));
    }
}
