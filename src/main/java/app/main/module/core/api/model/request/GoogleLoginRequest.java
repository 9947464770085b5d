/*
 * Request body holding one public token field, set by the constructor.
 */
package app.main.module.core.api.model.request;

/**
 * A Google sign-in: the ID token of the Google account.
 */
public class GoogleLoginRequest {

    public String idToken;

    public GoogleLoginRequest(String idToken) {
        this.idToken = idToken;
    }
}
