/*
 * One shared TaskManager, created when the class loads and returned by getInstance. All of its
 * behavior is inherited from TaggedCalls.
 */
package app.helper;

import app.core.manager.TaggedCalls;

/**
 * Calls started for a screen, dropped by cancel(tag) when it closes.
 */
public class TaskManager extends TaggedCalls {

    private static final TaskManager INSTANCE = new TaskManager();

    public static TaskManager getInstance() {
        return INSTANCE;
    }
}
