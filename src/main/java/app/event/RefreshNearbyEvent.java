package app.event;

/**
 * Asks the Nearby tab to locate the user again and reload the anchors.
 */
public class RefreshNearbyEvent {
}
