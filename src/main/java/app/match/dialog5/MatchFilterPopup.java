/*
 * Collects a gender from two toggles, an age range from a RangeSeekBar and an optional tag, then
 * sends them as one filter request. Gender clicks store 1 or 2 and restyle the toggles through
 * selectGender. Slider moves only rewrite the label through updateAgeText, and
 * MatchItemClickListener writes selectedTag. Confirm reads the thumbs at click time and does
 * nothing until listener is assigned.
 */
package app.match.dialog5;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alneto.app.android.base.base5.home.fragment.PopupListener;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

import app.core.manager.ApiRequestManager;
import app.databinding.AgeFilterBinding;
import app.match.adapter.FilterAdapter;
import app.match.request.FilterRequest;

/**
 * Full-screen filter popup for gender and age range. Confirm enqueues a FilterRequest with the
 * chosen values, while Reset and Close only dismiss.
 */
public class MatchFilterPopup extends PopupWindow {

    /**
     * Reset and Confirm ignore clicks while this is null. Confirm also casts it to PopupListener.
     */
    public MatchFilterListener listener;

    public int gender = 1;

    public int distanceMode = 1;

    /**
     * minAge and maxAge only seed the 20-30 label. The slider never writes back to them; Confirm
     * reads the thumbs instead.
     */
    public int minAge = 1;

    public int maxAge = 1;

    /**
     * MatchItemClickListener dereferences this on each tag click, so it must be assigned before
     * tags are shown.
     */
    public FilterAdapter tagAdapter;

    /**
     * Null until a tag is clicked, then passed unchanged into the FilterRequest.
     */
    public String selectedTag;
    public String appliedTag;

    public Context context;

    public final AgeFilterBinding binding;

    public String label;

    public MatchFilterPopup(Context context) {
        super(context);
        this.context = context;

        binding = AgeFilterBinding.inflate(LayoutInflater.from(context), null, false);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(binding.getRoot());
        setClippingEnabled(false);

        // Close dismisses even when listener is null.
        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Each popup starts at gender 1 and ages 20 to 30, so the label reads 20-30 and the slider
        // is moved to match.
        gender = 1;
        distanceMode = 1;
        minAge = 20;
        maxAge = 30;

        binding.tvAgeRange.setText(minAge
                + "-"
                + maxAge);
        selectGender(gender);
        binding.rangeSeekBar.setProgress(20.0F, 30.0F);

        binding.genderOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gender = 1;
                selectGender(1);
            }
        });

        binding.genderTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gender = 2;
                selectGender(2);
            }
        });

        // Reset only dismisses; gender and the slider keep their current values.
        binding.btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MatchFilterPopup.this.listener != null) {
                    MatchFilterPopup.this.dismiss();
                }
            }
        });

        binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MatchFilterPopup.this.listener != null) {
                    String tag = MatchFilterPopup.this.selectedTag;
                    // Progress is truncated, so 24.9 becomes 24. A right thumb past 80 is sent as
                    // the raw number even though the label shows 80+.
                    int left = (int) binding.rangeSeekBar.getLeftSeekBar().getProgress();
                    int right = (int) binding.rangeSeekBar.getRightSeekBar().getProgress();
                    int sex = gender;
                    // The listener must be a PopupListener, or the cast fails. The request is
                    // keyed by its fragment's string.
                    PopupListener listener = (PopupListener) MatchFilterPopup.this.listener;
                    ApiRequestManager.getInstance().request(listener.fragment.toString(), new FilterRequest(listener.fragment.getContext(), listener.fragment.requestParams, left, right, tag, sex));
                    MatchFilterPopup.this.dismiss();
                }
            }
        });

        // Both callbacks only refresh the label, and nothing is stored until Confirm.
        binding.rangeSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                updateAgeText(MatchFilterPopup.this, view);
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                updateAgeText(MatchFilterPopup.this, view);
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
    }

    /**
     * Only the upper bound is capped for display: thumbs at 25 and 92 give "25-80+", while 25 and
     * 80 give "25-80".
     */
    public static void updateAgeText(MatchFilterPopup popup, RangeSeekBar view) {
        int max = (int) view.getRightSeekBar().getProgress();
        int min = (int) view.getLeftSeekBar().getProgress();
        String ageMax = String.valueOf((max <= 80) ? max : "80+");
        popup.binding.tvAgeRange.setText(min + "-" + ageMax);
    }

    /**
     * Values other than 1 or 2 leave both toggles unselected.
     */
    public final void selectGender(int gender) {
        binding.genderOne.setSelected(gender == 1);
        binding.genderTwo.setSelected(gender == 2);
    }

    /**
     * Declares no methods. Confirm needs the object stored in listener to also be a PopupListener.
     */
    public interface MatchFilterListener {
    }
}
