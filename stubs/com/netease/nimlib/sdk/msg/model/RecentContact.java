package com.netease.nimlib.sdk.msg.model;

/** IM SDK stand-in: one conversation of the signed-in account, with its last message. */
public interface RecentContact {
    String getContactId();

    String getContent();

    int getUnreadCount();

    long getTime();
}
