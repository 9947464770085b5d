/*
 * Request body with two public mutable fields, both set by the one constructor from its arguments.
 */
package app.main.module.core.api.model.request;

/**
 * An account name and its password, for password sign-in and registration.
 */
public class AccountRequest {

    public String account;

    public String password;

    public AccountRequest(String account, String password) {
        this.account = account;
        this.password = password;
    }
}
