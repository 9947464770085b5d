package app.main.module.core.event;

/**
 * Posted when a VIP purchase has completed; the VIP and diamond pages finish.
 */
public class CloseEvent {
}
