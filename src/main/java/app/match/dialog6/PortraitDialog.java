/*
 * Shows a frameless, non-cancelable dialog with the avatar from avatarUrl while a loading
 * animation runs, and the animation's end dismisses it. Every dismissal goes through onDismiss,
 * which opens MatchSuccessActivity for the listener's matched user when a listener is set.
 * avatarUrl and listener are plain fields, so the caller assigns them before the view is created
 * and before dismissal.
 */
package app.match.dialog6;

import android.animation.Animator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alneto.app.android.R;
import com.alneto.app.android.home.activity.MatchSuccessActivity;
import com.alneto.app.android.home.fragment.MatchSuccessDialogListener;

import app.databinding.DialogMatchLoadingBinding;
import app.base.image.ImageLoader;

/**
 * Full-screen loading dialog: shows the avatar while a progress animation plays, then opens the match
 * page once dismissed.
 */
public class PortraitDialog extends DialogFragment {
    public DialogMatchLoadingBinding binding;
    public MatchSuccessDialogListener listener;
    public String avatarUrl;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Frameless window using the translucent theme.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.TranslucentBgDialog);
        // Back presses and outside taps cannot close it; only the animation end or an explicit
        // dismiss call can.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogMatchLoadingBinding.inflate(LayoutInflater.from(getContext()), null, false);

        ImageLoader.load(getActivity(), avatarUrl, binding.avatar, R.mipmap.rank_portrait_placeholder, R.mipmap.rank_portrait_placeholder);
        binding.loadingView.startAnimation(100, 100, 2000L, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The state-loss variant lets the dismissal go through even after the host state
                // was saved, where plain dismiss() would throw.
                PortraitDialog.this.dismissAllowingStateLoss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The animation is cancelled when the view is destroyed. binding is never cleared, so it
        // still refers to the inflated layout here.
        binding.loadingView.cancelAnimation();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, including the one from onAnimationEnd; without a listener
        // nothing is launched.
        if (listener != null) {
            MatchSuccessDialogListener dismissListener = listener;
            MatchSuccessActivity.launch(dismissListener.fragment.getContext(), dismissListener.matchedUser);
        }
    }
}
