package app.match.dialog5;

/**
 * Marker interface with no methods. MatchLoadingDialog casts it to MatchFragmentListener on
 * dismiss.
 */
public interface MatchDialogListener {
}
