package com.facebook;

/**
 * Stand-in for the third-party sign-in SDK (not served by any registry; sign-in services are not
 * rebuilt): the token and user id of the signed-in SDK account. The app reads the fields under the
 * names it uses: d_3 is the token, h_3 the SDK user id.
 */
public class AccessToken {

    private static AccessToken current;

    public final String d_3;
    public final String h_3;

    public AccessToken(String token, String userId) {
        this.d_3 = token;
        this.h_3 = userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }
}
