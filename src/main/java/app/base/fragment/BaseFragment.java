/*
 * Adapts the core mvp BaseFragment's initView hook for tab fragments by forwarding its two
 * arguments to onViewCreated.
 */
package app.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * The tab fragment base whose set-up hook is onViewCreated(savedInstanceState, view).
 */
public abstract class BaseFragment<B extends ViewBinding, P> extends com.live.app.core.base.mvp.BaseFragment<B, P> {

    /**
     * An overload with the Bundle first, separate from the platform's onViewCreated(View, Bundle).
     */
    public abstract void onViewCreated(Bundle savedInstanceState, View view);

    @Override
    public void initView(Bundle savedInstanceState, View rootView) {
        onViewCreated(savedInstanceState, rootView);
    }
}
