package backend;

import app.network.api2.OrderApi;

/** Part of the server stand-in: the main screen's heartbeat. */
class MainRoutes {

    static void register(Backend b) {
        Store store = b.store;
        // The heartbeat: the caller is online now.
        b.on(OrderApi.class, "updateStatus", request -> {
            Store.Account me = store.caller(request);
            me.online = true;
            me.lastOnline = System.currentTimeMillis();
            return null;
        });
    }
}
