/*
 * Reads the channel, caller and request ids from the intent, shows the caller's account at once
 * and replaces it with the name when one arrives, and rings from initData until a button is
 * pressed. accept and hangup both stop the ring before asking CallManager; the connected flag, set
 * by a successful accept, decides whether hanging up ends the call or rejects the invitation.
 * Every failure shows a toast and closes the screen.
 */
package com.milo.michat.achat.ui.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.viewbinding.ViewBinding;

import com.alneto.app.android.R;
import com.milo.michat.achat.ui.model.ProfileManager;
import com.netease.nimlib.sdk.RequestCallback;

import app.chatkit.core.call.nertc.constant.CallExtrasKeys;
import app.chatkit.core.call.nertc.manager.CallManager;
import app.databinding.CallBinding;
import app.main.module.core.base.ui.BaseActivity;

/**
 * An incoming call: shows the caller and rings until the user accepts (the call connects) or
 * hangs up (the invitation is rejected, or a connected call is left). Started with the call extras.
 */
public abstract class CallActivity extends BaseActivity<Object> {

    public String channelId;
    public String fromAccount;
    public String requestId;
    /**
     * False until accept succeeds; hangup reads it to choose between hangup and reject.
     */
    public boolean connected;

    /** The title of the kind of call this screen shows. */
    public abstract int callTitle();

    @Override
    public ViewBinding inflateBinding() {
        return CallBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        CallBinding callBinding = (CallBinding) binding;
        channelId = getIntent().getStringExtra(CallExtrasKeys.CHANNEL_ID);
        fromAccount = getIntent().getStringExtra(CallExtrasKeys.FROM_ACCOUNT);
        requestId = getIntent().getStringExtra(CallExtrasKeys.REQUEST_ID);
        callBinding.callTypeText.setText(callTitle());
        callBinding.callerText.setText(fromAccount);
        ProfileManager profileManager = CallManager.getInstance().config.profileManager;
        // The account id set above stays if loadName never answers.
        profileManager.loadName(fromAccount, callBinding.callerText::setText);
        callBinding.acceptButton.setOnClickListener(v -> accept());
        callBinding.hangupButton.setOnClickListener(v -> hangup());
    }

    @Override
    public void initData() {
        AVRingPlayer.getInstance().playRing(RingerTypeEnum.RING);
    }

    public void accept() {
        AVRingPlayer.getInstance().stopSound();
        CallManager.getInstance().accept(channelId, fromAccount, requestId, new Outcome() {
            @Override
            public void onSuccess(Void result) {
                // Hiding the accept button leaves only hang-up, which from now on ends the call
                // instead of rejecting it.
                connected = true;
                CallBinding callBinding = (CallBinding) binding;
                callBinding.stateText.setText(R.string.call_connected);
                callBinding.acceptButton.setVisibility(View.GONE);
            }
        });
    }

    public void hangup() {
        AVRingPlayer.getInstance().stopSound();
        Outcome finish = new Outcome() {
            @Override
            public void onSuccess(Void result) {
                finish();
            }
        };
        // Before connection only the invitation exists, so it is rejected with the ids that
        // identify it; afterwards the channel alone is hung up.
        if (connected) {
            CallManager.getInstance().hangup(channelId, finish);
        } else {
            CallManager.getInstance().reject(channelId, fromAccount, requestId, finish);
        }
    }

    /** A call that the other side has already ended can't be answered: say so and close. */
    public abstract class Outcome implements RequestCallback<Void> {
        @Override
        public void onFailed(int code) {
            Toast.makeText(CallActivity.this, R.string.call_ended, Toast.LENGTH_SHORT).show();
            finish();
        }

        @Override
        public void onException(Throwable exception) {
            // An exception is treated as a failure with code -1, so both paths show the toast and
            // close.
            onFailed(-1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Silences the ring however the screen closes, including back or the system finishing it.
        AVRingPlayer.getInstance().stopSound();
    }
}
