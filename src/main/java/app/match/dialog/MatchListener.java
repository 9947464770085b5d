package app.match.dialog;

/**
 * Marker type with no methods. MatchSuccessDialog casts it to the fragment's dismiss callback.
 */
public interface MatchListener {
}
