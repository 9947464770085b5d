package com.netease.nimlib.sdk;

/** IM SDK stand-in: a request under way; its callback is called on the main thread. */
public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
