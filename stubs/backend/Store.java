package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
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
        /** Sign-in name and password of a password account; the id signs in with the password too. */
        public String account;
        public String password;
        /** The IM token handed out at sign-in. */
        public String imToken;
        /** Linked sign-ins: channel ("facebook", "google") -> the user id there. */
        public Map<String, String> links = new HashMap<>();
    }

    public final Map<String, Account> accounts = new LinkedHashMap<>();
    /** Icon URLs of the home banners. */
    public final List<String> banners = new ArrayList<>();
    /** Points needed for each level, level 1 first. */
    public final List<Integer> levelPoints = new ArrayList<>(Arrays.asList(0, 100, 500, 2000, 5000));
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

    public Account account(String id) {
        Account account = accounts.get(id);
        if (account == null) {
            throw new Backend.Failure(Backend.NOT_FOUND, "no such user");
        }
        return account;
    }
}
