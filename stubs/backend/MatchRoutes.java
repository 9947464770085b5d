package backend;

import app.nearby.dto.UserSettings;
import app.network.api2.OrderApi;

/** Part of the server stand-in: what a profile page starts (follow, video chat, report). */
class MatchRoutes {

    static void register(Backend b) {
        Store store = b.store;
        b.on(OrderApi.class, "follow", request -> {
            Store.Account me = store.caller(request);
            me.following.add(store.account(request.text("userId")).id);
            return null;
        });
        // The room of a video chat with the user asked for.
        b.on(OrderApi.class, "startVideoChat", request -> {
            Store.Account me = store.caller(request);
            Store.Account user = store.account(request.text("userId"));
            UserSettings room = new UserSettings();
            room.token = me.id + "-" + user.id;
            room.title = user.nickname;
            room.coverUrl = user.avatar;
            room.address = user.city;
            return room;
        });
        b.on(OrderApi.class, "reportUser", request -> {
            Store.Account me = store.caller(request);
            Store.Account user = store.account(request.text("userId"));
            store.reports.add(new String[] {me.id, user.id, request.text("type"), request.text("reason")});
            return null;
        });
    }
}
