package j.b;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the outside async handle the API methods return: {@code a(observer)} runs the work
 * off the main thread and reports its value or its failure to the observer on the main thread.
 */
public class b<T> {

    /** Receives the outcome of one {@code a(...)} call on the main thread. */
    public interface Observer<T> {
        void onNext(T value);

        void onError(Throwable error);
    }

    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "api-call");
        t.setDaemon(true);
        return t;
    });

    private final Callable<T> work;

    public b(Callable<T> work) {
        this.work = work;
    }

    public <O extends Observer<? super T>> O a(O observer) {
        Handler main = new Handler(Looper.getMainLooper());
        WORKERS.execute(() -> {
            try {
                T value = work.call();
                main.post(() -> observer.onNext(value));
            } catch (Throwable error) {
                main.post(() -> observer.onError(error));
            }
        });
        return observer;
    }
}
