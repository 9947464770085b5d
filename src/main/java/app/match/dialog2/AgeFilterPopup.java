/*
 * Full-screen popup where the user picks a gender (1 or 2) and an age range on a two-thumb seek
 * bar, then confirms to send a FilterRequest. The constructor builds all of its state: it inflates
 * the binding, sets starting values and attaches the click and range listeners. Of the fields,
 * only gender is changed by these listeners, and updateGenderSelection mirrors it into the two
 * toggles. Confirm reads the ages straight from the seek bar, sends selectedId (written by
 * SelectedItemListener when a tag is tapped) as the keyword, and needs callback to be a
 * FilterSelectionHandler, whose fragment supplies the request tag, the context and matchRequest.
 */
package app.match.dialog2;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alneto.app.android.base.base2.home.fragment.FilterSelectionHandler;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

import app.databinding.AgeFilterBinding;
import app.match.adapter.FilterAdapter;
import app.match.request.FilterRequest;
import app.core.manager.ApiRequestManager;

/**
 * Full-screen popup for choosing match gender and age range. Confirm submits a FilterRequest
 * through ApiRequestManager.
 */
public class AgeFilterPopup extends PopupWindow {

    /**
     * Has no methods; only whether callback is null matters here, since reset and confirm do
     * nothing while it is null, and confirm casts it to FilterSelectionHandler.
     */
    public interface FilterCallback {

    }

    public final AgeFilterBinding binding;
    /**
     * Current choice: 1 for genderOne and 2 for genderTwo. lastGender is set only once, in the
     * constructor, to the same starting value.
     */
    public int gender = 1, lastGender = 1;
    /**
     * Seeded to 20 and 30 in the constructor; confirm never writes them back and sends the seek
     * bar's own progress instead.
     */
    public int minAge = 1, maxAge = 1;
    public Context context;
    public FilterAdapter tagAdapter;
    /**
     * Name of the last tapped tag, set by SelectedItemListener and sent as the keyword on confirm;
     * it stays null until a tag is tapped.
     */
    public String selectedId;
    public String lastCountry;

    public String label;

    /**
     * Must be a FilterSelectionHandler for confirm to work; while it is null, taps on reset and
     * confirm are ignored.
     */
    public FilterCallback callback;

    public AgeFilterPopup(Context context) {
        super(context);
        this.context = context;
        binding = AgeFilterBinding.inflate(LayoutInflater.from(context), null, false);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(binding.getRoot());
        // Lets the full-screen window extend past the screen bounds instead of being kept inside
        // them.
        setClippingEnabled(false);

        // Dismiss the popup when the mask area is clicked
        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The starting selection is gender 1 with ages 20 to 30. The label is written by hand here
        // because the range listener is attached only further down, after setProgress has already
        // run.
        gender = 1;
        lastGender = gender;
        minAge = 20;
        maxAge = 30;
        binding.tvAgeRange.setText(minAge + "-" + maxAge);

        updateGenderSelection(gender);
        binding.rangeSeekBar.setProgress(20, 30);

        binding.genderOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gender = 1;
                updateGenderSelection(gender);
            }
        });

        binding.genderTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gender = 2;
                updateGenderSelection(gender);
            }
        });

        // Reset only closes the popup, and only when a callback is set; it restores none of the
        // gender or age values.
        binding.btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    dismiss();
                }
            }
        });

        binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The locals minAge and maxAge hide the fields. The float progress is cast to int,
                // so 24.9 becomes 24.
                if (callback != null) {
                    String keyword = selectedId;
                    int minAge = (int) binding.rangeSeekBar.getLeftSeekBar().getProgress();
                    int maxAge = (int) binding.rangeSeekBar.getRightSeekBar().getProgress();
                    int selectedGender = gender;
                    // Throws ClassCastException if callback is any other FilterCallback. The
                    // fragment's toString() serves as the request tag for ApiRequestManager.
                    FilterSelectionHandler handler = (FilterSelectionHandler) callback;
                    ApiRequestManager.getInstance().request(handler.fragment.toString(), new FilterRequest(handler.fragment.getContext(), handler.fragment.matchRequest, minAge, maxAge, keyword, selectedGender));
                    dismiss();
                }
            }
        });

        // Both the end of a drag and every range change rewrite the label, so it follows the
        // thumbs while they move.
        binding.rangeSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {}

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                updateRangeLabel(AgeFilterPopup.this, view);
            }

            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                updateRangeLabel(AgeFilterPopup.this, view);
            }
        });
    }

    /**
     * Static, so the listener passes the popup in. It truncates both progress values and caps the
     * shown maximum: left 25 and right 85 give "25-80+", while right 80 gives "25-80".
     */
    public static void updateRangeLabel(AgeFilterPopup popup, RangeSeekBar view) {
        int ageMax = (int) view.getRightSeekBar().getProgress();
        StringBuilder label = new StringBuilder()
                .append((int) view.getLeftSeekBar().getProgress())
                .append("-")
                .append(ageMax > 80 ? "80+" : ageMax);
        popup.binding.tvAgeRange.setText(label);
    }

    /**
     * Selects exactly one of the two toggles for 1 or 2; any other value leaves both unselected.
     */
    public final void updateGenderSelection(int gender) {
        binding.genderOne.setSelected(gender == 1);
        binding.genderTwo.setSelected(gender == 2);
    }
}
