package app.match.dialog4;

/**
 * Marker with no methods.
 */
public interface MatchDialogListener {
}
