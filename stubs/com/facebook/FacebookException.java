package com.facebook;

/** Stand-in for the third-party sign-in SDK: a failed sign-in. */
public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
