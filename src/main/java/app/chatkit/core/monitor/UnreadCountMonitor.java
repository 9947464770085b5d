package app.chatkit.core.monitor;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches the IM service and tells its listeners the signed-in account's number of unread
 * messages: a new listener at once, and all of them at sign-in and whenever conversations change.
 */
public class UnreadCountMonitor {

    public static class Holder {
        public static final UnreadCountMonitor INSTANCE = new UnreadCountMonitor();
    }

    public interface UnreadCountListener {
        void onUnreadCount(int count);
    }

    public final List<UnreadCountListener> listeners = new CopyOnWriteArrayList<UnreadCountListener>() {
        @Override
        public boolean add(UnreadCountListener listener) {
            super.add(listener);
            listener.onUnreadCount(NIMClient.getService(MsgService.class).getTotalUnreadCount());
            return true;
        }
    };

    private UnreadCountMonitor() {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(code -> {
            if (code == StatusCode.LOGINED) {
                notifyListeners();
            }
        }, true);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(contacts -> notifyListeners(), true);
    }

    private void notifyListeners() {
        int unread = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        for (UnreadCountListener listener : listeners) {
            listener.onUnreadCount(unread);
        }
    }

    public void removeListener(UnreadCountListener listener) {
        listeners.remove(listener);
    }
}
