/*
 * Typed layer over the module base activity: createViewBinding keeps inflateBinding's result in
 * the B field and returns it, setPresenter hands the presenter to the base class first and then
 * keeps it as P, and immersive and swipe modes are off.
 */
package h.app.client.main.ui.base;

import androidx.viewbinding.ViewBinding;

import app.base.mvp.IPresenter;

/** A VIP list copy's base: the Mine tab's VIP base with its binding and presenter typed. */
public abstract class BaseActivity<B extends ViewBinding, P> extends core.app.main.module.base.ui.BaseActivity {

    public B binding;
    public P presenter;

    public abstract ViewBinding inflateBinding();

    @Override
    @SuppressWarnings("unchecked")
    public ViewBinding createViewBinding() {
        // Unchecked because of erasure: a binding that is not a B passes here and only fails
        // later, where binding is used as B.
        binding = (B) inflateBinding();
        return binding;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setPresenter(IPresenter presenter) {
        super.setPresenter(presenter);
        this.presenter = (P) presenter;
    }

    public boolean isImmersive() {
        return false;
    }

    public boolean isSwipeEnabled() {
        return false;
    }
}
