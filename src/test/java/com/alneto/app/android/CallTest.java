/*
 * Incoming-call tests built on MainScreenTest's helpers: signIn, startMain, imLogin, result, open
 * and the server rule. One test places real signalling calls from Bob to Ann and walks the audio
 * screen through accept and hang-up, then hangs up the video screen before answering. The other
 * test feeds notification extras and checks which call screen, if any, the main screen starts. The
 * IM session is switched to Bob only to place a call and is switched back to Ann before any screen
 * is checked.
 */
package com.alneto.app.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.milo.michat.achat.ui.ui.CallActivity;
import com.milo.michat.achat.ui.ui.NERTCAudioCallActivity;
import com.milo.michat.achat.ui.ui.NERTCVideoCallActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avsignalling.SignallingService;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.chatkit.core.call.nertc.constant.CallExtrasKeys;
import app.databinding.CallBinding;
import backend.BackendRule;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class CallTest extends MainScreenTest {

    /** The extras of an incoming-call notification, as the notification hands them to the main screen. */
    static Intent callNotification(String channelId, String from, String channelType, String callType) {
        // A Bundle of string extras under CallExtrasKeys, nested in the intent beside a boolean
        // flag; the request id is always request-1.
        Bundle extra = new Bundle();
        extra.putString(CallExtrasKeys.CHANNEL_ID, channelId);
        extra.putString(CallExtrasKeys.REQUEST_ID, "request-1");
        extra.putString(CallExtrasKeys.FROM_ACCOUNT, from);
        extra.putString(CallExtrasKeys.CHANNEL_TYPE, channelType);
        extra.putString(CallExtrasKeys.CALL_TYPE, callType);
        return new Intent()
                .putExtra("com.netease.yunxin.nertc.nertcvideocall.notification.flag", true)
                .putExtra("com.netease.yunxin.nertc.nertcvideocall.notification.extra", extra);
    }

    /** The screen the main screen opens for the notification once the IM sign-in is reported. */
    Intent screenFor(Intent notification) {
        // The notification becomes the starting intent of the main screen.
        MainActivity main = startMain(notification);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started;
        // Started intents without a component are skipped, and the first one with a component is
        // returned; null once the queue is empty is how "no screen" shows.
        do {
            started = shadowOf(main).getNextStartedActivity();
        } while (started != null && started.getComponent() == null);
        return started;
    }

    /** With the main screen open, Bob's invitations open the call screen of their channel type. */
    @Test
    public void incomingCallsAreShownAnsweredRejectedAndHungUp() {
        Store.Account ann = signIn("Ann");
        MainActivity main = startMain(null);
        shadowOf(Looper.getMainLooper()).idle();
        Store.Account bob = server.backend.store.newAccount("Bob");
        imLogin(bob.id);
        // The audio call is placed from Bob's session to ann.id with request id request-1.
        result(NIMClient.getService(SignallingService.class).call(ChannelType.AUDIO, ann.id, "request-1"));
        // The switch back to Ann comes before the started screen is read.
        imLogin(ann.id);

        // Read without idling the looper, so the call screen must already have been started by
        // this point.
        Intent screen = shadowOf(main).getNextStartedActivity();
        assertEquals(NERTCAudioCallActivity.class.getName(), screen.getComponent().getClassName());
        CallActivity call = open(NERTCAudioCallActivity.class, screen);
        CallBinding binding = (CallBinding) call.binding;
        // The caller's name arrives asynchronously, so the test waits for Bob rather than reading
        // the text once.
        BackendRule.await(() -> "Bob".equals(binding.callerText.getText().toString()));
        binding.acceptButton.performClick();
        // After accepting, the state text must equal the call_connected string.
        BackendRule.await(() -> call.getString(R.string.call_connected).equals(binding.stateText.getText().toString()));
        binding.hangupButton.performClick();
        // Hanging up must finish the screen.
        BackendRule.await(call::isFinishing);

        imLogin(bob.id);
        // The second call uses request-2 and a video channel from the same Bob account.
        result(NIMClient.getService(SignallingService.class).call(ChannelType.VIDEO, ann.id, "request-2"));
        imLogin(ann.id);
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(NERTCVideoCallActivity.class.getName(), video.getComponent().getClassName());
        // This screen is never accepted, so its hang-up button turns the invitation down.
        CallActivity rejected = open(NERTCVideoCallActivity.class, video);
        ((CallBinding) rejected.binding).hangupButton.performClick();
        BackendRule.await(rejected::isFinishing);
        // ShadowToast keeps the latest toast of the whole test, so this checks that neither call
        // showed one.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void callScreenIsChosenByChannelType() {
        signIn("Ann");
        // Channel type 1 with call type 0 opens the audio screen.
        assertEquals(NERTCAudioCallActivity.class.getName(), screenFor(callNotification("c", "10", "1", "0")).getComponent().getClassName());
        Intent video = screenFor(callNotification("c", "10", "2", "0"));
        assertEquals(NERTCVideoCallActivity.class.getName(), video.getComponent().getClassName());
        // The video screen gets the invent_call_received extra set to true.
        assertTrue(video.getBooleanExtra("invent_call_received", false));
        // Call type 1 starts no screen with a component, so screenFor returns null.
        assertNull(screenFor(callNotification("c", "10", "1", "1")));
    }
}
