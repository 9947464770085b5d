package backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.nearby.dto.FollowItem;
import app.nearby.dto.MatchDetail;
import app.nearby.dto.PhotoItem;
import app.nearby.dto.SystemNotifyItem;
import app.nearby.dto.UserInfo;
import app.nearby.dto.UserStats;
import app.nearby.dto.VisitorItem;
import app.network.api.MatchApi;
import app.network.api2.OrderApi;

/**
 * Part of the server stand-in: the Mine tab and the screens it opens. The signed-in user's detail
 * and counts, relations, visitors (and whether one may be called), system notices, the ranking,
 * photos and avatar uploads, and profile edits.
 */
class MineRoutes {

    static void register(Backend b) {
        Store store = b.store;
        b.on(OrderApi.class, "getUserInfo", request -> profile(store.caller(request)));
        b.on(OrderApi.class, "getUserStats", request -> {
            Store.Account me = store.caller(request);
            List<String> followers = store.followers(me);
            UserStats stats = new UserStats();
            stats.attentionCount = me.following.size();
            stats.fansCount = followers.size();
            for (String id : followers) {
                if (me.following.contains(id)) {
                    stats.buddyCount++;
                }
            }
            return stats;
        });
        // 0 friends (both follow), 1 following, 2 followers
        b.on(OrderApi.class, "getRelations", request -> {
            Store.Account me = store.caller(request);
            int type = request.number("type", 0);
            List<String> followers = store.followers(me);
            List<VisitorItem> rows = new ArrayList<>();
            List<String> ids = type == 2 ? followers : new ArrayList<>(me.following);
            for (String id : ids) {
                if (type != 0 || followers.contains(id)) {
                    rows.add(row(store.account(id)));
                }
            }
            return rows;
        });
        // Newest visit first, one row per visitor; reading the list marks the visits seen.
        b.on(OrderApi.class, "getVisitors", request -> {
            Store.Account me = store.caller(request);
            Map<String, VisitorItem> rows = new LinkedHashMap<>();
            for (int i = me.visits.size() - 1; i >= 0; i--) {
                String id = me.visits.get(i).visitorId;
                if (!rows.containsKey(id)) {
                    rows.put(id, row(store.account(id)));
                }
            }
            me.unseenVisits = 0;
            return new ArrayList<>(rows.values());
        });
        // Calls are for members only.
        b.on(MatchApi.class, "fetchMatchDetail", request -> {
            Store.Account me = store.caller(request);
            store.account(request.text("targetUid"));
            MatchDetail detail = new MatchDetail();
            detail.state = store.isVip(me) ? 0 : 2;
            return detail;
        });
        b.on(OrderApi.class, "getUnreadCount", request -> {
            int unread = 0;
            for (Store.Notice notice : store.caller(request).notices) {
                if (!notice.read) {
                    unread++;
                }
            }
            return unread;
        });
        // Newest first; reading them marks them read.
        b.on(OrderApi.class, "getSystemNotices", request -> {
            Store.Account me = store.caller(request);
            SystemNotifyItem item = new SystemNotifyItem();
            item.contents = new ArrayList<>();
            for (int i = me.notices.size() - 1; i >= 0; i--) {
                Store.Notice notice = me.notices.get(i);
                SystemNotifyItem.NotifyContent content = new SystemNotifyItem.NotifyContent();
                content.content = notice.content;
                content.timestamp = notice.time;
                item.contents.add(content);
                notice.read = true;
            }
            return item;
        });
        // Every user by number of followers, most first.
        b.on(OrderApi.class, "getRankList", request -> {
            store.caller(request);
            List<FollowItem> rows = new ArrayList<>();
            for (Store.Account account : store.accounts.values()) {
                FollowItem row = new FollowItem();
                row.userId = account.id;
                row.nickname = account.nickname;
                row.avatarUrl = account.avatar;
                row.gender = String.valueOf(account.gender);
                row.score = store.followers(account).size();
                rows.add(row);
            }
            rows.sort((x, y) -> y.score - x.score);
            return rows;
        });
        // One page of the signed-in user's photos (page 1 first).
        b.on(OrderApi.class, "getPhotos", request -> {
            Store.Account me = store.caller(request);
            int page = Math.max(1, request.number("page", 1));
            int size = request.number("pageSize", 20);
            List<PhotoItem> photos = new ArrayList<>();
            for (int i = (page - 1) * size; i < Math.min(me.photos.size(), page * size); i++) {
                PhotoItem photo = new PhotoItem();
                photo.url = me.photos.get(i);
                photos.add(photo);
            }
            return photos;
        });
        b.on(OrderApi.class, "uploadImage", request -> {
            Store.Account me = store.caller(request);
            PhotoItem photo = new PhotoItem();
            photo.url = save(b, request);
            me.photos.add(photo.url);
            return photo;
        });
        b.on(OrderApi.class, "uploadIcon", request -> {
            Store.Account me = store.caller(request);
            me.avatar = save(b, request);
            return null;
        });
        b.on(OrderApi.class, "updateUser", request -> {
            Store.Account me = store.caller(request);
            String nickname = request.text("nickname");
            if (nickname == null || nickname.trim().isEmpty()) {
                throw new Backend.Failure(Backend.BAD_REQUEST, "nickname is empty");
            }
            me.nickname = nickname.trim();
            me.height = request.number("height", me.height);
            me.weight = request.number("weight", me.weight);
            return null;
        });
    }

    /** The signed-in user's own profile, as the Mine tab and the sign-in reply carry it. */
    static UserInfo profile(Store.Account me) {
        UserInfo info = new UserInfo();
        info.userId = me.id;
        info.nickname = me.nickname;
        info.avatarUrl = me.avatar;
        info.gender = String.valueOf(me.gender);
        info.unreadCount = me.unseenVisits;
        info.height = me.height;
        info.weight = me.weight;
        return info;
    }

    static VisitorItem row(Store.Account account) {
        VisitorItem row = new VisitorItem();
        row.userId = account.id;
        row.targetUid = account.id;
        row.nickname = account.nickname;
        row.avatarUrl = account.avatar;
        row.age = account.age;
        row.gender = String.valueOf(account.gender);
        row.online = account.online;
        row.location = account.city;
        return row;
    }

    /** Keeps the one file part of a multipart upload and gives the URL it is served under. */
    static String save(Backend b, Backend.Request request) {
        byte[] raw = request.raw;
        int start = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.UTF_8), 0) + 4;
        int end = lastIndexOf(raw, "\r\n--".getBytes(StandardCharsets.UTF_8));
        if (start < 4 || end < start) {
            throw new Backend.Failure(Backend.BAD_REQUEST, "no file");
        }
        String name = String.valueOf(b.store.files.size() + 1);
        b.store.files.put(name, Arrays.copyOfRange(raw, start, end));
        return b.url() + "/files/" + name;
    }

    static int indexOf(byte[] data, byte[] part, int from) {
        for (int i = from; i <= data.length - part.length; i++) {
            if (Arrays.equals(Arrays.copyOfRange(data, i, i + part.length), part)) {
                return i;
            }
        }
        return -1;
    }

    static int lastIndexOf(byte[] data, byte[] part) {
        for (int i = data.length - part.length; i >= 0; i--) {
            if (Arrays.equals(Arrays.copyOfRange(data, i, i + part.length), part)) {
                return i;
            }
        }
        return -1;
    }
}
