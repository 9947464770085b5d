/*
 * Builds a screen from a view binding wrapped in a FrameLayout with a PageStateView stacked on
 * top, then runs initView and then initData from onCreate. Every API call started through call
 * keeps its callback in a list, and onDestroy disposes them all before it hides the loading dialog
 * and tears down an IPresenter. setPresenter writes one object into presenter, mvpPresenter and
 * basePresenter, so subclasses that read any of those names see the same instance.
 */
package app.base;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.alneto.app.android.common.view.PageStateView;

import java.util.ArrayList;
import java.util.List;

import app.base.mvp.IPresenter;
import app.base.net.ResponseCallback;
import io.reactivex.Observable;

/**
 * A screen whose view comes from inflateBinding; initView and initData run once it is shown. Its
 * presenter is destroyed with the screen.
 */
public abstract class BaseActivity<B extends ViewBinding, P> extends FragmentActivity {

    /**
     * Null until onCreate stores the result of inflateBinding here, so subclasses can read it from
     * initView onward.
     */
    public B binding;
    public P presenter;
    /** The presenter under the names some copied pay screens read. */
    public Object mvpPresenter;
    public Object basePresenter;
    public PageStateView pageStateView;
    private Dialog loadingDialog;
    /**
     * Only call adds to this list and only onDestroy reads it, so every callback stays referenced
     * until the screen is destroyed.
     */
    private final List<ResponseCallback<?>> calls = new ArrayList<>();

    public abstract ViewBinding inflateBinding();

    public void initView(Bundle savedInstanceState) {
    }

    public void initData() {
    }

    /**
     * True lays the screen under a see-through status bar.
     */
    public boolean isStatusBarTransparent() {
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout flags let the content extend under the status bar, which is painted
        // transparent, so the binding's root starts at the very top of the screen.
        if (isStatusBarTransparent()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // The cast is unchecked: a binding of a type other than B fails only where a subclass uses
        // binding as B.
        binding = (B) inflateBinding();
        // pageStateView lies over the content for the loading, empty and error states.
        FrameLayout frame = new FrameLayout(this);
        frame.addView(binding.getRoot());
        pageStateView = new PageStateView(this);
        frame.addView(pageStateView);
        setContentView(frame);
        // Runs after setContentView so the binding's views and pageStateView are already attached;
        // initData follows so it can rely on what initView set up.
        initView(savedInstanceState);
        initData();
    }

    /**
     * A spinner over the screen that the back key can't close; hideLoading removes it.
     */
    public void showLoading() {
        // The dialog is built on the first call and reused, so repeated showLoading calls show the
        // same dialog instead of stacking new ones.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setContentView(new ProgressBar(this));
            loadingDialog.setCancelable(false);
            // A transparent window background leaves only the ProgressBar visible.
            loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        // Does nothing if showLoading never ran.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @SuppressWarnings("unchecked")
    public void setPresenter(IPresenter presenter) {
        // Unchecked cast: a presenter that is not a P fails only where a subclass uses presenter
        // as P.
        this.presenter = (P) presenter;
        mvpPresenter = presenter;
        basePresenter = presenter;
    }

    /** Runs an API call that is cancelled once the screen is destroyed. */
    public <T> void call(Observable<T> request, ResponseCallback<T> callback) {
        // The callback is recorded before subscribing, so a call still in flight is disposed when
        // the screen is destroyed.
        calls.add(callback);
        request.subscribeWith(callback);
    }

    @Override
    protected void onDestroy() {
        // Callbacks are disposed first, so no result reaches the screen after its loading dialog
        // and presenter are gone.
        for (ResponseCallback<?> callback : calls) {
            callback.dispose();
        }
        hideLoading();
        // A presenter that does not implement IPresenter is left alone.
        if (presenter instanceof IPresenter) {
            ((IPresenter) presenter).onDestroy();
        }
        super.onDestroy();
    }
}
