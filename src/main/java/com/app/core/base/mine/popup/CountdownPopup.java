/*
 * A wrap-content popup showing the pay result layout. A CountdownTask reads and changes its
 * seconds and timer fields to close it.
 */
package com.app.core.base.mine.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.Timer;

import app.databinding.PopPayResultBinding;

/**
 * The checkout's result popup: it shows its message for a few seconds, counted down by the task
 * that the caller schedules on timer, then closes.
 */
public class CountdownPopup extends PopupWindow {

    public final Context context;
    public final PopPayResultBinding binding;
    /**
     * Must be set before the task reaches zero, because the task cancels it then.
     */
    public Timer timer;
    /**
     * Counts down from 3, so the popup closes on the fourth run of the task.
     */
    public int seconds = 3;

    public CountdownPopup(Context context) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        binding = PopPayResultBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
    }
}
