package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avsignalling.SignallingService;
import com.netease.nimlib.sdk.avsignalling.SignallingService.Invitation;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * IM SDK stand-in: the IM and signalling service of this process. It stores every message and call
 * of every account; the client is signed in as one account at a time and its observers receive
 * what is addressed to that account, at sign-in what came while it was signed out. Results and
 * events are reported on the main thread.
 */
public class ImCloud implements AuthService, AuthServiceObserver, MsgService, MsgServiceObserve,
        SignallingService {

    public static final ImCloud INSTANCE = new ImCloud();

    private final List<Message> messages = new ArrayList<>();
    /** unread counts: account -> contact -> count */
    private final Map<String, Map<String, Integer>> unread = new HashMap<>();
    private final Map<String, Channel> channels = new HashMap<>();
    private final List<Observer<StatusCode>> statusObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<RecentContact>>> contactObservers = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<Observer<Invitation>> inviteObservers = new CopyOnWriteArrayList<>();
    private String account;
    private StatusCode status = StatusCode.UNLOGIN;

    private static class Message implements IMMessage {
        final String from;
        final String to;
        final String sessionId;
        final SessionTypeEnum type;
        final String text;
        final long time;

        Message(String from, String to, String sessionId, SessionTypeEnum type, String text, long time) {
            this.from = from;
            this.to = to;
            this.sessionId = sessionId;
            this.type = type;
            this.text = text;
            this.time = time;
        }

        @Override public String getSessionId() { return sessionId; }
        @Override public SessionTypeEnum getSessionType() { return type; }
        @Override public String getFromAccount() { return from; }
        @Override public String getContent() { return text; }
    }

    private static class Contact implements RecentContact {
        final String contactId;
        final String content;
        final int unreadCount;
        final long time;

        Contact(String contactId, String content, int unreadCount, long time) {
            this.contactId = contactId;
            this.content = content;
            this.unreadCount = unreadCount;
            this.time = time;
        }

        @Override public String getContactId() { return contactId; }
        @Override public String getContent() { return content; }
        @Override public int getUnreadCount() { return unreadCount; }
        @Override public long getTime() { return time; }
    }

    private static class Channel extends Invitation {
        final String to;
        boolean accepted;

        Channel(String channelId, String from, String to, String requestId, ChannelType type) {
            super(channelId, from, requestId, type);
            this.to = to;
        }
    }

    /** For tests only: forgets every message, unread count and call, as a fresh service. */
    public synchronized void reset() {
        messages.clear();
        unread.clear();
        channels.clear();
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private <T> InvocationFuture<T> answer(java.util.concurrent.Callable<T> work) {
        return callback -> post(() -> {
            T result;
            try {
                result = work.call();
            } catch (IllegalStateException e) {
                callback.onFailed(403);
                return;
            } catch (Exception e) {
                callback.onException(e);
                return;
            }
            callback.onSuccess(result);
        });
    }

    private String signedIn() {
        if (account == null) {
            throw new IllegalStateException("not signed in");
        }
        return account;
    }

    // ---- auth

    @Override
    public synchronized InvocationFuture<LoginInfo> login(LoginInfo info) {
        // The token is never read, so any token signs in; the real service checks the account and
        // token on its server and fails a wrong pair.
        return answer(() -> {
            if (info == null || info.getAccount() == null || info.getAccount().isEmpty()) {
                throw new IllegalStateException("no account");
            }
            account = info.getAccount();
            setStatus(StatusCode.LOGINED);
            // what came for the account while it was signed out
            post(this::contactsChanged);
            post(this::invitationsWaiting);
            return info;
        });
    }

    @Override
    public synchronized void logout() {
        account = null;
        setStatus(StatusCode.UNLOGIN);
    }

    private void setStatus(StatusCode code) {
        status = code;
        for (Observer<StatusCode> observer : statusObservers) {
            post(() -> observer.onEvent(code));
        }
    }

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        if (!register) {
            statusObservers.remove(observer);
            return;
        }
        statusObservers.add(observer);
        if (status == StatusCode.LOGINED) {
            post(() -> {
                if (statusObservers.contains(observer)) {
                    observer.onEvent(StatusCode.LOGINED);
                }
            });
        }
    }

    // ---- messages

    public synchronized IMMessage newMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        return new Message(account, sessionId, sessionId, sessionType, text, System.currentTimeMillis());
    }

    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        return answer(() -> {
            Message sent = (Message) message;
            synchronized (this) {
                if (sent.from == null || !sent.from.equals(account)) {
                    throw new IllegalStateException("not signed in as the sender");
                }
                messages.add(sent);
                Map<String, Integer> counts = unread.computeIfAbsent(sent.to, k -> new HashMap<>());
                counts.merge(sent.from, 1, Integer::sum);
            }
            contactsChanged();
            return null;
        });
    }

    /** Tells the observers about the signed-in account's conversations. */
    private void contactsChanged() {
        String me = account;
        if (me == null) {
            return;
        }
        List<RecentContact> contacts = recentContacts(me);
        for (Observer<List<RecentContact>> observer : contactObservers) {
            observer.onEvent(contacts);
        }
    }

    private Message viewOf(Message m, String viewer) {
        String session = viewer.equals(m.from) ? m.to : m.from;
        return new Message(m.from, m.to, session, m.type, m.text, m.time);
    }

    @Override
    public InvocationFuture<List<IMMessage>> queryMessageList(String other, SessionTypeEnum sessionType, long offset, int limit) {
        return answer(() -> {
            synchronized (this) {
                String me = signedIn();
                List<IMMessage> list = new ArrayList<>();
                for (Message m : messages) {
                    if ((me.equals(m.from) && other.equals(m.to)) || (me.equals(m.to) && other.equals(m.from))) {
                        list.add(viewOf(m, me));
                    }
                }
                int end = (int) Math.max(0, list.size() - offset);
                return new ArrayList<>(list.subList(Math.max(0, end - limit), end));
            }
        });
    }

    private synchronized List<RecentContact> recentContacts(String me) {
        Map<String, Message> last = new LinkedHashMap<>();
        for (Message m : messages) {
            if (me.equals(m.from) || me.equals(m.to)) {
                last.put(me.equals(m.from) ? m.to : m.from, m);
            }
        }
        Map<String, Integer> counts = unread.getOrDefault(me, Collections.emptyMap());
        List<RecentContact> list = new ArrayList<>();
        for (Map.Entry<String, Message> e : last.entrySet()) {
            list.add(new Contact(e.getKey(), e.getValue().text, counts.getOrDefault(e.getKey(), 0), e.getValue().time));
        }
        list.sort((a, b) -> Long.compare(b.getTime(), a.getTime()));
        return list;
    }

    @Override
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        return answer(() -> recentContacts(signedIn()));
    }

    @Override
    public synchronized int getTotalUnreadCount() {
        int total = 0;
        if (account != null) {
            for (int n : unread.getOrDefault(account, Collections.emptyMap()).values()) {
                total += n;
            }
        }
        return total;
    }

    @Override
    public void clearUnreadCount(String other, SessionTypeEnum sessionType) {
        synchronized (this) {
            if (account == null || unread.getOrDefault(account, Collections.emptyMap()).remove(other) == null) {
                return;
            }
        }
        post(this::contactsChanged);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        if (register) {
            contactObservers.add(observer);
        } else {
            contactObservers.remove(observer);
        }
    }

    // ---- calls

    @Override
    public InvocationFuture<String> call(ChannelType type, String accountTo, String requestId) {
        // Observers hear of this invitation only at the invited account's next sign-in on this
        // client, whereas the real service pushes an invitation to an invitee who is online at
        // once.
        return answer(() -> {
            synchronized (this) {
                Channel channel = new Channel(UUID.randomUUID().toString(), signedIn(), accountTo, requestId, type);
                channels.put(channel.channelId, channel);
                return channel.channelId;
            }
        });
    }

    @Override
    public void observeIncomingCall(Observer<Invitation> observer, boolean register) {
        if (register) {
            inviteObservers.addIfAbsent(observer);
        } else {
            inviteObservers.remove(observer);
        }
    }

    /** Tells the observers of the invitations that wait for the signed-in account. */
    private synchronized void invitationsWaiting() {
        for (Channel channel : channels.values()) {
            if (channel.to.equals(account) && !channel.accepted) {
                for (Observer<Invitation> observer : inviteObservers) {
                    observer.onEvent(channel);
                }
            }
        }
    }

    /** The open channel that invited the signed-in account with this request, else a failure. */
    private Channel invitation(String channelId, String accountFrom, String requestId) {
        Channel channel = channels.get(channelId);
        if (channel == null || !channel.to.equals(signedIn()) || !channel.fromAccount.equals(accountFrom)
                || !channel.requestId.equals(requestId)) {
            throw new IllegalStateException("no such invitation");
        }
        return channel;
    }

    @Override
    public InvocationFuture<Void> accept(String channelId, String accountFrom, String requestId) {
        return answer(() -> {
            synchronized (this) {
                invitation(channelId, accountFrom, requestId).accepted = true;
                return null;
            }
        });
    }

    @Override
    public InvocationFuture<Void> rejectInvite(String channelId, String accountFrom, String requestId) {
        return answer(() -> {
            synchronized (this) {
                // Accepting, rejecting and leaving tell no observer here, whereas the real service
                // notifies the other side of the call.
                channels.remove(invitation(channelId, accountFrom, requestId).channelId);
                return null;
            }
        });
    }

    @Override
    public InvocationFuture<Void> leave(String channelId) {
        return answer(() -> {
            synchronized (this) {
                Channel channel = channels.get(channelId);
                String me = signedIn();
                if (channel == null || !(me.equals(channel.fromAccount) || me.equals(channel.to))) {
                    throw new IllegalStateException("not in this channel");
                }
                channels.remove(channelId);
                return null;
            }
        });
    }
}
