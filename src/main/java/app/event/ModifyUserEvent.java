package app.event;

/**
 * Posted when the signed-in user's profile was changed on another screen.
 */
public class ModifyUserEvent {
}
