package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The server stand-in's in-memory store: accounts and what they did. Every reply is computed from
 * what is stored here or sent with the request.
 */
public class Store {

    /** One user account and its profile. */
    public static class Account {
        public String id;
        public String nickname;
        public String avatar;
        public int gender;
        public int age;
        public String country;
        public String city;
        public String signature;
        public List<String> photos = new ArrayList<>();
        /** Ids of the accounts this one blocked. */
        public List<String> blocked = new ArrayList<>();
        /** Level points earned; the level follows from levelPoints. */
        public int points;
        public boolean vip;
        /** Epoch milliseconds the membership runs until. */
        public long vipExpire;
        /** Ids of the accounts this one liked on a match card. */
        public Set<String> likes = new HashSet<>();
        /** Ids of the accounts this one liked or passed. */
        public Set<String> seen = new HashSet<>();
        /** Ids of the accounts dealt to this one's match deck. */
        public Set<String> dealt = new HashSet<>();
        /** Ids of the accounts this one follows. */
        public Set<String> following = new LinkedHashSet<>();
        /** Who looked at this profile, oldest first; the visits since the list was last read. */
        public List<Visit> visits = new ArrayList<>();
        public int unseenVisits;
        /** System notices to this account, oldest first. */
        public List<Notice> notices = new ArrayList<>();
        public int height;
        public int weight;
        public boolean online;
        /** Sign-in name and password of a password account; the id signs in with the password too. */
        public String account;
        public String password;
        /** The IM token handed out at sign-in. */
        public String imToken;
        /** Linked sign-ins: channel ("facebook", "google") -> the user id there. */
        public Map<String, String> links = new HashMap<>();
        /** Diamond balance. */
        public int diamonds;
        /** URL of the intro video on the match card. */
        public String video;
        /** Shown on match cards to members only. */
        public boolean membersOnly;
        /** Epoch milliseconds of the last time online. */
        public long lastOnline;
    }

    /** A product on sale: diamonds (kind "1") or VIP days (kind "2"). */
    public static class Goods {
        public String id;
        /** The Google Play product id. */
        public String productId;
        public String kind;
        public String name;
        public String price;
        public String currency;
        /** Diamonds or VIP days it gives. */
        public int count;
        /** A Google Play subscription (the VIP memberships). */
        public boolean subscription;
    }

    /** A pay channel: "googlepay" pays through Google Play, the others on a web page. */
    public static class Channel {
        public long id;
        public String code;
        public String iconUrl;
        /** Where the web page opens: 2 in the browser, else in the app. */
        public int openMode;
    }

    /** A pay-page banner: its title, picture and the entry type it belongs to. */
    public static class PayBanner {
        public String title;
        public String type;
        public String imageUrl;
    }

    /** An order of one account for one product, paid once. */
    public static class Order {
        public String id;
        public Account buyer;
        public Goods goods;
        public String channel;
        public boolean paid;
        /** Epoch milliseconds it was paid. */
        public long paidAt;
    }

    /** One look at a profile. */
    public static class Visit {
        public String visitorId;
        public long time;
    }

    /** One system notice: HTML text, when it was sent, whether it was read. */
    public static class Notice {
        public String content;
        public long time;
        public boolean read;
    }

    public final Map<String, Account> accounts = new LinkedHashMap<>();
    /** Reports sent about users: who sent it, about whom, from where (type) and why. */
    public final List<String[]> reports = new ArrayList<>();
    /** Uploaded files by name, served under /files/. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    /** Icon URLs of the home banners. */
    public final List<String> banners = new ArrayList<>();
    /** Points needed for each level, level 1 first. */
    public final List<Integer> levelPoints = new ArrayList<>(Arrays.asList(0, 100, 500, 2000, 5000));
    public final List<Goods> goods = new ArrayList<>();
    public final List<Channel> channels = new ArrayList<>();
    public final List<PayBanner> payBanners = new ArrayList<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    private int nextId = 10001;

    public Account newAccount(String nickname) {
        Account account = new Account();
        account.id = String.valueOf(nextId++);
        account.nickname = nickname;
        accounts.put(account.id, account);
        return account;
    }

    /** The account that sent the request; fails with NOT_SIGNED_IN when there is none. */
    public Account caller(Backend.Request request) {
        Account account = request.uid == null ? null : accounts.get(request.uid);
        if (account == null) {
            throw new Backend.Failure(Backend.NOT_SIGNED_IN, "not signed in");
        }
        return account;
    }

    /** Set only by a test's own call: the next web pay page followed pays its order; else none does. */
    public boolean payWebNext;

    public boolean isVip(Account account) {
        return account.vip && account.vipExpire > System.currentTimeMillis();
    }

    public Account account(String id) {
        Account account = accounts.get(id);
        if (account == null) {
            throw new Backend.Failure(Backend.NOT_FOUND, "no such user");
        }
        return account;
    }

    /** Records that the viewer looked at the profile of the viewed account. */
    public void visit(Account viewer, Account viewed) {
        Visit visit = new Visit();
        visit.visitorId = viewer.id;
        visit.time = System.currentTimeMillis();
        viewed.visits.add(visit);
        viewed.unseenVisits++;
    }

    /** Sends a system notice to the account. */
    public void notice(Account to, String content) {
        Notice notice = new Notice();
        notice.content = content;
        notice.time = System.currentTimeMillis();
        to.notices.add(notice);
    }

    /** Ids of the accounts that follow this one. */
    public List<String> followers(Account account) {
        List<String> ids = new ArrayList<>();
        for (Account other : accounts.values()) {
            if (other.following.contains(account.id)) {
                ids.add(other.id);
            }
        }
        return ids;
    }
}
