package app.base.net;

import j.b.b;

/**
 * Receives one API call's outcome on the main thread: the parsed reply, or an error code and
 * message (the server's own code, or -1 when the server could not be reached). Once disposed, by
 * its presenter's release, it drops what still arrives.
 */
public abstract class ResponseCallback<T> implements b.Observer<T> {

    private volatile boolean disposed;

    public abstract void onSuccess(T data);

    public abstract void onError(int errorCode, String message);

    @Override
    public final void onNext(T value) {
        if (!disposed) {
            onSuccess(value);
        }
    }

    @Override
    public final void onError(Throwable error) {
        if (disposed) {
            return;
        }
        if (error instanceof ServiceFactory.ApiError) {
            onError(((ServiceFactory.ApiError) error).code, error.getMessage());
        } else {
            onError(-1, String.valueOf(error.getMessage()));
        }
    }

    public void dispose() {
        disposed = true;
    }
}
