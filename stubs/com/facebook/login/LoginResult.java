package com.facebook.login;

import com.facebook.AccessToken;

/** Stand-in for the third-party sign-in SDK: a successful sign-in and its token. */
public class LoginResult {

    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
