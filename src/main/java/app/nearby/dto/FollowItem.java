/*
 * One class serves two replies. Link entries fill channel and linked, and ranking rows fill the
 * user fields and score. The half a reply does not use stays at its default: null, false or 0.
 */
package app.nearby.dto;

/**
 * Account-link entry of OrderApi.getLinkedAccounts (UserInfoActivity, LinkThirdActivity and the Mine
 * tab's link entry: channel "facebook"/"google", linked), and ranking row of OrderApi.getRankList.
 */
public class FollowItem {

    public String channel;

    public boolean linked;

    /** Ranking row (OrderApi.getRankList): the user and the followers counted. gender "1" is male. */
    public String userId;
    public String nickname;
    public String avatarUrl;
    public String gender;
    public int score;

}
