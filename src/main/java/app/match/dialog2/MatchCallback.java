package app.match.dialog2;

/**
 * Marker type. MatchAnimDialog casts its listener to MatchDialogCallback.
 */
public interface MatchCallback {
}
