/*
 * One password field, set in the constructor and read back again after a successful request.
 */
package com.app.core.base.model.remote.request;

/**
 * Body of OrderApi.setPassword: the password for an account that has none yet.
 */
public class PwbRequest {
    public String password;

    public PwbRequest(String password) {
        this.password = password;
    }
}
