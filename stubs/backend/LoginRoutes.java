package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

import app.main.module.core.api.LoginApi;
import app.main.module.core.api.model.LoginData;

/**
 * Part of the server stand-in: sign-in and registration. An account is made at registration, or at
 * the first sign-in through the third-party SDK or Google. Third-party and Google tokens are not
 * verified (no real authorization): they only name the outside account.
 */
class LoginRoutes {

    static final int WRONG_PASSWORD = 8;
    static final int ACCOUNT_TAKEN = 9;

    static void register(Backend b) {
        Store store = b.store;
        b.on(LoginApi.class, "loginWithFacebook", request -> {
            need(request, "token");
            return signIn(linked(store, "facebook", need(request, "userId")));
        });
        b.on(LoginApi.class, "loginWithGoogle", request ->
                signIn(linked(store, "google", googleSubject(need(request, "idToken")))));
        b.on(LoginApi.class, "loginWithPassword", request -> {
            Store.Account account = named(store, need(request, "account"));
            if (account == null || !need(request, "password").equals(account.password)) {
                throw new Backend.Failure(WRONG_PASSWORD, "wrong account or password");
            }
            return signIn(account);
        });
        b.on(LoginApi.class, "register", request -> {
            String name = need(request, "account");
            String password = need(request, "password");
            if (named(store, name) != null) {
                throw new Backend.Failure(ACCOUNT_TAKEN, "account taken");
            }
            Store.Account account = store.newAccount(name);
            account.account = name;
            account.password = password;
            return signIn(account);
        });
    }

    /** The account with this sign-in name or id, or null. */
    static Store.Account named(Store store, String name) {
        for (Store.Account account : store.accounts.values()) {
            if (name.equals(account.account) || name.equals(account.id)) {
                return account;
            }
        }
        return null;
    }

    /** The account linked to this outside user; a new one at the first sign-in. */
    static Store.Account linked(Store store, String channel, String outsideId) {
        for (Store.Account account : store.accounts.values()) {
            if (outsideId.equals(account.links.get(channel))) {
                return account;
            }
        }
        Store.Account account = store.newAccount(null);
        account.nickname = account.id;
        account.links.put(channel, outsideId);
        return account;
    }

    static LoginData signIn(Store.Account account) {
        if (account.imToken == null) {
            account.imToken = UUID.randomUUID().toString();
        }
        LoginData data = new LoginData();
        data.userId = account.id;
        data.imToken = account.imToken;
        data.user = MineRoutes.profile(account);
        return data;
    }

    static String need(Backend.Request request, String name) {
        String value = request.text(name);
        if (value == null || value.isEmpty()) {
            throw new Backend.Failure(Backend.BAD_REQUEST, name + " missing");
        }
        return value;
    }

    /** The Google user an ID token (a JWT) names: the "sub" of its payload. */
    static String googleSubject(String idToken) {
        try {
            String payload = new String(Base64.getUrlDecoder().decode(idToken.split("\\.")[1]), StandardCharsets.UTF_8);
            JsonObject claims = JsonParser.parseString(payload).getAsJsonObject();
            return claims.get("sub").getAsString();
        } catch (RuntimeException e) {
            throw new Backend.Failure(Backend.BAD_REQUEST, "not an ID token");
        }
    }
}
