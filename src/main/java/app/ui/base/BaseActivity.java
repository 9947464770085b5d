/*
 * getViewBinding returns whatever the subclass's createBinding returns, on each call.
 * isSwipeEnabled stays false unless a subclass overrides it.
 */
package app.ui.base;

import androidx.viewbinding.ViewBinding;

import com.app.core.base.ui.mvp.BaseMvpActivity;

/** The checkout's base under the hook names its copy uses. */
public abstract class BaseActivity extends BaseMvpActivity {

    public abstract ViewBinding createBinding();

    @Override
    public ViewBinding getViewBinding() {
        return createBinding();
    }

    public boolean isSwipeEnabled() {
        return false;
    }
}
