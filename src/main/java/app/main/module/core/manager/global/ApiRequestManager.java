/*
 * Forwards request to TaggedCalls.call and cancelRequest to cancel; a screen cancels with the same
 * tag it requested with.
 */
package app.main.module.core.manager.global;

import app.core.callback.ApiCallback;
import app.core.manager.TaggedCalls;
import app.nearby.dto.ApiResult;
import io.reactivex.Observable;

/**
 * API calls made for a screen, kept under its tag (its toString()), so that the screen can drop
 * their late results when it closes.
 */
public class ApiRequestManager extends TaggedCalls {

    /**
     * Single instance, so every screen's calls live in one registry.
     */
    private static final ApiRequestManager instance = new ApiRequestManager();

    public static ApiRequestManager getInstance() {
        return instance;
    }

    public void request(String tag, Observable<? extends ApiResult> call, ApiCallback callback) {
        call(tag, call, callback);
    }

    public void cancelRequest(String tag) {
        cancel(tag);
    }
}
