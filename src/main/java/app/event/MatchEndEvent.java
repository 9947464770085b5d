package app.event;

/**
 * Posted when the match result page closes; the match tab goes on with its cards.
 */
public class MatchEndEvent {
}
