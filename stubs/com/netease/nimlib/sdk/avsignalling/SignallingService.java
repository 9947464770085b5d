package com.netease.nimlib.sdk.avsignalling;

import com.netease.nimlib.sdk.InvocationFuture;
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
}
