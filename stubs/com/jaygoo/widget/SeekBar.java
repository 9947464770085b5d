// Stand-in for one thumb of the com.jaygoo range seek bar (not served): holds its progress.
package com.jaygoo.widget;

public class SeekBar {

    float progress;

    public float getProgress() {
        return progress;
    }
}
