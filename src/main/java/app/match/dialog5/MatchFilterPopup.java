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

import app.common.ApiRequestManager;
import app.databinding.AgeFilterBinding;
import app.match.adapter.MatchTagAdapter;
import app.match.callback.MatchRequest;

/**
 * Full-screen filter popup for gender and age range. Confirm enqueues a MatchRequest with the
 * chosen values, while Reset and Close only dismiss.
 */
public class MatchFilterPopup extends PopupWindow {

    public MatchFilterListener listener;

    public int gender = 1;

    public int distanceMode = 1;

    public int minAge = 1;

    public int maxAge = 1;

    public MatchTagAdapter tagAdapter;

    public String selectedTag;

    public Context context;

    public final AgeFilterBinding binding;

    public String label;

    public MatchFilterPopup(Context context) {
        super(context);
        this.context = context;

        binding = AgeFilterBinding.inflate(LayoutInflater.from(context), null, false);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable is set so that outside touches can dismiss the popup.
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(binding.root);
        // Clipping is disabled so the popup may extend past the screen's decor area.
        setClippingEnabled(false);

        binding.viewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The defaults are male and ages 20 to 30. Keep these in step with the two values given to
        // rangeSeekBar below, so the label matches the thumbs.
        gender = 1;
        distanceMode = 1;
        minAge = 20;
        maxAge = 30;

        binding.tvAgeRange.setText(minAge
                + "-"
                + maxAge);
        selectGender(gender);
        binding.rangeSeekBar.g(20.0F, 30.0F);

        binding.tvMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gender = 1;
                selectGender(1);
            }
        });

        binding.tvFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gender = 2;
                selectGender(2);
            }
        });

        binding.tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset only dismisses, and only when a listener is set. The chosen gender and
                // range are kept.
                if (MatchFilterPopup.this.listener != null) {
                    MatchFilterPopup.this.dismiss();
                }
            }
        });

        binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MatchFilterPopup.this.listener != null) {
                    String tag = MatchFilterPopup.this.selectedTag;
                    // Ages are read from the thumbs and truncated to int. minAge and maxAge are
                    // not updated after construction.
                    int left = (int) binding.rangeSeekBar.getLeftSeekBar().e();
                    int right = (int) binding.rangeSeekBar.getRightSeekBar().e();
                    int sex = gender;
                    // The listener must be a PopupListener, or the cast fails. The request is
                    // keyed by its this$0 string.
                    PopupListener listener = (PopupListener) MatchFilterPopup.this.listener;
                    ApiRequestManager.getInstance().enqueue(listener.this$0.toString(), new MatchRequest(listener, left, right, tag, sex));
                    MatchFilterPopup.this.dismiss();
                }
            }
        });

        binding.rangeSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                updateAgeText(MatchFilterPopup.this, view);
            }

            @Override
            public void c(RangeSeekBar view, boolean isLeft) {
                updateAgeText(MatchFilterPopup.this, view);
            }

            @Override
            public void b(RangeSeekBar view, boolean isLeft) {

            }
        });
    }

    /**
     * Writes "min-max" to the age label and shows any maximum above 80 as "80+". For example, 25
     * and 85 give "25-80+".
     */
    public static void updateAgeText(MatchFilterPopup popup, RangeSeekBar view) {
        int max = (int) view.getRightSeekBar().e();
        int min = (int) view.getLeftSeekBar().e();
        String ageMax = String.valueOf((max <= 80) ? max : "80+");
        popup.binding.tvAgeRange.setText(min + "-" + ageMax);
    }

    /**
     * 1 selects male and 2 selects female. Any other value deselects both.
     */
    public final void selectGender(int gender) {
        binding.tvMale.setSelected(gender == 1);
        binding.tvFemale.setSelected(gender == 2);
    }

    public interface MatchFilterListener {
    }
}
