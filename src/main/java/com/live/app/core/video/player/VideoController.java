/*
 * An empty FrameLayout made in code only; it adds no behaviour beyond its parent.
 */
package com.live.app.core.video.player;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The layer a video view lays over its picture for controls; the match cards show none.
 */
public class VideoController extends FrameLayout {

    public VideoController(Context context) {
        super(context);
    }
}
