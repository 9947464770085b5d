package com.netease.nimlib.sdk.avsignalling;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;

/**
 * IM SDK stand-in: calls between accounts. The signed-in account invites another into a new
 * channel ({@code call}, answers the channel id); the invited account accepts or rejects the
 * invitation; either side leaves, which closes the channel.
 */
public interface SignallingService {
    InvocationFuture<String> call(ChannelType type, String accountTo, String requestId);

    InvocationFuture<Void> accept(String channelId, String accountFrom, String requestId);

    InvocationFuture<Void> rejectInvite(String channelId, String accountFrom, String requestId);

    InvocationFuture<Void> leave(String channelId);

    /** Tells the observer of each invitation of the signed-in account that is still waiting, at sign-in. */
    void observeIncomingCall(Observer<Invitation> observer, boolean register);

    /** An invitation into a channel, as the invited account receives it. */
    class Invitation {
        public final String channelId;
        public final String fromAccount;
        public final String requestId;
        public final ChannelType type;

        public Invitation(String channelId, String fromAccount, String requestId, ChannelType type) {
            this.channelId = channelId;
            this.fromAccount = fromAccount;
            this.requestId = requestId;
            this.type = type;
        }
    }
}
