/*
 * Maps createViewBinding and initViews onto app.base.BaseActivity's inflateBinding and initView,
 * so onCreate's order still holds. It extends the raw type, so binding is a plain ViewBinding and
 * presenter a plain Object.
 */
package app.base.ui;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

/** A checkout copy's base under the hook names it uses. */
public abstract class BaseActivity extends app.base.BaseActivity {

    public abstract ViewBinding createViewBinding();

    public abstract void initViews(Bundle savedInstanceState);

    @Override
    public ViewBinding inflateBinding() {
        return createViewBinding();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initViews(savedInstanceState);
    }

    public boolean isCancelable() {
        return false;
    }
}
