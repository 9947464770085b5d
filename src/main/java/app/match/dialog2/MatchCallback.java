package app.match.dialog2;

/**
 * Marker type.
 */
public interface MatchCallback {
}
