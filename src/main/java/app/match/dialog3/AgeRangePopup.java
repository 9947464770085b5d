package app.match.dialog3;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import app.core.manager.ApiRequestManager;
import app.databinding.AgeFilterBinding;
import app.match.adapter.FilterAdapter;
import app.match.request.FilterRequest;

import com.alneto.app.android.base.base3.home.fragment.PopupListener;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

/**
 * 年龄选择框
 */
public class AgeRangePopup extends PopupWindow {
    public final AgeFilterBinding binding;

    /**
     * Empty marker. btnConfirm casts it to PopupListener, so any other implementation
     * makes the cast throw.
     */
    public interface ConfirmListener {
        // 点击确定回调
    }

    public ConfirmListener confirmListener;

    // 当前选中的性别，1=男，2=女
    public int selectedGender = 1;

    public String selectedTag;

    public String confirmedCode;

    public String selectedText;

    public int selectedOption = 1;

    /**
     * Set to 20 and 30 in the constructor and never updated from the seek bar. btnConfirm reads the
     * bar directly.
     */
    public int minAge = 1;

    public int maxAge = 1;

    public Context context;

    public FilterAdapter tagAdapter;

    public AgeRangePopup(Context ctx) {
        super(ctx);
        context = ctx;
        // 1. 初始化 ViewBinding
        LayoutInflater inf = LayoutInflater.from(ctx);
        binding = AgeFilterBinding.inflate(inf, /*parent*/null, false);
        // 视图
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable is set so that outside touches can dismiss the popup on older
        // platform versions.
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(binding.getRoot());

        // Lets the full-screen popup extend past the screen bounds.
        setClippingEnabled(false);

        // 关闭
        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 默认男生
        selectedGender = 1;
        selectedOption = 1;
        minAge = 20;
        maxAge = 30;

        // The text is set here directly, not through updateRangeText, so it must match the 20 and
        // 30 passed to setProgress below.
        binding.tvAgeRange.setText(minAge + "-" + maxAge);
        updateGenderSelection(selectedGender);
        binding.rangeSeekBar.setProgress(20, (float) 30);  // 左区间 20岁，右区间 30岁

        // 男
        binding.genderOne.setOnClickListener(v -> {
            selectedGender = 1;
            updateGenderSelection(1);
        });

        // 女
        binding.genderTwo.setOnClickListener(v -> {
            selectedGender = 2;
            updateGenderSelection(2);
        });

        // With no confirmListener this button does nothing. With one, it only dismisses and sends
        // no request.
        binding.btnReset.setOnClickListener(v -> {
                    if (confirmListener != null) {
                        dismiss();
                    }
                }
        );


        // “确定”按钮
        binding.btnConfirm.setOnClickListener(v -> {
                    if (confirmListener != null) {
                        String tag = selectedTag;
                        // The seek bar floats are truncated, so 25.7 becomes 25. selectedTag goes
                        // in as the region and stays null until an item is clicked.
                        int lMinAge = (int) binding.rangeSeekBar.getLeftSeekBar().getProgress();
                        int rMaxAge = (int) binding.rangeSeekBar.getRightSeekBar().getProgress();
                        int sex = selectedGender;
                        PopupListener popupListener = (PopupListener) confirmListener;
                        // The request is keyed by popupListener.fragment.toString().
                        ApiRequestManager.getInstance().request(popupListener.fragment.toString(),
                                new FilterRequest(popupListener.fragment.getContext(), popupListener.fragment.requestParams, lMinAge, rMaxAge, tag, sex));
                        dismiss();
                    }

                }
        );


        // onRangeChanged and onStopTrackingTouch refresh the text; onStartTrackingTouch is ignored.
        binding.rangeSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar v, float min, float max, boolean isFromUser) {
                updateRangeText(v);
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar v, boolean isLeft) {
                updateRangeText(v);
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar bar, boolean flag) {
            }
        });
    }

    // 左值-右值，右值超过 80 显示为 80+
    private void updateRangeText(RangeSeekBar rangeSeekBar) {
        int leftValue = (int) rangeSeekBar.getLeftSeekBar().getProgress();
        int rightValue = (int) rangeSeekBar.getRightSeekBar().getProgress();

        String rightText;
        // Only values above 80 are capped. 20 and 85 show "20-80+", while 20 and 80 show "20-80".
        if (rightValue > 80) {
            rightText = "80+";
        } else {
            rightText = String.valueOf(rightValue);
        }

        binding.tvAgeRange.setText(leftValue + "-" + rightText);
    }


    /**
     * 1 or 2 selects exactly one button. Any other value clears both.
     */
    public final void updateGenderSelection(int gender) {
        binding.genderOne.setSelected(gender == 1);
        binding.genderTwo.setSelected(gender == 2);
    }


}
