/*
 * One shared map of values by key; clear empties it for every holder at once, since all share the
 * single instance.
 */
package app.main.module.core.manager.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Values kept for the time of one signed-in session; cleared when a new session starts.
 */
public class SessionCache {

    private static final SessionCache instance = new SessionCache();

    public final Map<String, Object> values = new HashMap<>();

    public static SessionCache getInstance() {
        return instance;
    }

    public void clear() {
        values.clear();
    }
}
