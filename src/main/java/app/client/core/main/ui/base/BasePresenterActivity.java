package app.client.core.main.ui.base;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.app.core.base.ui.mvp.BaseMvpActivity;

import app.base.mvp.IPresenter;

/** A checkout copy's base under the hook and presenter names it uses. */
public abstract class BasePresenterActivity extends BaseMvpActivity {

    public Object basePresenter;

    public abstract ViewBinding createViewBinding();

    public abstract void setupViews(Bundle savedInstanceState);

    @Override
    public ViewBinding getViewBinding() {
        return createViewBinding();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setupViews(savedInstanceState);
    }

    @Override
    public void setPresenter(IPresenter presenter) {
        super.setPresenter(presenter);
        basePresenter = presenter;
    }

    public boolean isSwipeBackEnabled() {
        return false;
    }
}
