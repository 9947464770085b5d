package com.facebook;

/** Stand-in for the third-party sign-in SDK: the outcome of one sign-in. */
public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
