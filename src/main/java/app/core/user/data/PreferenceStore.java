/*
 * Holds one eagerly created PreferenceStore, which getInstance always returns.
 */
package app.core.user.data;

/**
 * The app's shared store of small saved values.
 */
public class PreferenceStore {

    private static final PreferenceStore INSTANCE = new PreferenceStore();

    public static PreferenceStore getInstance() {
        return INSTANCE;
    }
}
