package com.facebook;

/** Stand-in for the third-party sign-in SDK: the account refused or lost the authorization. */
public class FacebookAuthorizationException extends FacebookException {

    public FacebookAuthorizationException(String message) {
        super(message);
    }
}
