/*
 * Pairs the new password with the current one; both are public fields, set only by the
 * constructor.
 */
package app.main.module.core.data.bean.request;

/**
 * Body of OrderApi.changePassword: the new password and the current one.
 */
public class ChangePasswordRequest {
    public String password;
    public String oldPassword;

    public ChangePasswordRequest(String password, String oldPassword) {
        this.password = password;
        this.oldPassword = oldPassword;
    }
}
