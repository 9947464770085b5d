package com.netease.nimlib.sdk.msg.constant;

/** IM SDK stand-in: the kind of conversation (ordinal 1 is a one-to-one session). */
public enum SessionTypeEnum {
    None, P2P
}
