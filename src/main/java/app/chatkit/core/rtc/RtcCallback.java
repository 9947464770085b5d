package app.chatkit.core.rtc;

/** Receives the media session's events for its manager. */
public class RtcCallback {

    public final RtcManager manager;

    public RtcCallback(RtcManager manager) {
        this.manager = manager;
    }
}
