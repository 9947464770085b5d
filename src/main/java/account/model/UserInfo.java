package account.model;

/**
 * Payload of ProfileApi.fetchUserInfo, which MainActivity stores as JSON under "tradeTip". No
 * caller reads a field of it.
 */
public class UserInfo {
}
