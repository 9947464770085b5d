package app.main.module.core.api.model;

/**
 * The signed-in account: its user id, which is also its IM account, and its IM token.
 */
public class LoginData {

    public String userId;

    public String imToken;
}
