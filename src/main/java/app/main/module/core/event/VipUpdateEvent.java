package app.main.module.core.event;

/** Posted when the user's VIP state or balance changed: screens reload what depends on it. */
public class VipUpdateEvent {
}
