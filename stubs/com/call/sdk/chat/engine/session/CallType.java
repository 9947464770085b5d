// Stand-in for the call SDK (can't be had): the kinds of call it places.
package com.call.sdk.chat.engine.session;

public enum CallType {
    AUDIO,
    VIDEO
}
