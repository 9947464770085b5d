/*
 * Method-less marker type; MatchSuccessDialog casts it to MatchSuccessDialogListener.
 */
package app.match.popup;

public interface MatchSuccessListener {
}
