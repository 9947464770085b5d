/*
 * Wraps NumberPicker so that items are strings at positions 0 to length - 1, and passes its single
 * value-change callback on to any number of listeners.
 */
package com.alneto.app.android.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A scroll wheel of text items. Listeners hear the position of the item that comes to rest.
 */
public class WheelView extends NumberPicker {

    public interface OnWheelChangedListener {
        void onWheelChanged(Context context, int newValue, WheelView wheelView);
    }

    public final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnValueChangedListener((picker, oldVal, newVal) -> {
            for (OnWheelChangedListener listener : changingListeners) {
                // newVal is the item's position, not its label, so callers map it back to a value
                // themselves.
                listener.onWheelChanged(getContext(), newVal, this);
            }
        });
    }

    public void setItems(String[] items) {
        // The old labels are dropped first so the range can change without range and label count
        // disagreeing, for example when going from 3 to 71 items.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(items.length - 1);
        setDisplayedValues(items);
    }

    public void setCurrentItem(int position) {
        // NumberPicker.setValue does not call the value-change listener, so listeners are not told
        // of a position set here.
        setValue(position);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }
}
