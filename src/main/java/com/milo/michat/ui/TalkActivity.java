/*
 * Opens a one-to-one chat keyed by the other account's id, which is also the session id given to
 * the messaging SDK. initView builds the list and registers for recent-contact changes, and
 * initData reloads the message list and clears the session's unread count. The observer calls
 * initData again whenever this session has unread messages, so new messages appear and are marked
 * read while the screen is open. A sent message is appended locally only after the SDK confirms
 * it.
 */
package com.milo.michat.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.alneto.app.android.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.milo.michat.achat.ui.model.ProfileManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

import app.databinding.TalkBinding;
import app.main.module.core.base.ui.BaseActivity;
import app.nearby.dto.UserDetail;

/** The conversation with one account: its messages and a box to send a new one. */
public class TalkActivity extends BaseActivity<Object> {

    /**
     * Intent key read in initView; startChat fills it.
     */
    public static final String EXTRA_SESSION_ID = "sessionId";

    /**
     * The other account's id; null if the activity was started without the extra.
     */
    public String sessionId;
    public MessageAdapter adapter;

    /** While the chat is open, a new message of its session is shown and read at once. */
    private final Observer<List<RecentContact>> incoming = contacts -> {
        for (RecentContact contact : contacts) {
            // The unread check matters: initData clears this count, so a change without unread
            // messages must not reload again.
            if (contact.getContactId().equals(sessionId) && contact.getUnreadCount() > 0) {
                initData();
            }
        }
    };

    public static void startChat(Context context, String sessionId) {
        Intent intent = new Intent(context, TalkActivity.class);
        intent.putExtra(EXTRA_SESSION_ID, sessionId);
        context.startActivity(intent);
    }

    /** Opens the chat with the user of a profile page (the account calls are placed to). */
    public static void start(Activity activity, UserDetail detail) {
        startChat(activity, detail.targetId);
    }

    /** Own messages on the right, the other account's on the left. */
    public static class MessageAdapter extends BaseQuickAdapter<IMMessage, BaseViewHolder> {

        private final String sessionId;

        public MessageAdapter(String sessionId) {
            super(R.layout.item_talk);
            this.sessionId = sessionId;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, IMMessage message) {
            // In a one-to-one session every message not sent by the other account is the user's
            // own.
            boolean mine = !sessionId.equals(message.getFromAccount());
            TextView text = holder.getView(R.id.tv_message);
            text.setText(message.getContent());
            // Background and gravity are both set on every bind because holders are reused across
            // own and other messages; the cast below needs tv_message to sit in a FrameLayout in
            // item_talk.
            text.setBackgroundResource(mine ? R.color.main_bubble_mine : R.color.main_bubble_other);
            ((FrameLayout.LayoutParams) text.getLayoutParams()).gravity = mine ? Gravity.END : Gravity.START;
        }
    }

    @Override
    public ViewBinding inflateBinding() {
        return TalkBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        TalkBinding talkBinding = (TalkBinding) binding;
        sessionId = getIntent().getStringExtra(EXTRA_SESSION_ID);
        talkBinding.titleText.setText(sessionId);
        ProfileManager.getInstance().loadName(sessionId, talkBinding.titleText::setText);
        adapter = new MessageAdapter(sessionId);
        talkBinding.messageList.setLayoutManager(new LinearLayoutManager(this));
        talkBinding.messageList.setAdapter(adapter);
        talkBinding.sendButton.setOnClickListener(v -> send());
        // Registered here and unregistered in onDestroy with the same observer object, which the
        // field keeps.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(incoming, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so a closed chat stops receiving reloads.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(incoming, false);
    }

    @Override
    public void initData() {
        MsgService msgService = NIMClient.getService(MsgService.class);
        msgService.queryMessageList(sessionId, SessionTypeEnum.P2P, 0, 100).setCallback(new RequestCallback<List<IMMessage>>() {
            @Override
            public void onSuccess(List<IMMessage> messages) {
                // Scrolls to the newest item; max keeps an empty result at position 0 rather than
                // -1.
                adapter.setList(messages);
                ((TalkBinding) binding).messageList.scrollToPosition(Math.max(0, messages.size() - 1));
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
        // Runs right after the query is started, not in its callback, so the session is marked
        // read even if loading fails.
        msgService.clearUnreadCount(sessionId, SessionTypeEnum.P2P);
    }

    public void send() {
        TalkBinding talkBinding = (TalkBinding) binding;
        String text = talkBinding.messageInput.getText().toString().trim();
        // Blank or whitespace-only input is dropped without sending.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        IMMessage message = MessageBuilder.createTextMessage(sessionId, SessionTypeEnum.P2P, text);
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                // The input is cleared only on success, so text that failed to send stays to be
                // sent again.
                talkBinding.messageInput.setText("");
                // The sent message is added locally; the next reload replaces the whole list from
                // the SDK.
                adapter.addData(message);
                talkBinding.messageList.scrollToPosition(adapter.getItemCount() - 1);
            }

            @Override
            public void onFailed(int code) {
                Toast.makeText(TalkActivity.this, R.string.talk_send_failed, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onException(Throwable exception) {
                onFailed(-1);
            }
        });
    }
}
