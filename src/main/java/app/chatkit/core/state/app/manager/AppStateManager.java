package app.chatkit.core.state.app.manager;

/** Whether the app is in the foreground. */
public class AppStateManager {

    public static final AppStateManager INSTANCE = new AppStateManager();

    public boolean foreground;

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }
}
