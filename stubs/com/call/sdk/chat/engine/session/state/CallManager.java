// Stand-in for the call SDK (can't be had): one call session per process, busy while a call is
// placed and not yet hung up. No media flows.
package com.call.sdk.chat.engine.session.state;

import com.call.sdk.chat.engine.session.CallType;
import com.call.sdk.model.RoomParams;

public class CallManager {

    private static final CallManager INSTANCE = new CallManager();

    public final Session session = new Session();

    public static CallManager getInstance() {
        return INSTANCE;
    }

    public static class Session {
        public RoomParams params;

        public boolean isBusy() {
            return params != null;
        }

        public void start(CallType type, RoomParams params) {
            this.params = params;
        }

        public void hangUp() {
            params = null;
        }
    }
}
