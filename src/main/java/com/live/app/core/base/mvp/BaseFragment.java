/*
 * Sets the order of the fragment's setup hooks: the context is kept on attach, the binding is made
 * and its root returned in onCreateView, and initView and initData run once the view exists.
 */
package com.live.app.core.base.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import app.base.mvp.IPresenter;

/**
 * A tab fragment: createBinding builds the view, then initView and initData run. onShow and
 * onHide follow the tab coming into and out of view (resume and pause). The presenter sets itself
 * through setPresenter and is destroyed with the fragment.
 */
public abstract class BaseFragment<B extends ViewBinding, P> extends Fragment {

    public B binding;
    public P presenter;
    public Context context;

    /**
     * Must assign binding, because onCreateView reads binding.getRoot() right after and a null
     * binding throws there.
     */
    public abstract void createBinding(LayoutInflater inflater, ViewGroup parent);

    public void initView(Bundle savedInstanceState, View rootView) {
    }

    public void initData() {
    }

    public void onShow() {
    }

    public void onHide() {
    }

    /**
     * Does nothing unless overridden, and this class never calls it.
     */
    public void onRetryClick(View view) {
    }

    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept so subclasses have a context after attach; it is not cleared on detach.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState, view);
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after super.onResume, so the fragment is already resumed when onShow is called.
        onShow();
    }

    @Override
    public void onPause() {
        super.onPause();
        onHide();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // P has no bound, so only a presenter that implements IPresenter is destroyed and any
        // other is left alone.
        if (presenter instanceof IPresenter) {
            ((IPresenter) presenter).onDestroy();
        }
    }
}
