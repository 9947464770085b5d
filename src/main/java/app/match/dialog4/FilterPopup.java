/*
 * A full-screen popup for choosing a match filter: a gender toggle, an age range seek bar and a
 * keyword chosen through FilterItemClickListener into selectedValue. The constructor inflates the
 * layout, sets the defaults (gender 1, ages 20 to 30) and wires every control. Confirm reads both
 * seek bar thumbs and sends a FilterRequest through ApiRequestManager. That request is built from
 * the fragment held by callback, so callback must be set before confirm or reset does anything.
 */
package app.match.dialog4;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alneto.app.android.base.base4.home.fragment.MatchFragment;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

import app.core.manager.ApiRequestManager;
import app.databinding.AgeFilterBinding;
import app.match.adapter.FilterAdapter;
import app.match.request.FilterRequest;

public class FilterPopup extends PopupWindow {

    /**
     * The keyword sent on confirm. FilterItemClickListener writes it; it stays null until an item
     * is tapped.
     */
    public String selectedValue;
    public String appliedValue;
    /**
     * 1 or 2, matching genderOne and genderTwo; updateGenderSelection keeps the two views in step
     * with it.
     */
    public int genderType = 1;
    public int tabIndex = 1;
    public String label;
    public Context context;
    public final AgeFilterBinding binding;
    public FilterAdapter adapter;
    public FilterCallback callback;

    public FilterPopup(Context context) {
        super(context);
        this.context = context;

        binding = AgeFilterBinding.inflate(LayoutInflater.from(context), null, false);

        // 弹窗窗口布局设置（全屏覆盖）
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable()); // 设置透明背景
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(binding.getRoot());
        setClippingEnabled(false); // 不限制裁剪区域

        binding.btnCancel.setOnClickListener(v -> {
            dismiss(); // 点击透明区域关闭弹窗
        });

        genderType = 1;
        tabIndex = 1;
        // Instance initializers, including minAge and maxAge further down, run before this body,
        // so these 20 and 30 replace their initial 1s.
        minAge = 20;
        maxAge = 30;
        binding.tvAgeRange.setText(minAge + "-" + maxAge );
        updateGenderSelection(genderType);
        // The range listener is attached only further down, so this call does not pass through
        // updateAgeText; the "20-30" text set above is what shows first.
        binding.rangeSeekBar.setProgress(minAge, maxAge);


        binding.genderOne.setOnClickListener(v -> {
            genderType = 1;
            updateGenderSelection(genderType);
        });

        binding.genderTwo.setOnClickListener(v -> {
            genderType = 2;
            updateGenderSelection(genderType);
        });

        // 重置和确定按钮点击事件
        binding.btnReset.setOnClickListener(v -> {
            // Without a callback, reset does nothing. With one, it only dismisses, leaving gender,
            // ages and keyword as they were.
            if (callback != null) {
                dismiss();
            }
        });

        binding.btnConfirm.setOnClickListener(v -> {
            if (callback != null) {
                String keyword = selectedValue;
                // These locals shadow the minAge and maxAge fields, which confirm never updates;
                // the float thumb positions are truncated, so 25.9 becomes 25.
                int minAge = (int) binding.rangeSeekBar.getLeftSeekBar().getProgress();
                int maxAge = (int) binding.rangeSeekBar.getRightSeekBar().getProgress();
                // callback must be a MatchFragment.SelectListener; any other FilterCallback makes
                // this cast throw ClassCastException.
                MatchFragment.SelectListener listener = (MatchFragment.SelectListener)callback;
                // The request is tagged with the fragment's toString and carries the fragment's
                // context and matchParams along with the filter values.
                ApiRequestManager.getInstance().request(listener.fragment.toString(), new FilterRequest(listener.fragment.getContext(), listener.fragment.matchParams, minAge, maxAge, keyword, genderType));
                dismiss();
            }
        });

        // 滑动条监听（动态更新年龄范围）
        binding.rangeSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // 更新年龄文本
                updateAgeText(FilterPopup.this, view);
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                // 更新年龄文本
                updateAgeText(FilterPopup.this, view);
            }
        });
    }

    public int minAge = 1;
    public int maxAge = 1;

    // 按滑动条当前位置显示年龄范围，超过80显示“80+”
    public static void updateAgeText(FilterPopup popup, RangeSeekBar bar) {
        // Only the right thumb is capped in the text. For example, left 25.7 and right 85 show
        // "25-80+", while the request on confirm still sends 85.
        int maxAge = (int) bar.getRightSeekBar().getProgress();
        popup.binding.tvAgeRange.setText((int) bar.getLeftSeekBar().getProgress() + "-" + (maxAge > 80 ? "80+" : maxAge));
    }

    /**
     * For 1 or 2 exactly one view is selected; any other value clears both.
     */
    public final void updateGenderSelection(int gender) {
        binding.genderOne.setSelected(gender == 1);
        binding.genderTwo.setSelected(gender == 2);
    }

    public interface FilterCallback {

    }

}
