package app.match.dialog5;

/**
 * Marker interface with no methods.
 */
public interface MatchDialogListener {
}
