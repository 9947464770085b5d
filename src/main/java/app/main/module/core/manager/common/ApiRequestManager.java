/*
 * Holds one shared instance; the cache is a static field, written by ApiCallback.
 */
package app.main.module.core.manager.common;

import app.base.net.AuthApiHolder;
import app.nearby.dto.AuthStatus;

/**
 * Keeps the signed-in user's VIP state from the server: {@code init} loads it into {@link #cache},
 * {@code load} loads it again and reports it to the given callback.
 */
public class ApiRequestManager {

    /** The last VIP state loaded, or null when none is loaded yet. */
    public static AuthStatus cache;

    private static final ApiRequestManager INSTANCE = new ApiRequestManager();

    public static ApiRequestManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        // Loads only while nothing is cached; SessionManager.logout resets cache to null, so the
        // next init loads again.
        if (cache == null) {
            load(toString(), new ApiCallback(this));
        }
    }

    public void load(String tag, ApiCallback callback) {
        // The answer reaches the cache only through the callback's onSuccess.
        AuthApiHolder.INSTANCE.fetchAuthStatus().subscribeWith(callback);
    }
}
