package app.main.module.core.event;

/**
 * Posted when the signed-in user's VIP state or diamond balance may have changed (a purchase was
 * confirmed, a web payment page closed); subscribers reload what they show.
 */
public class VipUpdateEvent {
}
