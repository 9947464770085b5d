package app.client.android.core.ui.base;

import androidx.viewbinding.ViewBinding;

/** A checkout copy's base under the hook names it uses. */
public abstract class BaseMvpActivity extends com.app.core.base.ui.mvp.BaseMvpActivity {

    public abstract ViewBinding inflateBinding();

    @Override
    public ViewBinding getViewBinding() {
        return inflateBinding();
    }

    public boolean isCancelable() {
        return false;
    }
}
