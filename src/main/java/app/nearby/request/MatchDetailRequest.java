/*
 * targetUid is the id a call would be placed to, set by the constructor.
 */
package app.nearby.request;

/**
 * Body of MatchApi.fetchMatchDetail: the user to be called.
 */
public class MatchDetailRequest {
    public String targetUid;

    public MatchDetailRequest(String targetUid) {
        this.targetUid = targetUid;
    }
}
