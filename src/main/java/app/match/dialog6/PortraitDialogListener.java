package app.match.dialog6;

/**
 * Marker type; PortraitDialog casts it to MatchFragment.PortraitListener when it is dismissed.
 */
public interface PortraitDialogListener {
}
