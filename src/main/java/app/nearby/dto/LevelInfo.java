package app.nearby.dto;

/**
 * Payload of OrderApi.getLevelInfo, also sent as the body of OrderApi.reportUser. No caller
 * reads a field of it.
 */
public class LevelInfo {

    /** Set when sent as a report: the reported user, where the report came from, and why. */
    public String userId;

    public int type;

    public String reason;
}
