/*
 * Runs API observables and sends each outcome to an ApiCallback, while keeping every pending
 * subscriber under its tag. call registers a subscriber. That subscriber removes itself from its
 * tag's list as soon as a success or an error arrives. cancel(tag) takes the whole list out of the
 * map and disposes each subscriber still in it.
 */
package app.core.manager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.base.net.ResponseCallback;
import app.core.callback.ApiCallback;
import app.nearby.dto.ApiResult;
import io.reactivex.Observable;

/**
 * API calls whose results go to an ApiCallback, grouped under a tag (the asking screen's
 * toString()); cancel(tag) drops the results that arrive later.
 */
public class TaggedCalls {

    /**
     * Pending subscribers per tag. A tag used for several calls gets several entries. A list that
     * finished has emptied stays in the map until cancel(tag) removes it.
     */
    private final Map<String, List<ResponseCallback<?>>> calls = new HashMap<>();

    protected void call(String tag, Observable<? extends ApiResult> call, ApiCallback callback) {
        ResponseCallback<ApiResult> result = new ResponseCallback<ApiResult>() {
            @Override
            public void onSuccess(ApiResult data) {
                // Unregistering before the callback runs means a later cancel no longer sees this
                // finished subscriber. Only the payload data.data reaches the ApiCallback, never
                // the ApiResult wrapper.
                finished(tag, this);
                callback.onSuccess(data.data);
            }

            @Override
            public void onError(int errorCode, String message) {
                finished(tag, this);
                callback.onError(errorCode, message);
            }
        };
        // The subscriber is registered before subscribing. If the observable completes inside
        // subscribeWith, finished can already find and remove the entry. In the reverse order, a
        // finished subscriber would be added afterwards and left in the list.
        calls.computeIfAbsent(tag, t -> new ArrayList<>()).add(result);
        call.subscribeWith(result);
    }

    private void finished(String tag, ResponseCallback<?> callback) {
        List<ResponseCallback<?>> list = calls.get(tag);
        if (list != null) {
            list.remove(callback);
        }
    }

    public void cancel(String tag) {
        List<ResponseCallback<?>> list = calls.remove(tag);
        if (list != null) {
            for (ResponseCallback<?> callback : list) {
                callback.dispose();
            }
        }
    }
}
