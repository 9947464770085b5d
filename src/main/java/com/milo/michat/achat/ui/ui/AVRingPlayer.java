/*
 * Holds at most one playing ringtone for the whole app.
 */
package com.milo.michat.achat.ui.ui;

import android.media.Ringtone;
import android.media.RingtoneManager;

import com.alneto.app.android.base.App;

/** Plays the device's ringtone while a call or a match is waiting to be answered. */
public class AVRingPlayer {

    private static final AVRingPlayer INSTANCE = new AVRingPlayer();

    private Ringtone ringtone;

    public static AVRingPlayer getInstance() {
        return INSTANCE;
    }

    public void playRing(RingerTypeEnum type) {
        // Stops any earlier ring first so two rings never overlap.
        stopSound();
        ringtone = RingtoneManager.getRingtone(App.instance, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        // getRingtone returns null when the default ringtone can't be loaded; then nothing plays.
        if (ringtone != null) {
            ringtone.play();
        }
    }

    /**
     * Does nothing when no ring is playing, so it can be called repeatedly.
     */
    public void stopSound() {
        if (ringtone != null) {
            ringtone.stop();
            ringtone = null;
        }
    }
}
