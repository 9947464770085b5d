/*
 * Plain holder: if left unset, nickname stays null and height and weight stay 0.
 */
package h.e.a.a.r.a.a;

/**
 * Body of OrderApi.updateUser: the signed-in user's new nickname, height (cm) and weight (kg).
 */
public class UpdateUserRequest {
    public String nickname;
    public int height;
    public int weight;
}
