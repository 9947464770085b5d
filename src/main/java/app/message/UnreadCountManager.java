package app.message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners the number of unread chat messages whenever it changes.
 */
public class UnreadCountManager {

    public interface OnUnreadCountListener {
        void onUnreadCountChanged(int count);
    }

    public static class Holder {
        public static final UnreadCountManager INSTANCE = new UnreadCountManager();
    }

    public final List<OnUnreadCountListener> listeners = new CopyOnWriteArrayList<>();

    public void notifyUnreadCount(int count) {
        for (OnUnreadCountListener listener : listeners) {
            listener.onUnreadCountChanged(count);
        }
    }
}
