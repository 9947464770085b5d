/*
 * Full-screen popup where the user picks a gender, an age range on a two-thumb seek bar and a
 * region from a flow-laid list, then confirms to send a FilterRequest. Picks stay in gender,
 * selectedRegion and the seek bar until confirmed. Every dismissal runs restoreSavedFilter, which
 * puts back savedGender, savedRegion and the minAge to maxAge range, so unconfirmed edits are
 * dropped. The reset and confirm buttons act only when listener is set, and it must be a
 * FilterSelectListener.
 */
package app.match.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alneto.app.android.home.fragment.FilterSelectListener;
import com.alneto.app.android.view.RtlFlowLayoutManager;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

import app.core.manager.ApiRequestManager;
import app.databinding.AgeFilterBinding;
import app.match.adapter.FilterAdapter;
import app.match.request.FilterRequest;
import app.nearby.dto.FilterItem;
import core.util.AppUtils;
import app.widget.recycler.SpaceItemDecoration;

public class AgeFilterPopup extends PopupWindow {

    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;

    /**
     * Current, unconfirmed gender; the buttons change it and restoreSavedFilter sets it back to
     * savedGender.
     */
    public int gender = GENDER_MALE;
    /**
     * Range the seek bar returns to on restore; the constructor overwrites both with 20 and 30.
     */
    public int minAge = 1;
    public int maxAge = 1;
    public String selectedRegion;

    /**
     * Values restoreSavedFilter returns to; savedRegion starts null.
     */
    public int savedGender = GENDER_MALE;
    public String savedRegion;

    public FilterListener listener;

    public final AgeFilterBinding binding;
    public FilterAdapter adapter;

    public Context context;

    public AgeFilterPopup(Context context) {
        super(context);

        this.context = context;

        binding = AgeFilterBinding.inflate(LayoutInflater.from(context), null, false);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable, transparent by default, lets PopupWindow handle outside touches
        // and the back key on older Android versions.
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(binding.getRoot());
        // With clipping off, the popup may extend past the screen edges.
        setClippingEnabled(false);

        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Assigns male and highlights it in one step.
        selectGender(gender = GENDER_MALE);
        minAge = 20;
        maxAge = 30;
        // Written by hand because the range listener is attached only below, so setProgress(20,
        // 30) here does not run updateAgeLabel.
        binding.tvAgeRange.setText(minAge + "-" + maxAge);
        binding.rangeSeekBar.setProgress(20, 30);

        binding.genderOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gender = GENDER_MALE;
                selectGender(gender);
            }
        });
        binding.genderTwo.setOnClickListener(v -> {
            gender = GENDER_FEMALE;
            selectGender(gender);
        });

        binding.btnReset.setOnClickListener(v -> {
            if (listener != null) {
                // the listener is the match fragment's callback; reset and close its filter popup
                FilterSelectListener popupListener = (FilterSelectListener) listener;
                popupListener.fragment.filterPopup.restoreSavedFilter();
                popupListener.fragment.filterPopup.dismiss();
            }
        });
        binding.btnConfirm.setOnClickListener(v -> {
            // listener must be a FilterSelectListener, because any other
            // FilterListener makes the cast below throw.
            if (listener != null) {
                String region = selectedRegion;
                // Seek bar progress is a float; the cast drops the fraction, so 24.7 becomes 24.
                int min = (int) binding.rangeSeekBar.getLeftSeekBar().getProgress();
                int max = (int) binding.rangeSeekBar.getRightSeekBar().getProgress();
                int selectedGender = gender;
                FilterSelectListener popupListener = (FilterSelectListener) listener;
                // The request is keyed by the fragment's toString() and carries the listener for
                // the response; this handler does not dismiss the popup.
                ApiRequestManager.getInstance().request(popupListener.fragment.toString(),
                        new FilterRequest(popupListener, min, max, region, selectedGender));
            }
        });

        binding.rangeSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Both dragging and release refresh the label, so it tracks the thumbs live.
                updateAgeLabel(view);
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                updateAgeLabel(view);
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });

        // Cancel and outside touches both dismiss, so any such close reverts unconfirmed picks.
        setOnDismissListener(() -> {
            restoreSavedFilter();
        });

        RtlFlowLayoutManager manager = new RtlFlowLayoutManager();
        binding.regionList.addItemDecoration(new SpaceItemDecoration(AppUtils.dpToPx(context, 8)));
        binding.regionList.setLayoutManager(manager);
        adapter = new FilterAdapter(context);
        binding.regionList.setAdapter(adapter);

        // Stores the tapped item's name and redraws the whole list so the adapter can show the new
        // selection.
        adapter.onItemClickListener = (view, type, data, position) -> {
            selectedRegion = ((FilterItem) data).name;
            adapter.selectedValue = selectedRegion;
            adapter.notifyDataSetChanged();
        };
    }

    private void updateAgeLabel(RangeSeekBar view) {
        int min = (int) view.getLeftSeekBar().getProgress();
        int max = (int) view.getRightSeekBar().getProgress();
        // Caps only the label: left 25 and right 85 read 25-80+, while a confirmed request still
        // sends 85.
        String tip = min + "-" + (max > 80 ? "80+" : max);
        binding.tvAgeRange.setText(tip);
    }

    /**
     * Restores the views first (gender buttons, seek bar, region selection) and then the gender
     * and region fields.
     */
    public void restoreSavedFilter() {
        selectGender(savedGender);
        binding.rangeSeekBar.setProgress(minAge, maxAge);
        adapter.selectedValue = savedRegion;
        adapter.notifyDataSetChanged();

        // reset
        gender = savedGender;
        selectedRegion = savedRegion;
    }

    /**
     * Exactly one button is selected for 1 or 2; any other value leaves both unselected.
     */
    public final void selectGender(int i) {
        binding.genderOne.setSelected(i == GENDER_MALE);
        binding.genderTwo.setSelected(i == GENDER_FEMALE);
    }

    /**
     * Method-less marker; both buttons cast it to FilterSelectListener.
     */
    public interface FilterListener {
    }

}
