package com.netease.nimlib.sdk;

/** IM SDK stand-in: the client's online status. */
public enum StatusCode {
    UNLOGIN, LOGINED
}
