package com.netease.nimlib.sdk;

/** IM SDK stand-in: the outcome of one request, reported on the main thread. */
public interface RequestCallback<T> {
    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
