package app.main.module.core.event;

/** Posted when the user logs out: the main screen ends the session and returns to the entrance. */
public class LoginOutEvent {
}
