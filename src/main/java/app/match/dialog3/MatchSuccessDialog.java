/*
 * Shows a frameless, non-cancelable dialog with the matched user's avatar and a two-second loading
 * animation. When the animation ends, the dialog dismisses itself. If a listener is set, that
 * dismissal opens the match result screen. avatarUrl must be assigned before the view is created.
 */
package app.match.dialog3;

import android.animation.Animator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.base.image.ImageLoader;
import app.databinding.DialogMatchLoadingBinding;
import com.alneto.app.android.home.activity.MatchSuccessActivity;

import com.alneto.app.android.R;
import com.alneto.app.android.home.fragment.MatchSuccessDialogListener;

/**
 * 匹配成功弹窗
 */
public class MatchSuccessDialog extends DialogFragment {
    public DialogMatchLoadingBinding binding;
    public String avatarUrl;
    public MatchSuccessDialogListener listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置样式
        setStyle(STYLE_NO_FRAME, R.style.TranslucentBgDialog);
        // 设置不可取消
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the returned root becomes the dialog content.
        binding = DialogMatchLoadingBinding.inflate(LayoutInflater.from(getContext()), null, false);
        ImageLoader.load(getActivity(), avatarUrl, binding.avatar, R.mipmap.rank_portrait_placeholder, R.mipmap.rank_portrait_placeholder);
        
        // The end of this animation is the only dismissal path here, since setCancelable(false)
        // blocks the back key and outside taps.
        binding.loadingView.startAnimation(100, 100, 2000L, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // 动画开始
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // 关闭当前窗口
                dismissAllowingStateLoss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // 动画取消
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // 动画重复
            }
        });
        
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.loadingView.cancelAnimation();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs on every dismissal, including the one from the animation end. The launch uses the
        // listener's fragment context and its matched user, so that fragment must still be
        // attached.
        super.onDismiss(dialog);
        // 弹窗关闭打开结果页
        if (listener != null) {
            MatchSuccessDialogListener callback = listener;
            MatchSuccessActivity.launch(callback.fragment.getContext(), callback.matchedUser);
        }
    }
}
