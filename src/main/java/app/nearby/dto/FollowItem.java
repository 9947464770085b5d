package app.nearby.dto;

/**
 * Account-link entry (UserInfoActivity, channel "facebook"/"google") and VIP badge entry
 * (MineFragment, bound). Also the item of OrderApi.getRankings.
 */
public class FollowItem {

    public String channel;

    public boolean linked;

    public boolean bound;

}
