package app.chatkit.core.rtc;

/** The media session state: who set it up, the call state (-1 when none) and its callback. */
public class RtcManager {

    public static class Holder {
        public static final RtcManager INSTANCE = new RtcManager();
    }

    public int callState = -1;
    public String owner;
    public String name;
    public RtcCallback callback;

    public void init(String owner, String name, RtcCallback callback) {
        this.owner = owner;
        this.name = name;
        this.callback = callback;
    }

    public void reset() {
        owner = null;
        name = null;
        callback = null;
    }
}
