package app.match.dialog3;

/**
 * Empty marker. MatchSuccessDialog casts it to MatchFragment$DialogCallback when dismissed.
 */
public interface MatchDialogListener {
}
