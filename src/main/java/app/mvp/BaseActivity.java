/*
 * setPresenter forwards to BaseMvpActivity and then mirrors the presenter into the public
 * controller field, so subclasses can read it under that name. Both flags return false unless a
 * subclass overrides them.
 */
package app.mvp;

import app.base.mvp.IPresenter;
import app.main.module.core.base.mvp.BaseMvpActivity;

/**
 * The diamond list's base under the names its copy uses: the presenter is also its controller.
 */
public abstract class BaseActivity extends BaseMvpActivity {

    public IPresenter controller;

    @Override
    public void setPresenter(IPresenter presenter) {
        super.setPresenter(presenter);
        controller = presenter;
    }

    public boolean isStatusBarTransparentOrFalse() {
        return false;
    }

    public boolean isSwipeEnabled() {
        return false;
    }
}
