/*
 * Subclasses return their binding from createBinding, and createViewBinding stores it in the typed
 * binding field. setPresenter first hands the presenter to the base class, then keeps it in the
 * typed presenter field.
 */
package app.social.client.core.ui.base;

import androidx.viewbinding.ViewBinding;

import app.base.mvp.IPresenter;

/** A VIP list copy's base: the Mine tab's VIP base with its binding and presenter typed. */
public abstract class BaseActivity<P, B extends ViewBinding> extends core.app.main.module.base.ui.BaseActivity {

    public B binding;
    public P presenter;

    public abstract ViewBinding createBinding();

    @Override
    @SuppressWarnings("unchecked")
    public ViewBinding createViewBinding() {
        // Unchecked cast: B is erased, so a binding of another type fails only where binding is
        // read as B.
        binding = (B) createBinding();
        return binding;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setPresenter(IPresenter presenter) {
        super.setPresenter(presenter);
        // Also unchecked: a presenter that is not a P is stored without error here.
        this.presenter = (P) presenter;
    }

    public void hideLoading() {
        dismissLoading();
    }

    public boolean isFullScreen() {
        return false;
    }

    public boolean isSwipeable() {
        return false;
    }
}
