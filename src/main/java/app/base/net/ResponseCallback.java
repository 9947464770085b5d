/*
 * Turns RxJava's onNext and onError into onSuccess and a numeric onError, and ignores onComplete;
 * the three are final, so subclasses implement only the two abstract methods.
 */
package app.base.net;

import io.reactivex.observers.DisposableObserver;

/**
 * Receives one API call's outcome on the main thread: the parsed reply, or an error code and
 * message (the server's own code, or -1 when the server could not be reached). Once disposed, by
 * its presenter's release, it cancels the call and hears nothing more.
 */
public abstract class ResponseCallback<T> extends DisposableObserver<T> {

    public abstract void onSuccess(T data);

    public abstract void onError(int errorCode, String message);

    @Override
    public final void onNext(T value) {
        onSuccess(value);
    }

    @Override
    public final void onError(Throwable error) {
        // ApiError carries the reply's code from ServiceFactory, so a reply with code 5 and msg
        // "x" arrives as onError(5, "x").
        if (error instanceof ServiceFactory.ApiError) {
            onError(((ServiceFactory.ApiError) error).code, error.getMessage());
        } else {
            // String.valueOf turns a null message into the text "null".
            onError(-1, String.valueOf(error.getMessage()));
        }
    }

    @Override
    public final void onComplete() {
    }
}
