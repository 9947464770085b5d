package com.netease.nimlib.sdk.avsignalling.constant;

/** IM SDK stand-in: the kind of call a signalling channel carries. */
public enum ChannelType {
    AUDIO(1), VIDEO(2);

    private final int value;

    ChannelType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
