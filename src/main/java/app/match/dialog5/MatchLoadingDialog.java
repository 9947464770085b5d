/*
 * Shows the user's avatar over a 2000 ms loading animation in a frameless, non-cancelable dialog
 * and dismisses itself when the animation ends. On dismissal it opens MatchSuccessActivity for the
 * listener's matched user. The caller sets avatarUrl and listener before showing; avatarUrl is
 * read once in onCreateView and listener in onDismiss.
 */
package app.match.dialog5;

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

import app.base.image.ImageLoader;
import app.databinding.DialogMatchLoadingBinding;

public class MatchLoadingDialog extends DialogFragment {

    public DialogMatchLoadingBinding binding;

    public String avatarUrl;

    public MatchSuccessDialogListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.TranslucentBgDialog);
        // Back presses and outside taps cannot close it, so within this class the animation end is
        // what dismisses it.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without the container; DialogFragment attaches the returned root itself.
        binding = DialogMatchLoadingBinding.inflate(LayoutInflater.from(getContext()), null, false);

        ImageLoader.load(getActivity(), avatarUrl, binding.avatar
                , R.mipmap.rank_portrait_placeholder
                , R.mipmap.rank_portrait_placeholder);
        binding.loadingView.startAnimation(100, 100, 2000L, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // State loss is allowed so the dismissal still goes through if the animation ends
                // after the host has saved its state.
                MatchLoadingDialog.this.dismissAllowingStateLoss();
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
        // Stops the loading animation when the view is torn down.
        binding.loadingView.cancelAnimation();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs on every dismissal; with no listener, nothing is launched.
        super.onDismiss(dialog);
        // It opens the match page for the listener's matched user.
        if (listener != null) {
            MatchSuccessDialogListener fragmentListener = listener;
            MatchSuccessActivity.launch(fragmentListener.fragment.getContext(), fragmentListener.matchedUser);
        }
    }
}
