/*
 * Holds the heartbeat's Timer and HeartbeatTask in one static instance; nothing here schedules or
 * cancels them.
 */
package app.main.module.core.util;

import java.util.Timer;

/** The main screen's heartbeat: the timer that runs the task, while the screen lives. */
public class HeartbeatManager {

    public static HeartbeatManager instance;

    public Timer timer;
    public HeartbeatTask task;
}
