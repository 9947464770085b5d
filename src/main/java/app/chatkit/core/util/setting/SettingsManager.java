package app.chatkit.core.util.setting;

/** Whether the chat kit's settings are in force (once the IM sign-in is done). */
public class SettingsManager {

    public static class Holder {
        public static final SettingsManager INSTANCE = new SettingsManager();
    }

    public boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
