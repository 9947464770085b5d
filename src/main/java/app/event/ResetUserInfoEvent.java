package app.event;

/**
 * The signed-in user's info (e.g. the avatar) changed; screens showing it redraw.
 */
public class ResetUserInfoEvent {
}
