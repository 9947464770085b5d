package com.netease.nimlib.sdk;

import java.io.Serializable;

/** IM SDK stand-in (the SDK is not served): receives the events of an observed service. */
public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
