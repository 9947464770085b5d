/*
 * Supplies BaseMvpActivity's getViewBinding from the subclass's inflateBinding on every call. The
 * presenter passed to setPresenter is kept in mvpPresenter as an untyped Object, after the base
 * class has received it.
 */
package app.social.client.main.ui.base;

import androidx.viewbinding.ViewBinding;

import com.app.core.base.ui.mvp.BaseMvpActivity;

import app.base.mvp.IPresenter;

/** A checkout copy's base under the hook and presenter names it uses. */
public abstract class BaseActivity extends BaseMvpActivity {

    public Object mvpPresenter;

    public abstract ViewBinding inflateBinding();

    @Override
    public ViewBinding getViewBinding() {
        return inflateBinding();
    }

    @Override
    public void setPresenter(IPresenter presenter) {
        super.setPresenter(presenter);
        mvpPresenter = presenter;
    }

    public boolean canSwipeBack() {
        return false;
    }
}
