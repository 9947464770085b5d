/*
 * Mixes boxed and primitive fields. uid and number may be null when absent, while level, heightCm,
 * weightKg and lastOnlineTime read 0, so a missing value cannot be told apart from a real 0.
 */
package app.nearby.dto;

/**
 * User shown on the profile page. gender is "1" (male) or "2" (female).
 */
public class UserDetail {

    public Integer uid;

    /** Id the video call is placed to. */
    public String targetId;

    public String name;

    public String gender;

    public int level;

    public String coverUrl;

    public boolean isFriend;

    public boolean isOnline;

    public boolean isBusy;

    /** Shown when not 0. */
    public Long number;

    /** Epoch milliseconds. */
    public long lastOnlineTime;

    public int heightCm;

    public int weightKg;

}
