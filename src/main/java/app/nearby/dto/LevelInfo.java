/*
 * One class serves both directions. A report body leaves the level fields at 0 or null, and a
 * reply leaves the report fields unset; nothing here checks type or reason.
 */
package app.nearby.dto;

import java.util.List;

/**
 * Payload of OrderApi.getLevelInfo, also sent as the body of OrderApi.reportUser.
 */
public class LevelInfo {

    /** Set when sent as a report: the reported user, where the report came from, and why. */
    public String userId;

    public int type;

    public String reason;

    /** Set in the reply: the user's level icon, level, percent of the way to the next level, and the level table. */
    public String iconUrl;
    public int level;
    public int progress;
    public List<LevelItem> levelItems;
}
