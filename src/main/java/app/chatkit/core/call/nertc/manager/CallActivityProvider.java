package app.chatkit.core.call.nertc.manager;

/** Names the screens that show a video call and an audio call. */
public interface CallActivityProvider {
    String getVideoActivityName();

    String getAudioActivityName();
}
