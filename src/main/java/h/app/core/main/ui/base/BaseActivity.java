/*
 * Binding-typed base: createViewBinding keeps createBinding's result in binding and returns it,
 * and the immersive and transparent-status-bar modes are off.
 */
package h.app.core.main.ui.base;

import androidx.viewbinding.ViewBinding;

/** A VIP list copy's base: the Mine tab's VIP base with its binding typed. */
public abstract class BaseActivity<B extends ViewBinding> extends core.app.main.module.base.ui.BaseActivity {

    public B binding;

    public abstract B createBinding();

    @Override
    public ViewBinding createViewBinding() {
        binding = createBinding();
        return binding;
    }

    public void hideLoading() {
        // An alias for dismissLoading, with nothing added.
        dismissLoading();
    }

    public boolean isImmersive() {
        return false;
    }

    public boolean isStatusBarTransparent() {
        return false;
    }
}
