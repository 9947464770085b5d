package app.event;

/**
 * Posted when the signed-in user's VIP state may have changed (after a purchase); screens read the
 * state again.
 */
public class VipUpdateEvent {
}
