package com.facebook.login;

import com.facebook.AccessToken;

/** Stand-in for the third-party sign-in SDK: a successful sign-in; the app reads the token as field a. */
public class LoginResult {

    public final AccessToken a;

    public LoginResult(AccessToken token) {
        this.a = token;
    }
}
