package com.netease.nimlib.sdk;

/**
 * IM SDK stand-in (the SDK is not served): hands out the services of the in-process IM service
 * {@link ImCloud}, which keeps the messages of all accounts and delivers them to whichever account
 * is signed in on this client.
 */
public class NIMClient {

    public static <T> T getService(Class<T> service) {
        return service.cast(ImCloud.INSTANCE);
    }
}
