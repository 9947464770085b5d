/*
 * Request body whose constructor takes the token first and the user id second. Both are Strings,
 * so swapping them compiles without complaint.
 */
package app.main.module.core.api.model.request;

/**
 * A third-party sign-in: the SDK's access token and the SDK's user id.
 */
public class LoginRequest {

    public String token;

    public String userId;

    public LoginRequest(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }
}
