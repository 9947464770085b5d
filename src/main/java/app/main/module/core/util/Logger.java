/*
 * Thin static wrappers over android.util.Log: log writes at debug level, info at info level.
 */
package app.main.module.core.util;

import android.util.Log;

/**
 * Debug log lines under a tag.
 */
public class Logger {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
