/*
 * The fields are filled in lifecycle order: activity in onCreateView, binding by the subclass's
 * createView, and presenter whenever setPresenter is called. Because onViewCreated follows
 * onCreateView, initView and initData can always use activity and binding.
 */
package app.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import app.base.mvp.IPresenter;

/**
 * A tab page with a view binding and a presenter. createView makes the binding, then initView and
 * initData run once its views exist. A presenter built with this page as its view is set through
 * setPresenter and destroyed with the page.
 */
public abstract class BaseFragment<B extends ViewBinding, P> extends Fragment {
    public B binding;
    public P presenter;
    public Activity activity;

    public abstract void createView(LayoutInflater inflater, ViewGroup container);

    public abstract void initView(Bundle savedInstanceState, View rootView);

    public abstract void initData();

    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireActivity throws IllegalStateException when the fragment is detached; onCreateView
        // runs only while it is attached.
        activity = requireActivity();
        createView(inflater, container);
        // createView must assign binding, because the root view returned here is read from it.
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState, view);
        initData();
    }

    @Override
    public void onDestroy() {
        // P is unbounded, so this check skips presenters that are not an IPresenter; a null
        // presenter also fails instanceof.
        if (presenter instanceof IPresenter) {
            ((IPresenter) presenter).onDestroy();
        }
        super.onDestroy();
    }
}
