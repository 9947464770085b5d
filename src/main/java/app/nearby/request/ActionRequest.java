/*
 * Fields are public and unchecked, so whoever builds it must set action to "like" or "pass".
 */
package app.nearby.request;

/**
 * Like or pass on a match card (MatchFragment builds it, RecommendPresenter sends it).
 */
public class ActionRequest {

    /** "like" or "pass". */
    public String action;

    /** Avatar URL of the card's user. */
    public String target;

    public long lastActiveTime;

}
