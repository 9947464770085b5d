/*
 * The constructor stores the view and immediately passes this to its setPresenter, before any
 * subclass constructor has run, so setPresenter must not rely on subclass state. Callbacks added
 * through addSubscription are disposed and forgotten in onDestroy, so calling onDestroy a second
 * time does nothing.
 */
package app.base.mvp;

import java.util.ArrayList;
import java.util.List;

import app.base.net.ResponseCallback;

/**
 * Holds the view it reports to and the callbacks of the calls it started, which are released when
 * the screen is destroyed.
 */
public class BasePresenter<V extends BaseListView> implements IPresenter {

    public V view;

    private final List<ResponseCallback<?>> callbacks = new ArrayList<>();

    /**
     * Suppressed because V is bound by the raw BaseListView, so setPresenter(this) is an unchecked
     * call.
     */
    @SuppressWarnings("unchecked")
    public BasePresenter(V view) {
        this.view = view;
        view.setPresenter(this);
    }

    public void addSubscription(ResponseCallback<?> callback) {
        callbacks.add(callback);
    }

    @Override
    public void onDestroy() {
        for (ResponseCallback<?> callback : callbacks) {
            callback.dispose();
        }
        callbacks.clear();
    }
}
