/*
 * A single-field body whose id is set once by the constructor.
 */
package app.nearby.request;

/**
 * Asks for the match filter list. Callers pass the current user's id.
 */
public class KeywordRequest {

    public String userId;

    public KeywordRequest(String userId) {
        this.userId = userId;
    }

}
