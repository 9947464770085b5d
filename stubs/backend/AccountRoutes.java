package backend;

import java.util.ArrayList;
import java.util.List;

import app.nearby.dto.BlockItem;
import app.nearby.dto.FollowItem;
import app.nearby.dto.LevelInfo;
import app.nearby.dto.LevelItem;
import app.network.api2.OrderApi;

/** Part of the server stand-in: blocked list, passwords, third-party links and the user level. */
class AccountRoutes {

    static final int LINKED_ELSEWHERE = 409;

    static void register(Backend b) {
        Store store = b.store;
        b.on(OrderApi.class, "getBlockedList", request -> {
            List<BlockItem> items = new ArrayList<>();
            for (String id : store.caller(request).blocked) {
                Store.Account account = store.account(id);
                BlockItem item = new BlockItem();
                item.userId = account.id;
                item.nickname = account.nickname;
                item.avatarUrl = account.avatar;
                items.add(item);
            }
            return items;
        });
        b.on(OrderApi.class, "unblock", request -> {
            store.caller(request).blocked.remove(request.text("userId"));
            return null;
        });
        b.on(OrderApi.class, "changePassword", request -> {
            Store.Account me = store.caller(request);
            if (me.password == null || !me.password.equals(request.text("oldPassword"))) {
                throw new Backend.Failure(LoginRoutes.WRONG_PASSWORD, "wrong password");
            }
            me.password = request.text("password");
            return null;
        });
        b.on(OrderApi.class, "setPassword", request -> {
            store.caller(request).password = request.text("password");
            return null;
        });
        b.on(OrderApi.class, "getLinkedAccounts", request -> {
            Store.Account me = store.caller(request);
            List<FollowItem> links = new ArrayList<>();
            links.add(link("facebook", me.links.get("facebook")));
            links.add(link("google", me.links.get("google")));
            return links;
        });
        b.on(OrderApi.class, "linkFacebook", request ->
                link(store, store.caller(request), "facebook", LoginRoutes.need(request, "userId")));
        b.on(OrderApi.class, "linkGoogle", request ->
                link(store, store.caller(request), "google", LoginRoutes.googleSubject(LoginRoutes.need(request, "idToken"))));
        b.on(OrderApi.class, "unlink", request -> {
            store.caller(request).links.remove(request.text("channel"));
            return null;
        });
        b.on(OrderApi.class, "getLevelInfo", request -> {
            Store.Account me = store.caller(request);
            LevelInfo info = new LevelInfo();
            info.levelItems = new ArrayList<>();
            for (int i = 0; i < store.levelPoints.size(); i++) {
                LevelItem item = new LevelItem();
                item.level = i + 1;
                item.levelNum = store.levelPoints.get(i);
                info.levelItems.add(item);
                if (me.points >= item.levelNum) {
                    info.level = item.level;
                }
            }
            // percent of the way from this level's points to the next level's; 100 at the top
            if (info.level >= store.levelPoints.size()) {
                info.progress = 100;
            } else {
                int from = info.level == 0 ? 0 : store.levelPoints.get(info.level - 1);
                int to = store.levelPoints.get(info.level);
                info.progress = (me.points - from) * 100 / (to - from);
            }
            return info;
        });
    }

    /** Links the outside account to this one, unless another account is signed in through it. */
    private static Object link(Store store, Store.Account me, String channel, String outsideId) {
        for (Store.Account account : store.accounts.values()) {
            if (account != me && outsideId.equals(account.links.get(channel))) {
                throw new Backend.Failure(LINKED_ELSEWHERE, "linked to another account");
            }
        }
        me.links.put(channel, outsideId);
        return null;
    }

    private static FollowItem link(String channel, String linkedId) {
        FollowItem item = new FollowItem();
        item.channel = channel;
        item.linked = linkedId != null;
        return item;
    }
}
