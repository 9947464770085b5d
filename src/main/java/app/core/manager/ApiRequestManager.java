package app.core.manager;

import app.base.net.AuthApiHolder;
import app.core.callback.ApiCallback;

/**
 * Asks the server for the signed-in user's VIP state; the callback gets an AuthStatus.
 */
public class ApiRequestManager extends TaggedCalls {

    private static final ApiRequestManager INSTANCE = new ApiRequestManager();

    /** The pay screens' pending order request, dropped when they close. */
    public static Object currentRequest;
    public Object currentOrder;
    public Object checkGoogleOrder;

    public static ApiRequestManager getInstance() {
        return INSTANCE;
    }

    public void request(String tag, ApiCallback callback) {
        call(tag, AuthApiHolder.INSTANCE.fetchAuthStatus(), callback);
    }
}
