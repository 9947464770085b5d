package app.client.core.main.module.base;

import androidx.viewbinding.ViewBinding;

/** The VIP list's base under the hook names its copy uses. */
public abstract class BaseActivity extends core.app.main.module.base.ui.BaseActivity {

    public abstract ViewBinding createBinding();

    @Override
    public ViewBinding createViewBinding() {
        return createBinding();
    }

    public boolean isNeedLoading() {
        return false;
    }

    public boolean isImmersive() {
        return false;
    }
}
