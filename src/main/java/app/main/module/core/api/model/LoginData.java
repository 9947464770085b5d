/*
 * A plain mutable holder with three public fields and no logic.
 */
package app.main.module.core.api.model;

import app.nearby.dto.UserInfo;

/**
 * The signed-in account: its user id, which is also its IM account, its IM token and its profile.
 */
public class LoginData {

    public String userId;

    public String imToken;

    public UserInfo user;
}
