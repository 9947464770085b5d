package app.match.dialog4;

/**
 * Marker with no methods. MatchSuccessDialog casts it to MatchFragment.MatchDialogCallback, so
 * implementations must be of that type.
 */
public interface MatchDialogListener {
}
