/*
 * Three public int fields shared through the single Holder.INSTANCE. They read 0 until the first
 * reset, which sets all three to -1 at once.
 */
package app.extension.lib.manager;

/**
 * The state a web pay screen leaves behind; it sets the state to -1 and resets it when it closes.
 */
public class ResourceManager {

    public int state;
    public int currentState;
    public int cacheMode;

    public void reset() {
        state = currentState = cacheMode = -1;
    }

    public static class Holder {
        public static final ResourceManager INSTANCE = new ResourceManager();
    }
}
