/*
 * onCreate fixes the order: the binding is created and wrapped with the page-state overlay, then
 * initView and initData run, so initView can already use binding and pageStateView. The presenter
 * is ended both on refresh, before initData runs again, and on destroy, after the loading dialog
 * is dismissed.
 */
package core.app.main.module.base.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.alneto.app.android.common.view.PageStateView;

import app.base.mvp.IPresenter;

/**
 * Base of the screens that build their view from createViewBinding() and load their data in
 * initData(), through the presenter it creates; refreshData() loads it again.
 */
public abstract class BaseActivity extends FragmentActivity {

    public ViewBinding binding;
    public IPresenter presenter;
    public ProgressDialog loadingDialog;
    public PageStateView pageStateView;

    public abstract ViewBinding createViewBinding();

    public abstract void initView(Bundle savedInstanceState);

    public abstract void initData();

    public void setPresenter(IPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = createViewBinding();
        setContentView(binding.getRoot());
        initView(savedInstanceState);
        initData();
    }

    /** pageStateView lies over the content for the loading, empty and error states. */
    @Override
    public void setContentView(View view) {
        // Every setContentView call builds a new frame and overlay; the overlay is added second so
        // it draws above the content.
        FrameLayout frame = new FrameLayout(this);
        frame.addView(view);
        pageStateView = new PageStateView(this);
        frame.addView(pageStateView);
        super.setContentView(frame);
    }

    /** Whether the loading dialog may be cancelled with back. */
    public boolean isCancelable() {
        return false;
    }

    /** Whether the screen's banner plays by itself. */
    public boolean isAutoPlay() {
        return false;
    }

    public void refreshData() {
        if (presenter != null) {
            // The old presenter is ended before initData, which can install a new one through
            // setPresenter.
            presenter.onDestroy();
        }
        initData();
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Dismissing first keeps the dialog from outliving its window.
        dismissLoading();
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }
}
