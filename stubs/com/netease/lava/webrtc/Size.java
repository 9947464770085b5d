// Stand-in for the call engine's video size (the engine is not served): width and height.
package com.netease.lava.webrtc;

public class Size {
    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
