package app.nearby.dto;

/**
 * Account-link entry (UserInfoActivity, channel "facebook"/"google") and VIP badge entry
 * (MineFragment, bound). Also the item of OrderApi.getRankings.
 */
public class FollowItem {

    public String channel;

    public boolean linked;

    public boolean bound;
    /** Ranking row (OrderApi.getRankList): the user and the followers counted. gender "1" is male. */
    public String userId;
    public String nickname;
    public String avatarUrl;
    public String gender;
    public int score;

}
