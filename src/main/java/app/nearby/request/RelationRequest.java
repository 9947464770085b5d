/*
 * type is an int set by the constructor; for example, 1 asks for the following list.
 */
package app.nearby.request;

/**
 * Which relation list to load: 0 friends, 1 following, 2 followers.
 */
public class RelationRequest {
    public int type;

    public RelationRequest(int type) {
        this.type = type;
    }
}
