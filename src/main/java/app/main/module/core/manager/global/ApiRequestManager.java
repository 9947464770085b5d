package app.main.module.core.manager.global;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.base.net.ResponseCallback;

/**
 * API calls kept under the tag of the screen they were started for (its toString()), so that the
 * screen can drop their late results when it closes.
 */
public class ApiRequestManager {

    private static final ApiRequestManager instance = new ApiRequestManager();

    private final Map<String, List<ResponseCallback<?>>> requests = new HashMap<>();

    public static ApiRequestManager getInstance() {
        return instance;
    }

    public <C extends ResponseCallback<?>> C add(String tag, C callback) {
        List<ResponseCallback<?>> list = requests.get(tag);
        if (list == null) {
            list = new ArrayList<>();
            requests.put(tag, list);
        }
        list.add(callback);
        return callback;
    }

    public void cancelRequest(String tag) {
        List<ResponseCallback<?>> list = requests.remove(tag);
        if (list != null) {
            for (ResponseCallback<?> callback : list) {
                callback.dispose();
            }
        }
    }
}
