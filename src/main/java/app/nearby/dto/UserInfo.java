/*
 * gender is a String, so checks compare it with "1". Ints absent from the reply read 0.
 */
package app.nearby.dto;

/**
 * Signed-in user as cached by UserManager. gender "1" is male.
 */
public class UserInfo {

    public String userId;

    public String nickname;

    public String avatarUrl;

    public String gender;

    /** Visitors not yet seen. */
    public int unreadCount;
    /** Centimetres and kilograms; 0 when not given. */
    public int height;
    public int weight;

}
