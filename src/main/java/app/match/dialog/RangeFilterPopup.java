/*
 * Full-screen popup for picking a gender, an age range and a tag, then sending a filter request.
 * The constructor wires every control: the gender buttons set gender and their selected state, the
 * seek bar keeps the range label current, and confirm reads the seek bar and selectedTag into a
 * FilterRequest issued through ApiRequestManager. selectedTag is set from outside, by
 * TagClickListener, through tagAdapter.
 */
package app.match.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.alneto.app.android.base.base1.home.fragment.FilterConfirmListener;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

import app.core.manager.ApiRequestManager;
import app.databinding.AgeFilterBinding;
import app.match.adapter.FilterAdapter;
import app.match.request.FilterRequest;

public class RangeFilterPopup extends PopupWindow {
    /**
     * Holds 1 or 2; updateGenderSelection highlights the matching button.
     */
    public int gender = 1;
    public int defaultGender = 1;
    /**
     * The constructor overwrites these defaults and starts the range at 20 to 30.
     */
    public int minAge = 1;
    public int maxAge = 1;
    public final AgeFilterBinding binding;
    public OnConfirmListener confirmListener;

    public String selectedTag;

    public String confirmedTag;

    public String title;

    public FilterAdapter tagAdapter;

    public Context context;

    public RangeFilterPopup(Context context) {
        super(context);
        this.context =context;
        binding = AgeFilterBinding.inflate(LayoutInflater.from(context), null, false);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // A background drawable is set together with focusable and outside touchable, so that
        // touches outside the content dismiss the popup.
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(binding.getRoot());
        // With clipping off, the popup may extend past the screen bounds.
        setClippingEnabled(false);

        binding.btnCancel.setOnClickListener(v -> dismiss());

        gender = defaultGender;
        minAge = 20;
        maxAge = 30;

        binding.tvAgeRange.setText(minAge + "-" + maxAge);
        updateGenderSelection(gender);
        // The range listener is attached further down, so this starting position does not go
        // through updateRangeText; the label was set directly just above.
        binding.rangeSeekBar.setProgress(20, 30);

        binding.genderOne.setOnClickListener(v -> {
            gender = 1;
            updateGenderSelection(1);
        });

        binding.genderTwo.setOnClickListener(v -> {
            gender = 2;
            updateGenderSelection(2);
        });

        binding.btnReset.setOnClickListener(v -> {
            if (confirmListener != null) {
                dismiss();
            }
        });

        binding.btnConfirm.setOnClickListener(v -> {
            if (confirmListener != null) {
                String tag = selectedTag;
                // Progress values are floats cut down to int, e.g. 24.7 becomes 24.
                // confirmListener must be a FilterConfirmListener, because it is cast to reach the
                // fragment whose string form keys the request.
                int min = (int) binding.rangeSeekBar.getLeftSeekBar().getProgress();
                int max = (int) binding.rangeSeekBar.getRightSeekBar().getProgress();
                int selectedGender = gender;
                FilterConfirmListener listener = (FilterConfirmListener) confirmListener;
                ApiRequestManager.getInstance().request(listener.fragment.toString(), new FilterRequest(listener.fragment.getContext(), listener.fragment.requestParams, min, max, tag, selectedGender));
                dismiss();
            }
        });

        // Both a range change and the end of a drag rewrite the label, so the text follows the
        // thumbs.
        binding.rangeSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                updateRangeText(RangeFilterPopup.this, view);
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                updateRangeText(RangeFilterPopup.this, view);
            }
        });

    }

    public static void updateRangeText(RangeFilterPopup popup, RangeSeekBar view) {
        int min = (int) view.getLeftSeekBar().getProgress();
        int max = (int) view.getRightSeekBar().getProgress();
        // Only the upper value is capped in the text: thumbs at 25 and 85 show "25-80+", while 25
        // and 80 show "25-80".
        String maxStr = max > 80 ? "80+" : String.valueOf(max);
        popup.binding.tvAgeRange.setText(min + "-" + maxStr);
    }

    public final void updateGenderSelection(int selectedGender) {
        // Each button is selected only for its own value, so any other number clears both.
        binding.genderOne.setSelected(selectedGender == 1);
        binding.genderTwo.setSelected(selectedGender == 2);
    }

    public interface OnConfirmListener {
    }
}
