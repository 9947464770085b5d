package app.core.callback;

/**
 * Result of a request made through an ApiRequestManager: the payload, or the server's error code
 * and message (-1 when the server can't be reached).
 */
public interface ApiCallback {

    void onSuccess(Object data);

    void onError(int code, String msg);
}
