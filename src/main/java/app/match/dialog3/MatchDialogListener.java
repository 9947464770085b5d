package app.match.dialog3;

/**
 * Empty marker.
 */
public interface MatchDialogListener {
}
