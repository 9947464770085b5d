/*
 * A cache-first lookup: a known name is handed back synchronously, otherwise the server is asked
 * and the name is kept for the life of the process.
 */
package com.milo.michat.achat.ui.model;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import app.base.net.ResponseCallback;
import app.nearby.dto.ApiResult;
import app.nearby.dto.PersonalInfo;
import app.nearby.request.PersonalInfoRequest;
import app.network.api.MatchApiHolder;

/** The names of chat and call partners, asked from the server once and then kept. */
public class ProfileManager {

    private static final ProfileManager INSTANCE = new ProfileManager();

    private final Map<String, String> names = new HashMap<>();

    public static ProfileManager getInstance() {
        return INSTANCE;
    }

    /** Hands the account's name to the callback, if the server knows one. */
    public void loadName(String account, Consumer<String> callback) {
        String name = names.get(account);
        if (name != null) {
            callback.accept(name);
            return;
        }
        // On a miss the callback runs later, and only when the reply carries a name; on an error
        // or an empty reply it never runs, so callers show a fallback first, as the call and chat
        // screens show the account id.
        MatchApiHolder.INSTANCE.api.fetchPersonalInfo(new PersonalInfoRequest(account)).subscribeWith(new ResponseCallback<ApiResult<PersonalInfo>>() {
            @Override
            public void onSuccess(ApiResult<PersonalInfo> data) {
                if (data.data != null && data.data.detail != null && data.data.detail.name != null) {
                    names.put(account, data.data.detail.name);
                    callback.accept(data.data.detail.name);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
            }
        });
    }
}
