// Stand-in for the call engine's trace log (the engine is not served): info lines go to the
// Android log.
package com.netease.lava.api;

import android.util.Log;

public class Trace {
    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
