/*
 * Fills the list from two sources that both end in showContacts: the IM recent-contact observer
 * registered in onCreateView, and a fresh query on every onResume. onDestroyView unregisters the
 * observer with the same object before nulling binding, and showContacts drops calls that arrive
 * after that. Rows show the contact id first and swap in the profile name when it loads.
 */
package app.main.module.core.message.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alneto.app.android.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.milo.michat.achat.ui.model.ProfileManager;
import com.milo.michat.ui.TalkActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

import app.databinding.FragmentMessageBinding;

/** The Messages tab: the signed-in account's conversations, newest first; a tap opens the chat. */
public class MessageFragment extends Fragment {

    public FragmentMessageBinding binding;
    public ContactAdapter adapter;

    /**
     * Kept in a field because each this::showContacts makes a new object, and unregistering needs
     * the one registered.
     */
    public final Observer<List<RecentContact>> contactObserver = this::showContacts;

    /** One row per conversation: the partner's name, the last message and the unread count. */
    public static class ContactAdapter extends BaseQuickAdapter<RecentContact, BaseViewHolder> {

        public ContactAdapter() {
            super(R.layout.item_message);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, RecentContact contact) {
            holder.setText(R.id.tv_name, contact.getContactId());
            ProfileManager.getInstance().loadName(contact.getContactId(), name -> {
                // If the row was rebound to another contact by the time the name arrives, the name
                // is dropped; only a row still showing this contact gets it.
                if (contact == getItemOrNull(holder.getBindingAdapterPosition())) {
                    holder.setText(R.id.tv_name, name);
                }
            });
            holder.setText(R.id.tv_content, contact.getContent());
            holder.setText(R.id.tv_unread, String.valueOf(contact.getUnreadCount()));
            // Hidden when there are no unread messages, for counts of 0 or below.
            holder.setGone(R.id.tv_unread, contact.getUnreadCount() <= 0);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMessageBinding.inflate(inflater, container, false);
        adapter = new ContactAdapter();
        adapter.setOnItemClickListener((clickedAdapter, view, position) ->
                TalkActivity.startChat(requireContext(), adapter.getItem(position).getContactId()));
        binding.messageList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.messageList.setAdapter(adapter);
        // true registers; the same call with false in onDestroyView removes it.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(contactObserver, true);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallback<List<RecentContact>>() {
            @Override
            public void onSuccess(List<RecentContact> contacts) {
                showContacts(contacts);
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }

    public void showContacts(List<RecentContact> contacts) {
        // Observer or query answers can come after onDestroyView; without a view there is nothing
        // to fill.
        if (binding == null) {
            return;
        }
        adapter.setList(contacts);
        // Shown only while there are no conversations.
        binding.emptyView.setVisibility(contacts.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(contactObserver, false);
        binding = null;
    }
}
