package com.facebook;

/**
 * Stand-in for the third-party sign-in SDK (not served by any registry; sign-in services are not
 * rebuilt): the token and user id of the signed-in SDK account.
 */
public class AccessToken {

    /**
     * The current token lives only in this static field, so it is null again after the process
     * restarts, whereas the Facebook SDK keeps the current token across launches.
     */
    private static AccessToken current;

    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }
}
