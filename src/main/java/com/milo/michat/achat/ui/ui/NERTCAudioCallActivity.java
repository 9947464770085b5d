/*
 * Supplies the audio title; everything else comes from CallActivity.
 */
package com.milo.michat.achat.ui.ui;

import com.alneto.app.android.R;

/** The screen of an incoming audio call. */
public class NERTCAudioCallActivity extends CallActivity {

    @Override
    public int callTitle() {
        return R.string.call_audio;
    }
}
