package app.match.dialog;

/**
 * Marker type with no methods.
 */
public interface MatchListener {
}
