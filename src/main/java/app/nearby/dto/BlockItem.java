/*
 * Public fields only; userId names the row's user, while avatarUrl and nickname are what is shown.
 */
package app.nearby.dto;

/**
 * Row of the blocked-users list.
 */
public class BlockItem {
    public String userId;

    public String avatarUrl;

    public String nickname;

}
