package backend;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import account.model.UserInfo;
import app.base.net.AuthApiHolder;
import app.nearby.dto.AuthStatus;
import app.nearby.dto.FilterItem;
import app.nearby.dto.PayType;
import app.nearby.dto.PersonalInfo;
import app.nearby.dto.PhotoItem;
import app.nearby.dto.SearchResult;
import app.nearby.dto.UserDetail;
import app.nearby.dto.UserProfile;
import app.nearby.dto.UserSettings;
import app.network.api.MatchApi;
import app.network.api.ProfileApi;
import app.network.api.RoomApi;

/** Part of the server stand-in: user info, banners, VIP state, match cards and profiles. */
class ProfileRoutes {

    static void register(Backend b) {
        Store store = b.store;
        b.on(ProfileApi.class, "fetchUserInfo", request -> {
            store.caller(request);
            return new UserInfo();
        });
        b.on(ProfileApi.class, "fetchBanners", request -> {
            List<PayType> banners = new ArrayList<>();
            for (String icon : store.banners) {
                PayType banner = new PayType();
                banner.iconUrl = icon;
                banners.add(banner);
            }
            return banners;
        });
        b.on(AuthApiHolder.AuthApi.class, "fetchAuthStatus", request -> {
            Store.Account me = store.caller(request);
            AuthStatus status = new AuthStatus();
            status.isAuthenticated = store.isVip(me);
            status.expireTime = me.vipExpire;
            return status;
        });
        // The region filter: every region other users are in.
        b.on(ProfileApi.class, "fetchMatchFilters", request -> {
            Store.Account me = store.caller(request);
            Set<String> regions = new LinkedHashSet<>();
            for (Store.Account other : store.accounts.values()) {
                if (other != me && other.country != null) {
                    regions.add(other.country);
                }
            }
            List<FilterItem> filters = new ArrayList<>();
            for (String region : regions) {
                filters.add(new FilterItem(region, region, region));
            }
            return filters;
        });
        // Match cards: users not liked or passed yet, of the region ("" = all), gender and age range
        // asked for (0 = any). Each user is dealt to the caller's deck once; the Hot tab asks with
        // no region and is dealt no cards.
        b.on(RoomApi.class, "fetchRoomList", request -> {
            Store.Account me = store.caller(request);
            String region = request.text("roomType");
            boolean deal = region != null;
            int size = request.number("pageSize", 10);
            int gender = request.number("gender", 0);
            int minAge = request.number("minAge", 0);
            int maxAge = request.number("maxAge", 0);
            List<UserProfile> cards = new ArrayList<>();
            for (Store.Account other : store.accounts.values()) {
                if (cards.size() >= size) {
                    break;
                }
                if (other != me && !me.seen.contains(other.id) && !(deal && me.dealt.contains(other.id))
                        && (region == null || region.isEmpty() || region.equals(other.country))
                        && (gender == 0 || gender == other.gender)
                        && other.age >= minAge && (maxAge == 0 || other.age <= maxAge)) {
                    UserProfile card = card(other);
                    // A members-only user's card is locked for anyone else.
                    card.enabled = other.membersOnly && !store.isVip(me);
                    cards.add(card);
                    if (deal) {
                        me.dealt.add(other.id);
                    }
                }
            }
            return cards;
        });
        // A like or pass on a card; a like on someone who liked back is a match. isOnline tells
        // whether the caller is a member and isHost whether they have diamonds to call with.
        b.on(RoomApi.class, "sendCardAction", request -> {
            Store.Account me = store.caller(request);
            Store.Account target = store.account(request.text("target"));
            me.seen.add(target.id);
            SearchResult result = new SearchResult();
            if ("like".equals(request.text("action"))) {
                me.likes.add(target.id);
                result.success = target.likes.contains(me.id);
            }
            UserSettings detail = new UserSettings();
            detail.isVip = store.isVip(target);
            detail.title = target.nickname;
            detail.coverUrl = target.avatar;
            detail.avatar = target.avatar;
            detail.subtitle = target.avatar;
            detail.isOnline = store.isVip(me);
            detail.isHost = me.diamonds > 0;
            detail.address = target.city;
            detail.age = target.age;
            result.detail = detail;
            return result;
        });
        b.on(MatchApi.class, "fetchPersonalInfo", request -> {
            Store.Account me = store.caller(request);
            Store.Account user = store.account(request.text("userId"));
            // a look at another user's profile is a visit (the visitor list of the Mine tab)
            if (user != me) {
                store.visit(me, user);
            }
            PersonalInfo info = new PersonalInfo();
            UserDetail detail = new UserDetail();
            detail.uid = Integer.valueOf(user.id);
            detail.targetId = user.id;
            detail.name = user.nickname;
            detail.gender = String.valueOf(user.gender);
            detail.coverUrl = user.avatar;
            detail.number = Long.valueOf(user.id);
            detail.isOnline = user.online;
            detail.lastOnlineTime = user.lastOnline;
            detail.heightCm = user.height;
            detail.weightKg = user.weight;
            // Friends: each liked or followed the other.
            detail.isFriend = (me.likes.contains(user.id) || me.following.contains(user.id))
                    && (user.likes.contains(me.id) || user.following.contains(me.id));
            info.detail = detail;
            info.videos = new ArrayList<>();
            info.tagInfo = new PersonalInfo.TagInfo();
            info.tagInfo.items = new ArrayList<>();
            info.tagInfo.count = 0;
            info.photos = new ArrayList<>();
            for (String url : user.photos) {
                PhotoItem photo = new PhotoItem();
                photo.url = url;
                info.photos.add(photo);
            }
            // Photos past the first are shown to members only.
            info.vip = store.isVip(me);
            return info;
        });
    }

    static UserProfile card(Store.Account account) {
        UserProfile card = new UserProfile();
        card.nickname = account.nickname;
        card.title = account.nickname;
        // The id a like or pass goes to.
        card.avatarUrl = account.id;
        card.coverUrl = account.avatar;
        card.age = account.age;
        // The card's intro video.
        card.city = account.video;
        card.region = account.country;
        card.hobby = account.country;
        card.remark = account.signature;
        // The id the card's report and profile go to.
        card.signature = account.id;
        return card;
    }
}
