/*
 * Carries one activity result as two ints, set once in the constructor and never changed.
 */
package app.event;

/**
 * An activity result (request code and result code) handed from the activity to the Nearby tab,
 * e.g. the answer to the location settings dialog (request code 2).
 */
public class LocationSettingsEvent {

    public final int requestCode;
    public final int resultCode;

    public LocationSettingsEvent(int requestCode, int resultCode) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
    }
}
