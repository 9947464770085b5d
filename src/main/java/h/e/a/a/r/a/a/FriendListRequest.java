package h.e.a.a.r.a.a;

/**
 * Body of OrderApi.getFriends. No caller builds or reads one yet.
 */
public class FriendListRequest {
}
