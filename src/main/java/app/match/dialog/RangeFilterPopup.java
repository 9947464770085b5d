package app.match.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.alneto.app.android.base.base1.home.fragment.MatchFragment$FilterConfirmListener;
import com.jaygoo.widget.RangeSeekBar;

import app.common.util.ApiRequestManager;
import app.databinding.AgeFilterBinding;
import app.match.adapter.FilterAdapter;
import app.match.task.MatchFilterTask;

/**
 * Full-screen popup for picking gender, an age range and a tag. Confirm sends a filter request and
 * closes it.
 */
public class RangeFilterPopup extends PopupWindow {
    public int gender = 1;
    public int defaultGender = 1;
    public int minAge = 1;
    public int maxAge = 1;
    public final AgeFilterBinding binding;
    public OnConfirmListener confirmListener;

    public String selectedTag;

    public String title;

    public FilterAdapter tagAdapter;

    public Context context;

    public RangeFilterPopup(Context context) {
        super(context);
        this.context =context;
        binding = AgeFilterBinding.inflate(LayoutInflater.from(context), null, false);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // A background drawable is set so that outside touches and back presses are delivered to
        // the popup.
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(binding.root);
        // With clipping off, the popup window may extend past the screen bounds.
        setClippingEnabled(false);

        // The content fills the whole screen, so taps around the panel land on viewOutside rather
        // than outside the window.
        binding.viewOutside.setOnClickListener(v -> dismiss());

        // defaultGender is 1, so every new popup opens on gender 1 and ages 20-30, not on earlier
        // confirmed values.
        gender = defaultGender;
        minAge = 20;
        maxAge = 30;

        binding.tvAgeRange.setText(minAge + "-" + maxAge);
        updateGenderSelection(gender);
        binding.rangeSeekBar.g(20, 30);

        binding.btnGenderOne.setOnClickListener(v -> {
            gender = 1;
            updateGenderSelection(1);
        });

        binding.btnGenderTwo.setOnClickListener(v -> {
            gender = 2;
            updateGenderSelection(2);
        });

        // Reset only dismisses, and only when a confirm listener is set. No selection is cleared.
        binding.tvReset.setOnClickListener(v -> {
            if (confirmListener != null) {
                dismiss();
            }
        });

        // Without a confirm listener nothing happens. selectedTag stays null until a tag is tapped
        // and is sent as is.
        binding.tvConfirm.setOnClickListener(v -> {
            if (confirmListener != null) {
                String tag = selectedTag;
                // Both ends are truncated to int, so 24.7 becomes 24.
                int min = (int) binding.rangeSeekBar.getLeftSeekBar().e();
                int max = (int) binding.rangeSeekBar.getRightSeekBar().e();
                int selectedGender = gender;
                MatchFragment$FilterConfirmListener listener = (MatchFragment$FilterConfirmListener) confirmListener;
                // The request is filed under the owning fragment's toString() key.
                ApiRequestManager.getInstance().execute(listener.this$0.toString(), new MatchFilterTask(listener, min, max, tag, selectedGender));
                dismiss();
            }
        });

        binding.rangeSeekBar.setOnRangeChangedListener(new h.j.a.a() {
            @Override
            public void a(RangeSeekBar view, float min, float max, boolean isFromUser) {
                updateRangeText(RangeFilterPopup.this, view);
            }

            @Override
            public void b(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void c(RangeSeekBar view, boolean isLeft) {
                updateRangeText(RangeFilterPopup.this, view);
            }
        });

    }

    /**
     * Right ends above 80 show as "80+". For example, 20 and 85 give "20-80+", while 20 and 80
     * give "20-80".
     */
    public static void updateRangeText(RangeFilterPopup popup, RangeSeekBar view) {
        int min = (int) view.getLeftSeekBar().e();
        int max = (int) view.getRightSeekBar().e();
        String maxStr = max > 80 ? "80+" : String.valueOf(max);
        popup.binding.tvAgeRange.setText(min + "-" + maxStr);
    }

    public final void updateGenderSelection(int selectedGender) {
        binding.btnGenderOne.setSelected(selectedGender == 1);
        binding.btnGenderTwo.setSelected(selectedGender == 2);
    }

    public interface OnConfirmListener {
    }
}
