/*
 * Builds a full-screen popup where the user picks gender 1 or 2 and an age span on a two-thumb
 * RangeSeekBar, plus a region held in selectedRegion, which ItemSelectListener fills from a tapped
 * item. The constructor wires every button and starts at gender 1 and ages 20 to 30. Confirm reads
 * both thumbs, truncates them to ints and queues a FilterRequest through ApiRequestManager, then
 * dismisses. The range label is refreshed by updateAgeText on every seek bar change or touch
 * release.
 */
package app.match.dialog6;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

import com.alneto.app.android.base.base6.home.fragment.MatchFragment;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

import app.databinding.AgeFilterBinding;
import app.core.manager.ApiRequestManager;
import app.match.adapter.FilterAdapter;
import app.match.request.FilterRequest;

/**
 * Full-screen popup for choosing a gender and an age range; confirm sends a filter request and
 * closes it.
 */
public class AgeFilterPopup extends PopupWindow {
    public final AgeFilterBinding binding;
    /**
     * Gender sent on confirm; the two buttons only ever set 1 or 2.
     */
    public int selectedGender = 1;
    public int pendingTab = 1;
    /**
     * ItemSelectListener writes its selectedValue. Nothing in this class assigns it, so it must be
     * set from outside before that listener runs.
     */
    public FilterAdapter adapter;
    /**
     * Stays null until an item is tapped, and is passed unchanged as the region of the
     * FilterRequest.
     */
    public String selectedRegion;
    public String filterValue;
    /**
     * minAge and maxAge only feed the first label text; confirm reads the seek bar, not these
     * fields.
     */
    public int minAge = 1;
    public int maxAge = 1;
    /**
     * Confirm and reset do nothing while this is null.
     */
    public FilterListener listener;
    public Context context;

    public AgeFilterPopup(@NonNull Context context) {
        super(context);
        this.context = context;
        binding = AgeFilterBinding.inflate(LayoutInflater.from(context), null, false);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The transparent ColorDrawable background, together with the focusable and
        // outside-touchable flags, lets a touch outside the content close the popup.
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(binding.getRoot());
        // Lets the window extend past the screen edges instead of being clipped to them.
        setClippingEnabled(false);
        binding.btnCancel.setOnClickListener(v -> dismiss());

        // 设置初始状态
        selectedGender = 1;
        pendingTab = 1;
        minAge = 20;
        maxAge = 30;
        // The label is written by hand because setProgress below runs before the range listener is
        // attached, so no callback updates it.
        binding.tvAgeRange.setText(minAge + "-" + maxAge);
        updateGenderSelection(selectedGender);

        binding.rangeSeekBar.setProgress(20f, 30f);

        binding.genderOne.setOnClickListener(v -> {
            selectedGender = 1;
            updateGenderSelection(1);
        });
        binding.genderTwo.setOnClickListener(v -> {
            selectedGender = 2;
            updateGenderSelection(2);
        });

        // Reset only closes the popup, and only when a listener is set; gender, seek bar and
        // region keep their values.
        binding.btnReset.setOnClickListener(v -> {
            if (listener != null) {
                dismiss();
            }
        });

        binding.btnConfirm.setOnClickListener(v -> {
            FilterListener filterListener = listener;
            if (filterListener != null) {
                String region = selectedRegion;
                // Float progress is cast to int, so a thumb at 24.7 sends 24.
                int leftAge = (int) binding.rangeSeekBar.getLeftSeekBar().getProgress();
                int rightAge = (int) binding.rangeSeekBar.getRightSeekBar().getProgress();
                int gender = selectedGender;
                // The listener must be a MatchFragment.FilterPopupListener; any other
                // FilterListener implementation makes this cast throw ClassCastException.
                MatchFragment.FilterPopupListener popupListener = (MatchFragment.FilterPopupListener) filterListener;
                // The fragment's toString() is the first argument to request, alongside a
                // FilterRequest built from the fragment's context and requestParams.
                ApiRequestManager.getInstance().request(popupListener.fragment.toString(),
                        new FilterRequest(popupListener.fragment.getContext(), popupListener.fragment.requestParams, leftAge, rightAge, region, gender));
                // The popup closes right away; the request result is handled by FilterRequest.
                dismiss();
            }
        });

        binding.rangeSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                updateAgeText(AgeFilterPopup.this, view);
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                updateAgeText(AgeFilterPopup.this, view);
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
    }

    // Ages above 80 are shown as "80+"
    public static void updateAgeText(AgeFilterPopup popup, RangeSeekBar seekBar) {
        int rightAge = (int) seekBar.getRightSeekBar().getProgress();
        int leftAge = (int) seekBar.getLeftSeekBar().getProgress();
        // Example: thumbs at 25 and 85 show "25-80+", while thumbs at 25 and 80 show "25-80".
        popup.binding.tvAgeRange.setText(leftAge + "-" + (rightAge > 80 ? "80+" : rightAge));
    }

    /**
     * Exactly one gender button is selected for gender 1 or 2; any other value deselects both.
     */
    public final void updateGenderSelection(int gender) {
        binding.genderOne.setSelected(gender == 1);
        binding.genderTwo.setSelected(gender == 2);
    }

    public interface FilterListener {
        void onFilter(String value, boolean isAll);

        void onClose(String value, boolean isAll);
    }
}
