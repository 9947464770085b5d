/*
 * Keeps the views of the age_filter layout: cancel, reset and confirm controls, the genderOne and
 * genderTwo views, an age-range text, a RangeSeekBar and the regionList RecyclerView. Unlike the
 * other bindings, it keeps the root as a plain View with no cast, so the layout may have any root
 * type. The buttons are typed View, so they need a cast before any type-specific use.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alneto.app.android.R;
import com.jaygoo.widget.RangeSeekBar;

public final class AgeFilterBinding implements ViewBinding {

    /**
     * Private, and readable from outside only through getRoot.
     */
    private final View rootView;
    public final View btnCancel;
    public final View btnReset;
    public final View btnConfirm;
    public final View genderOne;
    public final View genderTwo;
    public final TextView tvAgeRange;
    public final RangeSeekBar rangeSeekBar;
    public final RecyclerView regionList;

    private AgeFilterBinding(View rootView) {
        this.rootView = rootView;
        btnCancel = rootView.findViewById(R.id.btn_cancel);
        btnReset = rootView.findViewById(R.id.btn_reset);
        btnConfirm = rootView.findViewById(R.id.btn_confirm);
        genderOne = rootView.findViewById(R.id.gender_one);
        genderTwo = rootView.findViewById(R.id.gender_two);
        tvAgeRange = rootView.findViewById(R.id.tv_age_range);
        rangeSeekBar = rootView.findViewById(R.id.range_seek_bar);
        regionList = rootView.findViewById(R.id.region_list);
    }

    public static AgeFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is used only for LayoutParams. When attachToParent is true, the view is added by
        // hand, so parent must not be null. This binding has no overload that works without a
        // parent.
        View view = inflater.inflate(R.layout.age_filter, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static AgeFilterBinding bind(View view) {
        return new AgeFilterBinding(view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
