package app.match.dialog6;

/**
 * Marker type.
 */
public interface PortraitDialogListener {
}
