package app.event;

/**
 * Posted after a fresh copy of the signed-in user was stored in UserManager.
 */
public class UserInfoUpdatedEvent {
}
