/*
 * A non-cancelable dialog that shows the matched avatar and plays a 2-second loading animation,
 * then dismisses itself when the animation ends. The caller sets avatarUrl and listener before
 * showing it. On dismiss, a set listener leads to MatchSuccessActivity being opened with the
 * listener's fragment context and matched user. A missing listener means the dialog just closes.
 */
package app.match.dialog4;

import android.animation.Animator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alneto.app.android.R;
import com.alneto.app.android.home.activity.MatchSuccessActivity;
import com.alneto.app.android.home.fragment.MatchSuccessDialogListener;

import app.base.image.ImageLoader;
import app.databinding.DialogMatchLoadingBinding;

public class MatchSuccessDialog extends DialogFragment {

    public DialogMatchLoadingBinding binding; // 布局绑定，代码中用 binding.控件 可以直接使用
    public String avatarUrl;
    public MatchSuccessDialogListener listener;

    //Fragment通过这个生命周期才能建立起view和fragment的关联，并返回它所对应的view。
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflater and container handed in are not used; the layout is inflated from the
        // fragment's context with no parent.
        binding = DialogMatchLoadingBinding.inflate(LayoutInflater.from(getContext()),null,false);
        // 设置头像
        ImageLoader.load(getActivity(), avatarUrl, binding.avatar, R.mipmap.rank_portrait_placeholder, R.mipmap.rank_portrait_placeholder);
        // 播放动画，结束后关闭弹窗
        binding.loadingView.startAnimation(100, 100, 2000L, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {}
            @Override
            public void onAnimationEnd(Animator animator) {
                //显示匹配成功动画后，关闭弹窗
                dismissAllowingStateLoss();
            }
            @Override
            public void onAnimationCancel(Animator animator) {}
            @Override
            public void onAnimationRepeat(Animator animator) {}
        });
        return binding.getRoot(); //返回布局的根view
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(2, R.style.TranslucentBgDialog);
        // Since the dialog cannot be cancelled, the end of the animation is the only path shown
        // here that dismisses it.
        setCancelable(false); // 禁止点击空白关闭
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the animation along with its view, so it is no longer running against a view that
        // has been torn down.
        binding.loadingView.cancelAnimation();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        //Dialog关闭时，用MatchFragment回调中的页面和用户数据继续处理
        if (listener != null) {
            MatchSuccessDialogListener callback = listener;
            MatchSuccessActivity.launch(callback.fragment.getContext(), callback.matchedUser);
        }
    }
}
