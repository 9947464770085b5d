/*
 * Entrance and main screens start here: an optional full-screen window flag, the binding's root as
 * content, then initView and initData in that order. The presenter type is left open, so release
 * on destroy happens only when the stored object is an IPresenter. A centered progress bar can be
 * laid over the content on demand.
 */
package app.main.module.core.base.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import app.base.mvp.IPresenter;

/**
 * Base of the entrance and main screens: inflates the binding, then runs initView and initData.
 * The presenter created in initData hands itself in through setPresenter and is released on destroy.
 */
public abstract class BaseActivity<P> extends FragmentActivity {

    public ViewBinding binding;
    public P presenter;
    private View loadingView;

    public boolean isFullScreen() {
        return false;
    }

    public abstract ViewBinding inflateBinding();

    public void initView(Bundle savedInstanceState) {
    }

    public void initData() {
    }

    public void reloadData() {
    }

    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFullScreen()) {
            // Only when a subclass overrides isFullScreen to return true; the default leaves the
            // window as it is.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        binding = inflateBinding();
        setContentView(binding.getRoot());
        initView(savedInstanceState);
        initData();
    }

    public void showLoadingView() {
        // Built on first use and added to the window's content frame after the screen's root, so
        // it draws above it, centered; later calls only show it again.
        if (loadingView == null) {
            ProgressBar progressBar = new ProgressBar(this);
            ((ViewGroup) findViewById(android.R.id.content)).addView(progressBar,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            loadingView = progressBar;
        }
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoadingView() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // instanceof is false for null, so a screen without a presenter skips this.
        if (presenter instanceof IPresenter) {
            ((IPresenter) presenter).onDestroy();
        }
    }
}
