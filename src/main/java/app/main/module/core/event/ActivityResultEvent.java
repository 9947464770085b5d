package app.main.module.core.event;

/** An activity result the main screen received, handed on to the tab that asked for it. */
public class ActivityResultEvent {

    public final int requestCode;
    public final int resultCode;

    public ActivityResultEvent(int requestCode, int resultCode) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
    }
}
