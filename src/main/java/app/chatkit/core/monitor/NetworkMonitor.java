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
public class NetworkMonitor {

    public static class Holder {
        public static final NetworkMonitor INSTANCE = new NetworkMonitor();
    }

    public interface StatusListener {
        void onStatus(int status);
    }

    public final List<StatusListener> listeners = new CopyOnWriteArrayList<StatusListener>() {
        @Override
        public boolean add(StatusListener listener) {
            super.add(listener);
            listener.onStatus(NIMClient.getService(MsgService.class).getTotalUnreadCount());
            return true;
        }
    };

    private NetworkMonitor() {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(code -> {
            if (code == StatusCode.LOGINED) {
                notifyListeners();
            }
        }, true);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(contacts -> notifyListeners(), true);
    }

    private void notifyListeners() {
        int unread = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        for (StatusListener listener : listeners) {
            listener.onStatus(unread);
        }
    }

    public void removeListener(StatusListener listener) {
        listeners.remove(listener);
    }
}
