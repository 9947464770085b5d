package app.nearby.dto;

/**
 * Payload of MatchApi.fetchMatchDetail: whether the signed-in user may call the user asked about.
 */
public class MatchDetail {
    /** 0 allowed, 1 not enough diamonds, 2 members only. */
    public int state;
}
