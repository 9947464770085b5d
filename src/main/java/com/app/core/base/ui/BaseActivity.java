/*
 * onCreate asks the subclass for its binding, shows the binding's root and then calls initView, so
 * initView can use every bound view; getViewBinding must not return null.
 */
package com.app.core.base.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

/**
 * Base of the screens that build their view from getViewBinding() and set it up in initView().
 */
public abstract class BaseActivity extends FragmentActivity {

    public ViewBinding binding;

    public abstract ViewBinding getViewBinding();

    public abstract void initView(Bundle savedInstanceState);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = getViewBinding();
        setContentView(binding.getRoot());
        initView(savedInstanceState);
    }
}
